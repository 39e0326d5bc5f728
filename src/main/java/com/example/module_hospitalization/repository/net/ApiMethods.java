/*
 * Returns an ApiStores client from BaseApiClient.create, using HubUtil's base URL on each call.
 */
package com.example.module_hospitalization.repository.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {
    public static ApiStores getApi() {
        return BaseApiClient.create(ApiStores.class, HubUtil.getUrl());
    }
}
