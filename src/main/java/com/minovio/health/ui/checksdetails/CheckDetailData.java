package com.minovio.health.ui.checksdetails;

import java.io.Serializable;
import java.util.List;

/**
 * A clinic fee order (checks and treatments to pay): patient, card, pay state, price and the
 * grouped check items. Parsed with Gson from the order-detail answer, so names are the JSON keys.
 */
public class CheckDetailData implements Serializable {

    private String id;
    private String clinicId;
    private String payStatus;
    private String payTime;
    private String price;
    private String patientName;
    private String patientAge;
    private String patientSex;
    private String cardNo;
    private String cardNumber;
    private String cardId;
    private String adviceDate;
    private String barcode;
    private String barcodes;
    private String treatmentInfo;
    private String treatmentsJson;
    public List<CheckDetail> checkDetails;
    public List<CheckDetail> medicInfos;
    public List<CheckDetail> items;

    public String getId() {
        return id;
    }

    public String getClinicId() {
        return clinicId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPrice() {
        return price;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public String getAdviceDate() {
        return adviceDate;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public String getTreatmentInfo() {
        return treatmentInfo;
    }

    public String getTreatmentsJson() {
        return treatmentsJson;
    }

}
