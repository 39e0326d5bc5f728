/*
 * Each call asks BaseApiClient to create an ApiStore client bound to the URL from
 * HubUtil.getUrl().
 */
package cn.drarodex.module_old.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {

    public static ApiStore getApi() {
        return BaseApiClient.create(ApiStore.class, HubUtil.getUrl());
    }
}
