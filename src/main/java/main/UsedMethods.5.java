package main;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	int  HeroPoint; 
	//当前UI对应的主角位置ID
	int  SpriteKEY_ID;
	//按键提示绑定的活动对象ID
	boolean KeyAction;
	//按键提示开关
	int[] keyhelpNumber;
	//按键提示
	int keyhelpFrame;
	//键提示帧计数器
	int setScriptID;
	//设置该ID脚本等待，按键对，脚本推进
	boolean isHelpMessge;
	//提示信息显示开关
	private Game game;

	void KeyHelp(){
		if(KeyAction){
			// Positions are stored with 8 fractional bits, so >>8 gives whole pixels before the
			// camera offset is taken away.
			int  KeyX=(Game.act[SpriteKEY_ID].Xpos>>8)-Game.CameraX;
			int  KeyY=(Game.act[SpriteKEY_ID].Ypos>>8)-Game.CameraY;
			for (int i = 0; i < keyhelpNumber.length; i++) {
				if(keyhelpNumber[i]>0){

					int Dx = 0,Dy;
					if(SpriteKEY_ID==Game.HeroPoint)
					{
						switch (keyhelpNumber[i]) {
						case 1:
							Dx=KeyX;
							Dy=KeyY+Game.act[HeroPoint].GreenBox[1];
							break;
						case 3:
							Dx=KeyX+Game.act[HeroPoint].GreenBox[0];
							Dy=KeyY+(Game.act[HeroPoint].GreenBox[1]/2);
							break;
						case 4:
							Dx=KeyX+Game.act[HeroPoint].GreenBox[2];
							Dy=KeyY+(Game.act[HeroPoint].GreenBox[1]/2);
							break;
						default://2key
							Dx=KeyX;
							Dy=KeyY+Game.act[HeroPoint].GreenBox[1];
							break;
						}
					}
					else
					{
						Dx=KeyX;
						Dy=KeyY+Game.act[SpriteKEY_ID].GreenBox[1];
					}

					// Blinks with a 6-frame period: frames 0-2 draw the even cell and 3-5 the odd
					// one. Key n uses cells (n-1)*2 and (n-1)*2+1, so key 3 alternates between 4
					// and 5.
					if(keyhelpFrame%6<3){
						DrawUImuster(Dx, Dy, 17,(keyhelpNumber[i]-1)*2);
					}else{
						DrawUImuster(Dx, Dy, 17,(keyhelpNumber[i]-1)*2+1);
					}
				}
			}
			keyhelpFrame++;

			//脚本，按指定键，开关启动
			if(Game.ScriptAction&&setScriptID!=-1&&!isHelpMessge)
			{
				String keyString = "";
				switch (Game.ScriptDate[setScriptID][2]) {
				// The right key ends the waiting script by setting column 7 to 99. It clears the
				// key help and returns, so no wrong-key message follows.
				case 1:if(Game.keyUp_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[3];  break;
				case 2:if(Game.keyDown_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[4];  break;
				case 3:if(Game.keyLeft_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[5];  break;
				case 4:if(Game.keyRight_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[6];  break;
				case 5:if(Game.keyFire_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[7];  break;
				case 6:if(Game.key_7_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[15];  break;
				case 7:if(Game.key_9_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[17];	 break;
				case 8:if(Game.key_0_Super(true)){Game.ScriptDate[setScriptID][7]=99;//脚本结束对应按键开关，脚本结束
				setKeyHelpNumber(-1, -1);setScriptID=-1;return;}keyString=Text.getErrKeyMessge()[8];  break;
				}
				// Any other key press shows the hint with the expected key's name and then clears
				// the key. If column 2 matches no case, the name stays "".
				if(Game.s_iKeyCode!=0){
					setHelpMessge(Text.UsualText[82]+keyString);
					Game.resetKey(0);
				}
			}
		}
	}

	int NameToBianQingID(String name) {
		int index=-1;
		// Returns the first matching index, or -1 when no name matches.
		for (int i = 0; i < Text.BianQingType.length; i++) {
			if(name.equals(Text.BianQingType[i])){
				index=i;
				Data.out("set speak to Type "+name+"-ID="+index+"---OK");
				break;
			}
		}
		return index;
	}
	/**
	 * A fixed map from a few actor names to image IDs. Every other name gives -1.
	 */
	int NameToImage(String name) {
		int index=-1;
		if(name.equals(Text.ActorName[0])){
			index=43;
		}			
		else if(name.equals(Text.ActorName[6])){
			index=48;
		}
		else if(name.equals(Text.ActorName[7])){
			index=49;
		}
		else if(name.equals(Text.ActorName[9])){
			index=64;
		}
		else if(name.equals(Text.ActorName[32])){
			index=63;
		}
		else if(name.equals(Text.ActorName[34])){
			index=65;
		}
		else if(name.equals(Text.ActorName[35])){
			index=66;
		}
		return index;
	}
	/**
	 * 名字转ID方法 核心 
	 * @param name
	 * @return
	 */
	int NameToActorID(String name) {
		for (int i = 0; i < Text.ActorName.length; i++) {
			if(name.equals(Text.ActorName[i])){
				Data.out("set speak to npc "+name+" ID="+i);
				//进行匹配或序号检测
				for (int j = Game.sc.StoryActorBeganID; j < Game.sc.StoryActorEndID; j++) {
					if(Game.act[j]!=null&&Game.act[j].Virtue[3]&&Game.act[j].IndexID==i){
						Data.out("set speak to npc ID="+i+"---OK");
						return j;
					}
				}
			}
		}
		return -1;
	}
	//=================================
	//===========================功能1：创造物品功能
	/**
	 * 创造物品静态外框
	 */
	void NewResAbout(){
		if(Game.DO_KEY(65536)){
			// State levels are stacked as decimal digits: *10 enters a sub-screen and /=10 steps
			// back. For example, 5 goes to 50 and back to 5.
			Game.ShopState/=10;
		}else if(Game.DO_KEY(49184)){
			Game.ShopState*=10;
		}
	}
	/**
	 * 创造物品静态CENTER
	 * @param DrawX 0
	 * @param DrawY 0
	 */
	void NewResAbout(int DrawX, int DrawY){
		showUImuster(0, 0, 12,100);
		showUImuster(0, 0, 12,74);
		showUImuster(0, 0, 12,62);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, DrawX+100, DrawY+252, 7,7 ,0, -1);
		
		DrawStringRectAction_V(Data.getCreatResAbout(Game.CopyList[getListTextID()]), DrawX+42, DrawY+112, 154, 122,
				0);
	}
	/**
	 * 创造物品静态框（YES NO）
	 */
	void NewResCreat(int DrawX, int DrawY){
		NewResAbout(DrawX, DrawY);
		renderYesNO(Text.UsualText[125],"是", "否", 0);
	}
	/**
	 * 创造物品确认
	 */
	void NewResCreat(){
		int result = renderYesNO(Text.UsualText[125],"是", "否", 1);

		if(result==1){
			if(Data.getCreatResOK(Game.CopyList[getListTextID()])){
				setHelpMessge(Text.UsualText[126]+Text.UsualText[77]+Text.UsualSign[0]+Data.getResName(Data.getCreatResID(Game.CopyList[getListTextID()])));	
			}else{
				setHelpMessge(Text.UsualText[127]);	
			}
			Game.ShopState/=10;
		}else if(result==2){
			Game.ShopState/=10;
		}
	}
	/**
	 * 创造物品列表
	 */
	void NewResList(){
		if(Game.DO_KEY(65536)){
			game.quitShop();
		}else if(Game.DO_KEY(49184)){
			// The confirm step is entered only when there is a list to pick from.
			if(Game.CopyList!=null)Game.ShopState*=10;
		}else if(Game.DO_KEY(1028)){
			resetSttringRectAction();
			setUpAction();
		}else if(Game.DO_KEY(2304)){
			resetSttringRectAction();
			setDownAction();
		}

		
	}
	/**
	 * 创造物品列表
	 * @param DrawX 0
	 * @param DrawY 0
	 */
	void NewResList(int DrawX, int DrawY){
		showUImuster(0, 0, 12,100);
		showUImuster(0, 0, 12,74);
		showUImuster(0, 0, 12,42);
		showUImuster(0, 0, 12,75);
		showUImuster(0, 0, 12,76);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, DrawX+100, DrawY+252, 7,7 ,0, -1);

		if(Game.CopyList!=null){
			NewResList(Game.g2,DrawX+64, DrawY+96, 136, 86);
			DrawStringRectAction_V(Data.getResProperty(
					Data.getCreatResID(Game.CopyList[getListTextID()]), 0
					, true, true, false), DrawX+48, DrawY+194, 144, 50,
					0);
		}

	}
	//=================================
	//===========================功能1：飞升功能

	/**
	 * 飞升功能 功能
	 */
	void HeroToSuperManAbout(){
		//取消
		if(Game.DO_KEY(65536)){
			Game.rightState/=10;
		}else if(Game.DO_KEY(49184)){
			if(Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)>=Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())){
				// This holds only when getListTextID() is zero or negative, so a positive list
				// offset always gets the refusal message.
				if(Data.MakeManLV>=Data.MakeManLV+getListTextID()){
					// Reaching level 6 leaves the menu and sets DuJie instead of showing the
					// level-up message. It returns early, so the key-help reset below is skipped.
					if(Data.MakeManLV+getListTextID()==6){

						game.quitSecondMenu();
						Data.DuJie=true;
						//扣掉物品
						//升级
						Data.MakeManLV++;
						Data.setSearchSubHeroBag(Data.SettingRes_JinDanID,
								Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()),-1 );
						return;
					}else{
						
						//扣掉物品
						//升级
						Data.MakeManLV++;
						// MakeManLV was just raised by one, so MakeManLV+getListTextID() is the
						// same level whose cost was checked. For example, from level 2 with offset
						// 0, the cost checked and the cost taken are both for level 3.
						Data.setSearchSubHeroBag(Data.SettingRes_JinDanID,
								Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()),-1 );
						setHelpMessge(Text.UsualText[107]+Data.getMakeManName(Data.MakeManLV)+Text.UsualText[108]);	
						//超过数值，无法再进界面
						if(Data.MakeManLV+1>=Text.getMakeManName().length){
							Game.rightState/=10;
						}
					}
				}else{
					setHelpMessge(Text.UsualText[109]);
				}
			}else{
				setHelpMessge(Text.UsualText[110]);
			}
			resetSttringRectAction();

		}
	}
	/**
	 * 飞升说明
	 * @param DrawX 0
	 * @param DrawY 0
	 */
	void HeroToSuperManAbout(int DrawX, int DrawY){
		showUImuster(0, 0, 12,60);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, DrawX+100, DrawY+252, 7,7 ,0, -1);
		Paint.DrawBoxes(Game.g2, DrawX+32, DrawY+56, 176, 190, new int[]{2072249, 2312811, 2072249, 2312811});
		StringBuffer HELPList=new StringBuffer();
		//当前境界
		HELPList.append(Text.UsualText[111]+"<"+Data.getMakeManName(Data.MakeManLV)+">"+Text.UsualText[112]);
		HELPList.append("\n"+Text.UsualText[26]+Text.UsualText[34]+Text.UsualSign[5]
				+Data.getMakeManHp(Data.MakeManLV));
		HELPList.append("\n"+Text.UsualText[27]+Text.UsualText[34]+Text.UsualSign[5]
				+Data.getMakeManMp(Data.MakeManLV));
		HELPList.append("\n"+Text.UsualText[28]+Text.UsualSign[5]+Data.getMakeManAtt(Data.MakeManLV));
		HELPList.append("\n"+Text.UsualText[30]+Text.UsualSign[5]+Data.getMakeManSubAtt(Data.MakeManLV));
		//下一境界
		HELPList.append("\n"+Text.UsualText[113]+"<"+Data.getMakeManName(Data.MakeManLV+1+getListTextID())+">"
				+Text.UsualText[112]);
		HELPList.append("\n"+Text.UsualText[26]+Text.UsualText[34]+Text.UsualSign[5]
				+Data.getMakeManHp(Data.MakeManLV+1+getListTextID()));
		HELPList.append("\n"+Text.UsualText[27]+Text.UsualText[34]+Text.UsualSign[5]
				+Data.getMakeManMp(Data.MakeManLV+1+getListTextID()));
		HELPList.append("\n"+Text.UsualText[28]+Text.UsualSign[5]
				+Data.getMakeManAtt(Data.MakeManLV+1+getListTextID()));
		HELPList.append("\n"+Text.UsualText[30]+Text.UsualSign[5]
				+Data.getMakeManSubAtt(Data.MakeManLV+1+getListTextID()));
		HELPList.append("\n"+Text.UsualText[114]+"<"+Data.getMakeManName(Data.MakeManLV+getListTextID())+">"
				+Text.UsualText[108]);
		//所需物品数量（已有/需要）
		HELPList.append("\n"+Text.UsualText[115]+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())
				+Text.UsualText[116]+"("+Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)+"/"
				+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())+")");
		if(Data.MakeManLV+getListTextID()==9){
			HELPList.append("\n"+Text.UsualText[117]);
		}
		DrawStringRectAction_V(HELPList.append("\n"+Text.UsualText[102]).toString(), DrawX+32+5, DrawY+56+5, 166, 180,
				13428728);
	}
	/**
	 * 飞升功能
	 * @param DrawX 0
	 * @param DrawY 0
	 */
	void HeroToSuperMan(int DrawX, int DrawY){
		showUImuster(0, 0, 12,100);
		showUImuster(0, 0, 12,66);
		showUImuster(0, 0, 12,67);
		showUImuster(0, 0, 12,68);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, DrawX+100, DrawY+252, 7,7 ,0, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(Data.HeroSelect), DrawX+92, DrawY+218, 7,7 ,2, -1);
		//飞升名字
		TextUtil.renderTextFull(Game.g2, Data.getMakeManName(Data.MakeManLV)
				, DrawX+34+((85-MyFont.stringWidth(Data.getMakeManName(Data.MakeManLV)))>>1), DrawY+82+((26-MyFont.setFontHeight)>>1)
				,13428728, 1382466, 20);
		// The next-level list and cost are shown only while a higher level name exists.
		if(Data.MakeManLV+1<Text.getMakeManName().length)
		{
			ToSuperManList(Game.g2,Text.getMakeManName(),DrawX+125, DrawY+88,75,79);

			String HELPList=
					Text.UsualText[103]
					+Data.getMakeManName(Data.MakeManLV+1+getListTextID())
					+Text.UsualText[104]
					+Data.getMakeManName(Data.MakeManLV+getListTextID())
					+Text.UsualText[105]
					+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())
					;
			if(Data.MakeManLV+getListTextID()==9){
				HELPList+=Text.UsualText[106];
			}
			HELPList+=Text.UsualSign[4];
			DrawStringRectAction_V(HELPList, DrawX+124, DrawY+184, 77, 49,
					13428728);
		}

	}

	/**
	 * 武功创造功能 功能一
	 */
	void JingMai(){
		if(Game.DO_KEY(65536)){
			game.quitSecondMenu();
		}else if(Game.DO_KEY(49184)){
			byte MousteenListID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
			int MurID=Data.isHeroHelpMagicStudy(Data.HeroSelect, MousteenListID);
			if(MurID>=0){
				//如果武功未满
				if(Data.getHeroHelpMagicLv(Data.HeroSelect, MurID)<2){
					//升级过程
					Game.rightState*=10;
					
					//创造 过程
					if(Task.getState(0)==2 )
					{
						RemoveBroadcast();
						addBroadcast(Text.UsualText[162],-1);
					}
				}else{
					//武功已满级
					setHelpMessge(Text.UsualText[152]);
				}
			}
		}else if(Game.DO_KEY(5140)){
			// The search wraps around and stops only on a skill the hero has learned. At least one
			// entry must be learned or this loop does not end.
			do {
				JingMaiselect--;
				if(JingMaiselect<0){JingMaiselect=JingMaiPoint.length-1;}
			} while (Data.isHeroHelpMagicStudy(Data.HeroSelect, 
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]])<0);

		}else if(Game.DO_KEY(10560)){
			do {
				JingMaiselect++;
				if(JingMaiselect>JingMaiPoint.length-1){JingMaiselect=0;}
			} while (Data.isHeroHelpMagicStudy(Data.HeroSelect, 
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]])<0);
		}
	}

	/**
	 * 武功创造功能
	 * @param DrawX 0
	 * @param DrawY 0
	 */
	void JingMai(int DrawX, int DrawY){
		showUImuster(0, 0, 12,100);
		showUImuster(0, 0, 12,130);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, DrawX+174, DrawY+234, 7,7 ,2, -1);
		byte MousteenListID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
		int MurID=Data.isHeroHelpMagicStudy(Data.HeroSelect, MousteenListID);
		StringBuffer HELPList=new StringBuffer(Text.UsualText[79]);
		// The default text stays only when the selected skill is not learned.
		if(MurID>=0){
			HELPList.delete(0, HELPList.length());
			HELPList.append(Data.getHelpSkillsAbout(Data.HeroSelect, MurID));
			HELPList.append(Text.UsualText[47]);
			HELPList.append(Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, MurID));
			HELPList.append(Text.UsualSign[4]);
		}
		DrawStringRectAction_V(HELPList.toString(),DrawX+124, DrawY+90, 76, 154,
				0);
		JingMai_Father(DrawX,DrawY);
		// The yes/no box is drawn only in sub-state 50, the state entered from JingMai() by
		// rightState*=10.
		if(Game.rightState==50){
			String Message="是否"+Text.UsualText[164]+"0xff0000"
					+Data.getHelpSkillsName(MousteenListID)+"^"+Text.UsualSign[6];
			renderYesNO(Message,"是", "否", 0);
		}
	}
	/**
	 * 武功创造功能 功能二
	 */
	void JingMai_son(){
		int result = renderYesNO("?","?", "?", 1);
		if(result==1){
			int MousteenListID = Data.isHeroHelpMagicStudy(Data.HeroSelect, 
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
			//升级所需金币
			short MeNum=Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, 
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
			// Both the cost and the level cap of 2 are checked before any money is taken.
			if(Data.isMoney(MeNum)&&Data.getHeroHelpMagicLv(Data.HeroSelect, MousteenListID)<2){
				Data.SubMoney(MeNum);
				Data.setHeroHelpMagicLv(Data.HeroSelect, MousteenListID);
				//创造 过程
				if(Task.getState(0)==2 )
				{
					RemoveBroadcast();
					// In task 0, state 2 moves on to 3 once a skill is actually upgraded.
					Task.setState(0,3 );
				}
				Game.act[Game.HeroPoint].gotoState(56,true);
				game.quitSecondMenu();
			}else{
				setHelpMessge("金币"+Text.UsualText[153]);
				Game.rightState/=10;
			}
		}else if (result==2) {//取消到上一步
			// Cancel clears the animation frame and text boxes before stepping back one state
			// level.
			JingMaiFrame = 0;
			ResetRenderbox();
			resetSttringRectAction();
			Game.rightState/=10;
			//创造 过程
			if(Task.getState(0)==2 )
			{
				RemoveBroadcast();
				addBroadcast(Text.UsualText[161],-1);
			}
		}
	}
	
	final byte[] JingMaiSkillsID;
	final byte[] JingMaiPoint;
	byte JingMaiFrame;
	int JingMaiselect;
	/**
	 * Resets the hero to scale 10 on both axes and turns scaling off.
	 */
	void InitHeroScaleData(){
		Game.HeroXscale=10;
		Game.HeroYscale=10;
		Game.IsHeroScale=false;
	}
}
