package com.minovio.health.db;

/**
 * Blood-sugar reminder flags of one day (daytime "yyyy-MM-dd"): notice1..notice4 are 1 once the
 * fasting, after-breakfast, after-lunch and after-dinner values were saved; fhrid is the record id.
 */
public class noticeTable {

    private Long id;
    private String daytime;
    private String fhrid;
    private int notice1;
    private int notice2;
    private int notice3;
    private int notice4;

    public noticeTable() {
    }

    public noticeTable(Long id) {
        this.id = id;
    }

    public noticeTable(Long id, String daytime, String fhrid, int notice1, int notice2, int notice3, int notice4) {
        this.id = id;
        this.daytime = daytime;
        this.fhrid = fhrid;
        this.notice1 = notice1;
        this.notice2 = notice2;
        this.notice3 = notice3;
        this.notice4 = notice4;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getFhrid() {
        return fhrid;
    }

    public void setFhrid(String fhrid) {
        this.fhrid = fhrid;
    }

    public Integer getNotice1() {
        return notice1;
    }

    public void setNotice1(int notice1) {
        this.notice1 = notice1;
    }

    public Integer getNotice2() {
        return notice2;
    }

    public void setNotice2(int notice2) {
        this.notice2 = notice2;
    }

    public Integer getNotice3() {
        return notice3;
    }

    public void setNotice3(int notice3) {
        this.notice3 = notice3;
    }

    public Integer getNotice4() {
        return notice4;
    }

    public void setNotice4(int notice4) {
        this.notice4 = notice4;
    }

}
