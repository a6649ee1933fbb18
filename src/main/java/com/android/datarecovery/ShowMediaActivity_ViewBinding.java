/*
 * Binds ShowMediaActivity's views by id in the ButterKnife style. The constructor looks up each
 * required view, stores it in the activity's field and routes clicks on the four top-bar icons to
 * onViewClicked. The clickable views are kept so that unbind() can detach their listeners and null
 * every field it set. unbind() works once; a second call throws.
 */
package com.android.datarecovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;

public class ShowMediaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(); null afterwards marks the binding as released.
   */
  public ShowMediaActivity target;

  /**
   * Kept only so unbind() can remove their click listeners.
   */
  public View backView;
  public View shareView;
  public View deleteView;
  public View recoverView;

  public ShowMediaActivity_ViewBinding(ShowMediaActivity activity, View view) {
    target = activity;


    // Throws if the id is missing from the layout or the view has a different class.
    activity.viewpager = Utils.findRequiredViewAsType(view,R.id.viewpager,"field 'viewpager'",CustomViewPager.class);

    // The local shadows the field of the same name. The field is assigned separately below for use
    // in unbind().
    View backView = Utils.findRequiredView(view,R.id.iv_back,"field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(backView,R.id.iv_back,"field 'ivBack'",ImageView.class);
    this.backView = backView;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled,
    // before onViewClicked sees it.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    activity.lnrTop = Utils.findRequiredViewAsType(view,R.id.lnr_top,"field 'lnrTop'",LinearLayout.class);
    View shareView = Utils.findRequiredView(view,R.id.iv_share,"field 'ivShare' and method 'onViewClicked'");
    activity.ivShare = Utils.castView(shareView,R.id.iv_share,"field 'ivShare'",ImageView.class);
    this.shareView = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    View deleteView = Utils.findRequiredView(view,R.id.iv_delete,"field 'ivDelete' and method 'onViewClicked'");
    activity.ivDelete = Utils.castView(deleteView,R.id.iv_delete,"field 'ivDelete'",ImageView.class);
    this.deleteView = deleteView;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    View recoverView = Utils.findRequiredView(view,R.id.iv_recover,"field 'ivRecover' and method 'onViewClicked'");
    activity.ivRecover = Utils.castView(recoverView,R.id.iv_recover,"field 'ivRecover'",ImageView.class);
    this.recoverView = recoverView;
    recoverView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

  }


  @Override
  public void unbind() {
    ShowMediaActivity activity = target;
    // Because target is nulled before anything else, a repeat call fails on this check.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.viewpager = null;

    activity.ivBack = null;
    activity.lnrTop = null;
    activity.ivShare = null;
    activity.ivDelete = null;
    activity.ivRecover = null;
    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;
  }
}
