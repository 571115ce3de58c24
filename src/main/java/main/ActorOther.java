/*
 * Shows short-lived popups above actors (damage numbers, healing and MP amounts, item and money
 * notices, buff hints), plus boss health bars and debug hitbox outlines. Each setter writes an
 * entry into the 15-slot SubHP ring at SubCount: its world position, frame 0, a value and a kind
 * code. DrawPrompt, reached through showSpriteOther, draws each active slot by kind relative to
 * the camera, advances its frame and frees it after seven draws. Several setters also store their
 * actor in the shared actor field, which DrawPrompt needs: it returns early while that field is
 * null. The boss and debug methods draw straight to Game.g2 and never touch the ring.
 */
package main;

import android.api.lcdui.Image;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

public class ActorOther {
	/**
	 * Last actor passed to a setter that assigns it. DrawPrompt uses this one actor for every
	 * slot, so kinds 4, 6 and 11 are placed from this actor's current position, not from the
	 * coordinates stored in the slot.
	 */
	Actor actor;
	// 每项: 0 X坐标 1 Y坐标 2 帧数 3 数值 4 类型 5 是否使用
	int[][] SubHP;
	/**
	 * Next ring slot to write. It wraps to 0 once it reaches 15. A setter that finds this slot
	 * still in use drops its popup without advancing, so later calls keep hitting the same slot
	 * until it expires.
	 */
	int SubCount=0;
	/**
	 * Upward lift per frame (0 to 6) for damage numbers: 0 for frames 0-2, 25 for frames 3-4 and
	 * 50 for frames 5-6. It has exactly seven entries because a slot's frame never reaches 7 when
	 * it is drawn.
	 */
	int[] Fy0={0,0,0,25,25,50,50};
	int[] Fy1={0,0,0,245,25,50,50};
	/**
	 * Lift per frame for the HP and MP numbers of kinds 2 and 3, added to a fixed 15 px raise.
	 */
	int[] Fy2={0,0,21,21,23,20,20,20};
	/**
	 * Steady rise of about 7.5 px per frame for icons and text. Fy4[1] (7) also serves as a fixed
	 * vertical offset in kind 11.
	 */
	int[] Fy4={0,7,15,22,30,37,45,45};
	/**
	 * -1 means no icon. Any value of 0 or more makes DrawNpcIcon compute a screen position.
	 */
	private int NpcIconType=-1;
	int HP_w=0;
	int BossState=0;
	public ActorOther()
	{
		// Every slot starts zeroed, so flag 5 is 0 and all 15 slots are free.
		SubHP=new int[15][6];
	}
	private void DrawNpcIcon(Actor ai)
	{
		if(NpcIconType>=0)
		{
			// Positions are fixed point with 8 fraction bits, so >>8 gives pixels: an Xpos of
			// 25600 is 100 px, and subtracting the camera makes it screen-relative.
			int x=(ai.Xpos>>8)-Game.CameraX;
			int y=(ai.Ypos>>8)+ai.s_iSnailY-Game.CameraY;
		}
	}
	/**
	 * Frame bands are 0-2, 3-4, 5 and 6. The parameter offset shifts x right and y up by the
	 * same amount.
	 */
	private void ShowMaxWeaponSubHP(int frame, int SubHPnum, int x, int y, int offset) {
		if(frame<3)
		{
			Paint.showNum(Game.g2,UIScreen.icon[87],SubHPnum,x+offset,y-Fy0[frame],43,34,3,-1,32);
		}
		else if(frame<5)
		{
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset,y-offset,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset,y-offset,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset,y-offset,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset+20,y-offset-27,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset+20,y-offset-27,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset+20,y-offset-27,28,23,3,-1,20);
		}else if(frame<6)
		{
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset,y-offset,28,23,3,-1,28);
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset+25,y-offset-25,28,23,3,-1,20);
		}else
 		{
			Paint.showNum(Game.g2,UIScreen.icon[88],SubHPnum,x+offset+25,y-offset-25,28,23,3,-1,20);
		}
	}
	/**
	 * Like ShowMaxWeaponSubHP, but every band first draws one 157x245 cell of the strip in icon 84
	 * behind the number, picking the cell by frame: frame 3 reads source x 471. The cell sits 50
	 * px left of the number and 230 px above its lifted base.
	 */
	private void ShowMaxWeaponSuperSubHP(int frame, int SubHPnum, int x,
			int y, int offset) {
		if(actor.Virtue[0])
		{
		}
		if(frame<3)
		{
			Paint.DrawPic(Game.g2,UIScreen.icon[84],x+offset-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2,UIScreen.icon[85],SubHPnum,x+offset,y-offset,77,47,3,-1);
		}
		else if(frame<5)
		{
			Paint.DrawPic(Game.g2,UIScreen.icon[84],x+offset-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset,y-offset,56,36,3,28);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset,y-offset,56,36,3,28);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset,y-offset,56,36,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset+20,y-offset-27,56,36,3,28);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset+20,y-offset-27,56,36,3,28);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset+20,y-offset-27,56,36,3,28);
		}else if(frame<6)
		{
			Paint.DrawPic(Game.g2,UIScreen.icon[84],x+offset-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset,y-offset,56,36,3,28);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset+25,y-offset-25,56,36,3,28);
		}else
 		{
			Paint.DrawPic(Game.g2,UIScreen.icon[84],x+offset-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2,UIScreen.icon[86],SubHPnum,x+offset+25,y-offset-25,56,36,3,28);
		}
		
	}
	/**
	 * Same layout as ShowMaxWeaponSubHP, using digit sheets 27 (large, frames 0-2) and 28 (small,
	 * later frames).
	 */
	private void ShowSubHP(int frame, int SubHPnum, int x, int y, int offset) 
	{
		if(frame<3)
		{
			Paint.showNum(Game.g2,UIScreen.icon[27],SubHPnum,x+offset,y-Fy0[frame],43,34,3,-1,32);
		}
		else if(frame<5)
		{
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset,y-offset,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset,y-offset,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset,y-offset,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset+20,y-offset-27,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset+20,y-offset-27,28,23,3,-1,20);
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset+20,y-offset-27,28,23,3,-1,20);
			
		}else if(frame<6)
		{
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset,y-offset,28,23,3,-1,28);
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset+25,y-offset-25,28,23,3,-1,20);
		}else
 		{
			Paint.showNum(Game.g2,UIScreen.icon[28],SubHPnum,x+offset+25,y-offset-25,28,23,3,-1,20);
		}
		
	}
	/**
	 * Unlike the plain version, frames 0-2 also lift by offset rather than by Fy0. The caller
	 * passes Fy0[frame] as offset, so the number moves right and up by the same amount.
	 */
	private void ShowSuperSubHP(int frame, int SubHPnum, int x, int y, int offset) {
		if(frame<3)
		{
			Paint.showNum(Game.g2,UIScreen.icon[29],SubHPnum,x+offset,y-offset,56,47,3,-1);
		}
		else if(frame<5)
		{
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset,y-offset,43,37,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset,y-offset,43,37,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset,y-offset,43,37,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset+20,y-offset-27,43,37,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset+20,y-offset-27,43,37,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset+20,y-offset-27,43,37,3,-1);
		}else if(frame<6)
		{
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset,y-offset,43,37,3,-1);
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset+25,y-offset-25,43,37,3,-1);
		}else
 		{
			Paint.showNum(Game.g2,UIScreen.icon[30],SubHPnum,x+offset+25,y-offset-25,43,37,3,-1);
		}
	}
	/**
	 * 根据前面setSubHP 存入的数组 来 判断 是否显示伤害飘逸数字
	 */
	void DrawPrompt()
	{
		// Popups age only inside this method, so while shopping or CloseAllKey is set they freeze
		// instead of expiring. SubCount is also 0 after the ring wraps, so it does not stop them.
		if(actor==null||Game.Buy.MessShoping||Game.CloseAllKey)
			return;
		// Each active slot is drawn, then aged; free slots are skipped.
		for(int i=0;i<SubHP.length;i++)
		{
			if(SubHP[i][5]==1)
			{
			
				// Stored world coordinates become screen coordinates, nudged 10 px right when
				// Virtue[0] is set and 20 px otherwise.
				int x=SubHP[i][0]+(actor.Virtue[0]?10:20)-Game.CameraX;
				int y=SubHP[i][1]-Game.CameraY;
				int frame=SubHP[i][2];
				int SubHPnum=SubHP[i][3];
				int i_supernum=SubHP[i][4];
				// The kind codes are those written by the setters: 0/1/8 from setSubHP, 2
				// setADDHP, 3 setADDMP, 4 setADDRES, 6 setADDMoney, 7 setUseRes, 11
				// setADDBuffState, and any code passed to setADDBuff.
				switch(i_supernum)
				{
					case 0:
						{
							// 主角类型 35 使用另一套数字图
							if (Game.act[Game.HeroPoint].Type!=35) {
								ShowSubHP(frame,SubHPnum,x,y,0);
							} else {
								ShowMaxWeaponSubHP(frame,SubHPnum,x,y+20,0);
							}
						}
						break;
					case 1:
						{
						if (Game.act[Game.HeroPoint].Type!=35) {
							ShowSubHP(frame, SubHPnum, x, y + 30, 0); 
							// Fy0[frame] passed as offset lifts the big number diagonally. At frame 3
							// it moves 25 px right and 25 px up, with the plain number drawn 30 px
							// lower.
							ShowSuperSubHP(frame,SubHPnum,x,y,Fy0[frame]);
						} else {
							ShowMaxWeaponSubHP(frame, SubHPnum, x, y + 20, 0);
							ShowMaxWeaponSuperSubHP(frame, SubHPnum, x, y+20, Fy0[frame]);
						}
						}
						break;
					case 2://恢复体力
						{
							Paint.showNum(Game.g2,Game.img_hitnum[3],SubHPnum,x,y-15 - Fy2[frame],13,15,2,-1);
						}break;
					case 3://MP 数值
					{
						Paint.showNum(Game.g2,Game.img_hitnum[4],SubHPnum,x,y-15 - Fy2[frame],13,15,2,-1);
					}break;
						
					case 4://道具恢复信息
					{
						// Drug items show an icon: icon 79 when the item restores HP, otherwise
						// icon 78 when it restores MP. Items that restore neither, and all
						// non-drug items, show the text prefix plus the item name in a color
						// chosen by that branch.
						if (Data.isDrugType(SubHPnum)) {
							if (Data.getResHP(SubHPnum)>0) {
								Paint.DrawPic(Game.g2,UIScreen.icon[79],(actor.Xpos>>8)
										-(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-Game.CameraX,(actor.Ypos>>8)
										+actor.GreenBox[1]-Game.CameraY - Fy4[frame]);
							} else if (Data.getResMP(SubHPnum)>0) {
								Paint.DrawPic(Game.g2,UIScreen.icon[78],(actor.Xpos>>8)
										-(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-Game.CameraX,(actor.Ypos>>8)
										+actor.GreenBox[1]-Game.CameraY - Fy4[frame]);
							} else {
								Paint.DrawString(Game.g2, Text.UsualText[134]+Data.getResName(SubHPnum), 0x00edffa4, 
										(actor.Xpos>>8)
										+(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-Game.CameraX,(actor.Ypos>>8)
										+actor.GreenBox[1]-Game.CameraY - Fy4[frame], 33);
							}
						} else {
							Paint.DrawString(Game.g2, Text.UsualText[134]+Data.getResName(SubHPnum), 0x00ffff00, (actor.Xpos>>8)
									+(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-Game.CameraX,(actor.Ypos>>8)
									+actor.GreenBox[1]-Game.CameraY - Fy4[frame], 33);
						}
					}break;
					case 6://得钱
					{
						// The money popup is anchored to the actor's green box and rises by Fy4.
						// It shows icon 71, then the 20x20 cell at source x 240 of sheet 38 just
						// to its right, then the amount drawn from the same sheet with 17 px per
						// digit.
						int x1=(actor.Xpos>>8)
						-(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-Game.CameraX;
						int y1=(actor.Ypos>>8)
						+actor.GreenBox[1]-Game.CameraY - Fy4[frame];
						Paint.DrawPic(Game.g2, UIScreen.icon[71], x1, y1);
						Paint.DrawPic(Game.g2,UIScreen.icon[38],x1+UIScreen.icon[71].getWidth(),y1+7,20,20,20*12,0);
						Paint.showNum(Game.g2, UIScreen.icon[38], SubHPnum, x1+UIScreen.icon[71].getWidth()+17, y1+7, 20, 20,0,-1,17);
						}break;
					case 7://使用物品
					{
						if (Data.isSuperDrugType(SubHPnum)) {
							String str=Data.getResDataAbout(SubHPnum, 0, false);
							Paint.DrawString(Game.g2,str,0xa000a2,x,y-Fy4[frame],33);
						} else if (Data.isDrugType(SubHPnum)) {
							// Half the width of the broadcast text plus 16 px of padding, so the
							// HP or MP icon sits that far left of the popup's x and 16 px above
							// it.
							int rectW=MyFont.stringWidth(Text.UsualText[92]+Data.getResName(SubHPnum)) + 16;
							rectW=rectW>>1;
							if (Data.getResHP(SubHPnum)>0) {
								Paint.DrawPic(Game.g2,UIScreen.icon[79],x-rectW,y-Fy4[frame]-16);
							} else if (Data.getResMP(SubHPnum)>0) {
								Paint.DrawPic(Game.g2,UIScreen.icon[78],x-rectW,y-Fy4[frame]-16);
							}
						}
					}break;
					case 8://主角受到的伤害数字
					{
						if (Game.act[Game.HeroPoint].Type!=35) {
							Paint.showNum(Game.g2,UIScreen.icon[27],SubHPnum,x+0,y-Fy0[frame],43,34,2,-1,32);
						} else {
							Paint.showNum(Game.g2,UIScreen.icon[87],SubHPnum,x+0,y-Fy0[frame],43,34,2,-1,32);
						}
					}break;
					case 9://升级效果
						{
							Paint.DrawPic(Game.g2,UIScreen.icon[24],x,y-Fy4[frame]);
						}break;
						
					case 10://切换 主角
					{
						Paint.DrawPic(Game.g2,UIScreen.icon[22],x,y-Fy4[frame]);
					}break;	
					case 11://属性值不足
					{
						// SubHPnum is the buff index. It selects icon 73+index (index 2 gives icon
						// 75) and the value Data.BuffValue[index], drawn 7 px lower.
						int x1=(actor.Xpos>>8)
								-(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-Game.CameraX;
						int y1=(actor.Ypos>>8)
						+actor.GreenBox[1]-Game.CameraY - Fy4[frame];
						Paint.DrawPic(Game.g2, UIScreen.icon[SubHPnum+73], x1, y1);
						Paint.DrawPic(Game.g2,UIScreen.icon[38],x1+UIScreen.icon[SubHPnum+73].getWidth(),y1+Fy4[1],20,20,20*12,0);
						Paint.showNum(Game.g2, UIScreen.icon[38], Data.BuffValue[SubHPnum], x1+UIScreen.icon[SubHPnum+73].getWidth()+17, y1+Fy4[1], 20, 20,0,-1,17);
					}break;
				}
				SubHP[i][2]++;
				// Each call draws and ages every active slot.
				if(SubHP[i][2]  < 7)
					continue; //判断 持续 时间 帧立数
				// The frame runs 0 through 6 across seven calls. The seventh call resets the frame
				// and frees the slot.
				if(SubHP[i][2]  >= 7)//帧数 达到7 结束显示
				{
					SubHP[i][2]=0;
					SubHP[i][5]=0;
				}
			}
		}
	
	}
	/**
	 * Frees every slot and rewinds the ring. Frame counters are left as they are, but each setter
	 * resets the frame to 0 when it fills a slot.
	 */
	void cleanSubHP()
	{
		for(int i=0;i<SubHP.length;i++)
		{
			SubHP[i][5]=0;
			SubCount=0;
		}
	}
	/**
	 * Boss 血显示
	 */
	public void drawBossHP(Actor ai)
	{
		if(Game.ScriptAction)
			return;
		// Only the enemy recorded as Data.HitEnemeyID gets a bar, and nothing is drawn during
		// scripted action.
		if(ai.isDrawBlood)
		{
			if(ai.myID==Data.HitEnemeyID)
			{
				int width=UIScreen.icon[56].getWidth();
				int height=UIScreen.icon[56].getHeight();
				Paint.clip(Game.g2);
				int MaxValue=Data.getEnemyHP(ai.Level, true);
				int MaxNum=Data.getEnemyNumHP(ai.Level, true);
				Paint.DrawPic(Game.g2,UIScreen.icon[13],278,10);
				Image[] img={UIScreen.icon[56],UIScreen.icon[16],UIScreen.icon[55]};
				// MaxValue/MaxNum is the HP held by one bar. With MaxValue 3000 and MaxNum 3, HP
				// 2500 gives val 500 and index 2: img[1] is drawn full and img[2] at half width on
				// top. At full HP the index is 3, which is cut back to 2, and val is 0.
				int val=ai.HP%(MaxValue/MaxNum);
				int index=ai.HP/(MaxValue/MaxNum);
				if(index>=3)index=index-1;
				if(index-1>=0)
				{
					Paint.DrawPic(Game.g2,img[index-1],450,21,width,height,0,0);
				}
				Paint.DrawPic(Game.g2,img[index],450,21,val*width/(MaxValue/MaxNum),height,0,0);
				// Count of bars left, rounded down: 2500*3/3000 is 2. The count and its 25x22
				// prefix cell from icon 3 appear only while it is above 0.
				int hpNum=ai.HP*MaxNum/MaxValue;
				if (hpNum>0) {
					Paint.DrawPic(Game.g2,UIScreen.icon[3],width+400,45,25,22,240,0);
					Paint.showNum(Game.g2,UIScreen.icon[3],ai.HP*MaxNum/MaxValue,width+430,45,25,22,0,-1,25);
				}
			}
		}
	}
	/**
	 * 存入 属性攻防恢复泡
	 */
	void setADDBuff(Actor ai,int number)
	{
		// Kind is the caller's number and the value is 0. The popup sits 65 px left of the actor's
		// origin and 50 px above the top of its green box.
		actor=ai;
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		int x=(actor.Xpos>>8)-65;
		int y=(actor.Ypos>>8)+actor.GreenBox[1]-50;
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=0;
			SubHP[SubCount][4]=number;
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
		
	}
	
	/**
	 * 专用于显示当前属性效果是否足够
	 * @param index 見data.BuffValue
	 */
	void setADDBuffState(Actor ai,int index) {
		actor=ai;
		if(SubCount>=SubHP.length)
		{
			//循環
			SubCount=0;
		}
		// The x position is the center of the green box horizontally, and the popup sits 20 px
		// above the box's top.
		int x=(actor.Xpos>>8)+(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y=(actor.Ypos>>8)+actor.GreenBox[1]-20;
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=index;
			SubHP[SubCount][4]=11; 
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
	}
	
	
	/**
	 * 存入武器经验信息
	 */
	void setADDEX(Actor ai,int number)
	{
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		// This setter does not update the actor field, so DrawPrompt still uses whichever actor
		// was stored last. Kind 5 has no drawing case in DrawPrompt; the slot only ages.
		int x=(ai.Xpos>>8)+(ai.getGreenBox(false)[0]+ai.getGreenBox(false)[2])/2;
		int y=(ai.Ypos>>8)+ai.GreenBox[1]-20;
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=number;
			SubHP[SubCount][4]=5; //5 得到经验
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
	}
	/**
	 * 存入 HP 恢复泡
	 */
	void setADDHP(Actor ai,int number)
	{
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		// HP popups are placed by the blue box, not the green one, and the actor field is left
		// unchanged.
		int x=(ai.Xpos>>8)+(ai.getBlueBox(false)[0]+ai.getBlueBox(false)[2])/2;
		int y=(ai.Ypos>>8)+ai.BlueBox[1];
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=number;
			SubHP[SubCount][4]=2; //2 体力恢复
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
		
	}
	
	/**
	 * 存入 MP 恢复泡
	 */
	void setADDMP(Actor ai,int number)
	{
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		// Placed at the green box's horizontal center and top; the actor field is left unchanged.
		int x=(ai.Xpos>>8)+(ai.getGreenBox(false)[0]+ai.getGreenBox(false)[2])/2;
		int y=(ai.Ypos>>8)+ai.GreenBox[1];
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=number;
			SubHP[SubCount][4]=3; //3 MP 恢复
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
	}
	
	
	/**
	 * 獲得錢幣
	 */
	void setADDMoney(Actor ai,int number)
	{
		actor=ai;
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		// Stored x is the green box's horizontal center, but DrawPrompt's kind 6 places the popup
		// from the actor's current position, not from this value.
		int x=(actor.Xpos>>8)+(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y=(actor.Ypos>>8)+actor.GreenBox[1];
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=number;
			SubHP[SubCount][4]=6; //得钱
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
	}
	
	/**
	 * 存入 道具 信息提示
	 */
	void setADDRES(Actor ai,int number)
	{
		actor=ai;
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		int x=(ai.Xpos>>8)+(ai.getGreenBox(false)[0]+ai.getGreenBox(false)[2])/2;
		int y=(ai.Ypos>>8)+ai.GreenBox[1]-20;
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=number;
			SubHP[SubCount][4]=4; //4 道具信息
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
	}
	
	void setNpcIconType(int iType)
	{
		NpcIconType=iType;
	}
	/**
	 * 存入 泡泡
	 */
	void setSubHP(Actor ai, int SubHPnum, boolean Virtue)
	{
		actor=ai;
		if(SubCount>=SubHP.length)
		{
			SubCount=0;//循环
		}
		int y=actor.Ypos>>8;//Y坐标
		int x=actor.Xpos>>8;//X坐标
		// Height includes Zpos, so an actor raised in Z gets its number higher, plus a 30 px raise
		// above the green box's top.
		int yy=(y+actor.GreenBox[1])+(actor.Zpos>>8)-30;
		if(SubHP[SubCount][5]==0)
		{
			// A random signed step spreads simultaneous numbers sideways by 10 px per step. Its
			// absolute value also lifts them, so they fan out upward.
			int val_r=Common.getRandomZF(5);//得到随机数 用来判断 飘逸方向
			SubHP[SubCount][0]=x+(10*val_r);
			SubHP[SubCount][1]=yy-Math.abs(10*val_r);
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=SubHPnum;
			// A Virtue hit gets kind 1 (plain plus large number) for anyone. Otherwise heroes get
			// kind 8 and others kind 0.
			SubHP[SubCount][4]=(actor.isHeros?(Virtue?1:8):(Virtue?1:0));
			SubHP[SubCount][5]=1;//是否使用
			SubCount++;
		}
	}

	/**
	 * 使用道具提示
	 */
	void setUseRes(Actor ai, int id)
	{
		actor=ai;
		// The flash is created one layer above the actor, before the popup is queued.
		actor.CreatAttackFlash(17, 20, false, 0, 0, actor.Layer+1);		
		if(SubCount>=SubHP.length) { SubCount=0;} //循环
		int x=(ai.Xpos>>8)+(ai.getGreenBox(false)[0]+ai.getGreenBox(false)[2])/2;
		int y=(ai.Ypos>>8)+ai.GreenBox[1];
		if(SubHP[SubCount][5]==0)
		{
			SubHP[SubCount][0]=x;
			SubHP[SubCount][1]=y;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=id;
			SubHP[SubCount][4]=7; //7 使用道具
			SubHP[SubCount][5]=1;//是否用
			SubCount++;
		}
		// The broadcast is sent even when the popup slot was busy and the popup was dropped.
		Game.UM.addBroadcast(Text.UsualText[92]+Data.getResName(id), 1);
	}
	
	/**
	 * Boss 血显示
	 */
	void showBlood(Actor ai)
	{
		if(Game.ScriptAction)
			return;
		if(ai.isDrawBlood)
		{
			if(ai.myID==Data.HitEnemeyID)
			{
				Paint.DrawPic(Game.g2,Game.img_BossBlood,225,329);
				// The bar's width is scaled to 150 px of the enemy's maximum HP, so half HP draws
				// 75 px.
				Paint.DrawBoxes(Game.g2,245,344,ai.HP*150/Data.getEnemyHP(ai.Level, true),3,
						new int[]{0xed0400});
			}
		}
	}
	
	
	/**
	 * 顯示紅盒子
	 */
	void showDeRedBox(int x,int y,Actor ai)
	{
		int[] rbox=ai.getRedBox();
		
		// The clip is reset to the full 640x384 view so an earlier clip cannot cut the outline.
		// Boxes are left, top, right and bottom offsets, so width is right minus left.
		Game.g2.setClip(0,0,640,384);
		Game.g2.setColor(0xff0000);
		Game.g2.drawRect(x+rbox[0],y+rbox[1],-rbox[0]+rbox[2],-rbox[1]+rbox[3]);
	}
	
	/**
	 * 顯示藍盒子
	 */
	void showDeblueBox(int x,int y,Actor ai)
	{
		int[] rbox=ai.getBlueBox(true);
		
		Game.g2.setClip(0,0,640,384);
		Game.g2.setColor(0x0000ff);
		Game.g2.drawRect(x+rbox[0],y+rbox[1],-rbox[0]+rbox[2],-rbox[1]+rbox[3]);
	}
	/**
	 * 顯示綠盒子
	 */
	void showDebugBox(int x,int y,Actor ai)
	{
		int[] rbox=ai.getGreenBox(true);
		Game.g2.setClip(0,0,640,384);
		Game.g2.setColor(0x00ff00);
		Game.g2.drawRect(x+rbox[0],y+rbox[1],-rbox[0]+rbox[2],-rbox[1]+rbox[3]);
	}
	/**
	 * 顯示圖層號及綠、紅盒子
	 */
	void showDebugBox(Actor ai)
	{
		int x=(ai.Xpos>>8)-Game.CameraX;
		int y=(ai.Ypos>>8)-Game.CameraY;
		Paint.clip(Game.g2);
		// Writes the actor's layer number with a label at its origin, then outlines the green box
		// and the red box.
		TextUtil.renderTextFull(Game.g2,ai.Layer+"\u56fe\u5c42",x,y,0xffffff,0,17);
		int[] gbox=ai.getGreenBox(false);
		Paint.DrawRect(Game.g2,x+gbox[0],y+gbox[1],-gbox[0]+gbox[2],-gbox[1]+gbox[3],0x00ff00);
		int[] rbox=ai.getRedBox();
		Paint.DrawRect(Game.g2,x+rbox[0],y+rbox[1],-rbox[0]+rbox[2],-rbox[1]+rbox[3],0xff0000);
	}
	
	void DrawName(Actor ai){
	}
	/**
	 * 将要画的精灵的 所有现象加载
	 */
	void showSpriteOther(Actor ai)
	{
		// The NPC icon step comes first, then the popups. DrawPrompt also ages the popups, so they
		// expire only on frames where this method runs.
		DrawNpcIcon(ai);
		DrawPrompt();
	}
}
