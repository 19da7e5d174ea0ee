/*
 * Stores StoryChapterRecordBean objects for greenDAO's AbstractDao as rows that pair a chapter key
 * with a paragraph index. The chapter key occupies the rowid column, so a caller can either set it
 * to choose the row or leave it null for SQLite to assign one. After an insert,
 * updateKeyAfterInsert writes the resulting row id back onto the entity. Statements are filled by
 * the two bindValues overloads and rows read back at a cursor offset by readEntity and readKey,
 * all by the same column positions.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.StoryChapterRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STORY_CHAPTER_RECORD_BEAN".
*/
public class StoryChapterRecordBeanDao extends AbstractDao<StoryChapterRecordBean, Long> {

    public static final String TABLENAME = "STORY_CHAPTER_RECORD_BEAN";

    /**
     * Properties of entity StoryChapterRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * chapterKey is stored in "_id"; being a Long, it can be null until a row id is assigned.
         */
        public final static Property ChapterKey = new Property(0, Long.class, "chapterKey", true, "_id");
        /**
         * paraIndex is a primitive int, so its column is NOT NULL and it is always bound and read
         * without a null check.
         */
        public final static Property ParaIndex = new Property(1, int.class, "paraIndex", false, "PARA_INDEX");
    }


    public StoryChapterRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StoryChapterRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, so a bound key picks the row and a NULL
        // key lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"STORY_CHAPTER_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: chapterKey
                "\"PARA_INDEX\" INTEGER NOT NULL );"); // 1: paraIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY_CHAPTER_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryChapterRecordBean entity) {
        // Clearing makes a null chapterKey bind as SQL NULL, which lets SQLite choose the key,
        // rather than reusing the previous entity's key.
        stmt.clearBindings();
 
        Long chapterKey = entity.getChapterKey();
        if (chapterKey != null) {
            stmt.bindLong(1, chapterKey);
        }
        // Index 2 is PARA_INDEX; the int is widened to long, and an unset field binds as 0.
        stmt.bindLong(2, entity.getParaIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryChapterRecordBean entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must
        // change together.
        stmt.clearBindings();
 
        Long chapterKey = entity.getChapterKey();
        if (chapterKey != null) {
            stmt.bindLong(1, chapterKey);
        }
        stmt.bindLong(2, entity.getParaIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoryChapterRecordBean readEntity(Cursor cursor, int offset) {
        // Argument order chapterKey, paraIndex must match StoryChapterRecordBean's constructor;
        // with offset 0, _id is column 0 and PARA_INDEX column 1.
        StoryChapterRecordBean entity = new StoryChapterRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // chapterKey
            cursor.getInt(offset + 1) // paraIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoryChapterRecordBean entity, int offset) {
        // Refreshes an existing instance in place from the same column offsets as the
        // constructor-based readEntity.
        entity.setChapterKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParaIndex(cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoryChapterRecordBean entity, long rowId) {
        // When the caller set chapterKey before inserting, the returned row id equals it;
        // otherwise this stores the id SQLite picked.
        entity.setChapterKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoryChapterRecordBean entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getChapterKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryChapterRecordBean entity) {
        // hasKey dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getChapterKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao write values back into existing instances, as updateKeyAfterInsert
        // and the three-argument readEntity do.
        return true;
    }
    
}
