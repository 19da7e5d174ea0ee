/*
 * Renders a blurred, downscaled copy of a target view as the background of a color drawable, with
 * the overlay color painted over it. On each draw, the target is drawn into a small input bitmap
 * through a canvas scaled by 1/downsampleFactor. RenderScript's intrinsic blur then writes into a
 * second bitmap, which is drawn back scaled up by the same factor. Bitmaps and allocations are
 * cached and rebuilt only when the target size or the factor changes. The static enabled flag
 * gates all RenderScript work, and release destroys the RenderScript context.
 */
package com.zentadex.quatetix.widget.blur;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * The given view is blurred to display it as a Drawable
 */
public class BlurDrawable extends ColorDrawable {
    @ColorInt
    private int     overlayColor = Color.argb(0x88, 0, 0, 0);
    /**
     * Zero means draw applies no clip; any other value rounds the corners of the canvas bounds by
     * this many pixels.
     */
    private float   cornerRadius = 0;
    /**
     * Set when the downsample factor changes, so updateBitmaps rebuilds even if the target size is
     * unchanged; cleared on each rebuild.
     */
    private boolean dirty;

    private final View target;
    private int downsampleFactor;
    /**
     * Target size at the last rebuild, compared on every draw to decide whether the caches are
     * still valid.
     */
    private int cachedHeight;
    private int cachedWidth;
    private Bitmap blurredBitmap;
    /**
     * Draws into inputBitmap and stays null until the first successful updateBitmaps.
     */
    private Canvas bitmapCanvas;
    /**
     * Subtracted from the target's position when the blurred bitmap is placed; set through
     * setOffset.
     */
    private float  offsetX;
    private float  offsetY;

    /**
     * Reused on every draw so clipping allocates no new path or rect per frame.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    private Bitmap inputBitmap;
    private Allocation inputAllocation,outputAllocation;

    /**
     * Static, so it is shared by every instance.
     */
    private static boolean enabled = Build.VERSION.SDK_INT >= 19;

    /**
     * @param window The window containing the target view to blur
     */
    public BlurDrawable(Window window) {
        this(window.getDecorView());
    }

    /**
     * @param activity The activity containing the target view to blur
     */
    public BlurDrawable(Activity activity) {
        this(activity.getWindow());
    }

    /**
     * @param target The target view to blur
     */
    public BlurDrawable(@NonNull View target) {
        this.target = target;

        // RenderScript objects exist only if blurring was enabled when this instance was built;
        // initRenderScript also sets radius 10 and downsample factor 8.
        if (enabled) {
            initRenderScript(target.getContext());
        }

        // Pushes the overlay into ColorDrawable, so super.draw paints it over the blur.
        setOverlayColor(overlayColor);
    }
    @TargetApi(17)
    private void setBlurRadius(@IntRange(from = 0, to = 25) int radius) {
        if (!enabled) { return; }
        blurScript.setRadius((float) radius);
    }

    @Override public void draw(Canvas canvas) {
        if (cornerRadius != 0) {
            this.clipPath.reset();
            clipRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            this.clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CCW);
            canvas.clipPath(clipPath);
        }
        // The blur is drawn first and the overlay color second, both inside the same clip.
        if (enabled) {
            drawBlurred(canvas);
        }
        super.draw(canvas);
    }
    @TargetApi(17)
    public void setDownsampleFactor(@IntRange(from = 0) int factor) {
        if (!enabled) { return; }
        // Only a real change marks the caches dirty, so setting the same factor again costs
        // nothing.
        if (downsampleFactor != factor) {
            downsampleFactor = factor;
            dirty = true;
        }
    }

    public void setOverlayColor(@ColorInt int color) {
        this.overlayColor = color;
        setColor(overlayColor);
    }

    private boolean updateBitmaps() {
        final int width = target.getWidth();
        final int height = target.getHeight();
        // Reuses everything when nothing changed since the last rebuild.
        if (bitmapCanvas != null && !dirty && cachedWidth == width && cachedHeight == height) {
            return true;
        }
        dirty = false;
        cachedWidth = width;
        cachedHeight = height;
        int scaledWidth = width / downsampleFactor;
        int scaledHeight = height / downsampleFactor;
        // Rounds to a multiple of 4 that is always larger: width 1080 at factor 8 gives 135, then
        // 135 - 3 + 4 = 136; an exact 240 becomes 244.
        scaledWidth = scaledWidth - scaledWidth % 4 + 4;
        scaledHeight = scaledHeight - scaledHeight % 4 + 4;

        if (blurredBitmap == null || blurredBitmap.getWidth() != scaledWidth || blurredBitmap.getHeight() != scaledHeight) {
            inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (inputBitmap == null) {
                // A false return makes drawBlurred skip blurring for this frame.
                return false;
            }
            blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (blurredBitmap == null) {
                return false;
            }
        }

        // A fresh canvas is needed because inputBitmap may have just been replaced. Its 1/factor
        // scale shrinks the target to fit: at factor 8, 1080 px become 135 px inside the 136 px
        // bitmap.
        bitmapCanvas = new Canvas(inputBitmap);
        bitmapCanvas.scale((1 / (float) downsampleFactor), (1 / (float) downsampleFactor));

        // Allocations are recreated to match the current bitmap size; the output uses the input's
        // type, so both share dimensions and element format.
        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    /**
     * Releases native RenderScript resources even if the instance is still referenced.
     * After calling this, {@code BlurDrawable} becomes INVALID.
     */
    @TargetApi(17)
    public void release() {
        if (!enabled) { return; }
        if (renderScript != null) {
            renderScript.destroy();
        }
    }

    /**
     * Sets the corner rounding
     */
    public void setCornerRadius(float cornerRadiusPixels) {
        this.cornerRadius = cornerRadiusPixels;
    }
    /**
     * Whether to enable / disable the blur effect.
     *
     * @param enabled
     *            if equals to {@code true}, enable blur effect.
     */
    public void setEnabled(boolean enabled) {
        // Writes the shared static flag, so it affects every instance; below API 17 blurring stays
        // off whatever is requested.
        this.enabled = enabled && ((Build.VERSION.SDK_INT >= 17));
    }
    @TargetApi(17)
    private void initRenderScript(Context ctx) {
        renderScript = RenderScript.create(ctx);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        setBlurRadius(10);
        setDownsampleFactor(8);
    }

    @TargetApi(17)
    private void blur(Bitmap input, Bitmap output) {
        if (!enabled) {
            return;
        }
        // Copies the bitmap into the input allocation, runs the blur into the output allocation,
        // then copies the result back into the output bitmap.
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @TargetApi(17)
    private void drawBlurred(Canvas canvas) {
        // update the cached canvas + blurred bitmap in case of transition container etc
        if (!updateBitmaps()) { return; }
        target.draw(bitmapCanvas);

        blur(inputBitmap, blurredBitmap);

        // draw the result scaled to the size of the target view
        canvas.save();
        // Scaling up by the factor makes the small bitmap cover the target again: 136 × 8 = 1088
        // px spans a 1080 px view.
        canvas.translate(target.getX() - offsetX, target.getY() - offsetY);
        canvas.scale(downsampleFactor, downsampleFactor);
        canvas.drawBitmap(blurredBitmap, 0f, 0f, null);
        // Undoing the translate and scale keeps them from affecting the overlay drawn next; the
        // clip set in draw was applied before save, so it remains.
        canvas.restore();
    }

    public View getTarget() {
        return target;
    }
    @TargetApi(17)
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }
}
