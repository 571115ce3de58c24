/*
 * Manages data-driven button screens. Definitions are parsed once from /data/ui.txt into UIData,
 * and creatUI builds a UIScreen with its UI controls from one definition, loading their images and
 * registering those past the shared icons with AutoRelease. Open screens live in OpenUI in
 * stacking order, while screens whose name starts with @ are built once into StateUI and shown
 * according to Game.MainState. A touch moves through CheckButtonDown, which sets PressUI, then
 * CheckButtonUp, which moves it to FireUI, then ButtonHandle once per frame, which runs its action
 * string through DoAction. Removing a screen releases its images and closes its child screens.
 */
package main;

import android.api.lcdui.Image;

import com.cyrivik.DYG.MM.V1.Demo;

import java.util.Hashtable;
import java.util.Vector;

import king86.Load;
import king86.Paint;

/**
 * 按钮界面。静态部分管理所有打开的界面；一个实例是一个打开的界面（名字、父界面、控件）。
 * 界面的内容写在 /data/ui.txt 里（格式见该文件开头）。
 */
public class UIScreen {

	/** icon[0..132] 由 Game 直接画，initUIImage 载入后一直保留；133 以后是界面自己的图，随界面载入和释放 */
	static final int ICON_SHARED = 133;
	/**
	 * Image caches indexed by icon number; loadIcon fills them lazily, and an index of ICON_MAX or
	 * more throws.
	 */
	static final int ICON_MAX = 260;
	static Image[] icon = new Image[ICON_MAX];
	static Image[][] button = new Image[ICON_MAX][2];
	static Image[][] item = new Image[ICON_MAX][2];
	static Image[] ZoomImageButton = new Image[16];
	static Image[] ButtonBigImage = new Image[ICON_MAX];
	static Image[] button_rect = new Image[ICON_MAX];
	static Image[] One_item = new Image[ICON_MAX];

	/** 界面定义：名字 -> 头一行的属性 + 每个控件一行的属性 */
	static Hashtable<String, Vector<Hashtable<String, String>>> UIData;
	/** 打开的界面，后打开的画在上面、先收到点击 */
	static Vector<UIScreen> OpenUI = new Vector<UIScreen>();
	/** 按主状态出现的按键（名字以 @ 开头的界面），给只读按键的画面用 */
	static Vector<UIScreen> StateUI = new Vector<UIScreen>();
	/**
	 * Values read by control conditions of the form if=Name:value; a name never set reads as 0.
	 */
	static Hashtable<String, Integer> IfData = new Hashtable<String, Integer>();
	static UI PressUI;		// 按下中的按钮
	static UI FireUI;		// 松开后等 ButtonHandle 执行的按钮
	static int PressKey;	// 交给画布的按键码

	String name;
	UIScreen parent;
	int[] states;			// 只在这些主状态显示和接收点击，null 表示总是
	boolean modal;			// 挡住下面界面的点击
	boolean slide;			// 随 UI.MoveState 从上方滑入
	String[] gates;			// 选关界面各关卡的关卡号
	Vector<UI> ui = new Vector<UI>();

	public UIScreen() {
	}

	/**
	 * Loads shared icons 0..132 eagerly, then parses ui.txt and rebuilds StateUI; clearing it
	 * first keeps repeated calls from duplicating @ screens.
	 */
	static void initUIImage() {
		for (int i = 0; i < ICON_SHARED; i++) {
			if (icon[i] == null) {
				icon[i] = Load.LoadImage("/UI/icon" + i + ".png");
			}
		}
		loadUIData();
		StateUI.removeAllElements();
		java.util.Enumeration<String> e = UIData.keys();
		while (e.hasMoreElements()) {
			String n = e.nextElement();
			if (n.startsWith("@")) {
				// 按主状态出现的按键一直留着，图不登记释放
				StateUI.addElement(creatUI(n, null, false));
			}
		}
	}

	/**
	 * Clears every condition value; the four names then read 0, the same as for any unset name.
	 */
	static void InitIfData() {
		IfData.clear();
		setIfNumber("Menu", 0);
		setIfNumber("MessState", 0);
		setIfNumber("SkillPoint", 0);
		setIfNumber("BuffType", 0);
	}

	static int getIfNumber(String name) {
		Integer v = IfData.get(name);
		return v == null ? 0 : v.intValue();
	}

	static void setIfNumber(String name, int value) {
		IfData.put(name, Integer.valueOf(value));
	}

	/** 读 /data/ui.txt：[名字] 开始一个界面，其后每行一个控件，都是 键=值 */
	static void loadUIData() {
		// Later calls return at once while UIData is set, so the file is parsed a single time.
		if (UIData != null) {
			return;
		}
		UIData = new Hashtable<String, Vector<Hashtable<String, String>>>();
		String all = Load.loadDataToUTF8("/data/ui.txt");
		// A missing file leaves UIData empty but non-null, so every creatUI then yields an empty
		// screen.
		if (all == null) {
			return;
		}
		Vector<Hashtable<String, String>> cur = null;
		String[] lines = all.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			// Tokens are split on whitespace, so values cannot contain spaces. The first token is
			// the control kind or "[name]", and the rest are key=value pairs; a token with no "="
			// or one starting with "=" is dropped.
			String[] t = line.split("\\s+");
			Hashtable<String, String> p = new Hashtable<String, String>();
			for (int k = 1; k < t.length; k++) {
				int eq = t[k].indexOf('=');
				if (eq > 0) {
					p.put(t[k].substring(0, eq), t[k].substring(eq + 1));
				}
			}
			// For example, "[Pause] state=7 modal=1" starts screen Pause with a head table {state,
			// modal, kind=screen}, and a following "button x=10 img=140" becomes one of its
			// controls. Lines before the first header are ignored, and a repeated name replaces
			// the earlier definition.
			if (t[0].startsWith("[")) {
				cur = new Vector<Hashtable<String, String>>();
				p.put("kind", "screen");
				cur.addElement(p);
				UIData.put(t[0].substring(1, t[0].length() - 1), cur);
			} else if (cur != null) {
				p.put("kind", t[0]);
				cur.addElement(p);
			}
		}
	}

	static int num(Hashtable<String, String> p, String key, int def) {
		String v = p.get(key);
		if (v == null) {
			return def;
		}
		// Key c is parsed as hex through long, so an 8-digit ARGB such as FF000000 fits and
		// becomes the int -16777216; all other keys are decimal.
		return (int) Long.parseLong(v, key.equals("c") ? 16 : 10);
	}

	/**
	 * Returns null for -1, the default when no image is given. With register set, only icons from
	 * 133 up count a use with AutoRelease, because the shared ones stay loaded.
	 */
	static Image loadIcon(int n, boolean register) {
		if (n < 0) {
			return null;
		}
		if (icon[n] == null) {
			icon[n] = Load.LoadImage("/UI/icon" + n + ".png");
		}
		if (register && n >= ICON_SHARED) {
			AutoRelease.Registered(AutoRelease.Type_Icon, n);
		}
		return icon[n];
	}

	/** 建一个界面和它的控件，载入它们要的图；register 为 false 的图不交给 AutoRelease */
	static UIScreen creatUI(String name, UIScreen parent, boolean register) {
		loadUIData();
		UIScreen s = new UIScreen();
		s.name = name;
		s.parent = parent;
		Vector<Hashtable<String, String>> def = UIData.get(name);
		// An unknown name still returns a screen with no controls, so callers can open and remove
		// it without a null check.
		if (def == null) {
			System.out.println("UIScreen: no screen " + name);
			return s;
		}
		Hashtable<String, String> head = def.elementAt(0);
		if (head.get("state") != null) {
			// For example, state=7,17 limits the screen to those main states; a non-numeric entry
			// throws.
			String[] st = head.get("state").split(",");
			s.states = new int[st.length];
			for (int i = 0; i < st.length; i++) {
				s.states[i] = Integer.parseInt(st[i]);
			}
		}
		s.modal = num(head, "modal", 0) == 1;
		s.slide = num(head, "slide", 0) == 1;
		if (head.get("gates") != null) {
			s.gates = head.get("gates").split(",");
		}
		for (int i = 1; i < def.size(); i++) {
			Hashtable<String, String> p = def.elementAt(i);
			String kind = p.get("kind");
			UI u = new UI();
			u.screen = s;
			u.key = p.get("key");
			u.action = p.get("act");
			u.x = num(p, "x", 0);
			u.y = num(p, "y", 0);
			u.w = num(p, "w", 0);
			u.h = num(p, "h", 0);
			u.layer = num(p, "layer", 0);
			u.visible = num(p, "hide", 0) == 0;
			if (p.get("if") != null) {
				// if=Menu:0,SkillPoint:2
				String[] c = p.get("if").split(",");
				u.ifName = new String[c.length];
				u.ifValue = new int[c.length];
				for (int k = 0; k < c.length; k++) {
					// Each condition needs a colon: "Menu:0" gives the name Menu and the value 0.
					u.ifName[k] = c[k].substring(0, c[k].indexOf(':'));
					u.ifValue[k] = Integer.parseInt(c[k].substring(c[k].indexOf(':') + 1));
				}
			}
			Image im = null;
			if (kind.equals("icon") || kind.equals("button")) {
				u.type = kind.equals("icon") ? UI.Type_Icon : UI.Type_Button;
				u.img = num(p, "img", -1);
				u.imgDown = num(p, "down", -1);
				im = loadIcon(u.img, register);
				// The pressed image is loaded and registered as well, matching the two releases in
				// releaseUI.
				loadIcon(u.imgDown, register);
			} else if (kind.equals("zoom")) {
				u.type = UI.Type_Zoom;
				u.zoom = num(p, "n", 0);
				u.img = num(p, "img", 0);
				// Zoom images are cached by n, not by img, so two zoom controls with the same n
				// share the image loaded first; n must be below 16.
				if (ZoomImageButton[u.zoom] == null) {
					ZoomImageButton[u.zoom] = Load.LoadImage("/UI/icon" + u.img + ".png");
				}
				if (register) {
					AutoRelease.Registered(AutoRelease.Type_ZoomButton, u.zoom);
				}
				im = ZoomImageButton[u.zoom];
			} else if (kind.equals("box")) {
				u.type = UI.Type_Box;
				u.color = num(p, "c", 0);
			} else if (kind.equals("area")) {
				u.type = UI.Type_Area;
			} else if (kind.equals("money")) {
				u.type = UI.Type_Money;
			} else if (kind.equals("actor") || kind.equals("actorbutton")) {
				u.type = kind.equals("actor") ? UI.Type_Actor : UI.Type_ActorButton;
				int type = num(p, "type", 0);
				// 动画没有载入、或没有这个动作的角色不建
				if (Game.anim == null || type >= Game.anim.length || Game.anim[type] == null
						|| num(p, "state", 0) >= Game.anim[type].inspectInfo.length) {
					continue;
				}
				// The record holds type, state, flags (default 8), delay, three zeros, x, y, mode
				// and a zero. record[0] is also the animation index that releaseUI reads back, and
				// initProperty receives the control's line index i.
				u.record = new short[] {(short) type, (short) num(p, "state", 0), (short) num(p, "flags", 8),
						(short) num(p, "delay", 0), 0, 0, 0, (short) u.x, (short) u.y, (short) num(p, "mode", 0), 0};
				short[] ids = Game.anim[type].ImageData;
				for (int k = 0; k < ids.length; k++) {
					if (Game.img_Actor[ids[k]] == null) {
						Game.img_Actor[ids[k]] = Load.LoadImage("/actor/" + ids[k] + ".png");
					}
					if (register) {
						AutoRelease.Registered(AutoRelease.Type_Actor, ids[k]);
					}
				}
				u.actor = new ActorUI(u);
				u.actor.initData();
				u.actor.initProperty(u.record, i);
			} else {
				// An unrecognised kind produces no control.
				continue;
			}
			// Width and height fall back to the image size only when an image was found, so boxes,
			// areas and money controls need explicit w and h; an area with w=0 can never be hit.
			if (im != null) {
				if (u.w == 0) {
					u.w = im.getWidth();
				}
				if (u.h == 0) {
					u.h = im.getHeight();
				}
			}
			s.ui.addElement(u);
		}
		return s;
	}

	/** 放掉一个控件登记的图（ReleaseAll 时才真的清掉） */
	static void releaseUI(UI u) {
		// Mirrors the registrations made in creatUI, where icons below 133 were never registered.
		if (u.type == UI.Type_Icon || u.type == UI.Type_Button) {
			if (u.img >= ICON_SHARED) {
				AutoRelease.Release(AutoRelease.Type_Icon, u.img);
			}
			if (u.imgDown >= ICON_SHARED) {
				AutoRelease.Release(AutoRelease.Type_Icon, u.imgDown);
			}
		} else if (u.type == UI.Type_Zoom) {
			AutoRelease.Release(AutoRelease.Type_ZoomButton, u.zoom);
		} else if (u.record != null) {
			// Reads Game.anim again, so it must still hold the animation this control was built
			// from.
			short[] ids = Game.anim[u.record[0]].ImageData;
			for (int k = 0; k < ids.length; k++) {
				AutoRelease.Release(AutoRelease.Type_Actor, ids[k]);
			}
		}
		// Clears a pending press so that CheckButtonUp cannot act on a removed control.
		if (PressUI == u) {
			PressUI = null;
		}
	}

	static UIScreen getUI(String name) {
		// Searches from the top, so it finds the most recently opened screen with that name.
		for (int i = OpenUI.size() - 1; i >= 0; i--) {
			UIScreen s = OpenUI.elementAt(i);
			if (s.name.equals(name)) {
				return s;
			}
		}
		return null;
	}

	/** 打开界面；已经打开的不再重开 */
	static void InitUI(String name) {
		if (getUI(name) == null) {
			OpenUI.addElement(creatUI(name, null, true));
		}
	}

	/** 打开挂在 parent 上的子界面（parent 关闭时一起关）；parent 没打开时不开 */
	static void InitUI(String child, String parent, boolean flag) {
		UIScreen p = getUI(parent);
		if (p != null && getUI(child) == null) {
			UIScreen s = creatUI(child, p, true);
			// flag can only add modality; it never removes modality set by the definition.
			s.modal = s.modal || flag;
			OpenUI.addElement(s);
		}
	}

	static void RemoveUI(String name) {
		RemoveUI(name, true);
	}

	static void RemoveUI(String name, boolean flag) {
		UIScreen s;
		// Repeats until no open screen has the name, each removal also closing that screen's
		// children.
		while ((s = getUI(name)) != null) {
			removeScreen(s);
		}
	}

	/** 去掉一个控件 */
	static void RemoveUI(UI u) {
		// Releases only when the control was really in its screen, so a second call does nothing,
		// and so does the detached control from FindUIKey, whose screen is null.
		if (u.screen != null && u.screen.ui.removeElement(u)) {
			releaseUI(u);
		}
	}

	static void removeScreen(UIScreen s) {
		// Returns when s is no longer open, which also stops the recursion for a child that was
		// already removed.
		if (!OpenUI.removeElement(s)) {
			return;
		}
		for (int i = 0; i < s.ui.size(); i++) {
			releaseUI(s.ui.elementAt(i));
		}
		// 子界面一起关
		for (int i = OpenUI.size() - 1; i >= 0; i--) {
			if (i < OpenUI.size() && OpenUI.elementAt(i).parent == s) {
				removeScreen(OpenUI.elementAt(i));
			}
		}
	}

	static void RemoveAllUI() {
		// Removes the top screen each time, and removeScreen may take its children too; the loop
		// ends when OpenUI is empty.
		while (OpenUI.size() > 0) {
			removeScreen(OpenUI.lastElement());
		}
		PressUI = null;
	}

	/** 按名字找控件；找不到时给一个不在任何界面上的控件，免得调用处出错 */
	static UI FindUIKey(String key) {
		for (int i = OpenUI.size() - 1; i >= 0; i--) {
			UIScreen s = OpenUI.elementAt(i);
			for (int k = 0; k < s.ui.size(); k++) {
				// The top screen wins, and within a screen the first control with the key.
				if (key.equals(s.ui.elementAt(k).key)) {
					return s.ui.elementAt(k);
				}
			}
		}
		System.out.println("UIScreen: no key " + key);
		// The returned control has no screen, so changes to it affect nothing that is drawn.
		return new UI();
	}

	/** 这个界面此刻是否显示、接收点击 */
	boolean isShow() {
		// An @ screen is decided by its name: @prompt and @17 follow Game flags, and any other @N
		// shows only when MainState is N, while a non-numeric suffix throws. Other screens show in
		// each listed state, or in every state when states is null.
		if (name.startsWith("@")) {
			if (name.equals("@prompt")) {
				// 游戏中只读按键的提示框：选择、问答、帮助框、拾取说明；主菜单页上的帮助框
				if (Game.MainState == 17 && !Game.isSecondMenuKeyPage()) {
					return Game.UM.isHelpMessge;
				}
				return Game.MainState == 7 && (Game.UM.isSelectAnswer || Game.UM.isQuestionTheAnswer
						|| Game.UM.isHelpMessge || Game.UM.isShowPickRes);
			}
			if (name.equals("@17")) {
				// 主菜单有自己的按钮，经脉和任务列表只读按键
				return Game.MainState == 17 && Game.isSecondMenuKeyPage();
			}
			return Game.MainState == Integer.parseInt(name.substring(1));
		}
		if (states == null) {
			return true;
		}
		for (int i = 0; i < states.length; i++) {
			if (states[i] == Game.MainState) {
				return true;
			}
		}
		return false;
	}

	/** 脚本运行中也收点击的画面：选择、问答和问答打开的存档界面（只有按状态出现的按键） */
	static boolean ScriptKeyScreen() {
		return Game.UM.isSelectAnswer || Game.UM.isQuestionTheAnswer || Game.MainState == 18;
	}

	/** 从下往上：打开的界面，再是按状态出现的按键 */
	static UIScreen[] showList() {
		Vector<UIScreen> v = new Vector<UIScreen>();
		// Works on a snapshot, so screens opened or closed by an action do not disturb the loop.
		Object[] o = OpenUI.toArray();
		// While a script runs and a choice, a question or state 18 is active, open screens are
		// left out entirely and only @ screens respond.
		for (int i = 0; i < o.length && !(Game.ScriptAction && ScriptKeyScreen()); i++) {
			if (((UIScreen) o[i]).isShow()) {
				v.addElement((UIScreen) o[i]);
			}
		}
		for (int i = 0; i < StateUI.size(); i++) {
			if (StateUI.elementAt(i).isShow()) {
				v.addElement(StateUI.elementAt(i));
			}
		}
		UIScreen[] s = new UIScreen[v.size()];
		v.copyInto(s);
		return s;
	}

	/**
	 * 画打开的界面。layer<0（状态画面之前调用）画 layer<0 的控件，
	 * 否则（状态画面之后）按 layer 0..9 的次序画其余控件。
	 */
	static void ShowUI(int layer) {
		Paint.clip(Game.g2);
		UIScreen[] list = showList();
		if (layer < 0) {
			// MoveState advances once per frame, in the pre-pass only, and stops at 8.
			if (UI.MoveState < 8) {
				UI.MoveState++;
			}
			for (int i = 0; i < list.length; i++) {
				list[i].draw(-1);
			}
		} else {
			for (int l = 0; l < 10; l++) {
				for (int i = 0; i < list.length; i++) {
					list[i].draw(l);
				}
			}
		}
	}

	void draw(int layer) {
		// MoveState 0 draws a sliding screen 384 pixels up, 5 draws it 144 up, and 8 draws it in
		// place.
		int dy = slide ? -(8 - UI.MoveState) * 48 : 0;
		Object[] o = ui.toArray();
		for (int i = 0; i < o.length; i++) {
			UI u = (UI) o[i];
			// The pre-pass draws only negative layers, and each later pass only its own layer, so
			// a control on layer 10 or higher is never drawn.
			if (layer < 0 ? u.layer >= 0 : u.layer != layer) {
				continue;
			}
			if (!u.isControl()) {
				continue;
			}
			switch (u.type) {
			case UI.Type_Icon:
				if (loadIcon(u.img, false) != null) {
					Paint.DrawPic(Game.g2, icon[u.img], u.x, u.y + dy);
				}
				break;
			case UI.Type_Button:
				// 图被 AutoRelease 清掉后在这里重新载入
				Image im = loadIcon(u.pressed && u.imgDown >= 0 ? u.imgDown : u.img, false);
				if (im != null) {
					Paint.DrawPic(Game.g2, im, u.x, u.y + dy);
				}
				break;
			case UI.Type_Zoom:
				if (ZoomImageButton[u.zoom] == null) {
					ZoomImageButton[u.zoom] = Load.LoadImage("/UI/icon" + u.img + ".png");
				}
				if (ZoomImageButton[u.zoom] != null) {
					Paint.DrawPic(Game.g2, ZoomImageButton[u.zoom], u.x, u.y + dy);
				}
				break;
			case UI.Type_Box:
				// The alpha byte picks the call: a nonzero alpha goes to ARGBfillRect and alpha 0
				// goes to DrawBox.
				if ((u.color >>> 24) != 0) {
					Paint.ARGBfillRect(Game.g2, u.x, u.y + dy, u.w, u.h, u.color);
				} else {
					Paint.DrawBox(Game.g2, u.x, u.y + dy, u.w, u.h, u.color);
				}
				break;
			case UI.Type_Money:
				Paint.showNum(Game.g2, icon[10], Data.Money, u.x, u.y + dy, 18, 20, 0, -1);
				break;
			case UI.Type_Actor:
			case UI.Type_ActorButton:
				// An actor advances only while it is drawn: Control runs once per frame in its
				// layer pass, and only while Virtue[3] is true.
				if (u.actor != null && u.actor.Virtue[3]) {
					u.actor.Control();
					u.actor.renderActor();
				}
				break;
			}
			Paint.clip(Game.g2);
		}
	}

	/** 手指按下（640x384 坐标）。按到按钮时返回 true */
	static boolean CheckButtonDown(int x, int y) {
		// Hit-testing starts at the top screen and at the last control of each screen, so later
		// controls win where they overlap. A modal screen ends the search whether or not a control
		// in it was hit.
		PressUI = null;
		UIScreen[] list = showList();
		for (int i = list.length - 1; i >= 0; i--) {
			UIScreen s = list[i];
			Object[] o = s.ui.toArray();
			for (int k = o.length - 1; k >= 0; k--) {
				UI u = (UI) o[k];
				if (u.isButton() && u.isControl() && u.contains(x, y)) {
					PressUI = u;
					u.pressed = true;
					if (u.action.startsWith("key:")) {
						// 只读按键的画面：把按键交给画布，松开时放开
						PressKey = Integer.parseInt(u.action.substring(4));
						if (Demo.gamecanvas != null) {
							Demo.gamecanvas.keyPressed(PressKey);
						}
					}
					return true;
				}
			}
			if (s.modal) {
				break;
			}
		}
		return false;
	}

	/** 手指松开：在按下的按钮上松开时，它的动作留给 ButtonHandle */
	static boolean CheckButtonUp(int x, int y) {
		boolean took = false;
		// A pending key is released wherever the finger lifts.
		if (PressKey != 0) {
			if (Demo.gamecanvas != null) {
				Demo.gamecanvas.keyReleased(PressKey);
			}
			PressKey = 0;
			took = true;
		}
		UI u = PressUI;
		if (u != null) {
			u.pressed = false;
			PressUI = null;
			// Only a release inside the same control fires it, so sliding off cancels. key:
			// buttons never fire, because their key already went to the canvas.
			if (!u.action.startsWith("key:") && u.contains(x, y)) {
				FireUI = u;
			}
			took = true;
		}
		return took;
	}

	/** 每帧一次：执行松开的按钮的动作 */
	static void ButtonHandle() {
		UI u = FireUI;
		if (u != null) {
			// Cleared before the action runs, so an action that opens UI or throws is not repeated
			// on the next frame. Every fired button plays sound 13.
			FireUI = null;
			Game.UM.PlaySound(13);
			DoAction(u.action, u);
		}
	}

	static void DoAction(String act) {
		DoAction(act, null);
	}

	static void DoAction(String act, UI u) {
		// The action format is name[:n[:m]]: "SkillUp:2:50" gives n=2 and m=50. A non-numeric part
		// throws NumberFormatException, and an unknown name does nothing.
		String[] a = act.split(":");
		int n = a.length > 1 ? Integer.parseInt(a[1]) : 0;
		int m = a.length > 2 ? Integer.parseInt(a[2]) : 0;
		Game g = Demo.game;
		Actor hero;
		switch (a[0]) {
		// ---------- 主菜单 ----------
		case "NewGame":
			g.loadCG(2);
			break;
		case "Continue":
			g.gotoRecord(true);
			break;
		case "Sound":
			Game.s_bIsSound = !Game.s_bIsSound;
			// 计费 SDK 关了音乐时声音保持关闭
			g.dealWithMusic();
			Game.UM.PlaySound(1);
			// Both controls mirror the new sound flag; when they are not open, FindUIKey returns
			// detached controls and nothing fails.
			FindUIKey("UI76").setVisible(Game.s_bIsSound);
			FindUIKey("UI77").setVisible(!Game.s_bIsSound);
			break;
		case "Option":
			g.InitOption();
			break;
		case "Info":
			// 3 帮助，4 关于；从主菜单进入，返回时回主菜单
			g.s_byInfo = (byte) n;
			Game.StartGame = false;
			Game.gotoMainState(11);
			break;
		case "SysInfo":
			// 系统菜单里的帮助、关于：返回时回到系统菜单
			g.s_byInfo = (byte) n;
			Game.gotoMainState(11);
			break;
		case "Reward":
			Game.ShowActor = false;
			Game.GetSystemTime();
			break;
		case "Claim":
			if (!Game.RecordReward[Game.SelectReward]) {
				Game.RecordReward[Game.SelectReward] = true;
				Game.ShowActor = true;
				Game.InitActorXY = true;
				// The reward for slot k is n*(k+1), paid once per slot: with n=100, slot 2 pays
				// 300.
				Data.AddMoney(n * (Game.SelectReward + 1));
			}
			break;
		case "Redeem":
			// Posted through the handler because RedeemDialog builds views, which must happen on
			// the UI thread.
			Demo.m_midlet.handler.post(new RedeemDialog());
			break;
		case "Exit":
			Game.Exit();
			break;
		case "ButtonPress":
			Game.ButtonPress = true;
			break;
		// ---------- 游戏中 ----------
		case "HeroMenu":
			if (Game.CloseAllKey || Data.getHeroHPing(Game.HeroPoint) <= 0) {
				break;
			}
			RemoveAllUI();
			Game.SetShopMenuData();
			g.gotoSecondMenu(2);
			break;
		case "Pause":
			if (Game.CloseAllKey) {
				break;
			}
			Game.gotoPause();
			break;
		case "Resume":
			Game.IsInterSystem = false;
			Game.MainState = 7;
			Game.InitGameMainUIData();
			Game.UM.PlaySound(Game.gate == 701 ? 14 : 2);
			break;
		case "SysSound":
			Game.s_bIsSound = !Game.s_bIsSound;
			g.dealWithMusic();
			if (!Game.s_bIsSound) {
				Game.UM.StopSound(-1);
			}
			break;
		case "ToMenu":
			Game.IsInterSystem = false;
			Game.returnMenu();
			break;
		case "Town":
			// Inside the town gate itself, Town only resumes play.
			if (Game.gate == Data.SettingMagicGate) {
				DoAction("Resume");
			} else {
				Game.IsInterSystem = false;
				g.gotoMagicGate();
			}
			break;
		case "Skill":
			PlaySkill(n);
			break;
		case "Small":
			if (Data.GetSuperSkillState()) {
				Game.SmallSkill[n] = true;
			}
			break;
		case "QieHuan":
			hero = Game.act[Game.HeroPoint];
			if (!heroFree(hero)) {
				break;
			}
			int w = Data.GetGateOpenWeapon(Game.gate);
			boolean tomo = Data.GetToMo[w] || Data.ForEverToMo;
			boolean gunzi = Data.GetGunZi[w] || Data.ForEverGunZi;
			// Weapon cycle: type 0 goes to 36 when gunzi is owned, else to 35 when tomo is owned.
			// Type 36 goes to 35 when tomo is owned, else back to 0, and 35 goes to 0. For
			// example, type 0 holding only tomo goes to 35, while type 0 holding neither offers
			// the purchase.
			int next = 0;
			if (hero.Type == 0) {
				next = gunzi ? 36 : (tomo ? 35 : 0);
			} else if (hero.Type == 36) {
				next = tomo ? 35 : 0;
			}
			if (next == hero.Type) {
				// 没有别的武器可换：给出终极武器的购买
				Game.Buy.setMessageBuy(5);
				break;
			}
			hero.NewMyselfAttackActor(33, 0, false, 0, 0, hero.Layer + 1);
			hero.ChangeToActor(next, 0);
			Game.UM.PlaySound(22);
			break;
		// ---------- 购买对话框 ----------
		case "Buy":
			Game.Buy.YesKey();
			break;
		case "No":
			Game.Buy.NoKey();
			break;
		case "OpenGateNo":
			// 第 102 关出口不买正版：被推回去
			if (Game.gate == 102) {
				Game.ExitOpenUI = true;
			}
			Game.Buy.NoKey();
			break;
		case "DaLiBao":
			// When the offer on screen is dialog 7 this buys it; otherwise it clears ChangeDaLiBao
			// and reopens the saved point SvaeMessDalogID.
			if (MessBuy.MessDalogID == 7) {
				Game.Buy.YesKey();
			} else {
				MessBuy.ChangeDaLiBao = false;
				reopenMessBuy();
			}
			break;
		case "Original":
			// 不要大礼包，回到原来的消费点
			if (MessBuy.SvaeMessDalogID >= 0 && MessBuy.SvaeMessDalogID != 7) {
				MessBuy.ChangeDaLiBao = true;
				reopenMessBuy();
			}
			break;
		case "NaiJiuBuy":
			RemoveUI("BuyNaiJiu");
			Game.Buy.setMessageBuy(n);
			break;
		case "NaiJiuNo":
			Game.CloseAllKey = false;
			Game.ShowMoneyText = false;
			Game.InitGameMainUIData();
			break;
		// ---------- 英雄菜单 ----------
		case "Tab":
			Game.InitActorXY = true;
			// Tab 3 loads the skill page instead of changing the Menu condition.
			if (n == 3) {
				Game.SkillType = 0;
				Game.LoadSkillUIData();
			} else {
				setIfNumber("Menu", n);
				if (n == 1) {
					Game.SetHeroUIData();
				}
			}
			break;
		case "Row":
			setIfNumber("SkillPoint", n);
			setIfNumber("MessState", m);
			Game.Buy.setMessageBuy(m);
			break;
		case "MenuBack":
			g.quitSecondMenu();
			Game.Buy.Exit();
			break;
		case "TaskList":
			// 任务列表是只读按键的页，返回时 quitSecondMenu 回到游戏
			Game.Buy.Exit();
			Game.InitGameMainUIData();
			Task.CopyLifeTaskToList();
			Game.rightState = 6;
			break;
		case "Weapon":
			Game.WeaponType = n;
			Game.InitActorXY = true;
			break;
		case "SkillSel":
			Game.SkillType = n;
			Game.InitActorXY = true;
			Game.LoadSkillUIData();
			break;
		case "SkillUp":
			// 金币升级技能，每级 m*等级 金币，5 级为止
			if (Data.SuperSkillLv[n] < 5) {
				// The cost grows with the level: m=50 at level 2 costs 100, and level 5 stops
				// upgrades. When the money is short, UsualText[78] is shown instead.
				int cost = m * Data.SuperSkillLv[n];
				if (Data.isMoney(cost)) {
					Data.SubMoney(cost);
					Data.SuperSkillLv[n]++;
					Game.SkillType = n;
					Game.InitActorXY = true;
					Game.LoadSkillUIData();
				} else {
					Game.UM.setHelpMessge(Text.UsualText[78]);
				}
			}
			break;
		case "Offer":
			setIfNumber("MessState", n);
			Game.Buy.setMessageBuy(n);
			break;
		// ---------- 关前购买面板 ----------
		case "GateBuy":
			Game.BuyShopType = n;
			Game.InitActorXY = true;
			setIfNumber("MessState", m);
			Game.Buy.setMessageBuy(m);
			break;
		case "WeaponSelect":
			// Cycles the weapon type through 0, 1, 2 and back to 0.
			Game.WeaponType = (Game.WeaponType + 1) % 3;
			break;
		case "EnterGame":
			g.SetGateMessbuyData(false);
			Game.ShowGateMessbuy = false;
			Game.SpecallUIMessbuy = false;
			Game.Buy.Exit();
			break;
		// ---------- 选关 ----------
		case "Gate":
			if (Data.OpenNewGate[n]) {
				Game.GateID = n;
				Game.InitActorXY = true;
				Game.NoOpenGate = false;
			} else {
				Game.NoOpenGate = true;
				Game.textcount = 0;
			}
			break;
		case "EnterGate":
			// Uses the pressed button's own screen: gates[GateID] is the map number as text, so
			// the list must cover every GateID that can be selected.
			if (u != null && u.screen.gates != null && Data.OpenNewGate[Game.GateID]) {
				Game.NoOpenGate = false;
				Game.sc.setGoMap(Integer.parseInt(u.screen.gates[Game.GateID]), 0);
			}
			break;
		case "MagicGate":
			Game.NoOpenGate = false;
			if (Game.gate == Data.SettingMagicGate) {
				DoAction("DoorBack");
			} else {
				g.gotoMagicGate();
			}
			break;
		case "QuitMagicGate":
			Game.NoOpenGate = false;
			g.quitMagicGate();
			break;
		case "DoorBack":
			Game.NoOpenGate = false;
			// 主角站住并退到门下方，站在门上会马上又打开选关
			Game.act[Game.HeroPoint].gotoState(0, true);
			// 60 << 8 is 15360 in the fixed-point position, that is 60 whole units.
			Game.act[Game.HeroPoint].Ypos += 60 << 8;
			Game.InitGameMainUIData();
			Game.gotoMainState(7);
			break;
		case "WorldMap":
			Data.selWorldMap += n;
			Game.UM.initWordButton();
			break;
		// ---------- 提示框的关闭 ----------
		case "Close":
			if (u == null) {
				break;
			}
			// Closes the whole screen that holds the button, with its children; without a control
			// it does nothing.
			RemoveUI(u.screen.name);
			if (u.screen.name.equals("GetSaleItem")) {
				Game.BuyOpenGateSaleItem = false;
			} else {
				// FirstGateReward、HuoDeSuiPian 打开时锁了键
				Game.CloseAllKey = false;
				Game.ShowSuiPianText = false;
				Game.ShowFirstGateText = false;
			}
			break;
		}
	}

	/** 换一个消费点重开购买框 */
	static void reopenMessBuy() {
		// The current purchase screen is removed and MessShoping cleared first, and then
		// setMessageBuy rebuilds the dialog for SvaeMessDalogID.
		RemoveUI("OtherMessBuyUI");
		Game.Buy.MessShoping = false;
		Game.Buy.setMessageBuy(MessBuy.SvaeMessDalogID);
	}

	/** 英雄能放技能、换武器：活着、没有锁键、没在放大招、站立走动或连击收招 */
	static boolean heroFree(Actor hero) {
		return !Game.CloseAllKey && !Game.GameWinCloseAllKey && Data.getHeroHPing(Game.HeroPoint) > 0
				&& !Data.GetSuperSkillState() && (hero.Type == 0 || hero.Type == 35 || hero.Type == 36)
				&& (hero.State < 7 || hero.State == 19 || hero.State == 44 || hero.State == 45);
	}

	/** 大招：0 砸地（状态 41，同 7 键），2 冲刺（状态 32，同 9 键） */
	static void PlaySkill(int k) {
		Actor hero = Game.act[Game.HeroPoint];
		if (!heroFree(hero) || Game.UM.isScreenColor()) {
			return;
		}
		// Only k 0 enters state 41. Any other k, such as 2, first saves the hero's x, y and z into
		// Data's temp fields and then enters state 32.
		Game.PlaySuperSkill[k] = true;
		if (k == 0) {
			hero.gotoState(41, true);
		} else {
			Data.HeroXTemp = hero.Xpos;
			Data.HeroYTemp = hero.Ypos;
			Data.HeroZTemp = hero.Zpos;
			hero.gotoState(32, true);
		}
	}
}
