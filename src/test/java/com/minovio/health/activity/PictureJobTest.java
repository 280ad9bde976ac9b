package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
import com.minovio.health.widget.basetools.scissors.CropResultActivity;
import com.velraria.activity.PicDetailActivity;
import com.velraria.bean.WeightPicBean;
import server.ApiServer;
import start.Launches;

/**
 * Job 88, pictures: the cropped home photo, as the crop screen hands it on (its folder and name), is uploaded and
 * saved as the mother's photo, and the result screen returns 16 to the crop screen; two picked pictures open in the
 * picture viewer at the second, which counts "2/2".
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

    @Test
    public void croppedPhotoIsUploadedAndSavedAndPicturesAreViewed() throws Exception {
        Launches.signIn("13900000088");
        Context app = RuntimeEnvironment.getApplication();
        File cropped = picture(new File(app.getFilesDir(), "health"), "cropped.jpg");
        ActivityController<CropResultActivity> result = Robolectric.buildActivity(CropResultActivity.class,
                new Intent(app, CropResultActivity.class)
                        .putExtra(app.getString(R.string.scissorsCropPath), cropped.getParent())
                        .putExtra(app.getString(R.string.scissorsCropName), cropped.getName())).setup();
        result.get().findViewById(R.id.rightBtn).performClick();
        await("the photo is uploaded and saved", () -> result.get().isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(16, shadowOf(result.get()).getResultCode());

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
