package com.minovio.health.widget.basetools;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

/** The dots and the endless turning of a banner with a copy page at each end (CircularPageListener). */
public class RadioGroupPageChangeListener extends CircularPageListener {
    public RadioGroupPageChangeListener(RadioGroup radioGroup, ViewPager viewPager) {
        super(radioGroup, viewPager);
    }
}
