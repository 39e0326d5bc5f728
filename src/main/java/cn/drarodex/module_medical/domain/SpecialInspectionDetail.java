/*
 * Holds one special inspection record as a flat set of fields with plain getters and setters and
 * no logic. Many fields are typed Object, so they keep whatever value was assigned, and callers
 * must check the runtime type before casting. The two primitives, JE and TXZL, read 0 when never
 * set, while every other field reads null. Nothing here parses dates, codes or amounts, so they
 * come back exactly as stored.
 */
package cn.drarodex.module_medical.domain;

public class SpecialInspectionDetail {
    private String BH;//病人编号
    private String XM;//姓名
    private String XB;//性别
    private String CSRQ;//出生日期
    private String MZH;//门诊号
    private String ZYH;//住院号
    private String BQ;//病区
    private String CWH;//床位号
    private String LXDZ;//联系地址
    /**
     * Typed Object, while other dates such as BGSJ and SHSJ are Strings, so date handling differs
     * from field to field.
     */
    private Object SQRQ;//申请日期
    private String YSDM;//医生代码
    private String SQKS;//申请科室
    private String JCBW;//检查部位
    //检查方法,设置检查方法
    //检查类型
    private Object JCFF, JCLX;
    /**
     * JGZD1 is a String while JGZD2 and JGZD3 are Object, so the three results cannot be handled
     * in one typed loop without casting or toString.
     */
    private String JGZD1;//第一次结果诊断
    private String JCLX1;//第一次检查类型
    private Object JGZD2;//第二次结果诊断
    private Object JGZD3;//第三次结果诊断
    private String LCZD;//临床诊断
    /**
     * Kept as one raw String, and this class does not split or interpret the coded value described
     * above.
     */
    private String JGSJ;//结果时间：未查看：0-S0;已查看:0-S0;0-S1存在审核图片：1-S1
    private String CZZ;//操作者
    private String BGSJ;//报告时间
    private String XGSJ;//修改时间
    /**
     * A double, so sums of amounts can gain binary rounding error. It reads 0.0 when never set.
     */
    private double JE;//金额
    private String ACCENUM;//影像号
    /**
     * SHYSDM, SHYSID and ZHSHYSID are three separate Object fields, so setting one leaves the
     * other two untouched.
     */
    private Object SHYSDM;//审核医生代码
    private String SHSJ;//审核时间
    private Object SHYJ;//审核意见
    private Object SHYSID;//审核医生id
    private Object ZHSHYSID;//最后审核医生id
    private Object SQDID;//申请单id
    /**
     * Object-typed, so the codes listed above may be held as any type, and equals against a String
     * literal fails if a number was stored.
     */
    private Object BGLB;//报告类别:1:未阅读；2:已阅读；3:异常提示;4:已读异常;
    private Object CH;//摄片序号
    private Object CJG;//结果
    private Object SMCS;//扫描次数
    private Object JCYSZS;//检查医生指示
    private Object ZYCZ;//注意操作
    /**
     * An object whose setter never ran reads 0 here, the int default, which is also the first kind
     * listed above, so 0 cannot show whether the field was set.
     */
    private int TXZL;//体现种类 0文字报告 4:印象
    private Object SJYY;//送检医院
    private Object SJKS;//送检科室
    private Object SJBB;//送检病区
    private Object BLTJSJ;//不良统计时间
    private Object SJYS;//送检医师
    private Object JSRQ;//接收日期
    /**
     * Typed Object, so a flag stored as the number 0 and one stored as the String "0" are not
     * equal under equals.
     */
    private Object BZ;//标志:0:已审核1:未审核
    private Object BBQK;
    private Object JYXM;
    private Object JCSJ;//检查时间
    private Object SSGC;//上传过程
    private Object MZFS;//麻醉方式
    private Object SSFS;//手术方式
    private Object MYH;//磨药号
    private Object DJH;//读卡号
    private Object SJYSXM;//医师姓名
    private String JCH;//检测号

    public String getBH() {
        return BH;
    }

    public void setBH(String BH) {
        this.BH = BH;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getXB() {
        return XB;
    }

    public void setXB(String XB) {
        this.XB = XB;
    }

    public String getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(String CSRQ) {
        this.CSRQ = CSRQ;
    }

    public String getMZH() {
        return MZH;
    }

    public void setMZH(String MZH) {
        this.MZH = MZH;
    }

    public String getZYH() {
        return ZYH;
    }

    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    public String getBQ() {
        return BQ;
    }

    public void setBQ(String BQ) {
        this.BQ = BQ;
    }

    public String getCWH() {
        return CWH;
    }

    public void setCWH(String CWH) {
        this.CWH = CWH;
    }

    public String getLXDZ() {
        return LXDZ;
    }

    public void setLXDZ(String LXDZ) {
        this.LXDZ = LXDZ;
    }

    /**
     * Returns the stored Object as is, and the date is neither parsed nor formatted here.
     */
    public Object getSQRQ() {
        return SQRQ;
    }

    public void setSQRQ(Object SQRQ) {
        // Stores any Object with no type check, so a later cast in a caller may throw
        // ClassCastException.
        this.SQRQ = SQRQ;
    }

    public String getYSDM() {
        return YSDM;
    }

    public void setYSDM(String YSDM) {
        this.YSDM = YSDM;
    }

    public String getSQKS() {
        return SQKS;
    }

    public void setSQKS(String SQKS) {
        this.SQKS = SQKS;
    }

    public String getJCBW() {
        return JCBW;
    }

    public void setJCBW(String JCBW) {
        this.JCBW = JCBW;
    }

    /**
     * Returns Object, so a caller that needs text must check for null before calling toString.
     */
    public Object getJCFF() {
        return JCFF;
    }

    public void setJCFF(Object JCFF) {
        this.JCFF = JCFF;
    }

    public Object getJCLX() {
        return JCLX;
    }

    public void setJCLX(Object JCLX) {
        this.JCLX = JCLX;
    }


    /**
     * The getter and setter pairs for JGZD1 and JCLX1 are interleaved below, and their order has
     * no effect on behaviour.
     */
    public String getJGZD1() {
        return JGZD1;
    }

    public String getJCLX1() {
        return JCLX1;
    }

    public void setJCLX1(String JCLX1) {
        this.JCLX1 = JCLX1;
    }

    public void setJGZD1(String JGZD1) {
        this.JGZD1 = JGZD1;
    }

    /**
     * Returns Object, unlike getJGZD1, which returns String.
     */
    public Object getJGZD2() {
        return JGZD2;
    }

    public void setJGZD2(Object JGZD2) {
        this.JGZD2 = JGZD2;
    }

    public Object getJGZD3() {
        return JGZD3;
    }

    public void setJGZD3(Object JGZD3) {
        this.JGZD3 = JGZD3;
    }

    public String getLCZD() {
        return LCZD;
    }

    public void setLCZD(String LCZD) {
        this.LCZD = LCZD;
    }

    public String getJGSJ() {
        return JGSJ;
    }

    public void setJGSJ(String JGSJ) {
        this.JGSJ = JGSJ;
    }

    public String getCZZ() {
        return CZZ;
    }

    public void setCZZ(String CZZ) {
        this.CZZ = CZZ;
    }

    public String getBGSJ() {
        return BGSJ;
    }

    public void setBGSJ(String BGSJ) {
        this.BGSJ = BGSJ;
    }

    public String getXGSJ() {
        return XGSJ;
    }

    public void setXGSJ(String XGSJ) {
        this.XGSJ = XGSJ;
    }

    /**
     * Returns the primitive, so a missing amount and a real zero look the same.
     */
    public double getJE() {
        return JE;
    }

    public void setJE(double JE) {
        this.JE = JE;
    }

    public String getACCENUM() {
        return ACCENUM;
    }

    public void setACCENUM(String ACCENUM) {
        this.ACCENUM = ACCENUM;
    }

    public Object getSHYSDM() {
        return SHYSDM;
    }

    public void setSHYSDM(Object SHYSDM) {
        this.SHYSDM = SHYSDM;
    }

    public String getSHSJ() {
        return SHSJ;
    }

    public void setSHSJ(String SHSJ) {
        this.SHSJ = SHSJ;
    }

    public Object getSHYJ() {
        return SHYJ;
    }

    public void setSHYJ(Object SHYJ) {
        this.SHYJ = SHYJ;
    }

    public Object getSHYSID() {
        return SHYSID;
    }

    public void setSHYSID(Object SHYSID) {
        this.SHYSID = SHYSID;
    }

    public Object getZHSHYSID() {
        return ZHSHYSID;
    }

    public void setZHSHYSID(Object ZHSHYSID) {
        this.ZHSHYSID = ZHSHYSID;
    }

    public Object getSQDID() {
        return SQDID;
    }

    public void setSQDID(Object SQDID) {
        this.SQDID = SQDID;
    }

    /**
     * Returns the stored code uncast, and callers must handle null because the field has no
     * default.
     */
    public Object getBGLB() {
        return BGLB;
    }

    public void setBGLB(Object BGLB) {
        this.BGLB = BGLB;
    }

    public Object getCH() {
        return CH;
    }

    public void setCH(Object CH) {
        this.CH = CH;
    }

    public Object getCJG() {
        return CJG;
    }

    public void setCJG(Object CJG) {
        this.CJG = CJG;
    }

    public Object getSMCS() {
        return SMCS;
    }

    public void setSMCS(Object SMCS) {
        this.SMCS = SMCS;
    }

    public Object getJCYSZS() {
        return JCYSZS;
    }

    public void setJCYSZS(Object JCYSZS) {
        this.JCYSZS = JCYSZS;
    }

    public Object getZYCZ() {
        return ZYCZ;
    }

    public void setZYCZ(Object ZYCZ) {
        this.ZYCZ = ZYCZ;
    }

    /**
     * Returns the primitive int, which is 0 both when unset and for the first kind.
     */
    public int getTXZL() {
        return TXZL;
    }

    public void setTXZL(int TXZL) {
        this.TXZL = TXZL;
    }

    public Object getSJYY() {
        return SJYY;
    }

    public void setSJYY(Object SJYY) {
        this.SJYY = SJYY;
    }

    public Object getSJKS() {
        return SJKS;
    }

    public void setSJKS(Object SJKS) {
        this.SJKS = SJKS;
    }

    public Object getSJBB() {
        return SJBB;
    }

    public void setSJBB(Object SJBB) {
        this.SJBB = SJBB;
    }

    public Object getBLTJSJ() {
        return BLTJSJ;
    }

    public void setBLTJSJ(Object BLTJSJ) {
        this.BLTJSJ = BLTJSJ;
    }

    public Object getSJYS() {
        return SJYS;
    }

    public void setSJYS(Object SJYS) {
        this.SJYS = SJYS;
    }

    public Object getJSRQ() {
        return JSRQ;
    }

    public void setJSRQ(Object JSRQ) {
        this.JSRQ = JSRQ;
    }

    /**
     * Returns Object, and comparing it with == tests identity, not value.
     */
    public Object getBZ() {
        return BZ;
    }

    public void setBZ(Object BZ) {
        this.BZ = BZ;
    }

    public Object getBBQK() {
        return BBQK;
    }

    public void setBBQK(Object BBQK) {
        this.BBQK = BBQK;
    }

    public Object getJYXM() {
        return JYXM;
    }

    public void setJYXM(Object JYXM) {
        this.JYXM = JYXM;
    }

    public Object getJCSJ() {
        return JCSJ;
    }

    public void setJCSJ(Object JCSJ) {
        this.JCSJ = JCSJ;
    }

    public Object getSSGC() {
        return SSGC;
    }

    public void setSSGC(Object SSGC) {
        this.SSGC = SSGC;
    }

    public Object getMZFS() {
        return MZFS;
    }

    public void setMZFS(Object MZFS) {
        this.MZFS = MZFS;
    }

    public Object getSSFS() {
        return SSFS;
    }

    public void setSSFS(Object SSFS) {
        this.SSFS = SSFS;
    }

    public Object getMYH() {
        return MYH;
    }

    public void setMYH(Object MYH) {
        this.MYH = MYH;
    }

    public Object getDJH() {
        return DJH;
    }

    public void setDJH(Object DJH) {
        this.DJH = DJH;
    }

    public Object getSJYSXM() {
        return SJYSXM;
    }

    public void setSJYSXM(Object SJYSXM) {
        this.SJYSXM = SJYSXM;
    }

    /**
     * Returns String, unlike most of the fields before it, which are typed Object.
     */
    public String getJCH() {
        return JCH;
    }

    public void setJCH(String JCH) {
        this.JCH = JCH;
    }
}
