// Stands in for UpdateAppUtils (update.UpdateAppUtils, model.*, listener.UpdateDownloadListener), which no registry
// serves: how the update prompt looks. A value left null keeps the prompt's default.
package model;

public class UiConfig {

    /** "PLENTIFUL" shows the logo above the title; "SIMPLE" shows no logo. */
    private String uiType = "SIMPLE";
    private String cancelBtnText;
    private Integer updateLogoImgRes;
    private Integer updateBtnBgRes;
    private Integer titleTextColor;
    private Float titleTextSize;
    private Integer contentTextColor;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setUpdateLogoImgRes(Integer updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }

    public void setUpdateBtnBgRes(Integer updateBtnBgRes) {
        this.updateBtnBgRes = updateBtnBgRes;
    }

    public void setTitleTextColor(Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(Float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setContentTextColor(Integer contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public String getUiType() {
        return uiType;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public Integer getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }

    public Integer getUpdateBtnBgRes() {
        return updateBtnBgRes;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    public Float getTitleTextSize() {
        return titleTextSize;
    }

    public Integer getContentTextColor() {
        return contentTextColor;
    }
}
