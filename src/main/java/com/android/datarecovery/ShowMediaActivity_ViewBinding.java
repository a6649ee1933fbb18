package com.android.datarecovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;

/**
 * Binds the top bar views and the pager, and routes all four buttons to onViewClicked.
 */
public class ShowMediaActivity_ViewBinding implements Unbinder {
  public ShowMediaActivity target;

  /**
   * The click targets are kept so unbinding can detach their listeners.
   */
  public View backView;
  public View shareView;
  public View deleteView;
  public View recoverView;

  public ShowMediaActivity_ViewBinding(ShowMediaActivity activity, View view) {
    target = activity;


    activity.viewpager = c_2.c(view,R.id.viewpager,"field 'viewpager'",CustomViewPager.class);

    // The local shadows the field of the same name. The field is assigned separately below for use
    // in a().
    View backView = c_2.b(view,R.id.iv_back,"field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = c_2.a(backView,R.id.iv_back,"field 'ivBack'",ImageView.class);
    this.backView = backView;
    backView.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    activity.lnrTop = c_2.c(view,R.id.lnr_top,"field 'lnrTop'",LinearLayout.class);
    View shareView = c_2.b(view,R.id.iv_share,"field 'ivShare' and method 'onViewClicked'");
    activity.ivShare = c_2.a(shareView,R.id.iv_share,"field 'ivShare'",ImageView.class);
    this.shareView = shareView;
    shareView.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    View deleteView = c_2.b(view,R.id.iv_delete,"field 'ivDelete' and method 'onViewClicked'");
    activity.ivDelete = c_2.a(deleteView,R.id.iv_delete,"field 'ivDelete'",ImageView.class);
    this.deleteView = deleteView;
    deleteView.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    View recoverView = c_2.b(view,R.id.iv_recover,"field 'ivRecover' and method 'onViewClicked'");
    activity.ivRecover = c_2.a(recoverView,R.id.iv_recover,"field 'ivRecover'",ImageView.class);
    this.recoverView = recoverView;
    recoverView.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

  }


  @Override
  public void a() {
    ShowMediaActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.viewpager = null;

    activity.ivShare = null;
    activity.ivDelete = null;
    activity.ivRecover = null;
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
