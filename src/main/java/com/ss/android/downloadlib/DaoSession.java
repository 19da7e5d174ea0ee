/*
 * A single shared instance with no state; the private constructor keeps it the only one.
 */
package com.ss.android.downloadlib;

import com.ss.android.downloadad.api.AdModelSource;

/**
 * The process's ad model source.
 */
class DaoSession implements AdModelSource {

    private static final DaoSession INSTANCE = new DaoSession();

    private DaoSession() {
    }

    static DaoSession getInstance() {
        return INSTANCE;
    }
}
