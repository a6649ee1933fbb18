// Stand-in for com.autolayout.widget.MultiCheckBox: a check box with three states, for a group header
// whose items are none (STATE_NONE), some (STATE_PART) or all (STATE_ALL) checked. A tap on it checks
// all, or clears all when all were checked; the partial state draws a dash over the box.
package com.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

public class MultiCheckBox extends AppCompatCheckBox {
    public static final int STATE_NONE = 0;
    public static final int STATE_PART = 1;
    public static final int STATE_ALL = 2;

    private int checkState;
    private final Paint partPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiCheckBox(Context context) {
        super(context);
        init(context);
    }

    public MultiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        partPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        partPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setChecked(int state) {
        if (state != STATE_NONE && state != STATE_PART && state != STATE_ALL) {
            throw new IllegalArgumentException("Unknown check state " + state);
        }
        checkState = state;
        super.setChecked(state == STATE_ALL);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        checkState = checked ? STATE_ALL : STATE_NONE;
        super.setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(checkState == STATE_ALL ? STATE_NONE : STATE_ALL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable button = CompoundButtonCompat.getButtonDrawable(this);
        if (checkState == STATE_PART && button != null) {
            Rect box = button.getBounds();
            if (getCurrentTextColor() != 0) {
                partPaint.setColor(getCurrentTextColor());
            }
            float y = box.exactCenterY();
            float inset = box.width() / 3.5f;
            canvas.drawLine(box.left + inset, y, box.right - inset, y, partPaint);
        }
    }
}
