/*
 * Holds a doctor's wallet: a float balance plus card, cardholder, bank and prompt text, all behind
 * getters and setters. It implements Serializable, so the whole object can be written out or
 * passed as one value.
 */
package com.minovio.health.bean;

import java.io.Serializable;

public class MyWalletBean implements Serializable{
    private String doctorId;
    /**
     * Balance is stored as a float, so a value such as 0.1 is held only approximately. Rounding or
     * formatting is needed before display.
     */
    private float balance;
    private String card;
    private String cardholder;
    private String bank;
    private String prompt;

    public String getDoctorId() {
        return doctorId;
    }

    public float getBalance() {
        return balance;
    }

    public String getCard() {
        return card;
    }

    public String getCardholder() {
        return cardholder;
    }

    public String getBank() {
        return bank;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
