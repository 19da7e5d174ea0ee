/*
 * Timer task that switches to the UI thread and calls the view's touchListener.onClick at the
 * stored point, keeping the result in longPressed. The view's context must be an Activity.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import android.app.Activity;

import java.util.TimerTask;

class PageUpdateTask extends TimerTask {
    final BaseReaderView view;
    final int posX;
    final int posY;

    PageUpdateTask(BaseReaderView view, int x, int y) {
        this.view = view;
        posX = x;
        posY = y;
    }

    @Override
    public void run() {
        ((Activity) view.getContext()).runOnUiThread(() ->
                view.longPressed = view.touchListener.onClick(posX, posY));
    }
}
