package cn.drarodex.basebusiness.utils.PayUtils;

/**
 * onError receives an error code, while onSuccess receives a message.
 */
public interface OnSuccessAndErrorListener {

    void onSuccess(String msg);

    void onError(String errorCode);
}
