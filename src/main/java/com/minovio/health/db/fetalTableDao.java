package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FETAL_TABLE".
*/
public class fetalTableDao extends AbstractDao<fetalTable, Long> {

    public static final String TABLENAME = "FETAL_TABLE";

    /**
     * Properties of entity fetalTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Daytime = new Property(1, String.class, "daytime", false, "DAYTIME");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Recodetime = new Property(3, long.class, "recodetime", false, "RECODETIME");
        public final static Property Recodefetaltimes = new Property(4, int.class, "recodefetaltimes", false, "RECODEFETALTIMES");
        public final static Property Recodeclicktimes = new Property(5, int.class, "recodeclicktimes", false, "RECODECLICKTIMES");
        public final static Property Fetaldetail = new Property(6, String.class, "fetaldetail", false, "FETALDETAIL");
        public final static Property Isupload = new Property(7, int.class, "isupload", false, "ISUPLOAD");
        public final static Property Timetype = new Property(8, String.class, "timetype", false, "TIMETYPE");
        public final static Property Fhrid = new Property(9, String.class, "fhrid", false, "FHRID");
    };


    public fetalTableDao(DaoConfig config) {
        super(config);
    }
    
    public fetalTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FETAL_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAYTIME\" TEXT," + // 1: daytime
                "\"USERNAME\" TEXT," + // 2: username
                "\"RECODETIME\" INTEGER NOT NULL," + // 3: recodetime
                "\"RECODEFETALTIMES\" INTEGER NOT NULL," + // 4: recodefetaltimes
                "\"RECODECLICKTIMES\" INTEGER NOT NULL," + // 5: recodeclicktimes
                "\"FETALDETAIL\" TEXT," + // 6: fetaldetail
                "\"ISUPLOAD\" INTEGER NOT NULL," + // 7: isupload
                "\"TIMETYPE\" TEXT," + // 8: timetype
                "\"FHRID\" TEXT);"); // 9: fhrid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FETAL_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, fetalTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String daytime = entity.getDaytime();
        if (daytime != null) {
            stmt.bindString(2, daytime);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        stmt.bindLong(4, entity.getRecodetime());
        stmt.bindLong(5, entity.getRecodefetaltimes());
        stmt.bindLong(6, entity.getRecodeclicktimes());
 
        String fetaldetail = entity.getFetaldetail();
        if (fetaldetail != null) {
            stmt.bindString(7, fetaldetail);
        }
        stmt.bindLong(8, entity.getIsupload());
 
        String timetype = entity.getTimetype();
        if (timetype != null) {
            stmt.bindString(9, timetype);
        }
 
        String fhrid = entity.getFhrid();
        if (fhrid != null) {
            stmt.bindString(10, fhrid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public fetalTable readEntity(Cursor cursor, int offset) {
        fetalTable entity = new fetalTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // daytime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.getLong(offset + 3), // recodetime
            cursor.getInt(offset + 4), // recodefetaltimes
            cursor.getInt(offset + 5), // recodeclicktimes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fetaldetail
            cursor.getInt(offset + 7), // isupload
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // timetype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fhrid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, fetalTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDaytime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecodetime(cursor.getLong(offset + 3));
        entity.setRecodefetaltimes(cursor.getInt(offset + 4));
        entity.setRecodeclicktimes(cursor.getInt(offset + 5));
        entity.setFetaldetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsupload(cursor.getInt(offset + 7));
        entity.setTimetype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFhrid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(fetalTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(fetalTable entity) {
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
