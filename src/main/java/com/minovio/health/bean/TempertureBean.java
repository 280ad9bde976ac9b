/*
 * Result wrapper whose data lists temperature records; every record value, codes included, is a
 * string.
 */
package com.minovio.health.bean;

import java.util.List;

public class TempertureBean extends BaseResultInfo {

    /**
     * Static nested, so records can be created without an enclosing TempertureBean; the codes
     * noted below arrive as text and must be compared as strings.
     */
    public static class TemperatureData{
        public String fetusId;                               //  胎儿编号
        public String temperatureDate;                          //  测试日期
        public String temperature;                              //  体温
        public String ovulation;                                //  排卵期  0：非排卵期  1：排卵期
        public String roommate;                                 //  同房标志 0：未同房1：同房
        public String calendarEventMonth;                                   //  日历事件  0：无情况    1：阴道流血、2：感冒发烧3：挂妇产科门诊、4：其它
        public String menstruationStartDate;               //  经期开始
        public String menstruationEndDate;                 //  经期结束
    }

    public List<TemperatureData> data;
}
