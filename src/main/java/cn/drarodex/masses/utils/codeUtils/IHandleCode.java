/*
 * Single-method contract that every scan-code handler here implements.
 */
package cn.drarodex.masses.utils.codeUtils;

import android.content.Context;

/**
 * 角色接口 职责 - 声明处理接口
 */
public interface IHandleCode {
    void handle(Context context, String result);
}
