package com.lanbefen.safemoneyrechargeapp.getOffer;

import android.os.Handler;
import android.os.Looper;

import com.lanbefen.safemoneyrechargeapp.Json.WebserviceResponsePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the encrypted offer and plan requests through IWebServicesModel and hands the answer,
 * still encrypted, to the delegate: an accepted answer to the callback of its request, a refused
 * one to getFailResponse, no answer at all to errorMsg.
 */
public class GetOfferModel {
    public IGetOffer delegate;
    // Answers are handed over on the main thread, as Retrofit does by itself only on a device.
    IWebServicesModel webServices = IWebServicesModel.retrofit.newBuilder()
            .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(IWebServicesModel.class);

    static final int ROFFER = 0, VIEW_PLANS = 1, DTH_PLANS = 2, CUSTOMER_INFO = 3;

    public void getROffers(String request, String key) {
        send(webServices.RofferWebservice(request, key), ROFFER);
    }

    public void getBrowsplans(String request, String key) {
        send(webServices.BrowesPlansWebservice(request, key), VIEW_PLANS);
    }

    public void getDTHPlans(String request, String key) {
        send(webServices.DTHPlansWebservice(request, key), DTH_PLANS);
    }

    public void getCustomerInfo(String request, String key) {
        send(webServices.CustomerInfoWebservice(request, key), CUSTOMER_INFO);
    }

    private void send(Call<WebserviceResponsePojo> call, final int kind) {
        call.enqueue(new Callback<WebserviceResponsePojo>() {
            @Override
            public void onResponse(Call<WebserviceResponsePojo> call, Response<WebserviceResponsePojo> response) {
                WebserviceResponsePojo pojo = response.body();
                if (pojo == null) {
                    delegate.errorMsg(response.message());
                } else if (!"Success".equalsIgnoreCase(pojo.getStatus())) {
                    delegate.getFailResponse(pojo.getResponse());
                } else if (kind == ROFFER) {
                    delegate.getResponse(pojo.getResponse());
                } else if (kind == VIEW_PLANS) {
                    delegate.getViewPlans(pojo.getResponse());
                } else if (kind == DTH_PLANS) {
                    delegate.getViewDthPlans(pojo.getResponse());
                } else {
                    delegate.getCustomerInfo(pojo.getResponse());
                }
            }

            @Override
            public void onFailure(Call<WebserviceResponsePojo> call, Throwable t) {
                delegate.errorMsg(t.getMessage());
            }
        });
    }
}
