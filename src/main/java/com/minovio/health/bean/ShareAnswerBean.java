package com.minovio.health.bean;

import java.util.List;

/**
 * A page of shared quick-inquiry answers; list holds the rows.
 */
public class ShareAnswerBean {
    public List<ShareAnswerListBean> list;
}
