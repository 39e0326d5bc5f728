package cn.drarodex.module_communication.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * 聊天记录
 */
@Entity(indices = @Index(unique = true, value = {"BRBH", "JLID"}))
public class ChatRecord {
    //已读
    public static final int READ = 0;
    //未读
    public static final int UNREAD = 1;

    // With autoGenerate, a tabId of 0 on insert makes Room assign the next id. A conversation that
    // ChatRepo deletes and reinserts can therefore come back under a new tabId.
    @PrimaryKey(autoGenerate = true)
    private int tabId;
    private String BRBH;
    // JLID is what ChatRepo matches local rows against server rows with, and what deleteByJLID
    // removes by.
    private long JLID;
    private String JLSJ;
    private String BT;
    private String NR;
    private String SFHF;
    private String YSXM;
    private String KSMC;
    private String BRXM;
    private String BRXB;
    private String BRNL;
    private long YSYHID;
    // ChatRepo reads the newest stored ZHHFSJ through the DAO and passes it to the list request.
    private String ZHHFSJ;
    private String URL;

    private String GBZXSJ;
    // SFWD and status are unchecked ints. READ (0) and UNREAD (1) are the values defined for read
    // state.
    private int SFWD;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getYSXM() {
        return YSXM;
    }

    public void setYSXM(String YSXM) {
        this.YSXM = YSXM;
    }

    public String getKSMC() {
        return KSMC;
    }

    public void setKSMC(String KSMC) {
        this.KSMC = KSMC;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getBRBH() {
        return BRBH;
    }

    public void setBRBH(String BRBH) {
        this.BRBH = BRBH;
    }

    public long getJLID() {
        return JLID;
    }

    public void setJLID(long JLID) {
        this.JLID = JLID;
    }

    public String getJLSJ() {
        return JLSJ;
    }

    public void setJLSJ(String JLSJ) {
        this.JLSJ = JLSJ;
    }

    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public long getYSYHID() {
        return YSYHID;
    }

    public void setYSYHID(long YSYHID) {
        this.YSYHID = YSYHID;
    }

    public String getSFHF() {
        return SFHF;
    }

    public void setSFHF(String SFHF) {
        this.SFHF = SFHF;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getZHHFSJ() {
        return ZHHFSJ;
    }

    public void setZHHFSJ(String ZHHFSJ) {
        this.ZHHFSJ = ZHHFSJ;
    }

    public int getSFWD() {
        return SFWD;
    }

    public void setSFWD(int SFWD) {
        this.SFWD = SFWD;
    }

    public String getGBZXSJ() {
        return GBZXSJ;
    }

    public void setGBZXSJ(String GBZXSJ) {
        this.GBZXSJ = GBZXSJ;
    }

    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    public String getBRXB() {
        return BRXB;
    }

    public void setBRXB(String BRXB) {
        this.BRXB = BRXB;
    }

    public String getBRNL() {
        return BRNL;
    }

    public void setBRNL(String BRNL) {
        this.BRNL = BRNL;
    }
}
