package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {

	int BoxW;
	int BoxH;
	private int HeadType;
	int SetHeadX;
	int MoveHeadX;
	float SaleDalogSpeed;
	byte DalogState;
	int WordY;
	String DalogText;
	Image SelPointPic;
	float SaleDalogX;
	boolean headLeft;
	boolean isShowPickRes;
	int PickResIndex;
	private int ListP;// 向上滚动的页号
	private int ListPoint;// 标记点
	private boolean upkey, downkey;// 待处理的上下滚动
	int TaskType = 0;
	int SelPoint;
	int SelPonintFrame;
	int selectResType;
	private Game game;

	
	/***
	 * 商店模式的交易结算
	 * 
	 * @param isbuy
	 */
	void ShopSettlement(boolean isbuy) {
		if (isbuy) {
			// 购买
			switch (renderYesNO("?", "?", "?",
					1)) {// 购买
			case 1:
				// 判断金币是否足够
				int PayMoney = game.ShopResNuber
						* Data
								.getResBuyMoney(Game.CopyList[getListTextID()]);
				if (Data.isMoney(PayMoney)) {
					// 金币足够 可以购买
					Data.SubMoney(PayMoney);
					// 增加到背包
					Data.setHEROBAG_ADD(
							Game.CopyList[getListTextID()],
							game.ShopResNuber);
					setHelpMessge(Text.UsualText[77]
							+ Data
									.getResName(Game.CopyList[getListTextID()])
							+ "x" + game.ShopResNuber);
				} else {
					// 金币不足
					setHelpMessge(Text.UsualText[78]);
				}
				// 返回模式
				Game.ShopState /= 100;
				break;
			case 2:
				Game.ShopState /= 100;
				break;
			}
		} else {
			// 卖出
			switch (renderYesNO(Text.UsualSign[6], "?", "?", 1)) {

			case 1:

				// The bag id is read before setSearchSubHeroBag removes the items, so the price
				// lookup still uses the sold item.
				short SellId = Data.getBAG_ID(selectResType,
						getListTextID());
				// 增加金币
				int PayMoney = game.ShopResNuber
						* Data.getResSellMoney(SellId);

				Data.AddMoney(PayMoney);
				// 删除背包内的道具
				Data.setSearchSubHeroBag(SellId,
						game.ShopResNuber, -1);
				// 检测如果当前是最后一个道具则刷新列表
				if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
					ResetRenderbox();
				}
				setHelpMessge(Text.UsualText[77]
						+ PayMoney + "金币");
				Game.ShopState /= 100;
				break;
			case 2:
				Game.ShopState /= 100;
				break;
			}
		}
	}

	// 显示NPC头像
	void ShowHead() {
		// The start position is recomputed every frame: just off the left edge (-250) or just past
		// the right edge (640). MoveHeadX holds the slide progress between frames.
		SetHeadX = headLeft ? -250 : 640;
		switch (HeadType) {
		case 0:
			showNpcHead(UIScreen.icon[49],
					SetHeadX + MoveHeadX, 163, headLeft);
			// Accelerating slide to the right: speed grows by 10 per frame. Starting from speed 0,
			// MoveHeadX goes 0, 10, 30, 60, 100, 150, 210 and is then snapped to 200. DalogState 2
			// marks arrival.
			if (MoveHeadX < 200) {
				MoveHeadX += SaleDalogSpeed;
				SaleDalogSpeed += 10;
			} else {
				SaleDalogSpeed = 0;
				MoveHeadX = 200;
				DalogState = 2;
			}

			break;
		case 1:// 方形头像
			int XLimit = 640
					- UIScreen.icon[50].getWidth() - 30;
			Paint.DrawPicFull(Game.g2, UIScreen.icon[50],
					SetHeadX + MoveHeadX, 152, 0);
			// Slides left with growing negative speed until the image reaches XLimit. It then
			// snaps exactly onto XLimit. Example: icon width 100 gives XLimit 640 - 100 - 30 =
			// 510.
			if (SetHeadX + MoveHeadX > XLimit) {
				MoveHeadX += SaleDalogSpeed;
				SaleDalogSpeed -= 10;
			} else {
				SaleDalogSpeed = 0;
				MoveHeadX = XLimit - SetHeadX;
				DalogState = 2;
			}
			break;
		case 2:// 势力头像
			XLimit = 640 - UIScreen.icon[93].getWidth();
			Paint.DrawPicFull(Game.g2, UIScreen.icon[93],
					SetHeadX + MoveHeadX, 126, 0);
			if (SetHeadX + MoveHeadX > XLimit) {
				MoveHeadX += SaleDalogSpeed;
				SaleDalogSpeed -= 10;
			} else {
				SaleDalogSpeed = 0;
				MoveHeadX = XLimit - SetHeadX;
				DalogState = 2;
			}
			break;
		case 3:
		case 4:// 系统人物对话框
			XLimit = 640
					- UIScreen.icon[58].getWidth() + 13;
			Paint.DrawPicFull(Game.g2, UIScreen.icon[58],
					SetHeadX + MoveHeadX, 158, 0);
			if (SetHeadX + MoveHeadX > XLimit) {
				MoveHeadX += SaleDalogSpeed;
				SaleDalogSpeed -= 10;
			} else {
				SaleDalogSpeed = 0;
				MoveHeadX = XLimit - SetHeadX;
				DalogState = 2;
			}
			break;
		}
	}

	void ShowPickRes() {

		String strShow = Data.getResProperty(PickResIndex,
				1, true, false, true);
		String[] Des = TextUtil.splitString(strShow,
				640 - MyFont.setFontWidth);
		// One extra line plus 32 px padding. Example: font height 16 and 3 lines gives 17 × 4 + 32
		// = 100.
		int boxlong = (MyFont.setFontHeight + 1)
				* (Des.length + 1) + 32;
		Paint.ARGBfillRect(Game.g2, 0, 0, 640, 384,
				2130706432);
		Paint.DrawImageGroup(Game.g2,
				Game.img_Actor[36], (640 - BoxW) >> 1, 192,
				BoxW, BoxH, 16, 16);
		// The box grows over four frames (44 → 176 wide, a quarter of boxlong taller each frame).
		// It is then snapped to exact sizes, because integer division by 4 can leave it short.
		// Text and keys are handled only once it is full size.
		if (BoxW < 176) {
			BoxW += 44;
			BoxH += boxlong / 4;
		} else {
			BoxW = 176;
			BoxH = boxlong;
			int widthStr = 168 - MyFont.setFontWidth;
			int startx = (640 - widthStr) >> 1;
			int color = Data.isHeroPutOn(Data.HeroSelect,
					PickResIndex) ? (0) : (10027008);

			TextUtil.drawSplitString(Game.g2, strShow,
					color, startx,
					((20 - MyFont.setFontHeight) >> 1) + 197, widthStr, true);
			TextUtil.renderText(Game.g2,
					Text.UsualText[158], -1, boxlong + 192
							- (MyFont.setFontHeight * 2 + 4), 15597476,
					6362880, 20);
			TextUtil.renderText(
					Game.g2,
					Text.UsualText[90],
					startx,
					boxlong + 192
							- (MyFont.setFontHeight + 4), 15597476,
					6362880, 20);
			TextUtil.renderText(
					Game.g2,
					Text.UsualText[87],
					startx + widthStr,
					boxlong + 192
							- (MyFont.setFontHeight + 4), 15597476,
					6362880, 24);
			if (Game.DO_KEY_Super(49184)) {
				// 装备当前武将
				Data.setHeroPickPutOn(Data.HeroSelect,
						PickResIndex, true);
				// Both exits zero the box so the next item regrows it from nothing.
				BoxW = 0;
				BoxH = 0;
				TextUtil.resetHelpText();
				isShowPickRes = false;
				Game.resetKey(0);
			} else if (Game.DO_KEY(65536)) {
				// 取出到战囊
				Data.setHEROBAG_ADD(PickResIndex, 1);
				BoxW = 0;
				BoxH = 0;
				TextUtil.resetHelpText();
				isShowPickRes = false;
				Game.resetKey(0);
			}
		}

	}

	void ShowPickResIcon(int resID) {
		showUImuster(0, 0, 58, 0);
	}

	/**
	 * 显示对话框
	 *
	 * @param g
	 * @param img
	 * @param x
	 * @param y
	 */
	void ShowSayRect(Graphics g, Image img, int x,
			int y) {
		Paint.clip(Game.g2, x, y, img.getWidth(),
				img.getHeight());
		g.drawImageScale(img, x, y, SaleDalogX / 10,
				SaleDalogX / 10, headLeft ? 3 : 4);
		// Scale runs from 0 to 1.0 in steps of 0.2, so the bubble opens in five frames before
		// DalogState becomes 1.
		if (SaleDalogX < 10) {
			SaleDalogX += 2;
		} else {
			SaleDalogX = 10;
			DalogState = 1;
		}
	}

	void ShowWord() {
		int showWidth = headLeft ? UIScreen.icon[80].getWidth() - 210
				: UIScreen.icon[80].getWidth() - 270;
		// Height is the whole number of lines fitting in 120 px, less two. Example: font height 16
		// gives 120 / 18 = 6, minus 2 = 4, times 18 = 72.
		int y = (120 / (MyFont.setFontHeight + 2) - 2)
				* (MyFont.setFontHeight + 2);
		// 设置剪切区
		Game.g2.setClip(headLeft ? 170 : 285, 270,
				UIScreen.icon[80].getWidth(), 70);

		TextUtil.drawPrint(
				Game.g2,
				DalogText,
				16770048,
				headLeft ? 170 : 285,
				WordY,
				showWidth,
				y,
				false,
				10223614);
	}

	void ShowWorldMap() {
		byte TextData = 0;
		// The map is a 9-column grid with cells 55 px apart horizontally and 50 px vertically.
		// Tile 0 is empty, 4 and 5 are horizontal and vertical connectors, and any other value
		// picks frame (value - 1) of a 73 px strip.
		for (int i = 0; i < Data.WorldMapData[Data.selWorldMap].length; i++) {
			TextData = Data.WorldMapData[Data.selWorldMap][i];

			switch (TextData) {
			case 0:
				break;
			case 4:
				Paint.DrawBox(Game.g2, i % 9 * 55
						+ 160, i / 9 * 50 + 172, 38, 4,
						10906127);
				break;
			case 5:
				Paint.DrawBox(Game.g2, i % 9 * 55
						+ 177, i / 9 * 50 + 152, 4, 38,
						10906127);
				break;
			default:
				Paint.DrawPic(Game.g2,
						UIScreen.icon[46],
						i % 9 * 55 + 142,
						i / 9 * 50 + 137, 73, 65,
						(TextData - 1) * 73, 0);
			}
		}
		if (SelPoint >= 0) {
			Paint.DrawPic(Game.g2, SelPointPic, SelPoint
					% 9 * 55 + 139, SelPoint / 9 * 50
					+ 130, 78, 79, SelPonintFrame * 78,
					0);
			// The selection plays frames 0 to 2. After the last frame, gotoNextGate is called once
			// and SelPoint is set to -1, so it cannot fire again.
			if (Common.SleepTime(2)) {
				SelPonintFrame += 1;
				if (SelPonintFrame > 2) {
					gotoNextGate(SelPoint);
					SelPoint = -1;
					SelPonintFrame = 0;
				}
			}
		}
	}
	
	public void StopSound(int SoundID) {
		Data.out("StopSound:" + SoundID);
		// SoundID is only logged. The MIDI player is stopped whatever id is passed.
		Game.sound_MIDI.Stop();
	}
	
	/**
	 * 系统菜单常态
	 */
	void SystemMenuConst() {
		// Input is read only when no script is running or keyPoint is non-zero, and only in
		// MainState 7.
		if (!Game.ScriptAction || Game.keyPoint != 0) {
			if (Game.MainState == 7) {
				if (Game.DO_KEY(65536)) {
					// 当前武将是否存活
					if (Data.getHeroHPing(Data.HeroSelect) > 0) {
						// Top菜单
						TextUtil.releasePrintText(false);
						game.gotoSecondMenu(2);
					}
				} else if (Game.DO_KEY(32768)) {
					// 暂停
					Game.gotoPause();
					StopSound(-1);
				} else if (Game.DO_KEY(262144)) {
					// 不处理
				} else if (Game.DO_KEY(524288)) {
					// 不处理
				}
			}
		}

	}

	/**
	 * 任务菜单
	 */
	void TaskMenu() {
		if (Game.DO_KEY(65536)) {
			// 退出任务内部菜单

			game.quitSecondMenu();
		} else if (Game.DO_KEY(4112)) {
			// With only two tabs, both directions just toggle between 0 and 1.
			TaskType--;
			if (TaskType < 0) {
				TaskType = 1;
			}
			ResetRenderbox();
			resetSttringRectAction();
		} else if (Game.DO_KEY(8256)) {
			TaskType++;
			if (TaskType > 1) {
				TaskType = 0;
			}
			ResetRenderbox();
			resetSttringRectAction();
		}
		if (TaskType == 1) {
			if (Game.DO_KEY(1028)) {
				resetSttringRectAction();
				setUpAction();
			} else if (Game.DO_KEY(2304)) {
				resetSttringRectAction();
				setDownAction();
			}
		}
	}

	void TaskMenu(int x, int y) {
		showUImuster(0, 0, 12, 100);
		// 标题
		showUImuster(0, 0, 12, 61);
		showUImuster(0, 0, 12, 62 + TaskType);
		// 触发点
		showUImuster(0, 0, 12, 64 + TaskType);
		// 金钱
		Paint.showNum(Game.g2, Game.img_moneyNum,
				Data.Money, x + 100, y + 252, 7, 7, 0, -1);
		// 内容
		if (TaskType == 0) {

			int TaskID = Data.TaskPoint;
			// A negative TaskPoint means no current task, so the placeholder text is shown.
			String taskabout = TaskID >= 0 ? Data
					.getTaskAbout(TaskID) : Text.UsualText[57];
			DrawStringRectAction_V(Text.UsualText[123] + Text.UsualSign[0]
					+ taskabout, x + 40, y + 110, 160, 124, 0);
		} else if (TaskType == 1) {
			HeroTaskList(x + 40, y + 110, 160, 76);
			showUImuster(0, 0, 12, 42);
			if (Game.CopyList != null && Game.CopyList.length > 0) {
				DrawStringRectAction_V(Text.UsualText[123]
						+ Text.UsualSign[0]
						+ Task.getAbout(Game.CopyList[getListTextID()]),
						x + 49, y + 194, 142, 50, 0);
			}
		}
	}

	void ToSuperManList(Graphics g, String[] StrList, int x, int y, int w, int h) {
		int FontY = (25 - MyFont.setFontHeight) >> 1;
		// Only entries after MakeManLV + 1 are listed. Nothing is drawn when there are none.
		int s = StrList.length - (Data.MakeManLV + 1);
		if (s <= 0) {
			return;
		}
		int loopLimit = h / 25;
		if (s < loopLimit) {
			loopLimit = s;
		}
		showUImuster(0, 0 + (ListPoint * 25), 12, 69);
		for (int i = 0; i < loopLimit; i++) {
			// ListP is the top offset of the visible window and ListPoint is the cursor row inside
			// it.
			String Str = Data.getMakeManName(i + 1 + Data.MakeManLV + ListP);
			if (i == ListPoint) {
				TextUtil.renderText(
						g,
						Str,
						x
								+ ((64 - MyFont
										.stringWidth(Str)) >> 1),
						y + (i * 25) + FontY,
						13428728,
						1382466, 20);
			} else {
				TextUtil.renderText(
						g,
						Str,
						x
								+ ((64 - MyFont
										.stringWidth(Str)) >> 1),
						y + (i * 25) + FontY,
						1382466,
						13428728, 20);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x
				+ w - 7, y + 4, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x
				+ w - 7, y + 3 + 8 + (loopLimit * 25) - 15, 6,
				4, 0, 4);
		Paint.DrawBoxes(g, x + w - 6, y + 2 + 8, 4,
				loopLimit * 25 - 16, new int[] { 2312813 });
		// The thumb height is the track divided by s, placed by absolute index. Example: 3 rows
		// give a track of 75 - 16 = 59; with s = 10 the thumb is 5 px tall and index 4 sits 23 px
		// down.
		Paint.DrawBoxes(g, x + w - 7, y + 2 + 8
				+ ((ListP + ListPoint)
						* (loopLimit * 25 - 16) / s), 6,
				(loopLimit * 25 - 16) / s, new int[] {
						2312813, 16772208 });
		// Pending moves are applied after drawing, so they show next frame. Each flag is cleared
		// so one press moves one row.
		if (upkey) {
			if (ListPoint > 0) {
				ListPoint--;
			} else if (ListPoint == 0 && ListP > 0) {
				ListP--;
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < loopLimit - 1) {
				ListPoint++;
			} else if (ListPoint == loopLimit - 1
					&& (ListP + ListPoint) < s - 1) {
				ListP++;
			}
			downkey = false;
		}
	}

	void Top() {
		if (Game.DO_KEY(114720)) {
			// 取消

			ResetRenderbox();
			ExitTop();
		} else if (Game.DO_KEY(4112) || Game.DO_KEY(8256)) {
			// 左右键不处理
		} else if (Game.DO_KEY(1028)) {
			// 向上
			setUpAction();
		} else if (Game.DO_KEY(2304)) {
			// 向下
			setDownAction();
		}
	}

	/**
	 * <h2>
	 * 装备属性表
	 * </h2>
	 * 显示当前装备属性等
	 */
	void WeaponLvUp() {
		if (Game.DO_KEY(65536)) {
			// 退出
			game.quitShop();
		} else if (Game.DO_KEY(49184)) {
			// 进入装备详细
			if (Game.CopyList != null) {
				// 未达到最大等级才可强化
				if (Data.getBAG_NUM(0,
						Game.CopyList[getListTextID()]) < Data.SettingEQUIP_MaxLv) {
					Game.ShopState *= 10;
				} else {
					setHelpMessge(Text.UsualText[38]);
				}
			}
		} else if (Game.DO_KEY(1028)) {
			// 向上
			resetSttringRectAction();
			setUpAction();
		} else if (Game.DO_KEY(2304)) {
			// 向下
			resetSttringRectAction();
			setDownAction();
		}
	}

	void WeaponLvUp(int x, int y) {

		// 显示菜单
		showUImuster(0, 0, 12, 100);
		// 标题
		showUImuster(0, 0, 12, 2);
		// 确定
		showUImuster(0, 0, 12, 42);
		// 显示背包和角色
		showUImuster(0, 0, 12, 75);
		showUImuster(0, 0, 12, 76);
		// 金钱
		Paint.showNum(Game.g2, Game.img_moneyNum,
				Data.Money, x + 100, y + 252, 7, 7, 0, -1);
		// 列表
		WeaponLvUpList(
				Game.g2,
				x + 66,
				y + 95,
				134,
				86);
		// 内容
		if (Game.CopyList != null) {
			short pos = Data.getBAG_ID(
					0,
					Game.CopyList[getListTextID()]);
			int NUM = Data.getBAG_NUM(0,
					Game.CopyList[getListTextID()]);
			String Str = Data.getResProperty(pos, NUM, true,
					true, false);
			DrawStringRectAction_V(Str, x + 49, y + 194, 142, 50, 0);
		}
	}

	/**
	 * 装备属性详细
	 */
	void WeaponLvUpAbout() {
		if (Game.DO_KEY(65536)) {
			// Back divides by 10 and upgrade multiplies by 10, each moving one digit level.
			Game.ShopState /= 10;
		} else if (Game.DO_KEY(49184)) {
			// 升级
			Game.ShopState *= 10;
		}
	}

	/**
	 * 装备详细
	 */
	void WeaponLvUpAbout(int x, int y) {
		// 显示菜单
		showUImuster(0, 0, 12, 100);
		// 标题
		showUImuster(0, 0, 12, 2);
		// 确定
		showUImuster(0, 0, 12, 3);
		// 强化
		showUImuster(0, 0, 12, 4);
		// 金钱
		Paint.showNum(Game.g2, Game.img_moneyNum,
				Data.Money, x + 100, y + 252, 7, 7, 0, -1);
		// 内容
		short ListSel = Game.CopyList[getListTextID()];
		short pos = Data.getBAG_ID(0, ListSel);
		// 显示物品名字
		TextUtil.renderText(Game.g2,
				Data.getResName(pos),
				-1,
				y + 94,
				15597476,
				6362880, 20);
		// 基本属性
		// 左
		DrawResIcom(Game.img_Actor[65], x + 69, y + 113, pos);
		Paint.showNum(Game.g2, Game.img_hitnum[3],
				Data.getBAG_NUM(0, ListSel),
				x + 69 + 15, y + 113 + 22, 13, 15, 0, -1);
		// 右
		DrawResIcom(Game.img_Actor[65], x + 154, y + 113, pos);
		Paint.showNum(Game.g2, Game.img_hitnum[3],
				Data.getBAG_NUM(0, ListSel) + 1,
				x + 154 + 16, y + 113 + 22, 13, 15, 0, -1);
		// 计算加成的属性
		int ADDHP = Data.getResLvUpHp(
				Data.getResHP(pos),
				Data.getBAG_NUM(0, ListSel) + 1);
		int ADDMP = Data.getResLvUpMp(
				Data.getResMP(pos),
				Data.getBAG_NUM(0, ListSel) + 1);
		int ADDATT = Data.getResLvUpAtt(
				Data.getResAtt(pos),
				Data.getBAG_NUM(0, ListSel) + 1);
		int SADDATT = Data.getResLvUpSubAtt(
				Data.getResSubAtt(pos),
				Data.getBAG_NUM(0, ListSel) + 1);
		int DADDATT = Data
				.getResLvUpDoubleAtt(
						Data.getResDoubleAtt(pos),
						Data.getBAG_NUM(0, ListSel) + 1);
		int MISS = Data.getResLvUpMiss(
				Data.getResMiss(pos),
				Data.getBAG_NUM(0, ListSel) + 1);
		// 原有属性
		int ADDHP_Old = Data.getResLvUpHp(
				Data.getResHP(pos),
				Data.getBAG_NUM(0, ListSel));
		int ADDMP_Old = Data.getResLvUpMp(
				Data.getResMP(pos),
				Data.getBAG_NUM(0, ListSel));
		int ADDATT_Old = Data.getResLvUpAtt(
				Data.getResAtt(pos),
				Data.getBAG_NUM(0, ListSel));
		int SADDATT_Old = Data.getResLvUpSubAtt(
				Data.getResSubAtt(pos),
				Data.getBAG_NUM(0, ListSel));
		int DADDATT_Old = Data.getResLvUpDoubleAtt(
				Data.getResDoubleAtt(pos),
				Data.getBAG_NUM(0, ListSel));
		int MISS_Old = Data.getResLvUpMiss(
				Data.getResMiss(pos),
				Data.getBAG_NUM(0, ListSel));
		int OverNum = 0;
		// 显示升级后的属性增量
		OverNum = ADDHP - ADDHP_Old;
		if (OverNum > 0) {
			Paint.DrawPic(Game.g2, Game.img_moneyNum, x
					+ 78, y + 178, 7, 7, 84, 0);
		}
		Paint.showNum(Game.g2, Game.img_moneyNum, OverNum, x
				+ 78 + 8, y + 178, 7, 7, 0, -1);
		OverNum = ADDMP - ADDMP_Old;
		if (OverNum > 0) {
			Paint.DrawPic(Game.g2, Game.img_moneyNum, x
					+ 78, y + 202, 7, 7, 84, 0);
		}
		Paint.showNum(Game.g2, Game.img_moneyNum, OverNum, x
				+ 78 + 8, y + 202, 7, 7, 0, -1);
		OverNum = ADDATT - ADDATT_Old;
		if (OverNum > 0) {
			Paint.DrawPic(Game.g2, Game.img_moneyNum, x
					+ 78, y + 226, 7, 7, 84, 0);
		}
		Paint.showNum(Game.g2, Game.img_moneyNum, OverNum, x
				+ 78 + 8, y + 226, 7, 7, 0, -1);
		OverNum = SADDATT - SADDATT_Old;
		if (OverNum > 0) {
			Paint.DrawPic(Game.g2, Game.img_moneyNum, x
					+ 153, y + 178, 7, 7, 84, 0);
		}
		Paint.showNum(Game.g2, Game.img_moneyNum, OverNum, x
				+ 153 + 8, y + 178, 7, 7, 0, -1);
		OverNum = DADDATT - DADDATT_Old;
		if (OverNum > 0) {
			Paint.DrawPic(Game.g2, Game.img_moneyNum, x
					+ 153, y + 202, 7, 7, 84, 0);
		}
		Paint.showNum(Game.g2, Game.img_moneyNum, OverNum, x
				+ 153 + 8, y + 202, 7, 7, 0, -1);
		OverNum = MISS - MISS_Old;
		if (OverNum > 0) {
			Paint.DrawPic(Game.g2, Game.img_moneyNum, x
					+ 153, y + 226, 7, 7, 84, 0);
		}
		Paint.showNum(Game.g2, Game.img_moneyNum, OverNum, x
				+ 153 + 8, y + 226, 7, 7, 0, -1);
	}
}
