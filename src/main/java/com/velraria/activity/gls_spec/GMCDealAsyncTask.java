/*
 * Decodes a batch of raw byte packets into GlucoseBean records on a background thread and hands
 * the finished list to a GlucoseDataListener. The caller passes the packets to the constructor,
 * sets the listener and then runs the task; doInBackground walks the packets in order, and
 * onPostExecute delivers the result on the main thread. In every packet, byte 0 is a flag byte
 * that GlsUtil predicates test, and bytes 1–2 hold a sequence number. Optional fields follow in a
 * fixed order, each starting right after whichever earlier fields are present. The nested branches
 * list every combination of those flags, so each field is read at the offset that combination
 * gives it.
 */
package com.velraria.activity.gls_spec;

import android.os.AsyncTask;
import android.util.Log;

import com.velraria.bean.GlucoseBean;
import com.velraria.util.ByteUtil;
import com.minovio.health.mInterface.GlucoseDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An AsyncTask can be executed only once, so each batch of packets needs a new instance. The type
 * parameters declare lists of packets as input, no progress values, and a list of beans as the
 * result.
 */
public class GMCDealAsyncTask extends AsyncTask<List<byte[]>, Void, List<GlucoseBean>> {
    /**
     * Holds the packets that are decoded. It is set at construction and read later on the worker
     * thread. The loop follows its order, so the output order matches it, apart from empty
     * packets, which are dropped.
     */
    private List<byte[]> listArr;
    /**
     * onPostExecute calls this listener directly, so setOnDataFinishedListener must run before the
     * background work ends.
     */
    private GlucoseDataListener onDataFinishedListener;


    /**
     * Keeps a reference to the caller's list; no copy is made. The list is iterated later on
     * another thread, so the caller must leave it unchanged until the task finishes.
     */
    public GMCDealAsyncTask(List<byte[]> listArr) {
        this.listArr = listArr;
    }

    /**
     * Call this before execute so the callback is in place when onPostExecute runs. Calling it
     * again replaces the earlier listener.
     */
    public void setOnDataFinishedListener(GlucoseDataListener onDataFinishedListener) {
        this.onDataFinishedListener = onDataFinishedListener;
    }


    @SafeVarargs
    @Override
    protected final List<GlucoseBean> doInBackground(List<byte[]>... lists) {
        // Gets one bean for each non-empty packet, in input order. It is returned as-is to
        // onPostExecute, and it is empty when listArr holds no non-empty packet.
        List<GlucoseBean> list = new ArrayList<>();
        // Each packet is decoded on its own. Nothing carries over from one iteration to the next
        // except the growing output list.
        for (byte[] value : listArr) {//开始处理GMC数据
            // Zero-length packets add no bean, so the result can be shorter than listArr.
            if (value.length > 0) {
                // A fresh bean for each packet. Any field that none of the branches below assigns
                // keeps the value a newly built GlucoseBean holds.
                GlucoseBean mGlucoseBean = new GlucoseBean();
                //处理来自GMC的数据
                Log.d("GMCDeal", "dealGMCdata:  ->" + ByteUtil.toString(value));
                // Byte 0 is the flag byte that every GlsUtil predicate below inspects. It is
                // logged in binary so the individual flag bits can be read straight from the log.
                Log.d("GMCDeal", "FLAG:  ->" + ByteUtil.byteToBinStr(value[0]));
                // The sequence number always sits at bytes 1 and 2, before any optional field. A
                // non-empty packet is therefore expected to hold at least three bytes here, and
                // all optional offsets below start at index 3.
                byte[] above = new byte[]{value[1], value[2]};
                // ByteUtil converts the two-byte copy into an int. The raw pair is also stored as
                // SequenceArr, so both the number and its exact bytes stay available.
                int Sequence = ByteUtil.bytesToInt(above, 0);
                Log.d("GMCDeal", "序列号 Sequence = -->" + Sequence);
                // Set for every non-empty packet, whether or not any optional field turns out to
                // be present.
                mGlucoseBean.isGlucoseMeasurementContextExists = true;
                mGlucoseBean.Sequence = Sequence;
                mGlucoseBean.SequenceArr = above;
                // Each optional field is read only when its flag bit is set and the packet reaches
                // its last byte. Its position is 3 plus the sizes of the present fields before it:
                // extended 1, carbohydrate 3, meal 1, tester/health 1, exercise 3, medication 3,
                // HbA1c 2. With every flag set the packet is 17 bytes long. A flag whose bytes do
                // not fit the packet is treated the same as a cleared flag.
                if (GlsUtil.isExtendFlagExists(value[0]) && value.length > 3) {
                    Log.d("GMCDeal", "扩展字段存在:  ->");
                    // The extended flag byte is the first optional field, at index 3. Its presence
                    // pushes every later field one byte further along.
                    byte ExtendFlag = value[3];    //扩展字段（1字节）
                    Log.d("GMCDeal", "扩展字段:  ->" + ByteUtil.byteToBinStr(value[0]));
                    // Stored exactly as read; this task does not interpret its bits.
                    mGlucoseBean.ExtendFlag = ExtendFlag;
                    // After the extended byte, carbohydrate data takes bytes 4–6: an ID byte plus
                    // a two-byte amount. Index 6 must exist, so at least 7 bytes are needed.
                    if (GlsUtil.isCarbohydrateIDFlagExists(value[0]) && value.length > 6) {
                        Log.d("GMCDeal", "碳水化合物ID字段，碳水化合物字段 存在:  ->");
                        //碳水化合物id
                        int Carbohydrate_IDFlag = ByteUtil.byteToInt(value[4]);
                        // GlsUtil turns the same ID byte into a name. The bean keeps both the
                        // number and the name.
                        String Carbohydrate_IDFlagStr = GlsUtil.getCarbohydrateID(value[4]);
                        // The amount is the two bytes right after the ID, and GlsUtil decodes it
                        // into a float.
                        byte[] bb = new byte[]{value[5], value[6]};
                        float Carbohydrate_Flag = GlsUtil.getCarbohydrate(bb);
                        Log.d("GMCDeal", "碳水化合物ID=-->$" + Carbohydrate_IDFlag + "\t 碳水化合物名称:  -->" + Carbohydrate_IDFlagStr + "\t 摄入量=-->" + Carbohydrate_Flag + "  kg");
                        mGlucoseBean.CarbohydrateID = Carbohydrate_IDFlag;
                        mGlucoseBean.CarbohydrateName = Carbohydrate_IDFlagStr;
                        mGlucoseBean.CarbohydrateValue = Carbohydrate_Flag;
                        // The unit is a fixed string set here, not read from the packet.
                        mGlucoseBean.CarbohydrateUnits = "kg";
                        // The meal byte follows the carbohydrate amount: 3 + 1 extended + 3
                        // carbohydrate = index 7, so at least 8 bytes.
                        if (GlsUtil.isMealFlagExists(value[0]) && value.length > 7) {
                            Log.d("GMCDeal", "存在膳食字段:  ->");
                            //膳食
                            int MealFlag = ByteUtil.byteToInt(value[7]);
                            // As with carbohydrate, the raw meal number and the GlsUtil label are
                            // both stored.
                            String MealFlagStr = GlsUtil.getMealDate(value[7]);
                            Log.d("GMCDeal", "膳食字段ID=-->" + MealFlag + "\t 膳食名称:  -->" + MealFlagStr);
                            mGlucoseBean.MealFlag = MealFlag;
                            mGlucoseBean.MealName = MealFlagStr;
                            // The tester/health byte comes right after the meal: 3 + 1 + 3 + 1 =
                            // index 8, so the packet needs at least 9 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 8) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // The tester ID is the high nibble. Masking with 0xff first turns
                                // the signed byte into 0–255, so byte 0xF1 (-15) gives 241 >> 4 =
                                // 15; without the mask, the arithmetic shift would give -1.
                                int Tester = (value[8] & 0xff) >> 4;    //测试人员id
                                // GlsUtil receives the whole byte rather than the extracted
                                // nibble, and the same byte is passed to getHealthInfo below.
                                String TesterStr = GlsUtil.getTesterInfo(value[8]);  //测试人员名称
                                // The health ID is the low nibble, which is 1 for 0xF1. No 0xff
                                // mask is needed here, because & 0x0f already removes the
                                // sign-extended high bits.
                                int Health = value[8] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[8]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise data is a two-byte duration followed by a one-byte
                                // intensity. With extended, carbohydrate, meal and tester present,
                                // it starts at 3 + 1 + 3 + 1 + 1 = 9 and covers bytes 9–11, so
                                // index 11 must exist.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 11) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    // The duration pair is copied into its own array because
                                    // GlsUtil decodes it from an array, the same pattern used for
                                    // the sequence and the carbohydrate amount.
                                    byte[] mData = new byte[]{value[9], value[10]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[11]);
                                    // The log labels the duration in minutes; the number itself is
                                    // whatever GlsUtil returns.
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication data is an ID byte followed by a two-byte amount.
                                    // On this path every earlier field is present, so it starts at
                                    // 9 + 3 = 12 and covers bytes 12–14, which needs at least 15
                                    // bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 14) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[12]);
                                        // The ID byte is looked up by GlsUtil for a name; the
                                        // numeric ID is kept alongside it.
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[12]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[13], value[14]};
                                        // The amount is the two bytes after the ID, decoded by
                                        // GlsUtil into a float.
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        // The units come from the flag byte, not from the
                                        // medication bytes, so they depend only on value[0].
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // The deepest case: every earlier optional field is
                                        // present, so HbA1c sits at 12 + 3 = 15, bytes 15–16. This
                                        // is the 17-byte full packet.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 16) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[15], value[16]};
                                            // Every HbA1c position in this method uses this same
                                            // ByteUtil converter on its two bytes.
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            // When this branch is skipped, Hba1c keeps the bean's
                                            // initial value, because no other line writes it.
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // The medication flag is cleared or the packet is too
                                        // short for it. Its three bytes are not skipped over, so
                                        // whatever follows exercise is read next.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c comes right after exercise: 3 + 1 + 3 + 1 + 1 + 3
                                        // = 12, bytes 12–13, at least 14 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 13) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[12], value[13]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise data, so the next field starts immediately after
                                    // the tester byte at index 8.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication starts at 3 + 1 + 3 + 1 + 1 = 9 and covers bytes
                                    // 9–11; index 11 must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 11) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[9]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[9]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[10], value[11]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c follows medication at 9 + 3 = 12. That is the same
                                        // place as in the exercise-without-medication case,
                                        // because both fields are three bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 13) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[12], value[13]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication is present, so HbA1c
                                        // comes straight after the tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 + 3 + 1 + 1 = 9, bytes 9–10, so at least
                                        // 11 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 10) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[9], value[10]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }

                            } else {
                                // Meal is present but there is no tester byte, so every later
                                // field sits one byte lower than in the tester branch above.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise comes right after the meal byte: 3 + 1 + 3 + 1 = 8,
                                // bytes 8–10, at least 11 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 10) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[8], value[9]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[10]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication after exercise: 8 + 3 = 11, bytes 11–13, at least
                                    // 14 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 13) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[11]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[11]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[12], value[13]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 11 + 3 = 14, bytes 14–15. This is the full
                                        // layout minus the tester byte, one lower than 15–16.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 15) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[14], value[15]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c moves up to the byte right after
                                        // exercise.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 8 + 3 = 11, bytes 11–12, at least 13 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No tester and no exercise, so the next field starts
                                    // immediately after the meal byte.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 3 + 1 + 3 + 1 = 8, bytes 8–10, so index 10
                                    // must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 10) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[8]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[8]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[9], value[10]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c after medication: 8 + 3 = 11, bytes 11–12.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Only HbA1c can follow the meal byte on this path.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 8, bytes 8–9, so at least 10 bytes. This is the
                                        // shortest extended-plus-carbohydrate-plus-meal packet
                                        // that carries it.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }

                        } else {
                            // Carbohydrate is present but the meal is absent, so the tester byte,
                            // if any, takes index 7, the place the meal would have used.
                            Log.d("GMCDeal", "不存在膳食字段:  ->");

                            // Tester byte at 3 + 1 + 3 = 7, so at least 8 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 7) {
                                // Same nibble split as the other tester branches, applied here to
                                // byte 7: for 0x52 the tester is 5 and the health ID is 2.
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                int Tester = (value[7] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[7]);  //测试人员名称
                                int Health = value[7] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[7]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 7 + 1 = 8, bytes 8–10. This is the same position as
                                // in the meal-without-tester branch, because the meal and tester
                                // fields are each one byte.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 10) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[8], value[9]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[10]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 8 + 3 = 11, bytes 11–13, at least 14 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 13) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[11]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[11]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[12], value[13]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 11 + 3 = 14, bytes 14–15, at least 16 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 15) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[14], value[15]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c takes the
                                        // medication's former start.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 8 + 3 = 11, bytes 11–12, at least 13 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise after the tester byte, so medication or HbA1c
                                    // starts at index 8.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 8, bytes 8–10, so the guard checks index 10.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 10) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[8]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[8]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[9], value[10]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 8 + 3 = 11, bytes 11–12.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication, so HbA1c follows the
                                        // tester byte directly.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 8, bytes 8–9, at least 10 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            } else {
                                // Neither meal nor tester, so the fields after carbohydrate start
                                // at 3 + 1 + 3 = 7.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 7, bytes 7–9, so at least 10 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 9) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[7], value[8]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[9]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 7 + 3 = 10, bytes 10–12, at least 13 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 12) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[10]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[10]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[11], value[12]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 10 + 3 = 13, bytes 13–14, at least 15 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 14) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[13], value[14]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c moves up by three
                                        // bytes.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 7 + 3 = 10, bytes 10–11, at least 12 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // Only carbohydrate precedes this point, so the next field
                                    // starts at index 7.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 7, bytes 7–9, so index 9 must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 9) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[7]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[7]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[8], value[9]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 7 + 3 = 10, bytes 10–11.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No field other than HbA1c is left on this path.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 + 3 = 7, bytes 7–8, at least 9 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Extended flags are present but carbohydrate is not, so every later field
                        // moves three bytes down compared with the carbohydrate branch.
                        Log.d("GMCDeal", "碳水化合物ID字段，碳水化合物字段 不存在:  ->");

                        // The meal byte follows the extended byte at 3 + 1 = 4, so at least 5
                        // bytes.
                        if (GlsUtil.isMealFlagExists(value[0]) && value.length > 4) {
                            Log.d("GMCDeal", "存在膳食字段:  ->");
                            //膳食
                            int MealFlag = ByteUtil.byteToInt(value[4]);
                            String MealFlagStr = GlsUtil.getMealDate(value[4]);
                            Log.d("GMCDeal", "膳食字段ID=-->" + MealFlag + "\t 膳食名称:  -->" + MealFlagStr);
                            mGlucoseBean.MealFlag = MealFlag;
                            mGlucoseBean.MealName = MealFlagStr;

                            // Tester byte at 4 + 1 = 5, at least 6 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 5) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // Same high/low nibble split, applied here to byte 5.
                                int Tester = (value[5] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[5]);  //测试人员名称
                                int Health = value[5] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[5]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 5 + 1 = 6, bytes 6–8, at least 9 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 8) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[6], value[7]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[8]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 6 + 3 = 9, bytes 9–11, at least 12 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 11) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[9]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[9]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[10], value[11]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 9 + 3 = 12, bytes 12–13, at least 14 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 13) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[12], value[13]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c starts where
                                        // medication would have.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 6 + 3 = 9, bytes 9–10, at least 11 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 10) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[9], value[10]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise after the tester byte, so the next field starts
                                    // at 6.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 6, bytes 6–8, so index 8 must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 8) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[6]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[6]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[7], value[8]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 6 + 3 = 9, bytes 9–10.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 10) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[9], value[10]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication, so HbA1c follows the
                                        // tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 6, bytes 6–7, at least 8 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 7) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[6], value[7]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            } else {
                                // Meal without tester, so the next field starts right after the
                                // meal byte at 5.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 5, bytes 5–7, at least 8 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 7) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[5], value[6]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[7]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 5 + 3 = 8, bytes 8–10, at least 11 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 10) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[8]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[8]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[9], value[10]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 8 + 3 = 11, bytes 11–12, at least 13 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c directly follows exercise.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 5 + 3 = 8, bytes 8–9, at least 10 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // Neither tester nor exercise after the meal, so the next
                                    // field starts at 5.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 5, bytes 5–7.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 7) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[5]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[5]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[6], value[7]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 5 + 3 = 8, bytes 8–9.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Only HbA1c can follow the meal here.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 + 1 = 5, bytes 5–6, at least 7 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 6) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[5], value[6]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }

                        } else {
                            // Extended flags only, with neither carbohydrate nor meal, so the
                            // tester byte moves up to index 4.
                            Log.d("GMCDeal", "不存在膳食字段:  ->");

                            // Tester byte at 3 + 1 = 4, at least 5 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 4) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // Nibble split applied to byte 4: the high four bits give the
                                // tester ID and the low four bits the health ID.
                                int Tester = (value[4] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[4]);  //测试人员名称
                                int Health = value[4] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[4]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 4 + 1 = 5, bytes 5–7. This matches the
                                // meal-without-tester case, since both single-byte fields occupy
                                // index 4.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 7) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[5], value[6]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[7]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 5 + 3 = 8, bytes 8–10, at least 11 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 10) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[8]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[8]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[9], value[10]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 8 + 3 = 11, bytes 11–12, at least 13 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c takes index 8.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 5 + 3 = 8, bytes 8–9, at least 10 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise, so medication or HbA1c starts right after the
                                    // tester byte at 5.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 5, bytes 5–7, so the guard checks index 7.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 7) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[5]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[5]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[6], value[7]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 5 + 3 = 8, bytes 8–9.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication is present after the
                                        // tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 5, bytes 5–6, at least 7 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 6) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[5], value[6]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                }
                            } else {
                                // Extended byte only so far, so the next field starts at 3 + 1 =
                                // 4.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 4, bytes 4–6, at least 7 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 6) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[4], value[5]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[6]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 4 + 3 = 7, bytes 7–9, at least 10 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 9) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[7]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[7]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[8], value[9]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 7 + 3 = 10, bytes 10–11, at least 12 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c starts at 7.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 4 + 3 = 7, bytes 7–8, at least 9 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // Only the extended byte precedes this point, so the next
                                    // field starts at 4.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 4, bytes 4–6, so index 6 must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 6) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[4]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[4]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[5], value[6]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 4 + 3 = 7, bytes 7–8.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // The only optional field left on this path is HbA1c.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 = 4, bytes 4–5, at least 6 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 5) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[4], value[5]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No extended flags, so every field sits one byte lower than in the matching
                    // extended branch above, and the optional area starts at index 3.
                    Log.d("GMCDeal", "扩展字段不存在:  ->");

                    // Carbohydrate at 3, bytes 3–5: the ID at 3 and the amount at 4–5, so at least
                    // 6 bytes.
                    if (GlsUtil.isCarbohydrateIDFlagExists(value[0]) && value.length > 5) {
                        Log.d("GMCDeal", "碳水化合物ID字段，碳水化合物字段 存在:  ->");
                        //碳水化合物id
                        int Carbohydrate_IDFlag = ByteUtil.byteToInt(value[3]);
                        // The ID byte at 3 is turned into a name by GlsUtil; the bean keeps both.
                        String Carbohydrate_IDFlagStr = GlsUtil.getCarbohydrateID(value[3]);
                        // The amount is the two bytes after the ID, decoded by GlsUtil.
                        byte[] bb = new byte[]{value[4], value[5]};
                        float Carbohydrate_Flag = GlsUtil.getCarbohydrate(bb);
                        Log.d("GMCDeal", "碳水化合物ID=-->$" + Carbohydrate_IDFlag + "\t 碳水化合物名称:  -->" + Carbohydrate_IDFlagStr + "\t 摄入量=-->" + Carbohydrate_Flag + "  kg");
                        mGlucoseBean.CarbohydrateID = Carbohydrate_IDFlag;
                        mGlucoseBean.CarbohydrateName = Carbohydrate_IDFlagStr;
                        mGlucoseBean.CarbohydrateValue = Carbohydrate_Flag;
                        // Same fixed unit string as in the extended carbohydrate branch.
                        mGlucoseBean.CarbohydrateUnits = "kg";

                        // Meal at 3 + 3 = 6, at least 7 bytes.
                        if (GlsUtil.isMealFlagExists(value[0]) && value.length > 6) {
                            Log.d("GMCDeal", "存在膳食字段:  ->");
                            //膳食
                            int MealFlag = ByteUtil.byteToInt(value[6]);
                            String MealFlagStr = GlsUtil.getMealDate(value[6]);
                            Log.d("GMCDeal", "膳食字段ID=-->" + MealFlag + "\t 膳食名称:  -->" + MealFlagStr);
                            mGlucoseBean.MealFlag = MealFlag;
                            mGlucoseBean.MealName = MealFlagStr;

                            // Tester byte at 6 + 1 = 7, at least 8 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 7) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // Nibble split on byte 7: 0xA3 yields tester 10 and health 3,
                                // because 0xA3 & 0xff = 163 and 163 >> 4 = 10.
                                int Tester = (value[7] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[7]);  //测试人员名称
                                int Health = value[7] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[7]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 7 + 1 = 8, bytes 8–10, at least 11 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 10) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[8], value[9]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[10]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 8 + 3 = 11, bytes 11–13, at least 14 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 13) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[11]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[11]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[12], value[13]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 11 + 3 = 14, bytes 14–15. With every flag
                                        // except the extended one set, the packet is 16 bytes
                                        // long.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 15) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[14], value[15]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c moves up to the byte right after
                                        // exercise.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 8 + 3 = 11, bytes 11–12, at least 13 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise after the tester byte, so the next field starts
                                    // at 8.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 8, bytes 8–10, at least 11 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 10) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[8]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[8]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[9], value[10]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 8 + 3 = 11, bytes 11–12.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication follows the tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 3 + 1 + 1 = 8, bytes 8–9, at least 10
                                        // bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }

                            } else {
                                // Carbohydrate and meal without tester, so the next field starts
                                // at 7.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 7, bytes 7–9, at least 10 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 9) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[7], value[8]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[9]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 7 + 3 = 10, bytes 10–12, at least 13 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 12) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[10]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[10]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[11], value[12]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 10 + 3 = 13, bytes 13–14, at least 15 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 14) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[13], value[14]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c directly follows exercise.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 7 + 3 = 10, bytes 10–11, at least 12 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // Neither tester nor exercise after the meal, so the next
                                    // field starts at 7.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 7, bytes 7–9, so index 9 must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 9) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[7]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[7]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[8], value[9]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 7 + 3 = 10, bytes 10–11.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Only HbA1c can follow the meal on this path.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 3 + 1 = 7, bytes 7–8, at least 9 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }

                        } else {
                            // Carbohydrate without meal, so the tester byte takes index 6, where
                            // the meal would have been.
                            Log.d("GMCDeal", "不存在膳食字段:  ->");

                            // Tester byte at 3 + 3 = 6, at least 7 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 6) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // Nibble split on byte 6; the high nibble needs the 0xff mask for
                                // byte values of 0x80 and above.
                                int Tester = (value[6] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[6]);  //测试人员名称
                                int Health = value[6] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[6]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 6 + 1 = 7, bytes 7–9. This is the same position as
                                // in the meal-only branch, since meal and tester are each one
                                // byte.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 9) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[7], value[8]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[9]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 7 + 3 = 10, bytes 10–12, at least 13 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 12) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[10]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[10]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[11], value[12]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 10 + 3 = 13, bytes 13–14, at least 15 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 14) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[13], value[14]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c starts at 10.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 7 + 3 = 10, bytes 10–11, at least 12 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise after the tester byte, so the next field starts
                                    // at 7.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 7, bytes 7–9.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 9) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[7]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[7]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[8], value[9]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 7 + 3 = 10, bytes 10–11.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication after the tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 3 + 1 = 7, bytes 7–8, at least 9 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                }
                            } else {
                                // Only carbohydrate precedes this point, so the next field starts
                                // at 3 + 3 = 6.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 6, bytes 6–8, at least 9 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 8) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[6], value[7]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[8]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 6 + 3 = 9, bytes 9–11, at least 12 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 11) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[9]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[9]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[10], value[11]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 9 + 3 = 12, bytes 12–13, at least 14 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 13) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[12], value[13]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c starts where medication would
                                        // have.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 6 + 3 = 9, bytes 9–10, at least 11 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 10) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[9], value[10]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise, so medication or HbA1c directly follows
                                    // carbohydrate at 6.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 6, bytes 6–8, so the guard checks index 8.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 8) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[6]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[6]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[7], value[8]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 6 + 3 = 9, bytes 9–10.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 10) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[9], value[10]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Only HbA1c remains after carbohydrate on this path.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 3 = 6, bytes 6–7, at least 8 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 7) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[6], value[7]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Neither extended flags nor carbohydrate, so the meal byte becomes the
                        // first optional field.
                        Log.d("GMCDeal", "碳水化合物ID字段，碳水化合物字段 不存在:  ->");

                        // Meal at index 3, so at least 4 bytes.
                        if (GlsUtil.isMealFlagExists(value[0]) && value.length > 3) {
                            Log.d("GMCDeal", "存在膳食字段:  ->");
                            //膳食
                            int MealFlag = ByteUtil.byteToInt(value[3]);
                            String MealFlagStr = GlsUtil.getMealDate(value[3]);
                            Log.d("GMCDeal", "膳食字段ID=-->" + MealFlag + "\t 膳食名称:  -->" + MealFlagStr);
                            mGlucoseBean.MealFlag = MealFlag;
                            mGlucoseBean.MealName = MealFlagStr;

                            // Tester byte at 3 + 1 = 4, at least 5 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 4) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // Nibble split on byte 4: 0x17 gives tester 1 and health 7.
                                int Tester = (value[4] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[4]);  //测试人员名称
                                int Health = value[4] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[4]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 4 + 1 = 5, bytes 5–7, at least 8 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 7) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[5], value[6]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[7]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 5 + 3 = 8, bytes 8–10, at least 11 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 10) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[8]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[8]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[9], value[10]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 8 + 3 = 11, bytes 11–12, at least 13 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 12) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[11], value[12]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c moves up to 8.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 5 + 3 = 8, bytes 8–9, at least 10 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise after the tester byte, so the next field starts
                                    // at 5.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 5, bytes 5–7.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 7) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[5]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[5]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[6], value[7]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 5 + 3 = 8, bytes 8–9.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 9) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[8], value[9]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication follows the tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 + 1 = 5, bytes 5–6, at least 7 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 6) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[5], value[6]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }

                            } else {
                                // Meal without tester, so the next field starts right after the
                                // meal at 4.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 4, bytes 4–6, at least 7 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 6) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[4], value[5]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[6]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 4 + 3 = 7, bytes 7–9, at least 10 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 9) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[7]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[7]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[8], value[9]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 7 + 3 = 10, bytes 10–11, at least 12 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication, so HbA1c directly follows exercise.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 4 + 3 = 7, bytes 7–8, at least 9 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // Neither tester nor exercise after the meal, so the next
                                    // field starts at 4.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 4, bytes 4–6, so index 6 must exist.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 6) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[4]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[4]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[5], value[6]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 4 + 3 = 7, bytes 7–8.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Only HbA1c can follow the meal here.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 = 4, bytes 4–5, at least 6 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 5) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[4], value[5]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }

                        } else {
                            // Neither extended, carbohydrate nor meal, so the tester byte is the
                            // first optional field.
                            Log.d("GMCDeal", "不存在膳食字段:  ->");

                            // Tester byte at index 3, so at least 4 bytes.
                            if (GlsUtil.isTeserInfoExists(value[0]) && value.length > 3) {
                                Log.d("GMCDeal", "存在测试人员信息:  ->");
                                // Nibble split on byte 3; for example, 0x00 gives tester 0 and
                                // health 0.
                                int Tester = (value[3] & 0xff) >> 4;    //测试人员id
                                String TesterStr = GlsUtil.getTesterInfo(value[3]);  //测试人员名称
                                int Health = value[3] & 0x0f;  //测试人员健康信息id
                                String HealthStr = GlsUtil.getHealthInfo(value[3]);  //测试人员健康信息内容
                                Log.d("GMCDeal", "测试人员ID=-->" + Tester + "\t 测试人员名称:  -->" + TesterStr + "\t 测试人员健康信息id=-->" + Health + "\t 测试人员健康信息内容=-->" + HealthStr);
                                mGlucoseBean.TeserInfoFlag = Tester;
                                mGlucoseBean.TeserInfoName = TesterStr;
                                mGlucoseBean.HealthInfoFlag = Health;
                                mGlucoseBean.HealthInfoName = HealthStr;

                                // Exercise at 3 + 1 = 4, bytes 4–6. This matches the meal-only
                                // layout, because both single-byte fields sit at index 3.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 6) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[4], value[5]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[6]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 4 + 3 = 7, bytes 7–9, at least 10 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 9) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[7]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[7]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[8], value[9]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 7 + 3 = 10, bytes 10–11, at least 12 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 11) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[10], value[11]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c starts at 7.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 4 + 3 = 7, bytes 7–8, at least 9 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                } else {
                                    // No exercise after the tester byte, so the next field starts
                                    // at 4.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 4, bytes 4–6.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 6) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[4]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[4]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[5], value[6]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 4 + 3 = 7, bytes 7–8.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 8) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[7], value[8]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Neither exercise nor medication follows the tester byte.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 1 = 4, bytes 4–5, at least 6 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 5) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[4], value[5]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }

                                }
                            } else {
                                // None of the single-byte or carbohydrate fields is present, so
                                // exercise, if flagged, begins right after the sequence number.
                                Log.d("GMCDeal", "不存在测试人员信息:  ->");

                                // Exercise at 3, bytes 3–5, at least 6 bytes.
                                if (GlsUtil.isExerciseDurationFieldExists(value[0]) && value.length > 5) {
                                    Log.d("GMCDeal", "存在运动信息:  ->");
                                    byte[] mData = new byte[]{value[3], value[4]};
                                    //运动持续时间
                                    int ExerciseDuration = GlsUtil.getExerciseDurationTime(mData);
                                    //运动强度
                                    int Intensity = GlsUtil.getExerciseIntensity(value[5]);
                                    Log.d("GMCDeal", "运动时长:  ->" + ExerciseDuration + "  min    运动强度:  ->" + Intensity);
                                    mGlucoseBean.ExerciseDuration = ExerciseDuration;
                                    mGlucoseBean.ExerciseIntensity = Intensity;

                                    // Medication at 3 + 3 = 6, bytes 6–8, at least 9 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 8) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[6]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[6]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[7], value[8]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 6 + 3 = 9, bytes 9–10, at least 11 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 10) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[9], value[10]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // No medication after exercise, so HbA1c moves up to 6.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3 + 3 = 6, bytes 6–7, at least 8 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 7) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[6], value[7]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                } else {
                                    // No exercise either, so medication, if flagged, is the first
                                    // optional field.
                                    Log.d("GMCDeal", "不存在运动信息:  ->");

                                    // Medication at 3, bytes 3–5, at least 6 bytes.
                                    if (GlsUtil.isMedicationIDFieldExists(value[0]) && value.length > 5) {
                                        Log.d("GMCDeal", "存在用药情况:  ->");
                                        //药品类型id
                                        int MedicationID = ByteUtil.byteToInt(value[3]);
                                        String MedicationIDStr = GlsUtil.getMedicationIDName(value[3]);
                                        //用药剂量
                                        byte[] mMedicationData = new byte[]{value[4], value[5]};
                                        float MedicationValue = GlsUtil.getMedicationValue(mMedicationData);
                                        String MedicationUnits = GlsUtil.getMedicationUnits(value[0]);
                                        Log.d("GMCDeal", "药品类型id:  ->" + MedicationID + "\t 药品类型名称:  ->" + MedicationIDStr + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                        mGlucoseBean.MedicationID = MedicationID;
                                        mGlucoseBean.MedicationName = MedicationIDStr;
                                        mGlucoseBean.MedicationValue = MedicationValue;
                                        mGlucoseBean.MedicationUnits = MedicationUnits;

                                        // HbA1c at 3 + 3 = 6, bytes 6–7, at least 8 bytes.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 7) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[6], value[7]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    } else {
                                        // Every flag before HbA1c is cleared or does not fit, so
                                        // HbA1c follows the sequence number directly.
                                        Log.d("GMCDeal", "不存在用药情况:  ->");

                                        // HbA1c at 3, bytes 3–4. Five bytes is the shortest packet
                                        // from which any HbA1c value is read.
                                        if (GlsUtil.isHbA1cFieldExists(value[0]) && value.length > 4) {
                                            Log.d("GMCDeal", "存在HbA1c:  ->");
                                            byte[] mHbAIcData = new byte[]{value[3], value[4]};
                                            float HbAIcValue = ByteUtil.byteToSFloat(mHbAIcData);
                                            mGlucoseBean.Hba1c = HbAIcValue;
                                        } else {
                                            //HbA1c%
                                            Log.d("GMCDeal", "不存在HbA1c:  ->");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Added once all branches have run, whatever optional fields were found, so each
                // non-empty packet yields exactly one list entry.
                list.add(mGlucoseBean);
            }
        }
        // AsyncTask passes this return value to onPostExecute on the main thread. If the task is
        // cancelled, onCancelled runs instead and the listener is not called.
        return list;
    }

    /**
     * Runs on the main thread after doInBackground returns, so the listener can work with UI
     * objects.
     */
    @Override
    protected void onPostExecute(List<GlucoseBean> list) {
        super.onPostExecute(list);
        // Passes the decoded list straight through, with false as the second argument, whatever
        // the list contains; an empty list is delivered the same way.
        onDataFinishedListener.onDataSuccessfully(list, false);
    }
}
