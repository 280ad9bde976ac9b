/*
 * Holds two pending-report counts as strings: one for the current user and one for all users.
 */
package com.minovio.health.protocol.model;

public class ReportStatistics {
    public String countReport; // 个人待解读检验单数量
    public String countMother; // 所有用户待解读检验单数量

}
