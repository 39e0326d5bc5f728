/*
 * Registered with ARouter under "/app/service", it lets code holding only the
 * IStartCodeHandleService interface start code handling. startService delegates to
 * CodeHandleService.start, and init does nothing.
 */
package cn.drarodex.masses.service.moduleservice;

import android.content.Context;

import cn.drarodex.masses.service.CodeHandleService;
import cn.drarodex.module_hub.service.IStartCodeHandleService;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/service")
public class StartCodeHandleService implements IStartCodeHandleService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void startService(String result) {
        CodeHandleService.start(result);
    }
}
