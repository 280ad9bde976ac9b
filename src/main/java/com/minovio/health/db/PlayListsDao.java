/*
 * Maps PlayLists to the SQLite table PLAY_LISTS with greenDAO, keyed by listName. The four
 * columns, from ordinal 0 listID to 3 isDefalut, are shared by Properties, createTable, bindValues
 * and both readEntity methods, so they must change together. Because listName is the key, changing
 * it on an entity makes the DAO address a different row.
 */
package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAY_LISTS".
*/
public class PlayListsDao extends AbstractDao<PlayLists, String> {

    public static final String TABLENAME = "PLAY_LISTS";

    /**
     * Properties of entity PlayLists.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ListID = new Property(0, Long.class, "listID", false, "LIST_ID");
        /**
         * ListName is the only Property flagged as primary key; ListID is a plain column.
         */
        public final static Property ListName = new Property(1, String.class, "listName", true, "LIST_NAME");
        public final static Property ListPath = new Property(2, String.class, "listPath", false, "LIST_PATH");
        /**
         * Declared with boolean.class, a primitive, so the column is NOT NULL and is read without
         * an isNull check.
         */
        public final static Property IsDefalut = new Property(3, boolean.class, "isDefalut", false, "IS_DEFALUT");
    };


    public PlayListsDao(DaoConfig config) {
        super(config);
    }
    
    public PlayListsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LISTS\" (" + //
                "\"LIST_ID\" INTEGER," + // 0: listID
                "\"LIST_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 1: listName
                "\"LIST_PATH\" TEXT," + // 2: listPath
                "\"IS_DEFALUT\" INTEGER NOT NULL );"); // 3: isDefalut
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LISTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayLists entity) {
        // clearBindings sets every parameter to NULL first, so a null listID or listPath skipped
        // below is written as NULL.
        stmt.clearBindings();
 
        Long listID = entity.getListID();
        if (listID != null) {
            stmt.bindLong(1, listID);
        }
 
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
 
        String listPath = entity.getListPath();
        if (listPath != null) {
            stmt.bindString(3, listPath);
        }
        // Always bound, true as 1 and false as 0: the primitive has no null case and the column is
        // NOT NULL.
        stmt.bindLong(4, entity.getIsDefalut() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String getKey(PlayLists entity) {
        if(entity != null) {
            return entity.getListName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // offset + 1 is LIST_NAME, the key column.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
    
    /** @inheritdoc */
    @Override    
    public PlayLists readEntity(Cursor cursor, int offset) {
        // isDefalut is read as getShort != 0, so any non-zero stored value reads as true, not only
        // 1.
        PlayLists entity = new PlayLists( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // listID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listPath
            cursor.getShort(offset + 3) != 0 // isDefalut
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayLists entity, int offset) {
        entity.setListID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDefalut(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PlayLists entity, long rowId) {
        // The key is listName and not the SQLite rowId, so rowId goes unused.
        return entity.getListName();
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
