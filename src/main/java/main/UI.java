package main;

/**
 * 界面控件：UIScreen 打开的界面里的一个元素（图标、按钮、色块、数字、动画角色、动画按钮……），
 * 由 /data/ui.txt 的一行生成。
 */
public class UI {

	// 控件种类，与 getType() 的值相同（9、10 是 ActorUI 读的两种）
	static final int Type_Icon = 0;
	static final int Type_Button = 1;
	static final int Type_Box = 2;
	static final int Type_Area = 3;
	static final int Type_Money = 4;
	static final int Type_Zoom = 6;
	static final int Type_Actor = 9;
	static final int Type_ActorButton = 10;

	/** 奖励界面滑入的帧数，InitRewardData 置 0 重新滑入 */
	static int MoveState;
	/** 教学时自动放出的技能：1 砸地、2 冲刺、3 抓子、4 连击（脚本 58 写入） */
	static int TeachPoint;

	int type;
	String key;			// FindUIKey 用的名字
	int img = -1;		// 图标序号（按钮的常态图）
	int imgDown = -1;	// 按下时的图
	int x, y, w, h;
	int color;
	int layer;			// <0 在状态画面之前画，>=0 在之后画
	String[] ifName;	// 只在每个 getIfNumber(ifName[i])==ifValue[i] 时显示
	int[] ifValue;
	String action;		// 按下时做的事，见 UIScreen.ButtonHandle
	boolean visible = true;
	boolean pressed;
	int zoom = -1;		// ZoomImageButton 的序号
	short[] record;		// 动画角色的 11 个 short
	ActorUI actor;
	UIScreen screen;	// 所在界面

	int getType() {
		return type;
	}

	/** 显示中并且条件成立时才处理（动画、点击） */
	boolean isControl() {
		if (!visible) {
			return false;
		}
		for (int i = 0; ifName != null && i < ifName.length; i++) {
			if (UIScreen.getIfNumber(ifName[i]) != ifValue[i]) {
				return false;
			}
		}
		return true;
	}

	public void setVisible(boolean v) {
		visible = v;
		if (!v) {
			pressed = false;
		}
	}

	boolean isButton() {
		return action != null && (type == Type_Button || type == Type_Area || type == Type_Zoom || type == Type_ActorButton);
	}

	boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + w && py < y + h;
	}

	/** 教学：按 TeachPoint 放出对应的技能，跟点 HUD 上的技能键一样 */
	static void TeachPlaySkill() {
		switch (TeachPoint) {
		case 1:
			UIScreen.DoAction("Skill:0");
			break;
		case 2:
			UIScreen.DoAction("Skill:2");
			break;
		case 3:
			UIScreen.DoAction("Small:0");
			break;
		case 4:
			UIScreen.DoAction("Small:1");
			break;
		}
	}
}
