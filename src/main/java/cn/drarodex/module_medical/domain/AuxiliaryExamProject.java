/*
 * Holds one auxiliary exam item as a mutable bean: integer ids, a double DJ, name and time
 * strings, several integer quantities and a selection flag. Each accessor passes its field through
 * unchanged except getXSSL. On a read with XSSL at zero, getXSSL copies SL into XSSL and keeps it,
 * so the shown quantity defaults to SL but can still be overridden through setXSSL.
 */
package cn.drarodex.module_medical.domain;

/**
 * 辅助项目
 */

public class AuxiliaryExamProject {

    private int SQDSJID;    // 申请单时间ID
    private int YZMLMXID;
    private int YZID;
    private double DJ;
    private String XMMC;
    private int SFXMID;     // 收费项目ID
    private int SFZHID;
    private int SL;
    private String SCLRSJ;
    private int YZYHID;
    /**
     * Kept as a plain String; nothing here parses it or checks it against the stated pattern.
     */
    private String YZSJ;    // 格式为（"yyyy-MM-dd HH:mm:ss"）
    private int XGYHID;
    private String ZFBZ;
    private int MLID;
    private String ZTBZ;
    private String SFXMMC;
    private int ZSSL;
    private int ZDSL;
    /**
     * Zero acts as "not set": getXSSL replaces it with SL on read, so a quantity of zero cannot be
     * kept through the getter.
     */
    private int XSSL;
    /**
     * False until setChecked is called; the isChecked/setChecked pair follows the naming used for
     * boolean bean properties.
     */
    private boolean isChecked;   // 表示当前是否勾选了

    public int getSQDSJID() {
        return SQDSJID;
    }

    public void setSQDSJID(int SQDSJID) {
        this.SQDSJID = SQDSJID;
    }

    public int getYZMLMXID() {
        return YZMLMXID;
    }

    public void setYZMLMXID(int YZMLMXID) {
        this.YZMLMXID = YZMLMXID;
    }

    public int getYZID() {
        return YZID;
    }

    public void setYZID(int YZID) {
        this.YZID = YZID;
    }

    public double getDJ() {
        return DJ;
    }

    public void setDJ(double DJ) {
        this.DJ = DJ;
    }

    public String getXMMC() {
        return XMMC;
    }

    public void setXMMC(String XMMC) {
        this.XMMC = XMMC;
    }

    public int getSFXMID() {
        return SFXMID;
    }

    public void setSFXMID(int SFXMID) {
        this.SFXMID = SFXMID;
    }

    public int getSFZHID() {
        return SFZHID;
    }

    public void setSFZHID(int SFZHID) {
        this.SFZHID = SFZHID;
    }

    public int getSL() {
        return SL;
    }

    public void setSL(int SL) {
        this.SL = SL;
    }

    public String getSCLRSJ() {
        return SCLRSJ;
    }

    public void setSCLRSJ(String SCLRSJ) {
        this.SCLRSJ = SCLRSJ;
    }

    public int getYZYHID() {
        return YZYHID;
    }

    public void setYZYHID(int YZYHID) {
        this.YZYHID = YZYHID;
    }

    public String getYZSJ() {
        return YZSJ;
    }

    public void setYZSJ(String YZSJ) {
        this.YZSJ = YZSJ;
    }

    public int getXGYHID() {
        return XGYHID;
    }

    public void setXGYHID(int XGYHID) {
        this.XGYHID = XGYHID;
    }

    public String getZFBZ() {
        return ZFBZ;
    }

    public void setZFBZ(String ZFBZ) {
        this.ZFBZ = ZFBZ;
    }

    public int getMLID() {
        return MLID;
    }

    public void setMLID(int MLID) {
        this.MLID = MLID;
    }

    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    public String getSFXMMC() {
        return SFXMMC;
    }

    public void setSFXMMC(String SFXMMC) {
        this.SFXMMC = SFXMMC;
    }

    public int getZSSL() {
        return ZSSL;
    }

    public void setZSSL(int ZSSL) {
        this.ZSSL = ZSSL;
    }

    public int getZDSL() {
        return ZDSL;
    }

    public void setZDSL(int ZDSL) {
        this.ZDSL = ZDSL;
    }

    /**
     * Reading can write, because the getter assigns SL into XSSL when XSSL is zero. Example: with
     * SL 3 and XSSL 0 it returns 3 and stores 3, and a later setSL(5) still leaves it at 3. After
     * setXSSL(0) the fallback applies again and the next read returns 5. If SL is also 0 the field
     * stays 0 and the fallback is retried on every call.
     */
    public int getXSSL() {
        // 默认的用量
        if (XSSL == 0) {
            XSSL = getSL();
        }
        return XSSL;
    }

    public void setXSSL(int XSSL) {
        this.XSSL = XSSL;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
