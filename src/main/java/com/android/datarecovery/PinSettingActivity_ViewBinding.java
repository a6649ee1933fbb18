/*
 * Binds PinSettingActivity's views: it injects the lock switch into the activity's mSwitch field
 * and routes the back and change-password controls through debouncing listeners to onViewClicked.
 * unbind reverses this once and throws if it is called again.
 */
package com.android.datarecovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.data.recover.bin.recycle.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class PinSettingActivity_ViewBinding implements Unbinder {
    public PinSettingActivity target;
    public View backButton;
    public View changePassLayout;

    public PinSettingActivity_ViewBinding(PinSettingActivity PinSettingActivity, View view) {
        this.target = PinSettingActivity;
        // Must run before the activity's initView reads mSwitch; findRequiredViewAsType throws if
        // the view is missing or is not a SwitchMaterial.
        PinSettingActivity.mSwitch = Utils.findRequiredViewAsType(view, R.id.mSwitch, "field 'mSwitch'",
                SwitchMaterial.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.backButton = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                PinSettingActivity.onViewClicked(view);
            }
        });
        // Both listeners forward to one handler, which tells the views apart by ID.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.mLLChangePass, "method 'onViewClicked'");
        this.changePassLayout = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                PinSettingActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local variable because the target field is cleared below but is still needed
        // to null the activity's mSwitch.
        PinSettingActivity PinSettingActivity = this.target;
        if (PinSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        PinSettingActivity.mSwitch = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.changePassLayout.setOnClickListener(null);
        this.changePassLayout = null;
    }
}
