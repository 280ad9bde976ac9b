package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTICE_TABLE".
*/
public class noticeTableDao extends AbstractDao<noticeTable, Long> {

    public static final String TABLENAME = "NOTICE_TABLE";

    /**
     * Properties of entity noticeTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Daytime = new Property(1, String.class, "daytime", false, "DAYTIME");
        public final static Property Fhrid = new Property(2, String.class, "fhrid", false, "FHRID");
        public final static Property Notice1 = new Property(3, int.class, "notice1", false, "NOTICE1");
        public final static Property Notice2 = new Property(4, int.class, "notice2", false, "NOTICE2");
        public final static Property Notice3 = new Property(5, int.class, "notice3", false, "NOTICE3");
        public final static Property Notice4 = new Property(6, int.class, "notice4", false, "NOTICE4");
    };


    public noticeTableDao(DaoConfig config) {
        super(config);
    }
    
    public noticeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAYTIME\" TEXT," + // 1: daytime
                "\"FHRID\" TEXT," + // 2: fhrid
                "\"NOTICE1\" INTEGER NOT NULL," + // 3: notice1
                "\"NOTICE2\" INTEGER NOT NULL," + // 4: notice2
                "\"NOTICE3\" INTEGER NOT NULL," + // 5: notice3
                "\"NOTICE4\" INTEGER NOT NULL);"); // 6: notice4
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, noticeTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String daytime = entity.getDaytime();
        if (daytime != null) {
            stmt.bindString(2, daytime);
        }
 
        String fhrid = entity.getFhrid();
        if (fhrid != null) {
            stmt.bindString(3, fhrid);
        }
        stmt.bindLong(4, entity.getNotice1());
        stmt.bindLong(5, entity.getNotice2());
        stmt.bindLong(6, entity.getNotice3());
        stmt.bindLong(7, entity.getNotice4());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public noticeTable readEntity(Cursor cursor, int offset) {
        noticeTable entity = new noticeTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // daytime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fhrid
            cursor.getInt(offset + 3), // notice1
            cursor.getInt(offset + 4), // notice2
            cursor.getInt(offset + 5), // notice3
            cursor.getInt(offset + 6) // notice4
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, noticeTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDaytime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFhrid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotice1(cursor.getInt(offset + 3));
        entity.setNotice2(cursor.getInt(offset + 4));
        entity.setNotice3(cursor.getInt(offset + 5));
        entity.setNotice4(cursor.getInt(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(noticeTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(noticeTable entity) {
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
