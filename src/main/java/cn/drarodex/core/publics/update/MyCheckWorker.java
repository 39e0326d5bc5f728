package cn.drarodex.core.publics.update;

import org.lzh.framework.updatepluginlib.base.CheckWorker;

/**
 * 版本检查：请求更新地址，取回版本信息
 */
public class MyCheckWorker extends CheckWorker {
}
