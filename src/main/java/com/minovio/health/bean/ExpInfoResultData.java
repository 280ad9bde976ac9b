/*
 * Plain holder of experience, level and score values as strings. It does not extend the shared
 * result base.
 */
package com.minovio.health.bean;

public class ExpInfoResultData {
    public String experiencepoints;
    public String LevelName;
    public String nextLevelExperience;
    public String score;
    public String everyDeductScore;
}
