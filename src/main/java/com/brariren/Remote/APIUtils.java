package com.brariren.Remote;

public class APIUtils {
    public static final String BASE_URL = "http://203.0.113.10/demoartist/api/";

    public static APIService getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
