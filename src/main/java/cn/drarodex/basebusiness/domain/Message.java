/*
 * Describes a message as a Room entity keyed by ptID that can also travel between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two must change together. The nested ExtensionlistBean holds the operations attached to a
 * message and is itself Parcelable, which lets the list of them be written and read with the
 * message. A Message built with the no-arg constructor starts with ptID 0 and both flags false.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Message implements Parcelable {
    /**
     * Android uses this to rebuild a Message from a Parcel and to make typed arrays; it must stay
     * public, static and named CREATOR to be found.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
    /**
     * ptID : 显示id
     * msgType : 消息类型
     * title : 标题
     * summary : 主要内容
     * content : 补充内容
     * unfold : 是否展开
     * layout : 展开样式
     * skin : 皮肤
     * extensionlist : [{"opType":"1","opCode":"100000","opAndriodPath":"","opPara":"","opName":"拨打电话"},{"opType":"2","opCode":"ACT200001","opAndriodPath":"","opPara":"","opName":"拨打电话"}]
     * msgTime 消息时间
     * cardNum 卡号
     */

    @PrimaryKey
    @NonNull
    private int ptID=0;
    private String msgType;
    private String title;
    private String summary;
    private String content;
    private String unfold;
    private String layout;
    private String urgent;
    private String skin;
    private String msgTime;
    private String cardNum;
    private List<ExtensionlistBean> extensionlist;
    private boolean isRead=false;
    private boolean isBack=false;
    /**
     * Leaves every String field and the extension list null until a setter fills them.
     */
    public Message(){}
    /**
     * Reads in exactly the order writeToParcel writes: one int, eight Strings, the list, two flag
     * bytes, then msgTime and cardNum; moving a field in one method and not the other shifts every
     * later read.
     */
    protected Message(Parcel in) {
        ptID = in.readInt();
        msgType = in.readString();
        title = in.readString();
        summary = in.readString();
        content = in.readString();
        unfold = in.readString();
        layout = in.readString();
        urgent = in.readString();
        skin = in.readString();
        // readList appends into an existing list, so one is created first; the class loader lets
        // the ExtensionlistBean elements be rebuilt.
        extensionlist = new ArrayList<>();
        in.readList(extensionlist,ExtensionlistBean.class.getClassLoader());
        // Each flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isRead = in.readByte() != 0;
        isBack = in.readByte() != 0;
        msgTime = in.readString();
        cardNum = in.readString();
    }

    public int getPtID() {
        return ptID;
    }

    public void setPtID(int ptID) {
        this.ptID = ptID;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnfold() {
        return unfold;
    }

    public void setUnfold(String unfold) {
        this.unfold = unfold;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public List<ExtensionlistBean> getExtensionlist() {
        return extensionlist;
    }

    public void setExtensionlist(List<ExtensionlistBean> extensionlist) {
        this.extensionlist = extensionlist;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * One operation entry attached to a message, with String fields that default to null; it is
     * Parcelable so it can sit inside the parcelled list of Message.
     */
    public static class ExtensionlistBean implements Parcelable {
        /**
         * opType : 1
         * opCode : 100000
         * opAndriodPath :
         * opPara :
         * opName : 拨打电话
         */
        public static final Creator<ExtensionlistBean> CREATOR = new Creator<ExtensionlistBean>() {
            @Override
            public ExtensionlistBean createFromParcel(Parcel in) {
                return new ExtensionlistBean(in);
            }

            @Override
            public ExtensionlistBean[] newArray(int size) {
                return new ExtensionlistBean[size];
            }
        };
        private String opType;
        private String opCode;
        private String opAndriodPath;
        private String opPara;
        private String opName;
        public ExtensionlistBean() {
        }

        public String getOpType() {
            return opType;
        }

        public void setOpType(String opType) {
            this.opType = opType;
        }

        public String getOpCode() {
            return opCode;
        }

        public void setOpCode(String opCode) {
            this.opCode = opCode;
        }

        public String getOpAndriodPath() {
            return opAndriodPath;
        }

        public void setOpAndriodPath(String opAndriodPath) {
            this.opAndriodPath = opAndriodPath;
        }

        public String getOpPara() {
            return opPara;
        }

        public void setOpPara(String opPara) {
            this.opPara = opPara;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five Strings in the same order the Parcel constructor below reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(opType);
            dest.writeString(opCode);
            dest.writeString(opAndriodPath);
            dest.writeString(opPara);
            dest.writeString(opName);
        }
        protected ExtensionlistBean(Parcel in) {
            opType = in.readString();
            opCode = in.readString();
            opAndriodPath = in.readString();
            opPara = in.readString();
            opName = in.readString();
        }
    }

    /**
     * 0 says the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field written here must be read at the same position in Message(Parcel); msgTime and
     * cardNum come last, after the flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ptID);
        dest.writeString(msgType);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeString(unfold);
        dest.writeString(layout);
        dest.writeString(urgent);
        dest.writeString(skin);
        // writeList records each element along with its type, which works because
        // ExtensionlistBean is Parcelable; a null list is written as a marker and reads back as an
        // empty list, not null.
        dest.writeList(extensionlist);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isBack ? 1 : 0));
        dest.writeString(msgTime);
        dest.writeString(cardNum);
    }
}
