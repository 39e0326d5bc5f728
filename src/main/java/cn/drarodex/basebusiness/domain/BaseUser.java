/*
 * Room entity for the BaseUser table that keeps a logged-in account: number, name, alias, account,
 * password, account type, login time and token. The int no is the primary key. Four fields from
 * login responses are marked @Ignore, so Room neither writes nor reads them. They have getters but
 * no setters here.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.List;

/**
 * 登录用户（账号、令牌）
 */
@Entity(tableName = "BaseUser")
public class BaseUser {
    /**
     * This is a primitive int key, so a user never given a number keeps 0 and shares that key with
     * any other such user.
     */
    @PrimaryKey
    private int no;
    private String name;
    private String alias;
    private String account;
    private String password;
    private String accType;
    private String loginTime;
    private String token;
    /**
     * Login answers only (phone login / account pick), not stored in the table.
     */
    @Ignore
    private String phone;
    @Ignore
    private String state;
    /**
     * A user read from the table always has false here, because Room skips this field.
     */
    @Ignore
    private boolean hasCard;
    @Ignore
    private List<String> cardNameList;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * The staff id (rykid) is kept as the alias; no column of its own.
     */
    public String getRykId() {
        // This reads the same field as getAlias, so calling setAlias also changes the value
        // returned as the staff id.
        return alias;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public boolean isHasCard() {
        return hasCard;
    }

    public List<String> getCardNameList() {
        return cardNameList;
    }
}
