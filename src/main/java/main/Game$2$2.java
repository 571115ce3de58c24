package main;

import android.content.DialogInterface;

class Game$2$2 implements DialogInterface.OnClickListener {
    final Game$2 this$1;

    Game$2$2(Game$2 game_this$1) {
        this.this$1 = game_this$1;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the redeem dialog.
        dialog.dismiss();
    }
}
