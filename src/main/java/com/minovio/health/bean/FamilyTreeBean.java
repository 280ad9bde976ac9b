/*
 * Holds one family tree record tied to a mother. It has eight relative slots, each stored twice,
 * as a Vavtar object and as a separate id string, plus a record id and creation and update dates.
 * Access goes only through getter and setter pairs, which store and return references as given. No
 * method links an avatar object to its id, so a slot's object and id can disagree unless both are
 * set.
 */
package com.minovio.health.bean;

import com.velraria.bean.Vavtar;

/**
*
*@description:开疆辟土树信息bean
*/

public class FamilyTreeBean {

    private String id;
    private String motherId;
    /**
     * Each of the eight avatar fields stays null until its setter runs, so a getter's result needs
     * a null check before use.
     */
    private Vavtar momAvatar;
    private String momAvatarId;
    private Vavtar dadAvatar;
    private String dadAvatarId;
    private Vavtar grandmaAvatar;
    private String grandmaAvatarId;
    private Vavtar grandpaAvatar;
    private String grandpaAvatarId;
    private Vavtar grandmamaAvatar;
    private String grandmamaAvatarId;
    private Vavtar granddadAvatar;
    private String granddadAvatarId;
    private Vavtar brotherAvatar;
    private String brotherAvatarId;
    private Vavtar babyAvatar;
    private String babyAvatarId;
    /**
     * Dates are plain strings with no parsing. Comparing createDate and updateDate as text orders
     * them correctly only if both share one fixed-width format.
     */
    private String createDate;
    private String updateDate;

    /**
     * Returns the stored reference, not a copy.
     */
    public Vavtar getBabyAvatar() {
        return babyAvatar;
    }

    public String getBabyAvatarId() {
        return babyAvatarId;
    }

    public Vavtar getBrotherAvatar() {
        return brotherAvatar;
    }

    public String getBrotherAvatarId() {
        return brotherAvatarId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Vavtar getDadAvatar() {
        return dadAvatar;
    }

    public String getDadAvatarId() {
        return dadAvatarId;
    }

    public Vavtar getGranddadAvatar() {
        return granddadAvatar;
    }

    public String getGranddadAvatarId() {
        return granddadAvatarId;
    }

    public Vavtar getGrandmaAvatar() {
        return grandmaAvatar;
    }

    public String getGrandmaAvatarId() {
        return grandmaAvatarId;
    }

    public Vavtar getGrandmamaAvatar() {
        return grandmamaAvatar;
    }

    public String getGrandmamaAvatarId() {
        return grandmamaAvatarId;
    }

    public Vavtar getGrandpaAvatar() {
        return grandpaAvatar;
    }

    public String getGrandpaAvatarId() {
        return grandpaAvatarId;
    }

    public String getId() {
        return id;
    }

    public Vavtar getMomAvatar() {
        return momAvatar;
    }

    public String getMomAvatarId() {
        return momAvatarId;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Replaces only the object. babyAvatarId keeps its old value, so after setBabyAvatar(x) the id
     * may still name a different avatar.
     */
    public void setBabyAvatar(Vavtar babyAvatar) {
        this.babyAvatar = babyAvatar;
    }

    public void setBabyAvatarId(String babyAvatarId) {
        this.babyAvatarId = babyAvatarId;
    }

    public void setBrotherAvatar(Vavtar brotherAvatar) {
        this.brotherAvatar = brotherAvatar;
    }

    public void setBrotherAvatarId(String brotherAvatarId) {
        this.brotherAvatarId = brotherAvatarId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Accepts null, which clears the slot. dadAvatarId is left unchanged.
     */
    public void setDadAvatar( Vavtar dadAvatar) {
        this.dadAvatar = dadAvatar;
    }

    public void setDadAvatarId(String dadAvatarId) {
        this.dadAvatarId = dadAvatarId;
    }

    public void setGranddadAvatar(Vavtar granddadAvatar) {
        this.granddadAvatar = granddadAvatar;
    }

    public void setGranddadAvatarId(String granddadAvatarId) {
        this.granddadAvatarId = granddadAvatarId;
    }

    public void setGrandmaAvatar(Vavtar grandmaAvatar) {
        this.grandmaAvatar = grandmaAvatar;
    }

    public void setGrandmaAvatarId(String grandmaAvatarId) {
        this.grandmaAvatarId = grandmaAvatarId;
    }

    public void setGrandmamaAvatar(Vavtar grandmamaAvatar) {
        this.grandmamaAvatar = grandmamaAvatar;
    }

    public void setGrandmamaAvatarId(String grandmamaAvatarId) {
        this.grandmamaAvatarId = grandmamaAvatarId;
    }

    public void setGrandpaAvatar(Vavtar grandpaAvatar) {
        this.grandpaAvatar = grandpaAvatar;
    }

    public void setGrandpaAvatarId(String grandpaAvatarId) {
        this.grandpaAvatarId = grandpaAvatarId;
    }

    /**
     * id and motherId are independent strings. Nothing here checks that either is non-empty or
     * that they differ.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMomAvatar( Vavtar momAvatar) {
        this.momAvatar = momAvatar;
    }

    public void setMomAvatarId(String momAvatarId) {
        this.momAvatarId = momAvatarId;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    /**
     * No other setter refreshes updateDate, so changing a slot leaves it as it was until it is set
     * explicitly.
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
