package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IDownlineList;
import com.lanbefen.safemoneyrechargeapp.Json.DownlineListPojo;

/**
 * The logged-in user's downline members, delivered to getDownlineList: every caller reads them there
 * and leaves getBalTranDownlineList empty. A refusal or no answer goes to errorDownline.
 */
public class DownlineListAsync extends PortalTask<IDownlineList> {

    public DownlineListAsync() {
        super("GPRSDownline.asmx/DownlineList");
    }

    @Override
    protected void onPostExecute(String result) {
        if (refused(result)) {
            delegate.errorDownline(result);
        } else {
            delegate.getDownlineList(rows(result, DownlineListPojo.class));
        }
    }
}
