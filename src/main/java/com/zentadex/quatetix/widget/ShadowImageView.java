/*
 * Turns the cover with one ObjectAnimator on ROTATION that startRotate creates and pauseRotate
 * pauses. stopRotate, resetRotate and detaching from the window cancel and drop it, so the next
 * startRotate builds a fresh one from the current angle. onDraw paints a translucent circle
 * shifted down as the shadow. It then clips the image to a slightly smaller circle.
 */
package com.zentadex.quatetix.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round cover of the audio player with a soft shadow; it turns slowly while a track plays.
 */
public class ShadowImageView extends AppCompatImageView {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private ObjectAnimator animator;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowPaint.setColor(Color.argb(60, 0, 0, 0));
    }

    /**
     * Starts turning, or goes on after pauseRotate / stopRotate.
     */
    public void startRotate() {
        // Paused is checked before running, so a paused animator resumes at its angle instead of
        // being replaced.
        if (animator != null && animator.isPaused()) {
            animator.resume();
            return;
        }
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Starting from the current angle modulo 360 lets a turn ended by stopRotate go on without
        // a jump; at 450 degrees it runs from 90 to 450.
        float from = getRotation() % 360f;
        animator = ObjectAnimator.ofFloat(this, ROTATION, from, from + 360f);
        // 20000 ms per full turn, repeated forever at even speed.
        animator.setDuration(20000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Holds the turn where it is (playback paused).
     */
    public void pauseRotate() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /**
     * Ends the turn, leaving the cover at its current angle.
     */
    public void stopRotate() {
        if (animator != null) {
            animator.cancel();
            // Cleared so startRotate builds a new animator instead of testing the cancelled one.
            animator = null;
        }
    }

    /**
     * Ends the turn and puts the cover back upright.
     */
    public void resetRotate() {
        stopRotate();
        setRotation(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The offset is 4% of the radius; radius 100 gives a shadow of radius 96 moved 4 px down
        // and an image clipped to radius 92, so the shadow shows below the image's edge.
        float shadow = radius * 0.04f;
        canvas.drawCircle(cx, cy + shadow, radius - shadow, shadowPaint);
        clip.reset();
        clip.addCircle(cx, cy, radius - shadow * 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The image draws only inside the circle; restore removes the clip afterwards.
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
