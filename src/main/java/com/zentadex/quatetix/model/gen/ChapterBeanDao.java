/*
 * Maps ChapterBean objects to rows of the CHAPTER_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls the overrides here to turn an entity into statement bindings and a cursor row back
 * into an entity. One column order ties everything together: each Property ordinal, its position
 * in the CREATE TABLE statement, its bind slot minus one and its cursor offset must all agree.
 * Adding or moving a field therefore means changing all four places together. The chapter field is
 * the Long primary key kept in the "_id" column, and it is filled from the SQLite row id after an
 * insert. createTable must run before any reads or writes, and dropTable removes the table with
 * all its rows.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.ChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER_BEAN".
*/
public class ChapterBeanDao extends AbstractDao<ChapterBean, Long> {

    /**
     * Must stay equal to the quoted table name written into createTable and dropTable; this
     * constant is used elsewhere while those SQL strings spell the name out themselves.
     */
    public static final String TABLENAME = "CHAPTER_BEAN";

    /**
     * Properties of entity ChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * this property passes true, and it maps to "_id"; its Long type lets it stay null before
         * the first insert so SQLite can choose the key.
         */
        public final static Property chapter = new Property(0, Long.class, "chapter", true, "_id");
        public final static Property v_chapter = new Property(1, String.class, "v_chapter", false, "V_CHAPTER");
        public final static Property reply_sum = new Property(2, String.class, "reply_sum", false, "REPLY_SUM");
        /**
         * Properties with primitive types (int, long, boolean) map to NOT NULL columns and are
         * bound and read without a null check, while String and Long properties map to nullable
         * columns.
         */
        public final static Property is_vip = new Property(3, int.class, "is_vip", false, "IS_VIP");
        public final static Property directTrainString = new Property(4, String.class, "directTrainString", false, "DIRECT_TRAIN_STRING");
        public final static Property unsealBeanString = new Property(5, String.class, "unsealBeanString", false, "UNSEAL_BEAN_STRING");
        public final static Property chatLinesString = new Property(6, String.class, "chatLinesString", false, "CHAT_LINES_STRING");
        public final static Property chatRolesString = new Property(7, String.class, "chatRolesString", false, "CHAT_ROLES_STRING");
        /**
         * prev_chapter and next_chapter are plain long values, so every row carries a number in
         * both columns and never NULL.
         */
        public final static Property prev_chapter = new Property(8, long.class, "prev_chapter", false, "PREV_CHAPTER");
        public final static Property next_chapter = new Property(9, long.class, "next_chapter", false, "NEXT_CHAPTER");
        public final static Property left_seconds = new Property(10, String.class, "left_seconds", false, "LEFT_SECONDS");
        /**
         * Boolean properties such as this one are stored as INTEGER 1 or 0; bindValues and
         * readEntity do the conversion.
         */
        public final static Property is_zhongchou = new Property(11, boolean.class, "is_zhongchou", false, "IS_ZHONGCHOU");
        public final static Property unsealsInfoString = new Property(12, String.class, "unsealsInfoString", false, "UNSEALS_INFO_STRING");
        public final static Property short_content = new Property(13, String.class, "short_content", false, "SHORT_CONTENT");
        public final static Property isSubscribe = new Property(14, boolean.class, "isSubscribe", false, "IS_SUBSCRIBE");
        public final static Property subscribeType = new Property(15, int.class, "subscribeType", false, "SUBSCRIBE_TYPE");
        public final static Property is_auto_buy = new Property(16, int.class, "is_auto_buy", false, "IS_AUTO_BUY");
        public final static Property is_member = new Property(17, boolean.class, "is_member", false, "IS_MEMBER");
        public final static Property my_account = new Property(18, int.class, "my_account", false, "MY_ACCOUNT");
        public final static Property chapter_price = new Property(19, int.class, "chapter_price", false, "CHAPTER_PRICE");
        public final static Property old_chapter_price = new Property(20, int.class, "old_chapter_price", false, "OLD_CHAPTER_PRICE");
        public final static Property member_chapter_price = new Property(21, int.class, "member_chapter_price", false, "MEMBER_CHAPTER_PRICE");
        public final static Property old_price = new Property(22, int.class, "old_price", false, "OLD_PRICE");
        public final static Property price = new Property(23, int.class, "price", false, "PRICE");
        public final static Property member_price = new Property(24, int.class, "member_price", false, "MEMBER_PRICE");
        public final static Property left_total_price = new Property(25, int.class, "left_total_price", false, "LEFT_TOTAL_PRICE");
        public final static Property left_old_total_price = new Property(26, int.class, "left_old_total_price", false, "LEFT_OLD_TOTAL_PRICE");
        public final static Property member_left_total_price = new Property(27, int.class, "member_left_total_price", false, "MEMBER_LEFT_TOTAL_PRICE");
    }


    /**
     * Used when the DAO is built without a session.
     */
    public ChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class along with the table configuration.
     */
    public ChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, with "_id" first (ordinal 0) and
        // MEMBER_LEFT_TOTAL_PRICE last (ordinal 27), because readEntity reads by position. INTEGER
        // PRIMARY KEY makes "_id" the table's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: chapter
                "\"V_CHAPTER\" TEXT," + // 1: v_chapter
                "\"REPLY_SUM\" TEXT," + // 2: reply_sum
                "\"IS_VIP\" INTEGER NOT NULL ," + // 3: is_vip
                "\"DIRECT_TRAIN_STRING\" TEXT," + // 4: directTrainString
                "\"UNSEAL_BEAN_STRING\" TEXT," + // 5: unsealBeanString
                "\"CHAT_LINES_STRING\" TEXT," + // 6: chatLinesString
                "\"CHAT_ROLES_STRING\" TEXT," + // 7: chatRolesString
                "\"PREV_CHAPTER\" INTEGER NOT NULL ," + // 8: prev_chapter
                "\"NEXT_CHAPTER\" INTEGER NOT NULL ," + // 9: next_chapter
                "\"LEFT_SECONDS\" TEXT," + // 10: left_seconds
                "\"IS_ZHONGCHOU\" INTEGER NOT NULL ," + // 11: is_zhongchou
                "\"UNSEALS_INFO_STRING\" TEXT," + // 12: unsealsInfoString
                "\"SHORT_CONTENT\" TEXT," + // 13: short_content
                "\"IS_SUBSCRIBE\" INTEGER NOT NULL ," + // 14: isSubscribe
                "\"SUBSCRIBE_TYPE\" INTEGER NOT NULL ," + // 15: subscribeType
                "\"IS_AUTO_BUY\" INTEGER NOT NULL ," + // 16: is_auto_buy
                "\"IS_MEMBER\" INTEGER NOT NULL ," + // 17: is_member
                "\"MY_ACCOUNT\" INTEGER NOT NULL ," + // 18: my_account
                "\"CHAPTER_PRICE\" INTEGER NOT NULL ," + // 19: chapter_price
                "\"OLD_CHAPTER_PRICE\" INTEGER NOT NULL ," + // 20: old_chapter_price
                "\"MEMBER_CHAPTER_PRICE\" INTEGER NOT NULL ," + // 21: member_chapter_price
                "\"OLD_PRICE\" INTEGER NOT NULL ," + // 22: old_price
                "\"PRICE\" INTEGER NOT NULL ," + // 23: price
                "\"MEMBER_PRICE\" INTEGER NOT NULL ," + // 24: member_price
                "\"LEFT_TOTAL_PRICE\" INTEGER NOT NULL ," + // 25: left_total_price
                "\"LEFT_OLD_TOTAL_PRICE\" INTEGER NOT NULL ," + // 26: left_old_total_price
                "\"MEMBER_LEFT_TOTAL_PRICE\" INTEGER NOT NULL );"); // 27: member_left_total_price
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent is an SQL error from execSQL; with
        // true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterBean entity) {
        // Clears earlier bindings first: null fields below are skipped rather than bound, so
        // without this a statement reused for another entity would keep that entity's value in a
        // skipped slot instead of NULL.
        stmt.clearBindings();
 
        // Bind slots are 1-based, one more than the Property ordinal, so chapter (ordinal 0) goes
        // to slot 1. A null key leaves slot 1 NULL, and an insert then gets a new row id from
        // SQLite.
        Long chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindLong(1, chapter);
        }
 
        String v_chapter = entity.getV_chapter();
        if (v_chapter != null) {
            stmt.bindString(2, v_chapter);
        }
 
        String reply_sum = entity.getReply_sum();
        if (reply_sum != null) {
            stmt.bindString(3, reply_sum);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getIs_vip());
 
        String directTrainString = entity.getDirectTrainString();
        if (directTrainString != null) {
            stmt.bindString(5, directTrainString);
        }
 
        String unsealBeanString = entity.getUnsealBeanString();
        if (unsealBeanString != null) {
            stmt.bindString(6, unsealBeanString);
        }
 
        String chatLinesString = entity.getChatLinesString();
        if (chatLinesString != null) {
            stmt.bindString(7, chatLinesString);
        }
 
        String chatRolesString = entity.getChatRolesString();
        if (chatRolesString != null) {
            stmt.bindString(8, chatRolesString);
        }
        stmt.bindLong(9, entity.getPrev_chapter());
        stmt.bindLong(10, entity.getNext_chapter());
 
        String left_seconds = entity.getLeft_seconds();
        if (left_seconds != null) {
            stmt.bindString(11, left_seconds);
        }
        // Booleans become 1 or 0; for example, true binds 1L to slot 12, which is ordinal 11,
        // IS_ZHONGCHOU.
        stmt.bindLong(12, entity.getIs_zhongchou() ? 1L: 0L);
 
        String unsealsInfoString = entity.getUnsealsInfoString();
        if (unsealsInfoString != null) {
            stmt.bindString(13, unsealsInfoString);
        }
 
        String short_content = entity.getShort_content();
        if (short_content != null) {
            stmt.bindString(14, short_content);
        }
        stmt.bindLong(15, entity.getIsSubscribe() ? 1L: 0L);
        stmt.bindLong(16, entity.getSubscribeType());
        stmt.bindLong(17, entity.getIs_auto_buy());
        stmt.bindLong(18, entity.getIs_member() ? 1L: 0L);
        stmt.bindLong(19, entity.getMy_account());
        stmt.bindLong(20, entity.getChapter_price());
        stmt.bindLong(21, entity.getOld_chapter_price());
        stmt.bindLong(22, entity.getMember_chapter_price());
        stmt.bindLong(23, entity.getOld_price());
        stmt.bindLong(24, entity.getPrice());
        stmt.bindLong(25, entity.getMember_price());
        stmt.bindLong(26, entity.getLeft_total_price());
        stmt.bindLong(27, entity.getLeft_old_total_price());
        // Slot 28 is the last one, for ordinal 27; the statement must hold 28 placeholders in this
        // same column order.
        stmt.bindLong(28, entity.getMember_left_total_price());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on the Android framework
     * statement type. The two must stay identical slot for slot, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterBean entity) {
        stmt.clearBindings();
 
        Long chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindLong(1, chapter);
        }
 
        String v_chapter = entity.getV_chapter();
        if (v_chapter != null) {
            stmt.bindString(2, v_chapter);
        }
 
        String reply_sum = entity.getReply_sum();
        if (reply_sum != null) {
            stmt.bindString(3, reply_sum);
        }
        stmt.bindLong(4, entity.getIs_vip());
 
        String directTrainString = entity.getDirectTrainString();
        if (directTrainString != null) {
            stmt.bindString(5, directTrainString);
        }
 
        String unsealBeanString = entity.getUnsealBeanString();
        if (unsealBeanString != null) {
            stmt.bindString(6, unsealBeanString);
        }
 
        String chatLinesString = entity.getChatLinesString();
        if (chatLinesString != null) {
            stmt.bindString(7, chatLinesString);
        }
 
        String chatRolesString = entity.getChatRolesString();
        if (chatRolesString != null) {
            stmt.bindString(8, chatRolesString);
        }
        stmt.bindLong(9, entity.getPrev_chapter());
        stmt.bindLong(10, entity.getNext_chapter());
 
        String left_seconds = entity.getLeft_seconds();
        if (left_seconds != null) {
            stmt.bindString(11, left_seconds);
        }
        stmt.bindLong(12, entity.getIs_zhongchou() ? 1L: 0L);
 
        String unsealsInfoString = entity.getUnsealsInfoString();
        if (unsealsInfoString != null) {
            stmt.bindString(13, unsealsInfoString);
        }
 
        String short_content = entity.getShort_content();
        if (short_content != null) {
            stmt.bindString(14, short_content);
        }
        stmt.bindLong(15, entity.getIsSubscribe() ? 1L: 0L);
        stmt.bindLong(16, entity.getSubscribeType());
        stmt.bindLong(17, entity.getIs_auto_buy());
        stmt.bindLong(18, entity.getIs_member() ? 1L: 0L);
        stmt.bindLong(19, entity.getMy_account());
        stmt.bindLong(20, entity.getChapter_price());
        stmt.bindLong(21, entity.getOld_chapter_price());
        stmt.bindLong(22, entity.getMember_chapter_price());
        stmt.bindLong(23, entity.getOld_price());
        stmt.bindLong(24, entity.getPrice());
        stmt.bindLong(25, entity.getMember_price());
        stmt.bindLong(26, entity.getLeft_total_price());
        stmt.bindLong(27, entity.getLeft_old_total_price());
        stmt.bindLong(28, entity.getMember_left_total_price());
    }

    @Override
    protected final Long updateKeyAfterInsert(ChapterBean entity, long rowId) {
        // rowId is the row id SQLite used for the new row. Since "_id" is INTEGER PRIMARY KEY, it
        // equals the stored key, so the entity holds its key after insert even if chapter was null
        // before.
        entity.setChapter(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChapterBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getChapter();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterBean entity) {
        // A null key means the entity has not yet been stored with an id.
        return entity.getChapter() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ChapterBean instances can be changed in place,
        // which the setter-based readEntity overload supports.
        return true;
    }
    
    @Override
    public ChapterBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the first CHAPTER_BEAN column, so these columns can sit
        // after others in a wider result; each field is read at offset plus its ordinal. Nullable
        // columns are checked with isNull, so a NULL key gives null rather than the primitive from
        // getLong. Booleans are read with getShort and compared with 0, so any nonzero stored
        // value reads as true: 1 gives true and 0 gives false.
        ChapterBean entity = new ChapterBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // chapter
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // v_chapter
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reply_sum
            cursor.getInt(offset + 3), // is_vip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // directTrainString
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unsealBeanString
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chatLinesString
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chatRolesString
            cursor.getLong(offset + 8), // prev_chapter
            cursor.getLong(offset + 9), // next_chapter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // left_seconds
            cursor.getShort(offset + 11) != 0, // is_zhongchou
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unsealsInfoString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // short_content
            cursor.getShort(offset + 14) != 0, // isSubscribe
            cursor.getInt(offset + 15), // subscribeType
            cursor.getInt(offset + 16), // is_auto_buy
            cursor.getShort(offset + 17) != 0, // is_member
            cursor.getInt(offset + 18), // my_account
            cursor.getInt(offset + 19), // chapter_price
            cursor.getInt(offset + 20), // old_chapter_price
            cursor.getInt(offset + 21), // member_chapter_price
            cursor.getInt(offset + 22), // old_price
            cursor.getInt(offset + 23), // price
            cursor.getInt(offset + 24), // member_price
            cursor.getInt(offset + 25), // left_total_price
            cursor.getInt(offset + 26), // left_old_total_price
            cursor.getInt(offset + 27) // member_left_total_price
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, in the same order and with
        // the same null rules as the constructor-based readEntity; the two must be changed
        // together.
        entity.setChapter(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setV_chapter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReply_sum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_vip(cursor.getInt(offset + 3));
        entity.setDirectTrainString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnsealBeanString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatLinesString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatRolesString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrev_chapter(cursor.getLong(offset + 8));
        entity.setNext_chapter(cursor.getLong(offset + 9));
        entity.setLeft_seconds(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Nonzero means true, mirroring the 1 or 0 written by bindValues.
        entity.setIs_zhongchou(cursor.getShort(offset + 11) != 0);
        entity.setUnsealsInfoString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShort_content(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsSubscribe(cursor.getShort(offset + 14) != 0);
        entity.setSubscribeType(cursor.getInt(offset + 15));
        entity.setIs_auto_buy(cursor.getInt(offset + 16));
        entity.setIs_member(cursor.getShort(offset + 17) != 0);
        entity.setMy_account(cursor.getInt(offset + 18));
        entity.setChapter_price(cursor.getInt(offset + 19));
        entity.setOld_chapter_price(cursor.getInt(offset + 20));
        entity.setMember_chapter_price(cursor.getInt(offset + 21));
        entity.setOld_price(cursor.getInt(offset + 22));
        entity.setPrice(cursor.getInt(offset + 23));
        entity.setMember_price(cursor.getInt(offset + 24));
        entity.setLeft_total_price(cursor.getInt(offset + 25));
        entity.setLeft_old_total_price(cursor.getInt(offset + 26));
        entity.setMember_left_total_price(cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0 because chapter is the first column; a NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
