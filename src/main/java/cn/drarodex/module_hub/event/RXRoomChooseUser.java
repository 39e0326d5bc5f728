/*
 * Value carrying userName, id and sex; the constructor is the only writer, because the fields are
 * private and there are no setters.
 */
package cn.drarodex.module_hub.event;

/**
 * 选中的入住人（订房时从通讯录选人）
 */
public class RXRoomChooseUser {
    private String userName;
    private String id;
    private String sex;

    public RXRoomChooseUser(String userName, String id, String sex) {
        this.userName = userName;
        this.id = id;
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public String getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }
}
