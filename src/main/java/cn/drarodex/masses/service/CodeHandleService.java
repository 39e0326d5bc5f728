/*
 * Takes a scanned code string, carries it to this service in an Intent extra, and hands it to a
 * CodeHandleContext built from the code's first character. Callers use the static start method,
 * which drops empty input and starts the service with the application context. onStartCommand then
 * reads the extra back and runs the handler. Any exception while building or running the handler
 * is logged, and the raw code is shown on the unknown-code screen instead.
 */
package cn.drarodex.masses.service;

import android.content.Intent;
import android.text.TextUtils;

import cn.drarodex.basebusiness.activity.UnKonwCodeActivity;
import cn.drarodex.core.base.BaseService;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.utils.codeUtils.CodeHandleContext;

public class CodeHandleService extends BaseService {
    /**
     * Extra key shared by start and onStartCommand; both sides must use it for the code to arrive.
     */
    public static final String CODE_RESULT = "codeResult";
    private static final String TAG = "CodeHandleService";


    @Override
    public void onServiceCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String code = intent.getStringExtra(CODE_RESULT);
            if (StringUtils.isNotEmpty(code)) {
                try {
                    // The prefix is the first character, so "A123" gives "A"; an empty code here
                    // would throw, and the catch below turns that into the unknown-code screen.
                    String prefix = code.substring(0, 1);
                    CodeHandleContext context = new CodeHandleContext(this, prefix, code);
                    context.goHandle(code);
                } catch (Exception e) {
                    LogUtils.e("处理条码出错：" + e.getMessage());
                    UnKonwCodeActivity.start(this, code);
                }
            }
        }


        return super.onStartCommand(intent, flags, startId);
    }


    /*处理结果*/
    private void handle(String result) {
    }

    /**
     * 启动服务
     */
    public static void start(String result) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither starts the service.
        if (TextUtils.isEmpty(result)) {
            LogUtils.e(TAG, "result -> error");
            return;
        }
        // The application context is used because this static method has no caller context of its
        // own.
        Intent intent = new Intent(BaseApp.getAppContext(), CodeHandleService.class);
        intent.putExtra(CODE_RESULT, result);
        BaseApp.getAppContext().startService(intent);
    }
}
