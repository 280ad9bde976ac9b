/*
 * Plain holder for one project's code, description, creation date and hospital id, all as strings.
 */
package com.minovio.health.protocol.model;

public class ProjectDescription {

    public String projectCode;//项目编码
    public String projectDescription;//项目说明
    public String createDate;//创建时间
    public String hospitalId;//医院编号

}
