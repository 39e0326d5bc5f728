/*
 * Each getApi call asks BaseApiClient for an ApiStores client bound to HubUtil.getUrl().
 */
package cn.drarodex.modulecontact.repository.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {

    public static ApiStores getApi() {
        return BaseApiClient.create(ApiStores.class, HubUtil.getUrl());
    }
}
