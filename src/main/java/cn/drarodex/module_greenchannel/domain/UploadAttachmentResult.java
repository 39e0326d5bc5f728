/*
 * Holds the outcome of an attachment upload: an int state, a list of image URL strings and a list
 * of other attachment ids of unspecified element type. Nothing initialises the lists, so they stay
 * null until set, and state defaults to 0.
 */
package cn.drarodex.module_greenchannel.domain;

import java.util.List;

public class UploadAttachmentResult {

    private int state;
    private List<String> lstImgUrl;
    private List<?> lstOtherAttachId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<String> getLstImgUrl() {
        return lstImgUrl;
    }

    public void setLstImgUrl(List<String> lstImgUrl) {
        this.lstImgUrl = lstImgUrl;
    }

    public List<?> getLstOtherAttachId() {
        return lstOtherAttachId;
    }

    public void setLstOtherAttachId(List<?> lstOtherAttachId) {
        this.lstOtherAttachId = lstOtherAttachId;
    }
}
