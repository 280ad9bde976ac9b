/*
 * Holds one blood-glucose reading and its context: sample type, carbohydrate, medication,
 * exercise, sensor and health flags. These are mostly pairs of a raw code and a display name, set
 * directly through public fields. The yunBaoMealFlag code from 0 to 7 maps a meal slot to three
 * forms. getyunBaoMealState gives a key, getyunBaoMealStateDateTime gives the same key with a Date
 * suffix, and getyunBaoMealStr gives a display label. setYunBaoMealFlag(String) maps a key back to
 * the code, and the keys match GlucoseSaveBean field names such as fpg and fpgDate.
 */
package com.velraria.bean;

public class GlucoseBean {
    public int showType;
    public String time;
    //basic
    public String GlucoseTypeName;//血样类型:毛细血管全血、动脉血、静脉血、未记录
    public int GlucoseType;
    public float ConcentrationValue;//血糖浓度
    public String ConcentrationUnits;
    public int Sequence;
    public byte[] SequenceArr;
    public String CarbohydrateName;//碳水化合物:早餐、中餐、晚餐、加餐、零食、运动、禁食、其他
    public int CarbohydrateID;
    public float CarbohydrateValue;//碳水化合物值
    public String CarbohydrateUnits;
    public String MealName;//取样点:餐前、餐后、未记录
    public int SampleLocation;
    public String SampleLocationName;//取样位置:手指、替代部位、耳垂、质控液等
    public String SensorStatusAnnunciationName;//传感器状态:无、设备故障、样本短缺、超出数据承载范围等
    public int SensorStatusAnnunciation;
    public String TeserInfoName;//内部状态:可用标记、二氧化碳、时间同步、控制测试、空设备等
    public int TeserInfoFlag;
    public String HealthInfoName;//内部状态:设备问题、错误标志、红血球压积过低或过高、温度过低或过高
    public int HealthInfoFlag;
    public String MedicationName;//药品:速效药物、短效药物、混合药物、长效药物、未记录
    public String MedicationUnits;
    public int MedicationID;
    public float MedicationValue;
    public int ExerciseDuration;//运动时长（分钟）
    public int ExerciseIntensity;//运动强度：低、中、高、未指定
    public float Hba1c;//百分比血红蛋白A1c
    public int ExtendFlag;
    public int MealFlag;


    //Glucose_Feature
    public Boolean isGlucoseMeasurementContextExists;

 // 0空腹1早餐后2午餐前3午餐后4晚餐前5晚餐后6睡前7凌晨
    public int yunBaoMealFlag;

    /**
     * Returns an empty string for any flag outside 0 to 7. For example, flag 2 gives apthbs, and
     * the next method gives apthbsDate for the same flag.
     */
    public String getyunBaoMealState(){
        switch (yunBaoMealFlag){
            case 0: return "fpg";
            case 1: return "abthbs";
            case 2: return "apthbs";
            case 3: return "althbs";
            case 4: return "bdthbs";
            case 5: return "adthbs";
            case 6: return "bsthbs";
            case 7: return "wsthbs";
        }
        return "";
    }

    public String getyunBaoMealStateDateTime(){
        switch (yunBaoMealFlag){
            case 0: return "fpgDate";
            case 1: return "abthbsDate";
            case 2: return "apthbsDate";
            case 3: return "althbsDate";
            case 4: return "bdthbsDate";
            case 5: return "adthbsDate";
            case 6: return "bsthbsDate";
            case 7: return "wsthbsDate";
        }
        return "";
    }

    /**
     * Unlike the two key methods, this falls back to the unrecorded label rather than an empty
     * string when the flag is outside 0 to 7.
     */
    public String getyunBaoMealStr(){
        String res = "未记录";
        switch (yunBaoMealFlag){
            case 0: return "空腹";
            case 1: return "早餐后";
            case 2: return "午餐前";
            case 3: return "午餐后";
            case 4: return "晚餐前";
            case 5: return "晚餐后";
            case 6: return "睡前";
            case 7: return "凌晨";
        }
        return res;
    }

    /**
     * Inverse of getyunBaoMealState, so "althbs" sets the flag to 3. An unknown key leaves the
     * flag unchanged. A null key throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public void setYunBaoMealFlag(String key){
        ///fpg(0),abthbs(1),apthbs(2),althbs(3),
        // bdthbs(4),adthbs(5),bsthbs(6),wsthbs(7)
        switch (key){
            case "fpg":yunBaoMealFlag =  0;break;
            case "abthbs":yunBaoMealFlag =  1;break;
            case "apthbs":yunBaoMealFlag =  2;break;
            case "althbs":yunBaoMealFlag =  3;break;
            case "bdthbs":yunBaoMealFlag =  4;break;
            case "adthbs":yunBaoMealFlag =  5;break;
            case "bsthbs":yunBaoMealFlag =  6;break;
            case "wsthbs":yunBaoMealFlag =  7;break;
        }

    }

    public void setYunBaoMealFlag(int yunBaoMealFlag) {
        this.yunBaoMealFlag = yunBaoMealFlag;
    }

    public int getYunBaoMealFlag() {
        return yunBaoMealFlag;
    }

    /**
     * Sets only showType and time. Every other field keeps its default: 0, 0.0f, or null,
     * including the Boolean isGlucoseMeasurementContextExists.
     */
    public GlucoseBean(int showType, String time) {
        this.showType = showType;
        this.time = time;
    }

    public GlucoseBean() {
    }
}
