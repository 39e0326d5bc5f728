/*
 * Data holder for a travel standard table: a title and remark plus a list of NodeBean rows, each
 * carrying Content, FGZC, ZGZC and Other strings. TravelStandardAdapter reads each row through
 * these getters; unlike the accommodation model, nothing here is Parcelable.
 */
package cn.drarodex.module_old.m_travelstandard.domain;

import java.util.List;

public class TravelStandard {
    private String Title;
    private String Remark;
    private List<NodeBean> Node;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public List<NodeBean> getNode() {
        return Node;
    }

    public void setNode(List<NodeBean> Node) {
        this.Node = Node;
    }

    /**
     * One row of the table; every field is a plain string with no default, so unset values stay
     * null.
     */
    public static class NodeBean {
        private String Content;
        private String FGZC;
        private String Other;
        private String ZGZC;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getFGZC() {
            return FGZC;
        }

        public void setFGZC(String FGZC) {
            this.FGZC = FGZC;
        }

        public String getZGZC() {
            return ZGZC;
        }

        public void setZGZC(String ZGZC) {
            this.ZGZC = ZGZC;
        }

        public String getOther() {
            return Other;
        }

        public void setOther(String Other) {
            this.Other = Other;
        }
    }
}
