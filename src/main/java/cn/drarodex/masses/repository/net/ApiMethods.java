/*
 * Returns an ApiStores from BaseApiClient.create, using the URL HubUtil.getUrl() gives at call
 * time.
 */
package cn.drarodex.masses.repository.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {
    public static ApiStores getApi(){
        return BaseApiClient.create(ApiStores.class, HubUtil.getUrl());
    }
}
