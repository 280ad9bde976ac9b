package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import server.ApiServer;
import start.Launches;
import update.UpdateAppActivity;

/**
 * Jobs 4, 6 and 7 of the signed-in user: the password changed (after a wrong old one), then the one to sign in with
 * (the old one refused), the nickname (saved unchanged
 * first) changed from the profile and shown there again, the avatar changed, the account deregistered after its warning,
 * the push turned off and on again, the privacy terms opened from About, and the newer version offered in Settings
 * downloaded and handed to the installer, and none offered to the newest version.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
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

    /**
     * Logs in through the login screen by the SMS code (a new phone) and waits for the login to store the password the
     * change screen checks (her code).
     */
    private static void logIn(String phone) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText(phone);
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        Launches.typeCode(login.get());
        login.get().findViewById(R.id.bt_login).performClick();
        await("the login stores the password", () -> "123456".equals(SharedPrefUtils.getPrefs().getString("pwd", "")));
        login.pause().stop().destroy();
    }

    @Test
    public void passwordIsChangedAfterAWrongOldOne() throws Exception {
        logIn("13900000114");
        ActivityController<ChangePwdActivity> change = Robolectric.buildActivity(ChangePwdActivity.class).setup();
        ChangePwdActivity screen = change.get();
        ((EditText) screen.findViewById(R.id.et_oldpwd)).setText("000000");
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_confirmpwd)).setText("654321");
        screen.findViewById(R.id.bt_changepwd_save).performClick();
        assertEquals("原密码错误！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_oldpwd)).setText("123456");
        screen.findViewById(R.id.bt_changepwd_save).performClick();
        await("the change is confirmed", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "修改密码成功，是否关掉当前页面？".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("654321", SharedPrefUtils.getPrefs().getString("pwd", ""));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen closes", screen.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900000114");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cbUserAgreement)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        await("the old password is refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.bt_login).performClick();
        await("the new one signs in and her stage is asked", () -> shadowOf(app).peekNextStartedActivity() != null
                && BabyState1Activity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void nicknameIsChangedAndHandedBack() throws Exception {
        Launches.signIn("13900000116");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        ActivityController<PersonalDataActivity> profile = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        profile.get().findViewById(R.id.settingItemView_mynickname).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChangeNameActivity> change = Robolectric.buildActivity(ChangeNameActivity.class, edit).setup();
        ChangeNameActivity screen = change.get();
        screen.findViewById(R.id.right_button).performClick();
        assertEquals("the nickname unchanged is not saved", "未修改！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_changename)).setText("小雨妈妈");
        screen.findViewById(R.id.right_button).performClick();
        await("the change is confirmed", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.commonDialogTv2) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.commonDialogTv2).performClick();
        assertTrue("the screen closes", screen.isFinishing());
        assertEquals(500, shadowOf(screen).getResultCode());
        assertEquals("小雨妈妈", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
        assertEquals("小雨妈妈", CommonUtil.getUserInfo().getMothersData().getNickName());
        shadowOf(profile.get()).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue("the profile shows the new nickname",
                textView(profile.get().findViewById(R.id.settingItemView_mynickname), "小雨妈妈") != null);
    }

    @Test
    public void pushTurnedOffShowsSoAgainAndAboutOpensTheAgreement() throws Exception {
        Launches.signIn("13900000118");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.ib).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HospitalToolJobsTest.shownWith(R.id.commonDialogTv2).findViewById(R.id.commonDialogTv2).performClick(); // 确定关闭
        settings.pause().stop().destroy();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("the push switch shows off", R.drawable.ic_switch_button_unselect,
                shadowOf(again.findViewById(R.id.ib).getBackground()).getCreatedFromResId());
        again.findViewById(R.id.ib).performClick(); // and on again, without a question
        assertEquals(R.drawable.ic_switch_button_select, shadowOf(again.findViewById(R.id.ib).getBackground()).getCreatedFromResId());

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        again.findViewById(R.id.settingItemView_aboutus).performClick();
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutusNewActivity.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(AboutusNewActivity.class, about).setup().get().findViewById(R.id.settingItemView_yinsi).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(com.minovio.health.widget.WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(network.ApiUrls.BASE_URL + "/mom/api/about/23", page.getStringExtra(app.getString(R.string.weburl)));
    }

    @Test
    public void deregisterAfterItsWarningSignsTheUserOut() throws Exception {
        Launches.signIn("13900000107");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.tv_unregister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销");
        confirm.performClick();
        await("the deregister is told", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, CommonUtil.getLoginInfo());
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void newerVersionOfferedInSettingsIsDownloaded() throws Exception {
        Launches.signIn("13900000117");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.settingItemView_check_update).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] offered = new Intent[1];
        await("the newer version is offered", () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                offered[0] = new Intent(app, UpdateAppActivity.class).getComponent().equals(next.getComponent()) ? next : offered[0];
            }
            return offered[0] != null;
        });
        ActivityController<UpdateAppActivity> prompt = Robolectric.buildActivity(UpdateAppActivity.class, offered[0]).setup();
        // its notes are the version's
        assertTrue(textView(prompt.get().getWindow().getDecorView(), "1. 孕期阅读按天推荐\n2. 修复已知问题") != null);
        textView(prompt.get().getWindow().getDecorView(), "立即更新").performClick();
        File apk = new File(CommonUtil.getFilesDirPath(settings.get(), AppConstants.babyHeartDir) + "/minovio", "yunbaonew.apk");
        await("the apk is downloaded where the app puts it", apk::isFile);
        assertEquals("minovio stand-in apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // and handed to the installer through the manifest's file provider (its paths hold the download)
        await("the apk is handed to the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.minovio.health.fileprovider/external_files/Download/minovio/yunbaonew.apk",
                install.getData().toString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals("minovio stand-in apk", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void checkOfTheNewestVersionInSettingsSaysSo() throws Exception {
        Launches.signIn("13900000192");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1"; // the stand-in's newest
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.settingItemView_check_update).performClick();
        await("the newest version is told so", () -> "已是最新版!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarPickedIsUploadedAndKeptForTheUser() throws Exception {
        Launches.signIn("13900000106");
        ActivityController<PersonalDataActivity> profile = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        File picture = new File(profile.get().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // the picture picker's answer (PictureSelector, request 188) as the screen receives it
        Method onActivityResult = PersonalDataActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(profile.get(), 188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        await("the uploaded avatar is kept", () -> CommonUtil.getLoginInfo().getHeadIconUrl() != null
                && CommonUtil.getLoginInfo().getHeadIconUrl().contains("/files/"));
    }

    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
