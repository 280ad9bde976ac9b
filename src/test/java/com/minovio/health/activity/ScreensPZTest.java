package com.minovio.health.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.bean.EstimateAmfBean;
import com.minovio.health.bean.EstimateDnaBean;
import com.minovio.health.bean.FormatCodeIdAndValue;
import com.minovio.health.bean.MaternityChildData;
import com.minovio.health.bean.MotherWeightData;
import com.minovio.health.bean.PreFilingNewInfo;
import com.minovio.health.protocol.model.ImageData;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/** Opens every screen of the activity folder from P to Z (and lower case), its lss and splash parts and wxapi. */
@RunWith(RobolectricTestRunner.class)
public class ScreensPZTest {

    private static final String ACTIVITY = "com.minovio.health.activity.";

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static boolean mine(String name) {
        if (name.startsWith("com.minovio.health.wxapi.")) {
            return true;
        }
        if (!name.startsWith(ACTIVITY)) {
            return false;
        }
        String rest = name.substring(ACTIVITY.length());
        if (rest.startsWith("lss.") || rest.startsWith("splash.")) {
            return true;
        }
        char first = rest.charAt(0);
        return !rest.contains(".") && (first >= 'P' && first <= 'Z' || Character.isLowerCase(first));
    }

    @Test
    public void screensOpen() throws Exception {
        Launches.signIn("13800000004");
        Launches.openEach(Launches.registered(ScreensPZTest::mine), extras());
    }

    /** The extras each screen's callers pass, by activity class name. */
    static Map<String, Consumer<Intent>> extras() {
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        // The values the callers pass; ids name records of the stand-in's seed.
        extras.put(ACTIVITY + "ParentingBabyGrowth", i -> i.putExtra("days", 40));
        extras.put(ACTIVITY + "PregnantBabyGrowth", i -> i.putExtra("days", 180));
        extras.put(ACTIVITY + "PregnantBabyWeightHeight", i -> i.putExtra("type", 1));
        extras.put(ACTIVITY + "PolicyAndKnowledgeActivity", i -> i.putExtra("title_id", "1"));
        extras.put(ACTIVITY + "PreQuestAnsewerSearchActivity", i -> i.putExtra("key_babe_state", "1"));
        extras.put(ACTIVITY + "PrenatalAMFProtocolActivity", i -> i.putExtra("Hospitalid", "101"));
        extras.put(ACTIVITY + "PrenatalAMFEstimateActivity", i -> i.putExtra("Hospitalid", "101"));
        extras.put(ACTIVITY + "PrenatalAMFApplyActivity", i -> {
            i.putExtra("Hospitalid", "101");
            i.putExtra("data", new EstimateAmfBean());
        });
        extras.put(ACTIVITY + "PrenatalDNAProtocolActivity", i -> i.putExtra("Hospitalid", "101"));
        extras.put(ACTIVITY + "PrenatalDNAEstimateActivity", i -> i.putExtra("Hospitalid", "101"));
        extras.put(ACTIVITY + "PrenatalSucessActivity", i -> i.putExtra("type", "dna"));
        extras.put(ACTIVITY + "RichMediaActivity", i -> {
            i.putExtra("testCode", "HGB");
            i.putExtra("testName", "血红蛋白");
            i.putExtra("hospitalId", "101");
        });
        extras.put(ACTIVITY + "TextActivity", i -> {
            i.putExtra("title", "宫缩帮助");
            i.putExtra("context", "宫缩间隔规律缩短时请及时就医。");
        });
        extras.put(ACTIVITY + "VideoForMeListActitiviy", i -> i.putExtra("module", "100"));
        extras.put(ACTIVITY + "lss.InteractiveForMeListActitiviy", i -> i.putExtra("module", "200"));
        extras.put(ACTIVITY + "PregnancyFetusWeightBigChartActivity",
                i -> i.putParcelableArrayListExtra("key_fetus_weight_list", new ArrayList<MotherWeightData>()));
        extras.put(ACTIVITY + "YunQiWeightRecodeActivity", i -> {
            i.putExtra("text", "52");
            i.putExtra("currentDate", "2026-12-16");
        });
        extras.put(ACTIVITY + "SubscribeSuccessActivity", i -> {
            i.putExtra("doctorName", "王丽");
            i.putExtra("key_yu_yue_date", "2026-12-20");
            i.putExtra("key_day_part", "am");
            i.putExtra("startTime", "08:30");
            i.putExtra("office", "主任医师");
            i.putExtra("orderId", "");
        });
        extras.put(ACTIVITY + "VoiceInquiryComfirmOrderActivity", i -> {
            i.putExtra("Price", 50.0);
            i.putExtra("DoctorId", "301");
            i.putExtra("DoctorName", "王丽");
            i.putExtra("DoctotInfo", "{\"doctorId\":\"301\",\"doctorName\":\"王丽\",\"hospitalName\":\"市妇幼保健院\","
                    + "\"office\":\"主任医师\",\"unitsName\":[{\"departmentName\":\"产科\"}]}");
        });
        extras.put(ACTIVITY + "ToolMaternitySingleDetailsActivity", i -> i.putExtra("text", new Gson().fromJson(
                "{\"id\":\"1\",\"name\":\"待产包\",\"content\":\"\",\"url\":\"\"}", MaternityChildData.class)));
        extras.put(ACTIVITY + "ToolClassify1Activity", i -> i.putExtra("Toolclassifytype", 2));
        extras.put(ACTIVITY + "PreFilingEditInfoTwoActivity", i -> {
            i.putParcelableArrayListExtra("model", new Gson().fromJson("[{\"fieldName\":\"name\",\"fieldText\":\"姓名\","
                    + "\"fieldValue\":\"\",\"required\":\"1\"}]", new TypeToken<ArrayList<PreFilingNewInfo.FieldMap>>() {
                    }.getType()));
            i.putExtra("hospitalId", "101");
            i.putExtra("flag", false);
            i.putExtra("msg", "请填写建档信息");
        });
        extras.put(ACTIVITY + "PregChairDetailActivity", i -> {
            i.putExtra("id", "811");
            i.putExtra("title", "分娩前的准备讲座");
        });
        extras.put(ACTIVITY + "PregnantReadDetailsActivity", i -> {
            i.putExtra("ID", "841");
            i.putExtra("categoryId", "1");
        });
        extras.put(ACTIVITY + "RequiredDetailsToadyActivity", i -> {
            i.putExtra("ID", "841");
            i.putExtra("categoryId", "1");
        });
        extras.put(ACTIVITY + "PregrentWeekReportActivity", i -> i.putExtra("id", "821"));
        extras.put(ACTIVITY + "PrenatalPregnancyDetailActivity", i -> {
            i.putExtra("id", "831");
            i.putExtra("title", "胎心监护");
            i.putExtra("expertsId", "831");
        });
        extras.put(ACTIVITY + "ShareAnswerDetailActivity", i -> {
            i.putExtra("quickInterrogationId", "871");
            i.putExtra("isShareAnswer", true);
        });
        extras.put(ACTIVITY + "ShareAnswerOrderDetailsActivity", i -> {
            i.putExtra("orderNum", "202612160851");
            i.putExtra("orderId", "851");
            i.putExtra("ext", "");
            i.putExtra("paymentDate", "");
            i.putExtra("amount", 1.0);
            i.putExtra("walletMoney", 0.0);
            i.putExtra("payAmount", 1.0);
            i.putExtra("orderStatus", "0");
            i.putExtra("recordId", "871");
        });
        // No caller in the code names the topic screen; it is opened with a topic id as its list asks.
        extras.put(ACTIVITY + "SpecialSubjectActivity", i -> i.putExtra("id", "861"));
        extras.put(ACTIVITY + "VoiceInquiryOrderDetailsActivity", i -> {
            i.putExtra("orderNum", "202612160851");
            i.putExtra("orderId", "851");
        });
        // No caller in the code opens the quick inquiry's order; it is opened as the voice inquiry's is.
        extras.put(ACTIVITY + "QuickInquiryOrderDetailsActivity", i -> {
            i.putExtra("orderNum", "202612160851");
            i.putExtra("orderId", "851");
        });
        extras.put(ACTIVITY + "PreAnswerDetailActivity", i -> i.putExtra("questionId", "881"));
        extras.put(ACTIVITY + "PreAnswerAddUIActivity", i -> i.putExtra("key_babe_state", "1"));
        extras.put(ACTIVITY + "PreAnswerReplyActivity", i -> i.putExtra("pre_question_id", "881"));
        extras.put(ACTIVITY + "PregKnowledgeDetailActivity", i -> {
            i.putExtra("id", "401");
            i.putExtra("title", "孕早期需要注意什么");
            i.putExtra("Summary", "孕早期的饮食、作息与产检安排。");
        });
        extras.put(ACTIVITY + "PolicyAndKnowledgeListActivity", i -> {
            i.putExtra("parientId", "1");
            i.putExtra("title_id", "1");
            i.putExtra("text", "政策导航");
        });
        extras.put(ACTIVITY + "PrenatalPregnancyAboutDiscussActivity", i -> i.putExtra("id", "831"));
        extras.put(ACTIVITY + "PrenatalPregnancyTypeTwoActivity", i -> {
            i.putExtra("id", "831");
            i.putExtra("title", "胎心监护");
            i.putExtra("expertsId", "831");
        });
        extras.put(ACTIVITY + "PrenatalPregnancyTypeThreeActivity", i -> {
            i.putExtra("id", "831");
            i.putExtra("title", "胎心监护");
            i.putExtra("antenataExamineId", "831");
        });
        extras.put(ACTIVITY + "ShareAnswerListActivity", i -> i.putExtra("doctorId", "301"));
        extras.put(ACTIVITY + "SerivicesIntroduceActivity", i -> i.putExtra("hospitalId", "101"));
        extras.put(ACTIVITY + "ServicesSummaryActivity", i -> {
            i.putExtra("unitsId", "201");
            i.putExtra("TOP_TITLE", "产科");
        });
        extras.put(ACTIVITY + "SeeDoctorCardActivity", i -> {
            i.putExtra("hospitalId", "101");
            i.putExtra("hospitalName", "市妇幼保健院");
            i.putExtra("whoComeFromHer", "jianDang");
        });
        extras.put(ACTIVITY + "PreFilingBindCardNumActivity", i -> i.putExtra("hospitalId", "101"));
        extras.put(ACTIVITY + "TempertureDetailActivity", i -> i.putExtra("text", "2026-12"));
        extras.put(ACTIVITY + "SubscribeRuleActivity", i -> i.putExtra("text", 1));
        extras.put(ACTIVITY + "VoiceInquirySuccessActivity", i -> {
            i.putExtra("doctorId", "301");
            i.putExtra("doctorName", "王丽");
            i.putExtra("olderId", "851");
        });
        extras.put(ACTIVITY + "VoiceInquiryWaitingRoomActivity", i -> {
            i.putExtra("orderId", "851");
            i.putExtra("doctorName", "王丽");
        });
        extras.put(ACTIVITY + "lss.DoctorConsultActicity", i -> i.putExtra("id", "901"));
        extras.put(ACTIVITY + "lss.InteractiveLiveActivity", i -> i.putExtra("id", "901"));
        extras.put(ACTIVITY + "lss.PartnerInfoActivity", i -> i.putExtra("info", "市妇幼保健院合作的孕期课堂。"));
        extras.put(ACTIVITY + "lss.ImageDetailActivity", i -> {
            ArrayList<UserQuestionItemImageBean> images = new Gson().fromJson("[{\"imageUrl\":\"\",\"imageName\":\"b.jpg\"}]",
                    new TypeToken<ArrayList<UserQuestionItemImageBean>>() {
                    }.getType());
            i.putExtra("img_list", images);
            i.putExtra("position", 0);
        });
        extras.put(ACTIVITY + "PolicyAndKnowledgeSearchActivity", i -> i.putExtra("parientId", "1"));
        extras.put(ACTIVITY + "PregnancyKnowledgeDetailsActivity", i -> {
            i.putExtra("title", "孕早期需要注意什么");
            i.putExtra("title_id", "401");
        });
        extras.put(ACTIVITY + "SugartimeActivity", i -> i.putExtra("fetusId", "906"));
        extras.put(ACTIVITY + "ToothGrouthActivity", i -> i.putExtra("fetusId", "906"));
        extras.put(ACTIVITY + "SetPregExamTimeActivity", i -> {
            i.putExtra("text", R.id.tv_next_outpaient);
            i.putExtra("sectionId", "1");
        });
        extras.put(ACTIVITY + "ReportUnscrambleActivity", i -> i.putExtra(text(R.string.fmTag), "ReportStatisticsFragment1"));
        extras.put(ACTIVITY + "StatisticsDetailsActivity", i -> {
            i.putExtra("ChartLineActivity_type", 0);
            i.putExtra("ChartLineActivity_datas", "[]");
        });
        extras.put(ACTIVITY + "TjZixunDetailsActivity", i -> {
            i.putExtra(text(R.string.orderStatusStr), "待付款");
            i.putExtra(text(R.string.orderNum), "202612160851");
            i.putExtra(text(R.string.createDate), "2026-12-16 08:00:00");
            i.putExtra("orderId", "851");
        });
        extras.put(ACTIVITY + "YYMZZulinDetailsActivity", i -> {
            i.putExtra("module", "quick");
            i.putExtra(text(R.string.orderStatusStr), "待付款");
            i.putExtra(text(R.string.recordId), "851");
        });
        extras.put(ACTIVITY + "VideoOnDemandDetailsActivity", i -> i.putExtra("id", "907"));
        extras.put(ACTIVITY + "SimpleWebActivity", i -> {
            i.putExtra("title", "智能体重秤");
            i.putExtra("hidbtn", true);
            i.putExtra(text(R.string.weburl), ApiUrls.BASE_URL + "/pickUp/bodyWeight.html");
        });
        extras.put(ACTIVITY + "VoteWebActivity", i -> {
            i.putExtra("title", "孕前优生健康检查");
            i.putExtra("hidbtn", true);
            i.putExtra(text(R.string.weburl), ApiUrls.BASE_URL + "/mom/api/fetus/skip?uri=after/healthBook/homePage");
        });
        extras.put(ACTIVITY + "PregnancyActivity", i -> {
            i.putExtra("title", "产前诊断预约");
            i.putExtra("hidbtn", true);
            i.putExtra(text(R.string.weburl), ApiUrls.PRENATAL_DIAGNOSIS_APPOINTMENT);
            i.putExtra("hospitalId", "101");
        });
        extras.put(ACTIVITY + "PolicyAndKnowledgeDetailActivity", i -> i.putExtra("id", "1"));
        extras.put(ACTIVITY + "TjZulinDetailsActivity", i -> {
            i.putExtra(text(R.string.orderStatusStr), "已付款");
            i.putExtra(text(R.string.configureAddr), "人民路 1 号");
            i.putExtra("TjZulinDetailsActivity_type", 1);
            i.putExtra(text(R.string.recordId), "851");
            i.putExtra(text(R.string.deposit_price), 200.0);
        });
        extras.put(ACTIVITY + "PrenatalDNAApplyActivity", i -> {
            EstimateDnaBean estimate = new EstimateDnaBean();
            estimate.babyNum = "1";
            estimate.ivf = "2";
            estimate.tangshi = "1";
            estimate.babyAbnormal = "1";
            estimate.momAbnormal = "2";
            estimate.dadAbnormal = "2";
            i.putExtra("data", estimate);
        });
        extras.put(ACTIVITY + "UploadReportReadActivity", i -> {
            ImageData image = new ImageData();
            image.id = "1";
            image.phoneUrl = "";
            ArrayList<ImageData> images = new ArrayList<>();
            images.add(image);
            i.putParcelableArrayListExtra("imageDataList", images);
        });
        extras.put(ACTIVITY + "SelectedPersonalActivity", i -> {
            i.putParcelableArrayListExtra("KEY_ID_AND_VALUE", new ArrayList<FormatCodeIdAndValue>());
            i.putExtra("enable_category_id", "3");
            i.putExtra("title", "过敏史");
            i.putExtra("key_index", 2);
            i.putExtra("text", true);
            i.putExtra("sectionId", "1");
        });
        return extras;
    }
}
