/*
 * Moves the subscription of a Single or Observable onto the io scheduler and its results onto the
 * Android main thread. The four extra Single methods only forward to applySchedulers.
 */
package com.zentadex.quatetix.utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换
 * Every method subscribes upstream on the io scheduler and delivers on the Android main thread.
 * They are used as compose transformers, e.g. {@code .compose(RxUtils::applySchedulers)}.
 */
public class RxUtils {

    public static <T> Single<T> applySchedulers(Single<T> single) {
        // subscribeOn sets where the source is subscribed, so a subscribeOn placed nearer the
        // source still wins. observeOn only changes where the callbacks after this point run.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Single<T> toSimpleSingle(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> singleIoToMain(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> ioToMain(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> ioMainSingle(Single<T> single) {
        return applySchedulers(single);
    }
}
