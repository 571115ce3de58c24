package main;

import android.content.DialogInterface;

class RedeemCancelListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the redeem dialog.
        dialog.dismiss();
    }
}
