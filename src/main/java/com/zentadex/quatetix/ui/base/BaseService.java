/*
 * Service base that ties RxJava requests to the service's life: each non-null request added is
 * kept until onDestroy disposes it.
 */
package com.zentadex.quatetix.ui.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Service 基类
 * Requests added with addDisposable are disposed when the service is destroyed.
 */
public abstract class BaseService extends Service {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every request but leaves the container open, so a request added
        // afterwards is kept rather than disposed at once.
        disposables.clear();
        super.onDestroy();
    }
}
