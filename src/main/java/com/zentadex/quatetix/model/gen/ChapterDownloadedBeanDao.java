/*
 * Maps ChapterDownloadedBean objects to the CHAPTER_DOWNLOADED_BEAN SQLite table for greenDAO's
 * AbstractDao, turning an entity into statement bindings and a cursor row back into an entity. The
 * primary key, chapter in "_id", is the second column, so bind slot 2, cursor offset + 1 and
 * readKey all point there. Column order, Property ordinals, bind slots and cursor positions must
 * stay aligned. createTable also builds an index on BOOK_ID, and the key is written back from the
 * SQLite row id after each insert.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.ChapterDownloadedBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER_DOWNLOADED_BEAN".
*/
public class ChapterDownloadedBeanDao extends AbstractDao<ChapterDownloadedBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAPTER_DOWNLOADED_BEAN";

    /**
     * Properties of entity ChapterDownloadedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property bookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        /**
         * The primary key sits at ordinal 1, behind bookId, so anything that assumes the key is
         * the first column would read BOOK_ID instead.
         */
        public final static Property chapter = new Property(1, Long.class, "chapter", true, "_id");
        public final static Property v_chapter = new Property(2, String.class, "v_chapter", false, "V_CHAPTER");
        public final static Property bookName = new Property(3, String.class, "bookName", false, "BOOK_NAME");
        public final static Property bookCover = new Property(4, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property size = new Property(5, String.class, "size", false, "SIZE");
        public final static Property fileSize = new Property(6, long.class, "fileSize", false, "FILE_SIZE");
        /**
         * progress is a float stored in a REAL column; it is bound with bindDouble and read back
         * with getFloat, so a value such as 0.5f comes back unchanged.
         */
        public final static Property progress = new Property(7, float.class, "progress", false, "PROGRESS");
    }


    public ChapterDownloadedBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterDownloadedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // constraint is applied to both the table and the BOOK_ID index, so with ifNotExists true
        // a repeat call fails on neither.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Property ordinals, with BOOK_ID first and "_id" second;
        // INTEGER PRIMARY KEY makes "_id" the row id even though it is not the first column.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_DOWNLOADED_BEAN\" (" +
                "\"BOOK_ID\" TEXT," + // 0: bookId
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: chapter
                "\"V_CHAPTER\" TEXT," + // 2: v_chapter
                "\"BOOK_NAME\" TEXT," + // 3: bookName
                "\"BOOK_COVER\" TEXT," + // 4: bookCover
                "\"SIZE\" TEXT," + // 5: size
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 6: fileSize
                "\"PROGRESS\" REAL NOT NULL );"); // 7: progress
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHAPTER_DOWNLOADED_BEAN_BOOK_ID" +
                " ON \"CHAPTER_DOWNLOADED_BEAN\"" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Names only the table; SQLite removes the BOOK_ID index together with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_DOWNLOADED_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterDownloadedBean entity) {
        // Cleared first because null strings are skipped below; otherwise a reused statement would
        // keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        // The key goes in slot 2 (ordinal 1) and is left unbound when null, so SQLite assigns a
        // row id on insert.
        Long chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindLong(2, chapter);
        }
 
        String v_chapter = entity.getV_chapter();
        if (v_chapter != null) {
            stmt.bindString(3, v_chapter);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(4, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(5, bookCover);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
        stmt.bindLong(7, entity.getFileSize());
        // The float is widened to double for binding into the REAL column.
        stmt.bindDouble(8, entity.getProgress());
    }

    /**
     * Must bind exactly the same slots as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterDownloadedBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        Long chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindLong(2, chapter);
        }
 
        String v_chapter = entity.getV_chapter();
        if (v_chapter != null) {
            stmt.bindString(3, v_chapter);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(4, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(5, bookCover);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindDouble(8, entity.getProgress());
    }

    @Override
    protected final Long updateKeyAfterInsert(ChapterDownloadedBean entity, long rowId) {
        // rowId equals "_id" because that column is INTEGER PRIMARY KEY, so the entity receives
        // its key here.
        entity.setChapter(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChapterDownloadedBean entity) {
        if(entity != null) {
            return entity.getChapter();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterDownloadedBean entity) {
        return entity.getChapter() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ChapterDownloadedBean readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, so the key comes from offset + 1. Only
        // nullable columns are checked with isNull, which lets the Long key become null instead of
        // a primitive value.
        ChapterDownloadedBean entity = new ChapterDownloadedBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // chapter
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // v_chapter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookCover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size
            cursor.getLong(offset + 6), // fileSize
            cursor.getFloat(offset + 7) // progress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterDownloadedBean entity, int offset) {
        // Uses the same positions and null rules as the constructor-based readEntity, applied
        // through setters to an existing entity.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapter(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setV_chapter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setProgress(cursor.getFloat(offset + 7));
     }
    
    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset + 1 rather than offset + 0 because the key is the second column; offset + 0
        // would read BOOK_ID.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

}
