package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PartientCardResultInfo;

import server.ApiServer;
import start.Launches;

/** Opens every screen of package activity whose name begins with C to G, signed in, with its callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class ScreensCGTest {

    private static final String PKG = "com.minovio.health.activity.";

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void screensOpen() throws Exception {
        Launches.signIn("13800000002");
        List<String> names = Launches.registered(name -> name.startsWith(PKG)
                && name.indexOf('.', PKG.length()) < 0 && "CDEFG".indexOf(name.charAt(PKG.length())) >= 0);
        Context app = RuntimeEnvironment.getApplication();
        String module = app.getString(R.string.moduleName);
        // The visit card the user picks in the card chooser before a hospital module opens.
        PartientCardResultInfo.CardInfo card = new PartientCardResultInfo.CardInfo();
        card.hospitalId = "101";
        card.cardNo = "0001";
        card.brid = "B0001";
        card.patientName = "张三";
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        extras.put(PKG + "CheckPaymentListActivity", i -> i.putExtra(module, "门诊缴费").putExtra("id", card));
        extras.put(PKG + "CheckTheReportActivity", i -> i.putExtra("hospitalId", "101").putExtra(module, "检查报告")
                .putExtra("text", card));
        extras.put(PKG + "DoctorFindByIcActivity", i -> i.putExtra(module, "门诊记录").putExtra("text", card));
        extras.put(PKG + "ConfirmMessageActivity", i -> i.putExtra("targetId", "1001").putExtra("targetType", "300")
                .putExtra("from", "3"));
        // The doctor's registration slot the user picked on the doctor's page.
        Consumer<Intent> slot = i -> i.putExtra("key_day_part", "am").putExtra("recordId", "1")
                .putExtra("sourceDate", "2027-01-05").putExtra("doctorId", "301").putExtra("doctorName", "王丽")
                .putExtra("avatarUrl", "").putExtra("office", "主任医师").putExtra("goodAt", "高危妊娠、产前检查")
                .putExtra("price", "50").putExtra("hospital_id", "101").putExtra("unitsName", "产科");
        extras.put(PKG + "GuaHaoOrderDetermineActivity", slot);
        extras.put(PKG + "GuaHaoOrderNotHuaXiDetermineActivity", slot);
        // The user's registration order (801) and glucose test order (802) of the stand-in's seed.
        extras.put(PKG + "GuaHaoOrderDetailsActivity", i -> i.putExtra("orderId", "801"));
        extras.put(PKG + "GuaHaoDetailActivity", i -> i.putExtra("orderId", "801"));
        extras.put(PKG + "DiabetesDetectionOrderDetailActivity", i -> i.putExtra("orderId", "802"));
        extras.put(PKG + "ConfinementInChildbirthActivity", i -> i.putExtra("ID", "1"));
        extras.put(PKG + "DoableDetailActivity", i -> i.putExtra("title_id", "散步").putExtra("enable_food_id", "901"));
        extras.put(PKG + "EatableDetailActivity", i -> i.putExtra("title_id", "牛奶").putExtra("enable_food_id", "911"));
        extras.put(PKG + "DoctorGuideAutoActivity", i -> i.putExtra("hospitalId", "101").putExtra("navigateId", "1"));
        extras.put(PKG + "GroupChatDetailActivity", i -> i.putExtra("title", "孕妈群"));
        extras.put(PKG + "GroupLetterSearchActivity", i -> i.putExtra(app.getString(R.string.keywords), "孕期")
                .putExtra(app.getString(R.string.my_name), "孕期").putExtra("isHotWord", true));
        extras.put(PKG + "GuaHaoSubscribeSuccessActivity", i -> i.putExtra("text", "{\"doctorName\":\"王丽\","
                + "\"guaHaoDate\":\"2027-01-05\",\"doctorHospitalName\":\"市妇幼保健院\",\"hospitalId\":\"101\"}"));
        Launches.openEach(names, extras);
    }
}
