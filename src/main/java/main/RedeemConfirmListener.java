/*
 * Handles the confirm button of the redeem-code dialog: it reads the text field that RedeemDialog
 * put in the dialog and shows a success or failure toast.
 */
package main;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrivik.DYG.MM.V1.Demo;

class RedeemConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The EditText shown in the same dialog; its text is read only when the button is pressed.
     */
    private final EditText val$input;

    RedeemConfirmListener(EditText editText) {
        this.val$input = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only an exact, case-sensitive match succeeds. Duration 1 is Toast.LENGTH_LONG.
        if (this.val$input.getText().toString().equals("REDEEM_CODE_PLACEHOLDER")) {
            Toast.makeText(Demo.Midlet, "兑换成功", 1).show();
        } else {
            Toast.makeText(Demo.Midlet, "非法兑换码，请重新输入！", 1).show();
        }
    }
}
