/*
 * Response holder with a single Content string, exposed through a plain getter and setter.
 */
package cn.drarodex.module_communication.domain;

/**
 * 电子就诊卡查询结果：Content 为加密后的病人编号
 */
public class ElectronicCard {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
