/*
 * Receives codes keyed "2" by CodeHandleContext and takes no action on them.
 */
package cn.drarodex.masses.utils.codeUtils.doctorAdviceCode;

import android.content.Context;

import cn.drarodex.masses.utils.codeUtils.IHandleCode;

public class HandleDoctorAdviceType implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
    }
}
