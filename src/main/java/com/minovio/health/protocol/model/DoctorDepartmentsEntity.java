/*
 * A plain holder for one department's name, used through direct field access.
 */
package com.minovio.health.protocol.model;

public class DoctorDepartmentsEntity {
    public String departmentName;
}
