package main;

import android.content.DialogInterface;

import com.cyrivik.DYG.MM.V1.Demo;

class Game$1$2 implements DialogInterface.OnClickListener {
    final Game$1 this$1;

    Game$1$2(Game$1 game_this$1) {
        this.this$1 = game_this$1;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Cancel resumes the game through callEnd, as showNotify does.
        Demo.game.callEnd();
    }
}
