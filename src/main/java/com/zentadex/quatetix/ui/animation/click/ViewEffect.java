/*
 * Effects run on a view and report that they are done through Callback2.
 */
package com.zentadex.quatetix.ui.animation.click;

import android.view.View;

public interface ViewEffect {

    void apply(View view, Callback2 callback);

    public static interface Callback2{

        void call();
    }
}
