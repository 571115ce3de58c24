package main;

import android.app.AlertDialog;

import com.cyrivik.DYG.MM.V1.Demo;

class ExitDialog implements Runnable {
    ExitDialog() {
    }

    /**
     * The exit confirmation. It creates views, so it must run on the UI thread. Back cannot
     * dismiss it; a button must be pressed.
     */
    public void run() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(Demo.Midlet);
        exitDialog.setCancelable(false);
        exitDialog.setTitle("退出游戏");
        exitDialog.setMessage("确定要退出游戏吗？");
        exitDialog.setPositiveButton("确定", new ExitConfirmListener());
        exitDialog.setNegativeButton("取消", new ExitCancelListener());
        exitDialog.show();
    }
}
