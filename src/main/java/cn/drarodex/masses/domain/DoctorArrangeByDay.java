/*
 * Pairs an SYH string with one DoctorPB entry that holds the schedule details. DoctorPB is a
 * non-static inner class, so every DoctorPB instance is bound to an enclosing DoctorArrangeByDay.
 * Code outside this class must create one as outer.new DoctorPB().
 */
package cn.drarodex.masses.domain;

public class DoctorArrangeByDay {

    private String SYH;
    /**
     * Null until setM_YSPB is called; the getter returns the same instance, not a copy.
     */
    private DoctorPB M_YSPB;

    public String getSYH() {
        return SYH;
    }

    public void setSYH(String SYH) {
        this.SYH = SYH;
    }

    public DoctorPB getM_YSPB() {
        return M_YSPB;
    }

    public void setM_YSPB(DoctorPB m_YSPB) {
        M_YSPB = m_YSPB;
    }


    /**
     * An inner class rather than a static nested one, so each instance keeps a hidden reference to
     * the DoctorArrangeByDay that created it.
     */
    public class DoctorPB {
        private String YSXM;
        private String SBSJ;
        private String PBID;
        private String YQDM;
        private String ZBYY;
        private String ZLLX;
        /**
         * A long, so it holds whole numbers only and defaults to 0; a fractional amount cannot be
         * stored here without being scaled first.
         */
        private long XMJE;
        private String ZKID;
        private String YSYHID;

        public String getZKID() {
            return ZKID;
        }

        public void setZKID(String ZKID) {
            this.ZKID = ZKID;
        }

        public String getYSYHID() {
            return YSYHID;
        }

        public void setYSYHID(String YSYHID) {
            this.YSYHID = YSYHID;
        }

        public String getPBID() {
            return PBID;
        }

        public void setPBID(String PBID) {
            this.PBID = PBID;
        }

        public String getYSXM() {
            return YSXM;
        }

        public void setYSXM(String YSXM) {
            this.YSXM = YSXM;
        }

        public String getSBSJ() {
            return SBSJ;
        }

        public void setSBSJ(String SBSJ) {
            this.SBSJ = SBSJ;
        }

        public String getYQDM() {
            return YQDM;
        }

        public void setYQDM(String YQDM) {
            this.YQDM = YQDM;
        }

        public String getZBYY() {
            return ZBYY;
        }

        public void setZBYY(String ZBYY) {
            this.ZBYY = ZBYY;
        }

        public String getZLLX() {
            return ZLLX;
        }

        public void setZLLX(String ZLLX) {
            this.ZLLX = ZLLX;
        }

        public long getXMJE() {
            return XMJE;
        }

        public void setXMJE(long XMJE) {
            this.XMJE = XMJE;
        }
    }

}
