/*
 * Room entity for one chat message, keyed by HFID, with server fields plus the local messageId and
 * status. ChatRepo inserts lists of these into the doctor and group databases and loads them back
 * by JLID. ChatSectionMultipleItem wraps a message for display. The string constants give the
 * values used for status and MediaType.
 */
package cn.drarodex.module_communication.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 消息的Model
 */
@Entity
public class ChatMessage {

    /**
     * The primary key is HFID alone, not paired with JLID, so two messages with the same HFID map
     * to one row even if they belong to different conversations.
     */
    @PrimaryKey
    private int HFID;
    private String BRBH;
    /**
     * JLID ties the message to its ChatRecord conversation. ChatRepo fetches and marks messages
     * read by this value.
     */
    private long JLID;
    private String HFSJ;
    private String text;

    private long YSYHID;

    private String XM;
    private String URL;
    private int VoiceLen;
    private String MediaType;

    private int QZTC;
    private String headImg;
    private String datetime;
    /**
     * isRead is a String here. ChatRecord keeps its flags as ints, so the two cannot be compared
     * directly.
     */
    private String isRead;

    //自己使用
    private int messageId;
    /**
     * status is a plain string column. It takes one of RECEIVE, SENDED, SENDING or SENDFAIL, and
     * anything else passes through unchecked because the setter does not validate.
     */
    private String status;

    public static final String RECEIVE = "receive";
    public static final String SENDED = "sended";
    public static final String SENDING = "sending";
    public static final String SENDFAIL = "sendFail";

    //媒体类型
    //图片
    public static final String MEDIA_IMAGE = ".jpg";
    //音频
    public static final String MEDIA_VOICE = ".amr";


    public int getHFID() {
        return HFID;
    }

    public void setHFID(int HFID) {
        this.HFID = HFID;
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

    public String getHFSJ() {
        return HFSJ;
    }

    public void setHFSJ(String HFSJ) {
        this.HFSJ = HFSJ;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getYSYHID() {
        return YSYHID;
    }

    public void setYSYHID(long YSYHID) {
        this.YSYHID = YSYHID;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public int getVoiceLen() {
        return VoiceLen;
    }

    public void setVoiceLen(int voiceLen) {
        VoiceLen = voiceLen;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getQZTC() {
        return QZTC;
    }

    public void setQZTC(int QZTC) {
        this.QZTC = QZTC;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
