package com.minovio.health.bean.advert;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;

import java.lang.reflect.Type;

public  class AdvertisementItem{
        private String adName;
        private String createDate;
        private String description;
        private Boolean enabled;
        private String itemId;
        private String link;
        private String type;
        /**
         * Public and raw; getmContent gives the parsed form.
         */
        public String content;
    public String getAdName() {
        return adName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
    /**
     * Parses content as JSON into an AdvertiseContentBean. Returns null when content contains the
     * literal [""] or parsing throws IllegalStateException or JsonSyntaxException. content must not be null, since
     * contains is called on it first.
     */
    public AdvertiseContentBean getmContent() {
        AdvertiseContentBean result=null;
        if(content.contains("[\"\"]"))
            return result;
        try{
            Type resultType = new TypeToken<AdvertiseContentBean>() {
            }.getType();
            result=MinoVioApplication.getInstance().getGson().fromJson(content,resultType);
        }catch (IllegalStateException | JsonSyntaxException e){
            e.printStackTrace();
        }
        return result;
    }




}
