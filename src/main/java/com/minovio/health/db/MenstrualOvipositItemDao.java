package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MENSTRUAL_OVIPOSIT_ITEM".
*/
public class MenstrualOvipositItemDao extends AbstractDao<MenstrualOvipositItem, Long> {

    public static final String TABLENAME = "MENSTRUAL_OVIPOSIT_ITEM";

    /**
     * Properties of entity MenstrualOvipositItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OvipositKey = new Property(1, String.class, "ovipositKey", false, "OVIPOSIT_KEY");
        public final static Property OvipositItemValue = new Property(2, String.class, "ovipositItemValue", false, "OVIPOSIT_ITEM_VALUE");
    };


    public MenstrualOvipositItemDao(DaoConfig config) {
        super(config);
    }
    
    public MenstrualOvipositItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MENSTRUAL_OVIPOSIT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OVIPOSIT_KEY\" TEXT," + // 1: ovipositKey
                "\"OVIPOSIT_ITEM_VALUE\" TEXT);"); // 2: ovipositItemValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENSTRUAL_OVIPOSIT_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MenstrualOvipositItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ovipositKey = entity.getOvipositKey();
        if (ovipositKey != null) {
            stmt.bindString(2, ovipositKey);
        }
 
        String ovipositItemValue = entity.getOvipositItemValue();
        if (ovipositItemValue != null) {
            stmt.bindString(3, ovipositItemValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MenstrualOvipositItem readEntity(Cursor cursor, int offset) {
        MenstrualOvipositItem entity = new MenstrualOvipositItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ovipositKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ovipositItemValue
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MenstrualOvipositItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOvipositKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOvipositItemValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MenstrualOvipositItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MenstrualOvipositItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
