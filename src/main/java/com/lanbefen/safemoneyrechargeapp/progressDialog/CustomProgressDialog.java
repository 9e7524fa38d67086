/*
 * Wraps one ProgressDialog that is shown and dismissed on request. The same dialog object serves
 * every show and every dismiss.
 */
package com.lanbefen.safemoneyrechargeapp.progressDialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.lanbefen.safemoneyrechargeapp.R;

/**
 * Built like LoginActivity's pDialog: indeterminate, with the launcher icon, not cancelable.
 */
public class CustomProgressDialog implements IPDialog {
    ProgressDialog pDialog;

    public CustomProgressDialog(Context context) {
        pDialog = new ProgressDialog(context);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
        // The user cannot back out of the dialog, so each showPDialog needs a matching
        // dismissPDialog.
        pDialog.setCancelable(false);
    }

    @Override
    public void showPDialog() {
        pDialog.show();
    }

    @Override
    public void dismissPDialog() {
        pDialog.dismiss();
    }
}
