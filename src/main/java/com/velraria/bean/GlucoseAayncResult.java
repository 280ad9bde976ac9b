/*
 * Groups a list of GlucoseBean readings with the isHaveGMCdata flag. list is null until assigned.
 */
package com.velraria.bean;

import java.util.List;

public class GlucoseAayncResult {

    public boolean isHaveGMCdata;
    public List<GlucoseBean> list;

}
