/*
 * Routes system codes to SystemCodeHandleContext, keyed by the text between the first character
 * and the first '^'; for example, "12^a^b" gives key "2".
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;

import cn.drarodex.masses.utils.codeUtils.IHandleCode;

/**
 *
 * 系统代码
 */

public class HandleSystemType implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        String sub_str = result.substring(1,result.indexOf("^"));
        SystemCodeHandleContext codeHandleContext = new SystemCodeHandleContext(context,sub_str);
        codeHandleContext.goHandle(result);
    }
}
