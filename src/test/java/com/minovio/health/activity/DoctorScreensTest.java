package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.InquirySessionIngMutixTypeListAdpter;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.member.SimpleActivity;
import server.ApiServer;
import start.Launches;

/**
 * Job 36 with job 37, the doctor screens: signed in, the doctor's profile (InquiryDoctorDetailActivity with the
 * doctor id the doctor list passes) follows the doctor through the title bar's follow button, offers the share
 * choices and starts a picture consultation, which opens the order confirmation with the doctor and the price; the
 * ask-doctor hub's doctor entry opens the doctor list, whose city name opens the city choice, whose department
 * bar drops down the departments and whose hospital choice lists the picked hospital's doctor only.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {

    private int port;

    @Before
    public void startServer() throws Exception {
        port = Integer.getInteger("minovio.port", 8080);
        ApiServer.start(port);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static String text(ActivityController<?> screen, int id) {
        return String.valueOf(((TextView) screen.get().findViewById(id)).getText());
    }

    @Test
    public void profileFollowsAndStartsPictureConsultationAndListChoosesCity() throws Exception {
        Launches.signIn("13900000036");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened by the sign-in
        }

        Intent fromList = new Intent(app, InquiryDoctorDetailActivity.class).putExtra(AppConstants.keyDoctorId, "303");
        ActivityController<InquiryDoctorDetailActivity> profile =
                Robolectric.buildActivity(InquiryDoctorDetailActivity.class, fromList).setup();
        await("the profile shows the doctor", () -> "张敏".equals(text(profile, R.id.DoctorName_TV)));
        assertEquals("90", text(profile, R.id.AttentionCount_TV));

        profile.get().findViewById(R.id.ComeAttention).performClick();
        await("the follow is answered and counted", () -> "91".equals(text(profile, R.id.AttentionCount_TV)));
        String follows;
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/api/attention/list?token="
                + CommonUtil.getToken()).openStream()) {
            follows = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue("the stand-in holds the follow: " + follows, follows.contains("\"doctorId\":\"303\""));

        profile.get().findViewById(R.id.ComeShared).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("share offers the share choices",
                profile.get().getFragmentManager().findFragmentByTag("ShareDialogFragment"));

        profile.get().findViewById(R.id.AdvisoryDoctor_TV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertNotNull("the picture consultation opens a screen", order);
        assertEquals(InquiryDoctorOrderConfirmationActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("303", order.getStringExtra(AppConstants.KEY_DOCTOR_ID));
        assertEquals(15.0, order.getDoubleExtra(AppConstants.KEY_PRICE, -1), 0.001);
        profile.pause().stop().destroy();

        ActivityController<SimpleActivity> hub = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(app, SimpleActivity.class).putExtra("style", "askdoc")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the hub opened by itself
        }
        hub.get().findViewById(R.id.img_expert).performClick();
        Intent toList = shadowOf(app).getNextStartedActivity();
        assertNotNull("the hub's doctor entry opens a screen", toList);
        assertEquals(InquiryDoctorListActivity.class.getName(), toList.getComponent().getClassName());
        hub.pause().stop().destroy();
        ActivityController<InquiryDoctorListActivity> list = Robolectric.buildActivity(InquiryDoctorListActivity.class,
                toList).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing else
        }
        list.get().findViewById(R.id.LocationOrChooseCityName_TV).performClick();
        Intent city = shadowOf(app).getNextStartedActivity();
        assertNotNull("the city name opens the city choice", city);
        assertEquals(ChooseCityActivity.class.getName(), city.getComponent().getClassName());
        // A tap on the hot cities' header row (under the located city) picks no city and keeps the choice open.
        ActivityController<ChooseCityActivity> cities = Robolectric.buildActivity(ChooseCityActivity.class, city).setup();
        ListView cityRows = cities.get().findViewById(R.id.city_listview);
        await("the hot cities and the cities are listed", () -> cityRows.getHeaderViewsCount() == 2
                && cityRows.getAdapter() != null && cityRows.getAdapter().getCount() > 2);
        cityRows.performItemClick(null, 1, 1);
        assertTrue(!cities.get().isFinishing());
        cities.pause().stop().destroy();
        list.get().findViewById(R.id.InquiryChooseMedicalLaboratory_LL).performClick();
        PopupWindow departments = shadowOf(app).getLatestPopupWindow();
        assertTrue("the department choice drops down", departments != null && departments.isShowing());
        // The hospital choice drops down the hospitals; the one picked lists only its doctor.
        list.get().findViewById(R.id.InquiryChooseHospital_LL).performClick();
        await("the hospitals drop down", () -> shadowOf(app).getLatestPopupWindow() != departments);
        ListView hospitals = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        int row = 0;
        while (!"第一人民医院".equals(((HospitalResult.HospitalData) hospitals.getAdapter().getItem(row)).getHospitalName())) {
            row++;
        }
        hospitals.performItemClick(null, row, 0);
        assertEquals("第一人民医院", text(list, R.id.InquiryHospitalName_TV));
        RecyclerView doctors = list.get().findViewById(R.id.swipe_target);
        await("only the hospital's doctor is listed", () -> doctors.getAdapter().getItemCount() == 1);
        list.pause().stop().destroy();
    }

    @Test
    public void ongoingPhoneConsultationRowReusedForAnEndedOneShowsItEnded() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        ActivityController<InquirySessionListActivity> host = Robolectric.buildActivity(InquirySessionListActivity.class).setup();
        List<InquirySessionDoctorListResult.SessionDoctorInfo> sessions = new ArrayList<>();
        for (String status : new String[] {"0", "1"}) {
            InquirySessionDoctorListResult.SessionDoctorInfo session = new InquirySessionDoctorListResult.SessionDoctorInfo();
            session.zxType = "8";
            session.sessionStatus = status;
            session.doctorName = "王丽";
            sessions.add(session);
        }
        // The ask-doctor tab's ongoing sessions: the list hands the awaiting row's view to the ended one.
        InquirySessionIngMutixTypeListAdpter adapter = new InquirySessionIngMutixTypeListAdpter(host.get(), sessions);
        View row = adapter.getView(0, null, null);
        TextView status = row.findViewById(R.id.InquirySessionStatus_TV);
        assertEquals("待问诊", String.valueOf(status.getText()));
        adapter.getView(1, row, null);
        assertEquals("已结束", String.valueOf(status.getText()));
        host.pause().stop().destroy();
    }

    @Test
    public void doctorSearchFindsTheDoctorByNameAndOpensHerProfile() throws Exception {
        Launches.signIn("13900000361");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<InquiryDoctorListActivity> list = Robolectric.buildActivity(InquiryDoctorListActivity.class)
                .setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened by the sign-in and the list
        }
        list.get().findViewById(R.id.InquiryDoctorSearch_TV).performClick();
        Intent toSearch = shadowOf(app).getNextStartedActivity();
        assertNotNull("the list's search opens a screen", toSearch);
        assertEquals(InquirySearchDoctorActivity.class.getName(), toSearch.getComponent().getClassName());
        ActivityController<InquirySearchDoctorActivity> search = Robolectric.buildActivity(
                InquirySearchDoctorActivity.class, toSearch).setup();
        search.get().findViewById(R.id.search).performClick();
        assertEquals(app.getString(R.string.No_keyWords), ShadowToast.getTextOfLatestToast());

        ((EditText) search.get().findViewById(R.id.etGroupSearch)).setText("王丽");
        search.get().findViewById(R.id.search).performClick();
        ListView rows = search.get().findViewById(R.id.InquiryDoctorSearchXListView);
        await("the search lists the doctor", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 1);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(InquiryDoctorDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("301", profile.getStringExtra(AppConstants.keyDoctorId));
        search.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
