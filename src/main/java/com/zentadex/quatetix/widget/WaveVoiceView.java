/*
 * Keeps a rolling window of the last 24 volume levels and draws them as vertical bars centred on
 * the middle line, the oldest on the left; each setVolume call scrolls the window and triggers a
 * redraw.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：一排竖条，高度随最近的音量变化。
 * setVolume takes the recorder's level from 0 (silence) to 1 (loudest); each call shifts the bars
 * left and adds the new level on the right.
 */
public class WaveVoiceView extends View {

    private static final int BAR_COUNT = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BAR_COUNT];

    public WaveVoiceView(Context context) {
        this(context, null);
    }

    public WaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4A90E2);
    }

    public void setVolume(float volume) {
        // Moving the rest one slot left drops the oldest level at index 0 and frees the last slot
        // for the new level.
        System.arraycopy(levels, 1, levels, 0, BAR_COUNT - 1);
        // Clamped to 0..1 so a bar never grows past the content height; for example 1.4 is stored
        // as 1.
        levels[BAR_COUNT - 1] = Math.max(0f, Math.min(1f, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each bar gets an equal slot and fills its middle half; for example 240 px of width gives
        // 10 px slots with 5 px bars starting 2.5 px into each slot.
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot / 2f;
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A silent bar still shows as a short stub.
            float barHeight = Math.max(height * 0.08f, height * levels[i]);
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f, paint);
        }
    }
}
