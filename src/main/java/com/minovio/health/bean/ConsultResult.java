/*
 * Response wrapper whose data holds a list of service locations, each with contact details,
 * coordinates and identifiers. Both nested types are non-static inner classes. Every Data or
 * ResultData instance is therefore tied to an enclosing ConsultResult, and code that creates one
 * needs an outer instance, as in result.new ResultData().
 */
package com.minovio.health.bean;

import java.util.List;

public class ConsultResult extends BaseResultInfo {

    public Data data;

    /**
     * Holds only the list, with no paging counters. The list stays null unless assigned.
     */
    public class Data {
        public List<ResultData> list;
    }

    /**
     * Fields are reached through getters and setters. Primitives default to zero, so a record
     * whose lat and lng were never set reads 0.0, 0.0 rather than missing, and isService reads 0.
     */
    public class ResultData {

        private String contacts;
        /**
         * Location is held three ways: the gps string, the rationalizeGps string and the numeric
         * lat and lng pair. No setter updates the others, so they can disagree.
         */
        private String gps;
        private String hospitals;
        private String id;
        private String introduce;
        private int isService;
        private double lat;
        private double lng;
        private String logo;
        private String name;
        private String note;
        private String rationalizeGps;
        private String roomId;
        private String str1;
        private String str2;
        private String tel;

        public String getContacts() {
            return contacts;
        }

        public String getGps() {
            return gps;
        }

        public String getHospitals() {
            return hospitals;
        }

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsService() {
            return isService;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public String getRationalizeGps() {
            return rationalizeGps;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStr1() {
            return str1;
        }

        public String getStr2() {
            return str2;
        }

        public String getTel() {
            return tel;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public void setHospitals(String hospitals) {
            this.hospitals = hospitals;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsService(int isService) {
            this.isService = isService;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setRationalizeGps(String rationalizeGps) {
            this.rationalizeGps = rationalizeGps;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }

        public void setStr2(String str2) {
            this.str2 = str2;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
