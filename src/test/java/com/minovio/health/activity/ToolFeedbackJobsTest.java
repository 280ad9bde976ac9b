package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.all;
import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 59 and 89, signed in against the backend stand-in: two pregnancy tools are added to the home tools (Home lists
 * them in their sort) and one removed again, each change shown when the directory is opened again (also opened with no
 * tab named, on its pregnancy tab); the developer screen keeps the server address typed
 * in; a feedback is refused empty, submitted with its text and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolFeedbackJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * The tools directory on its pregnancy tab, once it shows this many of my tools and the answers for the tab have
     * come: the chosen tools' grid and the others'.
     */
    private static GridView[] openTools(int mine) throws InterruptedException {
        ActivityController<ToolClassify1Activity> tools = Robolectric.buildActivity(ToolClassify1Activity.class,
                new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.toolClassifyType), 2))
                .setup();
        GridView chosen = tools.get().findViewById(R.id.toolClassifyGv1);
        await("my tools are shown", () -> chosen.getAdapter().getCount() == mine);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mine, chosen.getAdapter().getCount());
        return new GridView[] {chosen, tools.get().findViewById(R.id.toolClassifyGv2)};
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.toolClassifyGvItemTv))
                .getText().toString();
    }

    private static String code(GridView grid, int position) {
        return ((com.minovio.health.protocol.model.ToolClassifyGvItemBean) grid.getAdapter().getItem(position)).code;
    }

    /** Taps the plus or minus sign of the grid's tool, and waits for the server's answer. */
    private static void tapSign(GridView grid, int position) throws InterruptedException {
        int answers = ShadowLog.getLogsForTag("ToolClassify").size();
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.toolClassifyGvItemFlag).performClick();
        await("the server has the change", () -> ShadowLog.getLogsForTag("ToolClassify").size() > answers);
    }

    @Test
    public void twoToolsAreAddedShownOnHomeAndOneRemovedAgain() throws Exception {
        Launches.signIn("13900000059");
        GridView[] tools = openTools(0);
        String tool = name(tools[1], 0);
        int toolSort = Integer.parseInt(code(tools[1], 0));
        tapSign(tools[1], 0);
        assertEquals(tool, name(tools[0], 0));
        String other = name(tools[1], 0);
        int otherSort = Integer.parseInt(code(tools[1], 0));
        tapSign(tools[1], 0);

        GridView[] again = openTools(2);
        assertEquals(java.util.Set.of(tool, other), java.util.Set.of(name(again[0], 0), name(again[0], 1)));
        // Home lists them with the catalogue's tools, in the order of their sort, the highest first (a tool added is
        // sorted by its code).
        ActivityController<com.minovio.home.HomeActivity> home = Robolectric.buildActivity(com.minovio.home.HomeActivity.class)
                .setup();
        androidx.recyclerview.widget.RecyclerView[] shown = new androidx.recyclerview.widget.RecyclerView[1];
        await("Home lists her two tools and the catalogue's three", () -> all(home.get().getWindow().getDecorView(),
                androidx.recyclerview.widget.RecyclerView.class).stream().anyMatch(list -> list.getAdapter()
                instanceof com.minovio.health.adapter.ToolsAdapter && list.getAdapter().getItemCount() == 5 && (shown[0] = list) != null));
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> listed =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) shown[0].getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = listed.createViewHolder(shown[0], listed.getItemViewType(i));
            listed.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.toolserviceGvItemTv)).getText().toString());
        }
        assertEquals(java.util.List.of(toolSort > otherSort ? tool : other, toolSort > otherSort ? other : tool, "宝宝成长", "数胎动", "孕期体重"),
                names);
        String removed = name(again[0], 0);
        tapSign(again[0], 0);

        GridView[] third = openTools(1);
        assertEquals(tool.equals(removed) ? other : tool, name(third[0], 0));
    }

    @Test
    public void directoryOpenedWithoutItsTabShowsThePregnancyTools() throws Exception {
        Launches.signIn("13900000259");
        GridView[] tools = openTools(0);
        String tool = name(tools[1], 0);
        tapSign(tools[1], 0);
        // as Home's "more tools" entry opens it: no tab named, the pregnancy tab is checked
        ActivityController<ToolClassify1Activity> plain = Robolectric.buildActivity(ToolClassify1Activity.class).setup();
        GridView chosen = plain.get().findViewById(R.id.toolClassifyGv1);
        await("my tools are shown", () -> chosen.getAdapter().getCount() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chosen.getAdapter().getCount());
        assertEquals(tool, name(chosen, 0));
    }

    @Test
    public void seedToolsOnHomeOpenTheirScreens() throws Exception {
        Launches.signIn("13900000159");
        ActivityController<com.minovio.home.HomeActivity> home = Robolectric.buildActivity(com.minovio.home.HomeActivity.class)
                .setup();
        androidx.recyclerview.widget.RecyclerView[] shown = new androidx.recyclerview.widget.RecyclerView[1];
        await("Home lists the catalogue's three tools", () -> all(home.get().getWindow().getDecorView(),
                androidx.recyclerview.widget.RecyclerView.class).stream().anyMatch(list -> list.getAdapter()
                instanceof com.minovio.health.adapter.ToolsAdapter && list.getAdapter().getItemCount() == 3 && (shown[0] = list) != null));
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> listed =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) shown[0].getAdapter();
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        // 宝宝成长 the baby's growth, 数胎动 the counting's introduction (her first), 孕期体重 her first weight (none kept yet)
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = listed.createViewHolder(shown[0], listed.getItemViewType(i));
            listed.bindViewHolder(holder, i);
            all(holder.itemView, android.view.View.class).stream().filter(android.view.View::hasOnClickListeners).findFirst()
                    .get().performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            opened.add(next == null ? null : next.getComponent().getClassName());
        }
        assertEquals(java.util.List.of(PregnantBabyWeightHeight.class.getName(), com.velraria.activity.FetaIntroActivity.class.getName(),
                WeightRecodeActivity.class.getName()), opened);
    }

    @Test
    public void ultrasoundToolOpensItsScreenForAProfileWithoutPregnancyData() throws Exception {
        Launches.signIn("13900000359");
        com.minovio.health.utils.CommonUtil.setUserInfo(new com.minovio.health.protocol.model.MothersResultInfo());
        ToolClassify1Activity host = Robolectric.buildActivity(ToolClassify1Activity.class).setup().get();
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        // every tool in resource order: the seventh (code "7") is the B-mode ultrasound
        new com.minovio.health.widget.ToolsServiceLayout2(host).onItemClick(6);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LearnBultrasoundActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void developerAddressIsKept() throws Exception {
        ActivityController<DeveloperActivity> developer = Robolectric.buildActivity(DeveloperActivity.class).setup();
        ((EditText) developer.get().findViewById(R.id.edt_mom_url)).setText("http://127.0.0.1:18104");
        developer.get().findViewById(R.id.commit).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(developer.get().isFinishing());
        ActivityController<DeveloperActivity> again = Robolectric.buildActivity(DeveloperActivity.class).setup();
        assertEquals("http://127.0.0.1:18104",
                ((EditText) again.get().findViewById(R.id.edt_mom_url)).getText().toString());
    }

    @Test
    public void feedbackIsRefusedEmptySubmittedAndListed() throws Exception {
        Launches.signIn("13900000089");
        ActivityController<FeedbackAndHelpActivity> feedback = Robolectric.buildActivity(FeedbackAndHelpActivity.class)
                .setup();
        android.view.View send = feedback.get().findViewById(R.id.right_button);
        send.performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.get().findViewById(R.id.et_feedback)).setText("产检预约的提醒来得太晚");
        send.performClick();
        // the answer's dialog (not the loading one) offers its OK
        await("the feedback is submitted", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && all(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), TextView.class).stream().anyMatch(button -> "OK".equals(button.getText().toString())));
        for (TextView button : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("OK".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        assertTrue(feedback.get().isFinishing());

        ActivityController<FeedbackAndHelpListActivity> list = Robolectric.buildActivity(
                FeedbackAndHelpListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.feedbackExpandXListView);
        await("the feedback is listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        String shown = null;
        for (TextView text : all(list.get().getWindow().getDecorView(), TextView.class)) {
            shown = "产检预约的提醒来得太晚".equals(text.getText().toString()) ? text.getText().toString() : shown;
        }
        assertEquals("产检预约的提醒来得太晚", shown);
    }
}
