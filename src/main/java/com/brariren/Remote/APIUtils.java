/*
 * Builds an APIService proxy for the configured host by handing BASE_URL to RetrofitClient.
 */
package com.brariren.Remote;

import com.brariren.Utility.Const;

public class APIUtils {
    public static final String BASE_URL = Const.HOST_BRARIREN;

    public static APIService getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
