/*
 * Contract for the input dialogs: register a callback, then show; results arrive as IputView.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

/**
 * @desc 作为一个基础类，其它类需要实现该接口
 */

public interface IInputView {
    interface OnFinishClick {
        void onFinish(IputView iputView);
    }

    void setOnFinishClick(OnFinishClick callback);

    void show();


}
