/*
 * Runs the PIN lock screen. init wires the keypad to the dot row and to a PinActivityListener,
 * then chooses create or enter mode by whether a PIN is stored. The PIN lives in shared
 * preferences: savePin writes it, getSavedPin reads it, and a null read means none was ever set.
 * The static flag t.recoveringPin picks the mode SecurityActivity opens in: the forgot link sets
 * it, and onResume clears it.
 */
package com.android.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.core.base.BaseActivity;
import app.pinlock.PinActivityListener;

import b.v.t;

import com.android.datarecovery.SecurityActivity;
import com.app.data.recover.bin.recycle.R;

/**
 * The PIN screen. With no PIN stored it creates one (entered twice); otherwise it unlocks the app.
 * PinActivityListener acts on each completed PIN; "forgot" opens SecurityActivity in recovery mode.
 */
public class PinActivity extends BaseActivity {
    public boolean isCreatingPin;
    public boolean isChangingPin;
    /** The first entry while creating; "" until it is typed. */
    public String firstPin = "";
    public PinLockView mPinlockView;
    public IndicatorDots mIndicatorDots;
    public TextView mTxtPinTitle;
    public TextView mTxtForgot;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPinlockView = findViewById(R.id.mPinlockView);
        mIndicatorDots = findViewById(R.id.mIndicatorDots);
        mTxtPinTitle = findViewById(R.id.mTxtPinTitle);
        mTxtForgot = findViewById(R.id.mTxtForgot);

        // The dots are built from the keypad's length before the keypad is handed them, so it has
        // one dot per digit to update.
        mIndicatorDots.initDots(mPinlockView.getPinLength());
        mPinlockView.indicatorDots = mIndicatorDots;
        mPinlockView.pinListener = new PinActivityListener(this);

        // With no saved PIN, a completed entry becomes a new PIN instead of being checked against
        // a stored one.
        isCreatingPin = getSavedPin(this) == null;
        mTxtPinTitle.setText(isCreatingPin ? R.string.pin_create : R.string.pin_enter);
        // Recovery needs a stored PIN and a security answer to check.
        boolean canRecover = !isCreatingPin && SecurityActivity.getSecurityAnswer(getApplicationContext()) != null;
        mTxtForgot.setVisibility(canRecover ? View.VISIBLE : View.GONE);
        mTxtForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgotten PIN: SecurityActivity asks the saved question and shows the PIN.
                t.recoveringPin = true;
                startActivity(new Intent(PinActivity.this, SecurityActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from recovery (or any other start): SecurityActivity opens in set-up mode again.
        t.recoveringPin = false;
    }

    /**
     * Called once a new PIN is stored: it leaves create mode, so the next completed entry is
     * checked, and it drops the first entry.
     */
    public void onPinSaved(String pin) {
        isCreatingPin = false;
        firstPin = "";
    }

    /** Shakes the dots to show the entry was refused. */
    public void onWrongPin() {
        // CycleInterpolator(4) swings the dots up to 20 px either side of their place, four times
        // within 400 ms, which reads as a shake.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(4));
        mIndicatorDots.startAnimation(shake);
    }

    /** The one stored PIN (file MY_PREFS, next to the security answer). */
    public static void savePin(Context context, String pin) {
        // apply writes to disk in the background, but getSavedPin right after it already sees the
        // new value in the in-memory preferences.
        context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit().putString("SavedPin", pin).apply();
    }

    public static String getSavedPin(Context context) {
        // Null, not an empty string, is the no-PIN result that init tests for.
        return context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("SavedPin", null);
    }
}
