/*
 * Holds one medicine entry, a name and a dosage string, plus two public flags, added and add, both
 * false by default and never read here.
 */
package com.velraria.bean;

public class BabyMedicsBean {
    public boolean added=false;
    public boolean add = false;
    private String Dosage;

    private String name;

    public String getDosage() {
        return this.Dosage;
    }

    public String getName() {
        return this.name;
    }

    public void setDosage(String Dosage) {
        this.Dosage = Dosage;
    }

    public void setName(String name) {
        this.name = name;
    }

}
