package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MENSTRUAL_OVIPOSIT".
*/
public class MenstrualOvipositDao extends AbstractDao<MenstrualOviposit, String> {

    public static final String TABLENAME = "MENSTRUAL_OVIPOSIT";

    /**
     * Properties of entity MenstrualOviposit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property OvipositKey = new Property(0, String.class, "ovipositKey", true, "OVIPOSIT_KEY");
    };


    public MenstrualOvipositDao(DaoConfig config) {
        super(config);
    }
    
    public MenstrualOvipositDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MENSTRUAL_OVIPOSIT\" (" + //
                "\"OVIPOSIT_KEY\" TEXT PRIMARY KEY NOT NULL );"); // 0: ovipositKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENSTRUAL_OVIPOSIT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MenstrualOviposit entity) {
        stmt.clearBindings();
 
        String ovipositKey = entity.getOvipositKey();
        if (ovipositKey != null) {
            stmt.bindString(1, ovipositKey);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MenstrualOviposit readEntity(Cursor cursor, int offset) {
        MenstrualOviposit entity = new MenstrualOviposit( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // ovipositKey
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MenstrualOviposit entity, int offset) {
        entity.setOvipositKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MenstrualOviposit entity, long rowId) {
        return entity.getOvipositKey();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MenstrualOviposit entity) {
        if(entity != null) {
            return entity.getOvipositKey();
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
