/*
 * Runnable that builds and shows an alert with one text field; the positive button passes that
 * field to RedeemConfirmListener, and the negative button uses RedeemCancelListener.
 */
package main;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cyrivik.DYG.MM.V1.Demo;

class RedeemDialog implements Runnable {
    RedeemDialog() {
    }

    public void run() {
        EditText input = new EditText(Demo.Midlet);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(Demo.Midlet);
        // With cancelable off, the back key cannot dismiss it, so one of the two buttons must be
        // pressed.
        inputDialog.setCancelable(false);
        inputDialog.setTitle("\t请输入游戏兑换码");
        inputDialog.setView(input);
        inputDialog.setPositiveButton("确定", new RedeemConfirmListener(input));
        inputDialog.setNegativeButton("取消", new RedeemCancelListener());
        inputDialog.show();
    }
}
