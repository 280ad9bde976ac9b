package com.minovio.health.activity;

import android.content.Intent;

import java.util.ArrayList;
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

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.PregnancyWeightBean;
import com.minovio.health.utils.CommonUtil;

import server.ApiServer;
import start.Launches;

/** Opens every activity of com.minovio.health.activity whose name begins with H to O, signed in, with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreensHOTest {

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
    public void screensHtoOOpen() throws Exception {
        Launches.signIn("13800000003");
        List<String> names = Launches.registered(n -> n.startsWith(PKG) && n.indexOf('.', PKG.length()) < 0
                && n.charAt(PKG.length()) >= 'H' && n.charAt(PKG.length()) <= 'O');
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        // the hospital list opens a hospital by its name and id (ChooseHospitalAdapter)
        extras.put(PKG + "HospitalActivity", i -> i.putExtra("hospital_title", "市妇幼保健院").putExtra("hospital_id", "101"));
        // the hospital page opens its overview (HospitalActivity, module 9)
        extras.put(PKG + "HospitalDescripationActivity", i -> i.putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院"));
        // no caller in the app: the keys the screen reads
        extras.put(PKG + "HospitalNewsActivity", i -> i.putExtra(s(R.string.navigateId), "1").putExtra(s(R.string.hospitalId), "101")
                .putExtra(s(R.string.moduleName), "医院新闻"));
        extras.put(PKG + "HospitalNewsDetailsActivity", i -> i.putExtra(s(R.string.contentID), "1"));
        // a doctor card opens the doctor (HomeFragment_B)
        extras.put(PKG + "InquiryDoctorDetailActivity", i -> i.putExtra(AppConstants.keyDoctorId, "301"));
        // the doctor page books a visit with the chosen schedule slot (InquiryDoctorDetailActivity)
        extras.put(PKG + "InquiryMedicalInformationActivity", i -> i.putExtra("key_yu_yue_date", "1").putExtra("key_day_part", "1")
                .putExtra("key_department", "产科").putExtra(AppConstants.KEY_PRICE, "50.0").putExtra(AppConstants.KEY_DOCTOR_ID, "301")
                .putExtra("hospitalId", "101").putExtra(AppConstants.KEY_DOCTOR_NAME, "王丽").putExtra(AppConstants.KEY_START_TIME, "08:00")
                .putExtra(AppConstants.KEY_OFFICE, "主任医师").putExtra(AppConstants.KEY_HOSPITAL_NAME, "市妇幼保健院"));
        // the health file opens the signed-in user's own person details (InquiryHealthFileManagementActivity)
        extras.put(PKG + "InquirySeeDoctorPersonDetailsActivity", i -> i.putExtra("id", CommonUtil.getLoginInfo().getUserId()));
        // the weight page shows its history, empty for a new user (MotherWeightFragment)
        extras.put(PKG + "MotherWeightHistoryRecodeActivity", i -> i.putParcelableArrayListExtra(AppConstants.keyWeightList,
                new ArrayList<PregnancyWeightBean>()));
        // no caller in the app: the keys the screen reads
        extras.put(PKG + "MobileVerificationActivity", i -> i.putExtra("key_user_name", "13800000003").putExtra("key_user_pwd", "123456"));
        extras.put(PKG + "MyPublishLetterActivity", i -> i.putExtra("text", s(R.string.reply_letter)));
        // the nutrition session list opens the questionnaire of an order (NesListAdapter)
        extras.put(PKG + "NESActivity", i -> i.putExtra("orderId", "1"));
        // the order list pays a "分答" order (OrderListFragment, module 30)
        extras.put(PKG + "OrderVerifyActivity", i -> i.putExtra(s(R.string.orderItems0_quantity), 1)
                .putExtra(s(R.string.orderItems0_recordId), "1").putExtra(s(R.string.orderItems0_price), 9.9)
                .putExtra(s(R.string.amount), 9.9).putExtra(s(R.string.module), "30").putExtra(s(R.string.currency), "RMB")
                .putExtra(s(R.string.subject), "分答").putExtra(s(R.string.description), "分答").putExtra("ext", ""));
        // the home list pays a treatment's checks (HomeActivity); 927 is a seed clinic fee order
        extras.put(PKG + "OrderVerifyCheckPaymentActivity", i -> i.putExtra("hospitalId", "101").putExtra("treatmentid", "927")
                .putExtra("brid", ""));
        // the prescription pays its checks (InquiryPrescriptionActivity)
        extras.put(PKG + "OrderVerifyForHuaxChecksActivity", i -> i.putExtra("hospitalId", "101").putExtra("docname", "王丽")
                .putExtra("docId", "301").putExtra("department", "产科").putExtra("yyId", "951"));
        // the order list opens an order's details (MyOrderAdapter); 951 and 952 are seed orders
        extras.put(PKG + "InquiryOrderDetailsActivity", i -> i.putExtra(AppConstants.keyOrderId, "951"));
        extras.put(PKG + "NutritionManageOrderDetailActivity", i -> i.putExtra(AppConstants.keyOrderId, "952"));
        extras.put(PKG + "NutritionBloodSugarOrderDetailActivity", i -> i.putExtra(AppConstants.keyOrderId, "952"));
        // the prescription opens its medicine order, picked up at the hospital (InquiryPrescriptionActivity)
        extras.put(PKG + "HuaXiMedicOrderDetailsActivity", i -> i.putExtra(AppConstants.keyOrderId, "951").putExtra("recordId", "951")
                .putExtra("hospitalFlag", true));
        // the prescription orders its medicines with the prescription answer it holds (InquiryPrescriptionActivity)
        extras.put(PKG + "HuaXiDrugConfirmAnOrderActivity", i -> i.putExtra("key_medicine_id", "981").putExtra("hospitalId", "101")
                .putExtra(AppConstants.keyResponse, "{\"status\":\"200\",\"msg\":\"成功\",\"data\":[{\"recipeId\":\"961\","
                        + "\"yyid\":\"951\",\"doctorId\":\"301\",\"dcotorName\":\"王丽\",\"hospitalId\":\"101\",\"auditStatus\":\"1\","
                        + "\"takeStatus\":\"0\",\"recipeMedicines\":[{\"id\":\"1\",\"recipeId\":\"961\",\"medicineId\":\"981\","
                        + "\"quantity\":\"2\",\"price\":\"12.5\",\"hospitalMedicine\":{\"price\":\"12.5\","
                        + "\"medicinePublic\":{\"normalName\":\"叶酸片\"}}}]}]}"));
        // no caller in the app: the doctor the screen reads
        extras.put(PKG + "InquiryDoctorNetworkOrderConfirmationActivity", i -> i.putExtra(AppConstants.keyDoctorId, "301"));
        // the medical encyclopaedia opens a case (MedicalChildGridViewAdapter); 941 is a seed case
        extras.put(PKG + "InquiryMedicalRecordsDetailsActivity", i -> i.putExtra("id", "941"));
        // the survey list opens a survey (AdviceSurveyActivity); 944 is a seed survey
        extras.put(PKG + "MyAdviceActivity", i -> i.putExtra("opinionid", "944"));
        // the published-letter list opens a letter (MyPublishLetterFragment); no caller opens the other-person form
        extras.put(PKG + "LetterDetailActivity", i -> i.putExtra("post_id", "948").putExtra("flag", 0));
        extras.put(PKG + "OtherLetterDetailActivity", i -> i.putExtra("post_id", "948"));
        // the consultation list opens a session's chat (InquiryFragment); 921 is a seed session of order 951
        extras.put(PKG + "InquirySessionChartActivity", i -> i.putExtra(AppConstants.KEY_ROOM_ID, "921")
                .putExtra(AppConstants.KEY_DOCTOR_ID, "301").putExtra(AppConstants.KEY_DOCTOR_NAME, "王丽")
                .putExtra(AppConstants.KEY_PATIENT_NAME, "小美").putExtra(AppConstants.KEY_SESSION_ID, "921")
                .putExtra(AppConstants.KEY_ORDER_ID, "951"));
        // the consultation order opens its prescription (InquiryOrderDetailsActivity); 961 is the seed prescription of order 951
        extras.put(PKG + "InquiryPrescriptionActivity", i -> i.putExtra(AppConstants.keyOrderId, "951"));
        // the report list opens a handled report (its caller passes the report, barcode and hospital)
        extras.put(PKG + "HandlerUploadCheckReportDetailsActivity", i -> i.putExtra("reportId", "1").putExtra("title", "血常规")
                .putExtra("barcode", "1").putExtra("hospitalId", "101"));
        // the hospital overview opens the hospital's details
        extras.put(PKG + "HospitalDetailActivity", i -> i.putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")
                .putExtra("hospital_address", "人民路 1 号"));
        // a hot-knowledge row opens its article; the home opens the hot-knowledge list
        extras.put(PKG + "HotKnowledgeDetailActivity", i -> i.putExtra("title", "孕早期需要注意什么").putExtra("title_id", "401"));
        extras.put(PKG + "HotKnowledgeListActivity", i -> i.putExtra("title", "热门知识").putExtra("flag", "2"));
        // the medicine order confirms its saved order (HuaXiDrugConfirmAnOrderActivity)
        extras.put(PKG + "HuaXiDrugOrderSuccessActivity", i -> i.putExtra(AppConstants.keyOrderId, "951")
                .putExtra(AppConstants.keyOrderNum, "971:301").putExtra("hospitalFlag", true));
        // the prescription opens its checks (InquiryPrescriptionActivity)
        extras.put(PKG + "HuaxChecksDetailActivity", i -> i.putExtra("yyId", "951"));
        // a finished consultation asks for a comment; the doctor page opens all comments and the doctor's speciality
        extras.put(PKG + "InquiryCommentForDoctorActivity", i -> i.putExtra(AppConstants.keyDoctorId, "301")
                .putExtra(AppConstants.keyOrderId, "951"));
        extras.put(PKG + "InquiryDoctorAllCommentActivity", i -> i.putExtra(AppConstants.keyDoctorId, "301"));
        extras.put(PKG + "InquiryDoctorGoodActivity", i -> i.putExtra("text", "高危妊娠、产前检查").putExtra("letter_detail", "从事产科临床工作二十年。"));
        // the home opens today's recommended doctors; the doctor page books a visit
        extras.put(PKG + "InquiryDoctorListActivity", i -> i.putExtra(AppConstants.keyHomeTodayDoctor, "recommendAndSort"));
        extras.put(PKG + "InquiryDoctorOrderConfirmationActivity", i -> i.putExtra(AppConstants.KEY_DOCTOR_ID, "301")
                .putExtra(AppConstants.KEY_PRICE, 30.0).putExtra("key_free_doctor", "0").putExtra("isFreeClinic", false)
                .putExtra("workTime", "08:00-17:00").putExtra(AppConstants.KEY_WEEK_DAYS, "1"));
        extras.put(PKG + "InquirySearchDoctorActivity", i -> i.putExtra("key_free_doctor", "0"));
        // the session list opens the waiting room of an order
        extras.put(PKG + "InquiryWaitingRoomActivity", i -> i.putExtra(AppConstants.keyOrderId, "951"));
        // the antenatal training opens the music introduction and splash on its first page
        extras.put(PKG + "IntroduceMusicActivity", i -> i.putExtra("storyFlag", false).putExtra(s(R.string.ATFragmentIndex), 0));
        extras.put(PKG + "MusicSplashActivity", i -> i.putExtra("storyFlag", false).putExtra(s(R.string.ATFragmentIndex), 0));
        // the account page opens the points with the user's points
        extras.put(PKG + "JifenZhuyeActivity", i -> i.putExtra(s(R.string.jifen), "0"));
        // a knowledge category opens its list; an article opens its detail
        extras.put(PKG + "KnowledgeClassListActivity", i -> i.putExtra("id", "1").putExtra("name", "孕期"));
        extras.put(PKG + "KnowledgeDetailActivity", i -> i.putExtra("id", "401").putExtra("tittle", "孕早期需要注意什么"));
        // the pregnancy tools open the ultrasound guide at the current week
        extras.put(PKG + "LearnBultrasoundActivity", i -> i.putExtra("yunzhou", 26));
        // the medicine order opens its details and its logistics
        extras.put(PKG + "MedicLogisticDetailsActivity", i -> i.putExtra(AppConstants.keyOrderId, "951").putExtra("extend", ""));
        extras.put(PKG + "MedicOrderDetailsActivity", i -> i.putExtra(AppConstants.keyOrderId, "951")
                .putExtra(AppConstants.keyOrderNum, "NO20261201000951").putExtra("extend", "").putExtra("text", ""));
        // the cycle setting opens for adding a cycle
        extras.put(PKG + "MenstrualCycleSet1Activity", i -> i.putExtra(s(R.string.enterType), 1).putExtra(AppConstants.keyAddState, true));
        // the home opens the message centre on its sessions tab
        extras.put(PKG + "MessageCenterActivity", i -> i.putExtra(AppConstants.KEY_MESSAGE_TAB, 3));
        // the music list opens its search with the list address
        extras.put(PKG + "MuscleListSearchActivity", i -> i.putExtra("URL", network.ApiUrls.MUSIC_LIST_URL));
        // the account opens the user's questions
        extras.put(PKG + "MyQuestionActivity", i -> i.putExtra("title", "我的提问").putExtra("mine_question_url", network.ApiUrls.QUESTIONS_URL));
        // the nutrition session list opens a chat room
        extras.put(PKG + "NutritionChatActivity", i -> i.putExtra(AppConstants.keyInquiryChatRoomId, "921")
                .putExtra(AppConstants.keyDoctorName, "王丽"));
        // the home opens a nutrition service page (flag 100)
        extras.put(PKG + "NutritionSynthesizeStateActivity", i -> i.putExtra(AppConstants.keyFlag, 100));
        // the oedema record opens a month
        extras.put(PKG + "OedemaDetailActivity", i -> i.putExtra("text", "2026-12"));
        // a friend request opens the other mother's page; her letters open from there
        extras.put(PKG + "OhterPersonalCenterActivity", i -> i.putExtra("comminType", 202).putExtra("motherId", "2001")
                .putExtra("friendid", "2001"));
        extras.put(PKG + "OtherPersonPublishLetterActivity", i -> i.putExtra("motherId", "2001").putExtra("text", "她的信件"));
        // the hospital page opens its clinics and their search
        extras.put(PKG + "OutpatientClinicActivity", i -> i.putExtra("hospitalId", "101"));
        extras.put(PKG + "OutpatientClinicSearchActivity", i -> i.putExtra("hospitalId", "101"));
        // the glucose-meter lease pays from the home (HomeFragment_C)
        extras.put(PKG + "OrderVerifyActivity4", i -> i.putExtra(s(R.string.fromActivity), 1).putExtra(s(R.string.module), "611")
                .putExtra(s(R.string.description), "血糖仪租赁"));
        // the order list pays the nutrition clinic (OrderListFragment)
        extras.put(PKG + "OrderVerifyActivity5", i -> i.putExtra(s(R.string.orderItems0_quantity), 1)
                .putExtra(s(R.string.orderItems0_recordId), "952").putExtra(s(R.string.orderItems0_price), 199.0)
                .putExtra(s(R.string.amount), 199.0).putExtra(s(R.string.module), "616").putExtra(s(R.string.currency), "RMB")
                .putExtra(s(R.string.subject), "在线营养门诊").putExtra(s(R.string.description), "在线营养门诊"));
        // the home opens a paid treatment
        extras.put(PKG + "OrderVerifyCheckPaiedActivity", i -> i.putExtra("id", "927"));
        // the home's advert opens with the advert answer it holds
        extras.put(PKG + "HomeADActivity", i -> i.putExtra(s(R.string.advertisementStr),
                "{\"status\":\"200\",\"msg\":\"成功\",\"data\":{\"photo\":\"\"}}"));
        // a letter opens its reply box for the signed-in user (LetterDetailActivity)
        extras.put(PKG + "LetterReplyActivity", i -> i.putExtra("token", CommonUtil.getToken()).putExtra("floor", 0)
                .putExtra("ref", "").putExtra("post_id", "948").putExtra("poster_name", "小雨妈妈"));
        // a notice row opens its details (MyNoticeAdapter, MCNoticeFragment); 928 is a seed notice
        extras.put(PKG + "MyNoticeDetailActivity", i -> i.putExtra("noticeid", "928"));
        extras.put(PKG + "MessageCenterNoticeDetailsActivity", i -> i.putExtra("noticeId", "928").putExtra("isshowDetail", false));
        // the home leases a fetal-heart monitor (HomeFragment_C)
        extras.put(PKG + "OrderVerifyActivity2", i -> i.putExtra(s(R.string.fromActivity), 1));
        Launches.openEach(names, extras);
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
