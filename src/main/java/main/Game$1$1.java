package main;

import android.content.DialogInterface;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.TalkingData;

class Game$1$1 implements DialogInterface.OnClickListener {
    final Game$1 this$1;

    Game$1$1(Game$1 game_this$1) {
        this.this$1 = game_this$1;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Slot 0 is saved only when isBuyOpenGate is set. Everything is torn down before
        // destroyApp ends the app.
        if (Data.isBuyOpenGate) {
            Data.saveGame(0);
        }
        UIScreen.RemoveAllUI();
        Game.UM.StopSound(-1);
        TalkingData.Exit(Game.MainState);
        Demo.Midlet.destroyApp(true);
    }
}
