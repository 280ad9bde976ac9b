package com.minovio.telberex.view;

import com.minovio.telberex.model.SchoolHourBean;

/**
 * Implemented by the host of ClassInfoFragment: an hour picked in the info tab, and a request to
 * reload the class details.
 */
public interface ClassInfoCallback {
    void ChildSelectClassHour(SchoolHourBean selectHour);

    void reFreshDate();
}
