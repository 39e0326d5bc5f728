/** Stand-in for XG push (not served by any registry here): only the members this app calls. */
package com.tencent.android.tpush;

/** A notification the app raises itself; action type 3 opens the intent URI when tapped. */
public class XGLocalMessage {
    String title;
    String content;
    int actionType;
    String intent;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAction_type(int actionType) {
        this.actionType = actionType;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }
}
