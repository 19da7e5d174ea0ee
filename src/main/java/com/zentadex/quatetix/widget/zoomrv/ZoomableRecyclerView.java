/*
 * Feeds every touch to a pinch detector and a tap-and-drag detector, and keeps one scale and
 * translation for the whole list, applied to all children at once in dispatchDraw. zoomTo and
 * clampTranslation share that state: zoomTo keeps the focus point under the finger, and
 * clampTranslation keeps the scaled content covering the view. RecyclerView's own scrolling still
 * handles movement along the list, except during a pinch.
 */
package com.zentadex.quatetix.widget.zoomrv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of comic pages that can be zoomed as a whole: pinch between 1x and twice the scale
 * factor, double tap (when enabled) between 1x and the scale factor. While zoomed, drags across the
 * scroll direction move the zoomed content. Taps go to the OnZoomTapListener.
 */
public class ZoomableRecyclerView extends RecyclerView {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private float scale = 1f;
    /**
     * Double tap zooms to this value and pinching stops at twice it; setScaleFactor keeps it at
     * least 1.
     */
    private float scaleFactor = 2f;
    /**
     * Offsets in screen pixels; clampTranslation keeps each between (size - size * scale) and 0.
     */
    private float translateX;
    private float translateY;
    private boolean vertical = true;
    private boolean doubleTap = true;
    private OnZoomTapListener tapListener;

    public ZoomableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTap) {
                    // Toggles: any zoom above 1x goes back to 1x, otherwise to scaleFactor,
                    // centred on the tap.
                    zoomTo(scale > 1f ? 1f : scaleFactor, e.getX(), e.getY());
                }
                if (tapListener != null) {
                    tapListener.onDoubleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // In a vertical list the horizontal drag pans the zoomed content, and in a
                    // horizontal list the vertical drag does, leaving the scroll direction to
                    // RecyclerView.
                    if (vertical) {
                        translateX -= distanceX;
                    } else {
                        translateY -= distanceY;
                    }
                    clampTranslation();
                    invalidate();
                }
                // Returning false leaves the event unconsumed; the same events still reach
                // super.onTouchEvent for list scrolling.
                return false;
            }
        });
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = Math.max(1f, scaleFactor);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setDoubleTap(boolean doubleTap) {
        this.doubleTap = doubleTap;
    }

    public void setTapListenerListener(OnZoomTapListener tapListener) {
        this.tapListener = tapListener;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // Clamped to between 1 and twice scaleFactor. The new translation keeps the content point
        // under the focus fixed: going from scale 1 and translation 0 to scale 2 at focus x 100
        // gives 100 - 100 * 2 = -100, and content x 100 is drawn at -100 + 100 * 2 = 100 again.
        float clamped = Math.max(1f, Math.min(scaleFactor * 2f, newScale));
        float ratio = clamped / scale;
        translateX = focusX - (focusX - translateX) * ratio;
        translateY = focusY - (focusY - translateY) * ratio;
        scale = clamped;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        // At 1x both minimums are 0, so the content returns to its place; at 2x on a 1080 px wide
        // view translateX may range from -1080 to 0.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        translateX = Math.max(minX, Math.min(0f, translateX));
        translateY = Math.max(minY, Math.min(0f, translateY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        // During a pinch the list itself does not get the event, so pinching does not also scroll.
        if (scaleDetector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Translating before scaling draws a child point p at translate + scale * p, matching the
        // formulas in zoomTo.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
