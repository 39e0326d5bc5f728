/*
 * Mutable row model for one executable item. The constructor sets its identity and display data:
 * id, executor, code, name, initial value, type and page index. state and time start null and are
 * filled only later through their setters. Every field has a setter, so a list of these beans can
 * be updated in place.
 */
package cn.drarodex.module_greenchannel.domain;

/**
 * 界面上的一个可执行项目：由 ItemConfig 生成，value/state/time 由执行记录填入
 */
public class ExecutableBean {
    private String id;
    private String executor;
    private String code;
    private String name;
    private String value;
    private String type;
    /**
     * Boxed Integer, so it can be null; compare it with equals rather than ==, since == on Integer
     * objects only matches reliably for small cached values.
     */
    private Integer pageIndex;
    private String state;
    private String time;

    /**
     * Stores each argument as given, with no null checks or defaults.
     */
    public ExecutableBean(String id, String executor, String code, String name, String value, String type, Integer pageIndex) {
        this.id = id;
        this.executor = executor;
        this.code = code;
        this.name = name;
        this.value = value;
        this.type = type;
        this.pageIndex = pageIndex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
