/** Stand-in for XG push (not served by any registry here): only the members this app calls. */
package com.tencent.android.tpush;

/** An in-app text message as delivered by the push service. */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The message's custom key-values as the JSON text the sender gave. */
    public String getCustomContent() {
        return customContent;
    }
}
