package com.android.datarecovery.imgactivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.android.utils.CustomViewPager;
import com.app.data.recover.bin.recycle.R;

/**
 * Binds the pager and back views into the activity and routes back, share and delete clicks to
 * onViewClicked.
 */
public class ShowImagesActivity_ViewBinding implements Unbinder {
    public ShowImagesActivity target;
    public View mIVBackView;
    public View ivShareView;
    public View ivDeleteView;

    public ShowImagesActivity_ViewBinding(final ShowImagesActivity activity, View view) {
        this.target = activity;
        activity.mViewPager = c_2.c(view, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);

        View mIVBackView = c_2.b(view, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        activity.mIVBack = c_2.a(mIVBackView, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.mIVBackView = mIVBackView;

        mIVBackView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                activity.onViewClicked(view);
            }
        });
        View ivShareView2 = c_2.b(view, R.id.iv_share, "method 'onViewClicked'");
        this.ivShareView = ivShareView2;

        ivShareView2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                activity.onViewClicked(view);
            }
        });
        View ivDeleteView2 = c_2.b(view, R.id.iv_delete, "method 'onViewClicked'");
        this.ivDeleteView = ivDeleteView2;

        ivDeleteView2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void a() {
        ShowImagesActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mViewPager = null;

            // Listeners are removed before the view fields are dropped, so the views no longer
            // keep the activity reachable.
            this.mIVBackView.setOnClickListener(null);
            this.mIVBackView = null;

            this.ivShareView.setOnClickListener(null);
            this.ivShareView = null;

            this.ivDeleteView.setOnClickListener(null);
            this.ivDeleteView = null;

            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
