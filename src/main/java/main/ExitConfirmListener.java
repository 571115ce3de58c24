/*
 * Confirming exit calls Data.saveGame(0) only if Data.isBuyOpenGate is set, then removes all UI,
 * calls StopSound(-1), passes the main state to an exit call and destroys the app.
 */
package main;

import android.content.DialogInterface;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.TalkingData;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        if (Data.isBuyOpenGate) {
            Data.saveGame(0);
        }
        UIScreen.RemoveAllUI();
        Game.UM.StopSound(-1);
        TalkingData.Exit(Game.MainState);
        Demo.Midlet.destroyApp(true);
    }
}
