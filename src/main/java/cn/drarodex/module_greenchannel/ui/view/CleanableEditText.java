/*
 * Text field whose right-hand compound drawable acts as a clear button: a focus listener and a
 * text watcher show it while there is text and hide it on focus loss or when the text empties. A
 * touch released over the icon empties the text and calls the registered NotifyCallBack.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CleanableEditText extends AppCompatEditText {
    // 一键删除的图标
    private Drawable mRightDrawable;
    // 控件是否有焦点
    private boolean isHasFocus;
    // 定义EditText被删除的监听
    private NotifyCallBack notifyCallBack;
    /**
     * Lets the owner learn that the clear icon emptied the field, so state kept beside the text
     * can be reset.
     */
    public interface NotifyCallBack {
        void notifyChanged();
    }

    public void registerNotifyCallBack(NotifyCallBack notifyNotify) {
        this.notifyCallBack = notifyNotify;
    }


    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // 获取EditText的DrawableRight, 图片位置：0-left；1-top； 2-right；3-bottom
        mRightDrawable = getCompoundDrawables()[2];
        // 获得焦点的监听
        this.setOnFocusChangeListener(new FocusChangeListenerImpl());
        // 文本被改变的监听
        this.addTextChangedListener(new TextWatcherImpl());
        // 默认初始化设置不显示删除图标
        setClearDrawableVisible(false);
    }

    /**
     * 内部类：焦点监听类
     */
    private class FocusChangeListenerImpl implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            isHasFocus = hasFocus;
            if (isHasFocus) {
                // Gaining focus shows the icon only when text is already present; losing focus
                // always hides it.
                setClearDrawableVisible(getText().toString().length() >= 1);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    /**
     * 内部类：文字改变监听类
     */
    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText, so the icon follows the text even without
            // focus.
            setClearDrawableVisible(getText().toString().length() >= 1);
        }
    }

    /**
     * 设置删除图标是否显示
     *
     * @param visible
     */
    protected void setClearDrawableVisible(boolean visible) {
        // Hiding passes null for the right slot; showing puts back the drawable captured in init,
        // keeping the other three slots.
        Drawable right = visible ? mRightDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当手指抬起的位置在clean的图标的区域，我们将此视为进行清除操作
     * getWidth(): 得到控件的宽度
     * event.getX(): 抬起时的坐标(该坐标是相对于控件本身而言) getTotalPaddingRight():
     * clean的图标左边缘至控件右边缘的距离 getPaddingRight():
     * clean的图标右边缘至控件右边缘的距离 于是：
     * getWidth() - getTotalPaddingRight()表示：
     * 控件左边到clean的图标左边缘的区域 getWidth() - getPaddingRight()表示：控件左边到clean的图标右边缘的区域
     * 所以这两者之间的区域刚好是clean的图标的区域
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean isInnerWidth;
            // The icon's band runs from getWidth()-getTotalPaddingRight() to
            // getWidth()-getPaddingRight(): with width 300, total right padding 60 and right
            // padding 10, a release at x between 240 and 290 clears. While the icon is hidden the
            // two paddings match and the band is empty.
            isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isInnerWidth) {
                this.setText("");
                // A callback must be registered before the icon can be tapped.
                notifyCallBack.notifyChanged();
            }
        }
        // The event still goes to the parent, so normal touch handling such as cursor placement
        // continues.
        return super.onTouchEvent(event);
    }
}
