/*
 * Builds the numeric keypad as a RecyclerView. The constructor sets up a KeypadAdapter with its
 * config and two listener objects, plus a three-column grid with spacing. The typed digits are
 * kept in the pin string. The listener classes only hold a reference back to this view, so code
 * that gets them from the adapter can reach pin, the adapter and the dots. resetPinLockView is the
 * one place here that empties the entry.
 */
package com.android.lock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.data.recover.bin.recycle.R;

import app.pinlock.GridSpacingDecoration;
import app.pinlock.KeypadAdapter;
import app.pinlock.KeypadConfig;
import app.pinlock.PinListener;

/**
 * The PIN keypad: a 3-column grid of KeypadAdapter cells. The digits typed so far are kept in pin;
 * NumberClickListener and the backspace cell edit it and report to pinListener.
 */
public class PinLockView extends RecyclerView {
    public String pin = "";
    public int pinLength = 4;
    /** When the PIN is full, a further digit hands the full PIN to handlePin again instead of starting over. */
    public boolean keepFullPin = true;
    public KeypadAdapter adapter;
    public PinListener pinListener;
    public IndicatorDots indicatorDots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        KeypadConfig config = new KeypadConfig();
        config.buttonSize = getResources().getDimensionPixelSize(R.dimen.pin_button_size);
        // keepFullPin still holds its field initializer value here, so the backspace cell is
        // shown; the flag is copied, so changing the field later leaves config as it is.
        config.showBackspace = keepFullPin;
        adapter = new KeypadAdapter(context);
        adapter.config = config;
        adapter.keyPressListener = new KeyPressHandler(this);
        adapter.backspaceListener = new BackspaceHandler(this);
        // Three columns lay the twelve keypad cells out as four rows of three.
        setLayoutManager(new GridLayoutManager(context, 3));
        addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.pin_horizontal_spacing),
                getResources().getDimensionPixelSize(R.dimen.pin_vertical_spacing), 3, false));
        setAdapter(adapter);
        // The edge glow is turned off, so dragging the keypad past its end shows nothing.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public int getPinLength() {
        return pinLength;
    }

    public boolean isIndicatorDotsAttached() {
        return indicatorDots != null;
    }

    /** Clears the PIN, refreshes the backspace cell and empties the dots. */
    public void resetPinLockView() {
        pin = "";
        // pin is cleared first, so this count is 0 when the adapter next binds.
        adapter.filledCount = pin.length();
        // Only position 11 is rebound, so filledCount has to be set before this call for the cell
        // to redraw with it.
        adapter.notifyItemChanged(11);
        if (isIndicatorDotsAttached()) {
            // The dots are optional; without them only the keypad's own state is reset.
            indicatorDots.updateDot(pin.length());
        }
    }

    /** Digit taps reach the view through this (NumberClickListener casts the adapter's listener to it). */
    public static class KeyPressHandler implements KeypadAdapter.KeyPressListener {
        public final PinLockView pinLockView;

        public KeyPressHandler(PinLockView pinLockView) {
            this.pinLockView = pinLockView;
        }
    }

    /** Backspace taps reach the view through this (the backspace cell casts the adapter's listener to it). */
    public static class BackspaceHandler implements KeypadAdapter.BackspaceListener {
        public final PinLockView pinLockView;

        public BackspaceHandler(PinLockView pinLockView) {
            this.pinLockView = pinLockView;
        }
    }
}
