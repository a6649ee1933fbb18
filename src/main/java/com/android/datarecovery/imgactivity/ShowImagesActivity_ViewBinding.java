/*
 * Connects ShowImagesActivity to its views. The constructor assigns mViewPager and mIVBack and
 * routes clicks on back, share and delete to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners exactly once, and a second call throws IllegalStateException.
 */
package com.android.datarecovery.imgactivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;

public class ShowImagesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public ShowImagesActivity target;
    public View mIVBackView;
    public View ivShareView;
    public View ivDeleteView;

    public ShowImagesActivity_ViewBinding(final ShowImagesActivity activity, View view) {
        this.target = activity;
        // Fails with the quoted field description if the id is missing or the view is not a
        // CustomViewPager.
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);

        View mIVBackView = Utils.findRequiredView(view, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        activity.mIVBack = Utils.castView(mIVBackView, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.mIVBackView = mIVBackView;

        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        mIVBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // Share and delete are only looked up for their click listeners and are not stored in
        // fields of the activity.
        View ivShareView2 = Utils.findRequiredView(view, R.id.iv_share, "method 'onViewClicked'");
        this.ivShareView = ivShareView2;

        ivShareView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View ivDeleteView2 = Utils.findRequiredView(view, R.id.iv_delete, "method 'onViewClicked'");
        this.ivDeleteView = ivDeleteView2;

        ivDeleteView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so this.target can be nulled before the cleanup
        // runs.
        ShowImagesActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mViewPager = null;

            this.mIVBackView.setOnClickListener(null);
            this.mIVBackView = null;

            this.ivShareView.setOnClickListener(null);
            this.ivShareView = null;

            this.ivDeleteView.setOnClickListener(null);
            this.ivDeleteView = null;

            return;
        }
        // Reached only when target is already null, that is, when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
