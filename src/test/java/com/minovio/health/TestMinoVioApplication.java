package com.minovio.health;

import com.facebook.soloader.SoLoader;

/**
 * The application as Robolectric runs it (Robolectric takes "Test" + the manifest's application class where the test
 * class path has one). MinoVioApplication starts Fresco, whose SoLoader reads the package's native library folder,
 * which Robolectric leaves unset; SoLoader's own test mode (no native library sources) stands in for it.
 */
public class TestMinoVioApplication extends MinoVioApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
