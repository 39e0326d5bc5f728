/*
 * Chooses the test or production base URL by the MyUtils debug flag and returns a BaseApiStores
 * service that BaseApiClient builds for that URL.
 */
package cn.drarodex.basebusiness.net;

import cn.drarodex.basebusiness.utils.MyUtils;

public class ApiMethods {

    /**
     * 测试地址
     */
    public static final String DEBUG_URL = "https://service.example:30030/zwwa/interface/";

    public static final String PRODUCT_URL = "https://service.example/wa/interface/";


    public static BaseApiStores getApi() {
        String baseUrl;
        if (MyUtils.getIsDebug()) {
            baseUrl = DEBUG_URL;
        } else {
            baseUrl = PRODUCT_URL;
        }

        // Both URLs end with a slash, which Retrofit requires of a base URL.
        return BaseApiClient.create(BaseApiStores.class, baseUrl);

    }
}
