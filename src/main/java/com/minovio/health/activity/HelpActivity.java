/*
 * Shows the static layout activity_report_unscramble_help, and initWeight is left empty, so
 * nothing else is set up.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;

public class HelpActivity extends FinalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_unscramble_help);
    }

    @Override
    public void initWeight() {
    }
}
