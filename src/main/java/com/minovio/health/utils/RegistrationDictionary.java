/*
 * Keeps fixed registration picklists as Chinese display strings and converts between those strings
 * and numeric or letter codes. One eagerly created instance holds each list and the country map,
 * and each is filled on first use by its getter. Most converters derive a code from a list
 * position plus a fixed offset, so the order of entries in each getter is part of the code scheme.
 * Education is the exception and uses an explicit switch table. Bad or missing input never throws:
 * it is caught or checked, and a default value is returned instead.
 */
package com.minovio.health.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegistrationDictionary {
    /**
     * Created when the class loads, so getInstance never returns null and all callers share the
     * same lists and map.
     */
    private static RegistrationDictionary instance = new RegistrationDictionary();
    /**
     * Each list starts empty and is filled by its getter. Converters call that getter when the
     * list is empty, so a lookup works even if no screen has asked for the list yet.
     */
    private ArrayList<String> ethnicities = new ArrayList<>();
    private ArrayList<String> idDocumentTypes = new ArrayList<>();
    private Map<String, String> countryCache = new HashMap<>();
    private ArrayList<String> educationLevels = new ArrayList<>();
    private ArrayList<String> occupations = new ArrayList<>();
    private ArrayList<String> bloodTypes = new ArrayList<>();
    private ArrayList<String> pregnancyStates = new ArrayList<>();
    private ArrayList<String> insuranceTypes = new ArrayList<>();
    private ArrayList<String> yesNoOptions = new ArrayList<>();
    /**
     * Country code to display name. It is filled once by getCountryMap, and every country method
     * reads it after checking whether it is empty.
     */
    private Map<String, String> countryNames = new HashMap();

    /**
     * Returns the shared instance. Its lazily filled lists live as long as the process does.
     */
    public static RegistrationDictionary getInstance() {
        return instance;
    }

    /**
     * Returns the live internal list, not a copy, so anything a caller adds or removes changes
     * later code lookups. An entry's position plus one is its code.
     */
    public ArrayList<String> getIdDocumentTypes() {
        // Once the list holds its entries this returns early, so repeated calls do not append
        // duplicates.
        if (this.idDocumentTypes.size() > 1) {
            return this.idDocumentTypes;
        }
        this.idDocumentTypes.add("身份证");
        this.idDocumentTypes.add("军官证");
        this.idDocumentTypes.add("工作证");
        this.idDocumentTypes.add("驾驶证");
        this.idDocumentTypes.add("少儿手册");
        this.idDocumentTypes.add("出生证");
        this.idDocumentTypes.add("解放军文职干部证");
        this.idDocumentTypes.add("警官证");
        this.idDocumentTypes.add("解放军士兵证");
        this.idDocumentTypes.add("户口薄");
        this.idDocumentTypes.add("港澳回乡证通行证");
        this.idDocumentTypes.add("外国护照");
        this.idDocumentTypes.add("中国护照");
        this.idDocumentTypes.add("武警文职干部证");
        this.idDocumentTypes.add("武警士兵证");
        this.idDocumentTypes.add("其他");
        this.idDocumentTypes.add("台通行证及其他有效旅行证件");
        return this.idDocumentTypes;
    }



    /**
     * Turns a one-based code string into an ID document name, falling back to the first entry on
     * any problem.
     */
    public String idDocumentFromCode(String code) {
        String result;
        // A null reference and the literal text "null" are both treated as no value and give the
        // default document.
        if (code == null||"null".equals(code)) {
            return "身份证";
        }

        try {
            Integer index = Integer.parseInt(code);
            // Codes are one-based and the list is zero-based. For example, "1" becomes index 0
            // ("身份证") and "17" becomes index 16, the last entry.
            index--;

            // Fill the list before indexing, or get would throw on an empty list.
            if (this.idDocumentTypes.size() < 1) {
                getIdDocumentTypes();
            }

            result = this.idDocumentTypes.get(index);

        } catch (Exception e) {
            // Non-numeric text throws NumberFormatException, and codes below 1 or above 17 throw
            // IndexOutOfBoundsException. Both end here, and the default "身份证" is returned.
            e.printStackTrace();
            result = "身份证";
        }
        return result;
    }

    /**
     * 获取証件码（从1开始）
     */
    public String idDocumentToCode(String idDocument) {
        // Builds the code from the list position plus one, so it mirrors idDocumentFromCode.
        Integer result = 0;
        try {
            if (this.idDocumentTypes.size() < 1) {
                getIdDocumentTypes();
            }

            // indexOf returns -1 for an unknown or null name, so such input gives "0" rather than
            // an error. "外国护照" at index 11 gives "12".
            result = this.idDocumentTypes.indexOf(idDocument) + 1;


        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        // Verbose log under tag "link". Every return path passes through here except the early
        // returns in other methods.
        Log.v("link", result + "");
        return result + "";
    }

    /**
     * Returns the live list of 57 entries. Their order fixes the codes read by ethnicityFromCode,
     * where position 0 is 219.
     */
    public ArrayList<String> getEthnicities() {
        if (this.ethnicities.size() > 1) {
            return this.ethnicities;
        }
        // The first entry, index 0, pairs with code 219 in ethnicityFromCode.
        this.ethnicities.add("汉族");
        this.ethnicities.add("蒙古族");
        this.ethnicities.add("回族");
        this.ethnicities.add("藏族");
        this.ethnicities.add("维吾尔族");
        this.ethnicities.add("苗族");
        this.ethnicities.add("彝族");
        this.ethnicities.add("壮族");
        this.ethnicities.add("布依族");
        this.ethnicities.add("朝鲜族");
        this.ethnicities.add("满族");
        this.ethnicities.add("侗族");
        this.ethnicities.add("瑶族");
        this.ethnicities.add("白族");
        this.ethnicities.add("土家族");
        this.ethnicities.add("哈尼族");
        this.ethnicities.add("哈萨克族");
        this.ethnicities.add("傣族");
        this.ethnicities.add("黎族");
        this.ethnicities.add("傈僳族");
        this.ethnicities.add("佤族");
        this.ethnicities.add("畲族");
        this.ethnicities.add("高山族");
        this.ethnicities.add("拉祜族");
        this.ethnicities.add("水族");
        this.ethnicities.add("东乡族");
        this.ethnicities.add("纳西族");
        this.ethnicities.add("景颇族");
        this.ethnicities.add("柯尔克孜族");
        this.ethnicities.add("土族");
        this.ethnicities.add("达斡尔族");
        this.ethnicities.add("么佬族");
        this.ethnicities.add("羌族");
        this.ethnicities.add("布朗族");
        this.ethnicities.add("撒拉族");
        this.ethnicities.add("毛南族");
        this.ethnicities.add("仡佬族");
        this.ethnicities.add("锡伯族");
        this.ethnicities.add("阿昌族");
        this.ethnicities.add("普米族");
        this.ethnicities.add("塔吉克族");
        this.ethnicities.add("怒族");
        this.ethnicities.add("乌孜别克族");
        this.ethnicities.add("俄罗斯族");
        this.ethnicities.add("鄂温克族");
        this.ethnicities.add("德昂族");
        this.ethnicities.add("保安族");
        this.ethnicities.add("裕固族");
        this.ethnicities.add("京族");
        this.ethnicities.add("塔塔尔族");
        this.ethnicities.add("独龙族");
        this.ethnicities.add("鄂伦春族");
        this.ethnicities.add("赫哲族");
        this.ethnicities.add("门巴族");
        this.ethnicities.add("珞巴族");
        this.ethnicities.add("基诺族");
        // The last entry, index 56, pairs with code 275 in ethnicityFromCode.
        this.ethnicities.add("其他");
        return this.ethnicities;
    }

    /**
     * 获取民族码
     */
    public String ethnicityToCode(String ethnicity) {
        // Empty input and the "请选择" placeholder return an empty string before any lookup.
        Integer result = 0;
        // TextUtils.isEmpty covers both null and "", so the later indexOf never sees a null.
        if (TextUtils.isEmpty(ethnicity) || TextUtils.equals("请选择", ethnicity)) {
            return "";
        }
        try {
            if (this.ethnicities.size() < 1) {
                getEthnicities();
            }

            // This is the plain zero-based position with no offset added. "汉族" gives "0" and an
            // unknown name gives "-1".
            result = this.ethnicities.indexOf(ethnicity);

        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        Log.v("link", result + "");
        return result + "";
    }

    /**
     * Reads a code in the 219-based range and returns the matching list entry, or "" on failure.
     */
    public String ethnicityFromCode(String code) {
        String result;
        try {
            Integer index = Integer.parseInt(code);
            // 民族码从219开始
            index = index - 219;
            // Fill before indexing. The offset is subtracted first, so the fill step does not
            // change the index.
            if (this.ethnicities.size() < 1) {
                getEthnicities();
            }

            // Example: "221" gives 221 - 219 = 2, which is "回族". Only codes 219 to 275 land inside
            // the 57-entry list.
            result = this.ethnicities.get(index);

        } catch (Exception e) {
            // Null or non-numeric code and codes outside 219..275 all land here and yield "".
            e.printStackTrace();
            result = "";
        }

        Log.v("link", result + "");
        return result + "";
    }

    /**
     * Builds a fresh list of display names on each call, so callers may change it without touching
     * the map.
     */
    public ArrayList<String> getCountryNames() {
        if (countryNames.isEmpty()) {
            getCountryMap();
        }

        ArrayList<String> result = new ArrayList<>();
        // The order follows HashMap iteration order, not insertion or alphabetical order. Names
        // shared by several keys, such as "联合国", appear once per key.
        for (String code : countryNames.keySet()) {
            String name = countryNames.get(code);
            // Only the CHN entry is padded with spaces. Passing " 中国 " back to nameToCountryCode
            // matches no map value but still returns "CHN", through that method's fallback.
            if (TextUtils.equals(code,"CHN")) {
                name = " 中国 ";
            }
            result.add(name);
        }

        return result;
    }

    /**
     * Looks up a display name by map key. Most keys have three letters; a few, such as "SS" and
     * "UN", have two.
     */
    public String getCountryName(String twoLetterCode) {
        if (countryNames.isEmpty()) {
            getCountryMap();
        }

        String result = countryNames.get(twoLetterCode);
        // A missing key or a null argument yields a null from HashMap.get, which isEmpty treats as
        // empty, so the result falls back to "中国".
        if (TextUtils.isEmpty(result)) {
            result = "中国";
        }
        return result;
    }

    /**
     * Reverse lookup by linear scan over all entries.
     */
    public String nameToCountryCode(String countryName) {
        if (countryNames.isEmpty()) {
            getCountryMap();
        }

        // When several keys share a name, the first one met in HashMap order wins. For "联合国" that
        // could be UN, UNA or UNO.
        for (String code : countryNames.keySet()) {
            String name = countryNames.get(code);
            if (TextUtils.equals(name, countryName)) {
                return code;
            }
        }

        // Used when nothing matches, including for null input and for the padded " 中国 " label from
        // getCountryNames.
        return "CHN";
    }

    /**
     * Returns the live list. Unlike the other lists, its order does not affect codes, because the
     * education converters use explicit switch tables.
     */
    public ArrayList<String> getEducationLevels() {
        if (educationLevels.size() > 1) {
            return educationLevels;
        }
        educationLevels.add("博士");
        educationLevels.add("研究生");
        educationLevels.add("本科");
        educationLevels.add("大专");
        educationLevels.add("中专");
        educationLevels.add("高中");
        educationLevels.add("初中");
        educationLevels.add("小学");
        educationLevels.add("其他");
        return educationLevels;
    }

    /**
     * 获取学历码
     */
    public String educationToCode(String education) {
        // "377" is both the default and the code for "其他", so unrecognised input maps to the same
        // code as "其他".
        String result = "377";
        try {
            // Trims first, so " 本科 " matches. A null argument throws NullPointerException, which
            // is caught, and "377" is returned.
            switch (education.trim()) {
                case "小学":
                    result = "378";
                    break;
                case "初中":
                    result = "375";
                    break;
                case "高中":
                    result = "372";
                    break;
                case "中专":
                    result = "376";
                    break;
                case "大专":
                    result = "373";
                    break;
                case "本科":
                    result = "374";
                    break;
                case "研究生":
                    result = "379";
                    break;
                case "博士":
                    result = "1735";
                    break;
                case "其他":
                    result = "377";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取学历
     *
     * @param code 学历标码
     */
    public String educationFromCode(String code) {
        // Mirrors educationToCode. Any code not listed below keeps the default "其他".
        String result = "其他";
        try {
            // A null code throws NullPointerException, which is caught, leaving the default.
            switch (code.trim()) {
                case "378":
                    result = "小学";
                    break;
                case "375":
                    result = "初中";
                    break;
                case "372":
                    result = "高中";
                    break;
                case "376":
                    result = "中专";
                    break;
                case "373":
                    result = "大专";
                    break;
                case "374":
                    result = "本科";
                    break;
                case "379":
                    result = "研究生";
                    break;
                case "1735":
                    result = "博士";
                    break;
                // The literal text "null" is the only input that yields an empty string.
                case "null":
                    result = "";
                    break;
                case "377":
                    result = "其他";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the live list of 13 entries. Position plus 93 is the occupation code.
     */
    public ArrayList<String> getOccupations() {
        if (occupations.size() > 1) {
            return occupations;
        }

        occupations.add("国家公务员");
        occupations.add("专业技术人员");
        occupations.add("职员");
        occupations.add("企业管理人员");
        occupations.add("工人");
        occupations.add("农民");
        occupations.add("学生");
        occupations.add("现役军人");
        occupations.add("自由职业者");
        occupations.add("个体经营者");
        occupations.add("无业人员");
        occupations.add("退(离)休人员");
        // "其他" sits at index 12, so its code is 93 + 12 = 105, the default used in
        // occupationToCode.
        occupations.add("其他");
        return occupations;
    }

    /**
     * 获取职业码
     */
    public String occupationToCode(String occupation) {
        // Kept only when an exception occurs, for example a null argument failing at trim.
        String result = "105";
        try {
            if (occupations.size() < 1) {
                getOccupations();
            }

            // The code is computed as 93 + indexOf, summed as an int before being joined to "".
            // "国家公务员" gives "93", and an unknown name gives 93 + (-1) = "92".
            String trimed = occupation.trim();

            // 职业码从93开始
            result = 93 + occupations.indexOf(trimed) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Inverse of occupationToCode. It returns "" when the code cannot be read or falls outside
     * 93..105.
     */
    public String occupationFromCode(String code) {
        String result = "";
        try {
            if (occupations.size() < 1) {
                getOccupations();
            }

            // Trim is applied before parsing, so " 96 " is accepted. A null code throws here and
            // leaves the result "".
            String trimed = code.trim();

            // 职业码从93开始
            int index = Integer.parseInt(trimed) - 93;
            // Example: "96" gives index 3, which is "企业管理人员".
            result = occupations.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the live list of five entries. Position plus 359 is the blood type code.
     */
    public ArrayList<String> getBloodTypes() {
        if (bloodTypes.size() > 1) {
            return bloodTypes;
        }
        bloodTypes.add("A型");
        bloodTypes.add("B型");
        bloodTypes.add("AB型");
        bloodTypes.add("O型");
        bloodTypes.add("未查");
        return bloodTypes;
    }

    /**
     * 获取字典码
     */
    public String bloodTypeToCode(String bloodType) {
        // Returns "" for empty input or the text "null". Otherwise it returns 359 plus the list
        // position.
        String result = "";
        // This check runs before trim, so a null argument never reaches the try block.
        if (!TextUtils.isEmpty(bloodType) && !TextUtils.equals(bloodType, "null")) {
            if (bloodTypes.size() < 1) {
                getBloodTypes();
            }
            try {
                // Example: "O型" is at index 3, giving "362". An unrecognised type gives 359 + (-1)
                // = "358".
                String trimed = bloodType.trim();

                // 血型码从359开始
                result = 359 + bloodTypes.indexOf(trimed) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Inverse of bloodTypeToCode, accepting "359" to "363".
     */
    public String bloodTypeFromCode(String code) {
        if (bloodTypes.size() < 1) {
            getBloodTypes();
        }
        String result = "";
        try {
            // Example: "363" gives index 4, which is "未查". Null, non-numeric or out-of-range codes
            // leave "".
            int idx = Integer.parseInt(code.trim()) - 359;
            result = bloodTypes.get(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the live list. Here the code is the bare zero-based position, with no offset.
     */
    public ArrayList<String> getPregnancyStates() {
        if (pregnancyStates.size() > 1) {
            return pregnancyStates;
        }
        pregnancyStates.add("未服用");
        pregnancyStates.add("孕前");
        pregnancyStates.add("孕后");
        return pregnancyStates;
    }

    /**
     * 获取字典码
     */
    public String pregnancyToCode(String pregnancyState) {
        // Returned only if an exception occurs, for example a null argument failing at trim. An
        // unmatched string instead gives "-1" from indexOf.
        String result = "0";
        if (pregnancyStates.size() < 1) {
            getPregnancyStates();
        }
        try {
            // Example: "孕前" is at index 1, so it gives "1".
            result = "" + pregnancyStates.indexOf(pregnancyState.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inverse of pregnancyToCode. "2" gives "孕后", and anything unreadable or out of range gives
     * "".
     */
    public String pregnancyFromCode(String code) {
        if (pregnancyStates.size() < 1) {
            getPregnancyStates();
        }
        String result = "";
        try {
            // There is no offset, so the parsed number is used directly as the list index.
            int idx = Integer.parseInt(code.trim());

            result = pregnancyStates.get(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 投保类型
     */
    public ArrayList<String> getInsuranceTypes() {
        // Returns the live list of insurance choices, filled on first call.
        if (insuranceTypes.size() > 1) {
            return insuranceTypes;
        }
        insuranceTypes.add("省医保(成都市)");
        insuranceTypes.add("省医保(非成都市)");
        insuranceTypes.add("市医保");
        insuranceTypes.add("新农合");
        insuranceTypes.add("城乡居民");
        insuranceTypes.add("商业保险");
        insuranceTypes.add("省外");
        insuranceTypes.add("自费");
        return insuranceTypes;
    }

    /**
     * Returns the live list. "否" is at index 0 and "是" at index 1, which makes the index equal to
     * the code.
     */
    public ArrayList<String> getYesNoOptions() {
        if (yesNoOptions.size() > 1) {
            return yesNoOptions;
        }
        yesNoOptions.add("否");
        yesNoOptions.add("是");
        return yesNoOptions;
    }

    /**
     * 是否选项：0 为否，1 为是
     */
    public String yesNoFromCode(String code) {
        // Fill before indexing so that "0" and "1" resolve even on first use.
        if (yesNoOptions.size() < 1) {
            getYesNoOptions();
        }
        String result = "";
        try {
            // Example: "1" gives "是". Codes other than 0 and 1, non-numeric text or null give "".
            int idx = Integer.parseInt(code.trim());
            result = yesNoOptions.get(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills the shared map on first call and afterwards returns the same live map. The other
     * country methods call it only when the map is empty.
     */
    public Map<String, String> getCountryMap() {
        // Emptiness is the only sign of whether the map is filled. If a caller clears the returned
        // map, the next call refills it.
        if (!countryNames.isEmpty()) {
            return countryNames;
        }

        // Keys are mostly three letters, with a few two-letter ones further down. Each put of an
        // existing key would replace its name, so keys must stay distinct.
        countryNames.put("ABW","阿鲁巴");
        countryNames.put("AFG","阿富汗");
        countryNames.put("AGO","安哥拉");
        countryNames.put("AIA","安圭拉");
        countryNames.put("ALB","阿尔巴尼亚");
        countryNames.put("AND","安道尔");
        countryNames.put("ANT","荷属安的列斯");
        countryNames.put("ARE","阿联酋");
        countryNames.put("ARG","阿根廷");
        countryNames.put("ARM","亚美尼亚");
        countryNames.put("ASM","美属萨摩亚");
        countryNames.put("ATA","南极洲");
        countryNames.put("ATF","法属南部领土");
        countryNames.put("ATG","安提瓜和巴布达");
        countryNames.put("AUS","澳大利亚");
        countryNames.put("AUT","奥地利");
        countryNames.put("AZE","阿塞拜疆");
        countryNames.put("BDI","布隆迪");
        countryNames.put("BEL","比利时");
        countryNames.put("BEN","贝宁");
        countryNames.put("BFA","布基纳法索");
        countryNames.put("BGD","孟加拉国");
        countryNames.put("BGR","保加利亚");
        countryNames.put("BHR","巴林");
        countryNames.put("BHS","巴哈马");
        countryNames.put("BIH","波斯尼亚和黑塞哥维那");
        countryNames.put("BLR","白俄罗斯");
        countryNames.put("BLZ","伯利兹");
        countryNames.put("BMU","百幕大");
        countryNames.put("BOL","玻利维亚");
        countryNames.put("BRA","巴西");
        countryNames.put("BRB","巴巴多斯");
        countryNames.put("BRN","文莱");
        countryNames.put("BTN","不丹");
        countryNames.put("BVT","布维岛");
        countryNames.put("BWA","博茨瓦纳");
        countryNames.put("CAF","中非");
        countryNames.put("CAN","加拿大");
        countryNames.put("CCK","科科斯群岛");
        countryNames.put("CHE","瑞士");
        countryNames.put("CHL","智利");
        // This entry is why "CHN" and "中国" are the defaults elsewhere: nameToCountryCode returns
        // "CHN" and getCountryName returns "中国" when a lookup fails.
        countryNames.put("CHN","中国");
        countryNames.put("CIV","科特迪瓦");
        countryNames.put("CMR","喀麦隆");
        countryNames.put("COD","刚果民主共和国");
        countryNames.put("COG","刚果");
        countryNames.put("COK","库克群岛");
        countryNames.put("COL","哥伦比亚");
        countryNames.put("COM","科摩罗");
        countryNames.put("CPV","佛得角");
        countryNames.put("CRI","哥斯达黎加");
        countryNames.put("CUB","古巴");
        countryNames.put("CXR","圣诞岛");
        countryNames.put("CYM","开曼群岛");
        countryNames.put("CYP","塞浦路斯");
        countryNames.put("CZE","捷克");
        countryNames.put("DEU","德国");
        countryNames.put("DJI","吉布提");
        countryNames.put("DMA","多米尼加");
        countryNames.put("DNK","丹麦");
        countryNames.put("DOM","多米尼家共和国");
        countryNames.put("DZA","阿尔及利亚");
        countryNames.put("ECU","厄瓜多尔");
        countryNames.put("EGY","埃及");
        countryNames.put("ERI","厄立特里亚");
        countryNames.put("ESH","西撒哈拉");
        countryNames.put("ESP","西班牙");
        countryNames.put("EST","爱沙尼亚");
        countryNames.put("ETH","埃塞俄比亚");
        countryNames.put("FIN","芬兰");
        countryNames.put("FJI","斐济");
        countryNames.put("FLK","马尔维纳斯群岛");
        countryNames.put("FRA","法国");
        countryNames.put("FRO","法罗群岛");
        countryNames.put("FSM","密克罗尼西亚");
        countryNames.put("GAB","加蓬");
        countryNames.put("GBD","英国（独立领土公民、出国不用）");
        countryNames.put("GBN","英国（海外国民，出国不用）");
        countryNames.put("GBO","英国（海外公民，出国不用）");
        countryNames.put("GBP","英国（保护公民，出国不用）");
        countryNames.put("GBR","英国");
        countryNames.put("GBS","英国（隶属，出国不用）");
        countryNames.put("GEO","格鲁吉亚");
        countryNames.put("GHA","加纳");
        countryNames.put("GIB","直布罗陀");
        countryNames.put("GIN","几内亚");
        countryNames.put("GLP","瓜德罗普");
        countryNames.put("GMB","冈比亚");
        countryNames.put("GNB","几内亚比绍");
        countryNames.put("GNQ","赤道几内亚");
        countryNames.put("GRC","希腊");
        countryNames.put("GRD","格林纳达");
        countryNames.put("GRL","格陵兰");
        countryNames.put("GTM","危地马拉");
        countryNames.put("GUF","法属圭亚那");
        countryNames.put("GUM","关岛");
        countryNames.put("GUY","圭亚那");
        countryNames.put("HKG","中国香港");
        countryNames.put("HMD","赫德岛和麦克唐纳岛");
        countryNames.put("HND","洪都拉斯");
        countryNames.put("HRV","克罗地亚");
        countryNames.put("HTI","海地");
        countryNames.put("HUN","匈牙利");
        countryNames.put("IDN","印度尼西亚");
        countryNames.put("IND","印度");
        countryNames.put("IOT","英属印度洋领土");
        countryNames.put("IRL","爱尔兰");
        countryNames.put("IRN","伊朗");
        countryNames.put("IRQ","伊拉克");
        countryNames.put("ISL","冰岛");
        countryNames.put("ISR","以色列");
        countryNames.put("ITA","意大利");
        countryNames.put("JAM","牙买加");
        countryNames.put("JOR","约旦");
        countryNames.put("JPN","日本");
        countryNames.put("JTN","约翰斯顿岛");
        countryNames.put("KAZ","哈萨克斯坦");
        countryNames.put("KEN","肯尼亚");
        countryNames.put("KGZ","吉尔吉斯斯坦");
        countryNames.put("KHM","柬埔寨");
        countryNames.put("KIR","基里巴斯");
        countryNames.put("KNA","圣基茨和尼维斯");
        countryNames.put("KOR","韩国");
        countryNames.put("KWT","科威特");
        countryNames.put("LAO","老挝");
        countryNames.put("LBN","黎巴嫩");
        countryNames.put("LBR","利比里亚");
        countryNames.put("LBY","利比亚");
        countryNames.put("LCA","圣卢西亚");
        countryNames.put("LIE","列支敦土登");
        countryNames.put("LKA","斯里兰卡");
        countryNames.put("LSO","莱索托");
        countryNames.put("LTU","立陶宛");
        countryNames.put("LUX","卢森堡");
        countryNames.put("LVA","拉脱维亚");
        countryNames.put("MAC","澳门");
        countryNames.put("MAR","摩洛哥");
        countryNames.put("MCO","摩纳哥");
        countryNames.put("MDA","摩尔多瓦");
        countryNames.put("MDG","马达加斯加");
        countryNames.put("MDV","马尔代夫");
        countryNames.put("MEX","墨西哥");
        countryNames.put("MHL","马绍尔群岛");
        countryNames.put("MID","中途岛");
        countryNames.put("MKD","马其顿");
        countryNames.put("MLI","马里");
        countryNames.put("MLT","马耳他");
        countryNames.put("MMR","缅甸");
        countryNames.put("MNG","蒙古");
        countryNames.put("MNP","北马里亚纳");
        countryNames.put("MOZ","莫桑比克");
        countryNames.put("MRT","毛里塔尼亚");
        countryNames.put("MSR","蒙特塞拉特");
        countryNames.put("MTQ","马提尼克");
        countryNames.put("MUS","毛里求斯");
        countryNames.put("MWI","马拉维");
        countryNames.put("MYS","马来西亚");
        countryNames.put("MYT","马约特");
        countryNames.put("NAM","纳米比亚");
        countryNames.put("NCL","新喀里多尼亚");
        countryNames.put("NER","尼日尔");
        countryNames.put("NFK","诺福克岛");
        countryNames.put("NGA","尼日利亚");
        countryNames.put("NIC","尼加拉瓜");
        countryNames.put("NIU","纽埃");
        countryNames.put("NLD","荷兰");
        countryNames.put("NOR","挪威");
        countryNames.put("NPL","尼泊尔");
        countryNames.put("NRU","瑙鲁");
        countryNames.put("NTZ","中间地带");
        countryNames.put("NZL","新西兰");
        countryNames.put("OMN","阿曼");
        countryNames.put("PAK","巴基斯坦");
        countryNames.put("PAN","巴拿马");
        countryNames.put("PCN","皮特凯恩群岛");
        countryNames.put("PER","秘鲁");
        countryNames.put("PHL","菲律宾");
        countryNames.put("PLW","贝劳");
        countryNames.put("PNG","巴布亚新几内亚");
        countryNames.put("POL","波兰");
        countryNames.put("PRI","波多黎各");
        countryNames.put("PRK","朝鲜");
        countryNames.put("PRT","葡萄牙");
        countryNames.put("PRY","巴拉圭");
        countryNames.put("PST","巴勒斯坦");
        countryNames.put("PYF","法属菠利尼西亚");
        countryNames.put("QAT","卡塔尔");
        countryNames.put("REU","留尼汪");
        countryNames.put("ROM","罗马尼亚");
        countryNames.put("RUS","俄罗斯");
        countryNames.put("RWA","卢旺达");
        countryNames.put("SAU","沙特阿拉伯");
        countryNames.put("SDN","苏丹");
        countryNames.put("SEN","塞内加尔");
        countryNames.put("SGP","新加坡");
        countryNames.put("SGS","南乔治亚岛和南桑德韦奇岛");
        countryNames.put("SHN","圣赫勒拿");
        countryNames.put("SJM","斯瓦尔巴群岛");
        countryNames.put("SLB","所罗门群岛");
        countryNames.put("SLE","塞拉利昂");
        countryNames.put("SLV","萨尔瓦多");
        countryNames.put("SMR","圣马力诺");
        countryNames.put("SOM","索马里");
        countryNames.put("SPM","圣皮埃尔和密克隆");
        countryNames.put("SS","塞班");
        countryNames.put("STP","圣多美和普林西比");
        countryNames.put("SUR","苏里南");
        countryNames.put("SVK","斯洛伐克");
        countryNames.put("SVN","斯洛文尼亚");
        countryNames.put("SWE","瑞典");
        countryNames.put("SWZ","斯威士兰");
        countryNames.put("SX","锡金");
        countryNames.put("SF","塞尔维亚");
        countryNames.put("SYC","塞舌尔");
        countryNames.put("SYR","叙利亚");
        countryNames.put("TCA","特克斯和凯科斯群岛");
        countryNames.put("TCD","乍得");
        countryNames.put("TGO","多哥");
        countryNames.put("THA","泰国");
        countryNames.put("TJK","塔吉克斯坦");
        countryNames.put("TKL","托克劳");
        countryNames.put("TKM","土库曼斯坦");
        countryNames.put("TMP","东帝汶");
        countryNames.put("TON","汤加");
        countryNames.put("TTO","特立尼达和多巴哥");
        countryNames.put("TUN","突尼斯");
        countryNames.put("TUR","土耳其");
        countryNames.put("TUV","图瓦卢");
        countryNames.put("TWN","中国台湾");
        countryNames.put("TZA","坦桑尼亚");
        countryNames.put("UGA","乌干达");
        countryNames.put("UKR","乌克兰");
        countryNames.put("UMI","美属太平洋各群岛");
        // Three keys share this name, so nameToCountryCode returns whichever of them the HashMap
        // yields first.
        countryNames.put("UN","联合国");
        countryNames.put("UNA","联合国");
        countryNames.put("UNO","联合国");
        countryNames.put("URY","乌拉圭");
        countryNames.put("USA","美国");
        countryNames.put("UZB","乌兹别克斯坦");
        countryNames.put("VAT","梵蒂冈");
        countryNames.put("VCT","圣文森特和格林纳丁斯");
        countryNames.put("VEN","委内瑞拉");
        countryNames.put("VGB","英属维尔京群岛");
        countryNames.put("VIR","美属维尔京群岛");
        countryNames.put("VNM","越南");
        countryNames.put("VUT","瓦努阿图");
        countryNames.put("WAK","威克岛");
        countryNames.put("WLF","瓦利斯和富图纳群岛");
        countryNames.put("WSM","西萨摩亚");
        countryNames.put("XXA","无国籍（无国籍人）");
        countryNames.put("XXB","无国籍（难民）");
        countryNames.put("XXX","无国籍（未声明国籍）");
        countryNames.put("YEM","也门");
        countryNames.put("YUG","南斯拉夫");
        countryNames.put("ZAF","南非");
        countryNames.put("ZAR","扎伊尔");
        countryNames.put("ZMB","赞比亚");
        countryNames.put("ZWE","津巴布韦");
        // The value "/" is not empty, so getCountryName returns it as it is rather than falling
        // back to "中国".
        countryNames.put("ZZZ","/");
        countryNames.put("SSD","南苏丹");

        // Returns the live map, not a copy, so changes made by callers affect every country
        // lookup.
        return countryNames;
    }
}
