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
import com.minovio.health.utils.CommonUtil;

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
        extras.put(PKG + "DoctorGuideActivity", i -> i.putExtra("hospitalId", "101").putExtra("navigateId", "1")
                .putExtra(module, "就医指南"));
        extras.put(PKG + "ExperienceMedicalTreatmentDetailsActivity", i -> i.putExtra(app.getString(R.string.patientId), "2951")
                .putExtra(app.getString(R.string.position), 0));
        extras.put(PKG + "ExpertsSayLetterDetailActivity", i -> i.putExtra("id", "2961"));
        // The prescription answer the doctor's prescription screen passes on to the drug store and order screens.
        String prescription = "{\"status\":\"200\",\"msg\":\"成功\",\"data\":[{\"yyid\":\"1\",\"doctorName\":\"王丽\","
                + "\"recipeMedicines\":[{\"id\":\"1\",\"medicineId\":\"1\",\"quantity\":\"2\",\"price\":\"12.5\","
                + "\"hospitalMedicine\":{\"price\":\"12.5\",\"medicinePublic\":{\"normalName\":\"叶酸片\"}}}]}]}";
        extras.put(PKG + "DrugStoreActivity", i -> i.putExtra("key_medicine_id", "1").putExtra("response", prescription)
                .putExtra("hospitalId", "101"));
        extras.put(PKG + "DrugConfirmAnOrderActivity", i -> i.putExtra("response", prescription));
        extras.put(PKG + "ConfinementInChildbirthActivity", i -> i.putExtra("ID", "1"));
        extras.put(PKG + "DoableDetailActivity", i -> i.putExtra("title_id", "散步").putExtra("enable_food_id", "2901"));
        extras.put(PKG + "EatableDetailActivity", i -> i.putExtra("title_id", "牛奶").putExtra("enable_food_id", "911"));
        extras.put(PKG + "DoctorGuideAutoActivity", i -> i.putExtra("hospitalId", "101").putExtra("navigateId", "1"));
        extras.put(PKG + "GroupChatDetailActivity", i -> i.putExtra("title", "孕妈群"));
        extras.put(PKG + "GroupLetterSearchActivity", i -> i.putExtra(app.getString(R.string.keywords), "孕期")
                .putExtra(app.getString(R.string.my_name), "孕期").putExtra("isHotWord", true));
        extras.put(PKG + "GuaHaoSubscribeSuccessActivity", i -> i.putExtra("text", "{\"doctorName\":\"王丽\","
                + "\"guaHaoDate\":\"2027-01-05\",\"doctorHospitalName\":\"市妇幼保健院\",\"hospitalId\":\"101\"}"));
        extras.put(PKG + "ChangeNameActivity", i -> i.putExtra("name", "张三").putExtra("nickname", "小雨妈妈")
                .putExtra("index", "2"));
        extras.put(PKG + "ChartActivity", i -> i.putExtra("targetId", "appcon").putExtra("fname", "母婴助手客服")
                .putExtra("iservice", "1"));
        String groupRoom = CommonUtil.getUserInfo().getMothersData().getGroupRoomId();
        extras.put(PKG + "ChatRoomMembersActivity", i -> i.putExtra("title", "孕妈群").putExtra("chatRoomId", groupRoom));
        extras.put(PKG + "ChatRoomSetActivity", i -> i.putExtra("title", "孕妈群").putExtra("notice", "")
                .putExtra("roomId", groupRoom));
        extras.put(PKG + "CheckReportDetailsActivity", i -> i.putExtra("barcode", "B20270105").putExtra("hospitalId", "101")
                .putExtra("title", "血常规").putExtra("text", card));
        extras.put(PKG + "CheckReportListActivity", i -> i.putExtra("isComeFormChat", true));
        extras.put(PKG + "ChooseHospitalTwoActivity", i -> i.putExtra("module", true));
        extras.put(PKG + "DeclareActivity", i -> i.putExtra("title", "胎心监护说明").putExtra("text", "胎心监护每次约二十分钟。"));
        extras.put(PKG + "DoCategoryActivity", i -> i.putExtra("title", "宝宝").putExtra("text", "baby"));
        extras.put(PKG + "EatCategoryActivity", i -> i.putExtra("title", "宝宝").putExtra("text", "baby"));
        extras.put(PKG + "DoableActivity", i -> i.putExtra("title_id", R.string.doable));
        extras.put(PKG + "EatableActivity", i -> i.putExtra("title_id", R.string.eatable));
        extras.put(PKG + "DoableListActivity", i -> i.putExtra("title_id", "搜索列表").putExtra("flag", true));
        extras.put(PKG + "EatableListActivity", i -> i.putExtra("title_id", "搜索列表").putExtra("flag", true));
        extras.put(PKG + "ErrorActivity", i -> i.putExtra("hint", "无法识别的二维码"));
        String adviceType = app.getString(R.string.doctorsAdviceType);
        extras.put(PKG + "DoctorsAdviceSetActivity", i -> i.putExtra(adviceType, 1));
        extras.put(PKG + "DoctorsAdviceChooseProjectActivity", i -> i.putExtra(adviceType, 1));
        extras.put(PKG + "ExperienceCommitActivity", i -> i.putExtra("hospitalId", "101"));
        extras.put(PKG + "ExperienceMedicalTreatmentActivity", i -> i.putExtra("hospitalId", "101"));
        extras.put(PKG + "ExperienceTreatmentSearchActivity", i -> i.putExtra("hospitalId", "101"));
        // The expert's post 2961 of the seed and its doctor, as the post's page passes them on.
        String doctorInfo = "{\"doctorName\":\"王丽\",\"office\":\"主任医师\",\"unitsName\":\"产科\",\"avatarUrl\":\"\"}";
        extras.put(PKG + "ExpertsSayAdmireActivity", i -> i.putExtra("doctorId", "301").putExtra("title", "孕期如何科学补钙")
                .putExtra("doctorName", "王丽").putExtra("expertsId", "2961").putExtra("text", doctorInfo));
        extras.put(PKG + "ExpertsSayCreateOrderActivity", i -> i.putExtra("doctorId", "301").putExtra("expertsId", "2961")
                .putExtra("title", "孕期如何科学补钙").putExtra("text", doctorInfo).putExtra("price", "0"));
        extras.put(PKG + "ExpertsSayListActivity", i -> i.putExtra("doctorId", "301"));
        extras.put(PKG + "FunctionChooseSeeDoctorCardActivity", i -> i.putExtra("hospitalId", "101")
                .putExtra("hospitalName", "市妇幼保健院").putExtra("whoComeFromHer", "jianDang"));
        extras.put(PKG + "GroupSearchActivity", i -> i.putExtra("comeFromRg", true));
        extras.put(PKG + "GrowthActivity", i -> i.putExtra("title_id", R.string.baby_growth));
        extras.put(PKG + "GuaHaoChooseServiceListActivity", i -> i.putExtra("hospitalId", "101"));
        extras.put(PKG + "GuaHaoDeterminPayActivity", i -> i.putExtra("text", "{\"doctorName\":\"王丽\","
                + "\"guaHaoDate\":\"2027-01-05\",\"doctorHospitalName\":\"市妇幼保健院\",\"hospitalId\":\"101\"}")
                .putExtra("orderId", "801").putExtra("price", "50").putExtra("hospitalId", "101"));
        extras.put(PKG + "GuaHaoDoctorListActivity", i -> i.putExtra("cityName", "成都").putExtra("cityId", "510100")
                .putExtra("hospitalId", "101").putExtra("servicesId", ""));
        extras.put(PKG + "GuaHaoSearchDoctorActivity", i -> i.putExtra("isSpecialHospital", true).putExtra("hospitalId", "101")
                .putExtra("sort", "4").putExtra("isHave", "0").putExtra("currentTime", "2027-01-05")
                .putExtra("positionIds", "").putExtra("cityId", "510100"));
        Launches.openEach(names, extras);
    }
}
