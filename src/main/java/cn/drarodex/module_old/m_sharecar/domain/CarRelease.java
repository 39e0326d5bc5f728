/*
 * Models one trip release: its departure time, its start and end as text, point ids,
 * latitude/longitude doubles and coordinate strings, seat counts, state, driver and car details,
 * and a nested list of passenger bookings. Both the release and each PassengerListBean implement
 * Android's Parcelable, so they can be written into a Parcel and rebuilt from it. In each class,
 * writeToParcel and the Parcel constructor form a pair that must write and read the same fields,
 * with the same types, in the same order, because a Parcel carries no field names. The outer write
 * ends with the passenger list, which hands each element to the bean's own pair.
 */
package cn.drarodex.module_old.m_sharecar.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarRelease implements Parcelable {

    private int releaseId;
    private String goTime;
    private String from;
    private int fromPointId;
    private String to;
    private int toPointId;
    private String remark;
    /**
     * seat and orderSeat are independent ints; nothing in this class ties orderSeat to seat or
     * stops it from exceeding it.
     */
    private int seat;
    private int orderSeat;
    /**
     * A free string rather than a fixed set of values; no check is made on what is stored.
     */
    private String state;
    /**
     * An int code whose meaning is not defined in this class; it is copied through the parcel as
     * is.
     */
    private int releaseType;
    private int opID;
    private String opName;
    private String opTime;
    /**
     * The four doubles default to 0.0 when never set, and 0.0 is written and read back like any
     * other value, so after a round trip an unset point reads the same as one at latitude 0.0,
     * longitude 0.0.
     */
    private double fromLatitude;
    private double fromLongitude;
    private double toLatitude;
    private double toLongitude;
    private String driverName;
    private String passengerName;
    private String sex;
    private String carPlate;
    private String brand;
    private String model;
    private String color;
    private String phone;
    private String phoneShort;
    /**
     * The coordinate strings are stored alongside the numeric latitude and longitude; no code here
     * derives one from the other or keeps them in step.
     */
    private String fromCoordinate;
    private String toCoordinate;
    /**
     * Null on an object built with the no-arg constructor until it is set; after unparceling it is
     * always a fresh ArrayList.
     */
    private List<PassengerListBean> passengerList;

    public int getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getFromPointId() {
        return fromPointId;
    }

    public void setFromPointId(int fromPointId) {
        this.fromPointId = fromPointId;
    }

    public String getFromCoordinate() {
        return fromCoordinate;
    }

    public void setFromCoordinate(String fromCoordinate) {
        this.fromCoordinate = fromCoordinate;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getToPointId() {
        return toPointId;
    }

    public void setToPointId(int toPointId) {
        this.toPointId = toPointId;
    }

    public String getToCoordinate() {
        return toCoordinate;
    }

    public void setToCoordinate(String toCoordinate) {
        this.toCoordinate = toCoordinate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public int getOrderSeat() {
        return orderSeat;
    }

    public void setOrderSeat(int orderSeat) {
        this.orderSeat = orderSeat;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public int getOpID() {
        return opID;
    }

    public void setOpID(int opID) {
        this.opID = opID;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneShort() {
        return phoneShort;
    }

    public void setPhoneShort(String phoneShort) {
        this.phoneShort = phoneShort;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing passengers through it
     * changes this release.
     */
    public List<PassengerListBean> getPassengerList() {
        return passengerList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setPassengerList(List<PassengerListBean> passengerList) {
        this.passengerList = passengerList;
    }



    /**
     * Returns 0 because nothing written by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one. This
     * order differs from the declaration order: fromCoordinate is written straight after
     * fromPointId, and toCoordinate straight after toPointId. A new field must therefore go in at
     * the same position in both methods; adding it here but not there would shift every later read
     * onto the wrong bytes. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeInt(this.orderSeat);
        dest.writeString(this.state);
        dest.writeInt(this.releaseType);
        dest.writeInt(this.opID);
        dest.writeString(this.opName);
        dest.writeString(this.opTime);
        dest.writeDouble(this.fromLatitude);
        dest.writeDouble(this.fromLongitude);
        dest.writeDouble(this.toLatitude);
        dest.writeDouble(this.toLongitude);
        dest.writeString(this.driverName);
        dest.writeString(this.passengerName);
        dest.writeString(this.sex);
        dest.writeString(this.carPlate);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.color);
        dest.writeString(this.phone);
        dest.writeString(this.phoneShort);
        // writeList writes the list length and then each element through writeValue, which for a
        // Parcelable bean records its class name and calls its writeToParcel; a null list is also
        // written without error.
        dest.writeList(this.passengerList);
    }

    /**
     * Leaves every field at its Java default: null for the strings and the list, 0 for the ints
     * and 0.0 for the doubles.
     */
    public CarRelease() {
    }

    /**
     * Used by CREATOR to rebuild a release; it must read exactly the sequence writeToParcel wrote,
     * starting from the Parcel's current position.
     */
    protected CarRelease(Parcel in) {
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
        this.orderSeat = in.readInt();
        this.state = in.readString();
        this.releaseType = in.readInt();
        this.opID = in.readInt();
        this.opName = in.readString();
        this.opTime = in.readString();
        this.fromLatitude = in.readDouble();
        this.fromLongitude = in.readDouble();
        this.toLatitude = in.readDouble();
        this.toLongitude = in.readDouble();
        this.driverName = in.readString();
        this.passengerName = in.readString();
        this.sex = in.readString();
        this.carPlate = in.readString();
        this.brand = in.readString();
        this.model = in.readString();
        this.color = in.readString();
        this.phone = in.readString();
        this.phoneShort = in.readString();
        // A new list is created first because readList adds elements into the list it is given
        // rather than returning one; this is why passengerList is never null after unparceling,
        // even when the sender's list was null.
        this.passengerList = new ArrayList<PassengerListBean>();
        // PassengerListBean's class loader is passed so that the class name recorded by writeValue
        // can be resolved to that class and its CREATOR.
        in.readList(this.passengerList, PassengerListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final CREATOR field to turn Parcel data back into
     * CarRelease objects; newArray supplies typed arrays of the requested size with every slot
     * null.
     */
    public static final Creator<CarRelease> CREATOR = new Creator<CarRelease>() {
        @Override
        public CarRelease createFromParcel(Parcel source) {
            return new CarRelease(source);
        }

        @Override
        public CarRelease[] newArray(int size) {
            return new CarRelease[size];
        }
    };

    /**
     * One passenger's booking as carried inside a release, with its own times, route and
     * coordinates; it parcels itself independently, so the outer list can hold it by value.
     */
    public static class PassengerListBean implements Parcelable {

        private int orderid;
        /**
         * Held as any string; nothing in this class checks it against the values listed alongside.
         */
        private String orderState;//乘客预约：待定，确认，完成，取消 司机发布：确认，取消
        private String name;
        private String sex;
        /**
         * Seat count for this booking alone; no code here sums these or compares them with the
         * release's seat fields.
         */
        private int seat;
        private String phone;
        private String phoneShort;
        private String remark;
        private String opTime;
        private String goTime;
        private String from;
        private String to;
        private double fromLatitude;
        private double fromLongitude;
        private double toLatitude;
        private double toLongitude;

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoneShort() {
            return phoneShort;
        }

        public void setPhoneShort(String phoneShort) {
            this.phoneShort = phoneShort;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getGoTime() {
            return goTime;
        }

        public void setGoTime(String goTime) {
            this.goTime = goTime;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public double getFromLatitude() {
            return fromLatitude;
        }

        public void setFromLatitude(double fromLatitude) {
            this.fromLatitude = fromLatitude;
        }

        public double getFromLongitude() {
            return fromLongitude;
        }

        public void setFromLongitude(double fromLongitude) {
            this.fromLongitude = fromLongitude;
        }

        public double getToLatitude() {
            return toLatitude;
        }

        public void setToLatitude(double toLatitude) {
            this.toLatitude = toLatitude;
        }

        public double getToLongitude() {
            return toLongitude;
        }

        public void setToLongitude(double toLongitude) {
            this.toLongitude = toLongitude;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the sixteen fields in the order the Parcel constructor reads them, ending with
         * the four doubles; a change to one method must be made at the same place in the other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.orderid);
            dest.writeString(this.orderState);
            dest.writeString(this.name);
            dest.writeString(this.sex);
            dest.writeInt(this.seat);
            dest.writeString(this.phone);
            dest.writeString(this.phoneShort);
            dest.writeString(this.remark);
            dest.writeString(this.opTime);
            dest.writeString(this.goTime);
            dest.writeString(this.from);
            dest.writeString(this.to);
            dest.writeDouble(this.fromLatitude);
            dest.writeDouble(this.fromLongitude);
            dest.writeDouble(this.toLatitude);
            dest.writeDouble(this.toLongitude);
        }

        /**
         * Fields stay at their defaults until the setters run.
         */
        public PassengerListBean() {
        }

        /**
         * Called through CREATOR, including when CarRelease's readList rebuilds each passenger; it
         * reads the same sequence writeToParcel wrote.
         */
        protected PassengerListBean(Parcel in) {
            this.orderid = in.readInt();
            this.orderState = in.readString();
            this.name = in.readString();
            this.sex = in.readString();
            this.seat = in.readInt();
            this.phone = in.readString();
            this.phoneShort = in.readString();
            this.remark = in.readString();
            this.opTime = in.readString();
            this.goTime = in.readString();
            this.from = in.readString();
            this.to = in.readString();
            this.fromLatitude = in.readDouble();
            this.fromLongitude = in.readDouble();
            this.toLatitude = in.readDouble();
            this.toLongitude = in.readDouble();
        }

        /**
         * Required by Android for unparceling; readList in CarRelease reaches this field through
         * the class loader passed there.
         */
        public static final Creator<PassengerListBean> CREATOR = new Creator<PassengerListBean>() {
            @Override
            public PassengerListBean createFromParcel(Parcel source) {
                return new PassengerListBean(source);
            }

            @Override
            public PassengerListBean[] newArray(int size) {
                return new PassengerListBean[size];
            }
        };
    }
}
