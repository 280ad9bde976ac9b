/*
 * Holds one specialist record parsed from JSON: photo link, name, professional title, major and
 * specialist id, each read from the JSON key of the same name, with read-only getters and a
 * toString that prints every field.
 */
package com.minovio.health.ui.otherpersonprfile;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

import java.io.Serializable;

/**
 * 专家
 */
public class Professor implements JsonModel, Serializable {

    /**
     * Fixed serialization version id; the object is put into an Intent as a Serializable extra
     * when a list row is opened.
     */
    private static final long serialVersionUID = 1L;
    @PropertyField(name = "headurl", negligible = true)
    private String headurl;
    @PropertyField(name = "name", negligible = true)
    private String name;
    @PropertyField(name = "professionalTitle", negligible = true)
    private String professionalTitle;
    @PropertyField(name="major",negligible=true)
    private String major;
    @PropertyField(name="specialistId",negligible=true)
    private String specialistId;
    
    
    public String getHeadUrl() {
        return headurl;
    }

    public String getMajor() {
        return major;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getSpecialistId() {
        return specialistId;
    }
    public String getName() {
        return name;
    }
   

    @Override
    public String toString() {
        return "Professor [headurl=" + headurl + ", name=" + name + ", professionalTitle=" + professionalTitle
                + ", major=" + major + ", specialistId=" + specialistId + "]";
    }
    
    
}
