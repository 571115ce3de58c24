package main;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrivik.DYG.MM.V1.Demo;

/**
 * 弹出窗口：在游戏画面的一个矩形里显示一段文字（Data.initDialog 给出的内容）。
 */
public class WindowShow
{
	//当前显示的窗口
	static PopupWindow window;

	/**
	 * Shows text in a popup over the rectangle (x0,y0)-(x1,y1) of the 640x384 game screen,
	 * given by corners as GameCanvas.checkprinterkey takes them, scaled to the canvas. show
	 * false only closes the open popup. closeOnTouch: a tap on the popup closes it. Views are
	 * made here, so it must run on the UI thread.
	 */
	public static void showWindow(boolean show, String text, int x0, int y0, int x1, int y1, boolean closeOnTouch)
	{
		if (window != null) {
			window.dismiss();
			window = null;
		}
		if (!show || text == null)
			return;
		View parent = Demo.gamecanvas;
		if (parent == null)
			parent = Demo.m_midlet.getWindow().getDecorView();
		if (parent.getWindowToken() == null)
			return;
		float sx = parent.getWidth() > 0 ? parent.getWidth() / 640.0f : 1.0f;
		float sy = parent.getHeight() > 0 ? parent.getHeight() / 384.0f : 1.0f;

		TextView view = new TextView(Demo.m_midlet);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * sy);
		view.setBackgroundColor(0xCC000000);
		view.setPadding((int) (10 * sx), (int) (8 * sy), (int) (10 * sx), (int) (8 * sy));

		final PopupWindow popup = new PopupWindow(view, Math.round((x1 - x0) * sx), Math.round((y1 - y0) * sy));
		if (closeOnTouch) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popup.dismiss();
					if (window == popup)
						window = null;
				}
			});
		}
		int[] at = new int[2];
		parent.getLocationInWindow(at);
		popup.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, at[0] + Math.round(x0 * sx), at[1] + Math.round(y0 * sy));
		window = popup;
	}
}
