/*
 * Hands out an ApiStores implementation from BaseApiClient.create, rooted at the base URL that
 * HubUtil.getUrl() returns at each call.
 */
package cn.drarodex.module_logistics.repository.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {

    public static ApiStores getApi(){
       return BaseApiClient.create(ApiStores.class, HubUtil.getUrl());
    }

}
