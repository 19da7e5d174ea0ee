/*
 * Maps DownloadAlbumBean objects to rows of a SQLite table keyed by a text book id, for greenDAO's
 * AbstractDao to use when it inserts, loads and queries. The static createTable and dropTable
 * build and remove the schema. The two bindValues overloads write an entity into a prepared
 * statement's parameters in column order. readEntity and readKey read a cursor row back, starting
 * at a given column offset. The Properties ordinals, the column order in createTable, the bind
 * indexes and the cursor offsets all refer to the same column positions and must change together;
 * the key always comes from the entity, never from SQLite.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.DownloadAlbumBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_ALBUM_BEAN".
*/
public class DownloadAlbumBeanDao extends AbstractDao<DownloadAlbumBean, String> {

    public static final String TABLENAME = "DOWNLOAD_ALBUM_BEAN";

    /**
     * Properties of entity DownloadAlbumBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make bookId the primary key; a property with ordinal n is
         * read at cursor offset + n and bound at statement index n + 1.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookCover = new Property(2, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        /**
         * Count is a primitive int, so its column is NOT NULL and it is always bound, unlike the
         * nullable string columns above.
         */
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
    }


    public DownloadAlbumBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadAlbumBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ALBUM_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"BOOK_COVER\" TEXT," + // 2: bookCover
                "\"AUTHOR\" TEXT," + // 3: author
                "\"COUNT\" INTEGER NOT NULL );"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ALBUM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadAlbumBean entity) {
        // Null strings are skipped rather than bound, so clearing first is what makes them SQL
        // NULL; without it a reused statement would keep the previous entity's value at that
        // index.
        stmt.clearBindings();
 
        // A null bookId leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(3, bookCover);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        // Index 5 is column 4, COUNT; the int is widened to long for binding.
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadAlbumBean entity) {
        // Binds the same way as the DatabaseStatement overload, for the platform SQLiteStatement;
        // when a column changes, both overloads must be changed together.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(3, bookCover);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this table's first column, which is not zero when the
        // row comes from a wider query; for example, with offset 3 BOOK_ID is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DownloadAlbumBean readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 4, which must match the parameter order of
        // DownloadAlbumBean's constructor; COUNT skips the null check because the schema makes it
        // NOT NULL.
        DownloadAlbumBean entity = new DownloadAlbumBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookCover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.getInt(offset + 4) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadAlbumBean entity, int offset) {
        // Fills an existing instance in place instead of allocating one, using the same offsets as
        // the constructor-based readEntity.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DownloadAlbumBean entity, long rowId) {
        // The row id from the insert is ignored and the entity is left unchanged, because its key
        // is the text bookId it already carries.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(DownloadAlbumBean entity) {
        // A null entity gives a null key instead of an exception; hasKey below has no such check.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadAlbumBean entity) {
        // An entity whose bookId is null counts as having no key.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that values may be written back into an existing
        // instance, which the three-argument readEntity does.
        return true;
    }
    
}
