/*
 * Maps ChapterListBean objects to rows of the CHAPTER_LIST_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long kept in the _id column. Writes go through the two bindValues
 * methods, which fill insert and update statements. Reads go through readKey and the two
 * readEntity methods, which take the same columns from a cursor starting at a caller-given offset.
 * Properties, createTable, bindValues and readEntity must agree on one column order: property
 * ordinal n is SQL bind index n+1 and cursor column offset+n. A lazily built, cached query returns
 * every row whose BOOK_ID matches a given book id, ordered by _id.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.ChapterListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "CHAPTER_LIST_BEAN".
*/
public class ChapterListBeanDao extends AbstractDao<ChapterListBean, Long> {

    /**
     * Table name greenDAO uses for this entity; it must match the quoted literal in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "CHAPTER_LIST_BEAN";

    /**
     * Properties of entity ChapterListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinals 0 to 9 fix the column order shared with createTable, bindValues and readEntity.
         * The true flag makes chapter the primary key, which is stored in the _id column rather
         * than in a column named after the field.
         */
        public final static Property Chapter = new Property(0, Long.class, "chapter", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property V_chapter = new Property(2, String.class, "v_chapter", false, "V_CHAPTER");
        /**
         * isvip, tucao_count, duration and fileSize are primitives, so their columns are NOT NULL
         * and they are always bound and read without a null check.
         */
        public final static Property Isvip = new Property(3, int.class, "isvip", false, "ISVIP");
        public final static Property Tucao_count = new Property(4, int.class, "tucao_count", false, "TUCAO_COUNT");
        public final static Property Visitbuy = new Property(5, String.class, "visitbuy", false, "VISITBUY");
        public final static Property Next_chapter = new Property(6, String.class, "next_chapter", false, "NEXT_CHAPTER");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(8, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DownloadUrl = new Property(9, String.class, "downloadUrl", false, "DOWNLOAD_URL");
    }

    /**
     * Built on first use and then reused by every later call. The synchronized block below keeps
     * concurrent first callers from building it twice.
     */
    private Query<ChapterListBean> collectBookBean_BookChaptersQuery;

    /** Internal query to resolve the "bookChapters" to-many relationship of CollectBookBean. */
    public List<ChapterListBean> _queryCollectBookBean_BookChapters(String bookId) {
        // Locks on the DAO only while the query is built; executing it happens outside the lock.
        synchronized (this) {
            if (collectBookBean_BookChaptersQuery == null) {
                QueryBuilder<ChapterListBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0. The real book id is supplied on each
                // call by setParameter, so one compiled query serves every book.
                queryBuilder.where(Properties.BookId.eq(null));
                // T is the alias greenDAO gives the main table, so rows come back in ascending _id
                // order, which is ascending chapter key.
                queryBuilder.orderRaw("T.'_id' ASC");
                collectBookBean_BookChaptersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance bound to the calling thread, so setting the
        // parameter here does not disturb the same query running on another thread.
        Query<ChapterListBean> query = collectBookBean_BookChaptersQuery.forCurrentThread();
        query.setParameter(0, bookId);
        // Returns an empty list when no row has this BOOK_ID. A null bookId also gives an empty
        // list, because BOOK_ID = NULL is never true in SQL.
        return query.list();
    }


    public ChapterListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes its own cloned config, so this DAO works with that
     * session's identity scope.
     */
    public ChapterListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's rowid alias, so an insert that leaves
        // chapter null lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: chapter
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"V_CHAPTER\" TEXT," + // 2: v_chapter
                "\"ISVIP\" INTEGER NOT NULL ," + // 3: isvip
                "\"TUCAO_COUNT\" INTEGER NOT NULL ," + // 4: tucao_count
                "\"VISITBUY\" TEXT," + // 5: visitbuy
                "\"NEXT_CHAPTER\" TEXT," + // 6: next_chapter
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 8: fileSize
                "\"DOWNLOAD_URL\" TEXT);"); // 9: downloadUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error. All rows are lost in
        // either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterListBean entity) {
        // Clears values left by the previous entity on a reused statement. The null checks below
        // depend on this, because a skipped index must read as NULL and not as the last row's
        // value.
        stmt.clearBindings();
 
        // Index 1 is the _id column. If chapter is null it stays unbound, so SQLite assigns the
        // key on insert and updateKeyAfterInsert copies it back.
        Long chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindLong(1, chapter);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String v_chapter = entity.getV_chapter();
        if (v_chapter != null) {
            stmt.bindString(3, v_chapter);
        }
        // Example: isvip has ordinal 3, so it is bound at index 4 here and read from offset + 3 in
        // readEntity.
        stmt.bindLong(4, entity.getIsvip());
        stmt.bindLong(5, entity.getTucao_count());
 
        String visitbuy = entity.getVisitbuy();
        if (visitbuy != null) {
            stmt.bindString(6, visitbuy);
        }
 
        String next_chapter = entity.getNext_chapter();
        if (next_chapter != null) {
            stmt.bindString(7, next_chapter);
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getFileSize());
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(10, downloadUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterListBean entity) {
        // Same bindings as the DatabaseStatement version, but for a raw Android SQLiteStatement; a
        // column change must be made in both methods.
        stmt.clearBindings();
 
        Long chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindLong(1, chapter);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String v_chapter = entity.getV_chapter();
        if (v_chapter != null) {
            stmt.bindString(3, v_chapter);
        }
        stmt.bindLong(4, entity.getIsvip());
        stmt.bindLong(5, entity.getTucao_count());
 
        String visitbuy = entity.getVisitbuy();
        if (visitbuy != null) {
            stmt.bindString(6, visitbuy);
        }
 
        String next_chapter = entity.getNext_chapter();
        if (next_chapter != null) {
            stmt.bindString(7, next_chapter);
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getFileSize());
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(10, downloadUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a query that returns
        // several entities per row can read each one at its own offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChapterListBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column
        // ordinals. Nullable columns turn SQL NULL into Java null, and primitive columns are read
        // directly.
        ChapterListBean entity = new ChapterListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // chapter
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // v_chapter
            cursor.getInt(offset + 3), // isvip
            cursor.getInt(offset + 4), // tucao_count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // visitbuy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // next_chapter
            cursor.getInt(offset + 7), // duration
            cursor.getLong(offset + 8), // fileSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // downloadUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterListBean entity, int offset) {
        // Overwrites every field of an existing instance in place instead of creating a new one,
        // using the same offsets as the constructor form above.
        entity.setChapter(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setV_chapter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsvip(cursor.getInt(offset + 3));
        entity.setTucao_count(cursor.getInt(offset + 4));
        entity.setVisitbuy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNext_chapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setFileSize(cursor.getLong(offset + 8));
        entity.setDownloadUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChapterListBean entity, long rowId) {
        // Copies the row id SQLite assigned into chapter; this holds because _id is the rowid
        // alias.
        entity.setChapter(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChapterListBean entity) {
        // Returns null for a null entity. hasKey below makes no such check and expects a non-null
        // entity.
        if(entity != null) {
            return entity.getChapter();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterListBean entity) {
        // True once chapter is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getChapter() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as changeable by the DAO, so the base class may write values such as the
        // inserted row id back into them.
        return true;
    }
    
}
