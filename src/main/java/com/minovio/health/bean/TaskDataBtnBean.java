/*
 * Describes one task button: the constructor sets label, type and module, while link and recordId
 * stay null until assigned.
 */
package com.minovio.health.bean;

/**
 * 训练营数据btn
 */
public class TaskDataBtnBean {
    public String type;
    public String label;
    public String module;
    public String link;
    public String recordId;

    public TaskDataBtnBean(String label, String type, String module) {
        this.label = label;
        this.type = type;
        this.module = module;
    }
}
