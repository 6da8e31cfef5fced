/*
 * A full-screen translucent dialog shown over PaymentActivity. Showing it at once opens a
 * non-cancelable alert. Both alert buttons dismiss the alert and finish PaymentActivity.activity;
 * one of them first starts RealNameAliPayUI. The dialogShown flag tracks whether the alert is up:
 * touches reopen it when it is not, and pressing back while it is down finishes the payment
 * activity.
 */
package com.galneza.wight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galneza.pay.PaymentActivity;

/**
 * 支付实名认证提示对话框
 *
 */
public class RealNameDialog extends Dialog{
    public static Context appContext;
    boolean dialogShown = false;

    public RealNameDialog(Context context, int theme) {
        // The theme argument is not used; this fixed style always applies. The context must be an
        // Activity, or the cast on the next line throws ClassCastException.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setOwnerActivity((android.app.Activity) context);
        appContext = context;
    }
    AlertDialog alertDialog = null;
    public  void  showRealNameAlert(){
        // The flag is set before the alert is built, so a touch that arrives while it is being
        // created does not open a second alert.
        dialogShown = true;
        // The alert cannot be cancelled, so pressing back or tapping outside cannot close it. Only
        // a button resets dialogShown to false.
        alertDialog = new AlertDialog.Builder(this.getContext())
                .setTitle("")
                .setMessage("\u5b9e\u540d\u8ba4\u8bc1\u540e\u624d\u53ef\u4ee5\u652f\u4ed8\u54e6")
                .setCancelable(false)
                .setPositiveButton("\u53d6\u6d88", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogShown = false;
                        dialog.dismiss();
                        // The alert is closed but this dialog is not; finishing the payment
                        // activity is what removes it.
                        PaymentActivity.activity.finish();
                    }
                }).setNegativeButton("\u53bb\u8ba4\u8bc1", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogShown = false;
                        dialog.dismiss();
                        Intent intent = new Intent(appContext,
                                RealNameAliPayUI.class);
                        // RealNameAliPayUI is started from the payment activity before that
                        // activity finishes, so the new screen takes its place.
                        PaymentActivity.activity.startActivity(intent);
                        PaymentActivity.activity.finish();
                    }
                }).create();

        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("kk",
                "keyCode:" + keyCode + "  KeyEvent" + event.getAction());
        boolean returnValue = false;
        // Back is consumed here only when no alert is showing. In every other case it goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !dialogShown) {
            PaymentActivity.activity.finish();
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        Log.e("kk",
                "MotionEvent:" + event.getAction());
        // Touching the backdrop after the alert is gone shows it again, so the user is always left
        // with the alert's two choices.
        if (!dialogShown) {
            showRealNameAlert();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        showRealNameAlert();
    }
}
