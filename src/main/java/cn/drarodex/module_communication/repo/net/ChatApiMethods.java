/*
 * Returns a ChatStores client built by BaseApiClient against the base URL that HubUtil supplies.
 */
package cn.drarodex.module_communication.repo.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

public class ChatApiMethods {

    public static ChatStores getApi() {
        return BaseApiClient.create(ChatStores.class, HubUtil.getUrl());
    }
}
