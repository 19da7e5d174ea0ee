/*
 * Maps touch x positions onto ten marks from 12 to 30 and draws a gray track, tick marks and a
 * round thumb. snap keeps every stored value on a mark, and both the setter and touch handling go
 * through it. Only touch changes reach the listener, and only when the snapped value differs from
 * the current one.
 */
package com.zentadex.quatetix.widget.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ruler of reader font sizes (12 to 30, in steps of 2) with a thumb on the chosen one. Moving the
 * thumb to another mark reports that size.
 */
public class CustomRangeSeekBar extends View {

    public interface OnRangeRulerChangeListener {
        void onRangeRulerChange(int value);
    }

    private static final int MIN = 12;
    private static final int MAX = 30;
    private static final int STEP = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always a snapped value between MIN and MAX, starting at 12.
     */
    private int progress = MIN;
    private OnRangeRulerChangeListener listener;

    public CustomRangeSeekBar(Context context) {
        this(context, null);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeRulerChangeListener(OnRangeRulerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb to the mark nearest to the value, without telling the listener.
     */
    public void setProgrees(int value) {
        progress = snap(value);
        invalidate();
    }

    private static int snap(int value) {
        int clamped = Math.max(MIN, Math.min(MAX, value));
        // Rounds to the nearest mark with halves going up: 17 gives 2.5 steps, rounded to 3, so
        // 18; 40 is clamped first and gives 30.
        return MIN + Math.round((clamped - MIN) / (float) STEP) * STEP;
    }

    private float radius() {
        // A quarter of the height, so the thumb is half as tall as the view; the track ends are
        // inset by this radius so the thumb stays inside.
        return getHeight() / 4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 200 by 32 dp unless the parent's spec fixes or limits the size.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag; the down event then also
                // moves the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float left = getPaddingLeft() + radius();
                float right = getWidth() - getPaddingRight() - radius();
                // Guards against a view too narrow for a track, and positions past either end give
                // fractions outside 0..1 that snap clamps. For a view 200 px wide and 32 tall the
                // track runs 8..192, so x 100 gives 0.5, value 21, snapped to 22.
                float fraction = right > left ? (event.getX() - left) / (right - left) : 0f;
                int value = snap(Math.round(MIN + fraction * (MAX - MIN)));
                if (value != progress) {
                    progress = value;
                    invalidate();
                    if (listener != null) {
                        listener.onRangeRulerChange(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius / 4f);
        canvas.drawLine(left, cy, right, cy, paint);
        // (30 - 12) / 2 = 9 intervals, so 10 tick marks including both ends.
        int marks = (MAX - MIN) / STEP;
        for (int i = 0; i <= marks; i++) {
            float x = left + (right - left) * i / marks;
            canvas.drawLine(x, cy - radius / 2f, x, cy + radius / 2f, paint);
        }
        float x = left + (right - left) * (progress - MIN) / (float) (MAX - MIN);
        paint.setColor(Color.parseColor("#F75B47"));
        canvas.drawCircle(x, cy, radius, paint);
    }
}
