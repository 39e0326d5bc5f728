/*
 * Selects one IHandleCode handler for a scanned code from a one-character key and, for keys "4"
 * and a space, also from the code text itself, then forwards content to that handler. The choice
 * is made once in the constructor and stored with the Context, so every goHandle call reaches the
 * same handler with that Context. Keys with no matching case, and keys "4" or space whose text
 * fails the extra check, fall back to HandleUnKnownCode.
 */
package cn.drarodex.masses.utils.codeUtils;

import android.content.Context;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.utils.codeUtils.doctorAdviceCode.HandleDoctorAdviceType;
import cn.drarodex.masses.utils.codeUtils.oldCode.HandleReportCode;
import cn.drarodex.masses.utils.codeUtils.patientCode.HandleElecCertificate;
import cn.drarodex.masses.utils.codeUtils.patientCode.HandlePatientCode;
import cn.drarodex.masses.utils.codeUtils.patientCode.WardCode;
import cn.drarodex.masses.utils.codeUtils.systemCode.HandleScanNewCode;
import cn.drarodex.masses.utils.codeUtils.systemCode.HandleSystemType;

/**
 * 总的动作角色类： 职责 - 相当于Context,用来持有监听者的具体实现，为什么说用时，由它的具体实现确定
 */
public class CodeHandleContext {

    private IHandleCode handleCode;
    private Context mContext;

    public CodeHandleContext(Context mContext, String index, String str) {
        this.mContext = mContext;
        switch (index){
            case "M":
            case "Z":
            case "T":
                handleCode = new HandleReportCode();
                break;
            case "1":
                handleCode = new HandleSystemType();
                break;
            case "2":
                handleCode = new HandleDoctorAdviceType();
                break;
            case "4":
                // Only a 28-character text starting "424" selects the certificate handler; "424"
                // plus 25 more characters passes, while "4240" alone goes to the unknown handler.
                if (StringUtils.equals("424", str.substring(0,3))&&str.length()==28) {
                    handleCode = new HandleElecCertificate();
                }else {
                    handleCode = new HandleUnKnownCode();
                }
                break;
            case " ":
                // The second character of the text decides, so " X5_..." reaches WardCode.
                if (StringUtils.equals(str.substring(1,2),"X")) {
                    handleCode = new WardCode();
                }else {
                    handleCode = new HandleUnKnownCode();
                }
                break;
            case "N":
                handleCode = new HandlePatientCode();
                break;
            case "A":
                handleCode = new HandleScanNewCode();
                break;
            default:
                handleCode = new HandleUnKnownCode();
                break;
        }
    }

    public void goHandle(final String content) {
        handleCode.handle(mContext, content);
    }
}
