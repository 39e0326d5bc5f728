/*
 * Holds a bacteria culture result as mutable bean data: a RESULTFLAG string, a JYJG list of
 * JYJGBean rows, and three numbered sets. Each set is made of an XJn string, a YMJGn list of
 * YMJGBean rows and an INCREASEDHINTn string. Getters return the stored references as they are, so
 * list fields are null until set, and a list taken from a getter is the same object this instance
 * holds. The two nested static classes are plain row holders with no logic of their own.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 细菌培养详情
 */

public class BacteriaAssayDetail {

    private String RESULTFLAG;
    private String XJ1;
    private String XJ2;
    private String XJ3;
    /**
     * Its rows have the same four string fields as CommonAssayDetail, apart from TESTID.
     */
    private List<JYJGBean> JYJG;
    /**
     * YMJG1, YMJG2 and YMJG3 share the YMJGBean row type; only the numeric suffix links each list
     * to the XJ and INCREASEDHINT field of the same number.
     */
    private List<YMJGBean> YMJG1;
    private List<YMJGBean> YMJG2;
    private List<YMJGBean> YMJG3;
    private String INCREASEDHINT1;
    private String INCREASEDHINT2;
    private String INCREASEDHINT3;

    public String getINCREASEDHINT1() {
        return INCREASEDHINT1;
    }

    public void setINCREASEDHINT1(String INCREASEDHINT1) {
        this.INCREASEDHINT1 = INCREASEDHINT1;
    }

    public String getINCREASEDHINT2() {
        return INCREASEDHINT2;
    }

    public void setINCREASEDHINT2(String INCREASEDHINT2) {
        this.INCREASEDHINT2 = INCREASEDHINT2;
    }

    public String getINCREASEDHINT3() {
        return INCREASEDHINT3;
    }

    public void setINCREASEDHINT3(String INCREASEDHINT3) {
        this.INCREASEDHINT3 = INCREASEDHINT3;
    }

    public String getRESULTFLAG() {
        return RESULTFLAG;
    }

    public void setRESULTFLAG(String RESULTFLAG) {
        this.RESULTFLAG = RESULTFLAG;
    }

    public String getXJ1() {
        return XJ1;
    }

    public void setXJ1(String XJ1) {
        this.XJ1 = XJ1;
    }

    public String getXJ2() {
        return XJ2;
    }

    public void setXJ2(String XJ2) {
        this.XJ2 = XJ2;
    }

    public String getXJ3() {
        return XJ3;
    }

    public void setXJ3(String XJ3) {
        this.XJ3 = XJ3;
    }

    public List<JYJGBean> getJYJG() {
        return JYJG;
    }

    public void setJYJG(List<JYJGBean> JYJG) {
        this.JYJG = JYJG;
    }

    public List<YMJGBean> getYMJG1() {
        return YMJG1;
    }

    public void setYMJG1(List<YMJGBean> YMJG1) {
        this.YMJG1 = YMJG1;
    }

    public List<YMJGBean> getYMJG2() {
        return YMJG2;
    }

    public void setYMJG2(List<YMJGBean> YMJG2) {
        this.YMJG2 = YMJG2;
    }

    public List<YMJGBean> getYMJG3() {
        return YMJG3;
    }

    public void setYMJG3(List<YMJGBean> YMJG3) {
        this.YMJG3 = YMJG3;
    }

    /**
     * Row of four strings with accessors only; no field is required or converted.
     */
    public static class JYJGBean {

        private String MC;
        private String JG;
        private String TS;
        private String DW;

        public String getMC() {
            return MC;
        }

        public void setMC(String MC) {
            this.MC = MC;
        }

        public String getJG() {
            return JG;
        }

        public void setJG(String JG) {
            this.JG = JG;
        }

        public String getTS() {
            return TS;
        }

        public void setTS(String TS) {
            this.TS = TS;
        }

        public String getDW() {
            return DW;
        }

        public void setDW(String DW) {
            this.DW = DW;
        }
    }

    /**
     * Row holder whose fields are all strings except EDITSTATUS; accessors store and return values
     * unchanged.
     */
    public static class YMJGBean {

        private String YBH;
        private String MC;
        private String TS;
        private String JG;
        /**
         * The only numeric field of the row; it stays 0 when never set.
         */
        private int EDITSTATUS;
        private String MICXX;
        private String MICSX;
        /**
         * TESTID and TESTID1 are separate strings, and neither is derived from the other here.
         */
        private String TESTID;
        /**
         * 抗生素的顺序（1、2、3），可能不连续
         */
        private String TESTID1;
        /**
         * 细菌A0\B0
         */
        private String SEQNO;

        public String getYBH() {
            return YBH;
        }

        public void setYBH(String YBH) {
            this.YBH = YBH;
        }

        public String getMICXX() {
            return MICXX;
        }

        public void setMICXX(String MICXX) {
            this.MICXX = MICXX;
        }

        public String getMICSX() {
            return MICSX;
        }

        public void setMICSX(String MICSX) {
            this.MICSX = MICSX;
        }

        public String getSEQNO() {
            return SEQNO;
        }

        public void setSEQNO(String SEQNO) {
            this.SEQNO = SEQNO;
        }

        /**
         * Held as a String, so ordering rows by it compares text, and "10" sorts before "2".
         * Because the sequence can have gaps, it also cannot serve as a list position.
         */
        public String getTESTID1() {
            return TESTID1;
        }

        public void setTESTID1(String TESTID1) {
            this.TESTID1 = TESTID1;
        }

        public String getTESTID() {
            return TESTID;
        }

        public void setTESTID(String TESTID) {
            this.TESTID = TESTID;
        }

        public String getMC() {
            return MC;
        }

        public void setMC(String MC) {
            this.MC = MC;
        }

        public String getTS() {
            return TS;
        }

        public void setTS(String TS) {
            this.TS = TS;
        }

        public String getJG() {
            return JG;
        }

        public void setJG(String JG) {
            this.JG = JG;
        }

        public int getEDITSTATUS() {
            return EDITSTATUS;
        }

        public void setEDITSTATUS(int EDITSTATUS) {
            this.EDITSTATUS = EDITSTATUS;
        }
    }
}
