package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import com.cyrivik.DYG.MM.V1.R;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	int BroadFrame;
	int BroadState;
	String[] BroadText;
	private int[]ChangeData;
	int DieTime;
	Actor Enemy;
	int EnemyIndex;
	int Page;
	int SelectTextPoint;
	private int ListPoint;
	private int ListP;
	private boolean upkey;
	private boolean downkey;
	boolean isQuestionTheAnswer;
	int selYesNo;
	int SelectAnswer;
	boolean isSelectAnswer;
	boolean IsShowEnemyHead;
	int RML_frame;
	int ResNum;
	int HeroPoint;
	int selectResType;
	int PageCount;
	private Game game;
	
	/**
	 * 刷新资源列表
	 * @param g
	 * @param X
	 * @param Y
	 * @param width
	 * @param height
	 */
	void NewResList(Graphics g,int X,int Y,int width,int height){
		if(Game.CopyList==null){
			return ;
		}
		int count=Game.CopyList.length;
		// Shift binds looser than minus, so this is (27 - font height) / 2, the top padding inside
		// a 27-pixel row. A font height of 15 gives 6.
		int StayH=27-MyFont.setFontHeight>>1;
		int DisCount=height/27;
		if(count < DisCount){
			DisCount=count;
		}
	  	showUImuster(0, ListPoint*27, 12, 77);
	  	for(int i=0;i<DisCount;i++){
	  		int arg3=X;
			int arg4=Y+5+i*27;
			// ListP is the first visible item and ListPoint is the cursor row inside the window,
			// so the list index is ListP plus the row.
			short ResID= Game.CopyList[ListP + i];
	  		DrawResIcom(Game.img_Actor[65], arg3-20, arg4, Data.getCreatResID(ResID));
	  		if(i==ListPoint){
	  			Paint.DrawString(g,Data.getResName(Data.getCreatResID(ResID)), 1447749,
	  				X+(124-MyFont.stringWidth(Data.getResName(Data.getCreatResID(ResID)))>>1), 
	  				Y+StayH+i*27,20);  
	  		}else {
	  			Paint.DrawString(g, Data.getResName(Data.getCreatResID(ResID)), 13428728,
				X+(124-MyFont.stringWidth(Data.getResName(Data.getCreatResID(ResID)))>>1),
				Y+StayH+i*27, 20); 
	  		}	   	
	  	}
		Paint.DrawPic(Game.g2, Game.img_listIcon, X+width-7, Y+2, 6, 4,0,0);//滚动条上面的箭头
		Paint.DrawPic(Game.g2, Game.img_listIcon, X+width-7, Y+2+8+DisCount*27-15, 6, 4,0,4);//滚动条下面的箭头
		Paint.DrawBoxes(g, X+width-6,Y+1+8,4,DisCount*27-16, new int[]{2312813});//滚动条的背景
		// The scroll thumb height is the track length split by item count. With 5 visible rows and
		// 10 items it is (135-16)/10 = 11, and it is never drawn shorter than 3.
		int H=(DisCount*27-16)/count;
		Paint.DrawBoxes(g, X+width-7, (ListP+ListPoint)*(DisCount*27-16)/count+Y+8,
				6,H<=3?3:H, new int[]{2312813,16772700});//滚动的矩形
		// Each key flag moves the cursor once and is then cleared. At the top row the window
		// scrolls instead, and it stops at item 0.
		if(upkey){
			if(ListPoint>0){
				ListPoint--;
			}else if(ListPoint==0 && ListP > 0){
				ListP--;
			}
			upkey=false;
		}
		if(downkey){
			if(ListPoint < DisCount-1){
				ListPoint++;
			}else if(ListPoint == DisCount-1 && ListP + ListPoint < count-1){
				ListP++;
			}
			downkey=false;
		}
	}
	
	/**
	 * 显示资源类型列表
	 */
	void NewResTypeList(){
		String []ee= Text.getNewResEquipType();
		// A result of -2 leaves the shop, and -1 takes no action. Any other value is a type index.
		int  Answer=showOneMenu(Game.g2, ee,176,true);
		switch (Answer) {
			case -2:
				game.quitShop();
				break;
			case -1:
				break;
			default:
				initNewResData(Answer);
			    break;
		}
	}
	
	void NewResTypeList(int X,int Y){
	 	showUImuster(0, 0, 12, 100);
	  	showUImuster(0, 0, 12, 74);
	  
	  	Paint.showNum(Game.g2, Game.img_moneyNum,
	  		Data.Money, X+100, Y+252, 7, 7, 0, -1);
	  	showOneMenu(Game.g2, Text.getNewResEquipType(), 128, false);
	}
	
	void NewResing(){
		if(Game.DO_KEY(65536)){
			Game.CopyList=null;
			TextUtil.releasePrintText(false);
			resetSttringRectAction();
	        ResetRenderbox();
	        // Dividing by 100 removes the two digit levels this screen added to rightState.
	        Game.rightState/=100;
		}else if(Game.DO_KEY(49184)){
			if(Game.CopyList != null){
				// The chosen item is applied before the list is cleared. The null check stops a
				// repeated confirm from indexing a cleared list.
				MakeNewPutOnData(HeroPoint,Game.CopyList[getListTextID()]);
				ResetRenderbox();
				Game.CopyList=null;
			}
		}else if(Game.CopyList != null){
			if(Game.DO_KEY(1028)){
				resetSttringRectAction();
				 setUpAction();
			}else if(Game.DO_KEY(2304)){
				resetSttringRectAction();
				 setDownAction();
			}else if(Game.DO_KEY(4112)){
				resetSttringRectAction();
				 setLeftAction();
			}else if(Game.DO_KEY(8256)){
				resetSttringRectAction();
				 setRightAction();
			}
		}
	  }
	
	void NewResing(int X,int Y){
	 	showUImuster(0, 0, 12, 100);
	  	showUImuster(0, 0, 12, 22);
      
	  	Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], 
	  			X+40,  Y+87,
		        160,  82,
		        16, 16);
	  	showUImuster(0, 0, 12, 37);
	  	Paint.DrawImageGroup(Game.g2, Game.img_Actor[36],
	  			X+40,  Y+170,
	  			160,  74,
		        16, 16);
	  	
	  	Paint.showNum(Game.g2, Game.img_moneyNum,
	  			Data.Money, X+100, Y+252, 7, 7, 0, -1);
	  	
	  	DrawBagList(Game.g2, X+48, Y+95, 5, 3);
	  	
         String ColString=Text.UsualText[24];
         //列表中有数据才显示
         if(Game.CopyList != null){
         	 // With no list, the default text UsualText[24] is shown in place of item properties.
         	 ColString=Data.getResProperty(Data.getBAG_ID(0,Game.CopyList[getListTextID()]), 
         			Data.getBAG_NUM(0,Game.CopyList[getListTextID()]), true, true, false);
         }
		 DrawStringRectAction_V(ColString, X+49, Y+174, 144, 66, 0);
	}
	
	public void PlaySound(int SoundNumber){
		if(Game.s_bIsSound){
			switch (SoundNumber) {
			case 29:					
				Game.Sound_Effect.playEffect("sound/enemypangman.ogg", false);
				break;
			case 28:					
				Game.Sound_Effect.playEffect("sound/enemywonman.ogg", false);
				break;
			case 27:					
				Game.Sound_Effect.playEffect("sound/enemyshouman.ogg", false);
				break;
			case 26:					
				Game.Sound_Effect.playEffect("sound/showwinnumber.ogg", false);
				break;
			case 25:					
				Game.Sound_Effect.playEffect("sound/BossLight.ogg", false);
				break;
			case 24:					
				Game.Sound_Effect.playEffect("sound/EatAll.ogg", false);
				break;
			case 23:					
				Game.Sound_Effect.playEffect("sound/Ice.ogg", false);
				break;	
			case 22:					
				Game.Sound_Effect.playEffect("sound/changeweapon.ogg", false);
				break;	
			case 21:					
				Game.Sound_Effect.playEffect("sound/attack6.ogg", false);
				break;			
			case 20:					
				Game.Sound_Effect.playEffect("sound/Eat.ogg", false);
				break;
			case 19:					
				Game.Sound_Effect.playEffect("sound/enemydie2.ogg", false);
				break;	
			case 18:					
				Game.Sound_Effect.playEffect("sound/enemydie1.ogg", false);
				break;	
			case 17:					
				Game.Sound_Effect.playEffect("sound/attack5.ogg", false);
				break;	
			case 16:					
				Game.Sound_Effect.playEffect("sound/attack4.ogg", false);
				break;	
			case 15:					
				Game.Sound_Effect.playEffect("sound/attack3.ogg", false);
				break;
			case 14:					
				// Cases 14, 1 and 2 go to sound_MIDI. Every other listed number is a one-shot
				// effect, and unlisted numbers play nothing.
				Game.sound_MIDI.Start(R.raw.home, true);       
				break;	
			case 13:					
				Game.Sound_Effect.playEffect("sound/button.ogg", false);
				break;	
			case 12:					
				Game.Sound_Effect.playEffect("sound/baoqi.ogg", false);
				break;
			case 11:					
				Game.Sound_Effect.playEffect("sound/gamewin.ogg", false);
				break;
			case 10:					
				Game.Sound_Effect.playEffect("sound/worning.ogg", false);
				break;
			case 1:					
				Game.sound_MIDI.Start(R.raw.menu, true);       
				break;
			case 8:					
				Game.Sound_Effect.playEffect("sound/attack2.ogg", false);
				break;
			case 6:					
				Game.Sound_Effect.playEffect("sound/ok.ogg", false);
				break;
			case 3:					
				Game.Sound_Effect.playEffect("sound/attack1.ogg", false);
				break;	
			case 2:					
				Game.sound_MIDI.Start(R.raw.gate, true);   
				break;
			default:break;
			
		}					
		} else{
			// With sound turned off, every call stops playback instead of playing.
			StopSound(-1);
		}	
	}
	
	/**
	 * 关闭属性变化的显示
	 */
	void PutOnNewData(){
		if(Game.DO_KEY(114720)){
			ChangeData=null;
			resetSttringRectAction();
			// States stack as extra decimal digits, so dividing by 10000 drops four levels at
			// once. For example 2000000 becomes 200, the action menu state tested in ResBagMenu.
			Game.rightState/=10000;
		}
	}
	
	/**
	 * 显示属性变化值，非负数和负数用不同的符号
	 */
	void PutOnNewData(int X,int Y){
		showUImuster(0, 0, 12, 55);
		for(int i=0;i<ChangeData.length;i++){
			// Zero counts as non-negative and gets the plus sign; only the magnitude is drawn
			// after the sign.
			if(ChangeData[i]>=0){
				Paint.DrawPic(Game.g2, Game.img_moneyNum, X+120, Y+111+i*16, 7, 7, 84, 0);
			}else {
				Paint.DrawPic(Game.g2, Game.img_moneyNum, X+120, Y+111+i*16, 7, 7, 91, 0);
			}
			Paint.showNum(Game.g2, Game.img_moneyNum, Math.abs(ChangeData[i]), X+120+8, Y+111+i*16, 7, 7,
					0, -1);
		}
	}
	
	/***************商店*************/
	
	/**
	 * 购买和卖出时批量选择物品的数量
	 * @param IsShopList 是买，还是卖
	 */
	void ShopResNumber(boolean IsShopList){
		// The result -1 backs out one ShopState level, and 0 does nothing. Any other value is the
		// chosen quantity, stored before pushing the next level.
		int answer=setResNumber(true, false, IsShopList);
		switch (answer) {
			case -1:
				Game.ShopState/=10;
				break;
			case 0:
			    break;
			default:
				game.ShopResNuber=answer;
				Game.ShopState*=10;
				break;
		}
	}
	
	/**
	 * 选择需要处理的物品
	 */
	void ShopSelRes(int X,int Y,boolean IsShop,boolean Flage){
		if(IsShop){
			DrawShopList(Game.g2, X+48, Y+111, 5, 3,IsShop,Flage);
			// Item details are drawn only once ShopState has been pushed at least one level.
			if(Game.ShopState>=10){
				 short id=Game.CopyList[getListTextID()];
	        	 String ColString=Data.getResProperty(
	        			  id, Data.isEquipType(id)?1:0, true, true, false);
		  		 DrawStringRectAction_V(ColString, X+48, Y+194, 144, 50, 0);
			}
		}else {
			DrawBagList(Game.g2, selectResType, X+48, Y+111, 5, 3, Flage);
			if(Game.ShopState>=10){
				short id=Data.getBAG_ID(selectResType,getListTextID());
				String c = Data.getResProperty(id, 
						Data.isEquipType(id) ? 1 : 0,  true, true, false);
		  		DrawStringRectAction_V(c, X+48, Y+194, 144, 50, 0);
			}
		}
	}
	
	/**
	 * 商店中选择物品的按键处理
	 */
	void ShopSelRes(boolean IsShopList){
		if(Game.DO_KEY(65536)){
			Game.ShopState/=10;
		}else if(Game.DO_KEY(49184)){
			if(IsShopList){
				Game.ShopState*=10;
			}else {
				// A sell row is confirmed only when its index is below CheckHeroBadResNum for the
				// selected type.
				if(getListTextID()<Data.CheckHeroBadResNum(selectResType)){
					Game.ShopState*=10;
				}
			}
			
		}else if(Game.DO_KEY(1028)){
			resetSttringRectAction();
			 setUpAction();
		}else if(Game.DO_KEY(2304)){
			resetSttringRectAction();
			 setDownAction();
		}else if(Game.DO_KEY(4112)){
			resetSttringRectAction();
			 setLeftAction();
		}else if(Game.DO_KEY(8256)){
			resetSttringRectAction();
			 setRightAction();
		}
	}
	
	/**
	 * 确认购买或卖出
	 */
	void ShopSettlement(int X,int Y,boolean IsShopList){
		String a=null;
		DrawShopBK(X,Y,IsShopList);
		ShopSelRes(X,Y,IsShopList,false);
		if(IsShopList){
			a=Text.UsualText[76]+  Data.getResName(Game.CopyList[getListTextID()])+
			   "x"+game.ShopResNuber+Text.UsualSign[6];
			 renderYesNO(a, "确定", "取消", 0);
		}else {
			a=Text.UsualText[124]+   Data.getResName(Data.getBAG_ID(selectResType,getListTextID()))+
			   "x"+game.ShopResNuber+Text.UsualSign[6];
			  renderYesNO(a, "确定", "取消", 0);
		}

	}
	
	/***************商店*************/
	
	/**
	 * 清除广播信息
	 */
	void RemoveBroadcast(){
		 BroadState=0;
		 BroadFrame=0;
		 BroadText=null;
	}
	
	/**
	 * 资源类型列表
	 * @param X
	 * @param Y
	 */
	void ResBagMenu(int X,int Y){
	 	showUImuster(0, 0, 12, 100);
	  	showUImuster(0, 0, 12, 39);
	  	showUImuster(0, 0, 12, 40);
	  	showUImuster(0, 0, 12, 41);
	  	showUImuster(0, 0, 12, 42);
	  	int STATE=0;
	  	// A nonzero RML_frame shifts the highlight graphic by 5. For type 2 the piece is 43 or 50.
	  	if(RML_frame==0){
	  		STATE=0;
	  	}else {
	  		STATE=5;
	  	}
	  	showUImuster(0, 0, 12, 43+STATE+selectResType);
	  	Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, X+100, Y+252, 7, 7, 0, -1);//当前拥有的游戏币数量
	  	DrawBagList(Game.g2,selectResType, X+48, Y+111, 5, 3,Game.rightState >= 20);
	  	int StaCurrenrNum=0;
        // A rightState of 20 or more means a bag row is selected, so its properties and highlight
        // are shown.
        if(Game.rightState>=20 ){
        	short id=Data.getBAG_ID(selectResType,getListTextID());
        	if(selectResType==0){
        		// Only type 0 passes a real count to getResProperty; other types pass 0.
        		StaCurrenrNum= (int) Data.getBAG_NUM(0, getListTextID());
        	}
        	String ColString=Data.getResProperty(id,StaCurrenrNum, true, true, false);
	  		 DrawStringRectAction_V(ColString, X+48, Y+194, 145, 49, 0);
        }
	  	
        //根据不同的状态做不同的菜单选择
        if(Game.rightState == 200){
	  		 switch (selectResType) {
				case 0:
					showOneMenu(Game.g2, new String[]{Text.UsualText[90],Text.UsualText[91],"取消"}, 176, false);
					break;
				case 1:
					showOneMenu(Game.g2, new String[]{Text.UsualText[92],Text.UsualText[91],"取消"}, 176, false);
					break;
				case 2:
				case 3:
					 showOneMenu(Game.g2, new String[]{Text.UsualText[91],"取消"}, 176, false);
					break;
	  		 }
	  	}else if(Game.rightState == 2000){
	  		switch (selectResType) {
			case 1:
				DrawHeroList(Game.g2, 132, false);
				break;
	  		}
	  	}else if(Game.rightState == 20000){
	  		switch (selectResType) {
	  		case 0:
	  			 String colName=Data.getResName(Data.getBAG_ID(selectResType,getListTextID()));
	  			 renderYesNO("是否"+Text.UsualText[91]+colName+ Text.UsualSign[6], "是", "否", 0);
	  			break;
			case 1:
			case 2:
			case 3:
				 setResNumber(false ,false,false);
				break;
	  		}
	  	}else if(Game.rightState == 200000){
	  		switch (selectResType) {
			case 1:
			case 2:
			case 3:
				 String colName1=Data.getResName(Data.getBAG_ID(selectResType,getListTextID()));
	  			 renderYesNO("是否"+Text.UsualText[91]+colName1+"x"+ResNum+Text.UsualSign[6], "是", "否", 0);
				break;
	  		}
	  	}else if(Game.rightState == 2000000){
	  	 switch (selectResType) {
			case 0:
	  		    PutOnNewData(X, Y);
				break;
	  		}
	  	}
	}
	
	/**
	 * 列表光标回到初始状态
	 */
	void ResetRenderbox(){
		ListPoint=0;
		ListP=0;
	}
	
	/**
	 * 重置回到没有选择状态
	 */
	void ResetSelectAnswer(){
		SelectAnswer=-1;
	}
	
	/**
	 * 文本的翻页显示
	 * @param g
	 * @param text
	 * @param xpos
	 * @param top
	 * @param bottom
	 * @param rel
	 * @param rel2
	 */
	public void SHOWTEXT(Graphics g,String[] text, int xpos, int top,int bottom, Image rel,Image rel2) {
		// The count is rows per page minus one. A 200-pixel area with an 18-pixel font gives
		// 200/20-1 = 9 rows.
		int selcount=(bottom-top)/(MyFont.setFontHeight + 2)-1;
		// This is a ceiling division: 20 lines at 9 rows make 3 pages.
		Page=text.length %selcount==0 ? text.length/(selcount):text.length/(selcount)+1;
		// PageCount starts at 0. The last page shows only the leftover lines, 20-18 = 2 here, so
		// it never indexes past text.length.
		int count=(PageCount+1)*(selcount)>=text.length?text.length-(PageCount*(selcount)):selcount;
		Paint.clearRect(g, 0);
		if (rel != null) {
			Paint.DrawPic(g, rel, 0, 0);
		}
		if(rel2 != null){
			Paint.DrawPic(g, rel2, 0, 0);
		}
		for (int i = 0; i < count; i++) {
			Paint.DrawString(g, text[(selcount)*PageCount+i], 16769321, xpos, top+(MyFont.setFontHeight + 2) * i, 17);
		}
		TextUtil.renderSelection(g,(PageCount+1)+"/"+Page, "返回");
	}
	
	/**
	 * 屏幕震动
	 */
	void ScreenTranslate(){
		if(Game.TranslateY >0){
			// Shake direction follows the parity of the remaining count: odd adds TranslateL, even
			// subtracts it. From TranslateY=4 with TranslateL=3 the steps are -3,+3,-3,+3, so
			// DrawY ends where it started. An odd start count leaves it offset by one step.
			Game.DrawY+=(Game.TranslateY %2 ==1 ? Game.TranslateL : -Game.TranslateL);
			Game.TranslateY--;
		}
		if(Game.TranslateX >0){
			Game.DrawX+=(Game.TranslateX %2 ==1 ? Game.TranslateL : -Game.TranslateL);
			Game.TranslateX--;
		}
	}
	
	void SelectAnswer(){
		// A negative SelectTextPoint means no choice is open, so nothing is drawn or read.
		if(SelectTextPoint < 0){
			return;
		}
		String[] ee=Text.SelText[SelectTextPoint];
		int size=ee.length;
		// Each of the size buttons gets 176/size pixels. A 46-pixel button is centred in its slot,
		// so with 2 buttons id=88 and DisX=232+21=253.
		int id=176/size;
		int StaRightBegin=232;
		int DisX=StaRightBegin+((id-46)>>1);
		// The label is centred vertically in the 25-pixel button that starts at y=179.
		int DisY=(25-MyFont.setFontHeight>>1)+179;
		
		Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], 232, 171, 176, 42, 16, 16);
		Paint.DrawBoxes(Game.g2, DisX+selYesNo*id, 179, 46, 25, new int[]{4328777,16242232
				,16242232,2259330,1609359});
		for(int i=0;i<size;i++){
			TextUtil.renderTextFull(Game.g2, ee[i],
					DisX+(46-MyFont.stringWidth(ee[i])>>1)+i*id, DisY, 16770048, 0, 20);
		}
		if(Game.DO_KEY(49184)){
			// The chosen index is kept in SelectAnswer before selYesNo is reset to 0 below.
			SelectAnswer=selYesNo;
			switch (SelectTextPoint) {
				case 0:
					switch (selYesNo) {
						case 0:
							Data.MakeManType=0;
							this.selYesNo=0;
							isSelectAnswer = false;
							break;
						case 1:
							Data.MakeManType=1;
							this.selYesNo=0;
							isSelectAnswer = false;
							break;
						case 2:
							Data.MakeManType=2;
							this.selYesNo=0;
							isSelectAnswer = false;
							break;
						default:
							this.selYesNo=0;
							isSelectAnswer = false;
							break;
					}	
					break;
				// Case 1 has no break and falls into default, so it also resets selYesNo and
				// closes the choice.
				case 1:
					Data.Difficulty=selYesNo;
				default:
					this.selYesNo=0;
					isSelectAnswer = false;
					break;
			}
		}else if(Game.DO_KEY(65536)){
			this.selYesNo=0;
			isSelectAnswer = false;
		}else if(Game.DO_KEY(4112)){
			if(selYesNo >0){
				selYesNo--;
			}
		}else if(Game.DO_KEY(8256)){
			if(selYesNo < size-1){
				selYesNo++;
			}
		}
	}
	
	void SetEnemyData(int i){
		// Actors in modes 12 to 15 and 20 never show the enemy head.
		if(Game.act[i].Mode == 12 || Game.act[i].Mode == 13
				|| Game.act[i].Mode == 14 || Game.act[i].Mode == 15
				|| Game.act[i].Mode == 20){
			return;
		}
		IsShowEnemyHead=true;
		if(Enemy==null){
			Enemy=new Actor();
		}
		// Stats are copied only when a different actor is targeted. Hitting the same actor again
		// keeps EnemyIndex and DieTime counting.
		if(Enemy.myID !=Game.act[i].myID){
			Enemy.Type=Game.act[i].Type;
			Enemy.HP=Game.act[i].HP;
			Enemy.OldHP=Game.act[i].OldHP;
			Enemy.MaxHP=Game.act[i].MaxHP;
			Enemy.isBoss=Game.act[i].isBoss;
			EnemyIndex=60;
			DieTime=0;
		}
	}
	
	void QuestionTheAnswer(){
	  	// Each question takes three consecutive entries: the prompt, then the labels of the two
	  	// options.
	  	int answer = renderYesNO(Text.QuestionTheAnswer[SelectTextPoint*3],
	  			Text.QuestionTheAnswer[SelectTextPoint*3+1],
	  			Text.QuestionTheAnswer[SelectTextPoint*3+2],
	  			-1);
	  	// A result of 0 means nothing has been chosen yet. A result of 1 acts on the question, and
	  	// 2 only closes it.
	  	if(answer == 0){
	  		return;
	  	}else if(answer == 1){
	  		switch (SelectTextPoint) {
				case 0:
					Game.sc.setGoMap(Data.SettingWordlGate,Data.selectMapDoor);
					isQuestionTheAnswer=false;
				    break;
				case 1:
					game.gotoRecord(false);
					isQuestionTheAnswer=false;
				    break;
				default:
					break;
	  		}
	  	}else if(answer==2){
	  		isQuestionTheAnswer=false;
	  	}
	  	return;
	 }
	 
	 
}
