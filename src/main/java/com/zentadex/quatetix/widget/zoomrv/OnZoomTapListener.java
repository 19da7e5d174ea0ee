/*
 * Callbacks for taps on a zoomable view in view coordinates; onTap forwards to onSingleTap unless
 * overridden.
 */
package com.zentadex.quatetix.widget.zoomrv;

/**
 * Taps on a zoomable comic view, in view coordinates.
 */
public interface OnZoomTapListener {

    void onSingleTap(float x, float y);

    void onDoubleTap(float x, float y);

    /**
     * A plain tap, handled as a single tap.
     */
    default void onTap(float x, float y) {
        onSingleTap(x, y);
    }
}
