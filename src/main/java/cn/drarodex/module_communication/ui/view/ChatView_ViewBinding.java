/*
 * Connects each ChatView field to the child view with the matching id, and clears those fields
 * again. ButterKnife.bind finds this class by the target's class name and calls the two-argument
 * constructor. That constructor looks up all fourteen views under a source view and writes them
 * straight into the target's package-private fields. unbind nulls the same fields and can run only
 * once per binding.
 */
package cn.drarodex.module_communication.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_communication.R;

public class ChatView_ViewBinding implements Unbinder {
    private ChatView target;

    @UiThread
    public ChatView_ViewBinding(ChatView target) {
        // ChatView holds its own inflated children, so the view itself is both the target and the
        // root searched for ids.
        this(target, target);
    }

    @UiThread
    public ChatView_ViewBinding(ChatView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted field
        // name appears in that error.
        target.ivHeadSend = Utils.findRequiredViewAsType(source, R.id.ivHeadSend, "field 'ivHeadSend'", ImageView.class);
        target.chatMsgLoading = Utils.findRequiredViewAsType(source, R.id.chat_msg_loading, "field 'chatMsgLoading'", ImageView.class);
        target.tvRecordLengthR = Utils.findRequiredViewAsType(source, R.id.tvRecordLengthR, "field 'tvRecordLengthR'", TextView.class);
        target.tvMessageSend = Utils.findRequiredViewAsType(source, R.id.tvMessageSend, "field 'tvMessageSend'", TextView.class);
        target.ivMessageImgSend = Utils.findRequiredViewAsType(source, R.id.ivMessageImgSend, "field 'ivMessageImgSend'", ImageView.class);
        target.chatContentSend = Utils.findRequiredViewAsType(source, R.id.chatContentSend, "field 'chatContentSend'", FrameLayout.class);
        target.sendRL = Utils.findRequiredViewAsType(source, R.id.sendRL, "field 'sendRL'", RelativeLayout.class);
        target.ivHeadGet = Utils.findRequiredViewAsType(source, R.id.ivHeadGet, "field 'ivHeadGet'", ImageView.class);
        target.tvMessageGet = Utils.findRequiredViewAsType(source, R.id.tvMessageGet, "field 'tvMessageGet'", TextView.class);
        target.ivMessageImgGet = Utils.findRequiredViewAsType(source, R.id.ivMessageImgGet, "field 'ivMessageImgGet'", ImageView.class);
        target.chatContentGet = Utils.findRequiredViewAsType(source, R.id.chatContentGet, "field 'chatContentGet'", FrameLayout.class);
        target.tvRecordLengthL = Utils.findRequiredViewAsType(source, R.id.tvRecordLengthL, "field 'tvRecordLengthL'", TextView.class);
        target.getRL = Utils.findRequiredViewAsType(source, R.id.getRL, "field 'getRL'", RelativeLayout.class);
        target.tvIsRead = Utils.findRequiredViewAsType(source, R.id.tvIsRead, "field 'tvIsRead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second unbind reaches the throw instead of clearing twice.
        ChatView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadSend = null;
        target.chatMsgLoading = null;
        target.tvRecordLengthR = null;
        target.tvMessageSend = null;
        target.ivMessageImgSend = null;
        target.chatContentSend = null;
        target.sendRL = null;
        target.ivHeadGet = null;
        target.tvMessageGet = null;
        target.ivMessageImgGet = null;
        target.chatContentGet = null;
        target.tvRecordLengthL = null;
        target.getRL = null;
        target.tvIsRead = null;
    }
}
