/*
 * Maps PlayListItem to the SQLite table PLAY_LIST_ITEM through greenDAO's AbstractDao, using
 * webAddr as the String primary key. createTable and dropTable manage the schema. bindValues
 * writes an entity's fields into a prepared statement, and readKey and the two readEntity methods
 * read a cursor row back. All of them depend on one column order, from ordinal 0 listID to 13
 * type. Properties, the CREATE TABLE text, the bind indices and the cursor offsets must therefore
 * change together.
 */
package com.minovio.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAY_LIST_ITEM".
*/
public class PlayListItemDao extends AbstractDao<PlayListItem, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_LIST_ITEM";

    /**
     * Properties of entity PlayListItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the ordinal, Java type, field name, primary-key flag and column
         * name; query builders use these to name columns.
         */
        public final static Property ListID = new Property(0, Long.class, "listID", false, "LIST_ID");
        public final static Property ListName = new Property(1, String.class, "listName", false, "LIST_NAME");
        public final static Property PlayListItemUrl = new Property(2, String.class, "playListItemUrl", false, "PLAY_LIST_ITEM_URL");
        /**
         * The only Property with the primary-key flag; it pairs with getKey, readKey and
         * updateKeyAfterInsert, which all use webAddr.
         */
        public final static Property WebAddr = new Property(3, String.class, "webAddr", true, "WEB_ADDR");
        public final static Property ServerID = new Property(4, String.class, "serverID", false, "SERVER_ID");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileSize = new Property(6, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Duration = new Property(7, Long.class, "duration", false, "DURATION");
        public final static Property Hot = new Property(8, String.class, "hot", false, "HOT");
        public final static Property CategoryName = new Property(9, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Logo = new Property(10, String.class, "logo", false, "LOGO");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property AddTime = new Property(12, Long.class, "addTime", false, "ADD_TIME");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
    };


    public PlayListItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form links the DAO to its DaoSession; the config-only form above has no session.
     */
    public PlayListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WEB_ADDR is TEXT PRIMARY KEY NOT NULL, so a plain insert of a second row with the same
        // address is rejected and a row without an address can't be stored; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST_ITEM\" (" + //
                "\"LIST_ID\" INTEGER," + // 0: listID
                "\"LIST_NAME\" TEXT," + // 1: listName
                "\"PLAY_LIST_ITEM_URL\" TEXT," + // 2: playListItemUrl
                "\"WEB_ADDR\" TEXT PRIMARY KEY NOT NULL ," + // 3: webAddr
                "\"SERVER_ID\" TEXT," + // 4: serverID
                "\"FILE_PATH\" TEXT," + // 5: filePath
                "\"FILE_SIZE\" INTEGER," + // 6: fileSize
                "\"DURATION\" INTEGER," + // 7: duration
                "\"HOT\" TEXT," + // 8: hot
                "\"CATEGORY_NAME\" TEXT," + // 9: categoryName
                "\"LOGO\" TEXT," + // 10: logo
                "\"NAME\" TEXT," + // 11: name
                "\"ADD_TIME\" INTEGER," + // 12: addTime
                "\"TYPE\" TEXT);"); // 13: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayListItem entity) {
        // clearBindings resets every parameter to NULL first, so a field skipped below because it
        // is null is written as NULL and not as a value left from an earlier bind on the same
        // statement.
        stmt.clearBindings();
 
        Long listID = entity.getListID();
        if (listID != null) {
            // Parameter indices are 1-based, one more than the Property ordinal: listID is ordinal
            // 0 and parameter 1, type is ordinal 13 and parameter 14.
            stmt.bindLong(1, listID);
        }
 
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
 
        String playListItemUrl = entity.getPlayListItemUrl();
        if (playListItemUrl != null) {
            stmt.bindString(3, playListItemUrl);
        }
 
        String webAddr = entity.getWebAddr();
        if (webAddr != null) {
            // If webAddr is null it stays unbound, and the NOT NULL key constraint then rejects
            // the row.
            stmt.bindString(4, webAddr);
        }
 
        String serverID = entity.getServerID();
        if (serverID != null) {
            stmt.bindString(5, serverID);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }
 
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(9, hot);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(10, categoryName);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(11, logo);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(13, addTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(PlayListItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getWebAddr();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row: 0 for a plain query and
        // larger when they follow other columns. offset + 3 is WEB_ADDR, the key column.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }
    
    /** @inheritdoc */
    @Override    
    public PlayListItem readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column becomes a null field rather
        // than whatever getLong or getString return for NULL; for example, a missing duration
        // stays null instead of becoming a number.
        PlayListItem entity = new PlayListItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // listID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // playListItemUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // webAddr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serverID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filePath
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // fileSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hot
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // logo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // addTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayListItem entity, int offset) {
        // Refreshes an existing instance in place from the same column layout. Every field is
        // overwritten with the row's value, including webAddr, and NULL columns set the field to
        // null.
        entity.setListID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayListItemUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWebAddr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setHot(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PlayListItem entity, long rowId) {
        // The key is webAddr and not the SQLite rowId, so the entity's own webAddr is returned and
        // rowId goes unused.
        return entity.getWebAddr();
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity can be changed in place, as the
        // setter-based readEntity above does.
        return true;
    }
    
}
