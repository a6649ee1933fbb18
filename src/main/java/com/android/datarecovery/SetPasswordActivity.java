/*
 * A small screen: tapping the card opens PinActivity, and tapping the back image closes this
 * screen. init finds both views by id and attaches plain click listeners, without debouncing.
 */
package com.android.datarecovery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.base.BaseActivity;

import com.android.lock.PinActivity;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.card.MaterialCardView;

public class SetPasswordActivity extends BaseActivity {


    /**
     * Filled by findViewById in init rather than by binding, so both fields are null until init
     * has run.
     */
    public MaterialCardView cardView;
    public ImageView backImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        cardView = (MaterialCardView) findViewById(R.id.mCardView);
        backImage = (ImageView) findViewById(R.id.mImgBack);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(PinActivity.class);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, so the back image behaves like the system back
                // key.
                onBackPressed();
            }
        });
    }

}
