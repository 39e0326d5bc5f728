/*
 * Holds a user check result: the main user, two boolean flags and a list of further accounts. Gson
 * reads field names as JSON keys unless @SerializedName says otherwise. As a result, baseUser is
 * filled from "userinfo", while NeedCheck and IsNewUser need keys with exactly that
 * capitalisation.
 */
package cn.drarodex.masses.domain;

import cn.drarodex.basebusiness.domain.BaseUser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckUser {

    @SerializedName("userinfo")
    private BaseUser baseUser;

    /**
     * Both boolean fields default to false when the source has no matching key.
     */
    private boolean NeedCheck;

    private boolean IsNewUser;

    /**
     * A string rather than a boolean, and nothing here ties its value to whether moreUserList is
     * empty or null.
     */
    private String hasMoreAccount;  //是否有子账户

    private List<BaseUser> moreUserList;

    public BaseUser getBaseUser() {
        return baseUser;
    }

    public void setBaseUser(BaseUser baseUser) {
        this.baseUser = baseUser;
    }

    public boolean isNeedCheck() {
        return NeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        NeedCheck = needCheck;
    }

    /**
     * The accessor is named isIsNewUser because the field already starts with Is.
     */
    public boolean isIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        IsNewUser = isNewUser;
    }

    public String getHasMoreAccount() {
        return hasMoreAccount;
    }

    public void setHasMoreAccount(String hasMoreAccount) {
        this.hasMoreAccount = hasMoreAccount;
    }

    public List<BaseUser> getMoreUserList() {
        return moreUserList;
    }

    public void setMoreUserList(List<BaseUser> moreUserList) {
        this.moreUserList = moreUserList;
    }

}
