/** Stand-in for EasyRefreshLayout (not served by any registry here): only the members this app calls. */
package com.ajguan.library;

/** Load-more mode: NONE never calls onLoadMore; COMMON_MODEL calls it when the list is scrolled to its end. */
public enum LoadModel {
    COMMON_MODEL,
    NONE
}
