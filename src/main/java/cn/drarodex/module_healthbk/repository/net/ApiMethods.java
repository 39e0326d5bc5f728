/*
 * Returns an ApiStores client that BaseApiClient builds against the base URL from HubUtil, which
 * is read again on each call.
 */
package cn.drarodex.module_healthbk.repository.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ApiMethods {

    public static ApiStores getApi() {

        return BaseApiClient.create(ApiStores.class, HubUtil.getUrl());

    }

}
