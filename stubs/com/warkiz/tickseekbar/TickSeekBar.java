// Stand-in for com.warkiz.tickseekbar.TickSeekBar (com.github.warkiz.tickseekbar:tickseekbar), which
// no reachable repository serves: a seek bar between tsb_min and tsb_max with tsb_ticks_count tick
// marks that the thumb snaps to; drawn as a track, ticks and a thumb, moved by touch.
// Attributes: src/main/res/values/attrs_tickseekbar.xml.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.data.recover.bin.recycle.R;

/**
 * Offers only getProgress and setProgress; the library's seek-change listener and its setters for
 * min, max and ticks are absent, so a change made by touch reaches no listener.
 */
public class TickSeekBar extends View {
    private int ticksCount;
    private float min;
    private float max = 100f;
    private float progress;
    private final Paint trackBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar);
        try {
            ticksCount = a.getInt(R.styleable.TickSeekBar_tsb_ticks_count, 0);
            min = a.getFloat(R.styleable.TickSeekBar_tsb_min, 0f);
            max = a.getFloat(R.styleable.TickSeekBar_tsb_max, 100f);
            if (max < min) {
                max = min;
            }
            progress = min;
        } finally {
            a.recycle();
        }
        // Colors and sizes are fixed here, whereas the library reads track, tick and thumb styling
        // from its attributes.
        thumbPaint.setColor(0xFF009688);
        trackProgressPaint.setColor(0xFF009688);
        trackBackgroundPaint.setColor(0xFFD7D7D7);
        tickPaint.setColor(0xFF757575);
        trackBackgroundPaint.setStrokeWidth(2 * density);
        trackBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        trackProgressPaint.setStrokeWidth(2 * density);
        trackProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 7 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        float range = max - min;
        float fraction = range == 0 ? 0 : (value - min) / range;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    /** The value under x; with two or more ticks, the nearest tick's value. */
    private float valueAt(float x) {
        float length = trackEnd() - trackStart();
        float fraction = length <= 0 ? 0 : Math.max(0f, Math.min(1f, (x - trackStart()) / length));
        if (ticksCount >= 2) {
            int sections = ticksCount - 1;
            fraction = Math.round(fraction * sections) / (float) sections;
        }
        return min + fraction * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * thumbRadius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = xOf(progress);
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackBackgroundPaint);
        canvas.drawLine(trackStart(), y, thumbX, y, trackProgressPaint);
        if (ticksCount >= 2) {
            for (int i = 0; i < ticksCount; i++) {
                float x = trackStart() + i * (trackEnd() - trackStart()) / (ticksCount - 1);
                canvas.drawCircle(x, y, 3 * density, tickPaint);
            }
        }
        canvas.drawCircle(thumbX, y, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setProgress(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(valueAt(event.getX()));
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
