/*
 * Declares a Retrofit API of five GET endpoints, each returning a Call that Gson converts into
 * WebserviceResponsePojo. The shared HTTP client and Retrofit instance are declared alongside the
 * endpoints.
 */
package com.lanbefen.safemoneyrechargeapp.getOffer;

import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Json.WebserviceResponsePojo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWebServicesModel {
     /**
      * Interface fields are implicitly public static final, so this one client is built once, with
      * 60-second connect, write and read limits, and is shared by every call.
      */
     OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS) // connect timeout
            .writeTimeout(60, TimeUnit.SECONDS) // write timeout
            .readTimeout(60, TimeUnit.SECONDS) // read timeout
            .build();

    /**
     * Endpoint paths below are relative and resolve against Common.COMMON_URL; Retrofit rejects a
     * base URL whose path does not end in '/'.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Common.COMMON_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    @GET("ROffers.asmx/Select")
    Call<WebserviceResponsePojo> RofferWebservice(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @GET("ViewCustomerInfo.asmx/SelectDTHUserInformation")
    Call<WebserviceResponsePojo> CustomerInfoWebservice(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @GET("SimplePlans.asmx/Select")
    Call<WebserviceResponsePojo> BrowesPlansWebservice(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @GET("SimplePlans.asmx/SelectDTHPlans")
    Call<WebserviceResponsePojo> DTHPlansWebservice(@Query("Request") String Request, @Query("Keydata") String Keydata);

    /**
     * Unlike the four endpoints above, this one sends only the Keydata query parameter.
     */
    @GET("SlabCommissionReport.asmx/SelectUser")
    Call<WebserviceResponsePojo> GetMoneyTxCommissionWebservice(@Query("Keydata") String Keydata);
}
