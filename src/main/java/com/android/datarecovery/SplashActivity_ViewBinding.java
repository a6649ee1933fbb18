/*
 * ButterKnife-style binder that fills SplashActivity's three view fields from the inflated layout
 * and can be released once.
 */
package com.android.datarecovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    /**
     * Each lookup requires a view with that id and type. The quoted field name is used in the
     * error raised when the view is missing.
     */
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvThanks = Utils.findRequiredViewAsType(source, R.id.tv_thanks, "field 'tvThanks'", TextView.class);
    }

    /**
     * Only the target reference is dropped. The activity's view fields keep their values, and a
     * second call throws.
     */
    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }


}
