/*
 * Pairs an item code with its raw option string. val is kept unparsed, so splitting it by
 * semicolons or reading it as JSON is left to the caller.
 */
package cn.drarodex.module_greenchannel.domain;

/**
 * 下拉信息：code 为项目编码，val 为以分号分隔的选项（或 KeyValue 列表的 JSON）
 */
public class Dropdown {
    private String code;
    private String val;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
