/*
 * Holds one special-exam or treatment order from a visit record: its name, its time as text, and a
 * list of detail lines, each a name with a count. Nothing here validates or totals the details.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 就诊记录中的特检/治疗医嘱
 */
public class DoctorAdviceAuxiliary {
    private String examName;
    private String examTime;
    /**
     * Null until setDetail runs; the list is kept by reference, so later changes to it show
     * through getDetail.
     */
    private List<DetailBean> detail;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * 医嘱明细：项目名与数量
     */
    public static class DetailBean {
        private String name;
        /**
         * An int that reads 0 when never set; no range is enforced.
         */
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
