/*
 * Holds one passenger trip in a form Android can put into a Parcel: passenger contact strings, a
 * nested CarInfoBean, order and release ids, both endpoints as names, point ids, coordinate
 * strings and latitude/longitude doubles, plus seat, state and operator fields. Setters store
 * values as given, with no checks, and getters return them unchanged. writeToParcel flattens the
 * fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the framework uses to rebuild instances, so a trip can be
 * handed between components. CarInfoBean follows the same pattern and travels inside the outer
 * parcel as a nested Parcelable.
 */
package cn.drarodex.module_old.m_sharecar.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerTrip implements Parcelable {

    private String passengerName;
    private String phone;
    private String phoneShort;
    private CarInfoBean carInfo;
    /**
     * orderID and releaseId are plain ints, so a trip that was never given them holds 0, and that
     * 0 is parcelled like any other value.
     */
    private int orderID;
    private int releaseId;
    private String goTime;
    private String from;
    private int fromPointId;
    /**
     * fromCoordinate and the fromLatitude/fromLongitude doubles both describe the start point, but
     * nothing here keeps them in step. Setting one leaves the others as they were, and the same
     * holds for the destination fields.
     */
    private String fromCoordinate;
    private String to;
    private int toPointId;
    private String toCoordinate;
    private String remark;
    /**
     * This seat count is separate from CarInfoBean's Seat. Each one is set, read and parcelled on
     * its own.
     */
    private int seat;
    private String state;
    private int releaseType;
    private int opID;
    private String opName;
    private String opTime;
    /**
     * The four coordinate doubles default to 0.0, so an endpoint that was never set crosses a
     * Parcel as 0.0, 0.0 and cannot be told apart from a real point at those values.
     */
    private double fromLatitude;
    private double fromLongitude;
    private double toLatitude;
    private double toLongitude;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String PassengerName) {
        this.passengerName = PassengerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String Phone) {
        this.phone = Phone;
    }

    public String getPhoneShort() {
        return phoneShort;
    }

    public void setPhoneShort(String PhoneShort) {
        this.phoneShort = PhoneShort;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean CarInfo) {
        this.carInfo = CarInfo;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int OrderID) {
        this.orderID = OrderID;
    }

    public int getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(int ReleaseId) {
        this.releaseId = ReleaseId;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String GoTime) {
        this.goTime = GoTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String From) {
        this.from = From;
    }

    public int getFromPointId() {
        return fromPointId;
    }

    public void setFromPointId(int FromPointId) {
        this.fromPointId = FromPointId;
    }

    public String getFromCoordinate() {
        return fromCoordinate;
    }

    public void setFromCoordinate(String FromCoordinate) {
        this.fromCoordinate = FromCoordinate;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String To) {
        this.to = To;
    }

    public int getToPointId() {
        return toPointId;
    }

    public void setToPointId(int ToPointId) {
        this.toPointId = ToPointId;
    }

    public String getToCoordinate() {
        return toCoordinate;
    }

    public void setToCoordinate(String ToCoordinate) {
        this.toCoordinate = ToCoordinate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String Remark) {
        this.remark = Remark;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int Seat) {
        this.seat = Seat;
    }

    public String getState() {
        return state;
    }

    public void setState(String State) {
        this.state = State;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int ReleaseType) {
        this.releaseType = ReleaseType;
    }

    public int getOpID() {
        return opID;
    }

    public void setOpID(int OPID) {
        this.opID = OPID;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String OPName) {
        this.opName = OPName;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String OPTime) {
        this.opTime = OPTime;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(double FromLatitude) {
        this.fromLatitude = FromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(double FromLongitude) {
        this.fromLongitude = FromLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double ToLatitude) {
        this.toLatitude = ToLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double ToLongitude) {
        this.toLongitude = ToLongitude;
    }

    /**
     * Nested static class holding the car and driver record. It implements Parcelable itself, so
     * the outer writeToParcel can hand it to writeParcelable instead of writing its fields one by
     * one.
     */
    public static class CarInfoBean implements Parcelable {

        private int rykid;
        private String Car_plate;
        private String Brand;
        private String Model;
        private String Color;
        private int Seat;
        private String ImgUrl;
        private String Remark;
        private int OPID;
        private String OPName;
        private String OPTime;
        private String aliPay;
        private String driver;
        private String sex;
        private String sphone;
        private String lphone;
        private int yhid;

        public int getRykid() {
            return rykid;
        }

        public void setRykid(int Rykid) {
            this.rykid = Rykid;
        }

        public String getCar_plate() {
            return Car_plate;
        }

        public void setCar_plate(String Car_plate) {
            this.Car_plate = Car_plate;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getSeat() {
            return Seat;
        }

        public void setSeat(int Seat) {
            this.Seat = Seat;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getOPID() {
            return OPID;
        }

        public void setOPID(int OPID) {
            this.OPID = OPID;
        }

        public String getOPName() {
            return OPName;
        }

        public void setOPName(String OPName) {
            this.OPName = OPName;
        }

        public String getOPTime() {
            return OPTime;
        }

        public void setOPTime(String OPTime) {
            this.OPTime = OPTime;
        }

        public String getAliPay() {
            return aliPay;
        }

        public void setAliPay(String aliPay) {
            this.aliPay = aliPay;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSphone() {
            return sphone;
        }

        public void setSphone(String sphone) {
            this.sphone = sphone;
        }

        public String getLphone() {
            return lphone;
        }

        public void setLphone(String lphone) {
            this.lphone = lphone;
        }

        public int getYhid() {
            return yhid;
        }

        public void setYhid(int yhid) {
            this.yhid = yhid;
        }

        /**
         * Returning 0 declares that no fields carry file descriptors, which holds because every
         * field is an int or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel stores no field names, only values in sequence, so this write order is the
         * format. The Parcel constructor below must read the same types in the same order. If, for
         * example, the read of Car_plate were moved ahead of rykid, every later read would be
         * shifted and land on the wrong bytes. writeString accepts null, and readString then
         * returns null, so unset strings round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.rykid);
            dest.writeString(this.Car_plate);
            dest.writeString(this.Brand);
            dest.writeString(this.Model);
            dest.writeString(this.Color);
            dest.writeInt(this.Seat);
            dest.writeString(this.ImgUrl);
            dest.writeString(this.Remark);
            dest.writeInt(this.OPID);
            dest.writeString(this.OPName);
            dest.writeString(this.OPTime);
            dest.writeString(this.aliPay);
            dest.writeString(this.driver);
            dest.writeString(this.sex);
            dest.writeString(this.sphone);
            dest.writeString(this.lphone);
            dest.writeInt(this.yhid);
        }

        /**
         * Leaves every field at its Java default (0 or null), for filling through the setters.
         */
        public CarInfoBean() {
        }

        /**
         * Mirrors writeToParcel exactly: one int, four strings, one int, two strings, one int,
         * seven strings, then one int. Adding a field means adding the write and the read at the
         * same position in both methods.
         */
        protected CarInfoBean(Parcel in) {
            this.rykid = in.readInt();
            this.Car_plate = in.readString();
            this.Brand = in.readString();
            this.Model = in.readString();
            this.Color = in.readString();
            this.Seat = in.readInt();
            this.ImgUrl = in.readString();
            this.Remark = in.readString();
            this.OPID = in.readInt();
            this.OPName = in.readString();
            this.OPTime = in.readString();
            this.aliPay = in.readString();
            this.driver = in.readString();
            this.sex = in.readString();
            this.sphone = in.readString();
            this.lphone = in.readString();
            this.yhid = in.readInt();
        }

        /**
         * The framework finds this object by the exact name CREATOR. createFromParcel delegates to
         * the Parcel constructor, and newArray only allocates an array of nulls of the requested
         * size.
         */
        public static final Parcelable.Creator<CarInfoBean> CREATOR = new Parcelable.Creator<CarInfoBean>() {
            @Override
            public CarInfoBean createFromParcel(Parcel source) {
                return new CarInfoBean(source);
            }

            @Override
            public CarInfoBean[] newArray(int size) {
                return new CarInfoBean[size];
            }
        };
    }

    /**
     * Returns 0 because none of the outer fields, nor the nested CarInfoBean, hold file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order-is-format rule as in CarInfoBean. The constructor below must read each type in
     * this sequence, with carInfo fourth and the four doubles last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.passengerName);
        dest.writeString(this.phone);
        dest.writeString(this.phoneShort);
        // writeParcelable writes the class name and then calls CarInfoBean.writeToParcel, passing
        // the same flags down. A null carInfo is written as a null marker, and readParcelable
        // turns it back into null.
        dest.writeParcelable(this.carInfo, flags);
        dest.writeInt(this.orderID);
        dest.writeInt(this.releaseId);
        dest.writeString(this.goTime);
        dest.writeString(this.from);
        dest.writeInt(this.fromPointId);
        dest.writeString(this.fromCoordinate);
        dest.writeString(this.to);
        dest.writeInt(this.toPointId);
        dest.writeString(this.toCoordinate);
        dest.writeString(this.remark);
        dest.writeInt(this.seat);
        dest.writeString(this.state);
        dest.writeInt(this.releaseType);
        dest.writeInt(this.opID);
        dest.writeString(this.opName);
        dest.writeString(this.opTime);
        dest.writeDouble(this.fromLatitude);
        dest.writeDouble(this.fromLongitude);
        dest.writeDouble(this.toLatitude);
        dest.writeDouble(this.toLongitude);
    }

    /**
     * No-arg constructor for building a trip through the setters. All fields start at 0, 0.0 or
     * null.
     */
    public PassengerTrip() {
    }

    /**
     * Reads values back in the order writeToParcel wrote them. A mismatch in type or position
     * corrupts every field after it.
     */
    protected PassengerTrip(Parcel in) {
        this.passengerName = in.readString();
        this.phone = in.readString();
        this.phoneShort = in.readString();
        // readParcelable has to resolve the class name written by writeParcelable. Passing
        // CarInfoBean's own class loader lets it find the app class.
        this.carInfo = in.readParcelable(CarInfoBean.class.getClassLoader());
        this.orderID = in.readInt();
        this.releaseId = in.readInt();
        this.goTime = in.readString();
        this.from = in.readString();
        this.fromPointId = in.readInt();
        this.fromCoordinate = in.readString();
        this.to = in.readString();
        this.toPointId = in.readInt();
        this.toCoordinate = in.readString();
        this.remark = in.readString();
        this.seat = in.readInt();
        this.state = in.readString();
        this.releaseType = in.readInt();
        this.opID = in.readInt();
        this.opName = in.readString();
        this.opTime = in.readString();
        this.fromLatitude = in.readDouble();
        this.fromLongitude = in.readDouble();
        this.toLatitude = in.readDouble();
        this.toLongitude = in.readDouble();
    }

    /**
     * Framework entry point for rebuilding a PassengerTrip. createFromParcel hands the Parcel to
     * the protected constructor, and newArray returns an empty typed array.
     */
    public static final Parcelable.Creator<PassengerTrip> CREATOR = new Parcelable.Creator<PassengerTrip>() {
        @Override
        public PassengerTrip createFromParcel(Parcel source) {
            return new PassengerTrip(source);
        }

        @Override
        public PassengerTrip[] newArray(int size) {
            return new PassengerTrip[size];
        }
    };
}
