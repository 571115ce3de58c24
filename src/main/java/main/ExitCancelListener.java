/*
 * On click, calls the game's callEnd, as GameCanvas.showNotify does.
 */
package main;

import android.content.DialogInterface;

import com.cyrivik.DYG.MM.V1.Demo;

class ExitCancelListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        Demo.game.callEnd();
    }
}
