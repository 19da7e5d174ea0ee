/*
 * Opens the database file once, on the first getInstance call, and keeps its single DaoSession for
 * the life of the process. Repositories that need tables take the session from getDaoSession
 * instead of opening their own.
 */
package com.zentadex.quatetix.repository.local;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.model.gen.DaoMaster;
import com.zentadex.quatetix.model.gen.DaoSession;

/**
 * 本地数据库入口：在应用 Context 上打开数据库，整个进程共用一个 DaoSession。
 */
public class DatabaseHelper {

    private static final String DB_NAME = "quatetix_reader.db";

    private static volatile DatabaseHelper instance;
    private final DaoSession daoSession;

    private DatabaseHelper() {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(QuateTixApplication.getContext(), DB_NAME);
        // getWritableDb opens or creates the file and runs any schema creation right here, on
        // whichever thread first calls getInstance.
        daoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
