/*
 * Feeds system battery and time-tick broadcasts into the reader. A battery change passes the level
 * to the page loader. Each minute tick updates the loader's time and also refreshes the activity's
 * time view, except in scroll page mode.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;

class TimeBatteryReceiver extends BroadcastReceiver {
    final ReaderActivity activity;

    TimeBatteryReceiver(ReaderActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            // A missing level extra reads as 0.
            int level = intent.getIntExtra("level", 0);
            activity.pageLoader.setBatteryPercent(level);
        }else if(intent.getAction().equals(Intent.ACTION_TIME_TICK)){
            activity.pageLoader.updateTime();
            // In scroll mode the loader's time is still updated; only the separate view refresh is
            // skipped.
            if(ReadSettings.getInstance().getPageMode() == PageMode.SCROLL){
                return;
            }
            activity.refreshTimeView();
        }
    }
}
