/*
 * Declares a date, an int state, four float coordinates and two names, with no accessors or
 * constructor.
 */
package cn.drarodex.module_old.m_sharecar.domain;

public class SharedCarHistory {
    private String date;
    private int state;
    private float fromW;
    private float fromJ;
    private float toW;
    private float toJ;
    private String fromName;
    private String toName;
}
