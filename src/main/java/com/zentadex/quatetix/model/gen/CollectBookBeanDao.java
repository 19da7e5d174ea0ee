/*
 * Maps CollectBookBean objects to the COLLECT_BOOK_BEAN table through greenDAO's AbstractDao,
 * keyed by a caller-supplied String in the BOOK column rather than by a generated row id. The two
 * bindValues methods write 18 columns in Properties ordinal order, and readKey and the two
 * readEntity methods read the same order back from a cursor offset, so all of these must change
 * together. Booleans are stored as INTEGER 1 or 0. Each attached entity is given the DaoSession
 * held here, which lets a loaded book reach the session's other DAOs.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.CollectBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECT_BOOK_BEAN".
*/
public class CollectBookBeanDao extends AbstractDao<CollectBookBean, String> {

    /**
     * Table name greenDAO uses for this entity; it must match the quoted literal in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "COLLECT_BOOK_BEAN";

    /**
     * Properties of entity CollectBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The constant is named BookId, but it describes the field named book, stored in the BOOK
         * column. Ordinal 0 and the true flag make it the primary key.
         */
        public final static Property BookId = new Property(0, String.class, "book", true, "BOOK");
        public final static Property V_book = new Property(1, String.class, "v_book", false, "V_BOOK");
        public final static Property Penname = new Property(2, String.class, "penname", false, "PENNAME");
        public final static Property Img_url = new Property(3, String.class, "img_url", false, "IMG_URL");
        public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
        /**
         * book_type, update_time, sign_status, isUpdate and collectTime are primitives, so their
         * columns are NOT NULL and they are always bound, with no null check.
         */
        public final static Property Book_type = new Property(5, int.class, "book_type", false, "BOOK_TYPE");
        public final static Property V_u_chapter = new Property(6, String.class, "v_u_chapter", false, "V_U_CHAPTER");
        public final static Property U_time = new Property(7, String.class, "u_time", false, "U_TIME");
        public final static Property Update_time = new Property(8, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Sign = new Property(9, String.class, "sign", false, "SIGN");
        /**
         * Boolean properties map to INTEGER columns that hold 1 for true and 0 for false.
         */
        public final static Property Sign_status = new Property(10, boolean.class, "sign_status", false, "SIGN_STATUS");
        public final static Property Continue_sign = new Property(11, String.class, "continue_sign", false, "CONTINUE_SIGN");
        public final static Property LastChapter = new Property(12, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property LastChapterId = new Property(13, String.class, "lastChapterId", false, "LAST_CHAPTER_ID");
        public final static Property SerialStatus = new Property(14, String.class, "serialStatus", false, "SERIAL_STATUS");
        public final static Property LastRead = new Property(15, String.class, "lastRead", false, "LAST_READ");
        public final static Property IsUpdate = new Property(16, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property CollectTime = new Property(17, int.class, "collectTime", false, "COLLECT_TIME");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public CollectBookBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this with its cloned config and with itself, and attachEntity later passes
     * that session on to entities.
     */
    public CollectBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BOOK is TEXT PRIMARY KEY NOT NULL, so SQLite never fills it in as it would an INTEGER
        // key. Every insert needs a non-null book, and a second insert with the same book breaks
        // the key.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_BOOK_BEAN\" (" + //
                "\"BOOK\" TEXT PRIMARY KEY NOT NULL ," + // 0: book
                "\"V_BOOK\" TEXT," + // 1: v_book
                "\"PENNAME\" TEXT," + // 2: penname
                "\"IMG_URL\" TEXT," + // 3: img_url
                "\"INTRO\" TEXT," + // 4: intro
                "\"BOOK_TYPE\" INTEGER NOT NULL ," + // 5: book_type
                "\"V_U_CHAPTER\" TEXT," + // 6: v_u_chapter
                "\"U_TIME\" TEXT," + // 7: u_time
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: update_time
                "\"SIGN\" TEXT," + // 9: sign
                "\"SIGN_STATUS\" INTEGER NOT NULL ," + // 10: sign_status
                "\"CONTINUE_SIGN\" TEXT," + // 11: continue_sign
                "\"LAST_CHAPTER\" TEXT," + // 12: lastChapter
                "\"LAST_CHAPTER_ID\" TEXT," + // 13: lastChapterId
                "\"SERIAL_STATUS\" TEXT," + // 14: serialStatus
                "\"LAST_READ\" TEXT," + // 15: lastRead
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 16: isUpdate
                "\"COLLECT_TIME\" INTEGER NOT NULL );"); // 17: collectTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error. All stored books are
        // lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectBookBean entity) {
        // Clears values left by the previous entity on a reused statement, so every nullable field
        // skipped below is written as NULL rather than as a stale value.
        stmt.clearBindings();
 
        // Bind index 1 is the key. If book is null it stays unbound, so the column reads as NULL
        // and the NOT NULL constraint rejects the insert.
        String book = entity.getBook();
        if (book != null) {
            stmt.bindString(1, book);
        }
 
        String v_book = entity.getV_book();
        if (v_book != null) {
            stmt.bindString(2, v_book);
        }
 
        String penname = entity.getPenname();
        if (penname != null) {
            stmt.bindString(3, penname);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(4, img_url);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(5, intro);
        }
        // Primitives are bound without a check. Example: book_type has ordinal 5, so it is bound
        // at index 6 here and read from offset + 5 in readEntity.
        stmt.bindLong(6, entity.getBook_type());
 
        String v_u_chapter = entity.getV_u_chapter();
        if (v_u_chapter != null) {
            stmt.bindString(7, v_u_chapter);
        }
 
        String u_time = entity.getU_time();
        if (u_time != null) {
            stmt.bindString(8, u_time);
        }
        stmt.bindLong(9, entity.getUpdate_time());
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(10, sign);
        }
        // The Java boolean becomes 1L or 0L; readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(11, entity.getSign_status() ? 1L: 0L);
 
        String continue_sign = entity.getContinue_sign();
        if (continue_sign != null) {
            stmt.bindString(12, continue_sign);
        }
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(13, lastChapter);
        }
 
        String lastChapterId = entity.getLastChapterId();
        if (lastChapterId != null) {
            stmt.bindString(14, lastChapterId);
        }
 
        String serialStatus = entity.getSerialStatus();
        if (serialStatus != null) {
            stmt.bindString(15, serialStatus);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(16, lastRead);
        }
        stmt.bindLong(17, entity.getIsUpdate() ? 1L: 0L);
        // collectTime is the last column, ordinal 17, so index 18 is the highest bind index this
        // statement uses.
        stmt.bindLong(18, entity.getCollectTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectBookBean entity) {
        // Same bindings as the DatabaseStatement version, but for a raw Android SQLiteStatement; a
        // column change must be made in both methods.
        stmt.clearBindings();
 
        String book = entity.getBook();
        if (book != null) {
            stmt.bindString(1, book);
        }
 
        String v_book = entity.getV_book();
        if (v_book != null) {
            stmt.bindString(2, v_book);
        }
 
        String penname = entity.getPenname();
        if (penname != null) {
            stmt.bindString(3, penname);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(4, img_url);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(5, intro);
        }
        stmt.bindLong(6, entity.getBook_type());
 
        String v_u_chapter = entity.getV_u_chapter();
        if (v_u_chapter != null) {
            stmt.bindString(7, v_u_chapter);
        }
 
        String u_time = entity.getU_time();
        if (u_time != null) {
            stmt.bindString(8, u_time);
        }
        stmt.bindLong(9, entity.getUpdate_time());
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(10, sign);
        }
        stmt.bindLong(11, entity.getSign_status() ? 1L: 0L);
 
        String continue_sign = entity.getContinue_sign();
        if (continue_sign != null) {
            stmt.bindString(12, continue_sign);
        }
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(13, lastChapter);
        }
 
        String lastChapterId = entity.getLastChapterId();
        if (lastChapterId != null) {
            stmt.bindString(14, lastChapterId);
        }
 
        String serialStatus = entity.getSerialStatus();
        if (serialStatus != null) {
            stmt.bindString(15, serialStatus);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(16, lastRead);
        }
        stmt.bindLong(17, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(18, entity.getCollectTime());
    }

    @Override
    protected final void attachEntity(CollectBookBean entity) {
        // Runs the base hook, then gives the entity this DAO's session so the entity can use other
        // DAOs of the same session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is a String read from the first of this entity's columns at offset. It is null
        // only if that column holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CollectBookBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column
        // ordinals. Nullable text columns turn SQL NULL into Java null, and the two boolean
        // columns are read as a short and compared with zero.
        CollectBookBean entity = new CollectBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // v_book
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // penname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // intro
            cursor.getInt(offset + 5), // book_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // v_u_chapter
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // u_time
            cursor.getLong(offset + 8), // update_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sign
            cursor.getShort(offset + 10) != 0, // sign_status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // continue_sign
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lastChapter
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastChapterId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serialStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lastRead
            cursor.getShort(offset + 16) != 0, // isUpdate
            cursor.getInt(offset + 17) // collectTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectBookBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and
        // conversions as the constructor form above.
        entity.setBook(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setV_book(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPenname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBook_type(cursor.getInt(offset + 5));
        entity.setV_u_chapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setU_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdate_time(cursor.getLong(offset + 8));
        entity.setSign(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero stored value reads as true, not only 1.
        entity.setSign_status(cursor.getShort(offset + 10) != 0);
        entity.setContinue_sign(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastChapter(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastChapterId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSerialStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastRead(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsUpdate(cursor.getShort(offset + 16) != 0);
        entity.setCollectTime(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CollectBookBean entity, long rowId) {
        // rowId is ignored and the key is the book string the caller already set. That key stays
        // valid because the table is keyed by BOOK, not by the rowid.
        return entity.getBook();
    }
    
    @Override
    public String getKey(CollectBookBean entity) {
        // Returns null for a null entity. hasKey below makes no such check and expects a non-null
        // entity.
        if(entity != null) {
            return entity.getBook();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectBookBean entity) {
        // True only when book is set. An entity that returns false here cannot be inserted,
        // because BOOK is NOT NULL.
        return entity.getBook() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as changeable by the DAO, so the base class may update them after inserts
        // and loads.
        return true;
    }
    
}
