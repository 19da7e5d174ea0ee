/*
 * Maps AuthCodeBean objects to the AUTH_CODE_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the table, bindValues copies an entity into an insert or update statement,
 * readKey and readEntity turn cursor columns back into values and objects, and
 * updateKeyAfterInsert stores the new row id in the entity. All of these share one column layout:
 * id is cursor column 0 and statement parameter 1, and authCode is column 1 and parameter 2.
 */
package com.zentadex.quatetix.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentadex.quatetix.model.bean.AuthCodeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUTH_CODE_BEAN".
*/
public class AuthCodeBeanDao extends AbstractDao<AuthCodeBean, Long> {

    public static final String TABLENAME = "AUTH_CODE_BEAN";

    /**
     * Properties of entity AuthCodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The true argument marks id as the primary key; its column is _id, the name Android
         * cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuthCode = new Property(1, String.class, "authCode", false, "AUTH_CODE");
    }


    public AuthCodeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass the config to AbstractDao; this one also hands over the owning
     * DaoSession.
     */
    public AuthCodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias for SQLite's rowid, so inserting a row with no id
        // gets the next row number.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_CODE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUTH_CODE\" TEXT);"); // 1: authCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_CODE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthCodeBean entity) {
        // Statements are reused, so old values must be cleared first; otherwise a null field would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL is inserted and SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(2, authCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for Android's own statement type; keep
     * the two in the same parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthCodeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(2, authCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; it is greater than 0 when
        // other columns come before them in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AuthCodeBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL cell becomes a null field instead of
        // 0 or an empty value.
        AuthCodeBean entity = new AuthCodeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // authCode
        );
        return entity;
    }
     
    /**
     * Fills an existing instance instead of creating one, so the caller's reference sees the
     * values stored in the database.
     */
    @Override
    public void readEntity(Cursor cursor, AuthCodeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AuthCodeBean entity, long rowId) {
        // Writes the row id SQLite just assigned back into the entity, so later updates and
        // deletes can find the row; for example, a first insert into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AuthCodeBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthCodeBean entity) {
        // Unlike getKey, this calls getId without checking the entity for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table in place.
        return true;
    }
    
}
