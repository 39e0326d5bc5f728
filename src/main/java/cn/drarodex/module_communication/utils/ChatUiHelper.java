/*
 * Fluent helper that wires an already inflated chat input bar. with creates it from an activity,
 * and each bind call stores one view and returns the same helper for chaining. Binding the edit
 * text installs listeners that swap the send and add buttons according to the text, and that close
 * the bottom panel when the field is tapped. Binding the add button toggles that panel against the
 * soft keyboard. The views are shared fields, so each listener uses whichever views have been
 * bound by the time it fires.
 */
package cn.drarodex.module_communication.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 聊天界面底部输入区：有文字时显示发送按钮、否则显示“+”；点“+”展开/收起底部功能区（照片、电话等），
 * 点输入框时收起功能区。
 */
public class ChatUiHelper {

    private final InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private Button mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;

    private ChatUiHelper(Activity activity) {
        // The input method service is fetched once here and reused by both keyboard methods.
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindToSendButton(Button sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so typing spaces keeps the add button and
                // hides send. The null checks let the edit text be bound before either button, or
                // without them.
                boolean hasText = s.toString().trim().length() > 0;
                if (mSendButton != null) {
                    mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
                if (mAddButton != null) {
                    mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
                }
            }
        });
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts, and returning false lets the EditText still
                // handle the touch itself, placing the cursor and taking focus.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout != null
                        && mBottomLayout.isShown()) {
                    hideBottomLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel counts as open only when both it and its add section are showing;
                // otherwise the keyboard is hidden first and both are made visible. This listener
                // uses mBottomLayout and mAddLayout without null checks, so both must be bound
                // before the button is clicked.
                if (mBottomLayout.isShown() && mAddLayout.isShown()) {
                    hideBottomLayout(true);
                } else {
                    hideSoftInput();
                    mAddLayout.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    /**
     * 收起底部功能区；showSoftInput 为 true 时随后弹出键盘
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // Does nothing when the panel is absent or not shown, so the keyboard is raised only as
        // part of actually closing the panel.
        if (mBottomLayout != null && mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void showSoftInput() {
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    public void hideSoftInput() {
        // Uses the edit text's window token, so bindEditText must already have been called and the
        // field must be attached to a window.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
