/*
 * Draws a heart path sized to the smaller content side and centred in the padding box, with the
 * first character of the guard's user name on top. A repeating animator runs only between attach
 * and detach. It writes a scale between 0.85 and 1 that onDraw applies to the heart alone, since
 * the text is drawn after the canvas is restored.
 */
package com.zentadex.quatetix.widget.love;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zentadex.quatetix.model.bean.BookGuardInfoBean;

/**
 * Heart icon (the guard entry of the book page) that beats gently while it is on screen.
 */
public class LoveIconView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private ValueAnimator beat;
    private float scale = 1f;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BookGuardInfoBean.BookGuardsBean guard;

    public LoveIconView(Context context) {
        this(context, null);
    }

    public LoveIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#F75B47"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows one guard of the book in the heart: the first letter of the guard's name is drawn in it
     * and the name becomes the view's description.
     */
    public void setGuard(BookGuardInfoBean.BookGuardsBean guard) {
        this.guard = guard;
        setContentDescription(guard == null ? null : guard.getUser_name());
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a fresh animator, since detach cancels and drops the previous one.
        beat = ValueAnimator.ofFloat(0.85f, 1f);
        beat.setDuration(600);
        // Reverse repeat makes the scale go from 0.85 up to 1 and back, each half lasting 600 ms.
        beat.setRepeatMode(ValueAnimator.REVERSE);
        beat.setRepeatCount(ValueAnimator.INFINITE);
        beat.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        beat.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (beat != null) {
            beat.cancel();
            beat = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f);
        // The heart is laid out in unit coordinates from about -1 to 1, so scaling by half the
        // size fills the square; for example size 100 at scale 0.85 gives a factor of 42.5.
        canvas.scale(scale * size / 2f, scale * size / 2f);
        heart.reset();
        heart.moveTo(0f, 0.9f);
        heart.cubicTo(-1.1f, 0.1f, -0.9f, -1f, 0f, -0.45f);
        heart.cubicTo(0.9f, -1f, 1.1f, 0.1f, 0f, 0.9f);
        heart.close();
        canvas.drawPath(heart, paint);
        canvas.restore();
        String name = guard == null ? null : guard.getUser_name();
        if (name != null && name.length() > 0) {
            textPaint.setTextSize(size * 0.35f);
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down just enough to centre the glyph on the view's middle.
            float baseline = getPaddingTop() + h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            // offsetByCodePoints takes one whole code point, so a name starting with a character
            // outside the basic plane is not split in half.
            canvas.drawText(name.substring(0, name.offsetByCodePoints(0, 1)), getPaddingLeft() + w / 2f, baseline, textPaint);
        }
    }
}
