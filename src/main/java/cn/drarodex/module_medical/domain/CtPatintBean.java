/*
 * Pairs a CheckPatient.PatientBean with an integer room id and a room name. Its only constructor
 * takes all three, and the fields are package-private, so code in this package can also reach them
 * without the accessors. The bean is held by reference, not copied.
 */
package cn.drarodex.module_medical.domain;

public class CtPatintBean {

    CheckPatient.PatientBean patientBean;
    int roomid;
    String roomName;

    public CtPatintBean(CheckPatient.PatientBean patientBean, int roomid, String roomName) {
        this.patientBean = patientBean;
        this.roomid = roomid;
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public CheckPatient.PatientBean getPatientBean() {
        return patientBean;
    }

    public void setPatientBean(CheckPatient.PatientBean patientBean) {
        this.patientBean = patientBean;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }
}
