package com.minovio.health.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.velraria.bean.DataBean;

/** The date, pregnancy-week and stored-state rules that the pregnancy screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void dueDateIsTwoHundredSeventyNineDaysAfterTheLastPeriod() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String edc = CommonUtil.caulatePregTime(format.parse("2026年01月01日"));
        assertEquals("2026年10月07日", edc);
        assertEquals("2026年01月01日", CommonUtil.curMenstruation(format.parse(edc)));
    }

    @Test
    public void gestationComesFromThePreferencesAndCountsOnlyWhilePregnant() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigCache.clearCache();
        SharedPrefUtils.putValue(context, "gestation", "12+3");
        assertEquals(87, CommonUtil.getUserGestationDayNum());
        assertEquals(13, CommonUtil.getmUserGestation());

        assertEquals(0, CommonUtil.getUserGestation());
        SharedPrefUtils.putValue(context, "key_babe_state", "1");
        assertEquals(12, CommonUtil.getUserGestation());
        ConfigCache.putObject("key_babe_state", "2");
        assertEquals("the cached state comes before the stored one", 0, CommonUtil.getUserGestation());
        ConfigCache.clearCache();
        assertEquals(12, CommonUtil.getUserGestation());
    }

    @Test
    public void preferencesKeepEachValueWithItsTypeAndObjectsAsJson() {
        Context context = RuntimeEnvironment.getApplication();
        SpHelper.putInt("count", 5);
        assertEquals(5L, SpHelper.getLong2(context, "count", 0L));
        SpHelper.putBoolean(context, "flag", true);
        assertEquals(true, SpHelper.getBoolean2(context, "flag", false));

        LoginResultInfo info = new LoginResultInfo();
        info.setMobile("13800000000");
        SpHelper.putObject(context, "login_info", info);
        assertEquals("13800000000", SpHelper.getObject(context, "login_info", LoginResultInfo.class).getMobile());
        SharedPrefUtils.putObject(context, "login_info", null);
        assertNull(SpHelper.getObject(context, "login_info", LoginResultInfo.class));
    }

    @Test
    public void minutesBetweenTwoClockTimesWrapPastMidnightAndStopAtAnHour() {
        assertEquals(20, CommonUtil.DifferBetween("23:50", "00:10"));
        assertEquals(60, CommonUtil.DifferBetween("08:00", "10:00"));
        assertEquals(0, CommonUtil.DifferBetween("8", "10:00"));
    }

    @Test
    public void oneOldRecordIsFollowedByOnePlaceholderForEachDay() {
        String today = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
        DataBean record = new DataBean();
        record.setDateFormat(DateFormatTool.advancedDayToDatestr(today, "yyyy-MM-dd", "yyyy-MM-dd", -4));
        record.setGestation("12,3");
        List<DataBean> list = new ArrayList<>();
        list.add(record);
        list = CommonUtil.fillData(list, RuntimeEnvironment.getApplication());
        assertEquals(4, list.size());
        for (int j = 1; j < 4; j++) {
            assertEquals(DateFormatTool.advancedDayToDatestr(today, "yyyy-MM-dd", "yyyy-MM-dd", j - 4), list.get(j).getDateFormat());
            assertEquals("12," + (3 + j), list.get(j).getGestation());
        }
    }
}
