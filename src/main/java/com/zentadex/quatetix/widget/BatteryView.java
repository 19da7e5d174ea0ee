/*
 * Draws a battery icon whose fill width follows a level from 0 to 100. The default size is 22 × 11
 * dp, and the outline, cap and fill are all derived from the current size in onDraw.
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
 * Battery icon: an outlined body with a cap, filled in proportion to the level (0 to 100).
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts full, so the icon shows 100 until setLevel is called.
     */
    private int level = 100;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    public void setLevel(int level) {
        // Values are clamped, so 120 becomes 100 and -5 becomes 0.
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (22 * density), widthMeasureSpec),
                resolveSize((int) (11 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The stroke is a tenth of the height and at least 1 px. At 44 × 22 px it is 2.2 px, the
        // cap is about 3.67 px wide, and the body ends at about 40.33 px.
        float stroke = Math.max(1f, height / 10f);
        float capWidth = width / 12f;
        float bodyRight = width - capWidth;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The rectangle is inset by half the stroke so that the outline stays inside the view.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2);
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.FILL);
        rect.set(bodyRight, height / 3f, width, height * 2f / 3f);
        canvas.drawRect(rect, paint);

        // The fill sits two strokes in from each side. At 44 × 22 px and level 50 it runs from 4.4
        // px to about 20.2 px.
        float inner = stroke * 2;
        float fullWidth = bodyRight - inner * 2;
        rect.set(inner, inner, inner + fullWidth * level / 100f, height - inner);
        canvas.drawRect(rect, paint);
    }
}
