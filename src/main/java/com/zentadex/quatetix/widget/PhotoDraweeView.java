/*
 * Applies zoom and pan as a canvas transform around the drawee's own drawing. A
 * ScaleGestureDetector and a GestureDetector turn touches into changes of scale, translateX and
 * translateY. zoomTo and clampTranslation keep these in range, and onDraw translates and then
 * scales the canvas before the drawee draws. onTouchEvent passes each event to the superclass,
 * then the scale detector, then the gesture detector. On each ACTION_DOWN it also decides whether
 * the parent may intercept the rest of the gesture.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.zentadex.quatetix.widget.zoomrv.OnZoomTapListener;

/**
 * Comic page image that can be zoomed: pinch between 1x and twice the scale factor, double tap
 * (when enabled) between 1x and the scale factor, drag to move the zoomed image (scroll mode 0:
 * sideways only, otherwise both ways). While zoomed, or always with setAlwaysBlockParent(true), the
 * parent does not take the touches. Taps go to the OnZoomTapListener.
 */
public class PhotoDraweeView extends RetryDraweeView {

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /**
     * Current zoom, kept by zoomTo between 1 and scaleFactor * 2; at 1 clampTranslation forces
     * both offsets to 0, so the page is shown as laid out.
     */
    private float scale = 1f;
    private float scaleFactor = 2f;
    /**
     * Canvas offsets in view pixels; clampTranslation keeps each between size - size * scale and
     * 0.
     */
    private float translateX;
    private float translateY;
    private boolean doubleTap = true;
    private boolean alwaysBlockParent;
    private int scrollMode;
    private OnZoomTapListener tapListener;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by the factor of each scale event, so successive events compound; for
                // example 1.5 and then 1.2 from scale 1 gives 1.8.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scrolls, taps and
                // double taps for this gesture.
                return true;
            }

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
                    // Toggles: any zoom above 1 goes back to 1, otherwise it zooms to scaleFactor
                    // about the tapped point; the listener hears of the double tap even when
                    // zooming is turned off.
                    zoomTo(scale > 1f ? 1f : scaleFactor, e.getX(), e.getY());
                }
                if (tapListener != null) {
                    tapListener.onDoubleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan, so the scroll is left unhandled.
                if (scale <= 1f) {
                    return false;
                }
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the image with the finger.
                translateX -= distanceX;
                if (scrollMode != 0) {
                    translateY -= distanceY;
                }
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    public void setTapListenerListener(OnZoomTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setAlwaysBlockParent(boolean alwaysBlockParent) {
        this.alwaysBlockParent = alwaysBlockParent;
    }

    public void setDoubleTap(boolean doubleTap) {
        this.doubleTap = doubleTap;
    }

    public void setScaleFactor(float scaleFactor) {
        // Values below 1 become 1, so a double tap never shrinks the page and the pinch limit is
        // at least 2.
        this.scaleFactor = Math.max(1f, scaleFactor);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        float clamped = Math.max(1f, Math.min(scaleFactor * 2f, newScale));
        // Keeps the content under the focus point fixed: scale 1, translateX 0, focus 100 and new
        // scale 2 give ratio 2 and translateX 100 - 100 * 2 = -100, and content at 100 then draws
        // at -100 + 2 * 100 = 100.
        float ratio = clamped / scale;
        translateX = focusX - (focusX - translateX) * ratio;
        translateY = focusY - (focusY - translateY) * ratio;
        scale = clamped;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        // The lower bound is how far the scaled page may move before its far edge enters the view;
        // width 1000 at scale 2 allows -1000 to 0. Before layout the size is 0, so both offsets
        // become 0.
        translateX = Math.max(getWidth() - getWidth() * scale, Math.min(0f, translateX));
        translateY = Math.max(getHeight() - getHeight() * scale, Math.min(0f, translateY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture: a zoomed page keeps the whole gesture so a scrolling
            // parent cannot take the pan, while at 1x the parent may intercept unless
            // alwaysBlockParent is set.
            parent.requestDisallowInterceptTouchEvent(alwaysBlockParent || scale > 1f);
        }
        // The controller sees the touch first, for tap-to-retry of a failed page.
        boolean handled = super.onTouchEvent(event);
        // The results are ORed after each call, so every detector always receives the event even
        // when an earlier one handled it.
        handled |= scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Translating before scaling keeps translateX and translateY in view pixels instead of
        // multiplying them by scale; save and restore confine the transform to this view's
        // drawing.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }
}
