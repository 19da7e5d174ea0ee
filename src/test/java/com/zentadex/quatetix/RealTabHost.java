package com.zentadex.quatetix;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run under Robolectric: the built-in ShadowTabHost keeps tabs in
 * a list of its own and never adds their indicators to the TabWidget, which the main screen's tab
 * bar (BaseTabActivity) reads back.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
