/** Stand-in for the Baidu map SDK (not served by any registry here): only the members this app calls. */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
    private int width;
    private int color;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
