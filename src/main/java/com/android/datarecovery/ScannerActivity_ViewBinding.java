/*
 * Connects a ScannerActivity's views to its fields and sends clicks on three of them to its
 * onViewClicked. Unbinding later undoes all of it. The constructor looks up each view by id under
 * the given root, casts it to the field's type and stores it on the activity. It attaches a
 * debouncing click listener to the action, back and recover views. The raw View references kept in
 * this class are what unbind later uses to detach those listeners. Unbind may run only once; a
 * second call throws.
 */
package com.android.datarecovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class ScannerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public ScannerActivity target;

  /**
   * The plain view is kept here, apart from the activity's typed field, so unbind can still reach
   * it to remove the listener after the activity field has been cleared. The same holds for the
   * two fields below.
   */
  public View mBtnActionView;

  public View mIvBackView;

  public View mBtnRecoverView;

  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error, so every id listed here must
    // exist in the layout.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.mTvMsg, "field 'mTvMsg'", TextView.class);
    // For clickable views, lookup and cast are split. The plain View is needed to attach and store
    // the listener, while the cast fills the typed field on the activity.
    view = Utils.findRequiredView(source, R.id.mBtnAction, "field 'mBtnAction' and method 'onViewClicked'");
    target.mBtnAction = Utils.castView(view, R.id.mBtnAction, "field 'mBtnAction'", MaterialButton.class);
    mBtnActionView = view;
    // A debouncing listener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once. All three listeners call the same method, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLLScanning = Utils.findRequiredViewAsType(source, R.id.mLLScanning, "field 'mLLScanning'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", MaterialToolbar.class);
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.mRvFiles, "field 'mRvFiles'", RecyclerView.class);
    target.mTvSelectedCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectedCount, "field 'mTvSelectedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnRecover, "field 'mBtnRecover' and method 'onViewClicked'");
    target.mBtnRecover = Utils.castView(view, R.id.mBtnRecover, "field 'mBtnRecover'", MaterialButton.class);
    mBtnRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLLSelectedFiles = Utils.findRequiredViewAsType(source, R.id.mLLSelectedFiles, "field 'mLLSelectedFiles'", LinearLayout.class);
    target.mLLScannedFiles = Utils.findRequiredViewAsType(source, R.id.mLLScannedFiles, "field 'mLLScannedFiles'", LinearLayout.class);
    target.mTvScannedCount = Utils.findRequiredViewAsType(source, R.id.mTvScannedCount, "field 'mTvScannedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // target is read and nulled before anything else, so a second unbind fails fast here instead
    // of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mBtnAction = null;
    target.mLLScanning = null;
    target.mIvBack = null;
    target.mTxtName = null;
    target.mToolBar = null;
    target.mRvFiles = null;
    target.mTvSelectedCount = null;
    target.mBtnRecover = null;
    target.mLLSelectedFiles = null;
    target.mLLScannedFiles = null;
    target.mTvScannedCount = null;

    // Listeners are removed through the views held in this class, since the activity fields are
    // already null by now. Removing them also drops the anonymous listeners, which keep a
    // reference to target.
    mBtnActionView.setOnClickListener(null);
    mBtnActionView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mBtnRecoverView.setOnClickListener(null);
    mBtnRecoverView = null;
  }
}
