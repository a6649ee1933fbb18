/*
 * Connects RecoveredActivity's layout to the activity. The constructor looks up each view by id,
 * assigns it to the matching public field, and routes clicks on the back, share, delete and action
 * views to onViewClicked. unbind clears the fields and removes those four click listeners. The
 * four View fields exist only so unbind can reach the clickable views after the activity's fields
 * are cleared.
 */
package com.android.datarecovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class RecoveredActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public RecoveredActivity target;

    /**
     * Kept only so unbind can remove this view's click listener. The same holds for shareView,
     * deleteView and actionView.
     */
    public View backView;

    public View shareView;

    public View deleteView;

    public View actionView;

    public RecoveredActivity_ViewBinding(final RecoveredActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from source, and the description string goes into that
        // error. castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are looked up and type-checked in one call.
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIvShare, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.mIvDelete, "field 'mIvDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.mTvMsg, "field 'mTvMsg'", TextView.class);
        target.mTvScannedCount = Utils.findRequiredViewAsType(source, R.id.mTvScannedCount, "field 'mTvScannedCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mBtnAction, "field 'mBtnAction' and method 'onViewClicked'");
        target.mBtnAction = Utils.castView(view, R.id.mBtnAction, "field 'mBtnAction'", MaterialButton.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLLScanning = Utils.findRequiredViewAsType(source, R.id.mLLScanning, "field 'mLLScanning'", LinearLayout.class);
        target.mLLScannedFiles = Utils.findRequiredViewAsType(source, R.id.mLLScannedFiles, "field 'mLLScannedFiles'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecoveredActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTxtName = null;
        target.mIvShare = null;
        target.mIvDelete = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.animationView = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.mTvScannedCount = null;
        target.mBtnAction = null;
        target.mLLScanning = null;
        target.mLLScannedFiles = null;

        // With the listeners removed, a click after unbind cannot reach onViewClicked on an
        // activity whose fields are now null.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
