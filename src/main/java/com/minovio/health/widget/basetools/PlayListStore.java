package com.minovio.health.widget.basetools;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.db.PlayLists;
import com.minovio.health.db.PlayListsDao;

/** The music player's default play list in the database (read as PlayListStore.Companion). */
public class PlayListStore {
    public static final Companion Companion = new Companion();

    public static class Companion {
        /** The default play list, or null before the player made one. */
        public PlayLists getCurrentPlayList() {
            return MinoVioApplication.getInstance().getDaoSession().getPlayListsDao().queryBuilder()
                    .where(PlayListsDao.Properties.IsDefalut.eq(true)).limit(1).unique();
        }

        /** Whether the piece at webAddr is in the default play list. */
        public boolean isInPlayList(String webAddr) {
            PlayLists list = getCurrentPlayList();
            if (list == null || webAddr == null) {
                return false;
            }
            return MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao().queryBuilder()
                    .where(PlayListItemDao.Properties.ListID.eq(list.getListID()),
                            PlayListItemDao.Properties.WebAddr.eq(webAddr)).count() > 0;
        }
    }
}
