package com.minovio.health.activity;

import static com.minovio.health.activity.ConsultationOrderJobsTest.awaitToast;
import static com.minovio.health.activity.ConsultationOrderJobsTest.awaitUnpaid;
import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import com.minovio.health.AppConstants;
import com.minovio.clinic.AddQuestionFragment;
import com.minovio.clinic.ClinicQuestionAdapter;
import com.minovio.clinic.FreeClinicQuestionFragment;
import com.minovio.clinic.clinicbean.ClinicViewLayout;
import com.minovio.home.HomeActivity;
import com.minovio.health.R;
import com.minovio.health.adapter.MyCollectAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.wxapi.WXPayEntryActivity;
import com.minovio.member.SimpleActivity;
import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 40, 41, 45, 80, 81, 83 and 84, signed in against the backend stand-in: the family-doctor and nutrition orders are
 * saved unpaid for the doctor listed and the months picked (WeChat refused, a nutrition order without a name refused);
 * her quick inquiry saved unpaid (Alipay handed the order's own sum) is the only order of her list, whose "continue payment"
 * goes to the pay screen with its amount, and WeChat's cancel reaches its callback screen; the seed's user's wallet shows its balance and transactions (a new
 * user's holds nothing) and at the quick inquiry's pay screen pays part of the order, Alipay handed the rest;
 * the network clinic lists its doctors alone, one of whom opens the profile for the network clinic, whose morning slot is booked through the case form
 * (the order saved unpaid) and confirmed with the doctor, her office and the slot, and a booking the waiting room;
 * two collected articles show in My collections; the free clinic of the ask-a-doctor tab's card lists the clinic, whose
 * question asked is listed as mine. The blood-sugar service's order (a short phone number refused) is saved unpaid, and
 * the dietitian's chat of its session list sends her message through ChatService and shows it as hers.
 * The internet hospitals show their pictures and one opens its network clinic, whose doctor shows her slots; the member
 * center shows the seed's user's two rights enjoyed, one below the other, one opening its shared answer; a QR code picked from a picture in the
 * scan screen hands its text back to the paid outpatient order, or follows the doctor it names, and an execution confirmed
 * there is answered on return from the scanner opened before its answer; a paid nutrition order
 * opens its questionnaire (order screens left before no longer hear the payment); the NES questionnaire, refused empty,
 * saves her name, age and thyroid result under their own questions.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /** The seed's own user (8001, 小美), who holds the seed's wallet, rights, answers, consultation and cards. */
    static final String SEED_USER = "13900008001";

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    private ServiceController<ChatService> chat;

    @After
    public void stopServer() {
        if (chat != null) {
            chat.get().onStartCommand(new Intent("com.xmpp.action_logout"), 0, 99);
            chat.destroy();
        }
        ApiServer.stop();
    }

    @Test
    public void familyDoctorOrderIsSavedForTheDoctorListed() throws Exception {
        Launches.signIn("13900000040");
        ActivityController<InquiryPrivateDoctorActivity> hub = Robolectric.buildActivity(
                InquiryPrivateDoctorActivity.class).setup();
        hub.get().findViewById(R.id.id_open_private_doctor_service).performClick();
        Intent opened = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(InquiryPrivateDoctorOrderConfirmationActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<InquiryPrivateDoctorOrderConfirmationActivity> confirm = Robolectric.buildActivity(
                InquiryPrivateDoctorOrderConfirmationActivity.class, opened).setup();
        ListView doctors = confirm.get().findViewById(R.id.recommend_private_doctor_list_view);
        await("the family doctors are listed", () -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
        // The first month's price of 李娜 (302), "1:300:200": ¥300 before, ¥200 to pay.
        assertEquals("¥200.0", ((TextView) confirm.get().findViewById(R.id.now_price)).getText().toString());
        confirm.get().findViewById(R.id.ll_we_chat).performClick();
        confirm.get().findViewById(R.id.at_once_pay).performClick();
        awaitToast("您未有安装微信或当前微信版本不支持支付");
        confirm.get().findViewById(R.id.ll_alipay).performClick();
        confirm.get().findViewById(R.id.at_once_pay).performClick();
        awaitUnpaid("330");
    }

    /** The phone's gallery as the scan screen asks it: the picked picture's file under MediaStore's _data. */
    public static class Gallery extends ContentProvider {
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Opens the scan screen the paid outpatient order opens, and picks a QR code of the text from its gallery. */
    private static AttentionDoctorScanActivity scanFromGallery(OrderVerifyCheckPaiedActivity order, String text)
            throws Exception {
        order.findViewById(R.id.tv_btn_scanbar).performClick();
        Intent scanOpened = shadowOf(order).getNextStartedActivity();
        assertEquals(AttentionDoctorScanActivity.class.getName(), scanOpened.getComponent().getClassName());
        AttentionDoctorScanActivity scan = Robolectric.buildActivity(AttentionDoctorScanActivity.class, scanOpened)
                .setup().get();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(scan.getCacheDir(), "qr" + Integer.toHexString(text.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.picked = file.getPath();
        shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        scan.findViewById(R.id.tv_submit).performClick(); // 相册
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0);
        assertEquals("手机图库", ((TextView) sheet.getChildAt(2)).getText().toString());
        sheet.getChildAt(2).performClick();
        Intent gallery = shadowOf(scan).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, gallery.getAction());
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GALLERY + "/picker/1")));
        return scan;
    }

    private static final String GALLERY = "com.minovio.test.gallery";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedQrCodesFollowTheDoctorOrGoBackToTheOrder() throws Exception {
        Launches.signIn("13900000040");
        Robolectric.setupContentProvider(Gallery.class, GALLERY);
        // The paid outpatient order (as the order detail opens it) scans a code from a picture: plain text goes back.
        ActivityController<OrderVerifyCheckPaiedActivity> order = Robolectric.buildActivity(
                OrderVerifyCheckPaiedActivity.class, new Intent().putExtra("id", "1401")).setup();
        AttentionDoctorScanActivity scan = scanFromGallery(order.get(), "BC20261216");
        await("the scanned text is handed back", () -> shadowOf(scan).getResultIntent() != null);
        scan.findViewById(R.id.leftImage).performClick();
        assertTrue(scan.isFinishing());
        shadowOf(order.get()).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(),
                shadowOf(scan).getResultIntent());
        assertEquals("BC20261216", ShadowToast.getTextOfLatestToast());

        // A doctor's code (type user) follows the doctor and opens the doctor's profile.
        AttentionDoctorScanActivity doctorScan = scanFromGallery(order.get(), "{\"type\":\"user\",\"msg\":\"302\"}");
        Intent[] profile = new Intent[1];
        await("the doctor's profile opens", () -> {
            for (Intent next; profile[0] == null && (next = shadowOf(doctorScan).getNextStartedActivity()) != null; ) {
                profile[0] = next.getComponent() != null
                        && InquiryDoctorDetailActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return profile[0] != null;
        });
        assertEquals("302", profile[0].getStringExtra(AppConstants.keyDoctorId));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(doctorScan.isFinishing());
    }

    @Test
    public void executionConfirmedOnThePaidOrderIsAnsweredOnReturnFromTheScanner() throws Exception {
        Launches.signIn(SEED_USER);
        ActivityController<OrderVerifyCheckPaiedActivity> order = Robolectric.buildActivity(
                OrderVerifyCheckPaiedActivity.class, new Intent().putExtra("id", "927")).setup();
        await("the check is loaded", () -> ReflectionHelpers.getField(order.get(), "detailData") != null);
        // The stand-in's check has no treatment groups; the confirm dialog hands back her item ticked.
        ReflectionHelpers.setField(order.get(), "treatmentGroups", new ArrayList<>());
        order.get().DataCallBack(new ArrayList<>(Arrays.asList(new com.google.gson.Gson().fromJson(
                "{\"id\":\"9271\",\"status\":\"1\"}", com.minovio.health.ui.checksdetails.TreatmentModle.class))));
        order.get().findViewById(R.id.tv_btn_scanbar).performClick();
        order.pause().stop().restart().resume();
        await("the execution is answered", () -> "执行成功".equals(ShadowToast.getTextOfLatestToast()));
        order.pause().stop().destroy();
    }

    @Test
    public void nutritionOrderIsSavedForTheMonthsPicked() throws Exception {
        Launches.signIn("13900000045");
        ActivityController<NutritionSynthesizeStateActivity> intro = Robolectric.buildActivity(
                NutritionSynthesizeStateActivity.class, new Intent().putExtra(AppConstants.keyFlag, 100)).setup();
        intro.get().findViewById(R.id.gotoBuyTv).performClick();
        Intent opened = shadowOf(intro.get()).getNextStartedActivity();
        assertEquals(NutritionOrderCreateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10", opened.getStringExtra(AppConstants.keyType));
        // Both order screens opened once and left without an order, as a user may.
        Robolectric.buildActivity(NutritionOrderCreateActivity.class, opened).setup().pause().stop().destroy();
        Robolectric.buildActivity(NutritionBloodSugarOrderCreateActivity.class,
                new Intent().putExtra(AppConstants.keyType, "9")).setup().pause().stop().destroy();
        ActivityController<NutritionOrderCreateActivity> order = Robolectric.buildActivity(
                NutritionOrderCreateActivity.class, opened).setup();
        order.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) order.get().findViewById(R.id.name_et)).setText("王小红");
        ((EditText) order.get().findViewById(R.id.number_et)).setText("13900000045");
        await("the prices are loaded", () -> {
            order.get().findViewById(R.id.select_time_ll).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        months.getContentView().findViewById(R.id.determine).performClick();
        // The picker's months are the prices' days / 30 (30: 1, 90: 3); the one picked gives its price.
        assertEquals("3", ((TextView) order.get().findViewById(R.id.long_time)).getText().toString());
        assertEquals("499.0", ((TextView) order.get().findViewById(R.id.payPrice_TV)).getText().toString());
        order.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        order.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("616");

        // WeChat's answer that it is paid (the test's own call) opens this order's nutrition questionnaire.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        Intent questionnaire = shadowOf(order.get()).getNextStartedActivity();
        assertEquals(VoteWebActivity.class.getName(), questionnaire.getComponent().getClassName());
        assertEquals("营养调查问卷", questionnaire.getStringExtra("title"));
        String page = questionnaire.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.weburl));
        assertTrue(page, page.matches(
                Pattern.quote(ApiUrls.NUTRITION_QUESTIONNAIRE + "?token=" + CommonUtil.getToken() + "&psqId=") + "\\d+"));
        order.pause().stop().destroy();
    }

    @Test
    public void nutritionOrderTakesHerWalletOffTheMonthsPickedAfterIt() throws Exception {
        Launches.signIn(SEED_USER);
        ActivityController<NutritionOrderCreateActivity> order = Robolectric.buildActivity(
                NutritionOrderCreateActivity.class, new Intent().putExtra(AppConstants.keyType, "10")).setup();
        TextView balance = order.get().findViewById(R.id.balance_value);
        await("her balance shows", () -> "¥12.5".contentEquals(balance.getText()));
        // She turns her wallet on first, then picks the months: their price less her 12.5 is left to pay.
        ((com.kyleduo.switchbutton.SwitchButton) order.get().findViewById(R.id.switchButton)).setChecked(true);
        await("the prices are loaded", () -> {
            order.get().findViewById(R.id.select_time_ll).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.determine).performClick();
        assertEquals("486.5", ((TextView) order.get().findViewById(R.id.payPrice_TV)).getText().toString());
        order.pause().stop().destroy();
    }

    @Test
    public void bloodSugarOrderIsSavedUnpaidAndHerMessageGoesToTheDietitian() throws Exception {
        chat = ChatRoomJobTest.signInWithChat("13900000145");
        ActivityController<NutritionSynthesizeStateActivity> intro = Robolectric.buildActivity(
                NutritionSynthesizeStateActivity.class, new Intent().putExtra(AppConstants.keyFlag, 200)).setup();
        intro.get().findViewById(R.id.gotoBuyTv).performClick();
        Intent opened = shadowOf(intro.get()).getNextStartedActivity();
        assertEquals(NutritionBloodSugarOrderCreateActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<NutritionBloodSugarOrderCreateActivity> order = Robolectric.buildActivity(
                NutritionBloodSugarOrderCreateActivity.class, opened).setup();
        ((EditText) order.get().findViewById(R.id.name_et)).setText("王小红");
        ((EditText) order.get().findViewById(R.id.number_et)).setText("1390000014");
        order.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("联系方式长度不对", ShadowToast.getTextOfLatestToast());
        ((EditText) order.get().findViewById(R.id.number_et)).setText("13900000145");
        await("the prices are loaded", () -> {
            order.get().findViewById(R.id.select_time_ll).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.determine).performClick();
        assertEquals("3", ((TextView) order.get().findViewById(R.id.long_time)).getText().toString());
        assertEquals("499.0", ((TextView) order.get().findViewById(R.id.payPrice_TV)).getText().toString());
        order.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        order.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("617");
        order.pause().stop().destroy();

        // The intro's list of her sessions opens the chat with the dietitian of the open one, where her text goes
        // through ChatService to the room and shows as her own row.
        intro.get().findViewById(R.id.gotoNutritionList).performClick();
        ActivityController<NutritionOnlineListActivity> sessions = Robolectric.buildActivity(
                NutritionOnlineListActivity.class, shadowOf(intro.get()).getNextStartedActivity()).setup();
        ListView rows = sessions.get().findViewById(R.id.nutriXlistView);
        await("her session is listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("孕期血糖管理第1次", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.findViewById(R.id.item_layout).performClick();
        Intent chatOpened = shadowOf(sessions.get()).getNextStartedActivity();
        assertEquals(NutritionChatActivity.class.getName(), chatOpened.getComponent().getClassName());
        ActivityController<NutritionChatActivity> room = Robolectric.buildActivity(NutritionChatActivity.class,
                chatOpened).setup();
        assertEquals("张敏", ((TextView) room.get().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) room.get().findViewById(R.id.et_content)).setText("餐后两小时血糖7.2正常吗？");
        room.get().findViewById(R.id.iv_send).performClick();
        Intent[] sent = new Intent[1];
        await("the message goes to ChatService", () -> {
            for (Intent started; sent[0] == null
                    && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                sent[0] = "com.xmpp.action_inquiry_group_chat".equals(started.getAction()) ? started : null;
            }
            return sent[0] != null;
        });
        assertEquals("923", sent[0].getStringExtra("to"));
        chat.get().onStartCommand(sent[0], 0, 2);
        ListView messages = room.get().findViewById(R.id.lv);
        ChatInfo[] mine = new ChatInfo[1];
        await("her message shows as hers", () -> {
            for (int i = 0; messages.getAdapter() != null && i < messages.getAdapter().getCount(); i++) {
                Object item = messages.getAdapter().getItem(i);
                mine[0] = item instanceof ChatInfo && "餐后两小时血糖7.2正常吗？".equals(((ChatInfo) item).getMessageInfo())
                        ? (ChatInfo) item : mine[0];
            }
            return mine[0] != null;
        });
        assertEquals(ChatInfo.Direction.Right, mine[0].getDirection());
        room.pause().stop().destroy();
    }

    @Test
    public void nesQuestionnaireSavesHerNameAgeAndThyroidResultUnderTheirOwnQuestions() throws Exception {
        Launches.signIn("13900000245");
        // Opened as the blood-sugar service's intro and her session list open it: with the session's order id.
        ActivityController<NESActivity> nes = Robolectric.buildActivity(NESActivity.class,
                new Intent().putExtra("orderId", "4501")).setup();
        View save = nes.get().findViewById(R.id.right_btn);
        save.performClick();
        assertEquals("请先填写问卷后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) nes.get().findViewById(R.id.edt_name)).setText("王小红");
        ((EditText) nes.get().findViewById(R.id.edt_age)).setText("29");
        ((EditText) nes.get().findViewById(R.id.edt_jiazxgn)).setText("TSH 2.1 正常");
        save.performClick();
        awaitToast("保存成功");
        String saved = com.velraria.activity.MotherRecordsJobsTest.get(ApiUrls.API + "nes/record/list");
        assertTrue(saved, saved.contains("\"orderId\":\"4501\"") && saved.contains("\"userName\":\"王小红\"")
                && saved.contains("\"age\":\"29\"") && saved.contains("\"thyroidFunc\":\"TSH 2.1 正常\""));
        nes.pause().stop().destroy();
    }

    @Test
    public void unpaidOrderGoesToItsPayScreenAndHearsWeChatsCancel() throws Exception {
        Launches.signIn("13900000080");
        // Her quick inquiry (¥30) is saved to be paid with Alipay, and stays unpaid.
        ActivityController<QuickInquiryComfirmOrderActivity> quick = Robolectric.buildActivity(
                QuickInquiryComfirmOrderActivity.class, new Intent().putExtra("type", "quick").putExtra("describe", "孕30周，腰酸")
                        .putExtra("patientId", "").putExtra("patientName", "王小红").putExtra("patientinfo", "{}").putExtra("Department", "产科")
                        .putExtra("Price", 30.0)).setup();
        quick.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        quick.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("335");
        await("the saved order comes back", () -> ReflectionHelpers.getField(quick.get(), "orderId") != null);
        String orderId = ReflectionHelpers.getField(quick.get(), "orderId");
        // Alipay is handed the order's own sum, signed (PaymentManager logs the signed order it reads).
        String[] signed = new String[1];
        await("Alipay's signed order comes", () -> (signed[0] = ShadowLog.getLogsForTag("alipay").stream()
                .map(log -> log.msg).filter(msg -> msg.contains("alipay/" + orderId)).findFirst().orElse(null)) != null);
        assertTrue(signed[0], signed[0].contains("\"total_fee\":\"30.00\"") && signed[0].contains("\"sign_type\":\"MD5\""));
        quick.pause().stop().destroy();

        // Her order list holds her order alone; its "continue payment" hands it on with what is left to pay.
        ActivityController<SimpleActivity> list = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtra("style", "orders")
                        .putExtra("StatusBarColor", -1)).setup();
        RecyclerView rows = list.get().findViewById(R.id.swipe_target);
        await("the order list loads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals("her own order alone", 1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View pay = rows.getChildAt(0).findViewById(R.id.item_pay);
        assertEquals("her order awaits payment", View.VISIBLE, pay.getVisibility());
        pay.performClick();
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(OrderVerifyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getStringExtra("orderItems[0].recordId"));
        assertEquals("335", opened.getStringExtra("module"));
        ActivityController<OrderVerifyActivity> verify = Robolectric.buildActivity(OrderVerifyActivity.class, opened)
                .setup();
        assertEquals("确认支付30.0元", ((TextView) verify.get().findViewById(R.id.orderVerifyPayBtn)).getText().toString());
        verify.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        verify.get().findViewById(R.id.orderVerifyPayBtn).performClick();
        assertEquals("您未有安装微信或当前微信版本不支持支付", ShadowToast.getTextOfLatestToast());

        // WeChat's answer to a payment reaches its callback screen: a cancel is shown there, and the pay screen stays.
        ActivityController<WXPayEntryActivity> callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        callback.get().onResp(cancelled);
        assertEquals("微信支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(callback.get().isFinishing());
        assertTrue(!verify.get().isFinishing());
    }

    @Test
    public void walletShowsItsBalanceAndTransactionsAndPaysPartOfHerOrder() throws Exception {
        // A new user's wallet holds nothing of the seed's user's.
        Launches.signIn("13900000081");
        ActivityController<WalletActivity> none = Robolectric.buildActivity(WalletActivity.class).setup();
        await("her wallet is loaded", () -> ReflectionHelpers.getField(none.get(), "walletBean") != null);
        assertEquals("0.0", String.valueOf(((TextView) none.get().findViewById(R.id.all_money)).getText()));
        none.pause().stop().destroy();
        CommonUtil.setUserInfo(null); // signed out, as Settings' log-out clears her
        CommonUtil.setLoginInfo(null);

        // The seed's user (小美) holds the balance and two transactions.
        Launches.signIn(SEED_USER);
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        ListView rows = wallet.get().findViewById(R.id.lv_wallet_detail);
        TextView balance = wallet.get().findViewById(R.id.all_money);
        await("the balance and the transactions show", () -> "12.5".contentEquals(balance.getText())
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + i, null, rows);
            shown.add(((TextView) row.findViewById(R.id.item_money)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_time)).getText());
        }
        assertEquals(Arrays.asList("图文咨询 -7.5", "咨询退款 +20.0"), shown);
        wallet.pause().stop().destroy();

        // The quick inquiry's pay screen shows her balance, which pays part of the order; Alipay is handed the rest.
        ActivityController<QuickInquiryComfirmOrderActivity> quick = Robolectric.buildActivity(
                QuickInquiryComfirmOrderActivity.class, new Intent().putExtra("type", "quick").putExtra("describe", "孕30周，腰酸")
                        .putExtra("patientId", "").putExtra("patientName", "小美").putExtra("patientinfo", "{}").putExtra("Department", "产科")
                        .putExtra("Price", 30.0)).setup();
        TextView left = quick.get().findViewById(R.id.balance_value);
        await("her balance shows at the pay screen", () -> "12.50".contentEquals(left.getText()));
        ((com.kyleduo.switchbutton.SwitchButton) quick.get().findViewById(R.id.switchButton)).setChecked(true);
        quick.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        quick.get().findViewById(R.id.GoPay_TV).performClick();
        await("the saved order comes back", () -> ReflectionHelpers.getField(quick.get(), "orderId") != null);
        String orderId = ReflectionHelpers.getField(quick.get(), "orderId");
        String[] signed = new String[1];
        await("Alipay's signed order comes", () -> (signed[0] = ShadowLog.getLogsForTag("alipay").stream()
                .map(log -> log.msg).filter(msg -> msg.contains("alipay/" + orderId)).findFirst().orElse(null)) != null);
        assertTrue(signed[0], signed[0].contains("\"total_fee\":\"17.50\""));
    }

    /** Taps row 0 of a list of free clinics (ClinicDocAdapter, as its delegate binds it). */
    @SuppressWarnings("unchecked")
    private static void tapFirst(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
    }

    /** The view of the page of this kind that the simple host shows. */
    private static View page(SimpleActivity host, Class<? extends Fragment> kind) {
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(page) && page.isVisible() && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void freeClinicOfTheHomeCardTakesAQuestionListedAsHers() throws Exception {
        Launches.signIn("13900000284");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ClinicViewLayout[] card = new ClinicViewLayout[1];
        await("the ask-a-doctor tab shows the free clinic's card", () -> {
            home.get().findViewById(R.id.home_2).performClick();
            List<ClinicViewLayout> cards = HospitalToolJobsTest.all(home.get().getWindow().getDecorView(), ClinicViewLayout.class);
            card[0] = cards.isEmpty() ? null : cards.get(0);
            RecyclerView rows = card[0] == null ? null : card[0].findViewById(R.id.mRecyclerView);
            return rows != null && rows.getAdapter().getItemCount() == 1;
        });
        tapFirst(card[0].findViewById(R.id.mRecyclerView));
        Intent question = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("ClinicQuestion", question.getStringExtra("style"));
        assertEquals("1501", question.getStringExtra("id"));
        card[0].findViewById(R.id.item_more).performClick();
        Intent doctors = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("ClinicDoc", doctors.getStringExtra("style"));

        // The clinics' page lists the clinic, which opens its questions; the question asked is listed as hers.
        ActivityController<SimpleActivity> clinic = Robolectric.buildActivity(SimpleActivity.class, doctors).setup();
        RecyclerView current = page(clinic.get(), com.minovio.clinic.FreeClinicDoctorFragment.class).findViewById(R.id.listvMine);
        await("the clinic is listed", () -> current.getAdapter().getItemCount() == 1);
        // The past clinics stay listed when a further page of them comes back empty.
        View clinics = page(clinic.get(), com.minovio.clinic.FreeClinicDoctorFragment.class);
        RecyclerView past = clinics.findViewById(R.id.listvAll);
        com.aspsine.swipetoloadlayout.SwipeToLoadLayout more = clinics.findViewById(R.id.mRefresh);
        await("the past clinics are listed", () -> past.getAdapter().getItemCount() == 1);
        more.setLoadingMore(true);
        await("the further page is answered", () -> !more.isLoadMoreEnabled());
        assertEquals(View.VISIBLE, past.getVisibility());
        tapFirst(current);
        await("the clinic's questions take a question", () -> page(clinic.get(), FreeClinicQuestionFragment.class) != null
                && clinic.get().getString(R.string.quiz).contentEquals(((TextView) page(clinic.get(),
                FreeClinicQuestionFragment.class).findViewById(R.id.addNewQuestion)).getText()));
        page(clinic.get(), FreeClinicQuestionFragment.class).findViewById(R.id.addNewQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View ask = page(clinic.get(), AddQuestionFragment.class);
        // The page asks for the camera and storage as it opens; that answer, the camera refused, opens no picker by itself.
        ShadowActivity.PermissionsRequest prompt = shadowOf(clinic.get()).getLastRequestedPermission();
        while (shadowOf(clinic.get()).getNextStartedActivity() != null) {
            // the system's permission prompts
        }
        int[] answers = new int[prompt.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(prompt.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        shadowOf(clinic.get().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clinic.get().onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(clinic.get()).getNextStartedActivity());
        ((EditText) ask.findViewById(R.id.question_edit)).setText("宝宝脸上起了红疹，需要就医吗？");
        ask.findViewById(R.id.item_commit).performClick();
        awaitToast("提交成功");
        RecyclerView mine = page(clinic.get(), FreeClinicQuestionFragment.class).findViewById(R.id.listvMine);
        await("her question is listed", () -> mine.getAdapter() != null && ((ClinicQuestionAdapter) mine.getAdapter())
                .getDatas().stream().anyMatch(asked -> "宝宝脸上起了红疹，需要就医吗？".equals(asked.getQuestionText())));
        // Her row, not expanded, offers no 收起.
        ClinicQuestionAdapter rows = (ClinicQuestionAdapter) mine.getAdapter();
        int hers = 0;
        while (!"宝宝脸上起了红疹，需要就医吗？".equals(rows.getDatas().get(hers).getQuestionText())) {
            hers++;
        }
        com.minovio.jim.normal.NormalViewHolder row = rows.createViewHolder(mine, rows.getItemViewType(hers));
        rows.bindViewHolder(row, hers);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.questionLease).getVisibility());
    }

    /** The rows of My collections' knowledge tab, once it has the count. */
    private static MyCollectAdapter knowledgeRows(MyCollectActivity mine, int count) {
        for (Fragment tab : mine.getSupportFragmentManager().getFragments()) {
            ListView list = tab.getView() == null ? null : tab.getView().findViewById(R.id.lv_mycollect_cardlist);
            if (list != null && list.getAdapter() instanceof HeaderViewListAdapter
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof MyCollectAdapter
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count) {
                return (MyCollectAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            }
        }
        return null;
    }

    @Test
    public void twoCollectedArticlesShowInMyCollections() throws Exception {
        Launches.signIn("13900000083");
        for (String[] article : new String[][] {{"401", "孕早期需要注意什么"}, {"402", "如何科学补钙"}}) {
            ActivityController<PregKnowledgeDetailActivity> detail = Robolectric.buildActivity(
                    PregKnowledgeDetailActivity.class, new Intent().putExtra("id", article[0]).putExtra("title", article[1]))
                    .setup();
            View collect = detail.get().findViewById(R.id.iv_collect);
            await("the article " + article[0] + " shows", () -> collect.getBackground() != null
                    && shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_collect);
            collect.performClick();
            await("the article " + article[0] + " is collected", () -> "添加收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            detail.pause().stop().destroy();
        }
        ActivityController<MyCollectActivity> mine = Robolectric.buildActivity(MyCollectActivity.class).setup();
        await("My collections lists both under knowledge", () -> knowledgeRows(mine.get(), 2) != null);
        MyCollectAdapter rows = knowledgeRows(mine.get(), 2);
        assertEquals(Arrays.asList("如何科学补钙", "孕早期需要注意什么"), Arrays.asList(
                rows.getItem(0).getCollectionSubject(), rows.getItem(1).getCollectionSubject()));
    }

    @Test
    public void collectedVoiceRowIsRedrawnWhileItsClipIsFetched() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class)
                .setup().get();
        com.minovio.health.adapter.ExpertsSayCollectListAdapter rows = collectedTalk(host, "shudong.amr");
        android.widget.FrameLayout list = new android.widget.FrameLayout(host);
        View row = rows.getView(0, null, list);
        com.minovio.health.widget.BubbleView voice = row.findViewById(R.id.mbubble);
        voice.layout(0, 0, 300, 60);
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        // the list scrolls while the clip is fetched: its row is drawn again
        assertEquals("/files/shudong.amr", rows.getView(0, row, list).findViewById(R.id.mbubble).getTag());
    }

    @Test
    public void collectedVoiceKeptOnThePhonePausesAndPlaysOnFromItsRedrawnRow() throws Exception {
        androidx.fragment.app.FragmentActivity host = LearningJobsTest.hostWithClipOnThePhone("taidong.amr");
        com.minovio.health.adapter.ExpertsSayCollectListAdapter rows = collectedTalk(host, "taidong.amr");
        android.widget.FrameLayout list = new android.widget.FrameLayout(host);
        View row = rows.getView(0, null, list);
        LearningJobsTest.tap(row.findViewById(R.id.mbubble));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // the list scrolls while it plays: its row is drawn again, and she pauses and resumes it from the bubble it shows
        com.minovio.health.widget.BubbleView redrawn = rows.getView(0, row, list).findViewById(R.id.mbubble);
        LearningJobsTest.tap(redrawn);
        LearningJobsTest.tap(redrawn);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(40));
        assertEquals("the clip played on to its end", com.minovio.health.widget.BubbleView.PlayState.STATE_READY,
                redrawn.getState());
    }

    /** The collected experts-say list of one talk, whose clip is at /files/{clip}. */
    private static com.minovio.health.adapter.ExpertsSayCollectListAdapter collectedTalk(
            androidx.fragment.app.FragmentActivity host, String clip) {
        com.minovio.health.bean.ExpertsSayCollectListResutInfo.ExpertsSayCollectItem talk = new com.google.gson.Gson().fromJson(
                "{\"expertsSayId\": \"2963\", \"subject\": \"胎动怎么数\", \"rechargeable\": 0, \"duration\": \"35\","
                        + " \"attachments\": [{\"fileSuffix\": \"amr\", \"webAddr\": \"/files/" + clip + "\"}],"
                        + " \"doctorInfo\": {\"doctorName\": \"王丽\"}}",
                com.minovio.health.bean.ExpertsSayCollectListResutInfo.ExpertsSayCollectItem.class);
        return new com.minovio.health.adapter.ExpertsSayCollectListAdapter(host, new ArrayList<>(List.of(talk)));
    }

    @Test
    public void internetHospitalsShowTheirPicturesAndOneOpensItsNetworkClinic() throws Exception {
        Launches.signIn("13900000041");
        ActivityController<GuaHaoInternetHospitalActivity> hospitals = Robolectric.buildActivity(
                GuaHaoInternetHospitalActivity.class).setup();
        ListView rows = hospitals.get().findViewById(R.id.hospitalListView);
        await("the internet hospitals are listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Each row's picture (a Fresco view, started by the application) is asked for at the image address + its url
        // (the stand-in lists the newest first).
        for (int i = 0; i < 2; i++) {
            SimpleDraweeView picture = rows.getAdapter().getView(i, null, rows).findViewById(R.id.hospitalLog);
            assertTrue(String.valueOf(picture.getController()), String.valueOf(picture.getController())
                    .contains("uri=" + ApiUrls.imageBaseUrl + "/files/net-hospital-107" + (2 - i) + ".png"));
        }
        rows.performItemClick(null, 0, 0);
        Intent opened = shadowOf(hospitals.get()).getNextStartedActivity();
        assertEquals(InquiryNetworkDoctorListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1072", opened.getStringExtra("hospitalId"));
        ActivityController<InquiryNetworkDoctorListActivity> doctors = Robolectric.buildActivity(
                InquiryNetworkDoctorListActivity.class, opened).setup();
        assertEquals("第一人民互联网医院",
                ((TextView) doctors.get().findViewById(R.id.InquiryHospitalName_TV)).getText().toString());
        // Its doctor, whose profile shows her network clinic's slots.
        ListView doctorRows = doctors.get().findViewById(R.id.InquiryDoctorXListView);
        await("the hospital's doctor is listed", () -> doctorRows.getAdapter() != null
                && doctorRows.getAdapter().getCount() > doctorRows.getHeaderViewsCount());
        assertEquals("304", ((InquiryDoctorListResult.DoctorInfo) doctorRows.getAdapter().getItem(
                doctorRows.getHeaderViewsCount())).doctorId);
        doctorRows.performItemClick(null, doctorRows.getHeaderViewsCount(), 0);
        Intent profile = ConsultationOrderJobsTest.nextStarted(InquiryDoctorDetailActivity.class);
        for (int i = 0; i < 50 && profile == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            profile = ConsultationOrderJobsTest.nextStarted(InquiryDoctorDetailActivity.class);
        }
        assertNotNull("her profile opens", profile);
        ActivityController<InquiryDoctorDetailActivity> doctor = Robolectric.buildActivity(
                InquiryDoctorDetailActivity.class, profile).setup();
        GridView days = doctor.get().findViewById(R.id.hsvGridView);
        await("her network clinic's slots show", () -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
    }

    @Test
    public void memberCenterListsTheRightsEnjoyedAndOneOpensItsAnswer() throws Exception {
        Launches.signIn(SEED_USER);
        ActivityController<com.minovio.member.MemberCenterActivity> center = Robolectric.buildActivity(
                com.minovio.member.MemberCenterActivity.class).setup();
        center.get().findViewById(R.id.moreEnjoys).performClick();
        Intent opened = shadowOf(center.get()).getNextStartedActivity();
        assertEquals("enjoy", opened.getStringExtra("style"));
        assertEquals("enjoy", opened.getStringExtra("type"));
        ActivityController<SimpleActivity> rights = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        RecyclerView rows = HospitalToolJobsTest.all(rights.get().getWindow().getDecorView(), RecyclerView.class).get(0);
        // Both her rights show on the page, one below the other.
        await("the rights enjoyed are shown", () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 2;
        });
        View answer = rows.getChildAt(1); // the older: the shared answer
        assertEquals("孕 20 周胎动少正常吗？", ((TextView) answer.findViewById(R.id.item_name)).getText().toString());
        answer.performClick();
        Intent page = shadowOf(rights.get()).getNextStartedActivity();
        assertEquals(ShareAnswerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("871", page.getStringExtra("quickInterrogationId"));
    }

    @Test
    public void networkClinicDoctorProfileOpensAndTheBookingLeadsToTheWaitingRoom() throws Exception {
        Launches.signIn("13900000041");
        // As the home screen opens it for the network clinic: the doctors of the internet hospitals.
        Intent doctorsOpened = new Intent(RuntimeEnvironment.getApplication(), InquiryNetworkDoctorListActivity.class);
        ActivityController<InquiryNetworkDoctorListActivity> doctors = Robolectric.buildActivity(
                InquiryNetworkDoctorListActivity.class, doctorsOpened).setup();
        ListView doctorRows = doctors.get().findViewById(R.id.InquiryDoctorXListView);
        await("the network clinic's doctors are listed", () -> doctorRows.getAdapter() != null
                && doctorRows.getAdapter().getCount() > doctorRows.getHeaderViewsCount());
        // Only the doctors who hold the network clinic, none whose profile says it is not open (王丽, 李娜).
        List<String> listed = new ArrayList<>();
        for (int i = doctorRows.getHeaderViewsCount(); i < doctorRows.getAdapter().getCount() - doctorRows.getFooterViewsCount(); i++) {
            listed.add(((InquiryDoctorListResult.DoctorInfo) doctorRows.getAdapter().getItem(i)).doctorId);
        }
        assertEquals(Arrays.asList("304", "303"), listed);
        int row = doctorRows.getHeaderViewsCount();
        while (!"303".equals(((InquiryDoctorListResult.DoctorInfo) doctorRows.getAdapter().getItem(row)).doctorId)) {
            row++; // 张敏, who holds the network clinic
        }
        doctorRows.performItemClick(null, row, 0);
        Intent[] started = new Intent[1];
        await("the doctor's profile opens for the network clinic", () -> {
            for (Intent next; (next = shadowOf(doctors.get()).getNextStartedActivity()) != null; ) {
                started[0] = next;
            }
            return started[0] != null && started[0].getComponent().getClassName().endsWith("DoctorDetailActivity");
        });
        Intent profile = started[0];
        assertEquals(InquiryDoctorDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(InquiryDoctorDetailActivity.COME_FROM_VIDOE, profile.getStringExtra(AppConstants.keyWhoComeFromHer));
        assertEquals("303", profile.getStringExtra(AppConstants.keyDoctorId));

        // The profile books her morning slot: without a slot it asks for one; the case form asks for the patient,
        // saves the order (Alipay, left unpaid), and once paid (the test's own PayCallBack) the profile opens the
        // booking's confirmation with the doctor, her office and the slot.
        ConsultationOrderJobsTest.addPatient();
        ActivityController<InquiryDoctorDetailActivity> doctor = Robolectric.buildActivity(
                InquiryDoctorDetailActivity.class, profile).setup();
        GridView days = doctor.get().findViewById(R.id.hsvGridView);
        await("the network clinic's schedule shows", () -> {
            View videoCard = doctor.get().findViewById(R.id.VideoConsulting_LL);
            if (videoCard != null) {
                videoCard.performClick();
            }
            return days.getAdapter() != null && days.getAdapter().getCount() == 1;
        });
        doctor.get().findViewById(R.id.video_inquriy_tv).performClick();
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        days.getAdapter().getView(0, null, days).findViewById(R.id.mooning_container_ll).performClick();
        doctor.get().findViewById(R.id.video_inquriy_tv).performClick();
        ShadowActivity.IntentForResult[] caseOpened = new ShadowActivity.IntentForResult[1];
        await("the case form opens", () -> {
            for (ShadowActivity.IntentForResult next; caseOpened[0] == null
                    && (next = shadowOf(doctor.get()).getNextStartedActivityForResult()) != null; ) {
                caseOpened[0] = InquiryMedicalInformationActivity.class.getName().equals(
                        next.intent.getComponent().getClassName()) ? next : null;
            }
            return caseOpened[0] != null;
        });
        ActivityController<InquiryMedicalInformationActivity> caseForm = Robolectric.buildActivity(
                InquiryMedicalInformationActivity.class, caseOpened[0].intent).setup();
        caseForm.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("选择就诊人", ShadowToast.getTextOfLatestToast());
        ConsultationOrderJobsTest.pickPatient(caseForm.get());
        ((EditText) caseForm.get().findViewById(R.id.contract_phone_et)).setText("13900000041");
        ((EditText) caseForm.get().findViewById(R.id.illnessDesc_et)).setText("孕30周，想复查胎位");
        caseForm.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        caseForm.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("320");
        await("the saved order comes back", () -> ReflectionHelpers.getField(caseForm.get(), "saveBean") != null);
        EventBus.getDefault().post("", "PayCallBack");
        assertTrue(caseForm.get().isFinishing());
        shadowOf(doctor.get()).receiveResult(caseOpened[0].intent, shadowOf(caseForm.get()).getResultCode(),
                shadowOf(caseForm.get()).getResultIntent());
        Intent confirmed = ConsultationOrderJobsTest.nextStarted(SubscribeSuccessActivity.class);
        assertNotNull("the booking's confirmation opens", confirmed);
        ActivityController<SubscribeSuccessActivity> told = Robolectric.buildActivity(SubscribeSuccessActivity.class,
                confirmed).setup();
        assertEquals("张敏(主治医师)", ((TextView) told.get().findViewById(R.id.doctor_name_tv)).getText().toString());
        assertEquals("2026年12月23日上午08:00网络门诊服务",
                ((TextView) told.get().findViewById(R.id.show_detail_tv)).getText().toString());
        caseForm.pause().stop().destroy();
        told.pause().stop().destroy();

        // A booked network clinic (order 951): the booking's confirmation leads to its waiting room.
        ActivityController<SubscribeSuccessActivity> booked = Robolectric.buildActivity(SubscribeSuccessActivity.class,
                new Intent().putExtra("ext", "王丽(主任医师),2026年12月20日上午").putExtra(AppConstants.keyOrderId, "951"))
                .setup();
        booked.get().findViewById(R.id.id_i_know).performClick();
        Intent room = shadowOf(booked.get()).getNextStartedActivity();
        assertEquals(InquiryWaitingRoomActivity.class.getName(), room.getComponent().getClassName());
        ActivityController<InquiryWaitingRoomActivity> waiting = Robolectric.buildActivity(
                InquiryWaitingRoomActivity.class, room).setup();
        TextView when = waiting.get().findViewById(R.id.before_number);
        await("the waiting room shows the booking", () -> when.getText().length() > 0);
        assertEquals("医生将在2026年12月20日开始问诊，请准时参加", when.getText().toString());
        assertEquals("小美", ((TextView) waiting.get().findViewById(R.id.name)).getText().toString());
    }
}
