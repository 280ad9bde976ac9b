package com.minovio.health.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/** Opens every screen of com.minovio.health.activity whose name begins with A or B, signed in, with its callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class ScreensABTest {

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
        Launches.signIn("13800000001");
        List<String> names = Launches.registered(name -> name.startsWith(PKG)
                && name.indexOf('.', PKG.length()) < 0 && "AB".indexOf(name.charAt(PKG.length())) >= 0);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String token = CommonUtil.getLoginInfo().getToken();
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        // the splash's advert answer (SplashActivity), one advert with a picture
        Gson gson = new Gson();
        String adContent = gson.toJson(Map.of("title", "孕期课堂", "image",
                List.of(Map.of("webAddr", "/files/1/ad.png", "sort", "1", "attachmentId", "1"))));
        String adAnswer = gson.toJson(Map.of("status", "200", "data", List.of(Map.of("advertisementId", "1",
                "advertisementItem", Map.of("adName", "孕期课堂", "link", "", "type", "1", "content", adContent)))));
        extras.put(PKG + "ADActivity", i -> i.putExtra(string(R.string.advertisementStr), adAnswer));
        // the music category dialog's bundle (StoryFragment adds the type)
        extras.put(PKG + "ATCategoryDetilasListActivity", i -> i.putExtra(string(R.string.categoryId), "1")
                .putExtra(string(R.string.categoryTitle), "胎教故事").putExtra("type", "story"));
        // a circle's "write a letter" (GroupDetailActivity) and the home's "add letter" (HomeFragment_D)
        extras.put(PKG + "AddLetterActivity", i -> i.putExtra("text", "1").putExtra("token", token));
        extras.put(PKG + "AddLetterTwoActivity", i -> i.putExtra("text", "1").putExtra("token", token));
        extras.put(PKG + "AddLetterThreeActivity", i -> i.putExtra("token", token));
        // the card list's "add" (FunctionChooseSeeDoctorCardActivity) with a seed hospital
        extras.put(PKG + "AddSeeDoctorCardActivity", i -> i.putExtra("hospitalId", "101")
                .putExtra(AppConstants.keyHospitalName, "市妇幼保健院").putExtra("KEY_SET_DEFAULTED_CARD", true));
        // IntroduceMusicActivity: the music page
        extras.put(PKG + "AntenatalTrainingActivity", i -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("storyFlag", false);
            bundle.putInt(string(R.string.ATFragmentIndex), 0);
            i.putExtras(bundle);
        });
        extras.put(PKG + "AttendLectureListActivity", i -> i.putExtra(AppConstants.keyFetusId, "1"));
        extras.put(PKG + "BabyAinmalHeatDetailsRecodeActivity", i -> i.putExtra("text", today));
        extras.put(PKG + "BabyAnimalHeatRecodeActivity", i -> i.putExtra("key_brith", today));
        // the child tools' weight record before the birth data are known (ChildToolsActivity)
        extras.put(PKG + "BabyBirthSimpleInforActivity", i -> i.putExtra(AppConstants.keyFlag, true));
        extras.put(PKG + "BabyGrowthActivity", i -> i.putExtra("ID", "2"));
        extras.put(PKG + "BodyGrowthActivity", i -> i.putExtra("ID", "2"));
        extras.put(PKG + "BabyHeightRecodeForHistoryActivity", i -> i.putExtra("text", "50"));
        extras.put(PKG + "BabyWeightRecodeForHistoryActivity", i -> i.putExtra("text", "3.2"));
        extras.put(PKG + "BabyMemoryActivity", i -> i.putExtra("fetusId", "1"));
        extras.put(PKG + "BabySmartHeatDetailsRecodeActivity", i -> i.putExtra("id", "1"));
        extras.put(PKG + "BabySmartTempRecodeActivity", i -> i.putExtra(AppConstants.keyBleAddress, "00:11:22:33:44:55"));
        extras.put(PKG + "BabyTijianDetailsActivity", i -> i.putExtra(string(R.string.checkId), "1"));
        extras.put(PKG + "BabyVaccineDetailsActivity", i -> i.putExtra(string(R.string.vaccineId), "1"));
        // DrugStoreActivity: a store's place on the map
        extras.put(PKG + "BaiduMapActivity", i -> i.putExtra("LATITUDE", 30.66).putExtra("LONGITUDE", 104.06)
                .putExtra("title", "市妇幼保健院"));
        extras.put(PKG + "BindCardSuccessActivity", i -> i.putExtra(AppConstants.keyHospitalName, "市妇幼保健院")
                .putExtra(AppConstants.keyDoctorId, "301"));
        // the login's third-party sign-in that needs a phone (LoginActivity.loginNeedMore), then its next step
        extras.put(PKG + "BindPhoneNumberActivity", i -> i.putExtra("unionid", "union-1").putExtra("asstoken", "ass-1")
                .putExtra(string(R.string.isFromBabyState2), false).putExtra("from", ""));
        extras.put(PKG + "BindPhoneNumberChooseUserIdActivity", i -> i.putExtra("unionid", "union-1")
                .putExtra("openId", "open-1").putExtra("userName", "13800000001").putExtra("platformstr", "Wechat")
                .putExtra("nickName", "妈妈").putExtra(string(R.string.isFromBabyState2), false)
                .putExtra("from", "wechat").putExtra("password", "123456"));
        extras.put(PKG + "BloodyShowDetailActivity", i -> i.putExtra("text", today.substring(0, 7)));
        extras.put(PKG + "BultrasoundDetailActivity", i -> i.putExtra("bscanId", "1").putExtra("title", "第12周B超"));
        Launches.openEach(names, extras);
    }

    @Test
    public void freeThermometerOrderSendsTheRecipient() throws Exception {
        Launches.signIn("13800000002");
        BabyAnimalGetTempturnActivity claim = Robolectric.buildActivity(BabyAnimalGetTempturnActivity.class).setup().get();
        ((EditText) claim.findViewById(R.id.userNameET)).setText("王小红");
        ((EditText) claim.findViewById(R.id.addressET)).setText("杭州市西湖路1号");
        ((EditText) claim.findViewById(R.id.phoneNumberET)).setText("13800000002");
        claim.findViewById(R.id.atOnceGetItTV).performClick();
        for (int i = 0; i < 200 && !claim.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String orders = new String(new URL(ApiUrls.MY_ORDER_LIST + "?token=" + CommonUtil.getToken()).openStream()
                .readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(orders.contains("王小红") && orders.contains("杭州市西湖路1号") && orders.contains("13800000002"));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
