package com.minovio.health.ui.checksdetails;

import java.io.Serializable;

/**
 * One treatment item of a doctor's order. status "1" means executed (picked in the confirm list),
 * flag "1..." marks an item already done; selected follows the check box.
 */
public class TreatmentModle implements Serializable {

    private String id;
    private String name;
    private String status;
    private String flag;
    private String selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getFlag() {
        return flag;
    }

    public String getSelected() {
        return selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

}
