/*
 * Holds a check number, patient and check-type names, the ids and names of a notifying and a
 * handling doctor, and three time values. It is a mutable bean with plain accessors and no logic.
 */
package cn.drarodex.module_medical.domain;

public class WJZPatient {
    private String checkNo;
    /**
     * Doctor ids are Integer rather than int, so they start null and can stay null, which lets an
     * absent doctor be told apart from id 0. Unboxing a null into an int would throw
     * NullPointerException.
     */
    private Integer notifyDoctorId;
    private String notifyDoctorName;
    private Integer handleDoctorId;
    private String handleDoctorName;
    private String patientName;
    private String checkTypeName;
    /**
     * handleTime, notifyTime and phoneNotifyTime are Strings kept exactly as set. Nothing here
     * parses them or orders them against each other.
     */
    private String handleTime;
    private String notifyTime;
    private String phoneNotifyTime;


    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    /**
     * Returns the boxed value, which may be null. Callers comparing ids should use equals, since
     * == on Integer compares references outside the small cached range.
     */
    public Integer getNotifyDoctorId() {
        return notifyDoctorId;
    }

    public void setNotifyDoctorId(Integer notifyDoctorId) {
        this.notifyDoctorId = notifyDoctorId;
    }

    public String getNotifyDoctorName() {
        return notifyDoctorName;
    }

    public void setNotifyDoctorName(String notifyDoctorName) {
        this.notifyDoctorName = notifyDoctorName;
    }

    public Integer getHandleDoctorId() {
        return handleDoctorId;
    }

    public void setHandleDoctorId(Integer handleDoctorId) {
        this.handleDoctorId = handleDoctorId;
    }

    public String getHandleDoctorName() {
        return handleDoctorName;
    }

    public void setHandleDoctorName(String handleDoctorName) {
        this.handleDoctorName = handleDoctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getPhoneNotifyTime() {
        return phoneNotifyTime;
    }

    public void setPhoneNotifyTime(String phoneNotifyTime) {
        this.phoneNotifyTime = phoneNotifyTime;
    }
}
