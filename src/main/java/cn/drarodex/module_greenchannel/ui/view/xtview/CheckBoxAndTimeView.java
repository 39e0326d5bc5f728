/*
 * Adapts WheelDialog3 to IInputView as a time picker with a visible check box row, titled with
 * titleName and preset to the current time in yyyy-MM-dd HH:mm form. The wheel is built once in
 * the constructor and reused by every show. Its result is forwarded to whichever callback
 * setOnFinishClick last stored.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.Context;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.module_greenchannel.ui.view.WheelDialog3;

/**
 * @desc 多选和时间弹框
 */

public class CheckBoxAndTimeView implements IInputView {
    private Context context;
    private String itemCode, titleName;
    private IInputView.OnFinishClick mCallBack;
    private WheelDialog3 wheelDialog3;

    public CheckBoxAndTimeView(Context context, String itemCode, String titleName) {
        this.context = context;
        this.itemCode = itemCode;
        this.titleName = titleName;
        initView();
    }

    private void initView() {
        wheelDialog3 = new WheelDialog3(context, true);
        // Only item code E01 replaces the first check box label.
        if ("E01".equals(itemCode)) {
            wheelDialog3.setCheckBox1Text("微信");
        }
        wheelDialog3.setItemCode(itemCode);
        wheelDialog3.setWheelTitle(titleName);
        wheelDialog3.setLlCheckBoxVisible(true);
        wheelDialog3.setOnFinishClick(new OnFinishClick() {
            @Override
            public void onFinish(IputView iputView) {
                if (mCallBack != null) {
                    mCallBack.onFinish(iputView);
                }
            }
        });
        wheelDialog3.setShowTime(DateUtils.formatDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void show() {
        wheelDialog3.show();
    }

    @Override
    public void setOnFinishClick(OnFinishClick callback) {
        mCallBack = callback;
    }
}
