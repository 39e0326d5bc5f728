/*
 * Data holder for an accommodation standard: a title and remark over a list of NodeBean entries,
 * each pairing a Pro string with its list of CitysBean records. Only CitysBean implements
 * Parcelable, so a single city record can travel in a Bundle or Intent, while the outer object and
 * NodeBean cannot be parcelled. Its six strings are written and read back in one fixed order.
 */
package cn.drarodex.module_old.m_travelstandard.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccommodationStandards {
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

    public static class NodeBean {
        private String Pro;
        private List<CitysBean> Citys;

        public String getPro() {
            return Pro;
        }

        public void setPro(String Pro) {
            this.Pro = Pro;
        }

        public List<CitysBean> getCitys() {
            return Citys;
        }

        public void setCitys(List<CitysBean> Citys) {
            this.Citys = Citys;
        }

        /**
         * Holds six strings; CityRightAdapter reads only Content, and the province list reads Pro
         * from the enclosing NodeBean.
         */
        public static class CitysBean implements Parcelable{
            private String Content;
            private String ZGZC;
            private String Other;
            private String Time;
            private String WZGZC;
            private String WOther;

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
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

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getWZGZC() {
                return WZGZC;
            }

            public void setWZGZC(String WZGZC) {
                this.WZGZC = WZGZC;
            }

            public String getWOther() {
                return WOther;
            }

            public void setWOther(String WOther) {
                this.WOther = WOther;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The write order here is the contract with the Parcel constructor: Content, ZGZC,
                // Other, Time, WZGZC, WOther. Parcel keeps no field names, so if only one side
                // were reordered, for example by swapping ZGZC and Other, the value written as
                // ZGZC would be read into Other.
                parcel.writeString(this.Content);
                parcel.writeString(this.ZGZC);
                parcel.writeString(this.Other);
                parcel.writeString(this.Time);
                parcel.writeString(this.WZGZC);
                parcel.writeString(this.WOther);
            }

            /**
             * No-argument constructor for building instances in code; all fields start null.
             */
            public CitysBean() {
            }

            /**
             * Reads the strings back in exactly the order writeToParcel wrote them; null strings
             * survive the round trip because Parcel.writeString accepts null.
             */
            protected CitysBean(Parcel in) {
                this.Content = in.readString();
                this.ZGZC = in.readString();
                this.Other = in.readString();
                this.Time = in.readString();
                this.WZGZC = in.readString();
                this.WOther = in.readString();
            }

            /**
             * Android looks up this static CREATOR field by name to rebuild a CitysBean from a
             * Parcel; newArray supplies typed arrays when a list of them is unparcelled.
             */
            public static final Parcelable.Creator<CitysBean> CREATOR = new Parcelable.Creator<CitysBean>() {
                @Override
                public CitysBean createFromParcel(Parcel source) {
                    return new CitysBean(source);
                }

                @Override
                public CitysBean[] newArray(int size) {
                    return new CitysBean[size];
                }
            };
        }
    }
}
