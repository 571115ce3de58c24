package main;
import android.api.lcdui.Image;

import java.util.Vector;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {

    Actor Enemy;
    int Time;
    int DieTime;
    long HitTime;
    long BeginRecordTime;
    int EnemyIndex;
    String DalogText;
    int DalogType;		/*0普通对话，1头像对话,2支线对话*/
    String Name;
    boolean BlackDalog;
    int DalogCount;
    String[] Dalog;
    int Page;
    int BoxH;			/*文本框高度*/
    int BoxW;			/*文本框宽度*/
    int WordY;			/*文本Y位置*/
    private int LvUpAboutFrame;
    int WordSpeed;
    int SrceenColour;	/*屏幕渐变颜色*/
    int MoveHeadX;
    int SetHeadX;
    int SelectTextPoint;
    int pageY;
    float SaleDalogSpeed;
    float SaleDalogY;
    float SaleDalogX;
    byte DalogState;
    int BroadFrame;
    int BroadLike;
    int BroadState;		/*0进入1停留2退出*/
    int Daloging;
    String[] BroadText;
    boolean isShowPickRes;
    int PickResIndex;
    String[] preamble_text;
    int strMoveL;
    int strMoveState;
    boolean isHelpMessge;
    String[] HelpMessge = new String[10];
    int HelpMessgeFrame;
    boolean isDalog;
    boolean headID;		/*0无头像1有头像*/
    boolean headLeft;
    private int HeadType;
    private int[] ChangeData;
    private int FightX;
    private int FightY;
    private int FightingTimer;
    private int FightingFrame;
    private int ppIconFrame;
    private int lineFrame = -1;
    private int flashScreenFrame;
    private int ScreenColor = -1;
    private int ScreenColorActorID = -1;
    private int CloseMapBlackActorID = -1;
    private int StopAnimationActorID = -1;
    int HeadFrame;
    int showGateTimer;
    int keyhelpFrame;
    int setScriptID = -1;
    boolean KeyAction;
    int[] keyhelpNumber = new int[4];
    int SpriteKEY_ID;
    int energyKillcou;
    int attkillcou;
    boolean IsShowEnemyHead;
    int isSrceenEffect;
    boolean isScreenColout;
    final int FightingCount = 10;		/*战斗动画数量*/
    int RML_sPoint;
    int RML_frame;
    int ResNum;
    int HeroPoint;
    int EquipPoint;
    int ResPoint;
    int selectResType;
    int SkillsType;
    int TaskType;
    short ResCount = 1;		/*当前数量*/
    /**
     * This is a 10-row by 5-column grid read as row * 5 + column. A cell of -1 has no icon; any
     * other value is added to frame 131 when drawn. JingMaiSkillsID uses the same layout.
     */
    final byte[] JingMaiIcon = {
        -1, -1, 0, -1, -1,
        -1, -1, -1, -1, -1,
        -1, 0, 1, -1, -1,
        0, -1, -1, 1, 1,
        -1, -1, 4, 3, -1,
        -1, 2, -1, -1, -1,
        -1, -1, -1, 3, -1,
        -1, 2, -1, -1, 3,
        -1, -1, -1, -1, -1,
        2, -1, -1, -1, -1
    };
    final byte[] JingMaiSkillsID = {
        -1, -1, 1, -1, -1,
        -1, -1, -1, -1, -1,
        -1, 2, 4, -1, -1,
        3, -1, -1, 5, 6,
        -1, -1, 0, 10, -1,
        -1, 7, -1, -1, -1,
        -1, -1, -1, 11, -1,
        -1, 8, -1, -1, 12,
        -1, -1, -1, -1, -1,
        9, -1, -1, -1, -1
    };
    /**
     * These are the 13 non-negative cells of JingMaiIcon, in grid order, and JingMaiselect must
     * stay within 0..12. For example, 23 is column 3, row 4, so the cursor is drawn at x + 96, y +
     * 157.
     */
    final byte[] JingMaiPoint = {
        2, 11, 12, 15, 18, 19, 22, 23, 26, 33, 36, 39, 45
    };
    byte JingMaiFrame = 0;
    int JingMaiselect = 0;
    int[][] Bullet = new int[30][7];
    int NewBulletTimer;
    final int col_1 = 0x0;
    final int col_2 = 0xCCE7F8;
    final int col_3 = 0x50CADF;
    final int col_text1 = 0x0;
    final int col_text2 = 0xFFE400;
    private int ListPoint = 0;
    private int ListP = 0;
    private boolean upkey = false, downkey = false, leftkey = false, rightkey = false;
    int selMenu = 0;
    final String[] MusicName = {"cg.mid", "menu.mid", "gate.mid", "battle.mid", "fail.mid", "ui.wav", "systemOK.wav", "attack1.wav", "attack2.wav", "attacknull.wav", "systemworning.wav", "win.wav", "baoqi.wav", "button.wav"
    };
    int CurtainFrame;
    int WorldMove;
    int PreambleState;
    int PageCount;
    int RecordKillcou;
    int MaxKillcou = 40;
    boolean IsShowEnergyUI = true;
    boolean doublehit;
    int BoxHeight;
    int SelPonintFrame;
    int attkillFrame;
    int SelPoint = -1;		/*选项*/
    boolean isQuestionTheAnswer;
    int selYesNo;
    int SelectAnswer = -1;
    boolean isSelectAnswer;
    /**
     * This is static, so every UsedMethods instance shares the per-area records.
     */
    static Vector MaxAttillcou = new Vector(1, 1);	/*按照区域ID保存的最高杀敌数*/
    /*选项指针图片*/
    Image SelPointPic;
    int isBiaoQingNum;
    boolean isBiaoQing;
    private Game game = null;

    UsedMethods(Game game) {
        this.game = game;
    }

    void AttKillcouChangeWeaponint() {
        Actor actor = Game.act[Game.HeroPoint];
        // This fires only while the hero is not type 35, RecordKillcou equals MaxKillcou exactly
        // and no timer is running. A non-zero BeginRecordTime blocks any repeat until it is
        // cleared.
        if (actor.Type != 35 && RecordKillcou == MaxKillcou && BeginRecordTime == 0) {
            // The current type must be saved before ChangeToActor replaces it, or it cannot be
            // restored later.
            actor.RecordType = actor.Type;
            BeginRecordTime = System.currentTimeMillis();
            IsShowEnergyUI = false;
            Game.UM.PlaySound(22);
            actor.NewMyselfAttackActor(33, 2, false, 0, 0, actor.Layer + 1);
            actor.ChangeToActor(35, actor.RecordState, actor.RecordStateCode);
        }
    }

    private void JingMai_Father(int x, int y) {
        showUImuster(0, 0, 12, 139);
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 5; j++) {
                if (JingMaiIcon[i * 5 + j] >= 0) {
                    int index = Data.isHeroHelpMagicStudy(Data.HeroSelect, JingMaiSkillsID[i * 5 + j]);
                    if (Data.getHeroHelpMagicLv(Data.HeroSelect, index) > 1) {
                        DrawUImuster(x + 48 + j * 16, y + 93 + i * 16, 12, 131 + JingMaiIcon[i * 5 + j]);
                    }
                }
            }
        }
        // The cursor frame cycles through 136, 137 and 138 because JingMaiFrame wraps modulo 3.
        DrawUImuster(x + 48 + (JingMaiPoint[JingMaiselect] % 5) * 16, y + 93 + (JingMaiPoint[JingMaiselect] / 5) * 16, 12, 136 + JingMaiFrame);
        JingMaiFrame++;
        JingMaiFrame %= 3;
    }

    /**
     * Two passes are used, one to count and one to fill, so CopyList is sized exactly. An entry is
     * kept when its type shares a bit with the mask and it belongs to no hero (0) or to this hero
     * (HeroPoint + 1). If nothing matches, CopyList keeps its previous contents.
     */
    private void CopyTypeResForHeroBag(int ResTypecode) {
        int remouveindex = 0;
        for (int t = 0; t < Data.getHEROBAG_EQUIP_MAX(); t++) {
            if ((Data.getResType(Data.getBAG_ID(0, t)) & ResTypecode) != 0
                    && (Data.getResToHero(Data.getBAG_ID(0, t)) == 0 || Data.getResToHero(Data.getBAG_ID(0, t)) == HeroPoint + 1)) {
                remouveindex++;
            }
        }
        if (remouveindex != 0) {
            game.CopyList = new short[remouveindex];
            remouveindex = 0;
            for (short t = 0; t < Data.getHEROBAG_EQUIP_MAX(); t++) {
                if ((Data.getResType(Data.getBAG_ID(0, t)) & ResTypecode) != 0
                        && (Data.getResToHero(Data.getBAG_ID(0, t)) == 0 || Data.getResToHero(Data.getBAG_ID(0, t)) == HeroPoint + 1)) {
                    game.CopyList[remouveindex] = t;
                    remouveindex++;
                }
            }
        }
    }

    private void initEquipRes(int point) {
        // point must be 0..4; each value picks one type bit.
        int[] resTypes = {128, 256, 512, 1024, 2048};
        CopyTypeResForHeroBag(resTypes[point]);
    }

    private void MakeNewPutOnData(int HeroID, int ID) {
        // The six stats are taken before equipping, then turned into deltas. For example, MaxHP
        // going from 100 to 120 stores 20. If equipping fails, ChangeData is null.
        ChangeData = new int[6];
        ChangeData[0] = Data.getMaxHP(HeroID);
        ChangeData[1] = Data.getMaxMP(HeroID);
        ChangeData[2] = Data.getAttack(HeroID);
        ChangeData[3] = Data.getMaxSubAttack(HeroID);
        ChangeData[4] = Data.getDoubleAttack(HeroID);
        ChangeData[5] = Data.getMaxMiss(HeroID);
        if (Data.setHeroPutOn(HeroID, ID)) {
            ChangeData[0] = Data.getMaxHP(HeroID) - ChangeData[0];
            ChangeData[1] = Data.getMaxMP(HeroID) - ChangeData[1];
            ChangeData[2] = Data.getAttack(HeroID) - ChangeData[2];
            ChangeData[3] = Data.getMaxSubAttack(HeroID) - ChangeData[3];
            ChangeData[4] = Data.getDoubleAttack(HeroID) - ChangeData[4];
            ChangeData[5] = Data.getMaxMiss(HeroID) - ChangeData[5];
            // rightState holds menu depth as decimal places. Multiplying goes deeper and dividing
            // goes back; 20000 becomes 200000 and then 2000000.
            game.rightState *= 100;
            setHelpMessge(Text.UsualText[88]);
        } else {
            ChangeData = null;
            game.rightState /= 100;
            setHelpMessge(Text.UsualText[89]);
        }
    }

    private void DrawHeroAboutPublic(int x, int y) {
        int h = Data.HeroSelect;
        int t = 0;
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 22);
        showUImuster(0, 0, 12, 36);
        DrawUImuster(x + 70, y + 156, Game.act[Game.HeroPoint].Type, 0);
        /*装备*/
        showUImuster(0, 0, 12, 31);
        for (int i = 0; i < 5; i++) {
            t = Data.getHeroPutOnEquipResID(h, i);
            DrawResIcom(game.img_Actor[65], x + 64 + i * 24, y + 166, t);
        }
        showUImuster(EquipPoint * 24, 0, 12, 32);
        Paint.showNum(game.g2, game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);//显示金钱
    }

    /**
     * ListP is the first visible entry and ListPoint is the cursor row within the window. Types 0
     * and 1 read the list as triples of name index, name index and name set; type 2 reads one
     * entry per row, and a negative entry shows as "???".
     */
    private void TopList(int type, int x, int y, int w, int h, int[] list) {
        if (list != null) {
            int listL = list.length;
            // This vertically centres text in a 25 px row. For example, font height 16 gives an
            // offset of 4.
            int t = 25 - MyFont.setFontHeight;
            t >>= 1;
            // The number of visible rows is the rows that fit in h, capped at the list length.
            int ListS = h / 25;
            if (listL < ListS) {
                ListS = listL;
            }
            String str1 = "", str2 = "";
            for (int t4 = 0; t4 < ListS; t4++) {
                switch (type) {
                    case 0:
                    case 1:
                        str1 = Text.ActorName[list[(ListP + t4) * 3]];
                        str2 = Text.getMakeManName2(list[(ListP + t4) * 3 + 2])[list[(ListP + t4) * 3 + 1]];
                        break;
                    case 2:
                        str1 = (list[ListP + t4] >= 0) ? Data.getResName(list[ListP + t4]) : "???";
                        str2 = "";
                        break;
                }
                // t4 is made 1-based here so row numbering and the highlight test against
                // ListPoint + 1 line up. It is restored at the end of the body, so the loop still
                // steps one row at a time.
                t4++;
                if (t4 == ListPoint + 1) {
                    Paint.DrawString(game.g2, (ListP + t4) + "." + str1, 0x940000, x, y + t + t4 * 25 - 25, 20);
                    Paint.DrawString(game.g2, str2, 0x940000, x + w - 10 - MyFont.stringWidth(str2), y + t + t4 * 25 - 25, 20);
                } else {
                    Paint.DrawString(game.g2, (ListP + t4) + "." + str1, col_text1, x, y + t + t4 * 25 - 25, 20);
                    Paint.DrawString(game.g2, str2, col_text1, x + w - 10 - MyFont.stringWidth(str2), y + t + t4 * 25 - 25, 20);
                }
                Paint.DrawLine(game.g2, x, y + 1 + MyFont.setFontHeight + t + t4 * 25 - 25, x + w - 10, y + 1 + MyFont.setFontHeight + t + t4 * 25 - 25, 0x3172BA);
                t4--;
            }
            Paint.DrawPic(game.g2, game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
            Paint.DrawPic(game.g2, game.img_listIcon, x + w - 7, y + 2 + 8 + ListS * 25 - 15, 6, 4, 0, 4);
            Paint.DrawBoxes(game.g2, x + w - 6, y + 2 + 8, 4, ListS * 25 - 16, new int[]{0x234A6D});
            // The thumb position and size scale with the track length ListS * 25 - 16. For
            // example, 4 rows give 84 px, and with 10 entries the thumb is 8 px high. Integer
            // division gives 0 when there are more entries than pixels.
            Paint.DrawBoxes(game.g2, x + w - 7, y + 2 + 8 + ((ListP + ListPoint) * (ListS * 25 - 16) / listL), 6, (ListS * 25 - 16) / listL, new int[]{0x234A6D, 0xFFEE5C});

            // Up moves the cursor first and scrolls only from the top row. Down scrolls only from
            // the last row while entries remain below. Each flag is cleared so one press moves one
            // step.
            if (upkey) {
                if (ListPoint > 0) {
                    ListPoint--;
                } else if (ListPoint == 0 && ListP > 0) {
                    ListP--;
                }
                upkey = false;
            }
            if (downkey) {
                if (ListPoint < ListS - 1) {
                    ListPoint++;
                } else if (ListPoint == ListS - 1 && ListP + ListPoint < listL - 1) {
                    ListP++;
                }
                downkey = false;
            }
        }
    }

    void BagMenuSelRes() {
        if (Game.DO_KEY(65536)) {
            ResetRenderbox();
            game.rightState /= 10;
        } else if (Game.DO_KEY(49184)) {
            // Confirm goes deeper only when the selected type has at least one item.
            if (Data.CheckHeroBadResNum(selectResType) > 0) {
                game.rightState *= 10;
            }
        } else if (Game.DO_KEY(1028)) {
            resetSttringRectAction();
            setUpAction();

        } else if (Game.DO_KEY(2304)) {
            resetSttringRectAction();
            setDownAction();
        } else if (Game.DO_KEY(4112)) {
            resetSttringRectAction();
            setLeftAction();
        } else if (Game.DO_KEY(8256)) {
            resetSttringRectAction();
            setRightAction();
        }
    }

    void BagMenuResMake() {
        // At 20000, equipment asks yes/no and returns to 20. Other types pick a quantity: 0 means
        // still choosing, -1 backs up to 200, and any other value advances to 200000.
        if (game.rightState == 20000) {
            switch (selectResType) {
                case 0:
                    switch (renderYesNO("1", "2", "3", 1)) {
                        case 1/*确定*/:
                            Data.setSearchSubHeroBag(Data.getBAG_ID(selectResType, getListTextID()), 1, -1);
                            // After removal the selected index may point past the shrunken list,
                            // so the box is reset.
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            game.rightState /= 1000;
                            break;
                        case 2/*取消*/:
                            game.rightState /= 1000;
                            break;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    ResNum = setResNumber(true, false, false);
                    switch (ResNum) {
                        case 0:
                            break;
                        case -1:
                            game.rightState /= 100;
                            break;
                        default:
                            game.rightState *= 10;
                            break;
                    }
                    break;
            }
        } else if (game.rightState == 200000) {
            switch (selectResType) {
                case 0:
                    // Equipment skips the quantity confirm and goes straight to 2000000.
                    game.rightState *= 10;
                    break;
                case 1:
                case 2:
                case 3:
                    switch (renderYesNO("1", "2", "3", 1)) {
                        case 1/*确定*/:
                            Data.setSearchSubHeroBag(Data.getBAG_ID(selectResType, getListTextID()), ResNum, -1);
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            ResNum = 0;
                            game.rightState /= 10000;
                            break;
                        case 2/*取消*/:
                            ResNum = 0;
                            game.rightState /= 10000;
                            break;
                    }
                    break;
            }
        } else if (game.rightState == 2000000) {
            if (game.DO_KEY(114720)) {
                ChangeData = null;
                // 2000000 / 100000 returns to 20.
                game.rightState /= 100000;
            }
        }
    }

    void BagMenuSelHero() {
        switch (selectResType) {
            case 0:/*装备*/
                MakeNewPutOnData(Data.HeroSelect, getListTextID());
                break;
            case 1:/*使用药水*/
                // DrawHeroList gives -2 for cancel, -1 for no choice, or a hero index 0..2.
                int t = DrawHeroList(game.g2, 132, true);
                switch (t) {
                    case -2:/*取消*/
                        game.rightState /= 100;
                        break;
                    case -1:/*无选项*/
                        break;
                    case 0:
                    case 1:
                    case 2:/*使用*/
                        Data.setUseDrug(t, Data.getBAG_ID(selectResType, getListTextID()));
                        break;
                }
                break;
        }
    }

    /**
     * The string is split at the first separator into name and text. The separator must be one
     * character long because the text starts at mark + 1. With no separator, the name is null and
     * the whole string is text.
     */
    private String[] getDalogData(String str) {
        String[] t = new String[2];
        int mark = str.indexOf(Text.UsualSign[0]);
        if (mark >= 0) {
            t[0] = str.substring(0, mark);
            t[1] = str.substring(mark + 1);
        } else {
            t[0] = null;
            t[1] = str;
        }
        return t;
    }

    private void getDaloghead(String str) {
    }

    /**
     * When Name is null, head flags keep their values from the previous line.
     */
    private void setDalog() {
        Name = getDalogData(Dalog[DalogCount])[0];
        DalogText = getDalogData(Dalog[DalogCount])[1];
        if (Name != null) {
            Data.out("Dalog-Name:" + Name);
            if (Name.equals("提示")) {
                setHelpMessge(DalogText);
            } else if (Name.equals("表情")) {
                Data.out("表情：");
                // Entries are separated by "&", and each one is an NPC name and an expression type
                // joined by the separator.
                String[] t = TextUtil.splitString(DalogText, "&");
                for (int i = 0; i < t.length; i++) {
                    Data.out("Data-" + t[i]);
                    String[] t2 = TextUtil.splitString(t[i], Text.UsualSign[0]);
                    Data.out(" NPC-" + t2[0] + " Type-" + t2[1]);
                    int t3 = NameToActorID(t2[0]);
                    game.sc.setActorBiaoQing(t3, NameToBianQingID(t2[1]));
                    isBiaoQingNum++;
                    isBiaoQing = true;
                }
            } else if (Name.equals("黑屏")) {
                BlackDalog = true;
            } else if (Name.equals(Text.HeroName[0])) {
                headID = true;
                headLeft = true;
                HeadType = 0;
            } else if (Name.equals(Text.HeroName[1])) {
                headID = true;
                headLeft = false;
                HeadType = 1;
            } else if (Name.equals(Text.HeroName[2])) {
                headID = true;
                headLeft = false;
                HeadType = 2;
            } else if (Name.equals(Text.HeroName[3]) || Name.equals(Text.HeroName[4])) {
                headID = true;
                headLeft = false;
                HeadType = 3;
            } else {
                headID = true;
                headLeft = false;
            }
        }
    }
}
