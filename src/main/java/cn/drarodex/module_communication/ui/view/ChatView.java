/*
 * Renders one chat message as a row that is either on the current user's side or on the other
 * party's side. The constructor inflates the layout, onFinishInflate binds the child views, and
 * after that init attaches long-press handlers and showMessage fills the row. showMessage picks
 * the side with isCurrentUserSender. It then sets the text, the media (an image or a voice
 * length), and on the send side only, the read label and the delivery-status icon. Both sides load
 * a default avatar from getAvatar.
 */
package cn.drarodex.module_communication.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.R2;
import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.ui.adapter.ChatAdapter;
import cn.drarodex.module_hub.activity.PhotoActivity;

/**
 * One chat row. Exactly one of sendRL and getRL is visible, chosen per message by showMessage.
 */
public class ChatView extends LinearLayout {
    @BindView(R2.id.ivHeadSend)
    ImageView ivHeadSend;
    @BindView(R2.id.chat_msg_loading)
    ImageView chatMsgLoading;
    @BindView(R2.id.tvRecordLengthR)
    TextView tvRecordLengthR;
    @BindView(R2.id.tvMessageSend)
    TextView tvMessageSend;
    @BindView(R2.id.ivMessageImgSend)
    ImageView ivMessageImgSend;
    @BindView(R2.id.chatContentSend)
    FrameLayout chatContentSend;
    @BindView(R2.id.sendRL)
    RelativeLayout sendRL;
    @BindView(R2.id.ivHeadGet)
    ImageView ivHeadGet;
    @BindView(R2.id.tvMessageGet)
    TextView tvMessageGet;
    @BindView(R2.id.ivMessageImgGet)
    ImageView ivMessageImgGet;
    @BindView(R2.id.chatContentGet)
    FrameLayout chatContentGet;
    @BindView(R2.id.tvRecordLengthL)
    TextView tvRecordLengthL;
    @BindView(R2.id.getRL)
    RelativeLayout getRL;
    @BindView(R2.id.tvIsRead)
    TextView tvIsRead;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.m_com_chat_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here, after the constructor's inflate has added the children. The bound
        // fields stay null until then, so init and showMessage must not run earlier.
        ButterKnife.bind(this);

    }

    /**
     * The message and listener are captured by the closures, so init must be called again whenever
     * the row shows a different message. A null listener is allowed and is checked at press time.
     * Returning true consumes the long press.
     */
    public void init(ChatMessage message, ChatAdapter.onLongContentListener onLongContentListener) {
        tvMessageSend.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                LogUtils.d("ChatView OnLongClick");
                if (onLongContentListener != null) {
                    onLongContentListener.onLongContentListener(message);
                }
                return true;
            }
        });
        tvMessageGet.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (onLongContentListener != null) {
                    onLongContentListener.onLongContentListener(message);
                }
                return true;
            }
        });
    }

    public void showMessage(ChatMessage message, boolean isMass) {
        // The send branch hides getRL and fills only send-side views. The receive branch below
        // mirrors it but has no read label or status icon.
        if (isCurrentUserSender(message, isMass)) {
            sendRL.setVisibility(VISIBLE);
            getRL.setVisibility(GONE);
            tvIsRead.setText(message.getIsRead());

            String string = message.getText();
            // Text and media are independent, so a message can show both. Clearing the text when
            // it is empty keeps old content from showing if this view is filled again with another
            // message.
            if (StringUtils.isNotEmpty(string)) {
                tvMessageSend.setVisibility(VISIBLE);
                tvMessageSend.setText(string);
            } else {
                tvMessageSend.setVisibility(GONE);
                tvMessageSend.setText("");
            }

            final String url = message.getURL();
            // A non-empty URL means the message carries media, so the bubble background is removed
            // and the image or voice view stands on its own.
            if (StringUtils.isNotEmpty(url)) {
                chatContentSend.setBackground(null);
                // Only the exact media type ".jpg" is shown as an image. Every other type is
                // treated as voice and shows its length followed by a double quote, so a length of
                // 12 shows as 12".
                if (message.getMediaType().equals(".jpg")) {
                    tvRecordLengthR.setVisibility(GONE);
                    ImageLoader.with(getContext(), url, ivMessageImgSend);
                    ivMessageImgSend.setVisibility(VISIBLE);

                    // The lambda captures the final url, so each tap opens PhotoActivity on this
                    // message's image.
                    ivMessageImgSend.setOnClickListener((View v) -> {
                        PhotoActivity.start(v.getContext(), url);
                    });

                } else {
                    ivMessageImgSend.setImageBitmap(null);
                    ivMessageImgSend.setVisibility(GONE);
                    tvRecordLengthR.setVisibility(VISIBLE);
                    tvRecordLengthR.setText(message.getVoiceLen() + "\"");
                }
            } else {
                // With no media, the text bubble background comes back and the image and voice
                // views are cleared and hidden.
                chatContentSend.setBackgroundResource(R.drawable.m_com_chat_send_background);
                ivMessageImgSend.setImageBitmap(null);
                ivMessageImgSend.setVisibility(GONE);
                tvRecordLengthR.setVisibility(GONE);
            }

            // The status is compared ignoring case. "sending" shows a spinning loading icon,
            // "sended" hides the icon, and any other non-empty value shows a still retry icon. An
            // empty status hides it.
            String status = message.getStatus();
            if (StringUtils.isNotEmpty(status)) {
                if (status.equalsIgnoreCase("sending")) {
                    chatMsgLoading.setVisibility(VISIBLE);
                    chatMsgLoading.setImageResource(R.drawable.m_com_i_loading);
                    // The animation is loaded with BaseActivity.currentActivity as its context,
                    // not with this view's context.
                    Animation loadAnimation = AnimationUtils.loadAnimation(BaseActivity.currentActivity,
                            R.anim.rotate_loading);
                    chatMsgLoading.startAnimation(loadAnimation);
                } else if (status.equalsIgnoreCase("sended")) {
                    chatMsgLoading.clearAnimation();
                    chatMsgLoading.setVisibility(GONE);
                } else {
                    chatMsgLoading.setVisibility(VISIBLE);
                    chatMsgLoading.clearAnimation();
                    chatMsgLoading.setImageResource(R.drawable.m_com_i_chat_retry);
                }
            } else {
                chatMsgLoading.clearAnimation();
                chatMsgLoading.setVisibility(GONE);
            }

            // The avatar is always a default drawable resource here, never a per-user image.
            ImageLoader.with(getContext(), getAvatar(isMass, true), ivHeadSend);
        } else {
            sendRL.setVisibility(GONE);
            getRL.setVisibility(VISIBLE);

            final String string = message.getText();
            if (StringUtils.isNotEmpty(string)) {
                tvMessageGet.setVisibility(VISIBLE);
                tvMessageGet.setText(string);
            } else {
                tvMessageGet.setVisibility(GONE);
                tvMessageGet.setText("");
            }

            final String url = message.getURL();
            if (StringUtils.isNotEmpty(url)) {
                chatContentGet.setBackground(null);
                if (message.getMediaType().equals(".jpg")) {
                    tvRecordLengthL.setVisibility(GONE);
                    ivMessageImgGet.setVisibility(VISIBLE);

                    ImageLoader.with(getContext(), url, ivMessageImgGet);

                    ivMessageImgGet.setOnClickListener((View v) -> {
                        PhotoActivity.start(v.getContext(), url);
                    });
                } else {
                    ivMessageImgGet.setImageBitmap(null);
                    ivMessageImgGet.setVisibility(GONE);
                    tvRecordLengthL.setVisibility(VISIBLE);
                    tvRecordLengthL.setText(message.getVoiceLen() + "\"");
                }
            } else {
                chatContentGet.setBackgroundResource(R.drawable.m_com_chat_get_backgroud);
                ivMessageImgGet.setImageBitmap(null);
                ivMessageImgGet.setVisibility(GONE);
                tvRecordLengthL.setVisibility(GONE);
            }

            ImageLoader.with(getContext(), getAvatar(isMass, false), ivHeadGet);
        }
    }

    /**
     * == binds tighter than ^. On a patient's screen (isMass) the user is the sender when YSYHID is
     * 0, and on a doctor's screen when YSYHID is not 0. For example, with isMass false and YSYHID 5
     * the result is true ^ false = true.
     */
    private boolean isCurrentUserSender(ChatMessage message, boolean isMass) {
        return !isMass ^ message.getYSYHID() == 0;
    }

    /**
     * 获取发送者与接收者默认头像
     *
     * @param isMass
     * @param isSend   此参数用于标记供接收者调用还是发送者调用
     * @return 默认头像
     */
    @DrawableRes
    private int getAvatar(boolean isMass, boolean isSend) {
        // The sender avatar is the patient's when isMass is true and the doctor's otherwise. The
        // receiver gets the other one. Together with isCurrentUserSender, this puts the patient
        // picture on the user's own side on a patient's screen.
        if (isMass) {
            if (isSend) {
                return R.drawable.m_com_ic_patient_avatar;
            } else {
                return R.drawable.m_com_ic_doctor_avatar;
            }
        } else {
            if (isSend) {
                return R.drawable.m_com_ic_doctor_avatar;
            } else {
                return R.drawable.m_com_ic_patient_avatar;
            }
        }
    }
}
