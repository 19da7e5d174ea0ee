/*
 * Stores reading positions in the BOOK_RECORD_BEAN table through greenDAO, one row per book, keyed
 * by the bookId string instead of a number. bindValues writes the five fields as statement
 * parameters 1 to 5. readEntity reads them back from cursor columns offset to offset+4, in the
 * same order as the Properties ordinals. Because the caller supplies the key, updateKeyAfterInsert
 * ignores the SQLite row id and returns the bookId already in the entity.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_RECORD_BEAN".
*/
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The key is text supplied by the caller, so a second plain insert with the same bookId
         * breaks the primary key; to overwrite a book's record, use an insert-or-replace or an
         * update.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        /**
         * Primitive int and long properties map to NOT NULL columns, because the entity can never
         * hold null for them.
         */
        public final static Property ChapterPos = new Property(2, int.class, "chapterPos", false, "CHAPTER_POS");
        public final static Property ChapterId = new Property(3, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property PagePos = new Property(4, int.class, "pagePos", false, "PAGE_POS");
    }


    /**
     * Both constructors pass the config to AbstractDao; the second also hands over the owning
     * DaoSession.
     */
    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so creating the table again is
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike an INTEGER PRIMARY KEY, a TEXT primary key is never generated by SQLite, so
        // bookId must be set before the row is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"CHAPTER_POS\" INTEGER NOT NULL ," + // 2: chapterPos
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 3: chapterId
                "\"PAGE_POS\" INTEGER NOT NULL );"); // 4: pagePos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Clearing first stops a null bookName from keeping the previous entity's value in a
        // reused statement.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        // A null bookId leaves parameter 1 unbound, which the NOT NULL key column then rejects.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
        // Primitive fields are bound without checks; ints go through bindLong too, so a chapterPos
        // of 3 is stored as the integer 3.
        stmt.bindLong(3, entity.getChapterPos());
        stmt.bindLong(4, entity.getChapterId());
        stmt.bindLong(5, entity.getPagePos());
    }

    /**
     * Twin of the method above for Android's own statement type; both must bind the same fields at
     * the same parameter positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
        stmt.bindLong(3, entity.getChapterPos());
        stmt.bindLong(4, entity.getChapterId());
        stmt.bindLong(5, entity.getPagePos());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the string in the first column of this entity's block, null only if that cell
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // Only the two text columns are checked for NULL; the three numeric columns are declared
        // NOT NULL and are read directly with getInt and getLong.
        BookRecordBean entity = new BookRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.getInt(offset + 2), // chapterPos
            cursor.getLong(offset + 3), // chapterId
            cursor.getInt(offset + 4) // pagePos
        );
        return entity;
    }
     
    /**
     * Refills an existing instance column by column in the same order as the constructor, so a
     * held reference sees the stored values.
     */
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterPos(cursor.getInt(offset + 2));
        entity.setChapterId(cursor.getLong(offset + 3));
        entity.setPagePos(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // The rowId is not this table's key, so the bookId already in the entity is returned
        // unchanged.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(BookRecordBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // A record with no bookId counts as having no key and cannot be matched to a row.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table in place.
        return true;
    }
    
}
