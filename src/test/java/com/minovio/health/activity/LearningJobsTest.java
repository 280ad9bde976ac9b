package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;


import java.time.Duration;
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

import com.minovio.health.R;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.widget.basetools.BaseTitle;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 21, 22, 23 and 26: a live talk opened from its list, a hospital lecture booked, a question asked, and a
 * hospital-visit experience shared and shown in the hospital's list.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static Intent nextScreen(String what) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(what, () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void drainScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
    }

    @Test
    public void lectureIsBooked() throws Exception {
        Launches.signIn("13900000122");
        drainScreens();
        // as the lecture list's row opens it (PregContextFragment2)
        ActivityController<PregChairDetailActivity> lecture = Robolectric.buildActivity(PregChairDetailActivity.class,
                new Intent().putExtra("id", "811").putExtra("title", "分娩前的准备讲座")).setup();
        await("the lecture is shown", () -> lecture.get().findViewById(R.id.ll_unappiont).getVisibility() == View.VISIBLE);
        lecture.get().findViewById(R.id.apply_fields).performClick();
        await("the booking is confirmed", () -> lecture.get().getString(R.string.pregnancy_item_apply_ok)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void liveTalkRowOpensItsConsult() throws Exception {
        Launches.signIn("13900000121");
        drainScreens();
        ActivityController<InteractiveListActivity> talks = Robolectric.buildActivity(InteractiveListActivity.class)
                .setup();
        ListView all = talks.get().findViewById(R.id.livelist_XlistView);
        ListView now = null;
        for (int i = 0; i < all.getHeaderViewsCount() && now == null; i++) {
            now = all.getAdapter().getView(i, null, all).findViewById(R.id.now_listview);
        }
        ListView talksNow = now;
        await("the live talks are listed", () -> talksNow.getAdapter() != null && talksNow.getAdapter().getCount() > 0);
        talksNow.performItemClick(talksNow.getAdapter().getView(0, null, talksNow), 0, 0);
        Intent opened = nextScreen("the row opens the talk");
        assertTrue(opened.getComponent().getClassName(),
                opened.getComponent().getClassName().equals(DoctorConsultActicity.class.getName())
                        || opened.getComponent().getClassName().equals(InteractiveLiveActivity.class.getName()));
        assertEquals("901", opened.getStringExtra("id"));
    }

    @Test
    public void questionAskedIsSent() throws Exception {
        Launches.signIn("13900000123");
        drainScreens();
        ActivityController<PreAnswerAddUIActivity> ask = Robolectric.buildActivity(PreAnswerAddUIActivity.class,
                new Intent().putExtra("key_babe_state", "1")).setup();
        ((EditText) ask.get().findViewById(R.id.et_content)).setText("孕 22 周可以游泳吗？");
        ask.get().findViewById(R.id.add).performClick();
        Intent back = nextScreen("the asked question leads to the Q&A list");
        assertEquals(PreQuestAnswerActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void sharedExperienceShowsInTheHospitalsList() throws Exception {
        Launches.signIn("13900000126");
        drainScreens();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ExperienceMedicalTreatmentActivity> list = Robolectric.buildActivity(
                ExperienceMedicalTreatmentActivity.class, new Intent().putExtra(app.getString(R.string.hospitalId), "101"))
                .setup();
        list.get().findViewById(R.id.experienceTreatmentShared).performClick();
        Intent share = nextScreen("share opens its screen");
        assertEquals(ExperienceCommitActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("101", share.getStringExtra(app.getString(R.string.hospitalId)));

        ActivityController<ExperienceCommitActivity> commit = Robolectric.buildActivity(ExperienceCommitActivity.class,
                share).setup();
        Button send = ((BaseTitle) commit.get().findViewById(R.id.baseTitle)).getRightBtn();
        send.performClick();
        assertEquals("分享标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.get().findViewById(R.id.shareExperienceTitleEt1)).setText("产检排队经验");
        ((EditText) commit.get().findViewById(R.id.shareExperienceContentEt2)).setText("七点到医院先抽血再做B超，九点结束。");
        send.performClick();
        await("the experience is shared", () -> commit.get().isFinishing());
        assertEquals(17, shadowOf(commit.get()).getResultCode());

        shadowOf(list.get()).receiveResult(share, 17, null);
        ListView rows = list.get().findViewById(R.id.experienceTreatmentXLv);
        await("the hospital's list shows it", () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                Object row = rows.getAdapter().getItem(i);
                if (row instanceof ExperienceMedicalTreatmentListItem
                        && "产检排队经验".equals(((ExperienceMedicalTreatmentListItem) row).patientTitle)) {
                    return true;
                }
            }
            return false;
        });
    }
}
