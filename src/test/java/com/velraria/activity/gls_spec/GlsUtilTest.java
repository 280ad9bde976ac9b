package com.velraria.activity.gls_spec;

import static org.junit.Assert.assertEquals;

import com.velraria.bean.GlucoseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The glucose meter: a Glucose Measurement (2A18) packet the meter sends becomes the reading the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class GlsUtilTest {

    @Test
    public void measurementPacketBecomesReading() {
        // flags 07, sequence 1, 2024-06-15 08:30:00, offset 0, 0.0056 mol/L (SFLOAT 0xC038), capillary blood, finger
        byte[] packet = {0x07, 0x01, 0x00, (byte) 0xE8, 0x07, 0x06, 0x0F, 0x08, 0x1E, 0x00, 0x00, 0x00,
                0x38, (byte) 0xC0, 0x11};
        GlucoseBean reading = GlsUtil.initRecently2a18(packet);
        assertEquals(1, reading.Sequence);
        assertEquals(0.0056f, reading.ConcentrationValue, 1e-6f);
        assertEquals(1, reading.GlucoseType);
        assertEquals(1, reading.SampleLocation);
    }
}
