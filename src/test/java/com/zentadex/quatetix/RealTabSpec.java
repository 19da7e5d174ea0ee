package com.zentadex.quatetix;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Lets the framework's own TabSpec run under Robolectric (see RealTabHost): the built-in shadow
 * keeps the indicator to itself, so the real TabHost could not build the tab.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
