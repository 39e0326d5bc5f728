/*
 * Creates the ApiStores client through BaseApiClient, choosing the debug or production base URL
 * from string resources according to HubUtil's debug flag.
 */
package cn.drarodex.module_greenchannel.repo.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {

    /**
     * 获取资源
     */
    public static ApiStores getApi() {
        // The flag is read on every call and nothing is cached here, so each getApi() call
        // resolves the URL again.
        int redId = HubUtil.getIsDebug() ? R.string.green_channel_debug_url : R.string.green_channel_product_url;

        return BaseApiClient.create(ApiStores.class, BaseUtils.getResStr(redId));
    }

}
