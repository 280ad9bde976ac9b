/*
 * Shows a fixed announcement layout and does no further setup, since initWeight is empty.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;

public class LiveAnnouncementActivity extends FinalActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_announcement);
    }

    @Override
    public void initWeight() {

    }
}
