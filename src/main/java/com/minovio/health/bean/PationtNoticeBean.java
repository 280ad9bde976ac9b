package com.minovio.health.bean;

import java.util.List;

/**
 * A page of patient notices (clinic payments to make); list holds the rows.
 */
public class PationtNoticeBean {
    public List<PationtNoticeItem> list;
}
