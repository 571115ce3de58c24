package main;
import king86.MyFont;
import king86.Paint;

class UsedMethods{
private int LvUpAboutFrame = 0;
private int ListPoint = 0;
private int ListP = 0;
private boolean upkey = false;
private boolean downkey = false;
int HeroPoint = 0;
int SkillsType = 0;
private Game game;

	void HeroAbout(int x,int y) {
		//英雄狀態的主畫面
		DrawHeroAboutPublic(x, y);
		int HeroPoint = Data.HeroSelect;
		showUImuster(0,0,12,35);
		// 顯示能力值部分
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(HeroPoint), x+167, y+98, 7, 7, 2, 0xFFFFFFFF);
		Paint.DrawPic(Game.g2, Game.img_moneyNum, x+164, y+116, 7, 7, 10*7, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint), x+164-1, y+116, 7, 7, 1, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroPoint), x+164+8, y+116, 7, 7, 0, 0xFFFFFFFF);
		// The bar is 50 px wide at full value. For example, 30 of 60 HP gives 30*50/60 = 25 px.
		// The max must not be zero, or the division throws.
		int hpw	= Data.getHeroHPing(Game.HeroPoint)*50/Data.getMaxHP(HeroPoint);
		Paint.DrawBoxes(Game.g2, x-2+164-22, y+116-7, 54, 7, new int[]{0x272800,0x124C6E});
		Paint.DrawBoxes(Game.g2, x+164-22, y+116-5, hpw, 3, new int[]{0xFF0000});
		
		Paint.DrawPic(Game.g2, Game.img_moneyNum, x+164, y+132, 7, 7, 10*7, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(HeroPoint), x+164-1, y+132, 7, 7, 1, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(HeroPoint), x+164+8, y+132, 7, 7, 0, 0xFFFFFFFF);
		int mpw	= Data.getHeroMPing(HeroPoint)*50/Data.getMaxMP(HeroPoint);
		Paint.DrawBoxes(Game.g2, x-2+164-22, y+132-7, 54, 7, new int[]{0x272800,0x124C6E});
		Paint.DrawBoxes(Game.g2, x+164-22, y+132-5, mpw, 3, new int[]{0x0000FF});
		
		Paint.DrawPic(Game.g2, Game.img_moneyNum, x+164, y+148, 7, 7, 10*7, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(HeroPoint), x+164-1, y+148, 7, 7, 1, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(HeroPoint), x+164+8, y+148, 7, 7, 0, 0xFFFFFFFF);
		int ew	= Data.getEx(HeroPoint) * 50 / Data.getLvUpEx(HeroPoint);
		Paint.DrawBoxes(Game.g2, x-2+164-22, y+148-7, 54, 7, new int[]{0x272800,0x124C6E});
		Paint.DrawBoxes(Game.g2, x + 164 - 22, y + 148 - 5, ew, 3,
				new int[] { 0xFFFF00 });
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(HeroPoint), x+9*10+6, y+196, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(HeroPoint), x+9*10+6, y+196+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(HeroPoint), x+9*10+6+74, y+196, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(HeroPoint), x+9*10+6+74, y+196+16, 7, 7, 2, 0xFFFFFFFF);
		if(Game.rightState ==10){
			showOneMenu(Game.g2, new String[]{
					Text.UsualText[85],
					Text.UsualText[86],
					Text.UsualText[87]},176, false);
		}
	}
	void HeroLvUpAbout(int x,int y){
		//英雄狀態的能力值下降與上昇及顯示畫面...
		
		showUImuster(0,0,12,100);
		// LvUpAboutFrame cycles 0..3, so (frame)/2+33 gives 33,33,34,34: each of the two frames is
		// held for two calls.
		showUImuster(0,0,12,(LvUpAboutFrame)/2+33);
		int HeroPoint = Data.HeroSelect;
		
		Data.setHeroLV(HeroPoint, Data.getHeroLV(HeroPoint)-1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(HeroPoint), x+106, y+97, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroPoint), x+106, y+97+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(HeroPoint), x+106, y+97+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(HeroPoint), x+106, y+97+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(HeroPoint), x+106, y+97+16+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(HeroPoint), x+106, y+97+16+16+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(HeroPoint), x+106, y+97+16+16+16+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		
		// Restores the level lowered above. The right column then shows the current level's stats.
		Data.setHeroLV(HeroPoint, Data.getHeroLV(HeroPoint)+1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(HeroPoint), x+170, y+97, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroPoint), x+170, y+97+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(HeroPoint), x+170, y+97+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(HeroPoint), x+170, y+97+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(HeroPoint), x+170, y+97+16+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(HeroPoint), x+170, y+97+16+16+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(HeroPoint), x+170, y+97+16+16+16+16+16+16, 7, 7, 2, 0xFFFFFFFF);
		
		LvUpAboutFrame++;
		LvUpAboutFrame%=4;
		
	}
	void HeroMagic() {
		//英雄技能表的主畫面
		if(Game.DO_KEY(65536)) {
			ResetRenderbox();
			resetSttringRectAction();
			Game.rightState = 0;
			HeroPoint = 0;
			SkillsType = 0;
		}
		else if(Game.DO_KEY(49184)) {
			resetSttringRectAction();
			// Multiplying rightState by 10 enters the sub-screen. The upgrade handler divides by
			// 10 to return here.
			Game.rightState *= 10;
		}
		else if(Game.DO_KEY(4112)) {
			ResetRenderbox();
			resetSttringRectAction();
			HeroPoint--;
			// The hero tab wraps around both ways within 0..SettingHeroNamber-1.
			if(HeroPoint<0) {
				HeroPoint = Data.SettingHeroNamber - 1;
			}
		}
		else if(Game.DO_KEY(8256)) {
			ResetRenderbox();
			resetSttringRectAction();
			HeroPoint++;
			if(HeroPoint>=Data.SettingHeroNamber) {
				HeroPoint = 0;
			}
		}
		else if(Game.DO_KEY(1028)) {
			resetSttringRectAction();
			setUpAction();
		}
		else if(Game.DO_KEY(2304)) {
			resetSttringRectAction();
			setDownAction();
		}
	}
	void HeroMagic(int x,int y){
		showUImuster(0,0,12,100);
		showUImuster(0,0,12,56);
		showUImuster(0,0,12,76);
		showUImuster(0,0,12,77);
		showUImuster(0,0,12,42);
		for(int k=0;k<Data.SettingHeroNamber;k++){
			if(HeroPoint!=k){
				showUImuster(k*57,0,12,27);
				showUImuster(k*57,0,12,28+k);
			}
		}
		// The selected tab is drawn after the others so it lands on top. It uses its own frames,
		// 23 and 24+HeroPoint.
		showUImuster(HeroPoint*57,0,12,23);
		showUImuster(HeroPoint*57,0,12,24+HeroPoint);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, 0xFFFFFFFF);
		HeroMagicList(HeroPoint, x+64, y+105, 136, 82);
		// This default text stays when the hero has no skills of the current type.
		String str = Text.UsualText[79];
		switch (SkillsType) {
        	case 0:
        		if(Data.getHero_Magic_Num(HeroPoint)>0){
        			str = Data.getHeroMaigcAbout(HeroPoint, getListTextID());
        		}
        	break;
			case 1:
				if(Data.getHero_HelpMagic_Num(HeroPoint)>0){
        			str = Data.getHelpSkillsAbout(HeroPoint, getListTextID());
        		}
				break;
		}
		DrawStringRectAction_V(str, x+42, y+198, 157, 43, 0xCCE7F8);
	}
	void HeroMagicList(int HeroPoint ,int x,int y,int w,int h) {
		//英雄的技能表的明細 X , Y , 寬 , 高
		int num = 0;
		switch(SkillsType) {
		
			case 0:
				if(Data.getHero_Magic_Num(HeroPoint)>0){
					num = Data.getHero_Magic_Num(HeroPoint);
				}
				else{
					// With no entries this returns before the key flags are handled, so a pending
					// up or down stays set.
					return;
				}
			break;
			case 1:
				if(Data.getHero_HelpMagic_Num(HeroPoint)>0){
					num = Data.getHero_HelpMagic_Num(HeroPoint);
				}
				else{
					return;
				}
				break;
		}
		// Half the spare row height, which centres the text in a 27 px row.
		int py = (27-MyFont.setFontHeight)>>1;
		int size = h/27;
		
		
		size = (num>size)?size:num;
		
		
		showUImuster(0, ListPoint*27, 12, 77);
		// ListP is the first visible entry and ListPoint is the cursor row within the window. The
		// selected entry is always ListP+ListPoint.
		for(int t=0;t<size;t++){
			
			String name	= "";
			String lv = "";
			switch(SkillsType) {
			case 0:
				short skills = Data.getHeroMagicID(HeroPoint, ListP+t);
				name = Data.getMAGIC_NAME(skills);
				lv = Data.getHeroMagicLv(HeroPoint, ListP+t)+Text.UsualText[83];
				DrawMagicIcom(game.img_SkillsIcon,x-20,y+1+py+t*27, skills);
				break;
			case 1:
				short helpSkills = Data.getHeroHelpMagicID(HeroPoint, ListP+t);
				name = Data.getHelpSkillsName(helpSkills);
				lv = Data.getHeroHelpMagicLv(HeroPoint, ListP+t)+Text.UsualText[83];
				DrawMagicIcom(game.img_MagicIcon,x-20,y+1+py+t*27, helpSkills);
				break;
			}
			
			if(t==ListPoint) {
				Paint.DrawString(Game.g2, name,0xFFFFFF,x+(85-MyFont.stringWidth(name)>>1), y+py+t*27, 20);
				Paint.DrawString(Game.g2, lv,0x161745, x+86+(42-MyFont.stringWidth(lv)>>1), y+py+t*27, 20);
			}
			else {
				Paint.DrawString(Game.g2, name,0xCCE7F8,x+(85-MyFont.stringWidth(name)>>1), y+py+t*27, 20);
				Paint.DrawString(Game.g2, lv,0xCCE7F8, x+86+(42-MyFont.stringWidth(lv)>>1), y+py+t*27, 20);
			}
		}
		
		
		Paint.DrawPic(Game.g2, Game.img_listIcon, x+w-7, y+2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x+w-7, y+2+8+size*27-15, 6, 4, 0, 4);
		
		Paint.DrawBoxes(Game.g2, x+w-6, y+2+8, 4, size*27-16, new int[]{0x234A6D});
		// The thumb height is the track height shared among all entries. For example, size 3 gives
		// a 65 px track, and with num 10 the thumb is 6 px and sits at index*65/10 px.
		Paint.DrawBoxes(Game.g2, x+w-7, y+2+8+(ListP+ListPoint)*(size*27-16)/num, 6, (size*27-16)/num, new int[]{0x234A6D,0xFFEE5C});
		
		// Key moves are taken from flags and applied after drawing, so the new cursor shows on the
		// next frame. The cursor moves inside the window first and scrolls only at the top or
		// bottom edge.
		if(upkey) {
			if(ListPoint>0) {
				ListPoint--;
			}
			else if(ListPoint==0&&ListP>0) {
				ListP--;
			}
			upkey = false;
		}
		if(downkey) {
			if(ListPoint<(size-1)) {
				ListPoint++;
			}
			else if(ListPoint==(size-1)&&(ListP+ListPoint)<(num-1)) {
				ListP++;
			}
			downkey = false;
		}
	}
	void HeroMagicLvUpAbout() {
		//技能升級的按鍵處理
		if(Game.DO_KEY(65536)) {
			resetSttringRectAction();
			Game.rightState /= 10;
		}
		else if(Game.DO_KEY(49184)) {
			switch (SkillsType) {
			case 0:
				int lv = Data.getHeroMagicLv(HeroPoint, getListTextID());
				short skills = Data.getHeroMagicID(HeroPoint, getListTextID());
				if(lv<5){
        			if(Data.isMoney(Data.getSkillsLvUpMoney(lv+1, skills))){
        				int manID = Data.getSkillsLvUpRes(lv+1, skills);
        				boolean go = true;
        				// A manID below 0 means the level needs no material, so go stays true.
        				if(manID>=0){//-1為沒有
        					if(Data.getHEROBAG_NUM(manID)>=1){
        						go = true;
        					}
        					else{
        						go = false;
        						setHelpMessge(Text.UsualText[97]);
        					}
        				}
        				if(go){
        					lv++;
        					Data.SubMoney(Data.getSkillsLvUpMoney(lv, skills));
        					Data.setSearchSubHeroBag(manID,1,-1);
        					Data.setHeroMagicLv(HeroPoint, getListTextID());
        					setHelpMessge(Text.UsualText[96]);
        				}
        			}
        			else{
        				setHelpMessge(Text.UsualText[98]);
        			}
        		}
        		else{
        			setHelpMessge(Data.getMAGIC_NAME(skills) + Text.UsualText[99]);
        		} 
				break;
			case 1:
				int Hlv = Data.getHeroHelpMagicLv(HeroPoint, getListTextID());
				short helpSkills = Data.getHeroHelpMagicID(HeroPoint, getListTextID());
				if(Hlv<2){
        			if(Data.isMoney(Data.getHelpSkillsLvUpMoney(Hlv+1))){
        					Hlv++;
        					Data.SubMoney(Data.getSkillsLvUpMoney(Hlv, helpSkills));
        					Data.setHeroHelpMagicLv(HeroPoint, getListTextID());
        					setHelpMessge(Text.UsualText[96]);
        			}
        			else{
        				setHelpMessge(Text.UsualText[98]);
        			}
        		}
        		else{
        			setHelpMessge(Data.getHelpSkillsName(helpSkills) + Text.UsualText[99]);
        		} 
				break;
			}
			// The screen returns to the skill list after every confirm, whether or not the upgrade
			// happened.
			resetSttringRectAction();
			Game.rightState /= 10;
		}
	}
	void HeroMagicLvUpAbout(int Hx,int Hy){
		showUImuster(0,0,12,100);
		showUImuster(0,0,12,60);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, Hx+100, Hy+252, 7, 7, 0, 0xFFFFFFFF);
		int x = Hx+32, y = Hy+56, w = 176, h = 190;
		Paint.DrawBoxes(Game.g2, x, y, w, h, new int[]{0x1F9EB9,0x234A6B,0x1F9EB9,0x234A6B});
		StringBuffer str = new StringBuffer();
		switch (SkillsType) {
        	case 0:
        		int lv = Data.getHeroMagicLv(HeroPoint, getListTextID());
        		short skills = Data.getHeroMagicID(HeroPoint, getListTextID());
				if(lv>=5){
					str.append(Data.getMAGIC_NAME(skills)+Text.UsualText[99]+Text.UsualSign[4]);
				}
				else{
					str.append("<"+Data.getMAGIC_NAME(skills)+">\n"+Text.UsualText[100]+
						Text.UsualSign[0]+"\n");
					str.append("金幣 "+Data.getSkillsLvUpMoney(lv+1, skills));
					// lv is raised before the material lookup to match the key handler, which
					// reads the material for lv+1.
					lv++;
					
					int manID = Data.getSkillsLvUpRes(lv, skills);
					if(manID>=0){
						str.append("\n"+Text.UsualText[101]+" "+Data.getResName(manID)+
								"("+Data.getHEROBAG_NUM(manID)+"/1)");
					}
					str.append("\n"+Text.UsualText[102]+Text.UsualSign[6]);
				}
        	break;
			case 1:
				int Hlv = Data.getHeroHelpMagicLv(HeroPoint, getListTextID());
        		short helpSkills = Data.getHeroHelpMagicID(HeroPoint, getListTextID());
				if(Hlv>=2){
					str.append(Data.getHelpSkillsName(helpSkills)+Text.UsualText[99]+Text.UsualSign[4]);
				}
				else{
					str.append("<"+Data.getHelpSkillsName(helpSkills)+">\n"+Text.UsualText[100]+
						Text.UsualSign[0]+"\n");
					Hlv++;
					str.append("金幣 "+Data.getHelpSkillsLvUpMoney(Hlv));
					str.append("\n"+Text.UsualText[102]+Text.UsualSign[6]);
				}
				break;
		}
		
		DrawStringRectAction_V(str.toString(), x+5, y+5, 166,180, 0xCCE7F8);
		
	}
	//================ 英雄的任務清單 ===============
	
	void HeroTaskList(int x, int y, int w, int h) {
		// There is nothing to draw when the task list is null or empty.
		if(Game.CopyList == null) {
			return;
		}
		int num = Game.CopyList.length;
		if(num<=0) {
			return;
		}
		
		int py = (27-MyFont.setFontHeight)>>1;
		int size = h/27;
		size = (num>size)?size:num;
		
		for(int t=0;t<size;t++){
			// Each row reads CopyList[ListP+t]. This relies on ListP+size never passing the list
			// length.
			short InID = Game.CopyList[ListP+t];
			
			String name = Task.getName(InID)+Text.TaskState[Task.getState(InID)];
			
			if(t==ListPoint) {
				Paint.DrawString(Game.g2, name,0x000000,x, t*27+(y+py), 20);
			}
			else {
				Paint.DrawString(Game.g2, name,0x1F9EB9,x, t*27+(y+py), 20);
			}
		}
		
		
		Paint.DrawPic(Game.g2, Game.img_listIcon, x+w-7, y+2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x+w-7, y+2+8+size*27-15, 6, 4, 0, 4);
		
		Paint.DrawBoxes(Game.g2, x+w-6, y+2+8, 4, size*27-16, new int[]{0x234A6D});
		Paint.DrawBoxes(Game.g2, x+w-7, y+2+8+(ListP+ListPoint)*(size*27-16)/num, 6, (size*27-16)/num, new int[]{0x234A6D,0xFFEE5C});
		
		if(upkey) {
			if(ListPoint>0) {
				ListPoint--;
			}
			else if(ListPoint==0&&ListP>0) {
				ListP--;
			}
			upkey = false;
		}
		if(downkey) {
			if(ListPoint<(size-1)) {
				ListPoint++;
			}
			else if(ListPoint==(size-1)&&(ListP+ListPoint)<(num-1)) {
				ListP++;
			}
			downkey = false;
		}
	}
	void HeroToSuperMan() {
		if(Game.DO_KEY(65536)) {
			game.quitSecondMenu();
		}
		else if(Game.DO_KEY(49184)) {
			// The next sub-screen opens only while a name exists for level MakeManLV+1. Otherwise
			// message 141 is shown.
			if(Data.MakeManLV+1<Text.getMakeManName().length){
				Game.rightState*=10;
			}
			else{
				setHelpMessge(Text.UsualText[141]);
			}
		}
		else if(Game.DO_KEY(1028)) {
			resetSttringRectAction();
			setUpAction();
		}
		else if(Game.DO_KEY(2304)) {
			resetSttringRectAction();
			setDownAction();
		}
	}
}
