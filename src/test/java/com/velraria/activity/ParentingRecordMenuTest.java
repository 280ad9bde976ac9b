package com.velraria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.activity.BabyWeightAddRecodeActivity;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 73 and 74, the parenting records: the signed-in mother opens the parenting hub (ChildToolsActivity), taps its
 * add-record menu item and picks "feed" in the popup, which opens the feeding record. Then a fault of the weight
 * record: saving before a weight is chosen is refused while the weight field still shows its "选择体重" prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentingRecordMenuTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
        Launches.signIn("13800000001");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void addRecordMenuOpensFeedRecord() {
        ChildToolsActivity hub = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Toolbar toolbar = hub.findViewById(R.id.toolBar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.heart_menu, 0));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the add-record popup", popup);
        popup.getContentView().findViewById(R.id.pop_tv1).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weightNotChosenIsNotSaved() {
        BabyWeightAddRecodeActivity record = Robolectric.buildActivity(BabyWeightAddRecodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        record.findViewById(R.id.saveTv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请选择体重", ShadowToast.getTextOfLatestToast());
    }
}
