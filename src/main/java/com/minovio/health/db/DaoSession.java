/*
 * Per-session holder of the nine greenDAO DAOs over one database. The constructor clones each
 * DAO's config from the master's map and gives each clone its own identity scope of the requested
 * type. It then builds each DAO on its config and registers it against its entity class so the
 * generic session methods can route entities. clear empties those identity caches, and the getters
 * hand out the DAOs.
 */
package com.minovio.health.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Configs are cloned per session so that each session's identity scope stays separate from
     * other sessions built from the same master map.
     */
    private final DaoConfig downloadLogsDaoConfig;
    private final DaoConfig downloadFilesDaoConfig;
    private final DaoConfig playListsDaoConfig;
    private final DaoConfig playListItemDaoConfig;
    private final DaoConfig menstrualOvipositItemDaoConfig;
    private final DaoConfig menstrualOvipositDaoConfig;
    private final DaoConfig taiJianTableDaoConfig;
    private final DaoConfig noticeTableDaoConfig;
    private final DaoConfig fetalTableDaoConfig;
    private final DownloadLogsDao downloadLogsDao;
    private final DownloadFilesDao downloadFilesDao;
    private final PlayListsDao playListsDao;
    private final PlayListItemDao playListItemDao;
    private final MenstrualOvipositItemDao menstrualOvipositItemDao;
    private final MenstrualOvipositDao menstrualOvipositDao;
    private final TaiJianTableDao taiJianTableDao;
    private final noticeTableDao  noticeTableDao;

    private final fetalTableDao fetalTableDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master never registered, and clone then throws
        // NullPointerException. The master and this constructor must therefore list the same
        // classes.
        downloadLogsDaoConfig = daoConfigMap.get(DownloadLogsDao.class).clone();
        // The scope must be set before the DAOs are built below, because each DAO takes its
        // identity scope from its config when constructed.
        downloadLogsDaoConfig.initIdentityScope(type);

        downloadFilesDaoConfig = daoConfigMap.get(DownloadFilesDao.class).clone();
        downloadFilesDaoConfig.initIdentityScope(type);

        playListsDaoConfig = daoConfigMap.get(PlayListsDao.class).clone();
        playListsDaoConfig.initIdentityScope(type);

        playListItemDaoConfig = daoConfigMap.get(PlayListItemDao.class).clone();
        playListItemDaoConfig.initIdentityScope(type);

        menstrualOvipositItemDaoConfig = daoConfigMap.get(MenstrualOvipositItemDao.class).clone();
        menstrualOvipositItemDaoConfig.initIdentityScope(type);

        menstrualOvipositDaoConfig = daoConfigMap.get(MenstrualOvipositDao.class).clone();
        menstrualOvipositDaoConfig.initIdentityScope(type);

        taiJianTableDaoConfig=daoConfigMap.get(TaiJianTableDao.class).clone();
        taiJianTableDaoConfig.initIdentityScope(type);

        noticeTableDaoConfig=daoConfigMap.get(noticeTableDao.class).clone();
        noticeTableDaoConfig.initIdentityScope(type);

        fetalTableDaoConfig = daoConfigMap.get(fetalTableDao.class).clone();
        fetalTableDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session as
        // its owner.
        downloadLogsDao = new DownloadLogsDao(downloadLogsDaoConfig, this);
        downloadFilesDao = new DownloadFilesDao(downloadFilesDaoConfig, this);
        playListsDao = new PlayListsDao(playListsDaoConfig, this);
        playListItemDao = new PlayListItemDao(playListItemDaoConfig, this);
        menstrualOvipositItemDao = new MenstrualOvipositItemDao(menstrualOvipositItemDaoConfig, this);
        menstrualOvipositDao = new MenstrualOvipositDao(menstrualOvipositDaoConfig, this);
        taiJianTableDao=new TaiJianTableDao(taiJianTableDaoConfig,this);
        noticeTableDao=new noticeTableDao(noticeTableDaoConfig,this);
        fetalTableDao = new fetalTableDao(fetalTableDaoConfig, this);

        // Registration maps each entity class to its DAO, so session calls such as insert(entity)
        // find the right DAO. An entity class left unregistered fails in those calls.
        registerDao(DownloadLogs.class, downloadLogsDao);
        registerDao(DownloadFiles.class, downloadFilesDao);
        registerDao(PlayLists.class, playListsDao);
        registerDao(PlayListItem.class, playListItemDao);
        registerDao(MenstrualOvipositItem.class, menstrualOvipositItemDao);
        registerDao(MenstrualOviposit.class, menstrualOvipositDao);
        registerDao(TaiJianTable.class,taiJianTableDao);
        registerDao(noticeTable.class,noticeTableDao);
        registerDao(fetalTable.class,fetalTableDao);
    }
    
    /**
     * Empties the cached entities of every DAO, so later loads read rows from the database instead
     * of returning objects held from before. The rows themselves are not touched.
     */
    public void clear() {
        downloadLogsDaoConfig.getIdentityScope().clear();
        downloadFilesDaoConfig.getIdentityScope().clear();
        playListsDaoConfig.getIdentityScope().clear();
        playListItemDaoConfig.getIdentityScope().clear();
        menstrualOvipositItemDaoConfig.getIdentityScope().clear();
        menstrualOvipositDaoConfig.getIdentityScope().clear();
        taiJianTableDaoConfig.getIdentityScope().clear();
        noticeTableDaoConfig.getIdentityScope().clear();
        fetalTableDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance for the life of the session.
     */
    public DownloadFilesDao getDownloadFilesDao() {
        return downloadFilesDao;
    }

    public DownloadLogsDao getDownloadLogsDao() {
        return downloadLogsDao;
    }

    public fetalTableDao getFetalTableDao() {
        return fetalTableDao;
    }

    public MenstrualOvipositDao getMenstrualOvipositDao() {
        return menstrualOvipositDao;
    }

    public MenstrualOvipositItemDao getMenstrualOvipositItemDao() {
        return menstrualOvipositItemDao;
    }

    public noticeTableDao getNoticeTableDao() {
        return noticeTableDao;
    }

    public PlayListItemDao getPlayListItemDao() {
        return playListItemDao;
    }

    public PlayListsDao getPlayListsDao() {
        return playListsDao;
    }

    public TaiJianTableDao getTaiJianTableDao() {
        return taiJianTableDao;
    }
}
