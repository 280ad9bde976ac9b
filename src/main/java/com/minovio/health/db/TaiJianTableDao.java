package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TAI_JIAN_TABLE".
*/
public class TaiJianTableDao extends AbstractDao<TaiJianTable, Long> {

    public static final String TABLENAME = "TAI_JIAN_TABLE";

    /**
     * Properties of entity TaiJianTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jsonfilepath = new Property(1, String.class, "jsonfilepath", false, "JSONFILEPATH");
        public final static Property Audiofilepath = new Property(2, String.class, "audiofilepath", false, "AUDIOFILEPATH");
        public final static Property Uploadjsonfilepath = new Property(3, String.class, "uploadjsonfilepath", false, "UPLOADJSONFILEPATH");
        public final static Property IsUpload = new Property(4, Integer.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Contraction = new Property(5, String.class, "contraction", false, "CONTRACTION");
        public final static Property Fhr = new Property(6, String.class, "fhr", false, "FHR");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
    };


    public TaiJianTableDao(DaoConfig config) {
        super(config);
    }
    
    public TaiJianTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAI_JIAN_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSONFILEPATH\" TEXT," + // 1: jsonfilepath
                "\"AUDIOFILEPATH\" TEXT," + // 2: audiofilepath
                "\"UPLOADJSONFILEPATH\" TEXT," + // 3: uploadjsonfilepath
                "\"IS_UPLOAD\" INTEGER," + // 4: isUpload
                "\"CONTRACTION\" TEXT," + // 5: contraction
                "\"FHR\" TEXT," + // 6: fhr
                "\"DURATION\" TEXT);"); // 7: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAI_JIAN_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TaiJianTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jsonfilepath = entity.getJsonfilepath();
        if (jsonfilepath != null) {
            stmt.bindString(2, jsonfilepath);
        }
 
        String audiofilepath = entity.getAudiofilepath();
        if (audiofilepath != null) {
            stmt.bindString(3, audiofilepath);
        }
 
        String uploadjsonfilepath = entity.getUploadjsonfilepath();
        if (uploadjsonfilepath != null) {
            stmt.bindString(4, uploadjsonfilepath);
        }
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(5, isUpload);
        }
 
        String contraction = entity.getContraction();
        if (contraction != null) {
            stmt.bindString(6, contraction);
        }
 
        String fhr = entity.getFhr();
        if (fhr != null) {
            stmt.bindString(7, fhr);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(8, duration);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaiJianTable readEntity(Cursor cursor, int offset) {
        TaiJianTable entity = new TaiJianTable();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaiJianTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonfilepath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudiofilepath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadjsonfilepath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsUpload(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setContraction(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFhr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TaiJianTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TaiJianTable entity) {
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
