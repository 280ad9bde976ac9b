package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;
import com.minovio.member.SimpleActivity;
import com.minovio.order.OrderDetailFragment;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 56, 58 and 82, signed in against the backend stand-in: a drug reminder of the doctor's advice (refused without its project, then one chosen of its type's)
 * is saved with the time its picker offers, listed with its project's name, and its alarm set in AlarmManager by MyAtTimeService, which rings
 * it with the drug's text; Home's task tip of her week, whose task list
 * opened on her week (25) lists its task, which completed from its detail shows done (and another mother's not);
 * the VIP purchase shows its package's price, asks for its agreement and saves its order unpaid, and so does the VIP trial,
 * whose order the orders list opens with its sum and state;
 * a step plan's notice opens its report; a discount opens its description as a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderMemberJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void adviceReminderSavedIsListedAndItsAlarmSet() throws Exception {
        Launches.signIn("13900000056");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ActivityController<DoctorsAdviceSetActivity> set = Robolectric.buildActivity(DoctorsAdviceSetActivity.class,
                new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.doctorsAdviceType), 3))
                .setup();
        DoctorsAdviceSetActivity form = set.get();
        View save = ((BaseTitle) form.findViewById(R.id.baseTitle)).getRightBtn();
        save.performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());

        // A drug (药物) of the type's two, as its chooser lists them under their group.
        form.findViewById(R.id.doctorsAdviceSetRow1).performClick();
        Intent chooseProject = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityController<DoctorsAdviceChooseProjectActivity> projects = Robolectric.buildActivity(
                DoctorsAdviceChooseProjectActivity.class, chooseProject).setup();
        android.widget.ListView drugs = projects.get().findViewById(R.id.doctorsAdviceChooseProjectXLv);
        await("the drugs are listed", () -> drugs.getAdapter() != null && drugs.getAdapter().getCount() == 3);
        android.widget.ListAdapter listed = drugs.getAdapter();
        assertEquals(Arrays.asList("孕期用药", "叶酸片", "钙片"), java.util.stream.IntStream.range(0, 3).mapToObj(i -> ((TextView) listed
                .getView(i, null, drugs).findViewById(R.id.dACPItemHintTv2)).getText().toString()).collect(Collectors.toList()));
        listed.getView(1, null, drugs).performClick();
        shadowOf(form).receiveResult(chooseProject, shadowOf(projects.get()).getResultCode(), shadowOf(projects.get()).getResultIntent());
        assertEquals("叶酸片", ((TextView) form.findViewById(R.id.doctorsAdviceSetTv3)).getText().toString());
        // The date picker's result, as its callback sets it; the time from the time picker, as offered.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L));
        form.findViewById(R.id.doctorsAdviceSetRow2).setVisibility(View.VISIBLE);
        ((TextView) form.findViewById(R.id.doctorsAdviceSetTv8)).setText(tomorrow);
        form.findViewById(R.id.doctorsAdviceSetRow4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HospitalToolJobsTest.shownWith(R.id.pickerDayTimeDialogOkTv).findViewById(R.id.pickerDayTimeDialogOkTv).performClick();
        String time = ((TextView) form.findViewById(R.id.doctorsAdviceSetTv12)).getText().toString();
        assertTrue("the time picked reads " + time, time.matches("\\d{2}:\\d{2}"));
        form.findViewById(R.id.doctorsAdviceSetRow5).performClick();
        Intent chooseHospital = nextStarted();
        assertEquals(ChooseHospitalActivity.class.getName(), chooseHospital.getComponent().getClassName());
        shadowOf(form).receiveResult(chooseHospital, 5, new Intent()
                .putExtra(form.getString(R.string.clickHospitalId), "101")
                .putExtra(form.getString(R.string.clickHospitalName), "市妇幼保健院"));
        save.performClick();
        await("the reminder is saved", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ActivityController<DoctorsAdviceActivity> list = Robolectric.buildActivity(DoctorsAdviceActivity.class).setup();
        Intent[] service = new Intent[1];
        await("the listed reminder starts the reminder service", () -> {
            for (Intent started; service[0] == null
                    && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (MyAtTimeService.class.getName().equals(started.getComponent().getClassName())) {
                    service[0] = started;
                }
            }
            return service[0] != null;
        });
        Robolectric.buildService(MyAtTimeService.class, service[0]).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("the reminder's alarm is set", alarm);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(tomorrow + " " + time).getTime(), alarm.triggerAtTime);
        // Listed as a drug's (药物) with its project's name, and rung as one: the alarm carries its type and its text says so.
        assertNotNull("the drug's row", HospitalToolJobsTest.rowShowing(list.get().getWindow().getDecorView(), "叶酸片"));
        Intent rung = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("3", rung.getStringExtra(form.getString(R.string.alertDoctorsAdviceType)));
        Robolectric.buildService(MyAtTimeService.class, rung).create().startCommand(0, 2);
        android.app.NotificationManager notices = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("the drug's alarm says so", shadowOf(notices).getAllNotifications().stream().anyMatch(notice ->
                "医嘱提醒：您的吃药时间到了,请合理安排时间!".equals(String.valueOf(shadowOf(notice).getContentText()))));
        list.pause().stop();
    }

    @Test
    public void vipPurchaseShowsThePackagePrice() throws Exception {
        Launches.signIn("13900000082");
        Bundle extras = new Bundle();
        extras.putString("style", "beVip");
        ActivityController<SimpleActivity> vip = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        await("the price is shown", () -> vip.get().findViewById(R.id.discountPrice) != null
                && ((TextView) vip.get().findViewById(R.id.discountPrice)).getText().toString().matches("¥[0-9.]+"));
        // Bought with Alipay: the unticked agreement is asked for first; ticked, the order is saved and stays unpaid.
        vip.get().findViewById(R.id.apyBtn).performClick();
        assertNotNull("the agreement is asked for", ShadowDialog.getShownDialogs().stream().filter(dialog -> HospitalToolJobsTest
                .all(dialog.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "请认真阅读并勾选《孕宝好孕会员服务协议》".contentEquals(text.getText()))).findFirst().orElse(null));
        ((CheckBox) vip.get().findViewById(R.id.cb_isread_stage)).setChecked(true);
        vip.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        Thread.sleep(2100); // past the pay button's double-tap guard (two seconds of the clock)
        vip.get().findViewById(R.id.apyBtn).performClick();
        ConsultationOrderJobsTest.awaitUnpaid("621");
    }

    @Test
    public void tryVipOrderStaysUnpaidAndTheStepReportOpensFromItsNotice() throws Exception {
        Launches.signIn("13900000282");
        // As the VIP page's bridge opens the trial: its price, then its agreement asked for, then its order saved.
        Bundle extras = new Bundle();
        extras.putString("style", "beTryVip");
        extras.putInt("StatusBarColor", 0);
        ActivityController<SimpleActivity> trial = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        TextView price = trial.get().findViewById(R.id.now_price);
        await("the trial's price is shown", () -> price.getText().toString().endsWith("9.9"));
        trial.get().findViewById(R.id.apyBtn).performClick();
        assertNotNull("the agreement is asked for", ShadowDialog.getShownDialogs().stream().filter(dialog -> HospitalToolJobsTest
                .all(dialog.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "请认真阅读并勾选《孕宝好孕会员服务协议》".contentEquals(text.getText()))).findFirst().orElse(null));
        ((CheckBox) trial.get().findViewById(R.id.cb_isread_stage)).setChecked(true);
        trial.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        Thread.sleep(2100); // past the pay button's double-tap guard (two seconds of the clock)
        trial.get().findViewById(R.id.apyBtn).performClick();
        ConsultationOrderJobsTest.awaitUnpaid("626");
        // The orders list opens the newest, the trial's order: its detail shows its name, sum and state.
        extras.putString("style", "orders");
        ActivityController<SimpleActivity> orders = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        RecyclerView rows = orders.get().findViewById(R.id.swipe_target);
        await("the orders are listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        await("the trial's order shows its sum and state", () -> {
            View screen = orders.get().getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            View detail = orders.get().getSupportFragmentManager().getFragments().stream().filter(page ->
                    page instanceof OrderDetailFragment && page.getView() != null).map(Fragment::getView).findFirst().orElse(null);
            return detail != null && HospitalToolJobsTest.all(detail, TextView.class).stream().map(text -> text.getText()
                    .toString()).collect(Collectors.toSet()).containsAll(Arrays.asList("体验会员", "¥9.90", "订单状态：待支付"));
        });

        // The notice of a step plan's report leads to the report.
        ActivityController<MessageCenterNoticeDetailsActivity> notice = Robolectric.buildActivity(
                MessageCenterNoticeDetailsActivity.class, new Intent().putExtra("noticeId", "929")).setup();
        TextView content = notice.get().findViewById(R.id.id_notice_content);
        await("the notice shows", () -> content.getText().toString().startsWith("您的孕中期分步计划报告"));
        notice.get().findViewById(R.id.toDetail).performClick();
        Intent report = shadowOf(notice.get()).getNextStartedActivity();
        assertEquals("stepDetail", report.getStringExtra("style"));
        ActivityController<SimpleActivity> step = Robolectric.buildActivity(SimpleActivity.class, report).setup();
        TextView doctor = step.get().findViewById(R.id.doctor);
        await("the report shows", () -> "张敏医生".contentEquals(doctor.getText()));
        assertEquals("已生成", ((TextView) step.get().findViewById(R.id.state)).getText().toString());
        assertEquals("报告时间：2026-11-30", ((TextView) step.get().findViewById(androidx.core.R.id.time)).getText().toString());
    }

    @Test
    public void discountTappedOpensItsDescriptionAsAPage() throws Exception {
        Launches.signIn("13900000182");
        Bundle extras = new Bundle();
        extras.putString("style", "discount");
        ActivityController<SimpleActivity> discounts = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        RecyclerView rows = HospitalToolJobsTest.all(discounts.get().getWindow().getDecorView(), RecyclerView.class).get(0);
        await("the discount is listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Intent page = shadowOf(discounts.get()).getNextStartedActivity();
        assertEquals(com.minovio.health.widget.WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("<p>会员凭卡在合作门店购买孕妇奶粉享九折。</p>", page.getStringExtra(discounts.get().getString(R.string.weburl)));
        assertEquals(true, page.getBooleanExtra(discounts.get().getString(R.string.isRTF), false));
    }

    @Test
    public void taskListOpensOnHerWeekAndItsTaskIsCompleted() throws Exception {
        Launches.signIn("13900000058"); // due in 100 days: 25+4
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // Home's task tip shows her week's task, and opens the list on her week (edc: the week of her gestation)
        ActivityController<com.minovio.home.HomeActivity> home = Robolectric.buildActivity(com.minovio.home.HomeActivity.class).setup();
        android.widget.TextSwitcher[] tip = new android.widget.TextSwitcher[1];
        await("Home's task tip shows her week's task", () -> (tip[0] = home.get().findViewById(R.id.VerticalTask)) != null
                && "预约糖耐量检查".contentEquals(((TextView) tip[0].getCurrentView()).getText()));
        home.get().findViewById(R.id.TaskTip).performClick();
        Intent list = nextStarted();
        assertEquals(25, list.getIntExtra("edc", 0));
        ActivityController<SimpleActivity> weeks = Robolectric.buildActivity(SimpleActivity.class, list).setup();
        androidx.viewpager.widget.ViewPager pager = weeks.get().findViewById(R.id.viewpager);
        assertEquals("the list opens on her week", 25, pager.getCurrentItem());
        Fragment week = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(25);
        RecyclerView tasks = HospitalToolJobsTest.all(week.getView(), RecyclerView.class).get(0);
        await("the week's task is listed", () -> tasks.getAdapter().getItemCount() == 1);
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 1920);
        tasks.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals("taskDetail", detail.getStringExtra("style"));
        ActivityController<SimpleActivity> task = Robolectric.buildActivity(SimpleActivity.class, detail).setup();
        RecyclerView rows = HospitalToolJobsTest.all(task.get().getWindow().getDecorView(), RecyclerView.class).get(0);
        await("the task and its completion button are shown", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("完成", buttonLabel(rows).getText().toString());
        buttonLabel(rows).performClick();
        await("the completed task shows done", () -> "已完成".equals(buttonLabel(rows).getText().toString()));

        // Another mother in week 25 (the first signed out) has her task still to do.
        com.minovio.health.utils.CommonUtil.setUserInfo(null);
        com.minovio.health.utils.CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000158");
        ActivityController<SimpleActivity> hers = Robolectric.buildActivity(SimpleActivity.class, detail).setup();
        RecyclerView herRows = HospitalToolJobsTest.all(hers.get().getWindow().getDecorView(), RecyclerView.class).get(0);
        await("her task and its completion button are shown", () -> herRows.getAdapter().getItemCount() == 2);
        assertEquals("完成", buttonLabel(herRows).getText().toString());
    }

    /** The completion button (the row after the task's header), as the list binds it. */
    @SuppressWarnings("unchecked")
    private static TextView buttonLabel(RecyclerView rows) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        return HospitalToolJobsTest.all(holder.itemView, TextView.class).get(0);
    }
}
