/*
 * Holds one value clamped to 1..20 and maps it linearly to an x position on a track inset by the
 * thumb radius at both ends. Touches map x back to a value the same way. Every change, from
 * setValue or from a touch, goes through update, which clamps, redraws and then calls the
 * listener.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider for one value between MIN_VALUE and MAX_VALUE. It reports the value as the low end of a
 * range whose high end is MAX_VALUE, together with whether the user moved it.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private static final float MIN_VALUE = 1f;
    private static final float MAX_VALUE = 20f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value = MIN_VALUE;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        update(value, false);
    }

    private void update(float newValue, boolean fromUser) {
        // Out-of-range input is clamped rather than refused, and the listener is called even when
        // the value stays the same.
        value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, newValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, MAX_VALUE, fromUser);
        }
    }

    private float thumbRadius() {
        // The radius follows the view height, and onDraw's stroke width of a third of the radius
        // follows it too.
        return getHeight() / 3f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag that follows.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The same track ends as onDraw, so the finger's x maps to the value whose thumb
                // would sit under it.
                float left = getPaddingLeft() + thumbRadius();
                float right = getWidth() - getPaddingRight() - thumbRadius();
                // Touches past either end give fractions below 0 or above 1, which update clamps,
                // and a track of no length gives MIN_VALUE; left 20, right 220 and x 120 give 0.5
                // and a value of 1 + 0.5 * 19 = 10.5.
                float fraction = right > left ? (event.getX() - left) / (right - left) : 0f;
                update(MIN_VALUE + fraction * (MAX_VALUE - MIN_VALUE), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() / 2f;
        // The inverse of the touch mapping: 1 sits at left and 20 at right.
        float x = left + (right - left) * (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE);
        paint.setStrokeWidth(radius / 3f);
        paint.setColor(Color.LTGRAY);
        // Drawn in order so later shapes cover earlier ones: the grey full track, then the
        // coloured part up to the thumb, then the thumb.
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.parseColor("#F75B47"));
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, radius, paint);
    }
}
