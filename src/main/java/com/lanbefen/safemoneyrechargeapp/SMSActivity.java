/*
 * Main menu for SMS mode. Most buttons either open another screen with the extra type set to SMS,
 * or build a short text command and pass it to sendMessage. sendMessage asks the user to confirm,
 * then texts the command to the number held in the static receiver field. receiver is loaded from
 * the myPreference file in onCreate and replaced by the Setting dialog, so a number must be saved
 * or entered there before any command can go out. The static preference and editor are opened in
 * onCreate and shared by the handlers.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalanceTransferActivity;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

public class SMSActivity extends Activity {
    Button btnMobile, btnDTH, btnDataCard, btnPostpaid, btnBalCheck, btnHelp, btnDownline, btnDayReport, btnRechargeStatus, btnBalTrans;
    Button btnSetting, btnLast15, btnActivation, btnCancel, btnSave;
    CheckBox chkSave;
    Animation animScale, animVanish;
    String operatortype,code,sqlname;
    Context context = this;
    double Amount;
    Dialog dialog;
    private Boolean saveNum;
    EditText serverNo;


    /**
     * Shows a confirmation dialog with the target number and text; only the button labelled OK,
     * registered as the negative button, sends. receiver is read again at click time, so a number
     * changed between showing and clicking is the one used. If receiver is null or empty, a toast
     * asks for it and nothing is sent. The try covers building and showing the dialog only; the
     * click callback runs later, outside it.
     */
    public static void sendMessage(final String msg, final Context context) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            // Example: receiver 12345 and msg cb give To: 12345 on one line and Content: cb on the
            // next.
            String messageInfo = String.format("To: %s \nContent: %s", receiver, msg);

            alertDialogBuilder.setTitle("Message Confirm");
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setMessage(messageInfo).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (receiver != null && receiver.length() > 0) {
                        // Sent as a single text with no sent or delivery callbacks, so the toast
                        // after it only means the request was handed to the system, not that it
                        // arrived.
                        SmsManager.getDefault().sendTextMessage(receiver, null, msg, null, null);
                        Toast.makeText(context, "Request Send Succesfully. Please Wait! ", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(context, "Set Reciver Number", Toast.LENGTH_LONG).show();
                    }

                }
            }).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                // Cancel is wired as the positive button and only closes the dialog.
                public void onClick(DialogInterface dialog, int id) {
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                }
            });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

        } catch (Exception e) {
            // Any failure while building or showing the dialog is reported as the exception's text
            // in a toast instead of ending the activity.
            Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Destination number for every command, shared by the static sendMessage and the settings
     * dialog; being static, it lasts for the process rather than for one activity instance.
     */
    static String receiver;
    /**
     * Opened in onCreate; the settings dialog reads and writes the serverno and saveNum keys
     * through them.
     */
    public static SharedPreferences myPreference;
    public static SharedPreferences.Editor myEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        btnMobile = findViewById(R.id.btn_mobile);
        btnPostpaid = findViewById(R.id.btn_postpaid);
        btnDTH = findViewById(R.id.btn_dth);
        btnBalCheck = findViewById(R.id.btn_balcheck);
        btnBalTrans = findViewById(R.id.btnbaltrans);
        btnHelp = findViewById(R.id.btn_help);
        btnSetting = findViewById(R.id.btn_setting);
        btnLast15 = findViewById(R.id.btn_lastfifteen);
        btnDayReport = findViewById(R.id.btn_dayreport);
        btnActivation = findViewById(R.id.btn_activation);
        // One rotate animation object is reused for every button press.
        animScale = AnimationUtils.loadAnimation(SMSActivity.this, R.anim.anim_rotate);

        myPreference = getSharedPreferences("myPreference", MODE_PRIVATE);
        myEditor = myPreference.edit();
        // With nothing saved this is empty, and sendMessage will then prompt for a number instead
        // of sending.
        receiver = myPreference.getString("serverno", "");

        btnMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                // Mobile, DTH and postpaid all open RechargeActivity; type SMS and buttonname tell
                // it which button opened it.
                Intent in = new Intent(view.getContext(), RechargeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "SMS");
                b.putString("buttonname", "mobile");
                in.putExtras(b);
                startActivity(in);
            }
        });
        btnDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                Intent in = new Intent(view.getContext(), RechargeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "SMS");
                b.putString("buttonname", "dth");
                in.putExtras(b);
                startActivity(in);
            }
        });
        btnPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                Intent in = new Intent(view.getContext(), RechargeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "SMS");
                b.putString("buttonname", "postpaid");
                in.putExtras(b);
                startActivity(in);
            }
        });
        btnLast15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                // Each one-tap command button sends a fixed code: last fifteen sends CR, day
                // report sends RPT, balance check sends cb.
                sendMessage("CR", SMSActivity.this);
            }
        });

        btnActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                // A local dialog rather than the dialog field, so the activation and settings
                // dialogs do not replace each other.
                final Dialog dialog = new Dialog(SMSActivity.this);
                dialog.setContentView(R.layout.activity_user_activation);
                dialog.setTitle("User Activation");
                final EditText textname = dialog.findViewById(R.id.edt_name);
                final EditText textadd = dialog.findViewById(R.id.edt_address);
                final EditText textmobno = dialog.findViewById(R.id.edt_mobileno);
                final EditText textpin = dialog.findViewById(R.id.edt_pin);
                Button btnSub = dialog.findViewById(R.id.btn_submit);
                Button btnDialogCancel = dialog.findViewById(R.id.btn_cancel);
                btnSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are joined with single spaces after the R prefix. For example,
                        // name A, address B and mobile 123 give R A B 123. Spaces typed inside a
                        // field are kept as they are, so the receiving side sees them as extra
                        // words.
                        String details = textname.getText().toString() + " " + textadd.getText().toString() + " " + textmobno.getText().toString();
                        sendMessage("R " + details, SMSActivity.this);
                        // The fields are cleared right away, before the confirm dialog is
                        // answered, so choosing Cancel there loses the typed values; the
                        // activation dialog stays open for another entry.
                        textname.setText("");
                        textadd.setText("");
                        textmobno.setText("");
                        textname.requestFocus();
                    }
                });
                btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every activation click builds a fresh dialog, so this one is dismissed.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        btnDayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                sendMessage("RPT", SMSActivity.this);
            }
        });
        btnBalCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                sendMessage("cb", SMSActivity.this);
            }
        });

        btnBalTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                // Balance transfer receives only type SMS, with no buttonname extra.
                Intent in = new Intent(view.getContext(), BalanceTransferActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "SMS");
                in.putExtras(b);
                startActivity(in);
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animScale);
                // The dialog field is replaced on every Setting click, so the save and cancel
                // handlers below dismiss the dialog from this click.
                dialog = new Dialog(context, R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.activity_setting);
                dialog.setTitle("Setting");
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                animVanish = AnimationUtils.loadAnimation(SMSActivity.this,R.anim.anim_vanish);
                serverNo = dialog.findViewById(R.id.txt_reciverno);
                chkSave = dialog.findViewById(R.id.chksave);
                btnSave = dialog.findViewById(R.id.btn_save);
                btnCancel = dialog.findViewById(R.id.btn_cancel);
                // Shown before the saved number is filled in; the views are already found, so
                // setting their values afterwards still shows up.
                dialog.show();

                String serverNumber = myPreference.getString("serverno", "");
                saveNum = myPreference.getBoolean("saveNum", false);
                // The field is prefilled only when the checkbox was ticked on the last save;
                // otherwise it starts blank, even if receiver holds a session-only number.
                if (saveNum)
                {
                    serverNo.setText(serverNumber);
                    chkSave.setChecked(true);
                }


                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setAnimation(animVanish);
                            // receiver is updated before the empty check, so a blank entry sets it
                            // to empty and later sends are refused until a number is entered
                            // again.
                            receiver = serverNo.getText().toString().trim();
                            if (receiver.length() != 0) {
                                if (chkSave.isChecked()) {
                                    myEditor.putString("serverno", receiver);
                                    myEditor.putBoolean("saveNum", true);
                                    // commit writes synchronously, so the number is already stored
                                    // when the toast appears and survives a restart.
                                    myEditor.commit();
                                    Toast.makeText(getApplicationContext(), "Saved successfully", Toast.LENGTH_LONG).show();
                                    dialog.dismiss();

                                }
                                else {
                                    // clear removes every key in myPreference, including serverno
                                    // and saveNum, while receiver keeps the typed number for this
                                    // process only.
                                    myEditor.clear();
                                    myEditor.commit();
                                    dialog.dismiss();
                                }
                            }
                            else {
                                // Empty input keeps the dialog open and puts focus back on the
                                // number field.
                                serverNo.requestFocus();
                            }
                        }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setAnimation(animVanish);
                        dialog.dismiss();
                    }
                });

            }
        });
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(animScale);
                    Dialog dialogs;
                    // A new about dialog is built on each Help click; no reference to it is kept.
                    dialogs = new Dialog(context, R.style.ThemeWithCorners);
                    dialogs.setContentView(R.layout.activity_about);
                    dialogs.setTitle("Help");
                    dialogs.show();
                }
            });
        }
    }
