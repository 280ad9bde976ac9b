/*
 * Growth range record with private String fields and a getter and setter for each. The sample in
 * the field comment shows height and weight as start and end pairs, such as heightStart 66 and
 * heightEnd 67, alongside a day count and a gender code.
 */
package com.minovio.health.bean;

public class BabyGrowthInfo2 {


    /**
     * createDate : 2018-05-15 15:41:41
     * day : 7
     * gender : 2
     * growUpId : g-20180400000055(g-20180400000053)
     * heightEnd : 67
     * heightStart : 66
     * weightEnd : 7.5
     * weightStart : 7.2
     */

    private String createDate;
    /**
     * Numbers like day 7 or weightStart 7.2 are held as text, so they must be parsed before
     * comparing or computing. As Strings, "10" sorts before "7".
     */
    private String day;
    private String gender;
    private String growUpId;
    private String heightEnd;
    private String heightStart;
    private String weightEnd;
    private String weightStart;

    public String getCreateDate() {
        return createDate;
    }

    public String getDay() {
        return day;
    }

    public String getGender() {
        return gender;
    }

    public String getGrowUpId() {
        return growUpId;
    }

    public String getHeightEnd() {
        return heightEnd;
    }

    public String getHeightStart() {
        return heightStart;
    }

    public String getWeightEnd() {
        return weightEnd;
    }

    public String getWeightStart() {
        return weightStart;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrowUpId(String growUpId) {
        this.growUpId = growUpId;
    }

    public void setHeightEnd(String heightEnd) {
        this.heightEnd = heightEnd;
    }

    public void setHeightStart(String heightStart) {
        this.heightStart = heightStart;
    }

    public void setWeightEnd(String weightEnd) {
        this.weightEnd = weightEnd;
    }

    public void setWeightStart(String weightStart) {
        this.weightStart = weightStart;
    }
}
