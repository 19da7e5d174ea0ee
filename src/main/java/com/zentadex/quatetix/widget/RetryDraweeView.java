/*
 * Adds nothing to SimpleDraweeView: each constructor passes its arguments to the matching
 * superclass constructor, so the class serves as its own type for page images and as the base of
 * PhotoDraweeView.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image of one comic page. A page that failed to load shows the retry image and loads again when
 * tapped, provided its controller has tap-to-retry enabled (the comic adapter enables it).
 */
public class RetryDraweeView extends SimpleDraweeView {

    public RetryDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RetryDraweeView(Context context) {
        super(context);
    }

    public RetryDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RetryDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
