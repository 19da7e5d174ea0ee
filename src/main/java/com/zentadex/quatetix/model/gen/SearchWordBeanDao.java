/*
 * Stores SearchWordBean objects in a two-column table for greenDAO's AbstractDao, keyed by an
 * integer row id that SQLite can assign. Entities are bound into statements by the bindValues
 * overloads and read back from cursor rows at a given offset by readEntity and readKey. An entity
 * inserted with a null id leaves the key parameter NULL, so SQLite picks the next row id, and
 * updateKeyAfterInsert copies that id onto the entity. Later updates and deletes of the same
 * instance then reach the right row.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.SearchWordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_WORD_BEAN".
*/
public class SearchWordBeanDao extends AbstractDao<SearchWordBean, Long> {

    public static final String TABLENAME = "SEARCH_WORD_BEAN";

    /**
     * Properties of entity SearchWordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The key lives in the column "_id" and is boxed as Long, so it can be null before the
         * first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name "search_word" keeps the underscore spelling of the entity's
         * getSearch_word and setSearch_word accessors.
         */
        public final static Property SearchWord = new Property(1, String.class, "search_word", false, "SEARCH_WORD");
    }


    public SearchWordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchWordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the rowid of the table, so inserting NULL there makes
        // SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEARCH_WORD\" TEXT);"); // 1: search_word
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchWordBean entity) {
        // Clearing first makes any skipped null field bind as SQL NULL instead of keeping a value
        // left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The SEARCH_WORD column allows NULL, so a null word is simply left unbound.
        String search_word = entity.getSearch_word();
        if (search_word != null) {
            stmt.bindString(2, search_word);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchWordBean entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the two must
        // stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String search_word = entity.getSearch_word();
        if (search_word != null) {
            stmt.bindString(2, search_word);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset + 0; a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchWordBean readEntity(Cursor cursor, int offset) {
        // Argument order id, search_word must match SearchWordBean's constructor; with offset 2,
        // the id comes from column 2 and the word from column 3.
        SearchWordBean entity = new SearchWordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // search_word
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchWordBean entity, int offset) {
        // Overwrites the fields of an existing instance with the row's values, using the same
        // offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearch_word(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchWordBean entity, long rowId) {
        // For example, if the insert returns row id 42, the entity's id becomes 42 and 42 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchWordBean entity) {
        if(entity != null) {
            // A null entity gives a null key, while hasKey dereferences its argument without a
            // check.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchWordBean entity) {
        // A null id means the entity has not been stored yet, or was built without a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao write values back into existing instances, as updateKeyAfterInsert
        // and the three-argument readEntity do.
        return true;
    }
    
}
