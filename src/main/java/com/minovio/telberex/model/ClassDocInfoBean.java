/*
 * Public-field record for a class's doctor: identity, hospital, specialty, position, avatar URL,
 * description, gender and department entries. The class row delegate reads doctorName and
 * doctorPosition.
 */
package com.minovio.telberex.model;

import com.minovio.health.protocol.model.DoctorDepartmentsEntity;

import java.util.List;

public class ClassDocInfoBean {
    public String doctorId;
    public String doctorName;
    public String hospitalName;
    public String doctorGood;
    public String doctorPosition;
    public String doctorAvatarUrl;
    public String doctorDescription;
    public String doctorGender;
    public List<DoctorDepartmentsEntity> doctorDepartments;
}
