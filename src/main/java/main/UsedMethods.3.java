package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	int selMenu,SrceenColour,strMoveState,strMoveL,DieTime,EnemyIndex;
	int isSrceenEffect,HeroPoint,EquipPoint,selectResType;
	boolean  isScreenColout,IsShowEnemyHead;
	Actor Enemy;
	private  int ListPoint,ListP,lineFrame,ScreenColor,flashScreenFrame;
	private boolean  leftkey,rightkey,upkey,downkey;
	private int ChangeData[];
	private Game game ;
	int DrawHeroList(Graphics g,int wd,boolean isShow) {
			// Each row is 42 px plus an 8 px margin, centred on the 640x384 screen. Three heroes
			// give a height of 134 and y of 125.
			int ret=-1,ht=Data.SettingHeroNamber*42+8;
			int x=(640-wd)>>1,y=(384-ht)>>1;
			if(isShow==false) {
				Paint.DrawBoxes(g, x, y, wd, ht, new int[] { 0x1F9EB9, 0x234A6B, 0x1F9EB9, 0x234A6B });
				for (int i = 0; i < Data.SettingHeroNamber; i++) {
					int wd_ =wd-8<wd-8?wd-8:wd-8;
					if (selMenu == i) 
						Paint.DrawBoxes(g, (640-wd_)>>1, y+4 +i * 42, wd_, 42, new int[] { 0x276F9F, 0x46BBD3, 0x1F9EB9 });
					int HeroIndex=Data.HeroSelect;
					DrawUImuster(((640-wd_)>>1)+1, y-4 + 4 + i * 42+15, 12,
							HeroIndex + 54);
					// left edge and top line of the HP/MP/EX bars of this row
					int bx=((640-wd_)>>1)+4 + 44, by=y+4 + i * 42+6;
					Paint.DrawPic(Game.g2, Game.img_moneyNum,bx+30, by-4, 7, 7, 70, 0);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint),bx+30-1, by-4, 7, 7, 1, -1);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroIndex),bx+30+8, by-4, 7, 7, 0, -1);
					// Bars are 66 px wide and scale by the ratio, so 30 of 120 HP gives 16 px. The
					// max value must be non-zero.
					int HP_wd = Data.getHeroHPing(Game.HeroPoint) * 66 / Data.getMaxHP(HeroIndex);
					Paint.DrawBoxes(Game.g2, bx, by-4+7, 66, 5,
							new int[] { 0x333333, 0x600502 });
					Paint.DrawBoxes(Game.g2, bx, by-4+7, HP_wd, 5,
							new int[] { 0x333333, 0xFF0000 });
					Paint.DrawPic(Game.g2, Game.img_moneyNum,bx+30, by+9, 7, 7, 70, 0);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(HeroIndex),bx+30-1, by+9, 7, 7, 1, -1);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(HeroIndex),bx+30+8, by+9, 7, 7, 0, -1);	
					int MP_wd = Data.getHeroMPing(HeroIndex) * 66 / Data.getMaxMP(HeroIndex);
					Paint.DrawBoxes(Game.g2, bx, by+7+9, 66, 5,
							new int[] { 0x333333, 0x2D3C5A });
					Paint.DrawBoxes(Game.g2, bx, by+7+9, MP_wd, 5,
							new int[] { 0x333333, 0x5EC4FF });
					Paint.DrawPic(Game.g2, Game.img_moneyNum,bx+30, by+22, 7, 7, 70, 0);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(HeroIndex),bx+30-1, by+22, 7, 7, 1, -1);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(HeroIndex),bx+30+8, by+22, 7, 7, 0, -1);
					int EX_wd = Data.getHeroEXing(HeroIndex) * 66 / Data.getLvUpEx(HeroIndex);
					Paint.DrawBoxes(Game.g2, bx, by+7+22, 66, 5,
							new int[] { 0x333333, 0x2D3C5A });
					Paint.DrawBoxes(Game.g2, bx, by+7+22, EX_wd, 5,
							new int[] { 0x333333, 0xFFFF00 });
				}
			} else {
				// Returns the selected row on confirm and -2 on back, which also resets the
				// selection. Otherwise it returns -1.
				if (Game.DO_KEY(49184)) { 
					ret = selMenu;
				} else if (Game.DO_KEY(65536)) { 
					selMenu = 0;
					ret = -2;
				} else if (Game.DO_KEY(1028)) { 
					if (selMenu > 0)
						selMenu--;
				} else if (Game.DO_KEY(2304)) { 
					if (selMenu < Data.SettingHeroNamber - 1)
						selMenu++;
				}
			}
			return ret;
	}

	void DrawMagicIcom(Image img_, int dx, int dy, int id) {
		if (id >= 0)
			Paint.DrawPic(Game.g2, img_, dx, dy, 16, 16, (id % 7) * 16, ((id / 7)) * 16);
	} 

	void DrawResIcom(Image img_, int dx, int dy, int iD) {
		int id = Data.getResIcon(iD);
		if (id >= 0)
			Paint.DrawPic(Game.g2, img_, dx, dy, 16, 16, (id % 10) * 16, ((id / 10)) * 16);
	} 

	void DrawShopBK(int iStartx,int iStarty,boolean bcanbuy) {
		showUImuster(0,0, 12, 100);
		showUImuster(0,0, 12, 70);
		showUImuster(0,0, 12, 71);
		showUImuster(0,0,12, 41);
		showUImuster(0,0, 12, 42);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, iStartx + 100, iStarty + 252, 7,
				7, 0, -1);
		if(bcanbuy)
			showUImuster(0,0,12, 72);
		else
			showUImuster(0,0,12, 73);
	
	}
	
	void DrawShopBK(boolean bbuyOrSell) {
		if (Game.DO_KEY(65536)) {
			game.quitShop();
		}else if (Game.DO_KEY(51488)) {
			Game.ShopState *= 10;
		}else if (Game.DO_KEY(12368)) {
			game.ShopPoint = 0;
			Game.ShopState = bbuyOrSell ? 2 : 1;
			ResetRenderbox();
		}
	}
	
	
	void DrawShopList(Graphics g, int x, int y, int w, int h,boolean bneedRest,boolean bselect) {
		if (Game.CopyList == null)
			return;
		int num = w * h;
		if (Game.CopyList.length < num)
			num = Game.CopyList.length;
		for (int i = 0; i < num; i++) {
			if ((ListP + i) < Game.CopyList.length) {
				DrawResIcom(Game.img_Actor[65], x + (i % w) * 30, y + (i / w) * 26,
						Game.CopyList[ListP + i]);
			}
		}
		if (bselect) {
			DrawUImuster(x + (ListPoint % w) * 30, y + (ListPoint / w) * 26,
					12, 78);
		}
		
		Paint.DrawPic(Game.g2, Game.img_listIcon, x - 8 + w * 30, y - 5, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x - 8 + w * 30, y + (h * 25 - 10) + 5, 6, 4,
				0, 4);
		Paint.DrawBoxes(g, x - 8 + (w * 30) + 1, y, 4, h * 26 - 9, new int[] { 0x234A6D });
		int t;
		// number of rows the whole list takes
		int PointH = (Game.CopyList.length / w) + ((Game.CopyList.length % w > 0) ? 1 : 0);
		// The thumb height is the track height divided by the row count. It is offset by the
		// selected row. With h 4 and 10 rows, the track is 95 px and each row 9 px.
		Paint.DrawBoxes(g, x - 8 + (w * 30), y +  getListTextID() / w * ((h * 26 - 9) / PointH), 6, (h * 26 - 9) / PointH,
				new int[] { 0x234A6D, 0xFFEE5C });
		if (upkey) {
			if (ListPoint >= w) {
				ListPoint -= w;
			} else if (ListP >= w) {
				ListP -= w;
			}
			// Each key flag is cleared once handled, so one press moves the cursor once.
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < w * h - w) {
				ListPoint += w;
				// Moving down past the last entry pulls the cursor back by the excess, so it lands
				// on the final item.
				if ( getListTextID() > Game.CopyList.length - 1)
					ListPoint -= ( getListTextID() - (Game.CopyList.length - 1));
			} else {
				t = ( getListTextID() / w);
				if (t < PointH - 1) {
					ListP += w;
					if ( getListTextID() > Game.CopyList.length - 1)
						ListPoint -= ( getListTextID() - (Game.CopyList.length - 1));
				}
			}
			downkey = false;
		}
		if (leftkey) {
			if (ListPoint > 0) {
				ListPoint--;
			} else if (ListP > 0) {
				// Left on the first visible cell scrolls up one row and puts the cursor at the end
				// of that row.
				ListP -= w;
				ListPoint += w - 1;
			}
			leftkey = false;
		}
		if (rightkey) {
			if (ListPoint < num - 1 && getListTextID() < Game.CopyList.length - 1)
				ListPoint++;
			else if ( getListTextID() < Game.CopyList.length - 1) {
				// Right on the last visible cell scrolls down one row and moves the cursor to the
				// start of the bottom row.
				ListP += w;
				ListPoint -= w - 1;
			}
			rightkey = false;
		}
		
	}

	boolean DrawSrceenColour() {
		if (isScreenColout) 
			Paint.DrawBox(Game.g2,  0, 0, 640, 384, SrceenColour);
		return isScreenColout;
	}

	void DrawSrceenEffect() {
		if (isSrceenEffect != 0) {
			// The effect runs until drawEffect reports it is done. Effect 1 then sets the screen
			// colour to 0.
			if (!Paint.drawEffect(Game.g2)) {
				switch (isSrceenEffect) {
				case 1:
					setSrceenColour(0);
					break;
				}
				isSrceenEffect = 0;
			}
		}
	}

	void DrawStringRectAction_H(String string, int left, int top, int w, int h,
			int color) {
		int move; 
		Paint.clip(Game.g2, left, top, w, h);
		// Subtraction binds tighter than the shift, so this is (h - font height) / 2 and centres
		// the line vertically.
		int y_ = top + (h - MyFont.setFontHeight >> 1);
		move = MyFont.stringWidth(string) - w;
		if (move > 0) { 
			left -= strMoveL;
			// Scroll cycle: 0 waits, 1 moves 2 px per frame until the overflow is shown, 2 waits,
			// 3 moves back to 0. strMoveL and strMoveState are shared by both scrolling methods,
			// so only one scrolling text runs at a time.
			switch (strMoveState) {
			case 0:
			case 2:
				if (Common.SleepTime(10))
					strMoveState++;
				break;
			case 1:
				if ((strMoveL += 2) >= move) {
					strMoveL = move;
					strMoveState = 2;
				}
				break;
			case 3:
				if ((strMoveL -= 2) <= 0) {
					strMoveL = 0;
					strMoveState = 0;
				}
				break;
			}
		}
		Paint.DrawStringClip(Game.g2, string, color, left, y_, 20);
	}
	
	void DrawStringRectAction_V(String string, int left, int top, int w, int h,
			int color) {
		int move;
		if (string != null) {
			Paint.clip(Game.g2, left, top, w, h); 
			String[] strs = TextUtil.splitString(string, w);
			if (strs != null) {
				move = strs.length * (MyFont.setFontHeight + 1) - h;
				if (move > 0) {
					top -= strMoveL;
					switch (strMoveState) {
					case 0:
					case 2:
						if (Common.SleepTime(10))
							strMoveState++;
						break;
					case 1:
						if ((strMoveL += 2) >= move) {
							strMoveL = move;
							strMoveState = 2;
						}
						break;
					case 3:
						if ((strMoveL -= 2) <= 0) {
							strMoveL = 0;
							strMoveState = 0;
						}
						break;
					}
				}

				for (int i = 0; i < strs.length; i++) {
					Paint.DrawStringClip(Game.g2, strs[i], color, left,
							top + (MyFont.setFontHeight + 1) * i, 20);
				}
			}
		}
	}
	
	void DrawTop() {
		showUImuster(0,0, 12, 100);
		showUImuster(0,0, 12, 93);
		showUImuster(0,0,12, selectResType + 95);
		showUImuster(0,0, 12, 94);
		TopList(selectResType, 240, 138, 160, 125, ChangeData);
	}

	void DrawUImuster(int iStartx,int iStarty,int iClass,int iIndex){
		   if(Game.anim[iClass]== null)
			   Data.out("DrawUImuster ERR: imgID="+iClass+" Frame="+iIndex);
	}
	
	void EditNewRes() {
		String[] optstr = new String[] {
					 Text.UsualText[85],
					 Text.UsualText[86],
					 Text.UsualText[87] };
		switch (showOneMenu(Game.g2, optstr, 0,true)) {
		case 0:
			initEquipRes(EquipPoint);
			ResetRenderbox();
			// State values nest by decimal digit: *10 enters a sub-screen, /10 returns to the one
			// above.
			Game.rightState *= 10;
			break;
		case 1: 
			// The item is read and added to the bag before it is removed from the hero, since the
			// removal loses the slot's ID and level.
			Data.setHEROBAG_EQUIP_ADD(Data.getHeroPutOnEquipResID( HeroPoint, EquipPoint),Data.getHeroPutOnEquipResLv( HeroPoint, EquipPoint));
			Data.setDeleteHeroPutOnEquip(HeroPoint, EquipPoint);
			Game.rightState /= 10;
			break;
		case 2:
			Game.rightState /= 10;
			break;
		case -2:
			Game.rightState /= 10;
			break;
		}
	}
	
	void EnemyHead() {
		if (EnemyIndex > 0) {
			int w = UIScreen.icon[16].getWidth();
			int h =UIScreen.icon[16].getHeight();
			int Hp_w = (UIScreen.icon[16].getWidth() * Enemy.HP / Enemy.MaxHP);
			int OldHp_w = (UIScreen.icon[16].getWidth() * Enemy.OldHP / Enemy.MaxHP);
			Paint.clip(Game.g2);
			Paint.DrawPic(Game.g2, UIScreen.icon[EnemyName(Enemy.Type)], 325, 35);
			if (Enemy.HP <= 0) {
				// blink the frame while the enemy is dead
				if (DieTime % 2 == 0)
					Paint.DrawPic(Game.g2, UIScreen.icon[13], 325, 10);
				DieTime++;
				if (DieTime > 20)
					DieTime = 0;
			} else {
				Paint.DrawPic(Game.g2, UIScreen.icon[13],325, 10);
				if (!Enemy.isBoss) {
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15, OldHp_w,
							h, 0, 0);
					Paint.DrawPic(Game.g2, UIScreen.icon[44], 334, 15, Hp_w, h,
							0, 0);
				} else {
					// a boss has its HP split into several stacked bars
					int MaxLv =3;
					if(Game.gate==205||Game.gate==209)
						MaxLv=2;
					Image dp[] = {UIScreen.icon[44],
							UIScreen.icon[16],
							UIScreen.icon[51] };
					// Each boss bar holds MaxHP/MaxLv points. With MaxHP 300 and MaxLv 3, HP 250
					// gives levelIndex 2 and level 50: dp[1] is drawn full behind and dp[2] at
					// half width. Full HP gives levelIndex 3, which is pulled back to 2 so dp's
					// three entries are never overrun.
					int level = Enemy.HP % (Enemy.MaxHP / MaxLv);
					int oldlevel = Enemy.OldHP % (Enemy.MaxHP / MaxLv);
					int levelIndex = Enemy.HP / (Enemy.MaxHP / MaxLv);
					if(levelIndex>=3)
						levelIndex--;
					if ((levelIndex - 1) >= 0) {
						Paint.DrawPic(Game.g2, dp[levelIndex - 1], 334, 15,w, h,0, 0);
					}
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15,oldlevel * w / (Enemy.MaxHP / MaxLv), h, 0, 0);
					Paint.DrawPic(Game.g2,  dp[levelIndex], 334, 15, level * w /(Enemy.MaxHP / MaxLv), h, 0, 0);
					// The counter shows how many bars are left, HP 250 of 300 giving 3. It is
					// hidden while under one segment remains.
					if (Enemy.HP*MaxLv/ Enemy.MaxHP > 0) {
						Paint.DrawPic(Game.g2, UIScreen.icon[10],
								w + 319, 45, 18, 20, 234, 0);
						Paint.showNum(Game.g2, UIScreen.icon[10],
								(Enemy.HP*MaxLv / Enemy.MaxHP) + 1,
								w + 335, 45, 18, 20, 0,
								-1, 16);
					}
				}
			}
			// OldHP trails HP to draw the fading damage bar. It drops a tenth of the gap per
			// frame, at least 5, and is clamped so it never ends below HP. A gap of 80 drops 8; a
			// gap of 7 drops 5 and then clamps.
			if ((Enemy.OldHP )>Enemy.HP) {
				Enemy.OldHP -= ((Enemy.OldHP -Enemy.HP) / 10 == 0) ? 5
						: ((Enemy.OldHP - Enemy.HP) / 10);
				if (Enemy.OldHP <= Enemy.HP) {
					Enemy.OldHP = Enemy.HP;
				}
			}
			// EnemyIndex counts down frames. The head is drawn only while it is positive, and the
			// enemy data is cleared once it runs out.
			if (--EnemyIndex <=0)
				DeleteEnemyData();
	
			IsShowEnemyHead = false;
		}
	}
	
	int EnemyName(int type) {
		 int id=0;
		   // Types not listed map to icon 0.
		   switch (type) {
		   case 3:
		   case 21:
			   id= 68;
			   break;
		   case 4:
			   id= 70;
			   break;
		   case 8:
			   id= 67;
			   break;
		   case 10:
		   case 12:
			   id= 65;
			   break;
		   case 11:
			   id= 69;
			   break;
		   case 15:
			   id= 66;
			   break;
		   case 18:
			   id= 64;
			   break;
		   	}
		   
		return id;
	}
	
	void ExitTop() {
		Game.MainState=Game.GAME_OLD_STATE;
	}
	
	void FlashLine(){
		 // Frames 0 to 3 show img_line[0] twice, then img_line[1] twice. After that lineFrame
		 // becomes -1 and drawing stops.
		 if (lineFrame >= 0) {
	            if (lineFrame < 4) {
	                Paint.DrawPic(Game.g2, Game.img_line[lineFrame / 2], 0, 0);
	                lineFrame++;
	            } else {
	                lineFrame = -1;
	            }
	        }
	}
	
	boolean FlashScreen() {
		boolean ret = false;
		// Values 12 to 14 fill the screen each frame. Any other non-negative value is reset to -1.
		if (ScreenColor >= 0) {
			switch (ScreenColor) {
			case 12:
				Paint.clearRect(Game.g2, 0x000000);
				break;
			case 13:
				Paint.clearRect(Game.g2, 0xFF0000);
				break;
			case 14:
				Paint.clearRect(Game.g2, 0xFFFFFF);
				break;
			default:
				ScreenColor = -1;	
				break;
			}
		}
		if (flashScreenFrame > 0) {
			// The flash cycles black, white, red, black while counting down.
			switch (flashScreenFrame % 4) {
			case 0:
			case 3:
				Paint.clearRect(Game.g2, 0x000000);
				break;
			case 1:
				Paint.clearRect(Game.g2, 0xFFFFFF);
				break;
			case 2:
				Paint.clearRect(Game.g2, 0xFF0000);
				break;
			}
			flashScreenFrame--;
		} else if(ScreenColor < 0)
			return ret;
		// Returns true only when the screen was filled this frame.
		ret = true;
		return ret;
	}
	
	void HeroAbout() {
		if (Game.DO_KEY(65536)) {
			Game.rightState = 0;
			HeroPoint = 0;
			EquipPoint = 0;
		} else if (Game.DO_KEY(49184)) {
			if (Data.getHeroPutOnEquipResID(Data.HeroSelect,
					EquipPoint) >= 0) {
				// An occupied slot opens the option menu one level down. An empty slot skips it
				// and goes two levels down to equipment selection.
				Game.rightState *= 10;
			} else {
				initEquipRes(EquipPoint);
				Game.rightState *= 100;
				TextUtil.releasePrintText(false);

			}
		} else if (Game.DO_KEY(4112)) {
			// equip slots 1 and 3 are skipped
			EquipPoint--;
			if (EquipPoint == 1 || EquipPoint == 3)
				EquipPoint--;
			// Valid slots are 0, 2 and 4, and moving wraps round at both ends.
			if (EquipPoint < 0)
				EquipPoint = 4;
		} else if (Game.DO_KEY(8256)) {
			EquipPoint++;
			if (EquipPoint == 1 || EquipPoint == 3)
				EquipPoint++;
			if (EquipPoint >= 5)
				EquipPoint = 0;
		}
	}
}
