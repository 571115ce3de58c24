/*
 * Runs the in-game SMS purchase flow. setMessageBuy picks a purchase point, which may be swapped
 * for the bundle at index 7, reloads saved purchase data and sets MessState. Each frame
 * Buying/MessageMoney draws the text for that state and polls the SmsSDK object. YesKey starts or
 * retries a payment, and NoKey/Exit close the dialog. On success Send_OK grants the reward, uses
 * up one remaining purchase and saves through saveBuyDate. The static MessDalogID and MessState
 * are shared across these calls, with MessState values 0 confirm, 1 already bought, 2 sending, 3
 * paid, 4 failed, 5 exit.
 */
package main;

import android.api.lcdui.Image;
import android.widget.Toast;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import king86.Load;
import king86.SmsSDK;
import king86.TalkingData;
import king86.TextUtil;

public class MessBuy {
	static int SvaeMessDalogID=-1;//被大礼包替换前的消费点，-1代表空
	public static boolean ChangeDaLiBao=false;//为true时不再把消费点替换成大礼包
	static int ChargingChannelsPoint = 1;
	static final String CPID = "YOUR_CPID";
	static final String GameID = "YOUR_GAME_ID";
	static final int NetCPID = 0;
	static final int NetGameID = 0;
	private static int mode = 1;//选择buyMoney中使用的那一组数据
	private final String buyOK = "支付成功！请您及时保存游戏，祝您游戏愉快。";
	private final String buying = "正在发送请稍候……";
	private final String buyde = "此功能已在当前关卡开启，不用再次开启。";
	private final String MaxLv = "等级已满，无需再次使用。";
	private final String buyerr = "支付失败，请重试。";
	private boolean MessgeTest = false;//切换购买业务用的
	private int count = 0;
	int selGame = 0;
	/**
	 * Indexed [mode][point]; state 2 grants the reward only once pay.getSendOkLike() reaches this
	 * count, e.g. in row 0 point 1 needs 2, in row 1 every point needs 1.
	 */
	private static int[][] buyMoney = {
		{1, 2, 1, 1, 1, 1, 1, 1, 1, 1},
		{1, 1, 1, 1, 1, 1, 1, 1, 1, 1}};//买一次耗费的次数
	private static int[] buyRMB = {2, 6, 2, 2, 2, 2, 2, 12, 2, 8};//每个消费点的价格
	/**
	 * Send_OK decrements an entry only while it is positive, so -1 stays unlimited and 0 means
	 * used up; buylike[7]==0 is how the rest of the class knows the bundle is owned. loadBuyDate
	 * overwrites these defaults from storage.
	 */
	private static int[] buylike = {-1, 1, -1, -1, -1, -1, -1, 1, 1, 1};//可以买多少次-1代表无限
	private static String[][] messBype = {
		{"02", "01", "06", "03", "03"},
		{"01", "02", "03", "04", "05"}};
	static SmsSDK pay = new SmsSDK();
	private final static int[] DoFeeCode = {1, 2, 3, 4, 4};
	/**
	 * Points 3,4,5,6 map to IsBuyOK slots 0,3,2,1, the same slots Send_OK sets; any other point
	 * returns false. Points 4 and 6 rebuild their flag from RecordMessbuy only while
	 * ShowGateMessbuy is set, otherwise reset it to false.
	 */
	static boolean CheckIsBuy(int a) {
		//返回物品在当前关卡是否已购买
		switch (a) {
		case 3:
			// At gate 701 points 3 and 5 always count as bought.
			if (Game.gate == 701) {
				Game.IsBuyOK[0] = true;
			}
			return Game.IsBuyOK[0];
		case 4:
			Game.IsBuyOK[3] = Game.ShowGateMessbuy ? Game.RecordMessbuy[0] : false;
			return Game.IsBuyOK[3];
		case 5:
			if (Game.gate == 701) {
				Game.IsBuyOK[2] = true;
			}
			return Game.IsBuyOK[2];
		case 6:
			Game.IsBuyOK[1] = Game.ShowGateMessbuy ? Game.RecordMessbuy[1] : false;
			return Game.IsBuyOK[1];
		}
		return false;
	}

	/**
	 * A true result makes setMessageBuy return without opening a dialog.
	 */
	private boolean CheckMessageOpen(int a) {
		//判断消费点是否开启
		switch (a) {
		case 0:
			// Point 0 before the full version is unlocked refills MP and HP directly and reports
			// open; once unlocked it returns false so the revive dialog opens.
			if (Data.isBuyOpenGate)
				return false;
			Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
			Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
			return true;
		case 1:
			if (Data.isBuyOpenGate) {
				return true;
			}
			return false;
		}
		return false;
	}
	public static boolean GetBuyLike(int num) {
		return buylike[num]==0;
	}
	/**
	 * True when bought in the current level or no purchases remain; -1 never counts as exhausted.
	 */
	public static boolean GetBuyState(int num) {
		//根据CheckIsBuy和buylike的值一起得到该物品是否达到上限
		return CheckIsBuy(num) ? true : (buylike[num] == 0 ? true : false);
	}
	static int GetMessDalogID(int num) {
		//大礼包未买时，把该消费点替换成大礼包
		if(buylike[7]!=0&&!ChangeDaLiBao) {
			switch(num) {
			case 0://原地复活
			case 2://购买金币
			case 3://3倍攻击
			case 4://购买药品
			case 6://技能次数
			case 8://终极技能
				num=7;
				break;
			case 5://终极武器
				// Point 5 is swapped only if neither the current level's weapon flags nor the
				// permanent ones are set.
				if (Data.GetToMo[Data.GetGateOpenWeapon(Game.gate)] == false
					&& Data.GetGunZi[Data.GetGateOpenWeapon(Game.gate)] == false
					&& !Data.ForEverToMo && !Data.ForEverGunZi) {
					num=7;
				}
				break;
			}
		}
		return num;
	}
	void Buying() {
		//显示购买的时候的动画
		if (!MessShoping) {
			return;
		}
		MessageMoney();
	}
	boolean MessShoping = false;//标记正在购买
	public static int MessDalogID = -1;//购买游戏里面的点的时候进入对话框的点。
	public static int MessState = 0;//每个点购买中都需要用的状态

	private static String[] PAY_CODE = {"002", "001", "005", "006","007","003","004","009","008","010"};
	private static String[] PAY_TEXT = {"原地复活","正版激活","购买金币","３倍攻击","购买药品" ,"终极武器","技能次数","VIP礼包","终极技能","小礼包"};

	private void MessageMoney() {
		// For the bundle, the first 10 frames force IsShowWord on; count is reset by setMessageBuy
		// and Exit.
		if (MessDalogID == 7 && count < 10) {
			count++;
			Game.IsShowWord = true;
		}
		if (!Game.IsShowWord) {
			return;
		}
		switch (MessState) {
		case 1:
			if (Game.ShowGateMessbuy) {
				Game.UM.DarwGateMessbuyText(Game.g2,
					(MessDalogID == 7 && Data.getHeroLV(Game.HeroPoint) >= 99) ? MaxLv : buyde);
			} else {
				Game.UM.DarwText(Game.g2, (MessDalogID == 7 && Data.getHeroLV(Game.HeroPoint) >= 99) ? MaxLv
					: buyde);
			}
		break;
		case 2:
			if (Game.ShowGateMessbuy) {
				Game.UM.DarwGateMessbuyText(Game.g2, buying);
			} else {
				Game.UM.DarwText(Game.g2, buying);
			}
			// Polling starts only after the text animation ends, and stays in state 2 while
			// pay.Messaging() is true.
			if (!Game.UM.isDarwTextEnd()) {
				return;
			}
			if (pay.Messaging()) {
				return;
			}
			
			// State 0 from the SDK counts as one successful send. Below the required count the
			// count is saved and MessState returns to 0, so YesKey sends the next message; any
			// other state goes to 4.
			if(pay.getMessageState() == 0){
				if (pay.getSendOkLike() >= get_buylike(MessDalogID)) {

					Send_OK();
				}
				else if(pay.getSendOkLike() < get_buylike(MessDalogID)){
					MessState = 0;
					pay.saveBankMoney(pay.getSendOkLike());
				}
				
			}else{
				MessState = 4;
				Game.UM.setTextReset();
			}
			

			break;
		case 3:// 支付完成
			if (Game.ShowGateMessbuy) {
				Game.UM.DarwGateMessbuyText(Game.g2, buyOK);
			} else {
				Game.UM.DarwText(Game.g2, buyOK);
			}
			break;
		case 4:// 信息发送失败
			if (Game.ShowGateMessbuy) {
				Game.UM.DarwGateMessbuyText(Game.g2, buyerr);
			} else {
				Game.UM.DarwText(Game.g2, buyerr);
			}
			break;
		case 5:
			Exit();
			break;
		}
	}

	/**
	 * Grants the reward for MessDalogID, then reports the item and price, records the send count,
	 * consumes one purchase, saves and moves to state 3.
	 */
	private void Send_OK() {
		switch (MessDalogID) {
		case 0:// 原地复活
			Game.IsHeroDie = false;
			Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
			Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
			Game.act[Game.HeroPoint]
				.ChangeToActor(Game.act[Game.HeroPoint].Type, 15);
			Data.setHEROBAG_ADD(104, 5);
			Data.setHEROBAG_ADD(115, 5);
			break;
		case 1:// 开启完整版游戏
			Data.isBuyOpenGate = true;
			if (Game.act[Game.HeroPoint].Type != 0) {
				Game.act[Game.HeroPoint].ChangeToActor(0, 0);
				Game.SvaeTeachUIState=-1;
			}
			break;
		case 2:// 增加金币
			Data.AddMoney(18888);
			break;
		case 3:// 当前关卡3倍攻击
			Game.IsBuyOK[0] = true;
			// Only the weapon tied to the current gate gets the value 3.
			Data.WeaponAttack[Data.GetGateOpenWeapon(Game.gate)] = 3;
			break;
		case 4:// 增加药品
			if (Game.ShowGateMessbuy) {
				Game.RecordMessbuy[0] = true;
				Game.IsBuyOK[3] = true;
			}
			Data.setHEROBAG_ADD(104, 30);
			Data.setHEROBAG_ADD(115, 30);
			break;
		case 5:// 当前关卡终极武器
			Game.IsBuyOK[2] = true;
			Data.GetToMo[Data.GetGateOpenWeapon(Game.gate)] = true;
			Data.GetGunZi[Data.GetGateOpenWeapon(Game.gate)] = true;
			// Outside MainState 7 with actor type 0, the weapon is not switched now; on Menu 3 the
			// HuoDe/KaiQi keys are toggled instead.
			if (Game.act[Game.HeroPoint].Type == 0 && Game.MainState == 7) {
				Data.WeaponPoint = 2;
				Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0,
					Game.act[Game.HeroPoint].Layer + 1);
				Game.act[Game.HeroPoint]
					.ChangeToActor(35, 0);
			}
			else{
				
				if(UIScreen.getIfNumber("Menu")==3){
					UIScreen.FindUIKey("HuoDe").setVisible(true);
					UIScreen.FindUIKey("KaiQi").setVisible(false);
				}
			}
			break;
		case 6:// 增加技能次数
			if (Game.ShowGateMessbuy) {
				Game.RecordMessbuy[1] = true;
				Game.IsBuyOK[1] = true;
			}
			Data.UseSkillTime[0] += 20;
			Data.UseSkillTime[2] += 20;
			if (Data.OpenSuperSkill[0]) {
				Data.UseSkillTime[1] += 20;
				Data.UseSkillTime[3] += 20;
			}
			break;
		case 7:
			//开通大礼包
			Data.ForEverToMo = true;
			Data.ForEverGunZi = true;

			for (int i = 0; i < Data.OpenSuperSkill.length; i++) {
				Data.OpenSuperSkill[i] = true;
			}
			for (int i = 0; i < Data.UseSkillTime.length; i++) {
				Data.UseSkillTime[i] += 8000;
			}
			Data.AddMoney(18888);

			Data.setHEROBAG_ADD(104, 30);
			Data.setHEROBAG_ADD(115, 30);
			break;
		case 8://终极技能
			for (int i = 0; i < Data.OpenSuperSkill.length; i++) {
				Data.OpenSuperSkill[i] = true;
			}
			break;
		case 9://小礼包
			Data.UseSkillTime[0] += 300;
			Data.UseSkillTime[2] += 300;
			if (Data.OpenSuperSkill[0]) {
				Data.UseSkillTime[1] += 300;
				Data.UseSkillTime[3] += 300;
			}
			Data.AddMoney(5000);
			Data.setHEROBAG_ADD(104, 20);
			Data.setHEROBAG_ADD(115, 20);
			break;
		}
		TalkingData.GameShop(PAY_TEXT[MessDalogID], buyRMB[MessDalogID]);

		// buylike is decremented after the count is saved, e.g. the bundle goes 1 to 0, after
		// which GetBuyState reports it done and no point is swapped for it.
		pay.setSendOkLike(get_buylike(MessDalogID));
		pay.saveBankMoney(pay.getSendOkLike());
		if (buylike[MessDalogID] > 0) {
			buylike[MessDalogID]--;
		}
		// Bag and purchase data are saved before the success text is shown.
		Data.saveHeroBag(Game.saveItem);
		saveBuyDate();
		Game.UM.setTextReset();
		MessState = 3;
	}
	
	private int get_buylike(int MessDalogID2) {
	
		return buyMoney[mode][MessDalogID2];
	}

	void FromURL(int mid) {

	}
	/**
	 * Returns an empty string unless MessgeTest is set.
	 */
	private String get_moneyabout() {
		StringBuffer sb = new StringBuffer();
		if (MessgeTest) {
			if (MessDalogID == 1) {
				sb.append("游戏硬卡！\n");
			}
			sb.append("此版本为免费版本。");
		}
		return sb.toString();
	}
	private String setHowMoney() {
		StringBuffer sb = new StringBuffer();
		sb.append(get_moneyabout());
		return sb.toString();
	}

	Image NewGame;

	public boolean OpenGateShow() {
		// With ChargingChannelsPoint at its initial 1 this returns false; otherwise the prompt
		// shows only before unlock and with Menu at 0.
		if(Data.isBuyOpenGate||ChargingChannelsPoint!=0||UIScreen.getIfNumber("Menu")  !=0){
			return false;
		}
		
		// The toast is posted through the handler so it runs on that handler's thread; duration 0
		// is Toast.LENGTH_SHORT.
		Demo.m_midlet.handler.post(new Runnable(){
			@Override
			public void run() {
			Toast.makeText(Demo.Midlet, "请激活正版",0).show();
				}
		});
		return true;
	}
	
	public void Exit() {
		int mesType = 0;
		Game.UM.setTextReset();
		Game.resetKey(0);
		Game.IsShowWord = false;
		Game.CloseAllKey = false;
		Data.PressAttack = false;
		Game.ShowMoneyText = false;
		count = 0;
		// SpecallUIMessbuy survives only in MainState 17.
		if (Game.MainState != 17) {
			Game.SpecallUIMessbuy = false;
		}
		// In level or special purchase UI the dialog stays open; MessState goes back to 1 if the
		// point is already done, else 0.
		if (Game.SpecallUIMessbuy || Game.ShowGateMessbuy) {
			MessState = (GetBuyState(MessDalogID) || (MessDalogID == 8 && Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]))?1:mesType;
			return;
		}
		if(MessDalogID==1){
			UIScreen.RemoveUI("OpenGate");
		}else{
			UIScreen.RemoveUI("OtherMessBuyUI");
		}
		// Rebuilds the screen the dialog covered: the main game UI in state 7, or the shop or
		// skill menu in state 17.
		switch(Game.MainState){
		case 7:
			Game.InitGameMainUIData();
			break;
		case 17:
			if (UIScreen.getIfNumber("Menu") == 1) {
				Game.SkillType = 0;
				Data.InitShopRandomNumber();
				UIScreen.RemoveAllUI();
				UIScreen.setIfNumber("Menu", 1);
				UIScreen.InitUI("GameMenuShop");
				Game.SetHeroUIData();
			} else if (UIScreen.getIfNumber("Menu") == 3) {
				
				if (MessDalogID == 7 || MessDalogID == 8) {
					if(Data.OpenSuperSkill[0]||Data.OpenSuperSkill[1]){
						Game.LoadSkillUIData();
					}
				}
			}
			break;
			
		}
		// The swap record is cleared when the dialog showed the original point, or when the
		// original was 5, 6 or 8 and the bundle is now owned.
		if(SvaeMessDalogID==MessDalogID||((SvaeMessDalogID==5||SvaeMessDalogID==6||SvaeMessDalogID==8)&&buylike[7]==0)){
			ChangeDaLiBao=false;
			SvaeMessDalogID=-1;
		}
		MessShoping = false;
		MessDalogID=0;
		
	}
	
	void GameUp() {


	}

	void NoKey() {
		switch (MessState) {
		case 5:
			// Leaving state 5 in MainState 7 puts the hero back to actor type 0.
			if (Game.act[Game.HeroPoint].Type != 0
				&& Game.MainState == 7) {
				Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0,
					Game.act[Game.HeroPoint].Layer + 1);
				Game.act[Game.HeroPoint].ChangeToActor(0, 0);
			}
			break;
		}
	
		// In level purchase UI the dialog is left open.
		if(!Game.ShowGateMessbuy){
			Exit();
		}
		
	}

	void YesKey() {
		switch (MessState) {
		case 0:

			// MessgeTest grants the reward directly without sending a payment.
			if (MessgeTest) {
				Send_OK();
				MessState = 3;
			} else {
				// PAY_CODE is indexed by the same point number as PAY_TEXT and buyRMB.
				pay.Pay(PAY_CODE[MessDalogID]);
				MessState = 2;
			}
			Game.UM.setTextReset();
			break;
		case 1:
			if (!Game.SpecallUIMessbuy) {
				Exit();
			}
			break;
		// Retry returns to the confirm state rather than resending at once.
		case 4:// 失败后回到购买确认
			MessState = 0;
			Game.UM.setTextReset();
			Game.resetKey(3);
			break;
		case 5:
			Exit();
			break;
		}
	}
	
	void gotoGameUp() {
		Game.UM.resetSttringRectAction();
		TextUtil.releasePrintText(false);
		NewGame = Load.LoadImage("/UI/upgame.png");

		Game.MainState = 86;
	}

	/**
	 * Fields must be read in exactly the order saveBuyDate writes them. GetGunZi and GetToMo are
	 * sized by WeaponAttack.length. On any exception the error is logged and the fields not yet
	 * read keep their current values.
	 */
	public void loadBuyDate() {
		
		try {
			byte[] date_byte = Data.ReadRecordStore(("BUY_" + Data.SaveName));
			ByteArrayInputStream bais = new ByteArrayInputStream(date_byte);
			DataInputStream dis = new DataInputStream(bais);

			for (int i = 0; i < buylike.length; i++) {
				buylike[i] = dis.readInt();
			}
			Data.isBuyOpenGate=dis.readBoolean();
			for(int i=0;i<Data.WeaponAttack.length;i++){
				Data.WeaponAttack[i]=dis.readInt();
			}
			for(int i=0;i<Data.WeaponAttack.length;i++){
				Data.GetGunZi[i]=dis.readBoolean();
			}
			for(int i=0;i<Data.WeaponAttack.length;i++){
				Data.GetToMo[i]=dis.readBoolean();
			}
			for(int i=0;i<Data.UseSkillTime.length;i++){
				Data.UseSkillTime[i]=dis.readInt();
			}
			for(int i=0;i<Data.OpenSuperSkill.length;i++){
				Data.OpenSuperSkill[i]=dis.readBoolean();
			}

			Data.ForEverToMo=dis.readBoolean();
			Data.ForEverGunZi=dis.readBoolean();
			dis.close();
		} catch (Exception e) {
			Data.out("BUY_" + Data.SaveName+":"+ e.toString());
		}
		
	}
	
	/**
	 * If an exception occurs before toByteArray, date_byte stays null and that null is still
	 * passed to WriteRecordStore.
	 */
	public void saveBuyDate(){
		// 保存购买的数据
		byte[] date_byte = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			for (int i = 0; i < buylike.length; i++) {
				dos.writeInt(buylike[i]);
			}
			dos.writeBoolean(Data.isBuyOpenGate);
			for(int i=0;i<Data.WeaponAttack.length;i++){
				dos.writeInt(Data.WeaponAttack[i]);
			}
			for(int i=0;i<Data.WeaponAttack.length;i++){
				dos.writeBoolean(Data.GetGunZi[i]);
			}
			for(int i=0;i<Data.WeaponAttack.length;i++){
				dos.writeBoolean(Data.GetToMo[i]);
			}
			for(int i=0;i<Data.UseSkillTime.length;i++){
				dos.writeInt(Data.UseSkillTime[i]);
			}
			for(int i=0;i<Data.OpenSuperSkill.length;i++){
				dos.writeBoolean(Data.OpenSuperSkill[i]);
			}

			dos.writeBoolean(Data.ForEverToMo);
			dos.writeBoolean(Data.ForEverGunZi);
			
			// DataOutputStream writes straight through to baos, so toByteArray already holds every
			// field here.
			date_byte = baos.toByteArray();
			baos.close();
			dos.close();
		} catch (Exception e) {
			Data.out("BUY_" + Data.SaveName+":"+ e.toString());
		}
		Data.WriteRecordStore(("BUY_" + Data.SaveName), date_byte);


	}
	
	/**
	 * Entry point for a purchase; it must run before Buying, YesKey or NoKey have a point to act
	 * on.
	 */
	void setMessageBuy(int num) {
		if(CheckMessageOpen(num)){//如果开了
			return;
		}
		if(!Game.ShowGateMessbuy&&!Game.SpecallUIMessbuy){
			// The original point is kept so Exit can tell whether the bundle swap is still needed.
			SvaeMessDalogID=num;
			num=GetMessDalogID(num);//这一步是为了替换成大礼包用的
			if(!Game.SpecallUIMessbuy){
				if(num==1){
					UIScreen.InitUI("OpenGate");
				}else{
					UIScreen.setIfNumber("MessState", num);
					UIScreen.InitUI("OtherMessBuyUI");
					// The bundle shortcut key is hidden once the bundle is owned, except on the
					// bundle and revive dialogs.
					if(num!=7&&num!=0&&buylike[7]==0){
						UIScreen.FindUIKey("DaLiBaoKey").setVisible(false);
					}
				}
			}
		}
	
		if(num==7){
			UIScreen.FindUIKey("OpenDaLiBao").setVisible(buylike[num]==0?true:false);
		}
		Game.CloseAllKey = true;
		count = 0;
		pay.InitBankMoney();
		// Reloading before MessState is computed makes the limits match the saved record.
		loadBuyDate();
		Game.UM.setTextReset();
		
		MessDalogID = num;
		// For example point 8 with OpenSuperSkill[0] and [1] both true, or point 9 once the bundle
		// is owned, opens in state 1.
		MessState = ((GetBuyState(MessDalogID) || (MessDalogID == 8 && Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1])||(MessDalogID==9&&buylike[7]==0))?1:0);
		MessShoping = true;
	}
	
	
}
