/*
 * Shows the app-lock settings screen, reached from MainActivity's lock button once a security
 * answer exists. A switch mirrors the "is locked" preference, and every toggle is written back to
 * the "AdChangesGallery" preferences and confirmed with a toast. The back control closes the
 * screen, and the change-password row opens ChangePasswordActivity.
 */
package com.android.datarecovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.core.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.data.recover.bin.recycle.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ads.AdUtils;

public class PinSettingActivity extends BaseActivity {
    @BindView(R.id.mSwitch)
    public SwitchMaterial mSwitch;

    public static Context getContext(PinSettingActivity activity) {
        return activity.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_setting;
    }

    @OnClick({R.id.iv_back, R.id.mLLChangePass})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_back) {
            if (id == R.id.mLLChangePass) {
                openActivity(ChangePasswordActivity.class);
            }
        } else {
            onBackPressed();
        }

    }

    @Override
    public void initView(Bundle bundle) {
        // The initial state comes from AdUtils.isAppLocked; the switch is only set to true here
        // and is left at its layout default otherwise.
        if (AdUtils.isAppLocked(this.context)) {
            mSwitch.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so loading the saved state
        // neither rewrites the preference nor shows a toast.
        this.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                SharedPreferences.Editor edit = PinSettingActivity.this.context.getSharedPreferences("AdChangesGallery",0).edit();
                edit.putBoolean("is locked", z);
                // apply writes asynchronously, so a read right after this may still see the old
                // value.
                edit.apply();
                Toast.makeText(PinSettingActivity.this.context, z ? "App Lock Is On" : "App Lock Is Off", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
