/*
 * Sets up the greenDAO schema for nine tables. Static helpers create or drop every table, the open
 * helper builds the schema on first open, and the master registers each DAO class so that
 * newSession can hand its config map to DaoSession. A new entity must be added to createAllTables,
 * dropAllTables, this constructor and DaoSession together, or the session cannot find its config.
 */
package com.minovio.health.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. Raising it makes Android call onUpgrade
     * for databases stored with a lower number, and in DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 5;

    /**
     * With ifNotExists false, creation fails if a table already exists. onCreate passes false
     * because it only runs on a brand-new database.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DownloadLogsDao.createTable(db, ifNotExists);
        DownloadFilesDao.createTable(db, ifNotExists);
        PlayListsDao.createTable(db, ifNotExists);
        PlayListItemDao.createTable(db, ifNotExists);
        MenstrualOvipositItemDao.createTable(db, ifNotExists);
        MenstrualOvipositDao.createTable(db, ifNotExists);
        TaiJianTableDao.createTable(db,ifNotExists);
        noticeTableDao.createTable(db,ifNotExists);
        fetalTableDao.createTable(db,ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DownloadLogsDao.dropTable(db, ifExists);
        DownloadFilesDao.dropTable(db, ifExists);
        PlayListsDao.dropTable(db, ifExists);
        PlayListItemDao.dropTable(db, ifExists);
        MenstrualOvipositItemDao.dropTable(db, ifExists);
        MenstrualOvipositDao.dropTable(db, ifExists);
        TaiJianTableDao.dropTable(db,ifExists);
        noticeTableDao.dropTable(db,ifExists);
        fetalTableDao.dropTable(db,ifExists);
    }

    /**
     * Left abstract because it supplies onCreate only, so subclasses must provide onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each DAO class registered here gets a config in daoConfigMap, which DaoSession looks up by
     * class. A class left out makes that lookup return null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DownloadLogsDao.class);
        registerDaoClass(DownloadFilesDao.class);
        registerDaoClass(PlayListsDao.class);
        registerDaoClass(PlayListItemDao.class);
        registerDaoClass(MenstrualOvipositItemDao.class);
        registerDaoClass(MenstrualOvipositDao.class);
        registerDaoClass(TaiJianTableDao.class);
        registerDaoClass(noticeTableDao.class);
        registerDaoClass(fetalTableDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
