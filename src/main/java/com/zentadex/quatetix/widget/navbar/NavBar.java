/*
 * Contract for a bar that supplies its layout and builds itself.
 */
package com.zentadex.quatetix.widget.navbar;

/**
 * @description 一般来说简单的action bar的规则统一一点固定
 */
public interface NavBar {
    int getLayoutId();

    void builder();
}
