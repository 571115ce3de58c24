package main;

import android.api.lcdui.Graphics;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
    int RML_sPoint;
    int selYesNo;
    byte DalogState;
    int WordY;
    int WordSpeed;
    String[] BroadText;
    int BroadLike;
    int SelectAnswer;
    boolean isSelectAnswer;
    long BeginRecordTime;
    String Name;
    String[] preamble_text;
    boolean BlackDalog;
    int WorldMove;
    int CurtainFrame;
    int PreambleState;
    int[][] Bullet;
    int NewBulletTimer;
    boolean headID;
    boolean headLeft;
    private int ListPoint;
    private int ListP;
    private boolean upkey;
    private boolean downkey;
    private int ScreenColor;
    private int flashScreenFrame;
    private int StopAnimationActorID;
    boolean isBiaoQing;
    boolean isHelpMessge;
    int strMoveL;
    int strMoveState;
    int BroadState;
    int selectResType;
    int isBiaoQingNum;
    private Game game;

    void WeaponLvUpList(Graphics g, int x, int y, int width, int lineNum) {
        if (Game.CopyList != null) {
            int itemW = 125;
            int itemH = 27;
            // Subtraction binds before the shift, so this is (27 - font height) / 2, which centres
            // text in a row. A 17 px font gives 5.
            int h_dis = itemH - MyFont.setFontHeight >> 1;
            int listNum = Game.CopyList.length;
            // Rows that fit in lineNum pixels. The loop below reads CopyList[ListP + i], so the
            // row count is capped at the list length.
            int itemNum = lineNum / itemH;
            int Ipic_w = 6;
            int Ipic_h = 4;
            if (listNum < itemNum) {
                itemNum = listNum;
            }
            showUImuster(0, ListPoint * itemH, 12, 77);
            int i = 0;
            while (i < itemNum) {
                int No = ListP + i;
                short BagID = Game.CopyList[No];
                short iconNo = Data.getBAG_ID(0, BagID);
                DrawResIcom(Game.img_Actor[65], x - 22, (y - 2) + h_dis + (i * itemH), iconNo);
                String text = new StringBuilder(String.valueOf(Data.getResName(iconNo))).append(Text.UsualSign[9]).append(Data.getBAG_NUM(0, BagID)).append(Text.UsualText[83]).append(Text.UsualSign[10]).toString();
                if (i == ListPoint) {
                    // Centres the label in the 125 px item width.
                    Paint.DrawString(g, text, 1447749, x + (itemW - MyFont.stringWidth(text) >> 1), y + h_dis + (i * itemH), 20);
                } else {
                    Paint.DrawString(g, text, 13428728, x + (itemW - MyFont.stringWidth(text) >> 1), y + h_dis + (i * itemH), 20);
                }
                i++;
            }
            Paint.DrawPic(Game.g2, Game.img_listIcon, x + width - 7, y + 2, Ipic_w, Ipic_h, 0, 0);
            Paint.DrawPic(Game.g2, Game.img_listIcon, x + width - 7, (((y + 2) + 8) + (itemNum * itemH)) - 15, Ipic_w, Ipic_h, 0, Ipic_h);
            Paint.DrawBoxes(g, x + width - 6, (y + 2) + 8, 4, (itemH * itemNum) - 16, new int[]{2312813});
            // The thumb's offset is (absolute index * track length) / list length. With 4 rows the
            // track is 92 px. At index 5 of 10 the thumb sits 46 px down and is 9 px tall.
            Paint.DrawBoxes(g, x + width - 7, (y + 2 + 8) + (((ListP + ListPoint) * ((itemH * itemNum) - 16)) / listNum), 6, ((itemH * itemNum) - 16) / listNum, new int[]{2312813, 16772700});
            // Keys are applied after drawing, so a move shows on the next frame. ListPoint is the
            // cursor row inside the window and ListP is the first visible entry. Moving up from
            // the top row scrolls the window instead.
            if (this.upkey) {
                if (ListPoint > 0) {
                    ListPoint--;
                } else if (ListPoint == 0 && ListP > 0) {
                    ListP--;
                }
                this.upkey = false;
            }
            if (this.downkey) {
                if (ListPoint < itemNum - 1) {
                    ListPoint++;
                } else if (ListPoint == itemNum - 1 && ListP + ListPoint < listNum - 1) {
                    ListP++;
                }
                this.downkey = false;
            }
        }
    }

    /**
     * BeginRecordTime 0 means no timer is running. The energy data is cleared on every call that
     * returns true, that is, from 5000 ms onward.
     */
    boolean Weapon_TuMoIsMiss() {
        if (this.BeginRecordTime == 0 || System.currentTimeMillis() - this.BeginRecordTime < 5000) {
            return false;
        }
        DeleteHeroEnergyData();
        return true;
    }

    void addBroadcast(String description, int liketime) {
        // Only one broadcast at a time: calls made while BroadState is non-zero are dropped, not
        // queued.
        if (this.BroadState == 0) {
            this.BroadState = 1;
            this.BroadLike = liketime;
            this.BroadText = TextUtil.splitString(description, 640);
        }
    }

    void creatBullet(int id, int interval) {
        // Fires only when the counter equals interval exactly, so interval must be at least 1 or
        // no bullet ever spawns.
        this.NewBulletTimer++;
        if (this.NewBulletTimer == interval) {
            // Spawn x steps by 128 from -320. A random value of 2 gives -64.
            creatBullet(id, Common.getRandom(5) * 128 - 320, 0);
            this.NewBulletTimer = 0;
        }
    }

    /**
     * Row layout: [0] id (0 = free slot), [1] x, [2] animation row, [3] ticks in that row, [4] x
     * step, [5] y step, [6] y. The first free slot is used. If no slot is free, the bullet is
     * silently dropped.
     */
    void creatBullet(int id, int x, int y) {
        for (int i = 0; i < this.Bullet.length; i++) {
            if (this.Bullet[i][0] == 0) {
                this.Bullet[i][0] = id;
                this.Bullet[i][1] = x;
                this.Bullet[i][2] = 0;
                this.Bullet[i][3] = 0;
                // Only id 1 sets its steps. Any other id keeps the step values left in the reused
                // slot.
                switch (id) {
                    case 1:
                        this.Bullet[i][4] = 4;
                        this.Bullet[i][5] = 4;
                        break;
                }
                this.Bullet[i][6] = y;
                return;
            }
        }
    }

    // Each row: frame count, ticks per frame, bullet id after the last frame
    int getBulletData(int ID, int index, int dataNO) {
        // moveBullet uses column 0 as the number of rows to step through and column 1 as ticks per
        // row. When the y step is negative, it also uses these two columns as the margins past the
        // left and top edges. Unknown ids return 0 for every column.
        int[][] data_BulletID;
        int data = 0;
        switch (ID) {
            case 1:
                data_BulletID = new int[][]{new int[]{10, 4, 0}, new int[]{10, 4, 0}, new int[]{10, 4, 0}, new int[]{10, 4, 0}, new int[]{10, 4, 0}, new int[]{10, 4, 0}, new int[]{10, 5, 0}, new int[]{10, 5, 0}, new int[]{10, 5, 0}, new int[]{10, 5, 0}};
                data = data_BulletID[index][dataNO];
                break;
        }
        return data;
    }

    int getListTextID() {
        return ListP + ListPoint;
    }

    boolean isFlashScreen() {
        return this.flashScreenFrame != 0 || isScreenColor();
    }

    boolean isScreenColor() {
        return this.ScreenColor >= 0;
    }

    public boolean isDarwTextEnd() {
        return true;
    }

    boolean isStopAnimation(int actorID) {
        return this.StopAnimationActorID >= 0 && this.StopAnimationActorID != actorID;
    }

    void moveBullet() {
        for (int i = 0; i < this.Bullet.length; i++) {
            if (this.Bullet[i][0] > 0) {
                // A bullet moving up is removed once it passes the left or top edge by the table
                // margin. Otherwise it is removed past x 640 or y 384. The check runs before the
                // move.
                if (this.Bullet[i][5] < 0) {
                    if (this.Bullet[i][1] < (-getBulletData(this.Bullet[i][0], this.Bullet[i][2], 0)) || this.Bullet[i][6] < (-getBulletData(this.Bullet[i][0], this.Bullet[i][2], 1))) {
                        this.Bullet[i][0] = 0;
                        continue;
                    }
                } else if (this.Bullet[i][1] > 640 || this.Bullet[i][6] > 384) {
                    this.Bullet[i][0] = 0;
                    continue;
                }
                this.Bullet[i][1] += this.Bullet[i][4];
                this.Bullet[i][6] += this.Bullet[i][5];
                int MAXindex = getBulletData(this.Bullet[i][0], this.Bullet[i][2], 0);
                int MAXframe = getBulletData(this.Bullet[i][0], this.Bullet[i][2], 1);
                int NewID = getBulletData(this.Bullet[i][0], this.Bullet[i][2], 2);
                // After MAXframe ticks the animation moves to the next row. After MAXindex rows
                // the id becomes NewID, and NewID 0 frees the slot. For id 1 that is 6*4 + 4*5 =
                // 44 ticks. An unknown id gets 0s and is freed on its first move.
                this.Bullet[i][3]++;
                if (this.Bullet[i][3] >= MAXframe) {
                    this.Bullet[i][2]++;
                    this.Bullet[i][3] = 0;
                    if (this.Bullet[i][2] >= MAXindex) {
                        this.Bullet[i][2] = 0;
                        this.Bullet[i][0] = NewID;
                    }
                }
            }
        }
    }

    /**
     * Always returns false. The method only drives SelectAnswer while the flag is set.
     */
    boolean isSelectAnswer() {
        if (this.isSelectAnswer) {
            SelectAnswer();
        }
        return false;
    }

    /**
     * State 1 makes renderYesNO read keys without drawing. The drawing is done by the (x, y)
     * overload.
     */
    void isWeaponLvUp() {
        switch (renderYesNO(" ", " ", " ", 1)) {
            case 1:
                int money = Data.getWeaponLvUp(Data.getBAG_NUM(0, Game.CopyList[getListTextID()]));
                if (Data.isMoney(money)) {
                    Data.SubMoney(money);
                    Data.setHEROBAG_EQUIP_LvUp(Game.CopyList[getListTextID()]);
                    // Reaching the maximum level divides ShopState once more here and again below,
                    // so it drops two levels. For example, 300 becomes 3.
                    if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) >= Data.SettingEQUIP_MaxLv) {
                        Game.ShopState /= 10;
                    }
                    setHelpMessge(Text.UsualText[126]);
                } else {
                    setHelpMessge(Text.UsualText[127]);
                }
                Game.ShopState /= 10;
                return;
            case 2:
                Game.ShopState /= 10;
                TextUtil.releasePrintText(false);
                return;
            default:
                return;
        }
    }

    void isWeaponLvUp(int x, int y) {
        WeaponLvUpAbout(x, y);
        // State 0 only draws the prompt, and no key is read.
        renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[47])).append(Data.getWeaponLvUp(Data.getBAG_NUM(0, Game.CopyList[getListTextID()]))).append("是").append("否").append(Text.UsualText[84]).append(Text.UsualSign[6]).toString(), "是", "否", 0);
    }

    void preamble(Graphics g) {
        Paint.clearRect(g, 0);
        int Z;
        int i;
        // Visible lines in the 324 px band plus 2 for partly shown lines. An 18 px font (20 px
        // step) gives 16 + 2 = 18.
        int lineNum = (384 - 60) / (MyFont.setFontHeight + 2);
        lineNum += 2;
        if (this.PreambleState == 0) {
            if (this.CurtainFrame < 30) {
                this.CurtainFrame++;
            } else {
                if (30 - ((384 - 30) - this.WorldMove) > 0) {
                    Z = (30 - ((384 - 30) - this.WorldMove)) / (MyFont.setFontHeight + 2);
                } else {
                    Z = 0;
                }
                int arrayLength = Z + lineNum > this.preamble_text.length ? this.preamble_text.length : Z + lineNum;
                i = Z;
                while (i < arrayLength) {
                    TextUtil.renderText(g, this.preamble_text[i], -1, ((384 - 30) - this.WorldMove) + ((MyFont.setFontHeight + 2) * i), 16444975, 6881869, 20);
                    i++;
                }
                this.WorldMove += 2;
                // Ends once the whole text plus one more line has scrolled through.
                if (this.WorldMove > ((this.preamble_text.length + 1) * (MyFont.setFontHeight + 2)) + 384 - 60) {
                    this.PreambleState = 1;
                }
            }
            TextUtil.renderSelection(g, null, "跳过");
            // The skip key jumps straight to closing the curtains.
            if (Game.DO_KEY(65536)) {
                this.PreambleState = 1;
            }
        } else if (this.CurtainFrame > 0) {
            this.CurtainFrame--;
        } else {
            this.PreambleState = 0;
            this.WorldMove = 0;
            this.preamble_text = null;
            Game.MainState = Game.GAME_OLD_STATE;
        }
        Paint.clip(g, 0, 0, 640, 384);
        Paint.DrawBox(g, 0, 0, 640, this.CurtainFrame, 0);
        Paint.DrawBox(g, 0, (384 - 0) - this.CurtainFrame, 640, this.CurtainFrame, 0);
    }

    public void renderDalog() {
        int moveX = 26;
        Game.sc.ScriptAtion();
        Game.gs.Control();
        Game.gs.showOther();
        if (this.isBiaoQing) {
            if (this.isBiaoQingNum <= 0) {
                DalogEnd();
            }
        } else if (this.isHelpMessge) {
            DrawHelpMessge();
        } else {
            if (!this.BlackDalog) {
                if (this.Name != null) {
                    if (!this.headID) {
                        getDaloghead(this.Name);
                    }
                    // 0 draws the box only, 1 adds the head, and 2 slides the text up. 3 holds the
                    // text until printing ends.
                    switch (this.DalogState) {
                        case 0:
                            if (this.headID) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], this.headLeft ? moveX : 640 - UIScreen.icon[80].getWidth(), 235);
                                break;
                            }
                            break;
                        case 1:
                            if (this.headID) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], this.headLeft ? moveX : 640 - UIScreen.icon[80].getWidth(), 235);
                            }
                            ShowHead();
                            break;
                        case 2:
                            if (this.headID) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], this.headLeft ? moveX : 640 - UIScreen.icon[80].getWidth(), 235);
                            }
                            ShowHead();
                            ShowWord();
                            if (this.WordY <= 270) {
                                this.WordY = 270;
                                this.WordSpeed = 0;
                                this.DalogState = (byte) 3;
                                break;
                            } else {
                                // The speed is applied before it grows, so the steps are 0, 5, 10,
                                // ... px until y 270.
                                this.WordY -= this.WordSpeed;
                                this.WordSpeed += 5;
                                break;
                            }
                        case 3:
                            if (this.headID) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], this.headLeft ? moveX : 640 - UIScreen.icon[80].getWidth(), 235);
                            }
                            ShowHead();
                            ShowWord();
                            break;
                    }
                } else {
                    ShowSayRect(Game.g2, UIScreen.icon[80], 640 - UIScreen.icon[80].getWidth(), 235);
                    ShowWord();
                }
            } else {
                ShowWord();
            }
            if (this.DalogState == 3 && Game.PlayStory) {
                if (TextUtil.setPrintState()) {
                    DalogEnd();
                }
                // Input is cleared every frame while a story dialog is waiting.
                Game.resetKey(0);
            }
        }
    }

    /**
     * State 0 draws only, 1 reads keys only and -1 does both. The result is 0 for no decision yet,
     * 1 for the first option and 2 for the second option or cancel.
     */
    int renderYesNO(String Context, String item1, String item2, int state) {
        int Y = 0;
        if (state == 0 || state == -1) {
            // Y is the left x of the text. A 16 px font width gives (640 - 158 + 4) >> 1 = 243.
            Y = (640 - (174 - MyFont.setFontWidth)) + 4 >> 1;
            showUImuster(0, 0, 12, 126);
            TextUtil.drawPrint(Game.g2, Context, 4600143, Y, (24 - MyFont.setFontHeight >> 1) + 166, 176 - MyFont.setFontWidth, MyFont.setFontHeight, false, 0);
            if (this.selYesNo == 0) {
                showUImuster(0, 0, 12, 20);
            } else if (this.selYesNo == 1) {
                showUImuster(0, 0, 12, 21);
            }
            if (TextUtil.isPrintOver() && Common.SleepTime(10)) {
                TextUtil.isNextPrint();
            }
        }
        if (state != 1 && state != -1) {
            return 0;
        }
        // On confirm, selYesNo is reset to 0, so the next prompt opens on the first option.
        if (Game.DO_KEY(49184)) {
            Game.resetKey(0);
            TextUtil.releasePrintText(false);
            if (this.selYesNo == 0) {
                this.selYesNo = 0;
                return 1;
            }
            this.selYesNo = 0;
            return 2;
        } else if (Game.DO_KEY(65536)) {
            Game.resetKey(0);
            TextUtil.releasePrintText(false);
            this.selYesNo = 0;
            return 2;
        } else if (Game.DO_KEY(4112)) {
            Game.resetKey(0);
            this.selYesNo = 0;
            return 0;
        } else if (!Game.DO_KEY(8256)) {
            return 0;
        } else {
            Game.resetKey(0);
            this.selYesNo = 1;
            return 0;
        }
    }

    void resetSttringRectAction() {
        this.strMoveState = 0;
        this.strMoveL = 0;
    }

    void rightMenuList() {
        if (Game.DO_KEY(65536)) {
            this.game.quitSecondMenu();
        } else if (Game.DO_KEY(49184)) {
            // On the world-map gate, entries 0 to 2 are blocked and only show a broadcast.
            if (this.RML_sPoint < 3 && Game.gate == Data.SettingWordlGate) {
                addBroadcast(Text.UsualText[167], 1);
                return;
            }
            Common.SleepTime(0);
            Game.resetKey(0);
            switch (this.RML_sPoint) {
                case 0:
                    Game.rightState = 1;
                    return;
                case 1:
                    Game.rightState = 2;
                    return;
                case 2:
                    if (!Data.isOpenHelpSkills) {
                        addBroadcast(Text.UsualText[165], 1);
                        return;
                    }
                    Game.rightState = 5;
                    if (Task.getState(0) == 2) {
                        RemoveBroadcast();
                        addBroadcast(Text.UsualText[161], -1);
                        return;
                    }
                    return;
                case 3:
                    this.game.gotoShop(1);
                    Game.doubleMoneyShop = true;
                    return;
                case 4:
                    this.game.gotoShop(7);
                    return;
                case 5:
                    Task.CopyLifeTaskToList();
                    Game.rightState = 6;
                    return;
                default:
                    return;
            }
        } else if (Game.DO_KEY(5140)) {
            // The cursor wraps over six entries, 0 to 5.
            this.RML_sPoint--;
            if (this.RML_sPoint < 0) {
                this.RML_sPoint = 5;
            }
        } else if (Game.DO_KEY(10560)) {
            this.RML_sPoint++;
            if (this.RML_sPoint > 5) {
                this.RML_sPoint = 0;
            }
        }
    }

    void gotoNextGate(int MapID) {
        Data.selMap = MapID;
        int gateData = Data.getWorldMapGate(Data.selWorldMap, Data.selMap);
        // Gate ids are packed in decimal. 30012 gives gate 12, and 3 goes to setS_DataID.
        Game.gate = gateData % 10000;
        Data.setS_DataID(Game.gate, gateData / 10000);
        UIScreen.RemoveAllUI();
        Game.gotoMainState(2);
    }

    void gotoTop() {
        // This saved state is where preamble returns when it finishes.
        Game.GAME_OLD_STATE = Game.MainState;
        this.selectResType = 0;
        Game.MainState = 21;
    }

    void initWordButton() {
        UIScreen.RemoveUI("WorldMap");
        UIScreen.InitUI("WorldMap");
        // Maps 0 and 2 get their own button layouts and every other map gets the third.
        switch (Data.selWorldMap) {
            case 0:
                UIScreen.InitUI("WorldMapR", "WorldMap", false);
                return;
            case 2:
                UIScreen.InitUI("WorldMapL", "WorldMap", false);
                return;
            default:
                UIScreen.InitUI("WorldMapLR", "WorldMap", false);
                return;
        }
    }

    /**
     * Two passes: count, then fill. The match rules in both passes must stay identical, or the
     * array is under- or over-filled. An item matches only when all bits of a mask are set. The
     * break keeps an item from being counted twice. When nothing matches or ShopID is unknown,
     * CopyList keeps its previous contents.
     */
    void initShopResData(int ShopID) {
        int i;
        int[] shopType = new int[]{20, 132, 260, 2052, 516, 1028};
        int listnum = 0;
        for (int id = 0; id < Data.getResMaxNum(); id++) {
            int type = Data.getResType(id);
            switch (ShopID) {
                case 0:
                    for (i = 1; i < shopType.length; i++) {
                        if ((shopType[i] & type) == shopType[i]) {
                            listnum++;
                            break;
                        }
                    }
                    break;
                case 1:
                    if ((shopType[0] & type) == shopType[0]) {
                        listnum++;
                        break;
                    }
                    break;
                case 2:
                    if ((shopType[1] & type) == shopType[1]) {
                        listnum++;
                        break;
                    }
                    break;
                case 3:
                    for (i = 2; i < shopType.length; i++) {
                        if ((shopType[i] & type) == shopType[i]) {
                            listnum++;
                            break;
                        }
                    }
                    break;
            }
        }
        int j;
        if (listnum != 0) {
            Game.CopyList = new short[listnum];
            j = 0;
            // Entries are resource ids stored as short.
            for (short id = (short) 0; id < Data.getResMaxNum(); id = (short) (id + 1)) {
                int type = Data.getResType(id);
                switch (ShopID) {
                    case 0:
                        for (i = 1; i < shopType.length; i++) {
                            if ((shopType[i] & type) == shopType[i]) {
                                Game.CopyList[j] = id;
                                j++;
                                break;
                            }
                        }
                        break;
                    case 1:
                        if ((shopType[0] & type) == shopType[0]) {
                            Game.CopyList[j] = id;
                            j++;
                            break;
                        }
                        break;
                    case 2:
                        if ((shopType[1] & type) == shopType[1]) {
                            Game.CopyList[j] = id;
                            j++;
                            break;
                        }
                        break;
                    case 3:
                        for (i = 2; i < shopType.length; i++) {
                            if ((shopType[i] & type) == shopType[i]) {
                                Game.CopyList[j] = id;
                                j++;
                                break;
                            }
                        }
                        break;
                }
            }
        }
    }

    void initNewResData(int NewResState) {
        int listnum = 0;
        int[] newResType = Text.getNewResType();
        for (int id = 0; id < Data.getNewResMaxNum(); id++) {
            if ((Data.getResType(Data.getCreatResID(id)) & newResType[NewResState]) == newResType[NewResState]) {
                listnum++;
            }
        }
        if (listnum != 0) {
            Game.CopyList = new short[listnum];
            int j = 0;
            for (short id = (short) 0; id < Data.getNewResMaxNum(); id = (short) (id + 1)) {
                if ((Data.getResType(Data.getCreatResID(id)) & newResType[NewResState]) == newResType[NewResState]) {
                    Game.CopyList[j] = id;
                    j++;
                }
            }
            // Entering the list multiplies ShopState by 10, but only when the list is non-empty.
            // The confirm and cancel paths divide it back.
            Game.ShopState *= 10;
        }
    }

    void initWeaponLvUpData() {
        int listnum = 0;
        for (int i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
            // Any one of the bits in 0x780 qualifies, unlike the all-bits test in the shop
            // filters.
            if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0 && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                listnum++;
            }
        }
        if (listnum != 0) {
            Game.CopyList = new short[listnum];
            int j = 0;
            for (short i = (short) 0; i < Data.getHEROBAG_EQUIP_MAX(); i = (short) (i + 1)) {
                if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0 && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                    // CopyList holds bag slot indices here, which WeaponLvUpList and isWeaponLvUp
                    // pass to getBAG_ID and getBAG_NUM.
                    Game.CopyList[j] = i;
                    j++;
                }
            }
        }
    }

    void initSoundEffect() {
        Game.Sound_Effect.preloadEffect("sound/worning.ogg");
        Game.Sound_Effect.preloadEffect("sound/baoqi.ogg");
        Game.Sound_Effect.preloadEffect("sound/button.ogg");
        Game.Sound_Effect.preloadEffect("sound/gamewin.ogg");
        Game.Sound_Effect.preloadEffect("sound/Eat.ogg");
        Game.Sound_Effect.preloadEffect("sound/changeweapon.ogg");
        Game.Sound_Effect.preloadEffect("sound/Ice.ogg");
        Game.Sound_Effect.preloadEffect("sound/showwinnumber.ogg");
        Game.Sound_Effect.preloadEffect("sound/enemyshouman.ogg");
        Game.Sound_Effect.preloadEffect("sound/enemypangman.ogg");
        Game.Sound_Effect.preloadEffect("sound/enemywonman.ogg");
        Game.Sound_Effect.preloadEffect("sound/BossLight.ogg");
        // Loads attack2 through attack6, five files.
        for (int i = 2; i <= 6; i++) {
            Game.Sound_Effect.preloadEffect("sound/attack" + i + ".ogg");
        }
    }
}
