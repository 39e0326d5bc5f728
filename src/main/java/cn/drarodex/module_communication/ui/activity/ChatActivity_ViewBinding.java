/*
 * Connects a ChatActivity to the views of its content: the constructor finds each view by resource
 * id and stores it in the matching activity field, and unbind() clears those fields again. Binding
 * must come after the activity has set its content, because the views are looked up in that
 * hierarchy, and unbind() may run only once per binding.
 */
package cn.drarodex.module_communication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_communication.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be installed
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in that message.
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
    target.btnKeyboard = Utils.findRequiredViewAsType(source, R.id.btnKeyboard, "field 'btnKeyboard'", ImageButton.class);
    target.edtChatMessage = Utils.findRequiredViewAsType(source, R.id.edtChatMessage, "field 'edtChatMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.llTextInput = Utils.findRequiredViewAsType(source, R.id.llTextInput, "field 'llTextInput'", LinearLayout.class);
    target.llChatBottomLinear = Utils.findRequiredViewAsType(source, R.id.chat_bottom_linear, "field 'llChatBottomLinear'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    // rlCallPhone is filled from the view with id rlVideo, not from an id of its own name.
    target.rlCallPhone = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlCallPhone'", RelativeLayout.class);
    target.rlMedicalRecords = Utils.findRequiredViewAsType(source, R.id.rlMedicalRecords, "field 'rlMedicalRecords'", RelativeLayout.class);
    target.rlClinic = Utils.findRequiredViewAsType(source, R.id.rlClinic, "field 'rlClinic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards a repeated unbind: the first call clears target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be released with the activity's layout; the fields
    // are null afterwards, so the activity must not use them.
    target.chatList = null;
    target.btnVoice = null;
    target.btnKeyboard = null;
    target.edtChatMessage = null;
    target.btnSend = null;
    target.llTextInput = null;
    target.llChatBottomLinear = null;
    target.ivAdd = null;
    target.mRlBottomLayout = null;
    target.mLlAdd = null;
    target.mLlContent = null;
    target.rlPhoto = null;
    target.rlCallPhone = null;
    target.rlMedicalRecords = null;
    target.rlClinic = null;
  }
}
