/*
 * Second-level dispatch for system codes: the constructor maps keys "1" to "4" to the login, user,
 * card or on-site handler, and goHandle strips the key prefix before forwarding.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;

import cn.drarodex.masses.utils.codeUtils.HandleUnKnownCode;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;

public class SystemCodeHandleContext {
    private IHandleCode handleCode;
    private Context mContext;

    public SystemCodeHandleContext(Context mContext, String index) {
        this.mContext = mContext;
        switch (index){
            case "1":
                handleCode = new HandleLoginCode();
                break;
            case "2":
                handleCode = new HandleUserInfoCode();
                break;
            case "3":
                handleCode = new HandleCardInfoCode();
                break;
            case "4":
                handleCode = new HandleScanCode();
                break;

            default:
                handleCode = new HandleUnKnownCode();
                break;
        }
    }

    public void goHandle(final String result){
        // The unknown handler gets the full text, so its URL-prefix test and UnKonwCodeActivity
        // see the original code.
        if (handleCode instanceof HandleUnKnownCode){
            handleCode.handle(mContext, result);
            return;
        }
        // For example, "12^1700^x" becomes "1700^x", so FieldSort number 0 maps to the first value
        // after the prefix.
        int index = result.indexOf("^");
        handleCode.handle(mContext, result.substring(index+1));
    }
}
