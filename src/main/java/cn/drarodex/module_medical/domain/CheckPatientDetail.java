/*
 * Holds one examination record for display: patient, request, scheduling, ward and cost fields,
 * plus lists of CostDetail and CheckRemark rows. Most accessors return fields as stored, but
 * several getters reshape their value for display. getApplyTime and getYysj cut substrings out of
 * time strings, getUrgent maps a code to label text, getCost appends a currency unit and
 * getWardAndBedNO joins ward and bed. The raw urgent code stays reachable through getUrgentNative,
 * and formatCost reads the raw cost field and the CostDetail list to build one text line per item.
 */
package cn.drarodex.module_medical.domain;

import cn.drarodex.core.utils.StringUtils;

import java.util.List;

/**
 * 获取历史记录对应的数据
 */

public class CheckPatientDetail {
    private String checkNo;

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    private String checkName;
    private String patient;
    private String imgUrl;
    private String gender;
    private String age;
    private String birth;
    private String treatmentType;
    private String inspectionSite;
    private String applicationDep;
    private String applicationDoc;
    private String applicationDocRykId;
    /**
     * Stored whole; getApplyTime returns only its leading ten characters.
     */
    private String applyTime;
    private String medicalHistory;
    private String healthCheckup;
    private String laboratoryTests;
    private String diagnosis;
    private String remark;
    /**
     * Holds a code; getUrgent turns it into label text and getUrgentNative returns it unchanged.
     */
    private String urgent;
    private String imageid;
    /**
     * Raw amount text; getCost adds the unit, while formatCost compares this raw value with "0".
     */
    private String cost;
    private String filminfo;
    private int tumbleFlag;
    private String isolate;
    private int kidneyFlag;
    private int touchIsolateFlag;
    private double height;
    private double weight;
    private int flag;
    private String state;
    /**
     * Stored whole; getYysj returns only the characters at indices 5 through 15.
     */
    private String yysj;
    private String room;
    private String wardId;
    private String bedNO;
    private String phone;
    private String address;
    private String uploadImgTime;
    private String hospitalizationNO;
    private List<CostDetail> lstCostDetail;
    private List<CheckRemark> lstCheckRemark;

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public String getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(String treatmentType) {
        this.treatmentType = treatmentType;
    }

    public String getInspectionSite() {
        return inspectionSite;
    }

    public void setInspectionSite(String inspectionSite) {
        this.inspectionSite = inspectionSite;
    }

    public String getApplicationDep() {
        return applicationDep;
    }

    public void setApplicationDep(String applicationDep) {
        this.applicationDep = applicationDep;
    }

    public String getApplicationDoc() {
        return applicationDoc;
    }

    public void setApplicationDoc(String applicationDoc) {
        this.applicationDoc = applicationDoc;
    }

    public String getApplicationDocRykId() {
        return applicationDocRykId;
    }

    public void setApplicationDocRykId(String applicationDocRykId) {
        this.applicationDocRykId = applicationDocRykId;
    }

    /**
     * For a value in yyyy-MM-dd HH:mm:ss form, the first ten characters are yyyy-MM-dd. A
     * non-empty value must have at least ten characters, since substring throws otherwise, and an
     * empty or null one yields "".
     */
    public String getApplyTime() {
        if (StringUtils.isNotEmpty(applyTime)) {
            return applyTime.substring(0, 10);
        }
        return "";
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public String getHealthCheckup() {
        return healthCheckup;
    }

    public void setHealthCheckup(String healthCheckup) {
        this.healthCheckup = healthCheckup;
    }

    public String getLaboratoryTests() {
        return laboratoryTests;
    }

    public void setLaboratoryTests(String laboratoryTests) {
        this.laboratoryTests = laboratoryTests;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only "0" and "1" give text; null, "-1" and any other value give "". The "1" case wraps the
     * word in an HTML font tag with a red color, so the result is meant for a view that renders
     * that markup.
     */
    public String getUrgent() {
        if (urgent == null) return "";
        if (urgent.equals("-1")) return "";
        if (urgent.equals("0")) return "紧急程度：普通";
        if (urgent.equals("1")) return "紧急程度：<font color='#FF0000'>" + "紧急" + "</font>";
        return "";
    }

    /**
     * Returns the stored code as set, without the mapping getUrgent applies.
     */
    public String getUrgentNative() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getCost() {
        // Example: "12.5" becomes "12.5元", and a value StringUtils.isNotEmpty rejects becomes "".
        if (StringUtils.isNotEmpty(cost)) {
            return cost + "元";
        }
        return "";
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getFilminfo() {
        return filminfo;
    }

    public void setFilminfo(String filminfo) {
        this.filminfo = filminfo;
    }

    public int getTumbleFlag() {
        return tumbleFlag;
    }

    public void setTumbleFlag(int tumbleFlag) {
        this.tumbleFlag = tumbleFlag;
    }

    public String getIsolate() {
        return isolate;
    }

    public void setIsolate(String isolate) {
        this.isolate = isolate;
    }

    public int getKidneyFlag() {
        return kidneyFlag;
    }

    public void setKidneyFlag(int kidneyFlag) {
        this.kidneyFlag = kidneyFlag;
    }

    public int getTouchIsolateFlag() {
        return touchIsolateFlag;
    }

    public void setTouchIsolateFlag(int touchIsolateFlag) {
        this.touchIsolateFlag = touchIsolateFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * For a value in yyyy-MM-dd HH:mm:ss form, indices 5 to 15 give MM-dd HH:mm, dropping the year
     * and the seconds. A non-empty value needs at least 16 characters, or substring throws.
     */
    public String getYysj() {
        if (StringUtils.isNotEmpty(yysj)) {
            return yysj.substring(5, 16);
        }
        return "";
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getWardId() {
        return wardId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }

    public String getBedNO() {
        return bedNO;
    }

    public void setBedNO(String bedNO) {
        this.bedNO = bedNO;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUploadImgTime() {
        return uploadImgTime;
    }

    public void setUploadImgTime(String uploadImgTime) {
        this.uploadImgTime = uploadImgTime;
    }

    public List<CostDetail> getLstCostDetail() {
        return lstCostDetail;
    }

    public void setLstCostDetail(List<CostDetail> lstCostDetail) {
        this.lstCostDetail = lstCostDetail;
    }

    public List<CheckRemark> getLstCheckRemark() {
        return lstCheckRemark;
    }

    public void setLstCheckRemark(List<CheckRemark> lstCheckRemark) {
        this.lstCheckRemark = lstCheckRemark;
    }

    /**
     * One charge line; formatCost treats cost as the total for all number units and reads these
     * fields directly.
     */
    public static class CostDetail {

        private String item;
        /**
         * formatCost divides cost by this; at 0 the double division gives Infinity or NaN rather
         * than an exception.
         */
        private int number;
        private String cost;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

    }

    /**
     * Carries its own checkNo; nothing here checks it against the checkNo of the enclosing record.
     */
    public static class CheckRemark {
        private String content;
        private String createtime;
        private String checkNo;

        public String getCheckNo() {
            return checkNo;
        }

        public void setCheckNo(String checkNo) {
            this.checkNo = checkNo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Example: wardId "3" and bedNO "12" give "  3病区  12床", with two leading spaces. When
     * StringUtils.isNotEmpty rejects the pair, the result is "".
     */
    public String getWardAndBedNO() {
        if (StringUtils.isNotEmpty(wardId, bedNO)) {
            return "  " + wardId + "病区  " + bedNO + "床";
        }
        return "";
    }

    public String getHospitalizationNO() {
        return hospitalizationNO;
    }

    public void setHospitalizationNO(String hospitalizationNO) {
        this.hospitalizationNO = hospitalizationNO;
    }

    /**
     * Only a cost of exactly "0" returns "" at once; a null or empty cost still goes on to the
     * item list.
     */
    public String formatCost() {
        if ("0".equals(cost)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // The local variable shadows the field; if the list is null, the loop throws and the
            // catch returns the failure text.
            List<CostDetail> lstCostDetail=getLstCostDetail();
            for (CostDetail costDetail : lstCostDetail) {
                // A single unit is shown with its cost text as stored, while more units show cost
                // divided by number. Example: item "X", cost "30" and number 3 give "X 10.0 * 3",
                // with the quotient printed as a double.
                if (1 == costDetail.number) {
                    sb.append(costDetail.item);
                    sb.append(" ");
                    sb.append(costDetail.cost);
                    sb.append(" * ");
                    sb.append(costDetail.number);
                    sb.append("\n");
                } else {
                    sb.append(costDetail.item);
                    sb.append(" ");
                    sb.append(Double.parseDouble(costDetail.cost) / (costDetail.number));
                    sb.append(" * ");
                    sb.append(costDetail.number);
                    sb.append("\n");
                }
            }
        } catch (Exception e) {
            return "费用详情获取失败！";
        }
        // Each line ends with "\n", so a non-empty result ends with a newline.
        return sb.toString();
    }
}
