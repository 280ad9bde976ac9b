/*
 * Holds one advert placement with its nested AdvertisementItem and a start/end display window kept
 * as strings, and decides from that window whether the advert shows now. Only getters exist, so
 * the values are set from outside these methods, and the visibility check is the only logic.
 */
package com.minovio.health.bean.advert;

import android.text.TextUtils;

import com.minovio.health.utils.CommonUtil;

import java.text.ParseException;
import java.util.Date;

public class AdvertiseBean {

    public String getAdvertisementId() {
        return advertisementId;
    }

    public AdvertisementItem getAdvertisementItem() {
        return advertisementItem;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getItemId() {
        return itemId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getPosition() {
        return position;
    }

    public String getStartTime() {
        return startTime;
    }

    private String advertisementId;
    private AdvertisementItem advertisementItem;
    private String itemId;
    private String moduleId;
    private String position;
    private String startTime;
    private String endTime;
    private String cityId;
    private String createDate;

    /**
     * 判断当前广告是否可见
     */
    public boolean isVisiableAdvert(){
        // A missing start or end means there is no window, so the advert is always visible.
        if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
            return true;
        }
        try {
            Date endRealTime=CommonUtil.getTimedate(endTime,"yyyy-MM-dd HH:mm",0);
            // Both conditions must hold: the start check runs on the raw string and the end check
            // on the Date parsed above.
            if(CommonUtil.isGetTimebeforeNow(startTime,"yyyy-MM-dd HH:mm")&&CommonUtil.isGetTimeAfterNow(endRealTime)){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when the window check fails or parsing threw, so any error hides the advert.
        return false;
    }

}
