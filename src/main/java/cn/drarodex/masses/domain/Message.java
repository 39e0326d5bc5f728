package cn.drarodex.masses.domain;

import java.util.List;

/**
 * Declares seven private fields and no methods or constructors, so values reach them only through
 * reflection.
 */
public class Message {
    private String head;
    private String receiveTime;
    private String tilte;
    private String color;
    private String content;
    private String layoutType; //布局类型
    private List<String> slipOperation; //滑动操作项目名数组
}
