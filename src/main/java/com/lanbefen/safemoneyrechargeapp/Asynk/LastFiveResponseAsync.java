package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.ILastFiveResponse;
import com.lanbefen.safemoneyrechargeapp.Json.LastFivePojo;

/**
 * The logged-in user's last five request messages. A refusal or no answer gives an empty list.
 */
public class LastFiveResponseAsync extends PortalTask<ILastFiveResponse> {

    public LastFiveResponseAsync() {
        super("GPRSLastFive.asmx/LastFiveRequest");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getLastFiveResponse(found(result, LastFivePojo.class));
    }
}
