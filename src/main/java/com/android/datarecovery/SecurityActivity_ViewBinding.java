/*
 * Connects SecurityActivity's layout views to its public fields and sends clicks on the screenshot
 * text, the start button and the back icon to onViewClicked. The back icon has no field on the
 * activity; only its View is kept here, as a click source. Because of that, onViewClicked
 * identifies the back icon by id. unbind clears target first, so a second call throws. It then
 * nulls the listed fields and detaches the three listeners through the views held here.
 */
package com.android.datarecovery;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SecurityActivity_ViewBinding implements Unbinder {
  public SecurityActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  public View mTXTSsView;

  public View mMBtnStartView;

  public View ivBackView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails while this constructor
   * runs, before init uses the fields.
   */
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    target.lnrSnap = Utils.findRequiredViewAsType(source, R.id.lnr_snap, "field 'lnrSnap'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // The description mentions both the field and the method, so a failed lookup names every use
    // of this view in its error.
    view = Utils.findRequiredView(source, R.id.mTXTSs, "field 'mTXTSs' and method 'onViewClicked'");
    target.mTXTSs = Utils.castView(view, R.id.mTXTSs, "field 'mTXTSs'", TextView.class);
    mTXTSsView = view;
    // Debounced, so rapid repeat taps on the screenshot text do not reach onViewClicked more than
    // once in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTXTHead = Utils.findRequiredViewAsType(source, R.id.mTXTHead, "field 'mTXTHead'", TextView.class);
    target.MTXTitle = Utils.findRequiredViewAsType(source, R.id.MTXTitle, "field 'MTXTitle'", TextView.class);
    target.mTXTPin = Utils.findRequiredViewAsType(source, R.id.mTXTPin, "field 'mTXTPin'", TextView.class);
    target.mTXTitle1 = Utils.findRequiredViewAsType(source, R.id.mTXTitle1, "field 'mTXTitle1'", TextView.class);
    target.mTXTInfo = Utils.findRequiredViewAsType(source, R.id.mTXTInfo, "field 'mTXTInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMBtnStart, "field 'mMBtnStart' and method 'onViewClicked'");
    target.mMBtnStart = Utils.castView(view, R.id.mMBtnStart, "field 'mMBtnStart'", Button.class);
    mMBtnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTETQuestion = Utils.findRequiredViewAsType(source, R.id.mTETQuestion, "field 'mTETQuestion'", TextInputEditText.class);
    target.mTELayoutQuestion = Utils.findRequiredViewAsType(source, R.id.mTELayoutQuestion, "field 'mTELayoutQuestion'", TextInputLayout.class);
    target.mATVQuestion = Utils.findRequiredViewAsType(source, R.id.mATVQuestion, "field 'mATVQuestion'", AutoCompleteTextView.class);
    target.mTILQuestion = Utils.findRequiredViewAsType(source, R.id.mTILQuestion, "field 'mTILQuestion'", TextInputLayout.class);
    target.mCVPin = Utils.findRequiredViewAsType(source, R.id.mCVPin, "field 'mCVPin'", MaterialCardView.class);
    // iv_back is looked up only to attach the listener. There is no cast because the activity
    // keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // A second unbind stops here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnrSnap = null;
    target.MTXTitle = null;
    target.mTXTPin = null;
    target.mTXTitle1 = null;
    target.mTXTInfo = null;
    target.mMBtnStart = null;
    target.mTETQuestion = null;
    target.mTELayoutQuestion = null;
    target.mATVQuestion = null;
    target.mTILQuestion = null;
    target.mCVPin = null;

    // The listeners are removed through the views held in this class. This also releases the
    // anonymous listeners, which each keep a reference to target.
    mTXTSsView.setOnClickListener(null);
    mTXTSsView = null;
    mMBtnStartView.setOnClickListener(null);
    mMBtnStartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
