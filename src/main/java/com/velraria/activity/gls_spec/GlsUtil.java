/*
 * Decodes two kinds of glucose byte records into a GlucoseBean: a measurement record read by
 * initRecently2a18 and a context record read by initRecently2a34. Each record starts with a flag
 * byte whose bits say which optional fields follow. The small is…Exists helpers test those bits,
 * and the get… helpers turn single bytes or byte pairs into numbers or display strings. Optional
 * fields are packed back to back, so each field's index depends on which earlier fields are
 * present; both parsers therefore branch on the flags and read fixed indexes for each combination.
 * The context parser updates a bean passed in, so the same object can carry both records of one
 * reading.
 */
package com.velraria.activity.gls_spec;

import android.util.Log;

import com.velraria.bean.GlucoseBean;
import com.velraria.util.ByteUtil;

import app.download.LogUtil;

/**
 * Holds only static methods and no fields, so no state carries over from one call to the next.
 * Each parse either builds a new bean or updates the one it is given, then returns it.
 */
public class GlsUtil {

    /**
     * 血糖浓度单位
     */
    public static String getConcentrationUnits(Byte flags) {
        // Tests bit 0x04 of the measurement record's flag byte: set gives "mol/L", clear gives
        // "kg/L". Example: flags 0x06 has bit 0x04 set, so the result is "mol/L". In the context
        // record the same bit means tester information, so only the measurement flag belongs here.
        // The & unboxes the Byte, so a null argument would throw NullPointerException; the callers
        // in this class pass a byte read from an array, which is boxed and is never null.
        return (flags & 0x04) == 0x04 ? "mol/L" : "kg/L";
    }
    /**
     * 判断是否存在时间偏移
     */
    public static boolean isTimeOffsetExists(Byte flags) {
        // Bit 0x01 of the measurement flag marks the two-byte time offset at indexes 10 and 11.
        // The ternary returns exactly the result of the comparison. Example: 0x0B has bit 0x01 set
        // and gives true; 0x0A gives false.
        return (flags & 0x01) == 0x01 ? true : false;
    }
    /**
     * 判断浓度，类型，样品位置信息是否存在
     */
    public static boolean isGlucoseTypeExists(Byte flags) {
        // Bit 0x02 of the measurement flag marks three extra bytes: two for the concentration
        // value and one byte whose high nibble is the glucose type and whose low nibble is the
        // sample location. initRecently2a18 relies on this single test for all three values.
        return (flags & 0x02) == 0x02 ? true : false;
    }

    /**
     * 判断样品位置信息是否存在
     */
    public static boolean isSampleLocationExists(Byte flags) {
        // Tests the same bit 0x02 as isGlucoseTypeExists, so the two methods agree for every flag
        // byte.
        return (flags & 0x02) == 0x02 ? true : false;
    }

    /**
     * 判断 传感器状态通知是否存在
     */
    public static boolean isSensorStatusAnnunciationExists(Byte flags) {
        // Bit 0x08 of the measurement flag marks one status byte that comes after every other
        // field. Its index depends on bits 0x01 and 0x02: 10 when both are clear, 12 with only the
        // offset, 13 with only the concentration, and 15 with both.
        return (flags & 0x08) == 0x08 ? true : false;
    }

    /**
     * 判断血糖测量上下文是否存在
     */
    public static boolean isGlucoseMeasurementContextExists(Byte flags) {
        // Tests bit 0x10 of the measurement flag. initRecently2a18 sets the bean's context flag to
        // false without consulting this bit, and only initRecently2a34 sets it to true.
        return (flags & 0x10) == 0x10 ? true : false;
    }

    /**
     * 判断扩展字段是否存在
     */
    public static boolean isExtendFlagExists(Byte flags) {
        // Bit 0x80 of the context record's flag byte marks one extended-flags byte at index 3.
        // When the bit is set, every later context field moves one index to the right. That is why
        // initRecently2a34 first splits into two large halves on this test.
        return (flags & 0x80) == 0x80 ? true : false;
    }

    /**
     * 判断碳水化合物ID字段，碳水化合物字段 是否存在
     */
    public static boolean isCarbohydrateIDFlagExists(Byte flags) {
        // Bit 0x01 of the context flag marks three bytes: a carbohydrate ID byte and a two-byte
        // amount. In the measurement record the same bit means time offset, so what the result
        // means depends on which record's flag byte is passed in.
        return (flags & 0x01) == 0x01 ? true : false;
    }

    /**
     * 判断餐食字段是否存在
     */
    public static boolean isMealFlagExists(Byte flags) {
        // Bit 0x02 of the context flag marks one meal byte, which getMealDate decodes. The meal
        // byte follows the carbohydrate bytes when they are present, so its index is 3, 4, 6 or 7
        // depending on bits 0x80 and 0x01.
        return (flags & 0x02) == 0x02 ? true : false;
    }

    /**
     * 判断 测试人员信息是否存在
     */
    public static boolean isTeserInfoExists(Byte flags) {
        // Bit 0x04 of the context flag marks one byte that holds two codes: the high nibble is the
        // tester, read by getTesterInfo, and the low nibble is the health state, read by
        // getHealthInfo. In the measurement record this bit chooses the concentration unit
        // instead.
        return (flags & 0x04) == 0x04 ? true : false;
    }

    /**
     * 判断 运动信息字段 是否存在
     */
    public static boolean isExerciseDurationFieldExists(Byte flags) {
        // Bit 0x08 of the context flag marks three bytes: a two-byte duration read through
        // getExerciseDurationTime, then a one-byte intensity read through getExerciseIntensity.
        return (flags & 0x08) == 0x08 ? true : false;
    }


    /**
     * 判断 用药信息字段 是否存在
     */
    public static boolean isMedicationIDFieldExists(Byte flags) {
        // Bit 0x10 of the context flag marks three bytes: a medication ID byte and a two-byte
        // dose. Bit 0x20 of the same flag, read by getMedicationUnits, picks the unit, so the unit
        // takes no byte of its own.
        return (flags & 0x10) == 0x10 ? true : false;
    }

    /**
     * 判断 HbA1c信息字段 是否存在
     */
    public static boolean isHbA1cFieldExists(Byte flags) {
        // Bit 0x40 of the context flag marks a two-byte HbA1c value. It is always the last field
        // read, so its index is the sum of the sizes of every field present before it. Bit 0x20 is
        // not a field bit; it carries the medication unit.
        return (flags & 0x40) == 0x40 ? true : false;
    }

    /**
     * 饭前饭后 餐食信息 的类型
     */
    public static String getMealDate(Byte data) {
        // Starts empty, so any code without a case, such as 0x00 or 0x06, returns an empty string
        // rather than null. initRecently2a34 stores this result in MealName without further
        // checks.
        String mealInfo = "";
        // A switch on the boxed Byte unboxes it to a signed byte. Codes 0x80 to 0xFF therefore
        // arrive as negative values and match no case, and a null Byte would throw
        // NullPointerException. Example: 0x02 selects the after-meal text.
        switch (data) {
            case 0x01:
                mealInfo = "饭前";
                break;
            case 0x02:
                mealInfo = "饭后";
                break;
            case 0x03:
                mealInfo = "节食";
                break;
            case 0x04:
                mealInfo = "小吃或者饮料";
                break;
            case 0x05:
                mealInfo = "睡前";
                break;
        }
        return mealInfo;
    }

    /**
     * 为此血糖试验，先前摄入的碳水化合物
     */
    public static float getCarbohydrate(byte[] carbohydrate_stream) {
        // Passes the two amount bytes to ByteUtil.byteToSFloat unchanged, in the order they appear
        // in the record. initRecently2a34 labels the result with the fixed unit "kg", whatever the
        // flag bits are.
        float mCarbohydrate = ByteUtil.byteToSFloat(carbohydrate_stream);
        return mCarbohydrate;
    }

    /***
     * 获取血糖的类型
     */
    public static String getGlucoseType(Byte data) {
        // The empty start value is never returned, because after the 4-bit mask every value from 0
        // to 15 has a case below.
        String glucoseType = "";
        // The mask keeps the low 4 bits of the shifted value. Example: 0x11 gives 0x01, "Capillary
        // whole blood", and 0x35 gives 3.
        byte areaRemove = (byte) ((data >> 4) & 0x0F);
        // Switching on a byte local compiles because every case label from 0x00 to 0x0F fits in a
        // byte. Codes 0x00 and 0x0B to 0x0F share one label. Example: input 0xA4 is −92 as a byte;
        // it shifts to −6, masks to 0x0A and gives "Control Solution".
        switch (areaRemove) {
            case 0x00:
            case 0x0B:
            case 0x0C:
            case 0x0D:
            case 0x0E:
            case 0x0F:
                glucoseType = "Undefined Solution";
                break;
            case 0x01:
                glucoseType = "Capillary whole blood";
                break;
            case 0x02:
                glucoseType = "Capillary plasma";
                break;
            case 0x03:
                glucoseType = " venous whole blood";
                break;
            case 0x04:
                glucoseType = "venous plasma";
                break;
            case 0x05:
                glucoseType = "Arterial whole blood";
                break;
            case 0x06:
                glucoseType = "Arterial plasma";
                break;
            case 0x07:
                glucoseType = "Undetermined whole blood";
                break;
            case 0x08:
                glucoseType = "Undetermined plasma";
                break;
            case 0x09:
                glucoseType = "Interstitial Fluid(ISF)";
                break;
            case 0x0A:
                glucoseType = "Control Solution";
                break;
        }
        return glucoseType;
    }

    /***
     * 获取碳水化合物类型的名字
     */
    public static String getCarbohydrateID(Byte data) {
        // Follows the same pattern as getMealDate: codes 0x01 to 0x07 give a name, and any other
        // code gives an empty string, including bytes of 0x80 and above, which unbox as negative.
        // initRecently2a34 keeps the raw number in CarbohydrateID next to this name, so an unnamed
        // code is not lost.
        String name = "";
        switch (data) {
            case 0x01:
                name = "早餐";
                break;
            case 0x02:
                name = "午餐";
                break;
            case 0x03:
                name = "晚餐";
                break;
            case 0x04:
                name = "小吃";
                break;
            case 0x05:
                name = "饮料";
                break;
            case 0x06:
                name = "夜宵";
                break;
            case 0x07:
                name = "早午餐";
                break;
        }
        return name;
    }

    /***
     * 获取血糖试验标本的位置
     */
    public static String getSampleLocation(Byte data) {
        // Reads only the low nibble, so the glucose type in the high nibble of the shared byte
        // does not affect the result. Example: 0x12 masks to 0x02, "Alternate Site Test(AST)".
        // Nibbles 0x00 and 0x05 to 0x0E have no case and give an empty string.
        String sampleLocation = "";
        switch (data & 0x0F) {
            case 0x01:
                sampleLocation = "finger";
                break;
            case 0x02:
                sampleLocation = "Alternate Site Test(AST)";
                break;
            case 0x03:
                sampleLocation = "Earlobe";
                break;
            case 0x04:
                sampleLocation = "Control Solution";
                break;
            case 0x0F:
                sampleLocation = "Sample Location value not available";
                break;
        }
        return sampleLocation;
    }

    /***
     * 获取血糖试验标本的浓度
     */
    public static String getGlucoseConcentration(Byte flag, byte[] stream) {
        // Decodes the two bytes, then appends the unit that bit 0x04 of flag selects, with no
        // space between them. Example: if the bytes decode to 5.5 and flag has bit 0x04 set, the
        // result is "5.5mol/L". initRecently2a18 uses this string only for logging and stores the
        // number and the unit separately.
        float concentration = ByteUtil.byteToSFloat(stream);
        String unit = GlsUtil.getConcentrationUnits(flag);
        return concentration + unit;
    }

    /***
     * 获取传感器状态注释名称
     */
    public static String getSensorStatusAnnunciation(Byte data) {
        // Collects one text for each set bit, from bit 0x01 upward, and follows each text with a
        // comma. Example: data 0x05 sets bits 0x01 and 0x04, giving the low-battery text, a comma,
        // then the insufficient-sample text. A zero byte sets no bit and yields an empty string.
        StringBuilder nameStringBuilder = new StringBuilder();

        // The Byte unboxes to a signed int, but the & with each single-bit mask still sees the
        // original bit pattern. So 0x80, which is −128 as a byte, still matches the 0x80 test
        // below.
        if ((data & 0x01) == 0x01) {
            nameStringBuilder.append("测量时设备电池电量低");
            nameStringBuilder.append(",");
        }
        if ((data & 0x02) == 0x02) {
            nameStringBuilder.append("测量时传感器故障或故障");
            nameStringBuilder.append(",");
        }
        if ((data & 0x04) == 0x04) {
            nameStringBuilder.append("样本量不足");
            nameStringBuilder.append(",");
        }
        if ((data & 0x08) == 0x08) {
            nameStringBuilder.append("条带插入错误");
            nameStringBuilder.append(",");
        }
        if ((data & 0x10) == 0x10) {
            nameStringBuilder.append("设备的条带类型不正确");
            nameStringBuilder.append(",");
        }
        if ((data & 0x20) == 0x20) {
            nameStringBuilder.append("传感器结果高于设备可以处理的值");
            nameStringBuilder.append(",");
        }
        if ((data & 0x40) == 0x40) {
            nameStringBuilder.append("传感器结果低于设备可以处理的值");
            nameStringBuilder.append(",");
        }
        if ((data & 0x80) == 0x80) {
            nameStringBuilder.append(" 测量时传感器温度过高，无法进行有效的测试");
            nameStringBuilder.append(",");
        }
        if ((data & 0xFF & 0x0100) == 0x0100) {
            nameStringBuilder.append("测量时传感器温度过低，无法进行有效的测试");
            nameStringBuilder.append(",");
        }
        if ((data & 0xFF & 0x0200) == 0x0200) {
            nameStringBuilder.append("带材取下太快，传感器读数中断");
            nameStringBuilder.append(",");
        }
        if ((data & 0xFF & 0x0400) == 0x0400) {
            nameStringBuilder.append("传感器发生设备故障");
            nameStringBuilder.append(",");
        }
        if ((data & 0xFF & 0x0800) == 0x0800) {
            nameStringBuilder.append("传感器出现时间故障，时间可能不准确");
            nameStringBuilder.append(",");
        }
        //删掉最后的逗号
        if (nameStringBuilder.length() > 0) {
            // Every appended text ends with a comma, so cutting one character leaves the texts
            // separated by commas with no trailing comma. The surrounding length check is needed:
            // on an empty builder, setLength(-1) would throw StringIndexOutOfBoundsException.
            nameStringBuilder.setLength(nameStringBuilder.length() - 1);
        }
        return nameStringBuilder.toString();
    }

    /***
     * 获取血糖试验测试人员
     */
    public static String getTesterInfo(Byte data) {
        String testerInfo = "";
        // Shifting and then masking keeps the high nibble as 0 to 15, even for negative bytes.
        // Example: 0x2F gives 2, the healthcare-professional text. 0xF1 is −15, which shifts to −1
        // and masks to 15, the unknown-user text. Nibbles 0 and 4 to 14 have no case and return
        // the empty string.
        switch ((data >> 4) & 0x0F) {
            case 0x01:
                testerInfo = "自己";
                break;
            case 0x02:
                testerInfo = "保健专业人员";
                break;
            case 0x03:
                testerInfo = "实验室试验";
                break;
            case 0x0F:
                testerInfo = "未知用户";
                break;
        }
        return testerInfo;
    }

    /***
     * 获取血糖试验测试人员的期间信息
     */
    public static String getHealthInfo(Byte data) {
        String healthInfo = "";
        // Reads the low nibble of the same byte that getTesterInfo reads, so callers pass the
        // whole byte to both methods. Example: 0x23 masks to 3, the menstruation text. Nibbles 0
        // and 6 to 14 give an empty string.
        switch (data & 0x0F) {
            case 0x01:
                healthInfo = "轻微健康问题";
                break;
            case 0x02:
                healthInfo = "重大健康问题";
                break;
            case 0x03:
                healthInfo = "月经期间";
                break;
            case 0x04:
                healthInfo = "焦虑症";
                break;
            case 0x05:
                healthInfo = "没有健康问题";
                break;
            case 0x0F:
                healthInfo = "不清数有没有健康问题";
                break;
        }
        return healthInfo;
    }

    /***
     * 获取血糖试验运动持续时间
     */
    public static int getExerciseDurationTime(byte[] data) {
        // Reads the duration through ByteUtil.bytesToInt2 from index 0. The callers build a fresh
        // two-byte array for every call, so the pair always starts at index 0. initRecently2a34
        // logs the result with the label "min".
        return ByteUtil.bytesToInt2(data, 0);
    }

    /***
     * 获取血糖试验运动强度
     */
    public static int getExerciseIntensity(Byte data) {
        // Converts the intensity byte with ByteUtil.byteToInt, the same helper initRecently2a34
        // uses to keep the carbohydrate, meal and medication codes as numbers.
        return ByteUtil.byteToInt(data);
    }


    /**
     * 用药类型名称
     */
    public static String getMedicationIDName(Byte data) {
        String medicationIDName = "";
        // Codes 0x01 to 0x05 map to insulin kinds. Any other code gives an empty string, including
        // bytes of 0x80 and above, which unbox as negative. The raw number still reaches
        // MedicationID.
        switch (data) {
            case 0x01:
                medicationIDName = "速效胰岛素";
                break;
            case 0x02:
                medicationIDName = "短效胰岛素";
                break;
            case 0x03:
                medicationIDName = "中间作用胰岛素";
                break;
            case 0x04:
                medicationIDName = "长效胰岛素";
                break;
            case 0x05:
                medicationIDName = "预混合作用胰岛素";
                break;
        }
        return medicationIDName;
    }

    /**
     * 获取用药计量单位
     */
    public static String getMedicationUnits(Byte flags) {
        // Bit 0x20 of the context flag chooses the unit: set gives "L", clear gives "kg". Example:
        // flag 0x30 sets both the medication bit 0x10 and bit 0x20, so the dose is labelled "L".
        // initRecently2a34 calls this only in branches where it has read a medication field.
        String units = (flags & 0x20) == 0x20 ? "L" : "kg";
        return units;
    }

    /**
     * 获取用药数值
     */
    public static float getMedicationValue(byte[] data) {
        // Decodes the two dose bytes through ByteUtil.byteToSFloat, the same way as the
        // carbohydrate amount, with the bytes in record order.
        return ByteUtil.byteToSFloat(data);
    }

    /**
     * 解析血糖测量数据
     */
    public static GlucoseBean initRecently2a18(byte[] dataSm) {
        // Only a zero-length array is screened out here. A null array throws NullPointerException
        // on .length. The fixed reads of indexes 1 to 9 below need at least 10 bytes, so a shorter
        // non-empty array throws ArrayIndexOutOfBoundsException. Optional fields after index 9
        // each have their own length test.
        if (dataSm.length > 0) {
            // A new bean is made on every call and nothing from an earlier record is reused.
            // Fields that no branch below sets keep the values GlucoseBean starts with.
            final GlucoseBean glucoseBean = new GlucoseBean();
            // Set to false so that a bean built from a measurement alone reports no context.
            // initRecently2a34 sets it to true on the same bean when that bean is passed to it
            // with a context record.
            glucoseBean.isGlucoseMeasurementContextExists = false;
            LogUtil.log("Recently2a18", "initRecently2a18:  ->" + ByteUtil.toString(dataSm));
            // Byte 0 is the flag byte that decides each optional field below: 0x01 time offset,
            // 0x02 concentration with type and location, 0x08 status, and 0x04 the concentration
            // unit.
            byte flag = dataSm[0];
            LogUtil.log("Recently2a18", "FLAG:  ->" + ByteUtil.byteToBinStr(flag));
            //序列号
            final byte[] sequence = new byte[]{dataSm[1], dataSm[2]};
            final byte[] year_arr = new byte[]{dataSm[3], dataSm[4]};
            final byte month_stream = dataSm[5];
            final byte dayOfMonth_stream = dataSm[6];
            final byte hours = dataSm[7];
            final byte minutes = dataSm[8];
            final byte seconds = dataSm[9];


            final byte[] bytes = year_arr;
            // The year pair goes to ByteUtil.bytesToInt unchanged, starting at index 0 of the
            // copied array. The single-byte date parts are widened separately below.
            final int year = ByteUtil.bytesToInt(bytes, 0);
            byte month = month_stream;
            byte day = dayOfMonth_stream;
            byte hour = hours;
            byte min = minutes;
            byte second = seconds;

            // Masking with 0xff turns each signed byte into a value from 0 to 255. Without the
            // mask, a byte of 0x80 or more would be negative. Example: a seconds byte of 0x3B is
            // 59 either way, but 0xC8 gives 200 with the mask and −56 without it.
            int month1 = month & 0xff;
            int day1 = day & 0xff;
            int hour1 = hour & 0xff;
            int min1 = min & 0xff;
            int second1 = second & 0xff;

            LogUtil.log("Recently2a18", "获取的时间值: " + "\n year ->" + year + "\n month->" + month1
                    + "\n day->" + day1 + "\n hour->" + hour1 + "\n min->" + min1 + "\n secend->" + second1 + "\n");
            //得到时间
            //注意： 月份是从0开始计算的 （0-1月,1-2月，2-3月, 3-4月,4-5月,5-6月,6-7月,7-8月,8-9月,9-10月,10-11月,11-12月
            //  所以getTime()里用了月份时 ，入参必须月份-1。否则会出错
            String formatTime = ByteUtil.getTime(year, month1 - 1, day1, hour1, min1, second1, 0, "yyyy-MM-dd HH:mm:ss");
            // The base time above uses an offset of 0 and is only logged. glucoseBean.time is set
            // later by whichever branch runs: recomputed with the offset minutes, or computed
            // again with 0.
            LogUtil.log("Recently2a18", "基准时间 formatTime = getTime-->" + formatTime);

            // The sequence number is decoded from the bytes at 1–2, and the raw pair is also kept
            // in SequenceArr. initRecently2a34 writes both fields again from its own record, so on
            // a shared bean the later call's values replace these.
            final int Sequence = ByteUtil.bytesToInt(sequence, 0);
            LogUtil.log("Recently2a18", "序列号 Sequence = -->" + Sequence);
            glucoseBean.Sequence = Sequence;
            glucoseBean.SequenceArr = sequence;
            // The offset branch needs bit 0x01 and at least 12 bytes. If either condition fails,
            // the else branch runs and reads everything after the seconds as if no offset were
            // present. A record with the bit set but only 10 or 11 bytes is therefore read with
            // the no-offset layout.
            if (GlsUtil.isTimeOffsetExists(flag) && dataSm.length > 11) {

                //偏移时间查值
                byte[] Arr = new byte[]{dataSm[11], dataSm[10]};
                // Unlike the sequence and year arrays, Arr holds the offset bytes swapped, with
                // index 11 first, before ByteUtil.getSINTValue reads them. The resulting minutes
                // are passed to getTime as its seventh argument, while the date parts stay as
                // read.
                final int OffsetTime_min_int = ByteUtil.getSINTValue(Arr);

                LogUtil.log("Recently2a18", "偏移时间存在 ->" + ByteUtil.toString(Arr));
                LogUtil.log("Recently2a18", "偏移时间分钟数 OffsetTime_min = -->" + OffsetTime_min_int);

                // Recomputed from the same date parts plus the offset minutes. In this branch only
                // this value, not the base time, is stored in glucoseBean.time.
                formatTime = ByteUtil.getTime(year, month1 - 1, day1, hour1, min1, second1, OffsetTime_min_int, "yyyy-MM-dd HH:mm:ss");
                LogUtil.log("Recently2a18", "精确时间 formatTime = -->" + formatTime);
                glucoseBean.time = formatTime;

                // With the offset present, the concentration is at 12–13 and the type/location
                // byte at 14, so 15 bytes are needed. Example: flag 0x03 with 15 bytes reads all
                // three values. With only 14 bytes the else branch runs, and no concentration is
                // stored.
                if (GlsUtil.isGlucoseTypeExists(flag) && dataSm.length > 14) {
                    LogUtil.log("Recently2a18", "浓度，类型，样品位置信息存在");
                    //浓度数值
                    final byte[] tmpArr = new byte[]{dataSm[12], dataSm[13]};
                    // Index 0 is the same byte held in flag, so the logged unit matches the stored
                    // one. The log lines decode concentration, type and location once for display,
                    // and the assignments below decode them again from the same bytes.
                    LogUtil.log("Recently2a18", "浓度：-->" + GlsUtil.getGlucoseConcentration(dataSm[0], tmpArr));
                    LogUtil.log("Recently2a18", "类型 Glucose Type Exists: ");
                    LogUtil.log("Recently2a18", "类型 Glucose Type : " + GlsUtil.getGlucoseType(dataSm[14]));
                    LogUtil.log("Recently2a18", "样品位置 Sample Location Exists: ");
                    LogUtil.log("Recently2a18", "样品位置 SampleLocation :  ->" + GlsUtil.getSampleLocation(dataSm[14]));

                    // The number and the unit are stored apart: ConcentrationValue holds only the
                    // decoded float, and ConcentrationUnits holds the text chosen by bit 0x04.
                    glucoseBean.ConcentrationValue = ByteUtil.byteToSFloat(tmpArr);
                    glucoseBean.ConcentrationUnits = GlsUtil.getConcentrationUnits(dataSm[0]);
                    // The high nibble is the type and the low nibble is the sample location. Both
                    // come from one byte, which is why a single flag bit covers both. The mask
                    // keeps 0–15, so a byte of 0x80 or above stores type 8 or more.
                    glucoseBean.GlucoseType = (dataSm[14] >> 4) & 0x0F;
                    glucoseBean.GlucoseTypeName = GlsUtil.getGlucoseType(dataSm[14]);
                    // The low nibble, from 0 to 15, is stored as a number next to its name.
                    // Example: byte 0x13 stores type 1, "Capillary whole blood", and location 3,
                    // "Earlobe".
                    glucoseBean.SampleLocation = dataSm[14] & 0x0F;
                    glucoseBean.SampleLocationName = GlsUtil.getSampleLocation(dataSm[14]);


                    // The status byte follows the type/location byte, so here it is at index 15
                    // and needs 16 bytes. SensorStatusAnnunciation keeps the byte as an int via
                    // ByteUtil.byteToInt, and the name lists one text for each set bit.
                    if (GlsUtil.isSensorStatusAnnunciationExists(flag) && dataSm.length > 15) {
                        LogUtil.log("Recently2a18", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                        LogUtil.log("Recently2a18", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(dataSm[15]));
                        glucoseBean.SensorStatusAnnunciation = ByteUtil.byteToInt(dataSm[15]);
                        glucoseBean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(dataSm[15]);

                    } else {
                        LogUtil.log("Recently2a18", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                    }


                } else {
                    LogUtil.log("Recently2a18", "浓度，类型，样品位置信息不存在");

                    // This branch runs when bit 0x02 is clear or the array has fewer than 15
                    // bytes. The !isGlucoseTypeExists test reads the status at 12 only when bit
                    // 0x02 is clear, so a set bit with a short array stores no status. Example:
                    // flag 0x09 with 13 bytes takes the status from index 12.
                    if (GlsUtil.isSensorStatusAnnunciationExists(flag) && !GlsUtil.isGlucoseTypeExists(flag) && dataSm.length > 12) {
                        LogUtil.log("Recently2a18", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                        LogUtil.log("Recently2a18", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(dataSm[12]));
                        glucoseBean.SensorStatusAnnunciation = ByteUtil.byteToInt(dataSm[12]);
                        glucoseBean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(dataSm[12]);

                    } else {
                        LogUtil.log("Recently2a18", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                    }


                }


            } else {
                LogUtil.log("Recently2a18", "偏移时间不存在Time Offset is not Exists: ");
                // No offset is applied, so the stored time equals the base time logged earlier.
                // The date parts and month − 1 are passed to getTime again rather than reusing
                // formatTime.
                glucoseBean.time = ByteUtil.getTime(year, month1 - 1, day1, hour1, min1, second1, 0, "yyyy-MM-dd HH:mm:ss");

                // Without an offset, the concentration starts right after the seconds byte: the
                // value at 10–11 and the type/location byte at 12, so 13 bytes are needed.
                // Example: flag 0x02 with 13 bytes fills concentration, type and location, and no
                // offset is read.
                if (GlsUtil.isGlucoseTypeExists(flag) && dataSm.length > 12) {
                    LogUtil.log("Recently2a18", "浓度，类型，样品位置信息存在");
                    //浓度数值
                    final byte[] tmpArr = new byte[]{dataSm[10], dataSm[11]};
                    LogUtil.log("Recently2a18", "浓度：-->" + GlsUtil.getGlucoseConcentration(dataSm[0], tmpArr));
                    LogUtil.log("Recently2a18", "类型 Glucose Type Exists: ");
                    LogUtil.log("Recently2a18", "类型 Glucose Type : " + GlsUtil.getGlucoseType(dataSm[12]));
                    LogUtil.log("Recently2a18", "样品位置 Sample Location Exists: ");
                    LogUtil.log("Recently2a18", "样品位置 SampleLocation :  ->" + GlsUtil.getSampleLocation(dataSm[12]));
                    glucoseBean.ConcentrationValue = ByteUtil.byteToSFloat(tmpArr);
                    glucoseBean.ConcentrationUnits = GlsUtil.getConcentrationUnits(dataSm[0]);
                    // The type/location split is the same as in the offset branch, now read from
                    // index 12: high nibble for the type, low nibble for the location.
                    glucoseBean.GlucoseType = (dataSm[12] >> 4) & 0x0F;
                    glucoseBean.GlucoseTypeName = GlsUtil.getGlucoseType(dataSm[12]);
                    glucoseBean.SampleLocation = dataSm[12] & 0x0F;
                    glucoseBean.SampleLocationName = GlsUtil.getSampleLocation(dataSm[12]);

                    // The status moves to 13, right after the type/location byte, so 14 bytes are
                    // needed. Example: flag 0x0A with 14 bytes reads the concentration at 10–11,
                    // type and location at 12, and status at 13.
                    if (GlsUtil.isSensorStatusAnnunciationExists(flag) && dataSm.length > 13) {
                        LogUtil.log("Recently2a18", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                        LogUtil.log("Recently2a18", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(dataSm[13]));
                        glucoseBean.SensorStatusAnnunciation = ByteUtil.byteToInt(dataSm[13]);
                        glucoseBean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(dataSm[13]);

                    } else {
                        LogUtil.log("Recently2a18", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                    }


                } else {
                    LogUtil.log("Recently2a18", "Glucose Type is not Exists: ");

                    // With neither offset nor concentration, the status is the first byte after
                    // the seconds, at index 10, so 11 bytes are enough. As in the offset branch, a
                    // set bit 0x02 with too few bytes leaves the status unset. Example: flag 0x08
                    // with 11 bytes reads the status from index 10.
                    if (GlsUtil.isSensorStatusAnnunciationExists(flag) && !GlsUtil.isGlucoseTypeExists(flag) && dataSm.length > 10) {

                        LogUtil.log("Recently2a18", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                        LogUtil.log("Recently2a18", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(dataSm[10]));
                        glucoseBean.SensorStatusAnnunciation = ByteUtil.byteToInt(dataSm[10]);
                        glucoseBean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(dataSm[10]);

                    } else {
                        LogUtil.log("Recently2a18", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                    }


                }


            }
            // Every path that reaches here has set time. Fields for absent optional parts keep
            // their initial values, so callers should not read them as measured values.
            return glucoseBean;
        }
        // Reached only for a zero-length array, so callers must handle a null result.
        return null;
    }

    /**
     * 血糖测量扩展数据
     */
    public static GlucoseBean initRecently2a34(byte[] dataSm2, GlucoseBean line100) {
        // The bean passed in is updated in place and returned, so passing the bean from
        // initRecently2a18 merges both records into one object. If the record is null or empty,
        // nothing changes and line100 itself is returned, which may be null.
        GlucoseBean glucoseBean = line100;
        if (dataSm2 != null && dataSm2.length > 0) {
            if (glucoseBean == null) {
                // A missing bean is replaced by a new one, so a context record can be decoded
                // without a measurement. In that case only the context fields and the sequence
                // number get values.
                glucoseBean = new GlucoseBean();
            }
            // Set to true for any non-empty record, whichever optional fields turn out to be
            // present, even if none are.
            glucoseBean.isGlucoseMeasurementContextExists = true;
            // Logging in this method goes through android.util.Log.d with the tag "Recently2a18",
            // while initRecently2a18 uses LogUtil.log with the same tag.
            Log.d("Recently2a18", "dealGMCdata:  ->" + ByteUtil.toString(dataSm2));
            byte flag = dataSm2[0];
            Log.d("Recently2a18", "FLAG:  ->" + ByteUtil.byteToBinStr(flag));

            // Indexes 1–2 hold the sequence number, so at least 3 bytes are needed. A record of
            // one or two bytes throws ArrayIndexOutOfBoundsException here.
            byte seq1 = dataSm2[1];
            byte seq2 = dataSm2[2];
            byte[] sequence = new byte[]{seq1, seq2};
            final int Sequence = ByteUtil.bytesToInt(sequence, 0);
            Log.d("Recently2a18", "序列号 Sequence = -->" + Sequence);
            // These values replace any Sequence and SequenceArr that initRecently2a18 set on the
            // same bean.
            glucoseBean.Sequence = Sequence;
            glucoseBean.SequenceArr = sequence;

            // Bit 0x80 adds one byte at index 3, so every later field in this half sits one index
            // further right than in the else half. Example: with the bit set the carbohydrate ID
            // is at 4, without it at 3. The else half also runs when the bit is set but the record
            // has only 3 bytes.
            if (isExtendFlagExists(flag) && dataSm2.length > 3) {
                Log.d("Recently2a18", "扩展字段存在:  ->");
                byte ExtendFlagArea = dataSm2[3];
                Log.d("Recently2a18", "扩展字段:  ->" + ByteUtil.byteToBinStr(flag));

                // The extended byte is stored but not decoded. Every later test in this method
                // checks flag from byte 0, not this byte.
                glucoseBean.ExtendFlag = ExtendFlagArea;
                // The carbohydrate field takes indexes 4–6 here: the ID byte at 4 and the amount
                // at 5–6, so 7 bytes are needed. Every read in this subtree uses a fixed index
                // that assumes these three bytes are present. Throughout the method, a set bit
                // with too few bytes falls to the else branch, which uses the layout without that
                // field.
                if (isCarbohydrateIDFlagExists(flag) && dataSm2.length > 6) {
                    Log.d("Recently2a18", "碳水化合物ID字段，碳水化合物字段 存在:  ->");

                    // The raw code is kept so that a code without a name still reaches the bean.
                    // The name is empty for codes outside 0x01 to 0x07.
                    int CarbohydrateID_int = ByteUtil.byteToInt(dataSm2[4]);
                    String CarbohydrateIDName = GlsUtil.getCarbohydrateID(dataSm2[4]);
                    float Carbohydrate = GlsUtil.getCarbohydrate(new byte[]{dataSm2[5], dataSm2[6]});
                    Log.d("Recently2a18", "碳水化合物ID=-->$" + CarbohydrateID_int + "\t 碳水化合物名称:  -->" + CarbohydrateIDName + "\t 摄入量=-->" + Carbohydrate + "  kg");

                    glucoseBean.CarbohydrateID = CarbohydrateID_int;
                    glucoseBean.CarbohydrateName = CarbohydrateIDName;
                    glucoseBean.CarbohydrateValue = Carbohydrate;
                    // The unit is fixed text here, unlike the medication unit, which depends on
                    // flag bit 0x20.
                    glucoseBean.CarbohydrateUnits = "kg";
                    // The meal byte is at 7, right after the carbohydrate amount, so 8 bytes are
                    // needed. Example: flag 0x83 with 8 bytes fills the extended byte, the
                    // carbohydrate field and the meal code.
                    if (isMealFlagExists(flag) && dataSm2.length > 7) {
                        Log.d("Recently2a18", "存在膳食字段:  ->");
                        int MealFlag_int = ByteUtil.byteToInt(dataSm2[7]);
                        String mealFlagName = GlsUtil.getMealDate(dataSm2[7]);
                        Log.d("Recently2a18", "膳食字段ID=-->" + MealFlag_int + "\t 膳食名称:  -->" + mealFlagName);

                        glucoseBean.MealFlag = MealFlag_int;
                        glucoseBean.MealName = mealFlagName;
                        // The tester/health byte is at 8. Each field adds its own size to the
                        // running index: 1 flag + 2 sequence + 1 extended + 3 carbohydrate + 1
                        // meal = index 8.
                        if (isTeserInfoExists(flag) && dataSm2.length > 8) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            // The high nibble gives the tester code, 0–15. Example: 0x25 stores 2.
                            int TesterInfo_int = (dataSm2[8] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[8]);
                            // The & 0x0F already limits the value to 0–15, so the byte cast
                            // changes nothing. Example: 0x25 stores health code 5, which
                            // getHealthInfo names as no health problem.
                            int HealthInfo_int = (byte) (dataSm2[8] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[8]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise takes indexes 9–11 here: duration at 9–10 and intensity at
                            // 11, so 12 bytes are needed. This is the layout in which every
                            // optional field before exercise is present.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 11) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[9], dataSm2[10]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[11]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;

                                // The medication ID is at 12 and the dose at 13–14, so 15 bytes
                                // are needed. The unit comes from flag bit 0x20 and uses no byte.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 14) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[12]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[12]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[13], dataSm2[14]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);

                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c at 15–16 is the last field when all optional fields
                                    // are present, so the fullest record is 17 bytes: 1 flag + 2
                                    // sequence + 1 extended + 3 carbohydrate + 1 meal + 1 tester +
                                    // 3 exercise + 3 medication + 2 HbA1c.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 16) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[15], dataSm2[16]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }

                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, the HbA1c bytes move three places left
                                    // to 12–13, the slot the medication ID and first dose byte
                                    // would take, so 14 bytes are needed.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 13) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[12], dataSm2[13]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }

                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");


                                // No exercise: the medication ID is at 9, right after the tester
                                // byte, and the dose at 10–11, so 12 bytes are needed.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 11) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[9]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[9]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[10], dataSm2[11]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);

                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 12–13. Example: flag 0xD7 sets
                                    // extended, carbohydrate, meal, tester, medication and HbA1c
                                    // but not exercise, and needs 14 bytes.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 13) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[12], dataSm2[13]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // With neither exercise nor medication, HbA1c sits at 9–10,
                                    // right after the tester byte.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 10) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[9], dataSm2[10]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");


                            // No tester byte, so exercise moves back to 8–10, starting where the
                            // tester byte would have been; 11 bytes are needed.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 10) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[8], dataSm2[9]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[10]);
                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows the intensity byte: ID at 11, dose at 12–13,
                                // so 14 bytes are needed.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 13) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[11]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[11]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[12], dataSm2[13]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);

                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c comes after the dose at 14–15, making this combination
                                    // 16 bytes long.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 15) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[14], dataSm2[15]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // No medication: HbA1c moves to 11–12, directly after the
                                    // intensity byte.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Neither tester nor exercise: the medication ID is at 8, right
                                // after the meal byte, with the dose at 9–10.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 10) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[8]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[8]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[9], dataSm2[10]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);

                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;
                                    // HbA1c follows the dose at 11–12, so 13 bytes are needed.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Only carbohydrate and meal precede it here, so HbA1c is at
                                    // 8–9 and the record needs 10 bytes.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        }


                    } else {
                        Log.d("Recently2a18", "不存在膳食字段:  ->");
                        // The meal byte is absent, so the tester/health byte takes index 7,
                        // directly after the carbohydrate amount; 8 bytes are needed.
                        if (isTeserInfoExists(flag) && dataSm2.length > 7) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            int TesterInfo_int = (dataSm2[7] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[7]);
                            int HealthInfo_int = (byte) (dataSm2[7] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[7]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise follows the tester byte at 8–10. Example: flag 0x8D
                            // (extended, carbohydrate, tester, exercise) with 11 bytes fills all
                            // four.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 10) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[8], dataSm2[9]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[10]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows the intensity byte: ID at 11, dose at 12–13.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 13) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[11]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[11]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[12], dataSm2[13]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c at 14–15 ends this layout, which has no meal byte, so
                                    // it is one byte shorter than the fullest record.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 15) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[14], dataSm2[15]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c sits right after the intensity
                                    // byte at 11–12.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // No exercise: medication starts at 8 after the tester byte, with
                                // the dose at 9–10.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 10) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[8]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[8]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[9], dataSm2[10]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 11–12.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Only carbohydrate and tester precede it, so HbA1c is at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");

                            // With neither meal nor tester, exercise starts at 7, directly after
                            // the carbohydrate amount, and needs 10 bytes.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 9) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[7], dataSm2[8]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[9]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows the intensity byte: ID at 10, dose at 11–12.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 12) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[10]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[10]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[11], dataSm2[12]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c at 13–14 closes a record of extended, carbohydrate,
                                    // exercise and medication fields, 15 bytes in all.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 14) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[13], dataSm2[14]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 10–11, directly after the
                                    // intensity byte.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Only carbohydrate precedes medication here, so the ID is at 7
                                // and the dose at 8–9.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 9) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[7]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[7]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[8], dataSm2[9]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Extended byte and carbohydrate only: HbA1c is at 7–8, so 9
                                    // bytes are needed.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    }
                } else {
                    Log.d("Recently2a18", "碳水化合物ID字段，碳水化合物字段 不存在:  ->");


                    // Extended byte present but no carbohydrate field, so the meal byte sits at 4,
                    // directly after the extended byte. Example: flag 0x82 with 5 bytes fills only
                    // the meal code.
                    if (isMealFlagExists(flag) && dataSm2.length > 4) {
                        Log.d("Recently2a18", "存在膳食字段:  ->");
                        int MealFlag_int = ByteUtil.byteToInt(dataSm2[4]);
                        String mealFlagName = GlsUtil.getMealDate(dataSm2[4]);
                        Log.d("Recently2a18", "膳食字段ID=-->" + MealFlag_int + "\t 膳食名称:  -->" + mealFlagName);

                        glucoseBean.MealFlag = MealFlag_int;
                        glucoseBean.MealName = mealFlagName;

                        // The tester/health byte follows the meal byte at 5.
                        if (isTeserInfoExists(flag) && dataSm2.length > 5) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            int TesterInfo_int = (dataSm2[5] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[5]);
                            int HealthInfo_int = (byte) (dataSm2[5] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[5]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise takes indexes 6–8, after the tester byte.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 8) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[6], dataSm2[7]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[8]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows at 9 with the dose at 10–11, so 12 bytes are
                                // needed.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 11) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[9]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[9]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[10], dataSm2[11]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c at 12–13; with no carbohydrate field, the fullest
                                    // layout in this branch is 14 bytes.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 13) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[12], dataSm2[13]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 9–10, right after the
                                    // intensity byte.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 10) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[9], dataSm2[10]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // No exercise: medication starts at 6 after the tester byte, with
                                // the dose at 7–8.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 8) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[6]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[6]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[7], dataSm2[8]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 9–10.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 10) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[9], dataSm2[10]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Extended, meal and tester only: HbA1c is at 6–7.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 7) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[6], dataSm2[7]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");

                            // No tester: exercise starts at 5, directly after the meal byte, and
                            // needs 8 bytes.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 7) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[5], dataSm2[6]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[7]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows the intensity byte: ID at 8, dose at 9–10.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 10) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[8]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[8]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[9], dataSm2[10]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 11–12.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c moves to 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Only extended and meal precede medication, so the ID is at 5 and
                                // the dose at 6–7.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 7) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[5]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[5]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[6], dataSm2[7]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Extended and meal only: HbA1c is at 5–6, so 7 bytes are
                                    // needed.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 6) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[5], dataSm2[6]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    } else {
                        Log.d("Recently2a18", "不存在膳食字段:  ->");

                        // Neither carbohydrate nor meal: the tester/health byte is at 4, right
                        // after the extended byte.
                        if (isTeserInfoExists(flag) && dataSm2.length > 4) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            int TesterInfo_int = (dataSm2[4] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[4]);
                            int HealthInfo_int = (byte) (dataSm2[4] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[4]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise follows the tester byte at 5–7.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 7) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[5], dataSm2[6]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[7]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows at 8 with the dose at 9–10.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 10) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[8]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[8]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[9], dataSm2[10]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c is at 11–12 in this layout.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // No exercise: the medication ID is at 5 after the tester byte,
                                // with the dose at 6–7.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 7) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[5]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[5]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[6], dataSm2[7]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Extended and tester only: HbA1c is at 5–6.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 6) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[5], dataSm2[6]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");

                            // Only the extended byte precedes exercise, so the duration is at 4–5
                            // and the intensity at 6.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 6) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[4], dataSm2[5]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[6]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows at 7 with the dose at 8–9.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 9) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[7]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[7]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[8], dataSm2[9]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c sits at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Extended byte and medication only: the ID is at 4 and the dose
                                // at 5–6.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 6) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[4]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[4]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[5], dataSm2[6]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Extended byte and HbA1c only: HbA1c is at 4–5, so 6 bytes
                                    // are needed. The extended byte alone still occupies index 3.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 5) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[4], dataSm2[5]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    }


                }
            } else {
                Log.d("Recently2a18", "扩展字段不存在:  ->");
                // No extended byte, so every field in this half sits one index to the left of the
                // matching case in the first half. The carbohydrate field is at 3–5: ID at 3,
                // amount at 4–5. Example: flag 0x01 with 6 bytes fills the carbohydrate field and
                // nothing else.
                if (isCarbohydrateIDFlagExists(flag) && dataSm2.length > 5) {
                    Log.d("Recently2a18", "碳水化合物ID字段，碳水化合物字段 存在:  ->");

                    int CarbohydrateID_int = ByteUtil.byteToInt(dataSm2[3]);
                    String CarbohydrateIDName = GlsUtil.getCarbohydrateID(dataSm2[3]);
                    float Carbohydrate = GlsUtil.getCarbohydrate(new byte[]{dataSm2[4], dataSm2[5]});
                    Log.d("Recently2a18", "碳水化合物ID=-->$" + CarbohydrateID_int + "\t 碳水化合物名称:  -->" + CarbohydrateIDName + "\t 摄入量=-->" + Carbohydrate + "  kg");

                    glucoseBean.CarbohydrateID = CarbohydrateID_int;
                    glucoseBean.CarbohydrateName = CarbohydrateIDName;
                    glucoseBean.CarbohydrateValue = Carbohydrate;
                    glucoseBean.CarbohydrateUnits = "kg";
                    // The meal byte is at 6, right after the carbohydrate amount.
                    if (isMealFlagExists(flag) && dataSm2.length > 6) {
                        Log.d("Recently2a18", "存在膳食字段:  ->");
                        int MealFlag_int = ByteUtil.byteToInt(dataSm2[6]);
                        String mealFlagName = GlsUtil.getMealDate(dataSm2[6]);
                        Log.d("Recently2a18", "膳食字段ID=-->" + MealFlag_int + "\t 膳食名称:  -->" + mealFlagName);
                        glucoseBean.MealFlag = MealFlag_int;
                        glucoseBean.MealName = mealFlagName;
                        // The tester/health byte follows the meal byte at 7.
                        if (isTeserInfoExists(flag) && dataSm2.length > 7) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            int TesterInfo_int = (dataSm2[7] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[7]);
                            int HealthInfo_int = (byte) (dataSm2[7] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[7]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise follows at 8–10: duration at 8–9, intensity at 10.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 10) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[8], dataSm2[9]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[10]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;


                                // Medication follows: ID at 11, dose at 12–13, so 14 bytes are
                                // needed.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 13) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[11]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[11]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[12], dataSm2[13]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;


                                    // HbA1c at 14–15 ends the fullest layout without an extended
                                    // byte, which is 16 bytes: one fewer than with the extended
                                    // byte.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 15) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[14], dataSm2[15]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");


                                    // Without medication, HbA1c is at 11–12, directly after the
                                    // intensity byte.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }

                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");


                                // No exercise: medication starts at 8 after the tester byte, with
                                // the dose at 9–10.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 10) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[8]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[8]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[9], dataSm2[10]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;
                                    // HbA1c follows the dose at 11–12.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");


                                    // Carbohydrate, meal and tester only: HbA1c is at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }
                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");

                            // No tester: exercise starts at 7, right after the meal byte.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 9) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[7], dataSm2[8]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[9]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows the intensity byte: ID at 10, dose at 11–12.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 12) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[10]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[10]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[11], dataSm2[12]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 13–14.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 14) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[13], dataSm2[14]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Carbohydrate and meal only precede medication, so the ID is at 7
                                // and the dose at 8–9.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 9) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[7]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[7]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[8], dataSm2[9]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Carbohydrate and meal only: HbA1c is at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    } else {
                        Log.d("Recently2a18", "不存在膳食字段:  ->");


                        // No meal byte: the tester/health byte takes index 6, right after the
                        // carbohydrate amount.
                        if (isTeserInfoExists(flag) && dataSm2.length > 6) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            int TesterInfo_int = (dataSm2[6] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[6]);
                            int HealthInfo_int = (byte) (dataSm2[6] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[6]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise follows at 7–9.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 9) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[7], dataSm2[8]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[9]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows: ID at 10, dose at 11–12.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 12) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[10]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[10]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[11], dataSm2[12]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 13–14.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 14) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[13], dataSm2[14]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // No exercise: the medication ID is at 7, with the dose at 8–9.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 9) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[7]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[7]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[8], dataSm2[9]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Carbohydrate and tester only: HbA1c is at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");


                            // Neither meal nor tester: exercise starts at 6, directly after the
                            // carbohydrate amount.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 8) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[6], dataSm2[7]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[8]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows: ID at 9, dose at 10–11.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 11) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[9]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[9]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[10], dataSm2[11]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 12–13.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 13) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[12], dataSm2[13]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 9–10.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 10) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[9], dataSm2[10]});

                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Carbohydrate only precedes medication: the ID is at 6 and the
                                // dose at 7–8.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 8) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[6]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[6]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[7], dataSm2[8]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);


                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 9–10.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 10) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[9], dataSm2[10]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Carbohydrate and HbA1c only: HbA1c is at 6–7, so 8 bytes are
                                    // needed.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 7) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[6], dataSm2[7]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    }


                } else {
                    Log.d("Recently2a18", "碳水化合物ID字段，碳水化合物字段 不存在:  ->");


                    // Neither extended byte nor carbohydrate: the meal byte is the first optional
                    // byte, at index 3. Example: flag 0x02 with 4 bytes fills only the meal code.
                    if (isMealFlagExists(flag) && dataSm2.length > 3) {
                        Log.d("Recently2a18", "存在膳食字段:  ->");
                        int MealFlag_int = ByteUtil.byteToInt(dataSm2[3]);
                        String mealFlagName = GlsUtil.getMealDate(dataSm2[3]);
                        Log.d("Recently2a18", "膳食字段ID=-->" + MealFlag_int + "\t 膳食名称:  -->" + mealFlagName);

                        glucoseBean.MealFlag = MealFlag_int;
                        glucoseBean.MealName = mealFlagName;
                        // The tester/health byte follows the meal byte at 4.
                        if (isTeserInfoExists(flag) && dataSm2.length > 4) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");

                            int TesterInfo_int = (dataSm2[4] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[4]);
                            int HealthInfo_int = (byte) (dataSm2[4] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[4]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise follows at 5–7.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 7) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[5], dataSm2[6]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[7]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows: ID at 8, dose at 9–10.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 10) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[8]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[8]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[9], dataSm2[10]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);

                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 11–12, so 13 bytes are needed.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 12) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[11], dataSm2[12]});


                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // No exercise: the medication ID is at 5 after the tester byte,
                                // with the dose at 6–7.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 7) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[5]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[5]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[6], dataSm2[7]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 8–9.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 9) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[8], dataSm2[9]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Meal and tester only: HbA1c is at 5–6.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 6) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[5], dataSm2[6]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");

                            // No tester: exercise starts at 4, right after the meal byte.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 6) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[4], dataSm2[5]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[6]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" + "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows: ID at 7, dose at 8–9.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 9) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[7]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[7]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[8], dataSm2[9]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Meal only precedes medication: the ID is at 4 and the dose at
                                // 5–6.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 6) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[4]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[4]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[5], dataSm2[6]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Meal and HbA1c only: HbA1c is at 4–5.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 5) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[4], dataSm2[5]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    } else {
                        Log.d("Recently2a18", "不存在膳食字段:  ->");


                        // No carbohydrate, meal or extended byte: the tester/health byte is the
                        // first optional byte, at index 3.
                        if (isTeserInfoExists(flag) && dataSm2.length > 3) {
                            Log.d("Recently2a18", "存在测试人员信息:  ->");
                            int TesterInfo_int = (dataSm2[3] >> 4) & 0x0F;
                            String TesterInfoName = GlsUtil.getTesterInfo(dataSm2[3]);
                            int HealthInfo_int = (byte) (dataSm2[3] & 0x0F);
                            String HealthInfoName = GlsUtil.getHealthInfo(dataSm2[3]);
                            Log.d("Recently2a18", "测试人员ID=-->" + TesterInfo_int + "\t 测试人员名称:  -->" + TesterInfoName +
                                    "\t 测试人员健康信息id=-->" + HealthInfo_int + "\t 测试人员健康信息内容=-->" + HealthInfoName);

                            glucoseBean.TeserInfoFlag = TesterInfo_int;
                            glucoseBean.TeserInfoName = TesterInfoName;
                            glucoseBean.HealthInfoFlag = HealthInfo_int;
                            glucoseBean.HealthInfoName = HealthInfoName;

                            // Exercise follows the tester byte at 4–6.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 6) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[4], dataSm2[5]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[6]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows: ID at 7, dose at 8–9.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 9) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[7]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[7]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[8], dataSm2[9]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 10–11.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 11) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[10], dataSm2[11]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // No exercise: the medication ID is at 4 after the tester byte,
                                // with the dose at 5–6.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 6) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[4]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[4]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[5], dataSm2[6]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 7–8.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 8) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[7], dataSm2[8]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Tester and HbA1c only: HbA1c is at 4–5.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 5) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[4], dataSm2[5]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }

                        } else {
                            Log.d("Recently2a18", "不存在测试人员信息:  ->");

                            // Exercise is the first optional field here, so the duration is at 3–4
                            // and the intensity at 5. Example: flag 0x08 with 6 bytes fills only
                            // the exercise values.
                            if (isExerciseDurationFieldExists(flag) && dataSm2.length > 5) {
                                Log.d("Recently2a18", "存在运动信息:  ->");

                                int ExerciseDuration_int = GlsUtil.getExerciseDurationTime(new byte[]{dataSm2[3], dataSm2[4]});
                                int ExerciseIntensity_int = GlsUtil.getExerciseIntensity(dataSm2[5]);

                                Log.d("Recently2a18", "运动时长:  ->" + ExerciseDuration_int + "  min" +
                                        "    运动强度:  ->" + ExerciseIntensity_int);

                                glucoseBean.ExerciseDuration = ExerciseDuration_int;
                                glucoseBean.ExerciseIntensity = ExerciseIntensity_int;
                                // Medication follows: ID at 6, dose at 7–8.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 8) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[6]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[6]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[7], dataSm2[8]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows at 9–10.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 10) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[9], dataSm2[10]});
                                        glucoseBean.Hba1c = HbA1c;


                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // Without medication, HbA1c is at 6–7.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 7) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[6], dataSm2[7]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            } else {
                                Log.d("Recently2a18", "不存在运动信息:  ->");

                                // Medication is the first optional field: the ID is at 3 and the
                                // dose at 4–5.
                                if (isMedicationIDFieldExists(flag) && dataSm2.length > 5) {
                                    Log.d("Recently2a18", "存在用药情况:  ->");

                                    int MedicationID_int = ByteUtil.byteToInt(dataSm2[3]);
                                    String MedicationIDName = GlsUtil.getMedicationIDName(dataSm2[3]);
                                    float MedicationValue = GlsUtil.getMedicationValue(new byte[]{dataSm2[4], dataSm2[5]});
                                    String MedicationUnits = GlsUtil.getMedicationUnits(flag);

                                    Log.d("Recently2a18", "药品类型id:  ->" + MedicationID_int + "\t 药品类型名称:  ->" + MedicationIDName + "\t 用药剂量:  ->" + MedicationValue + "\t 单位  ->" + MedicationUnits);
                                    glucoseBean.MedicationID = MedicationID_int;
                                    glucoseBean.MedicationName = MedicationIDName;
                                    glucoseBean.MedicationValue = MedicationValue;
                                    glucoseBean.MedicationUnits = MedicationUnits;

                                    // HbA1c follows the dose at 6–7.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 7) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[6], dataSm2[7]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                } else {
                                    Log.d("Recently2a18", "不存在用药情况:  ->");

                                    // HbA1c is the only optional field, at 3–4, so the shortest
                                    // record that carries any field is 5 bytes. Example: flag 0x40
                                    // with 5 bytes fills only Hba1c.
                                    if (isHbA1cFieldExists(flag) && dataSm2.length > 4) {
                                        Log.d("Recently2a18", "存在HbA1c:  ->");
                                        float HbA1c = ByteUtil.byteToSFloat(new byte[]{dataSm2[3], dataSm2[4]});
                                        glucoseBean.Hba1c = HbA1c;

                                    } else {
                                        Log.d("Recently2a18", "不存在HbA1c:  ->");
                                    }


                                }


                            }


                        }


                    }


                }
            }
        }
        // Returns line100 itself when it was given, a new bean when line100 was null and the
        // record was non-empty, or line100 unchanged, possibly null, when the record was null or
        // empty.
        return glucoseBean;
    }
}
