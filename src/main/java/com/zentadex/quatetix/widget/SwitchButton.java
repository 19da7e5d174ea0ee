/*
 * Keeps one checked flag that only setChecked changes. It draws the flag as a pill-shaped track in
 * the on or off colour, with a white thumb at the right or left end. The click handler set in the
 * constructor flips the flag itself when there is no listener. Otherwise it asks the listener,
 * which must call setChecked or setOpened; until then the drawing stays the same.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap asks the listener to switch
 * (onSwitchOn when it is off, onSwitchOff when it is on); the listener decides and calls
 * setChecked. Without a listener the tap switches it directly.
 */
public class SwitchButton extends View {

    public interface OnSwitchListener {
        void onSwitchOn(SwitchButton view);

        void onSwitchOff(SwitchButton view);
    }

    /**
     * Same callbacks as {@link OnSwitchListener}.
     */
    public interface SwitchButtonListener extends OnSwitchListener {
    }

    private static final int COLOR_ON = Color.parseColor("#F75B47");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnSwitchListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            if (listener == null) {
                setChecked(!checked);
            } else if (checked) {
                listener.onSwitchOff(this);
            } else {
                listener.onSwitchOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, which skips a needless redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /**
     * Same as {@link #setChecked(boolean)}.
     */
    public void setOpened(boolean opened) {
        setChecked(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 48 x 28 dp unless the parent sets or limits the size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height, so the track ends are semicircles and the thumb's centre sits one
        // radius in from either end.
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb's radius is 0.8 of the track's radius; a height of 28 gives radius 14, an
        // inset of 2.8 and a thumb of radius 11.2, leaving a 2.8 px rim of track.
        float inset = height * 0.1f;
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
