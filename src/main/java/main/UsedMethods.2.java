package main;

import android.api.lcdui.Graphics;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	
	void CancelAllAnimCommand() {
		// -1 means no actor is tied to the effect.
		StopAnimationActorID = -1;
		setScreenAction(0, 0);
		Map.OpenMapBlack();
		CloseMapBlackActorID = -1;
		ScreenColor = -1;
		ScreenColorActorID = -1;
		flashScreenFrame = 0;
		lineFrame = -1;
	}
	
	//①取消所有动画指令
	void CancelAllAnimCommand(int actorID) {
		setRunAnimation(actorID);
		setOpenMapBlack(actorID);
		setCloseColorScreen(actorID);
	}
	
	
	private boolean upkey;
	private boolean downkey;
	private boolean leftkey;
	private boolean rightkey;
	
	
	private int ListP;
	private int ListPoint;
	
    /**
     * ListP is the first visible row and ListPoint the cursor within the visible rows, so the
     * chosen entry is ListP+ListPoint. Rows are 30 px tall, so h=150 shows at most 5 rows. A key
     * flag is cleared once handled, so one press moves one step.
     */
    void CommonList(Graphics g,String [] StringList,int x,int y,int w,int h){
    	int ListC = StringList.length;
		if(ListC > 0){
			// Vertical offset that centres one font line in a 30 px row.
			int textY = (30-MyFont.setFontHeight)>>1;
			int textCount;
			int textW;
			String t;
			if( ListC < h/30 ){
				textCount = ListC;
			}else{
				textCount = h/30;
			}
			for(int i=0;i<textCount;i++){
				t = StringList[ListP + i];
				textW = MyFont.stringWidth(t);
				if(i == ListPoint){
					int[]cc = {0x4f2808,0xf3a425,0xa64214,0xddb299,0xfcd497};
					// The box is two pixels wider for each colour entry in cc.
					Paint.DrawBoxes(g, x+(w-8-(textW+cc.length*2)>>1), ListPoint*30+y+3, textW+cc.length*2, 24,cc);
					// Shift binds looser than minus, so this is x+((w-8-textW)>>1). It centres the
					// text in the width minus the 8 px scrollbar strip.
					Paint.DrawString(g, t, 0x000000, x+(w-8-textW>>1), y+textY+i*30,0);
				}else{
					int[]cc = {0x4f2808,0xa64214,0x0ac7790a,0xddb299,0x9d8b3c};
					Paint.DrawBoxes(g, x+(w-8-(textW+cc.length*2)>>1), i*30+y+3, textW+cc.length*2, 24,cc);
					Paint.DrawString(g, t, 0xffffff, x+(w-8-textW>>1), y+textY+i*30,0);
				}
			}
			Paint.DrawPic( Game.g2, Game.img_listIcon, x+w-7, y+4, 6, 4, 0, 0);
			Paint.DrawPic( Game.g2, Game.img_listIcon, x+w-7, y+3+8 + textCount*30-15, 6, 4, 0, 4);
			Paint.DrawBoxes(g, x+w-6, y+2+8, 4,textCount*30-16, new int[]{0x234a6d});
			// The thumb sits at the chosen index scaled onto the track. With 5 rows the track is
			// 5*30-16=134 px; with ListC=10 and index 4 the offset is 4*134/10=53 and the height
			// is 134/10=13.
			Paint.DrawBoxes(g, x+w-7, y+2+8 +(ListP+ListPoint)*(textCount*30-16)/ListC, 6,(textCount*30-16)/ListC, new int[]{0x234a6d,0xffec70});
			if(upkey){
				if(ListPoint > 0)ListPoint--;
				else if(ListPoint == 0){
					if(ListP > 0)ListP--;
				}
				upkey = false;
			}
			if(downkey){
				if(ListPoint < textCount-1) ListPoint++;
				else if(ListPoint == textCount-1){
					if(ListP+ListPoint < ListC-1) ListP++;
				}
				downkey = false;
			}
		}
    }
    
    /**
     * StringColor[0] colours the chosen entry and StringColor[1] the others. Both are indexed by
     * absolute entry, so each needs at least ListC items.
     */
    void CommonList(Graphics g,String [] StringList,int[][] StringColor,int x,int y,int w,int h,int SelectColorID,int CoverWidth,int CoverID,int select){
    	int ListC = StringList.length;
		if(ListC > 0){
			int textY = (30-MyFont.setFontHeight)>>1;
			int textCount;
			int textW;
			String t;
			if( ListC < h/30 ){
				textCount = ListC;
			}else{
				textCount = h/30;
			}
			for(int i=0;i<textCount;i++){
				t = StringList[ListP + i];
				textW = MyFont.stringWidth(t);
				if(i == ListPoint){
					DrawUImuster( x+(w-8-CoverWidth>>1), y+3+ListPoint*30, 12, SelectColorID);
					Paint.DrawString(g, t, StringColor[0][ListP+i], x+(w-8-textW>>1), i*30+(y+textY),0);
				}else{
					DrawUImuster( x+(w-8-CoverWidth>>1), y+3+i*30, 12, CoverID);
					Paint.DrawString(g, t, StringColor[1][ListP+i], x+(w-8-textW>>1), i*30+(y+textY),0);
				}
			}
			Paint.DrawPic( Game.g2, Game.img_listIcon, x+w-7, y+4, 6, 4, 0, 0);
			Paint.DrawPic( Game.g2, Game.img_listIcon, x+w-7, y+3+8 + textCount*30-15, 6, 4, 0, 4);
			Paint.DrawBoxes(g, x+w-6, y+2+8, 4,textCount*30-16, new int[]{0x234a6d});
			Paint.DrawBoxes(g, x+w-7, y+2+8 +(ListP+ListPoint)*(textCount*30-16)/ListC, 6,(textCount*30-16)/ListC, new int[]{0x234a6d,0xffec70});
			if(upkey){
				if(ListPoint > 0)ListPoint--;
				else if(ListPoint == 0){
					if(ListP > 0) ListP--;
					else{
						// wrap around to the last entry
						ListPoint = textCount-1;
						// Shows the last page with the cursor on its last row. ListC=10 and
						// textCount=5 give ListP=5, ListPoint=4, index 9.
						ListP = ListC-ListPoint-1;
					}
				}
				upkey = false;
			}
			if(downkey){
				if(ListPoint < textCount-1) ListPoint++;
				else if(ListPoint == textCount-1){
					if(ListP+ListPoint < ListC-1) ListP++;
					else{
						ResetRenderbox();
					}
				}
				downkey = false;
			}
		}
    }
    
	/**
	 * rightState is scaled by powers of ten: *10 and *100 move to deeper states and /10 moves
	 * back. A result of -2 backs out the same way as option 2, and -1 leaves the state unchanged.
	 */
	void BagMenuUserRes(){
		switch(selectResType){
		case 0:
		case 1:
			String 使用列表[] = {"1","2","3"};
			int ID = showOneMenu(Game.g2, 使用列表, 176, true);
			switch(ID){
			case 0:
				short BagID = Data.getBAG_ID(selectResType, getListTextID());
				if(Data.isSuperDrugType(BagID)){
					Data.setUseDrug(Data.HeroSelect, BagID);
				}else if(Data.isDrugType(BagID)){
					int DrugType = Data.getResUseType(BagID);
					if(DrugType == 4){
						// Use type 4 sets the state outright instead of scaling it.
						Game.rightState = 400;
					}else if(DrugType == 9){
						// Use type 9 is allowed only at or above the item's level limit. Otherwise
						// a help message quotes the limit.
						if(Data.getHeroLV( Data.HeroSelect) >= Data.getResLvLimit(BagID)){
							Data.setLiBaoGaveRes(Data.getResMagicAtt(BagID));
							Data.setSearchSubHeroBag(BagID, 1,-1);
							Game.rightState /= 10;
						}else{
							Game.UM.setHelpMessge(Text.UsualText[44 ]+ Data.getResLvLimit(BagID) + Text.UsualText[45] + Text.UsualSign[4]);
						}
					}else{
						Game.rightState *= 10;
					}	
				}else if(Data.isEquipType(BagID)){
					Game.rightState *= 10;
				}
				break;
			case -1:
				break;
			case -2:
				Game.rightState /= 10;
				break;
			case 1:
				Game.rightState *= 100;
				break;
			case 2:
				Game.rightState /= 10;
				break;
			}
			break;
		case 2:
		case 3:
			ID = showOneMenu(Game.g2, new String[]{"1","2"}, 176, true);
			switch(ID){
			case 0:
				Game.rightState *= 100;
				break;
			case 1:
				Game.rightState /= 10;
				break;
			case -1:
				break;
			case -2:
				Game.rightState /= 10;
				break;
			}
			break;
		}
	}
	
	
	
	private int flashScreenFrame;
	private int ScreenColor;
	private int ScreenColorActorID;
	
	private int CloseMapBlackActorID;
	private int StopAnimationActorID;
	
	
	private int lineFrame;

	
	int HelpMessgeFrame;
	String[]HelpMessge;
	boolean isHelpMessge;
	int BoxW;
	
	int selectResType;
	
	int RML_frame;
	void BagMenuSelType(){
		if (Common.SleepTime(3)) {
			RML_frame++;
			RML_frame %= 2;
		}
		// DO_KEY arguments are key masks. selectResType is clamped to 0..3.
		if (Game.DO_KEY(65536)) {
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState = 0;
			resetSttringRectAction();
		} else if(Game.DO_KEY(51488)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState *= 10;
		}else if( Game.DO_KEY(4112) ){
			if(selectResType > 0)selectResType--;
			ResetRenderbox();
			resetSttringRectAction();
		}else if( Game.DO_KEY(8256) ){
			if(selectResType < 3)selectResType++;
			ResetRenderbox();
			resetSttringRectAction();
		}		
	}
	
	public void DalogEnd() {	
		DalogCount++;
		BlackDalog = false;
		isBiaoQing = false;
		if(headID){
			Game.ResetAnimImage(Game.HeadAnim);
			Game.HeadAnim = null;
			headID = false;
			HeadType = -1;
			HeadFrame = 0;
		}
		System.gc();
		UIScreen.RemoveUI("Head");
		if(DalogCount >= Dalog.length){
			DalogCount = 0;
			isDalog = false;
			Dalog = null;
			Game.PlayStory = false;
			// Only the last decimal digit of DalogType picks the follow-up action; 0 and unlisted
			// digits do nothing more.
			switch (DalogType%10) {
			case 0:
				{
					int actorIndex = Daloging;
				}
				break;
			case 1:
				Task.setBeganDalogOver(Daloging);
				break;
			case 2:
				Task.setEndDalogOver(Daloging);
				break;
			case 4:
				Demo.game.gotoShop(0x02);
				break;
			case 5:
				Demo.game.gotoShop(0x04);
				break;
			case 6:
				Demo.game.gotoShop(0x05);
				break;
			case 7:
				Demo.game.gotoShop(0x01);
				break;
			case 8:
				Demo.game.gotoShop(0x06);
				break;
			default:
				break;
			}
			TextUtil.releasePrintText(false);
		}else{
			setDalog();
		}
	}
	
	/**
	 * A zero in column 0 marks a bullet slot free.
	 */
	void CleanBullet(){
		for(int i=0;i<Bullet.length;i++){
			Bullet[i][0] = 0;
		}
		NewBulletTimer = 0;
	}
	
	/**
	 * Only the first pending message is drawn each call. When none remain, the help flag is
	 * cleared.
	 */
	void DrawHelpMessge(){
		for(int i=0;i<HelpMessge.length;i++){
			if(HelpMessge[i] != null){
				DrawHelpMessge(i);
				return;
			}
		}
		isHelpMessge = false;
	}
	
	void DrawHelpMessge(int id){
		String text = HelpMessge[id];
		// With font height 20 and 3 wrapped lines, h=32+21*2=74 and y=(384-74)>>1=155, centred on
		// a 384 px screen.
		int h = 32 + (MyFont.setFontHeight+1)*(TextUtil.splitString(text, 626).length-1);
		int y = 384-h>>1;
		int c[] = new int[2];
		c[1] = 0xcce7f8; 
		Paint.DrawBoxes(Game.g2, 7, y,626,h, c);
		c = new int[2];
		c[0] = 0xcce7f8; 
		c[1] = 0x50cadf;
		Paint.DrawBoxes(Game.g2, 10, y+3,620,h-6, c);
		// The box widens by 160 per call and the text appears once it reaches 640, four calls
		// after a reset.
		if(BoxW >= 640){
			BoxW = 640;
			TextUtil.releasePrintText(true);
			TextUtil.drawPrint(Game.g2, text, 0x000000, 7, y+5+(20-MyFont.setFontHeight>>1), 626, h, false, 0);
			// HelpMessgeFrame runs 0..3, so the prompt frame alternates between 16 and 17 every
			// two calls.
			DrawUImuster(320,y+h, 12, HelpMessgeFrame/2+4+12);
			HelpMessgeFrame++;
			HelpMessgeFrame %= 4;	
			if(Game.DO_KEY_Super(49184)){
				if(isHelpMessge){
					TextUtil.releasePrintText(false);
					// A message is consumed only while isHelpMessge is set.
					HelpMessge[id] = null;
				}
				if(isDalog)DalogEnd();
				Game.resetKey(1);
				BoxW = 0;
				HelpMessgeFrame = 0;
			}
		}else{
			BoxW+=160;
		}	
	}

	/**
	 * Grid of w columns by h rows in 29x24 px cells. ListP only moves by whole rows (w), so it
	 * stays a multiple of w.
	 */
	void DrawBagList(Graphics g,int x,int y,int w,int h){
		if(Game.CopyList != null ){
			int ListC = Game.CopyList.length;
			if( ListC > 0 ){
				int textCount;
				if(ListC < w*h){
					textCount = ListC;
				}else{
					textCount = w*h;
				}
				for(int i=0;i<textCount;i++){
					if(ListP+i < ListC){
						DrawResIcom(Game.img_Actor[65], x+(i%w)*29, y+(i/w)*24, Data.getBAG_ID(0, Game.CopyList[ListP+i]));
					}
				}
				DrawUImuster(x+(ListPoint%w)*29, y+(ListPoint/w)*24,12,78);
				Paint.DrawPic( Game.g2, Game.img_listIcon, x+(w*29)-5, y-5, 6, 4, 0, 0);
				Paint.DrawPic( Game.g2, Game.img_listIcon, x+(w*29)-5, y+h*23-10+5, 6, 4, 0, 4);
				Paint.DrawBoxes(g, x+(w*29)-5+1, y, 4,h*24-9, new int[]{0x234a6d});
				// Number of rows rounded up, e.g. ListC=10, w=4 gives 3.
				int ids = ListC/w + (ListC%w > 0?1:0);
				Paint.DrawBoxes(g, x+(w*29)-5, y+getListTextID()/w*((h*24-9)/ids), 6,(h*24-9)/ids, new int[]{0x234a6d,0xffee5c});
				if(upkey){
					if(ListPoint >= w)ListPoint-=w;
					else if(ListP>=w) ListP-=w;
					upkey = false;
				}
				if(downkey){
					if(ListPoint<w*h-w) {
						ListPoint+=w;
						// If the cursor lands past the last item, it is pulled back by the
						// overshoot. ListC=10, w=4, index 6 moving down becomes 9.
						if( getListTextID() > ListC - 1)ListPoint-=getListTextID() - (ListC - 1);
					}
					else if( getListTextID()/w < ids-1 ){
						ListP += w;
						if( getListTextID() > ListC - 1)ListPoint-=getListTextID() - (ListC - 1);
					}
					downkey = false;
				}
				if(leftkey){
					if(ListPoint > 0)ListPoint--;
					else if(ListP > 0){
						ListP-=w;
						// Scrolls up one row and lands on the last column of that row.
						ListPoint+=w-1;
					}
					leftkey = false;
				}
				if(rightkey){
					if(ListPoint< textCount-1 && getListTextID() < ListC -1 )ListPoint++; 
					else if( getListTextID() < ListC -1){
						ListP+=w;
						ListPoint-=w-1;
					}
					rightkey = false;
				}
			}
		}
	}
	
	
	
	/**
	 * Same grid in 30x26 px cells. Counts are shown only for type other than 0, and the cursor is
	 * drawn under the icons only when id is true.
	 */
	void DrawBagList(Graphics g,int type,int x,int y,int w,int h,boolean id){
		int ListC = Data.CheckHeroBadResNum(type);
		if(ListC > 0){
			int textCount;
			if(ListC < w*h){
				textCount = ListC;
			}else{
				textCount = w*h;
			}
			if(id)DrawUImuster(x+(ListPoint%w)*30, y+(ListPoint/w)*26,12,78);
			for(int i=0;i<textCount;i++){
				if(ListP+i < ListC){
					DrawResIcom(Game.img_Actor[65], x+(i%w)*30, y+(i/w)*26,Data.getBAG_ID(type, ListP+i));
					if(type != 0)Paint.showNum( Game.g2, Game.img_num[0],(Data.getBAG_NUM(type, ListP+i)), x+19+(i%w)*30, y+19-7+(i/w)*26 ,6 ,7 ,1 ,-1);
				}	
			}
			Paint.DrawPic( Game.g2, Game.img_listIcon, x-8+w*30, y-5, 6, 4, 0, 0);
			Paint.DrawPic( Game.g2, Game.img_listIcon, x-8+w*30, y+h*25-10+5, 6, 4, 0, 4);
			Paint.DrawBoxes(g, x-8+w*30+1, y, 4,h*26-9, new int[]{0x234a6d});
			int ids = ListC/w + (ListC%w > 0?1:0);
			Paint.DrawBoxes(g, x-8+w*30, y+getListTextID()/w*((h*26-9)/ids), 6,(h*26-9)/ids, new int[]{0x234a6d,0xffee5c});
			if(upkey){
				if(ListPoint >= w)ListPoint-=w;
				else if(ListP>=w) ListP-=w;
				upkey = false;
			}
			if(downkey){
				if(ListPoint<w*h-w) {
					ListPoint+=w;
					if( getListTextID() > ListC - 1)ListPoint-=getListTextID() - (ListC - 1);
				}
				else if( getListTextID()/w < ids-1 ){
					ListP+=w;
					if( getListTextID() > ListC - 1)ListPoint-=getListTextID() - (ListC - 1);
				}
				downkey = false;
			}
			if(leftkey){
				if(ListPoint > 0)ListPoint--;
				else if(ListP > 0){
					ListP-=w;
					ListPoint+=w-1;
				}
				leftkey = false;
			}
			if(rightkey){
				if(ListPoint< textCount-1 && getListTextID() < ListC -1 )ListPoint++; 
				else if( getListTextID() < ListC -1){
					ListP+=w;
					ListPoint-=w-1;
				}
				rightkey = false;
			}
		}
	}
	
	boolean headID;
	public void DarwText(Graphics g, String text) {
		int x = 430 - (Game.SpecallUIMessbuy? 150:135);
		int y = 265 - (Game.SpecallUIMessbuy? 15:30);
		int w = 217;
		BoxHeight = 60;
		pageY = 0;
		Paint.clip(g, x, y+pageY, w, BoxHeight);
		g.setColor(0xefffa4);
		String d[] = TextUtil.splitString(text, w);
		for(int i=0;i<d.length;i++){
			// Page is the scroll offset; only lines whose top falls within 0..383 are drawn. pageY
			// ends as the total text height.
			if(Page+pageY >= 0 && Page+pageY < 384 )
				Paint.DrawStringClip(g, d[i], 0xffffff, x, y+Page+pageY, 20);
			pageY += MyFont.setFontHeight+1;
		}
		
	}
	
	int pageY;
	public void DarwGateMessbuyText(Graphics g, String text) {
		int w = 197;
		BoxHeight = 60;
		pageY = 0;
		// Dialog 1 gets a clip 40 px taller.
		Paint.clip(g, 385, 265-45+pageY, w, MessBuy.MessDalogID == 1 ? BoxHeight+40 : BoxHeight);
		g.setColor(0xefffa4);
		String d[] = TextUtil.splitString(text, w);
		for(int i=0;i<d.length;i++){
			if(Page+pageY >= 0 && Page+pageY < 384 )
				Paint.DrawStringClip(g, d[i], 0xffffff, 385, 265+Page+pageY-45, 20);
			pageY += MyFont.setFontHeight+1;
		}
	}
	
    boolean DrawBoxPrint(String text,int x,int y,int w,int h,int sw,boolean Direction){
    	boolean tofirst = false;
    	// -1 centres the box on a 640 px width.
    	if(x==-1)x = 640-w>>1;
    	TextUtil.drawPrint(Game.g2, text, sw, x, y, w, h, false, 0);
    	// Any press returns true; if typing is unfinished, that press also shows the whole page at
    	// once.
    	if(Game.ButtonPress){
			if( !TextUtil.isPrintOver()){//打字未完毕时
				TextUtil.breakPrint();//中断打字,直接显示该页所有字
				tofirst = true;
			}else{
				tofirst = true;
			}
    	}
		return tofirst;
    }
    
	
	boolean BlackDalog;
	void DeleteEnemyData() {
		Enemy = null;
		EnemyIndex = 0;
		DieTime = 0;
		IsShowEnemyHead = false;
	}


	void DeleteHeroEnergyData() {
		if(Game.MainState == 7 &&!Game.Buy.MessShoping){
			UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);
		}
		energyKillcou = 0;
		RecordKillcou = 0;
		BeginRecordTime = 0;
		Time = 0;
	}
	
	boolean IsShowEnemyHead;
	int Page;	
	
	void DrawBullet() {
		for (int i = 0; i < Bullet.length; i++) {
			if(Bullet[i][0] != 0){
				// Column 1 is x, column 6 is y and column 2 the frame; only kinds 1 and 2 are
				// drawn.
				int x = Bullet[i][1];
				int y = Bullet[i][6];
				switch(Bullet[i][0]){
				case 1:
				case 2:
					DrawUImuster(x, y, 54, Bullet[i][2]);
					break;
				}
			}
		}
	}
	
	int [][] Bullet;
	int NewBulletTimer;
	int DieTime;
	
	private int HeadType;
    
    Actor Enemy;
    int EnemyIndex;
    int BoxHeight;
	
	
    long BeginRecordTime;
	int energyKillcou;
	
	int RecordKillcou;
	int Time;
	
	
	String[] Dalog;
	int DalogType;
	int DalogCount;
	int Daloging;
	boolean isDalog;
	boolean isBiaoQing;
	int HeadFrame;
}
