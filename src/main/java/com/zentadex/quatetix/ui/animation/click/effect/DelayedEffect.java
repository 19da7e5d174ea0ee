/*
 * Click effect that waits five seconds before calling back and leaves the view unchanged.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import android.view.View;

import com.zentadex.quatetix.ui.animation.click.ViewEffect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DelayedEffect implements ViewEffect {

    @Override
    public void apply(View view, Callback2 callback) {
        Observable.just("");
        // The timer waits on the io scheduler and its value is observed on the main thread, so
        // TimerCallback runs the callback on the UI thread after five seconds.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerCallback(this,callback));


    }
}
