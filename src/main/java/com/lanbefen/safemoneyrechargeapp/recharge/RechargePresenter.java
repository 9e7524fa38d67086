/*
 * Runs the recharge screen's lookups against a remote service and routes the replies back to the
 * view. Each request method first validates the view's inputs, then builds a small JSON object,
 * encrypts its text, and passes it with a key to a new GetOfferModel whose delegate is this
 * presenter, before showing the view's progress dialog. Replies come back through the IGetOffer
 * callbacks: each dismisses the dialog, decrypts the text and hands it to the matching view
 * method. If decryption throws, the raw reply is shown in an error alert instead.
 */
package com.lanbefen.safemoneyrechargeapp.recharge;

import com.lanbefen.safemoneyrechargeapp.LogWriter;
import com.lanbefen.safemoneyrechargeapp.alert.AlertImpl;
import com.lanbefen.safemoneyrechargeapp.encryptionDecryption.Cryptography_Android;
import com.lanbefen.safemoneyrechargeapp.encryptionDecryption.KeyDataReader;
import com.lanbefen.safemoneyrechargeapp.getOffer.GetOfferModel;
import com.lanbefen.safemoneyrechargeapp.getOffer.IGetOffer;
import com.lanbefen.safemoneyrechargeapp.progressDialog.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter  implements IRechargePresenter, IGetOffer {

    IRechargeView iRechargeView;
    CustomProgressDialog progressDialog;
    AlertImpl alert;
    LogWriter log=new LogWriter();
    static String type,buttonname;
    ArrayList<ItemData> list = new ArrayList<ItemData>();


    /**
     * The view must not be null, as every method calls it without a check.
     */
    public RechargePresenter(IRechargeView _iRechargeView) {
        this.iRechargeView = _iRechargeView;

    }

    @Override
    public void getRoffers() {

        // A number under 10 characters raises the field error and sends nothing; e.g. "98765"
        // (length 5) stops here. The number is checked before the operator, so one tap shows at
        // most one error.
        if (iRechargeView.getMobileNumber().length()<10 || iRechargeView.getMobileNumber().isEmpty()){
            iRechargeView.edtMobileNoError();

        }
        else if(iRechargeView.getOperatorName().equals("Select Operator")){
            iRechargeView.spSelectionError();

        }else {
            // The key is read again on each request and sent alongside the encrypted body.
            String key = new KeyDataReader().get();
            Cryptography_Android cryp = new Cryptography_Android();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("OperatorName", iRechargeView.getOperatorName());
                jsonObject.put("ConsumerNo", iRechargeView.getMobileNumber());
                String content = jsonObject.toString();
                String encryptstr = cryp.Encrypt(content);
                log.i("encrypted String", encryptstr);
                log.i("Recharge Request", content);

                GetOfferModel getOfferModel = new GetOfferModel();
                // The delegate is set before the request starts so the reply callbacks reach this
                // presenter.
                getOfferModel.delegate = this;
                getOfferModel.getROffers(encryptstr, key);
                // Reached only if building, encrypting and sending did not throw; otherwise the
                // exception is printed, no dialog appears and the user gets no message.
                iRechargeView.showDialog();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getViewPlans() {

        // Plan lists need only an operator, so the mobile number is not checked.
        if (iRechargeView.getOperatorName().equals("Select Operator")){
            iRechargeView.spSelectionError();

        }else {

            String key = new KeyDataReader().get();
            Cryptography_Android cryp = new Cryptography_Android();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("OperatorName", iRechargeView.getOperatorName());
                // The circle is always sent as "UP East", whatever the user entered.
                jsonObject.put("CircleName", "UP East");
                String content = jsonObject.toString();
                String encryptstr = cryp.Encrypt(content);
                log.i("encrypted String", encryptstr);
                log.i("viewplan Request", content);

                GetOfferModel getOfferModel = new GetOfferModel();
                getOfferModel.delegate = this;
                getOfferModel.getBrowsplans(encryptstr, key);
                iRechargeView.showDialog();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void viewDTHPlans() {

        // The placeholder check reads getOperatorName, while the name sent below comes from
        // getDthOperatorName.
        if (iRechargeView.getOperatorName().equals("Select Operator")){
            iRechargeView.spSelectionError();

        } else {

            String key = new KeyDataReader().get();
            Cryptography_Android cryp = new Cryptography_Android();
            JSONObject jsonObject = new JSONObject();
            String OperatorName = iRechargeView.getDthOperatorName();
            // Two spinner labels are rewritten to the names the service is sent, ignoring case;
            // e.g. "Dish TV / Zing TV" becomes "Dish Tv". Any other label is sent unchanged.
            if (OperatorName.equalsIgnoreCase("Videocon D2H")) {
                OperatorName = "Videocon";
            }else if (OperatorName.equalsIgnoreCase("Dish TV / Zing TV")) {
                OperatorName = "Dish Tv";
            }
            try {
                jsonObject.put("OperatorName", OperatorName);
                String content = jsonObject.toString();

                String encryptstr = cryp.Encrypt(content);
                log.i("encrypted String", encryptstr);
                log.i("DTH Plan Request", content);

                GetOfferModel getOfferModel = new GetOfferModel();
                getOfferModel.delegate = this;
                getOfferModel.getDTHPlans(encryptstr, key);
                iRechargeView.showDialog();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ViewCustomerInfo() {
        // Only emptiness is checked here, so unlike getRoffers a consumer number shorter than 10
        // characters is accepted.
        if (iRechargeView.getMobileNumber().isEmpty()){

            iRechargeView.edtMobileNoError();

        }else  if (iRechargeView.getOperatorName().equals("Select Operator")){
            iRechargeView.spSelectionError();

        } else {

            String key = new KeyDataReader().get();
            Cryptography_Android cryp = new Cryptography_Android();
            JSONObject jsonObject = new JSONObject();
            String OperatorName = iRechargeView.getDthOperatorName();

            if (OperatorName.equalsIgnoreCase("Videocon D2H")) {
                OperatorName = "Videocon";
            }else if (OperatorName.equalsIgnoreCase("Dish TV / Zing TV")) {
                OperatorName = "Dish Tv";
            }
            try {
                jsonObject.put("OperatorName", OperatorName);
                // The consumer number is taken from the same field as the mobile number.
                jsonObject.put("ConsumerNo", iRechargeView.getMobileNumber());
                String content = jsonObject.toString();

                String encryptstr = cryp.Encrypt(content);
                log.i("encrypted String", encryptstr);
                log.i("viewinfo Request", content);

                GetOfferModel getOfferModel = new GetOfferModel();
                getOfferModel.delegate = this;
                getOfferModel.getCustomerInfo(encryptstr, key);
                iRechargeView.showDialog();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorMsg(String msg) {
        // Only the dialog is closed; the message is not shown to the user.
        iRechargeView.dismissDialog();

    }

    @Override
    public void getResponse(String msg) {
        String body;
        // Dismissed before decrypting, so a decrypt failure still closes the dialog. An answer
        // that cannot be decrypted is shown as it came.
        iRechargeView.dismissDialog();
        Cryptography_Android cryp = new Cryptography_Android();
        try {
            body = cryp.Decrypt(msg);
            log.i("body", body);

            // A successful generic reply is handed to the view's offer display.
            iRechargeView.getRoffers(body);

        } catch (Exception e) {
            iRechargeView.errorAlert(msg);
        }
    }

    @Override
    public void getFailResponse(String msg) {
        String body;
        iRechargeView.dismissDialog();
        Cryptography_Android cryp = new Cryptography_Android();
        try {
            body = cryp.Decrypt(msg);
            log.i("body", body);
            // The decrypted failure text is shown as an alert. If it cannot be decrypted, such as
            // a plain server error text, it is shown as it came.
            iRechargeView.errorAlert(body);

        }catch (Exception e) {
            iRechargeView.errorAlert(msg);
        }
    }

    @Override
    public void getViewPlans(String msg) {

        iRechargeView.dismissDialog();
        String plans;
        Cryptography_Android cryp = new Cryptography_Android();
        try {
            // The decrypted plan text is passed to the view unparsed.
            plans = cryp.Decrypt(msg);
            iRechargeView.browsPlans(plans);

        } catch (Exception e) {
            e.printStackTrace();
            iRechargeView.errorAlert(msg);
        }

    }

    @Override
    public void getCustomerInfo(String msg) {

        iRechargeView.dismissDialog();
        String  info;
        Cryptography_Android cryp = new Cryptography_Android();
        try {
            info = cryp.Decrypt(msg);
            iRechargeView.customerInfo(info);

        } catch (Exception e) {
            // On decryption failure the trace is printed and the raw reply is shown as an error.
            e.printStackTrace();
            iRechargeView.errorAlert(msg);
        }

    }

    @Override
    public void getViewDthPlans(String msg) {
        iRechargeView.dismissDialog();
        String plans;
        Cryptography_Android cryp = new Cryptography_Android();
        try {
            // The decrypted DTH plan text is logged, then passed to the view unparsed.
            plans = cryp.Decrypt(msg);
            log.i("body", plans);
            iRechargeView.DthPlans(plans);

        } catch (Exception e) {
            e.printStackTrace();
            iRechargeView.errorAlert(msg);
        }

    }
}
