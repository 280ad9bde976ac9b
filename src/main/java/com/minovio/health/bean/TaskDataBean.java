/*
 * Holds one training-camp task. btns is kept as a raw JSON string, and getBtns turns it into a
 * BtnsBean on demand using the application's shared Gson.
 */
package com.minovio.health.bean;

import android.text.TextUtils;

import com.minovio.health.MinoVioApplication;

import java.util.List;

public class TaskDataBean {
    /**
     * content : 受孕后，您的基因宝库便已形成，接下来的9个月您需要为胎儿提供需要的营养物质，让他健康的成长。通过这个训练营的学习，你可以得到：孕期经典书籍、预防早产知识、孕期营养知识、孕期医学专家指导、产程知识、剖腹产相关知识、孕妇日记（包括产检、经期、日常感受、预产期计算器、体重测量误差检查器、产检项目清单等）。
     * id : 56f44800e4b026bf0a925dcf
     * week : 40
     * createDate : 2016-03-24 16:08:48
     * title : 剖腹产还是自然分娩
     * createUserId : 56c15e3be4b0c57c56c4befc
     * btns : [{'label':'社区','type':'link','module':'cic'},{'label':'社区','type':'link','module':'cic'}]
     * isNot：是否有离线通知
     */

    public String btns;
    public String content;
    public String id;
    public int week;
    public String createDate;
    public String title;
    public String createUserId;
    public boolean isNot;


    public String ext1;
    public String ext2;

    /**
     * Returns null when btns is null or empty. Otherwise it parses btns as a JSON object whose
     * btns member is the button list, on every call, so keep the result instead of calling it
     * repeatedly; malformed text makes Gson throw.
     */
    public BtnsBean getBtns(){
        if(TextUtils.isEmpty(btns)){
            return  null;
        }
        return MinoVioApplication.getInstance().getGson().fromJson(btns, TaskDataBean.BtnsBean.class);
    }
    /**
     * label : 社区
     * type : link
     * module : cic
     */
    public class BtnsBean {
        /**
         * Filled by Gson from the parsed string; null when the JSON has no btns member.
         */
        private List<TaskDataBtnBean> btns;

        public List<TaskDataBtnBean> getBtns() {
            return btns;
        }

        public void setBtns(List<TaskDataBtnBean> btns) {
            this.btns = btns;
        }

    }
}
