package cn.drarodex.basebusiness.utils.PayUtils;

/**
 * Both callbacks receive a message text (WechatPayTools passes e.g. "参数错误"), not a code.
 */
public interface OnSuccessAndErrorListener {

    void onSuccess(String msg);

    void onError(String errorMsg);
}
