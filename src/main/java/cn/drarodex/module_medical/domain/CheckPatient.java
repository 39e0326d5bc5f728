/*
 * Holds one exam room's id and name with the list of patients waiting in it, each a nested
 * PatientBean of plain fields. Neither class validates or converts anything: every getter returns
 * exactly what its setter stored.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 检查室的候检患者：检查室与其患者列表
 */
public class CheckPatient {
    private int roomId;
    private String room;
    /**
     * Null until setPatient runs; the list is kept by reference, so changes the caller makes to it
     * afterwards are seen through getPatient.
     */
    private List<PatientBean> patient;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public List<PatientBean> getPatient() {
        return patient;
    }

    public void setPatient(List<PatientBean> patient) {
        this.patient = patient;
    }

    /**
     * 一位候检患者；state 为检查状态码（见 Status），wjzInfo 为界面上附加的危急值信息
     */
    public static class PatientBean {
        private String checkNo;
        /**
         * order and first are plain ints with no range enforced here; when never set they read as
         * 0.
         */
        private int order;
        private String patient;
        private String gender;
        /**
         * Age, birth and the booking and upload times are kept as text; nothing in this class
         * parses or checks their format.
         */
        private String age;
        private String birth;
        private String imgUrl;
        private String inspectionSite;
        private String bookingTime;
        private String uploadImgTime;
        /**
         * state and urgent are strings too, so any check of a status code against them is a text
         * comparison.
         */
        private String state;
        private String urgent;
        private int first;
        private String isolate;
        /**
         * Both flag fields are ints that read 0 until set; this class gives no meaning to any
         * value.
         */
        private int touchIsolateFlag;
        private int tumbleFlag;
        /**
         * Null until setWjzInfo is called; no other field of this class sets or reads it.
         */
        private WJZPatient wjzInfo;

        public String getCheckNo() {
            return checkNo;
        }

        public void setCheckNo(String checkNo) {
            this.checkNo = checkNo;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getPatient() {
            return patient;
        }

        public void setPatient(String patient) {
            this.patient = patient;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getInspectionSite() {
            return inspectionSite;
        }

        public void setInspectionSite(String inspectionSite) {
            this.inspectionSite = inspectionSite;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public void setBookingTime(String bookingTime) {
            this.bookingTime = bookingTime;
        }

        public String getUploadImgTime() {
            return uploadImgTime;
        }

        public void setUploadImgTime(String uploadImgTime) {
            this.uploadImgTime = uploadImgTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUrgent() {
            return urgent;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        public int getFirst() {
            return first;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public String getIsolate() {
            return isolate;
        }

        public void setIsolate(String isolate) {
            this.isolate = isolate;
        }

        public int getTouchIsolateFlag() {
            return touchIsolateFlag;
        }

        public void setTouchIsolateFlag(int touchIsolateFlag) {
            this.touchIsolateFlag = touchIsolateFlag;
        }

        public int getTumbleFlag() {
            return tumbleFlag;
        }

        public void setTumbleFlag(int tumbleFlag) {
            this.tumbleFlag = tumbleFlag;
        }

        public WJZPatient getWjzInfo() {
            return wjzInfo;
        }

        public void setWjzInfo(WJZPatient wjzInfo) {
            this.wjzInfo = wjzInfo;
        }
    }
}
