/*
 * List-typed counterpart of BaseResult, keeping status as an int and the payload as a List.
 */
package com.minovio.health.bean.gResult;

import java.util.List;

public class ResultList<T> {
    public int code;
    public String msg;
    public String totals;
    public int status;
    private List<T> data;

    public ResultList(int status, int code, String msg, List<T> data) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
    public boolean isResponseOk(){
       // Only status 200 or 1 counts as success. code is ignored, and an unset status of 0 counts
       // as failure.
       return status==200||status==1;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
