package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The assets the code opens (the scale's and meter's digit font, the glucose meter's two long pictures) are packed. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Test
    public void theAssetsTheCodeOpensArePacked() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // BloodSugarDevIntroActivity shows them as file:///android_asset/<name>
        for (String picture : new String[] {"long_pic_bs_dev.jpg", "long_pic_bs_ser.jpg"}) {
            try (InputStream in = assets.open(picture)) {
                assertEquals(picture + " is a JPEG", 0xFFD8, in.read() << 8 | in.read());
            }
        }
        // BleConnectActivity and WeightDevActivity
        try (InputStream in = assets.open("fonts/digital-7.ttf")) {
            assertEquals("a TrueType font", 0x00010000, in.read() << 24 | in.read() << 16 | in.read() << 8 | in.read());
        }
        assertNotNull(Typeface.createFromAsset(assets, "fonts/digital-7.ttf"));
    }
}
