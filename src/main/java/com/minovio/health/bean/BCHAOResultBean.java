/*
 * Reply to a reference-value query. msg, status and totals are declared on the class itself, not
 * inherited, and data holds the entries. Each entry has ids, a title, a reference value and weeks,
 * all Strings behind getters and setters.
 */
package com.minovio.health.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：B超参考结果实体类
 */
public class BCHAOResultBean {

    public String msg; // 信息
    public String status; // 访问状态
    public int totals; // 总结果数

    private List<ResultData> data; // 数据
    /**
     * Non-static inner class, so creating one directly needs an enclosing BCHAOResultBean.
     */
    public class ResultData {
        private String bscanId; // bsanId
        private String id; // 参考指标id
        private String referenceValue; // 参考值
        private String title; // 标题
        private String weeks; // 日期
        public String getBscanId() {
            return bscanId;
        }

        public String getId() {
            return id;
        }

        public String getReferenceValue() {
            return referenceValue;
        }

        public String getTitle() {
            return title;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setBscanId(String bscanId) {
            this.bscanId = bscanId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReferenceValue(String referenceValue) {
            this.referenceValue = referenceValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }
    }

    /**
     * 返回数据对象
     */
    public List<ResultData> getData() {
        // Never returns null. When data is unset, a new empty list is returned and not stored, so
        // adding to that list leaves the bean unchanged; use setData to fill it.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ResultData> data) {
        this.data = data;
    }
}
