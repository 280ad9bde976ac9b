package com.minovio.health.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minovio.health.MinoVioApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blood-sugar reminders' table, through the greenDAO session the application opens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTableDaoTest {

    @Test
    public void reminderIsStoredUpdatedAndDeleted() {
        noticeTableDao dao = MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao();
        noticeTable notice = new noticeTable(null, "2024-06-15", "f1", 1, 0, 1, 0);
        dao.insert(notice);

        notice.setNotice2(1);
        dao.update(notice);
        List<noticeTable> stored = dao.loadAll();
        assertEquals(1, stored.size());
        assertEquals("2024-06-15", stored.get(0).getDaytime());
        assertEquals(Integer.valueOf(1), stored.get(0).getNotice2());

        dao.delete(stored.get(0));
        assertTrue(dao.loadAll().isEmpty());
    }
}
