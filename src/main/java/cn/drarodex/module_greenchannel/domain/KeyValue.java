/*
 * Maps one key to an array of strings. The setter and getter pass the array reference itself, so
 * changes made to that array through either side show up in the other.
 */
package cn.drarodex.module_greenchannel.domain;

/**
 * 两级选项：key 为左列，val 为其右列选项
 */
public class KeyValue {
    private String key;
    private String[] val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String[] getVal() {
        return val;
    }

    public void setVal(String[] val) {
        this.val = val;
    }
}
