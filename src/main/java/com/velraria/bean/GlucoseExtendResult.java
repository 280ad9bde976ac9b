/*
 * Groups the GlucoseBean readings for one date string. The constructor takes the list before the
 * date and stores the list reference as given.
 */
package com.velraria.bean;

import java.util.List;

public class GlucoseExtendResult {
    public String date;
    public List<GlucoseBean> list;

    public GlucoseExtendResult(List<GlucoseBean> list, String date) {
        this.list = list;
        this.date = date;
    }
}
