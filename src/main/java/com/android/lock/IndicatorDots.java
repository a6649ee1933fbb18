/*
 * Draws PIN progress as a centred horizontal row of small views. initDots builds one empty dot per
 * digit, sized and spaced from dimension resources, and updateDot repaints them after each key
 * press. initDots must run first, because updateDot only walks the children that already exist.
 */
package com.android.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.app.data.recover.bin.recycle.R;

/** The row of dots above the keypad: one per PIN digit, filled for the digits typed so far. */
public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Creates one empty dot per digit of a PIN of the given length. */
    public void initDots(int pinLength) {
        // Old dots are cleared, so calling this again with a new length rebuilds the row instead
        // of adding to it.
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.pin_dot_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.pin_dot_spacing);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.dot_empty);
            addView(dot);
        }
    }

    /** Fills the first length dots and empties the rest. */
    public void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            // A length above the dot count fills every dot, and zero or less empties them all;
            // with four dots, length 2 fills indexes 0 and 1.
            getChildAt(i).setBackgroundResource(i < length ? R.drawable.dot_filled : R.drawable.dot_empty);
        }
    }
}
