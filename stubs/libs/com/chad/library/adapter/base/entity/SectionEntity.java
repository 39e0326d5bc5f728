/** Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry here): only the members this app calls. */
package com.chad.library.adapter.base.entity;

/** A row of a BaseSectionQuickAdapter: a header with its text, or an item carrying t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
