/*
 * Persists ChapterDownloadingBean entries, each a generated numeric id plus a bookId string, in
 * the CHAPTER_DOWNLOADING_BEAN table through greenDAO. The static methods create and drop the
 * table. bindValues and readEntity convert between an entity and a statement or cursor using a
 * fixed layout: id is column 0 and parameter 1, bookId is column 1 and parameter 2. After an
 * insert, updateKeyAfterInsert copies the SQLite row id into the entity, so the same object can be
 * updated or deleted later.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.ChapterDownloadingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER_DOWNLOADING_BEAN".
*/
public class ChapterDownloadingBeanDao extends AbstractDao<ChapterDownloadingBean, Long> {

    public static final String TABLENAME = "CHAPTER_DOWNLOADING_BEAN";

    /**
     * Properties of entity ChapterDownloadingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The true argument makes id the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
    }


    public ChapterDownloadingBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass the config to AbstractDao; this one also hands over the owning
     * DaoSession.
     */
    public ChapterDownloadingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so without it a second create fails on the
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // bookId has no NOT NULL or UNIQUE constraint, so the table can hold several rows for the
        // same book, or rows with no book at all.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_DOWNLOADING_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_ID\" TEXT);"); // 1: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_DOWNLOADING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterDownloadingBean entity) {
        // Old values are cleared first so that a null field in this entity is stored as NULL, not
        // as whatever the reused statement last held.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite fills _id with the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
    }

    /**
     * Same binding as the DatabaseStatement version for Android's own statement type; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterDownloadingBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, which lets the same code read rows from
        // joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChapterDownloadingBean readEntity(Cursor cursor, int offset) {
        // Both columns are checked with isNull, so NULL cells become null fields.
        ChapterDownloadingBean entity = new ChapterDownloadingBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // bookId
        );
        return entity;
    }
     
    /**
     * Updates an existing instance in place instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, ChapterDownloadingBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChapterDownloadingBean entity, long rowId) {
        // Stores the row id SQLite assigned in the entity and returns it; for example, if the
        // table's largest id is 41, a new row without an id usually gets 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChapterDownloadingBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterDownloadingBean entity) {
        // Unlike getKey, this calls getId without a null check on the entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table in place.
        return true;
    }
    
}
