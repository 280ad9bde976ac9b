package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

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
import com.minovio.health.fragment.HomeFragment2;
import com.minovio.health.widget.basetools.ListPagerAdapter;
import com.minovio.health.widget.basetools.scissors.CropResultActivity;
import com.minovio.health.widget.basetools.scissors.CropView;
import com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity;
import com.velraria.activity.BabyRecordsJobsTest;
import com.velraria.activity.MotherRecordsJobsTest;
import com.velraria.activity.PicDetailActivity;
import com.velraria.bean.WeightPicBean;
import server.ApiServer;

/**
 * Job 88, pictures: Home's banner (the stage "baby born") offers only its upload page, whose chooser offers the camera,
 * the album and cancel (cancel opens nothing); a photo picked from the album there opens the crop
 * screen, which loads it and hands its crop on (its folder and name, a file not empty), uploaded and saved as the mother's photo, the result screen returns 16
 * to the crop screen, and Home's banner then shows the uploaded file before its upload page; two picked pictures open
 * in the picture viewer at the second, which counts "2/2".
 */
@RunWith(RobolectricTestRunner.class)
public class PictureJobTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static File picture(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The pages of Home's banner once its list has come. */
    private static List<? extends View> bannerPages(androidx.fragment.app.Fragment home) throws Exception {
        ViewPager banner = (ViewPager) MotherRecordsJobsTest.field(home, "fViewBinding.bannerPager");
        await("the banner is listed", () -> banner.getAdapter() != null);
        return ((ListPagerAdapter) banner.getAdapter()).views;
    }

    /** The photo chooser shown. */
    private static android.app.Dialog chooser() throws Exception {
        android.app.Dialog[] shown = new android.app.Dialog[1];
        await("the chooser shows", () -> (shown[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.dialogPhotoAlbum2) != null).findFirst().orElse(null)) != null);
        return shown[0];
    }

    @Test
    public void croppedPhotoIsUploadedSavedAndShownInTheHomeBannerAndPicturesAreViewed() throws Exception {
        BabyRecordsJobsTest.babyBorn("13900000088");
        androidx.fragment.app.Fragment home = BabyRecordsJobsTest.homeFeed(HomeFragment2.class);
        List<? extends View> before = bannerPages(home);
        assertEquals(1, before.size());
        assertEquals("the only page is the upload page", "1", before.get(0).getTag());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        while (shadowOf(home.requireActivity()).getNextStartedActivityForResult() != null) {
            // the screens Home started
        }
        // The upload page offers the camera, the album and cancel; cancel closes the chooser and nothing opens.
        before.get(0).performClick();
        android.app.Dialog chooser = chooser();
        assertEquals("拍照", ((TextView) chooser.findViewById(R.id.dialogPhotoOpenCamera1)).getText().toString());
        assertEquals("从相册选择", ((TextView) chooser.findViewById(R.id.dialogPhotoAlbum2)).getText().toString());
        assertEquals("取消", ((TextView) chooser.findViewById(R.id.dialogPhotoCancel3)).getText().toString());
        chooser.findViewById(R.id.dialogPhotoCancel3).performClick();
        assertEquals(null, shadowOf(home.requireActivity()).getNextStartedActivityForResult());
        // Again, the album: the photo picked there opens the crop screen with its file as "file:" + "/" + path.
        File photo = picture(app.getCacheDir(), "banner.jpg");
        before.get(0).performClick();
        chooser().findViewById(R.id.dialogPhotoAlbum2).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(home.requireActivity()).getNextStartedActivityForResult();
        assertEquals(com.minovio.health.widget.myimagegetter.EnterAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        shadowOf(home.requireActivity()).receiveResult(album.intent, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                com.minovio.health.widget.myimagegetter.ImageGetterConstants.existPicUrlExtra, new ArrayList<>(List.of(photo.getPath()))));
        Intent[] cropping = new Intent[1];
        await("the picked photo opens the crop screen", () -> cropping[0] != null || java.util.Optional.ofNullable(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .filter(next -> ScissorsCropImageActivity.class.getName().equals(next.getComponent().getClassName()))
                .map(next -> cropping[0] = next).isPresent());
        Intent opened = cropping[0];
        ActivityController<ScissorsCropImageActivity> crop = Robolectric.buildActivity(ScissorsCropImageActivity.class, opened).setup();
        CropView cropView = crop.get().findViewById(R.id.crop_view);
        await("the crop screen loads the photo", () -> cropView.getDrawable() != null);
        crop.get().findViewById(R.id.rightBtn).performClick();
        Intent[] handed = new Intent[1];
        await("the crop is written and handed on", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(crop.get()).getNextStartedActivityForResult();
            handed[0] = next != null && CropResultActivity.class.getName().equals(next.intent.getComponent().getClassName())
                    ? next.intent : handed[0];
            return handed[0] != null;
        });
        Intent cropResult = handed[0];
        File cropped = new File(cropResult.getStringExtra(app.getString(R.string.scissorsCropPath)),
                cropResult.getStringExtra(app.getString(R.string.scissorsCropName)));
        assertTrue("the cropped photo is not empty", cropped.length() > 0);
        ActivityController<CropResultActivity> result = Robolectric.buildActivity(CropResultActivity.class, cropResult).setup();
        result.get().findViewById(R.id.rightBtn).performClick();
        await("the photo is uploaded and saved", () -> result.get().isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(16, shadowOf(result.get()).getResultCode());
        List<? extends View> after = bannerPages(BabyRecordsJobsTest.homeFeed(HomeFragment2.class));
        assertEquals(2, after.size());
        assertNotEquals("the saved photo comes first", "1", after.get(0).getTag());
        // the page loads the uploaded file (Glide keeps its request, with the address, on the view)
        Object request = after.get(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        String address = String.valueOf(MotherRecordsJobsTest.field(request, "model"));
        assertTrue(address, address.matches("http://[^/]+/files/[0-9]+"));
        assertEquals("1", after.get(1).getTag());

        // A record screen's picked pictures open in the viewer at the tapped one.
        List<WeightPicBean> pictures = new ArrayList<>();
        for (String name : new String[] {"one.jpg", "two.jpg"}) {
            WeightPicBean bean = new WeightPicBean();
            bean.path = picture(app.getCacheDir(), name).getPath();
            pictures.add(bean);
        }
        ActivityController<PicDetailActivity> viewer = Robolectric.buildActivity(PicDetailActivity.class,
                new Intent(app, PicDetailActivity.class).putExtra("img_list", (Serializable) pictures).putExtra("position", 1)).setup();
        assertEquals("2/2", ((TextView) viewer.get().findViewById(R.id.current_pages)).getText().toString());
    }
}
