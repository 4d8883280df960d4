package com.weltabex.qnqhealthcare.service;

import com.weltabex.qnqhealthcare.data.model.entity.CustomerMaster;
import com.weltabex.qnqhealthcare.data.model.entity.OrderMaster;
import com.weltabex.qnqhealthcare.data.model.entity.ResponseInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The pharmacy's web services under constant.BaseUrl; each posts its body as JSON.
 */
public interface ApiService {

    @POST("updatecustomer")
    Call<ResponseInfo> updatecustomer(@Body CustomerMaster customerMaster);

    @POST("uploadorder")
    Call<ResponseInfo> uploadorder(@Body OrderMaster orderMaster);
}
