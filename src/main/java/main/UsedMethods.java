/*
 * Runs most of the game's menu screens, dialogue boxes, pop-up help messages, scrolling
 * broadcasts, screen flashes, bullets and the combo counter, all from fields on one shared object.
 * Many screens come as a pair of same-named methods: one taking coordinates draws a frame, and a
 * no-argument twin reads keys and changes state. Nested menu steps are encoded in Game.rightState
 * and Game.ShopState, which handlers multiply by 10 or 100 to go deeper and divide to back out;
 * for example, rightMenuList sets 2 and the bag screens then test 20, 200, 2000 and so on. Every
 * list shares ListP (first visible entry) and ListPoint (cursor inside the window), and key
 * handlers only raise one-shot direction flags that the next list render consumes. Dialogue flows
 * from setDalog(int,int) through renderDalog to DalogEnd, while help messages wait in a ten-slot
 * queue drawn one at a time.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import com.cyrivik.DYG.MM.V1.Demo;
import com.meltetia.zjzmgdyd.R;
import java.util.Vector;
import king86.Common;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {

    /**
     * Snapshot of the last enemy struck, filled by SetEnemyData and drawn by EnemyHead; only Type,
     * HP, OldHP, MaxHP and isBoss are copied into it, not the actor itself.
     */
    Actor Enemy;
    /**
     * Zeroed together with the energy counters in DeleteHeroEnergyData.
     */
    int Time;
    /**
     * Frame counter for blinking the enemy panel frame after the enemy's HP reaches zero;
     * EnemyHead wraps it back to 0 once it passes 20.
     */
    int DieTime;
    /**
     * Millisecond time of the previous hit counted by setAddattkill; a gap of 2000 ms or more
     * before the next hit restarts the combo count.
     */
    long HitTime;
    /**
     * Millisecond timestamp at which AttKillcouChangeWeaponint switched the hero's actor type; 0
     * means no switch is active, and Weapon_TuMoIsMiss ends the switch 5000 ms after this time.
     */
    long BeginRecordTime;
    /**
     * Remaining frames the enemy panel stays up; SetEnemyData sets 60 for a newly struck enemy and
     * EnemyHead counts it down, clearing the panel at 0.
     */
    int EnemyIndex;
    String DalogText;
    /**
     * DalogEnd uses only the last decimal digit (DalogType % 10) to choose what happens after the
     * final line, while setDalog(int,int) uses the full value to choose where the lines come from.
     */
    int DalogType;		/*0普通对话，1头像对话,2支线对话*/
    /**
     * Speaker part of the current line, before the first Text.UsualSign[0]; null when the line has
     * no separator.
     */
    String Name;
    boolean BlackDalog;
    /**
     * Index of the current line in Dalog; DalogEnd increments it and closes the dialogue once it
     * reaches Dalog.length.
     */
    int DalogCount;
    String[] Dalog;
    /**
     * Serves two roles: SHOWTEXT stores the page count here, while DarwText and
     * setTextUP/setTextDown treat it as a vertical pixel offset that is 0 or negative.
     */
    int Page;
    int BoxH;			/*文本框高度*/
    int BoxW;			/*文本框宽度*/
    int WordY;			/*文本Y位置*/
    int WordSpeed;
    int SrceenColour;	/*屏幕渐变颜色*/
    /**
     * Horizontal distance the speaker head has moved from its start X (SetHeadX); ShowHead grows
     * it until the head reaches its resting place.
     */
    int MoveHeadX;
    int SetHeadX;
    /**
     * Index of the active question: SelectAnswer reads Text.SelText[SelectTextPoint], and
     * QuestionTheAnswer reads three strings starting at SelectTextPoint*3.
     */
    int SelectTextPoint;
    /**
     * After DarwText runs it holds the total height of the wrapped text, which setTextUP and
     * setTextDown compare against BoxHeight to decide whether scrolling is possible.
     */
    int pageY;
    /**
     * Per-frame step for the sliding head; left heads add to it each frame, right heads subtract
     * from it, so they accelerate in opposite directions.
     */
    float SaleDalogSpeed;
    float SaleDalogY;
    /**
     * Speech box scale in tenths: ShowSayRect draws at SaleDalogX/10 and adds 2 per frame, so the
     * box reaches full size after five frames.
     */
    float SaleDalogX;
    /**
     * Speech box animation step read by renderDalog: 0 box grows, 1 head slides in, 2 text rises,
     * 3 text prints; ShowSayRect, ShowHead and renderDalog each advance it once their part is
     * done.
     */
    byte DalogState;
    int BroadFrame;
    /**
     * Remaining showings of the broadcast; a negative value repeats the banner indefinitely.
     */
    int BroadLike;
    int BroadState;		/*0进入1停留2退出*/
    /**
     * ID of the running dialogue, passed to Text.getDalog or the Task getters to fetch lines and
     * to the Task callbacks when the dialogue ends.
     */
    int Daloging;
    /**
     * Broadcast text already wrapped to 640 px by addBroadcast; null when no broadcast is set.
     */
    String[] BroadText;
    boolean isShowPickRes;
    /**
     * Resource ID shown by the pickup dialog in ShowPickRes.
     */
    int PickResIndex;
    /**
     * Lines of the scrolling intro drawn by preamble; preamble sets it to null when the intro
     * finishes.
     */
    String[] preamble_text;
    /**
     * Current pan offset in pixels of the scrolling text rectangles, shared by the horizontal and
     * vertical versions.
     */
    int strMoveL;
    /**
     * Pan step of the scrolling text: 0 wait, 1 pan forward, 2 wait, 3 pan back;
     * resetSttringRectAction returns it to 0.
     */
    int strMoveState;
    boolean isHelpMessge;
    /**
     * Queue of up to ten pending help messages; a null slot is free, and DrawHelpMessge always
     * shows the lowest filled slot first.
     */
    String[] HelpMessge = new String[10];
    /**
     * Animation counter for the blinking arrow under a help message, cycling 0..3 so the frame
     * offset (value/2) alternates between two frames.
     */
    int HelpMessgeFrame;
    boolean isDalog;
    boolean headID;		/*0无头像1有头像*/
    boolean headLeft;
    /**
     * Selects the head artwork and slide-in path in ShowHead; setDalog() sets it from the speaker
     * name, and DalogEnd resets it to -1 after a line with a head.
     */
    private int HeadType;
    /**
     * Stat deltas after equipping, in the order max HP, max MP, attack, sub-attack, double attack,
     * miss; null when nothing is being shown.
     */
    private int[] ChangeData;
    private int FightX;
    private int FightY;
    /**
     * Value stored by setFighting; showFighting draws only while it is between 1 and 9.
     */
    private int FightingTimer;
    private int FightingFrame;
    private int ppIconFrame;
    /**
     * Frame of the flash-line overlay: -1 idle, 0..3 playing, set to 0 by setLine.
     */
    private int lineFrame = -1;
    /**
     * Remaining frames of the screen flash; FlashScreen counts it down and chooses the fill color
     * from its value modulo 4.
     */
    private int flashScreenFrame;
    /**
     * Solid screen color id, 12, 13 or 14, or -1 for none; FlashScreen clears the screen with it
     * every frame while it is set.
     */
    private int ScreenColor = -1;
    /**
     * Actor that owns the color screen, so only that actor (or a negative ID) can end it through
     * setCloseColorScreen.
     */
    private int ScreenColorActorID = -1;
    /**
     * Actor that closed the map black; only that same actor reopens it through setOpenMapBlack.
     */
    private int CloseMapBlackActorID = -1;
    /**
     * Actor that requested animations to stop; isStopAnimation freezes every other actor while
     * this is 0 or above.
     */
    private int StopAnimationActorID = -1;
    int HeadFrame;
    /**
     * Frames left to show the gate name; showGate counts it down only while the name is drawn.
     */
    int showGateTimer;
    /**
     * Free-running tick count for blinking key hints; KeyHelp uses its value modulo 6.
     */
    int keyhelpFrame;
    /**
     * Script entry waiting for a key press; KeyHelp completes it and sets this back to -1 when the
     * matching key arrives.
     */
    int setScriptID = -1;
    boolean KeyAction;
    /**
     * Up to four key hint numbers, one decimal digit each, set by setKeyHelpNumber; 0 or negative
     * entries are not drawn.
     */
    int[] keyhelpNumber = new int[4];
    /**
     * Actor whose screen position anchors the key hints.
     */
    int SpriteKEY_ID;
    /**
     * Height in pixels of the visible part of the energy gauge image, drawn from the bottom up by
     * showCool.
     */
    int energyKillcou;
    /**
     * 连击数
     */
    int attkillcou;
    /**
     * Set by SetEnemyData and cleared at the end of each EnemyHead call.
     */
    boolean IsShowEnemyHead;
    /**
     * Active whole-screen effect: 0 none, 1 closing, 2 opening; DrawSrceenEffect resets it to 0
     * when Paint reports the effect finished.
     */
    int isSrceenEffect;
    boolean isScreenColout;
    final int FightingCount = 10;		/*战斗动画数量*/
    /**
     * Selected entry of the six-entry side menu, 0..5, wrapping at both ends.
     */
    int RML_sPoint;
    /**
     * Blink frame shared by the bag type tabs (0..1) and the side menu (0..2); each screen
     * advances it whenever Common.SleepTime(3) reports true.
     */
    int RML_frame;
    /**
     * Quantity chosen in the bag quantity step, kept until the confirmation at rightState 200000
     * uses or cancels it.
     */
    int ResNum;
    /**
     * Selected equipment slot on the hero screen; HeroAbout only ever lands on 0, 2 or 4.
     */
    int EquipPoint;
    int ResPoint;
    /**
     * Bag category being browsed, 0..3; 0 is handled as equipment throughout and the others as
     * stackable items.
     */
    int selectResType;
    short ResCount = 1;		/*当前数量*/
    /**
     * Ten rows of five cells, indexed row*5+column; -1 marks a cell with no node, any other value
     * is added to sprite 131 to pick that node's icon.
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
    /**
     * Same ten-by-five grid as JingMaiIcon, giving the help-skill ID behind each node; it is
     * passed to Data.isHeroHelpMagicStudy to find the hero's learned-skill slot.
     */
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
     * The 13 selectable cells, each a row*5+column index into the two grids above; every entry
     * points at a cell where both grids are non-negative, and JingMaiselect indexes this array.
     */
    final byte[] JingMaiPoint = {
        2, 11, 12, 15, 18, 19, 22, 23, 26, 33, 36, 39, 45
    };
    /**
     * Cursor animation frame for the grid, cycling 0..2 in JingMai_Father.
     */
    byte JingMaiFrame = 0;
    int JingMaiselect = 0;
    /**
     * Thirty bullet slots of seven ints: [0] id (0 is a free slot), [1] x, [2] animation row, [3]
     * tick within the row, [4] x speed, [5] y speed, [6] y.
     */
    int[][] Bullet = new int[30][7];
    /**
     * Call count toward the next automatic spawn in creatBullet(id, interval).
     */
    int NewBulletTimer;
    final int col_1 = 0x0;
    final int col_2 = 0xCCE7F8;
    final int col_3 = 0x50CADF;
    final int col_text1 = 0x0;
    final int col_text2 = 0xFFE400;
    /**
     * Cursor row inside the visible window of whichever list is on screen; getListTextID adds
     * ListP to it to get the selected entry.
     */
    private int ListPoint = 0;
    /**
     * Index of the first visible entry of the on-screen list; grid lists move it a whole row (w
     * entries) at a time.
     */
    private int ListP = 0;
    /**
     * 状态设置
     */
    private boolean upkey = false, downkey = false, leftkey = false, rightkey = false;
    /**
     * Highlighted entry in showOneMenu and DrawHeroList; both reset it to 0 when a choice or
     * cancel is returned.
     */
    int selMenu = 0;
    final String[] MusicName = {"cg.mid", "menu.mid", "gate.mid", "battle.mid", "fail.mid", "ui.wav", "systemOK.wav", "attack1.wav", "attack2.wav", "attacknull.wav", "systemworning.wav", "win.wav", "baoqi.wav", "button.wav"
    };
    /**
     * Height of the black curtain bars in the intro, growing to 30 before the text scrolls and
     * shrinking to 0 afterwards.
     */
    int CurtainFrame;
    /**
     * Pixels the intro text has risen, growing by 2 per frame.
     */
    int WorldMove;
    /**
     * Intro phase: 0 closing curtains and scrolling, 1 reopening curtains before returning to the
     * previous main state.
     */
    int PreambleState;
    /**
     * Zero-based page shown by SHOWTEXT, moved by setPageUP and setPageDown within 0..Page-1.
     */
    int PageCount;
    /**
     * Kills counted toward the energy switch while the energy UI is shown;
     * AttKillcouChangeWeaponint fires when it equals MaxKillcou.
     */
    int RecordKillcou;
    int MaxKillcou = 40;
    /**
     * True while kills still fill the gauge; cleared when the hero's actor type is switched, after
     * which the gauge is drawn full.
     */
    boolean IsShowEnergyUI = true;
    boolean doublehit;
    /**
     * Height of the text viewport used by DarwText and compared with pageY when scrolling.
     */
    int BoxHeight;
    /**
     * Animation frame of the world map selection marker; after frame 2 the selected gate is
     * entered.
     */
    int SelPonintFrame;
    /**
     * Calls of showHitNum since the last hit; -1 stops spawning hit numbers until setAddattkill
     * resets it to 0.
     */
    int attkillFrame;
    /**
     * World map cell index in a 9-column grid, so column = SelPoint % 9 and row = SelPoint / 9.
     */
    int SelPoint = -1;		/*选项*/
    boolean isQuestionTheAnswer;
    int selYesNo;
    int SelectAnswer = -1;
    boolean isSelectAnswer;
    static Vector MaxAttillcou = new Vector(1, 1);	/*按照区域ID保存的最高杀敌数*/
    /*选项指针图片*/
    Image SelPointPic;
    /**
     * Number of actor expressions still pending from the current line; renderDalog moves to the
     * next line only once it is 0 or below.
     */
    int isBiaoQingNum;
    boolean isBiaoQing;
    private Game game = null;

    /**
     * Keeps the game instance for its non-static members such as CopyList, rightState and the
     * shop/menu exits.
     */
    UsedMethods(Game game) {
        this.game = game;
    }

    /**
     * Fires once the kill record reaches MaxKillcou while no switch is running: saves the hero's
     * current Type in RecordType, starts the 5000 ms timer, hides the energy UI, plays sound 22,
     * spawns actor 33 on the layer above and changes the hero to actor 35. Testing Type != 35 and
     * BeginRecordTime == 0 keeps it from firing again during the switch.
     */
    void AttKillcouChangeWeaponint() {
        Actor actor = Game.act[Game.HeroPoint];
        if (actor.Type != 35 && RecordKillcou == MaxKillcou && BeginRecordTime == 0) {
            actor.RecordType = actor.Type;
            BeginRecordTime = System.currentTimeMillis();
            IsShowEnergyUI = false;
            Game.UM.PlaySound(22);
            actor.NewMyselfAttackActor(33, 2, false, 0, 0, actor.Layer + 1);
            actor.ChangeToActor(35, actor.RecordState, actor.RecordStateCode);
        }
    }

    /**
     * Draws the skill grid: a node's icon appears only when the current hero's skill at that cell
     * has a level above 1, and the cursor sits on cell JingMaiPoint[JingMaiselect] with a
     * three-frame animation advanced on every call.
     */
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
        // Cell to screen position: column = cell % 5 and row = cell / 5 at 16 px spacing; for
        // example cell 23 is column 3, row 4, drawn at (x+96, y+157).
        DrawUImuster(x + 48 + (JingMaiPoint[JingMaiselect] % 5) * 16, y + 93 + (JingMaiPoint[JingMaiselect] / 5) * 16, 12, 136 + JingMaiFrame);
        JingMaiFrame++;
        JingMaiFrame %= 3;
    }

    /**
     * Fills game.CopyList with slot indices of bag 0 whose type shares a bit with ResTypecode and
     * that are either unrestricted (getResToHero 0) or restricted to HeroPoint + 1. The first pass
     * counts so the second can size the array exactly; when nothing matches, CopyList is left
     * holding whatever list it held before.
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

    /**
     * Maps equipment slot 0..4 to one type bit, doubling from 128 to 2048; slot 2, for example,
     * lists bag items whose type has bit 512. A slot outside 0..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void initEquipRes(int point) {
        int[] resTypes = {128, 256, 512, 1024, 2048};
        CopyTypeResForHeroBag(resTypes[point]);
    }

    /**
     * Reads six stats, tries to equip item ID on HeroID, and on success rewrites ChangeData as
     * after-minus-before, e.g. max HP 120 before and 135 after stores +15. Success moves
     * rightState two levels deeper (x100) and queues UsualText[88]; failure clears ChangeData,
     * backs out two levels and queues UsualText[89].
     */
    private void MakeNewPutOnData(int HeroID, int ID) {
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
            game.rightState *= 100;
            setHelpMessge(Text.UsualText[88]);
        } else {
            ChangeData = null;
            game.rightState /= 100;
            setHelpMessge(Text.UsualText[89]);
        }
    }

    /**
     * Draws the frame shared by hero screens: background layers, the hero's actor sprite, the five
     * equipped item icons 24 px apart, the slot cursor shifted by EquipPoint*24, and the money
     * count.
     */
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
     * Draws a text list with a scrollbar, then applies pending up/down flags. For types 0 and 1
     * the list is flat triples (name index, entry index, table selector for getMakeManName2), so
     * the entry count is length/3; type 2 has one resource ID per entry, shown as "???" when
     * negative. Rows are 25 px high and the text is centred with t = (25 - font height) / 2.
     */
    private void TopList(int type, int x, int y, int w, int h, int[] list) {
        if (list != null) {
            int listL = type == 2 ? list.length : list.length / 3;
            int t = 25 - MyFont.setFontHeight;
            t >>= 1;
            // The number of visible rows is the rows that fit in h, capped at the entry count.
            int ListS = h / 25;
            if (listL < ListS) {
                ListS = listL;
            }
            String leftText = "", rightText = "";
            for (int row = 0; row < ListS; row++) {
                switch (type) {
                    case 0:
                    case 1:
                        leftText = Text.ActorName[list[(ListP + row) * 3]];
                        rightText = Text.getMakeManName2(list[(ListP + row) * 3 + 2])[list[(ListP + row) * 3 + 1]];
                        break;
                    case 2:
                        leftText = (list[ListP + row] >= 0) ? Data.getResName(list[ListP + row]) : "???";
                        rightText = "";
                        break;
                }
                // row is made 1-based here so row numbering and the highlight test against
                // ListPoint + 1 line up. It is restored at the end of the body, so the loop still
                // steps one row at a time.
                row++;
                if (row == ListPoint + 1) {
                    Paint.DrawString(game.g2, (ListP + row) + "." + leftText, 0x940000, x, y + t + row * 25 - 25, 20);
                    Paint.DrawString(game.g2, rightText, 0x940000, x + w - 10 - MyFont.stringWidth(rightText), y + t + row * 25 - 25, 20);
                } else {
                    Paint.DrawString(game.g2, (ListP + row) + "." + leftText, col_text1, x, y + t + row * 25 - 25, 20);
                    Paint.DrawString(game.g2, rightText, col_text1, x + w - 10 - MyFont.stringWidth(rightText), y + t + row * 25 - 25, 20);
                }
                Paint.DrawLine(game.g2, x, y + 1 + MyFont.setFontHeight + t + row * 25 - 25, x + w - 10, y + 1 + MyFont.setFontHeight + t + row * 25 - 25, 0x3172BA);
                row--;
            }
            Paint.DrawPic(game.g2, game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
            Paint.DrawPic(game.g2, game.img_listIcon, x + w - 7, y + 2 + 8 + ListS * 25 - 15, 6, 4, 0, 4);
            Paint.DrawBoxes(game.g2, x + w - 6, y + 2 + 8, 4, ListS * 25 - 16, new int[]{0x234A6D});
            // The scroll thumb height is the track length over the entry count, placed in
            // proportion to the selected entry; for example 5 rows over 10 entries gives a 109 px
            // track, a 10 px thumb, and entry 4 starts it 43 px down.
            Paint.DrawBoxes(game.g2, x + w - 7, y + 2 + 8 + ((ListP + ListPoint) * (ListS * 25 - 16) / listL), 6, (ListS * 25 - 16) / listL, new int[]{0x234A6D, 0xFFEE5C});

            // Up moves the cursor inside the window, and on the top row scrolls the window one
            // entry instead; the flag is cleared whether or not anything moved, so one press moves
            // at most one step.
            if (upkey) {
                if (ListPoint > 0) {
                    ListPoint--;
                } else if (ListPoint == 0 && ListP > 0) {
                    ListP--;
                }
                upkey = false;
            }
            // Down moves the cursor to the last visible row, then scrolls until the selected entry
            // is the last one, so ListP + ListPoint never passes listL - 1.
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

    /**
     * Key handler for picking an item in the bag grid: mask 65536 resets the cursor and backs out
     * one level, 49184 goes one level deeper only when the current type holds items, and the
     * direction masks reset the scrolling text and raise the flag that DrawBagList consumes on its
     * next render.
     */
    void BagMenuSelRes() {
        if (Game.DO_KEY(65536)) {
            ResetRenderbox();
            game.rightState /= 10;
        } else if (Game.DO_KEY(49184)) {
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

    /**
     * Handles the removal steps of the bag menu by exact rightState value: 20000 asks yes/no for
     * equipment or picks a quantity for other types, 200000 confirms the quantity or steps
     * equipment on, and 2000000 waits for mask 114720 to leave the stat-change view.
     */
    void BagMenuResMake() {
        if (game.rightState == 20000) {
            switch (selectResType) {
                case 0:
                    switch (renderYesNO("1", "2", "3", 1)) {
                        case 1/*确定*/:
                            // After the removal, a selected index at or past the new item count
                            // means the last entry is gone, so the cursor is put back on the first
                            // entry.
                            Data.setSearchSubHeroBag(Data.getBAG_ID(selectResType, getListTextID()), 1, -1);
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            // Dividing by 1000 returns from 20000 to 20, the item selection level.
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
                    // setResNumber returns 0 while the player is still choosing, -1 after backing
                    // out, and the chosen count on confirm.
                    ResNum = setResNumber(true, false, false);
                    switch (ResNum) {
                        case 0:
                            break;
                        case -1:
                            // Dividing by 100 returns from 20000 to 200, the action menu level.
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
                    // Equipment has no quantity; at this level it steps straight on to 2000000,
                    // where ResBagMenu draws ChangeData through PutOnNewData.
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
                            // Dividing by 10000 returns from 200000 to 20, and ResNum is cleared
                            // so the next quantity starts fresh.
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
                // Dividing by 100000 returns from 2000000 to 20.
                game.rightState /= 100000;
            }
        }
    }

    /**
     * Acts on the selected item once a hero is needed: equipment is put on the selected hero at
     * once through MakeNewPutOnData, while potions read the hero picker, where -2 backs out two
     * levels, -1 keeps waiting and 0..2 use the drug on that hero.
     */
    void BagMenuSelHero() {
        switch (selectResType) {
            case 0:/*装备*/
                MakeNewPutOnData(Data.HeroSelect, getListTextID());
                break;
            case 1:/*使用药水*/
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
     * Splits a line at the first Text.UsualSign[0]: element 0 is the speaker and element 1 the
     * text after the separator. A line without the separator gets a null speaker and the whole
     * line as text, which setDalog() treats as narration with no head change.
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
     * Loads line DalogCount into Name and DalogText. The speaker names "提示", "表情" and "黑屏" act as
     * commands (queue a help message, set actor expressions, show the text on black); the hero
     * names choose a head type and side; any other speaker shows a head on the right and keeps the
     * previous HeadType.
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
                // The expression payload is '&'-separated entries, each an actor name and an
                // expression name joined by UsualSign[0]; every entry raises isBiaoQingNum, and
                // renderDalog moves on only once that count is back at 0 or below.
                String[] t = TextUtil.splitString(DalogText, "&");
                for (int i = 0; i < t.length; i++) {
                    Data.out("Data-" + t[i]);
                    String[] nameAndType = TextUtil.splitString(t[i], Text.UsualSign[0]);
                    Data.out(" NPC-" + nameAndType[0] + " Type-" + nameAndType[1]);
                    game.sc.setActorBiaoQing(NameToActorID(nameAndType[0]), NameToBianQingID(nameAndType[1]));
                    isBiaoQingNum++;
                    isBiaoQing = true;
                }
            } else if (Name.equals("黑屏")) {
                BlackDalog = true;
            } else if (Name.equals(Text.HeroName[0])) {
                // Only the first hero's head is placed on the left; every other speaker with a
                // head is shown on the right.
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

	
	/**
	 * Clears every effect regardless of which actor started it: animations resume, setScreenAction
	 * gets zeros, the map black is reopened and the color screen, flash and line overlay all stop.
	 */
	void CancelAllAnimCommand() {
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
		// Releases only what actorID itself holds; each setter compares against the stored owner,
		// so effects started by other actors keep running, except that a negative ID also ends the
		// color screen.
		setRunAnimation(actorID);
		setOpenMapBlack(actorID);
		setCloseColorScreen(actorID);
	}
	
	
	
	
	
    /**
     * Draws up to h/30 entries of StringList in 30 px rows centred within w - 8, with a framed box
     * behind each and a differently colored box on row ListPoint, plus a scrollbar, then applies
     * pending up/down flags. An empty list draws nothing and leaves the flags set.
     */
    void CommonList(Graphics g,String [] StringList,int x,int y,int w,int h){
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
					int[]cc = {0x4f2808,0xf3a425,0xa64214,0xddb299,0xfcd497};
					// The box is the text width plus cc.length*2, i.e. 10 px for five colors, and
					// is centred the same way as the text so the frame surrounds the string.
					Paint.DrawBoxes(g, x+(w-8-(textW+cc.length*2)>>1), ListPoint*30+y+3, textW+cc.length*2, 24,cc);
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
			// Thumb position and height follow (ListP + ListPoint) and ListC as in TopList, but
			// with a 30 px row pitch.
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
     * Same layout as the list above, but rows are UI sprites (SelectColorID on the cursor row,
     * CoverID otherwise, centred using CoverWidth) and text colors come per entry from
     * StringColor[0] when selected or StringColor[1] otherwise. Up from the first entry wraps to
     * the last; down past the last entry calls ResetRenderbox to go back to the top.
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
						// Wrap example: 8 entries in a 5-row window sets ListPoint to 4 and ListP
						// to 3, so the cursor lands on entry 7, the last.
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
	 * Action menu for the selected item. For types 0 and 1, option 0 uses super drugs on the
	 * current hero at once, sends use type 4 to rightState 400, opens type 9 packs when the hero's
	 * level allows, and steps other drugs and equipment one level deeper; option 1 steps two
	 * levels deeper; option 2 and cancel (-2) step back. Types 2 and 3 offer only the two-level
	 * step and back.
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
						Game.rightState = 400;
					}else if(DrugType == 9){
						// A hero below the item's getResLvLimit gets a message built from
						// UsualText[44], the limit and UsualText[45]; otherwise setLiBaoGaveRes
						// receives the item's getResMagicAtt value, one item is removed and the
						// menu backs out.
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
	
	
	
	
	
	

	
	
	
	/**
	 * Type tabs of the bag: RML_frame toggles 0/1 whenever Common.SleepTime(3) reports true,
	 * making the selected tab blink; mask 65536 leaves to rightState 0, 51488 enters the list one
	 * level deeper, and the left/right masks move selectResType within 0..3 and reset the list
	 * cursor and text pan.
	 */
	void BagMenuSelType(){
		if (Common.SleepTime(3)) {
			RML_frame++;
			RML_frame %= 2;
		}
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
	
	/**
	 * Finishes the current line. A head animation is released first; then, if lines remain,
	 * setDalog() loads the next one, otherwise the dialogue closes, story mode ends and the
	 * follow-up for DalogType % 10 runs: 1 and 2 report the task dialogue as done, 4 to 8 open a
	 * shop, and anything else does nothing more.
	 */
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
			// Only the last digit counts here, so a type of 14, for example, opens shop 0x02 just
			// like 4.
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
				Demo.game.gotoShop(0x03);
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
	 * Frees all 30 slots by zeroing their id, the only field moveBullet and DrawBullet test, and
	 * restarts the spawn timer.
	 */
	void CleanBullet(){
		for(int i=0;i<Bullet.length;i++){
			Bullet[i][0] = 0;
		}
		NewBulletTimer = 0;
	}
	
	/**
	 * Shows the lowest filled help message slot, one message per call, and clears isHelpMessge
	 * once every slot is empty; setHelpMessge fills slots and dismissing a message empties its
	 * slot.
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
	
	/**
	 * Draws message id in a 626 px wide box centred vertically. BoxW is the opening animation: it
	 * grows by 160 per call from 0, so the text and the blinking arrow first appear on the fifth
	 * call at 640. BoxW is also the growth counter of showOneMenu and ShowPickRes. Dismissing
	 * clears the slot, finishes the dialogue line if a dialogue is open, and resets the box for
	 * the next message.
	 */
	void DrawHelpMessge(int id){
		String text = HelpMessge[id];
		// Height is 32 plus one line height (font height + 1) per wrapped line after the first;
		// three lines at font height 20 give 32 + 42 = 74, so y = (384 - 74) / 2 = 155.
		int h = 32 + (MyFont.setFontHeight+1)*(TextUtil.splitString(text, 626).length-1);
		int y = 384-h>>1;
		int c[] = new int[2];
		c[1] = 0xcce7f8; 
		Paint.DrawBoxes(Game.g2, 7, y,626,h, c);
		c = new int[2];
		c[0] = 0xcce7f8; 
		c[1] = 0x50cadf;
		Paint.DrawBoxes(Game.g2, 10, y+3,620,h-6, c);
		if(BoxW >= 640){
			BoxW = 640;
			TextUtil.releasePrintText(true);
			TextUtil.drawPrint(Game.g2, text, 0x000000, 7, y+5+(20-MyFont.setFontHeight>>1), 626, h, false, 0);
			DrawUImuster(320,y+h, 12, HelpMessgeFrame/2+4+12);
			HelpMessgeFrame++;
			HelpMessgeFrame %= 4;	
			if(Game.DO_KEY_Super(49184)){
				if(isHelpMessge){
					TextUtil.releasePrintText(false);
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
	 * Grid of CopyList entries (slot indices of bag 0), w columns by h rows in 29 by 24 px cells.
	 * ListPoint is the cursor's cell within the window and ListP the first visible entry, always
	 * moved by a whole row of w. After each move the cursor is pulled back so getListTextID never
	 * passes the last entry.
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
				// Row count rounded up; 12 entries in 5 columns give 3 rows.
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
						// Clamp example: 12 entries, 5 columns, 3 rows, window at 0 and cursor 8;
						// down makes it 13, which exceeds entry 11, so it is pulled back by 2 onto
						// entry 11.
						if( getListTextID() > ListC - 1)ListPoint-=getListTextID() - (ListC - 1);
					}
					else if( getListTextID()/w < ids-1 ){
						ListP += w;
						if( getListTextID() > ListC - 1)ListPoint-=getListTextID() - (ListC - 1);
					}
					downkey = false;
				}
				// Left at the first visible cell scrolls up one row and moves the cursor to the
				// last column of the new top row, continuing in reading order.
				if(leftkey){
					if(ListPoint > 0)ListPoint--;
					else if(ListP > 0){
						ListP-=w;
						ListPoint+=w-1;
					}
					leftkey = false;
				}
				// Right at the last visible cell scrolls down one row and moves the cursor to the
				// first column of the bottom row, i.e. the next entry in reading order.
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
	 * Same grid as above for bag type `type`, read straight from Data, in 30 by 26 px cells;
	 * non-equipment types get a count badge, and the cursor is drawn only when showCursor is set.
	 * Pending direction flags are consumed even when the cursor is hidden.
	 */
	void DrawBagList(Graphics g,int type,int x,int y,int w,int h,boolean showCursor){
		int ListC = Data.CheckHeroBadResNum(type);
		if(ListC > 0){
			int textCount;
			if(ListC < w*h){
				textCount = ListC;
			}else{
				textCount = w*h;
			}
			if(showCursor)DrawUImuster(x+(ListPoint%w)*30, y+(ListPoint/w)*26,12,78);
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
	
	/**
	 * Draws text wrapped to 217 px in a 60 px high clip whose corner is (280, 250) or (295, 235)
	 * depending on Game.SpecallUIMessbuy, shifted by the scroll offset Page. pageY ends as the
	 * total text height, which setTextUP and setTextDown compare with BoxHeight.
	 */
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
			// Only lines whose offset Page + pageY falls in 0..383 are drawn, so long texts do not
			// issue draw calls for lines far outside the screen.
			if(Page+pageY >= 0 && Page+pageY < 384 )
				Paint.DrawStringClip(g, d[i], 0xffffff, x, y+Page+pageY, 20);
			pageY += MyFont.setFontHeight+1;
		}
		
	}
	
	/**
	 * Same as DarwText at a fixed position (385, 220) and 197 px wide; the clip is 40 px taller
	 * when MessBuy.MessDalogID is 1.
	 */
	public void DarwGateMessbuyText(Graphics g, String text) {
		int w = 197;
		BoxHeight = 60;
		pageY = 0;
		Paint.clip(g, 385, 265-45+pageY, w, MessBuy.MessDalogID == 1 ? BoxHeight+40 : BoxHeight);
		g.setColor(0xefffa4);
		String d[] = TextUtil.splitString(text, w);
		for(int i=0;i<d.length;i++){
			if(Page+pageY >= 0 && Page+pageY < 384 )
				Paint.DrawStringClip(g, d[i], 0xffffff, 385, 265+Page+pageY-45, 20);
			pageY += MyFont.setFontHeight+1;
		}
	}
	
    /**
     * Runs the typewriter text for one frame, centring the box when x is -1 (w 400 gives x 120).
     * Returns true on any button press; if the page was still printing, TextUtil.breakPrint first
     * shows the rest of the page.
     */
    boolean DrawBoxPrint(String text,int x,int y,int w,int h,int sw,boolean Direction){
    	boolean tofirst = false;
    	if(x==-1)x = 640-w>>1;
    	TextUtil.drawPrint(Game.g2, text, sw, x, y, w, h, false, 0);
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
    
	
	/**
	 * Hides the enemy panel; the next SetEnemyData creates a new snapshot because Enemy is null.
	 */
	void DeleteEnemyData() {
		Enemy = null;
		EnemyIndex = 0;
		DieTime = 0;
		IsShowEnemyHead = false;
	}


	/**
	 * Ends the energy switch: hides the gauge widget in main state 7 when the shop message is not
	 * open, then zeroes the counters and BeginRecordTime so AttKillcouChangeWeaponint can fire
	 * again.
	 */
	void DeleteHeroEnergyData() {
		if(Game.MainState == 7 &&!Game.Buy.MessShoping){
			UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);
		}
		energyKillcou = 0;
		RecordKillcou = 0;
		BeginRecordTime = 0;
		Time = 0;
	}
	
	
	/**
	 * Draws ids 1 and 2 from animation class 54 using the slot's animation row as the frame; other
	 * nonzero ids stay alive and move but are not drawn.
	 */
	void DrawBullet() {
		for (int i = 0; i < Bullet.length; i++) {
			if(Bullet[i][0] != 0){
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
	
	
    
	
	
	
	
	

	/**
	 * Hero picker with two modes: with isShow false it draws one 42 px row per hero slot with HP,
	 * MP and EX values and 66 px bars; with isShow true it only reads keys, returning selMenu on
	 * mask 49184, -2 on 65536 (resetting selMenu), and -1 otherwise. Callers call it once in each
	 * mode per frame.
	 */
	int DrawHeroList(Graphics g,int wd,boolean isShow) {
			// Box height is 42 per hero plus 8; three heroes give 134, placing the box at y = (384
			// - 134) / 2 = 125.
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
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(HeroIndex),bx+30-1, by-4, 7, 7, 1, -1);
					Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroIndex),bx+30+8, by-4, 7, 7, 0, -1);
					// Bar fill is current * 66 / max; 45 of 90 HP fills 33 px.
					int HP_wd = Data.getHeroHPing(HeroIndex) * 66 / Data.getMaxHP(HeroIndex);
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

	/**
	 * Icons are 16 px cells in a 7-column sheet; id 9 is taken from (32, 16). A negative id draws
	 * nothing.
	 */
	void DrawMagicIcom(Image img, int dx, int dy, int id) {
		if (id >= 0)
			Paint.DrawPic(Game.g2, img, dx, dy, 16, 16, (id % 7) * 16, ((id / 7)) * 16);
	} 

	/**
	 * Looks up the icon of resID and takes it from a 10-column sheet of 16 px cells; icon 23 comes
	 * from (48, 32). A negative icon draws nothing.
	 */
	void DrawResIcom(Image img, int dx, int dy, int resID) {
		int id = Data.getResIcon(resID);
		if (id >= 0)
			Paint.DrawPic(Game.g2, img, dx, dy, 16, 16, (id % 10) * 16, ((id / 10)) * 16);
	} 

	/**
	 * Draws the shop backdrop layers and money, then sprite 72 when bcanbuy is true or 73
	 * otherwise.
	 */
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
	
	/**
	 * Shop tab handler: mask 65536 leaves the shop, 51488 goes one ShopState level deeper, and
	 * 12368 jumps to state 2 when bbuyOrSell is true or 1 otherwise, resetting the shop and list
	 * cursors.
	 */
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
	
	
	/**
	 * Shop grid over CopyList, which here holds resource IDs directly rather than bag slots, in 30
	 * by 26 px cells, with the same row-wise scrolling and clamping as DrawBagList. The cursor is
	 * drawn only when bselect is set, and nothing happens while CopyList is null.
	 */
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
		Paint.DrawBoxes(g, x - 8 + (w * 30), y +  getListTextID() / w * ((h * 26 - 9) / PointH), 6, (h * 26 - 9) / PointH,
				new int[] { 0x234A6D, 0xFFEE5C });
		if (upkey) {
			if (ListPoint >= w) {
				ListPoint -= w;
			} else if (ListP >= w) {
				ListP -= w;
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < w * h - w) {
				ListPoint += w;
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
				ListP -= w;
				ListPoint += w - 1;
			}
			leftkey = false;
		}
		if (rightkey) {
			if (ListPoint < num - 1 && getListTextID() < Game.CopyList.length - 1)
				ListPoint++;
			else if ( getListTextID() < Game.CopyList.length - 1) {
				ListP += w;
				ListPoint -= w - 1;
			}
			rightkey = false;
		}
		
	}

	/**
	 * Covers the whole 640 by 384 screen with SrceenColour while isScreenColout is set and reports
	 * whether it did, so callers can tell whether the cover was drawn.
	 */
	boolean DrawSrceenColour() {
		if (isScreenColout) 
			Paint.DrawBox(Game.g2,  0, 0, 640, 384, SrceenColour);
		return isScreenColout;
	}

	/**
	 * Advances the Paint screen effect each frame; when Paint.drawEffect returns false the effect
	 * has ended, and after effect 1 the screen stays covered in solid color 0 through
	 * setSrceenColour. Effect 2 (set up in setSrceenEffect) removes that cover when it starts.
	 */
	void DrawSrceenEffect() {
		if (isSrceenEffect != 0) {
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

	/**
	 * Draws one line clipped to the rectangle; if the text is wider than w it pans: state 0 waits,
	 * 1 shifts left 2 px per frame until the end shows, 2 waits, 3 shifts back, then it repeats.
	 * Waits end when Common.SleepTime(10) reports true. The pan lives in strMoveL/strMoveState,
	 * shared with the vertical version, which is why handlers call resetSttringRectAction when the
	 * shown text changes.
	 */
	void DrawStringRectAction_H(String string, int left, int top, int w, int h,
			int color) {
		int move; 
		Paint.clip(Game.g2, left, top, w, h);
		int y_ = top + (h - MyFont.setFontHeight >> 1);
		// Overflow to reveal; a 300 px string in a 200 px box gives 100, taking 50 frames each way
		// at 2 px per frame.
		move = MyFont.stringWidth(string) - w;
		if (move > 0) { 
			left -= strMoveL;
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
	
	/**
	 * Vertical version: wraps the text to width w and, when the lines need more than h, scrolls
	 * the block up and back with the same four states. A null string, or a null result from the
	 * split, draws nothing.
	 */
	void DrawStringRectAction_V(String string, int left, int top, int w, int h,
			int color) {
		int move;
		if (string != null) {
			Paint.clip(Game.g2, left, top, w, h); 
			String[] strs = TextUtil.splitString(string, w);
			if (strs != null) {
				// Overflow height: lines * (font height + 1) - h; six lines at font height 15 are
				// 96 px, so a 50 px box scrolls 46 px.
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
	
	/**
	 * Draws the list screen for the current selectResType tab, feeding ChangeData to TopList as
	 * its entries.
	 */
	void DrawTop() {
		showUImuster(0,0, 12, 100);
		showUImuster(0,0, 12, 93);
		showUImuster(0,0,12, selectResType + 95);
		showUImuster(0,0, 12, 94);
		TopList(selectResType, 240, 138, 160, 125, ChangeData);
	}

	/**
	 * Renders frame iIndex of animation class iClass at a screen position; when that class is null
	 * it only logs and draws nothing.
	 */
	void DrawUImuster(int iStartx,int iStarty,int iClass,int iIndex){
		   if(Game.anim[iClass]== null)
			   Data.out("DrawUImuster ERR: imgID="+iClass+" Frame="+iIndex);
		   else{
			   Game.anim[iClass].renderSprite(iStartx, iStarty, false, false, iIndex);
			   // renderSprite leaves the clip on the frame's last module
			   Paint.clip(Game.g2);
		   }
	}
	
	/**
	 * Menu for an equipped slot: option 0 builds the replacement list for EquipPoint and goes
	 * deeper; option 1 puts the equipped item and its level back into the bag, empties the slot
	 * and backs out; options 2 and -2 just back out. The hero is taken from the HeroPoint field.
	 */
	void EditNewRes() {
		String[] optstr = new String[] {
					 Text.UsualText[85],
					 Text.UsualText[86],
					 Text.UsualText[87] };
		switch (showOneMenu(Game.g2, optstr, 0,true)) {
		case 0:
			initEquipRes(EquipPoint);
			ResetRenderbox();
			Game.rightState *= 10;
			break;
		case 1: 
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
	
	/**
	 * Draws the struck enemy's portrait and HP bar while EnemyIndex > 0. A lag bar drawn from
	 * OldHP sits under the current bar and closes the gap each frame. A boss bar is split into
	 * MaxLv segments (2 on gates 205 and 209, otherwise 3), each drawn in its own color over the
	 * next lower one, with the remaining segment count shown beside it.
	 */
	void EnemyHead() {
		if (EnemyIndex > 0) {
			int w = UIScreen.icon[16].getWidth();
			int h =UIScreen.icon[16].getHeight();
			// Bar widths scale the bar image width by HP/MaxHP; a 100 px bar at 30 of 120 HP shows
			// 25 px.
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
					// Boss example: MaxHP 300 and MaxLv 3 give 100 HP per segment; at HP 250 the
					// index is 2 with 50 left, so dp[1] is drawn full width behind a half-width
					// dp[2], and the counter shows 250*3/300 + 1 = 3.
					int level = Enemy.HP % (Enemy.MaxHP / MaxLv);
					int oldlevel = Enemy.OldHP % (Enemy.MaxHP / MaxLv);
					int levelIndex = Enemy.HP / (Enemy.MaxHP / MaxLv);
					// At exactly full HP with three segments the index would be 3, past the end of
					// dp, so it is pulled back to 2.
					if(levelIndex>=3)
						levelIndex--;
					if ((levelIndex - 1) >= 0) {
						Paint.DrawPic(Game.g2, dp[levelIndex - 1], 334, 15,w, h,0, 0);
					}
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15,oldlevel * w / (Enemy.MaxHP / MaxLv), h, 0, 0);
					Paint.DrawPic(Game.g2,  dp[levelIndex], 334, 15, level * w /(Enemy.MaxHP / MaxLv), h, 0, 0);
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
			if ((Enemy.OldHP )>Enemy.HP) {
				// The lag bar drops by a tenth of the gap, or 5 when that tenth is 0: a gap of 80
				// drops it by 8, a gap of 9 by 5, and overshooting snaps it to HP.
				Enemy.OldHP -= ((Enemy.OldHP -Enemy.HP) / 10 == 0) ? 5
						: ((Enemy.OldHP - Enemy.HP) / 10);
				if (Enemy.OldHP <= Enemy.HP) {
					Enemy.OldHP = Enemy.HP;
				}
			}
			// Counts down the display time and clears the panel when it runs out; the show flag is
			// reset at the end of every call.
			if (--EnemyIndex <=0)
				DeleteEnemyData();
	
			IsShowEnemyHead = false;
		}
	}
	
	/**
	 * Maps an enemy actor type to its portrait index in UIScreen.icon; any type not listed returns
	 * 0.
	 */
	int EnemyName(int type) {
		 int id=0;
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
	
	/**
	 * Returns to the main state saved by gotoTop.
	 */
	void ExitTop() {
		Game.MainState=Game.GAME_OLD_STATE;
	}
	
	/**
	 * Plays the four-frame overlay started by setLine: frames 0 and 1 draw img_line[0], frames 2
	 * and 3 draw img_line[1], then it idles at -1.
	 */
	void FlashLine(){
		 if (lineFrame >= 0) {
	            if (lineFrame < 4) {
	                Paint.DrawPic(Game.g2, Game.img_line[lineFrame / 2], 0, 0);
	                lineFrame++;
	            } else {
	                lineFrame = -1;
	            }
	        }
	}
	
	/**
	 * Paints the color screen and the flash and returns true when either is active, so the caller
	 * can draw them in place of the scene. A color id other than 12, 13 or 14 resets itself to -1.
	 */
	boolean FlashScreen() {
		boolean ret = false;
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
			// Flash colors follow the remaining count modulo 4: 3 and 0 black, 2 red, 1 white; a
			// count of 6, for example, shows red, white, black, black, red, white.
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
		ret = true;
		return ret;
	}
	
	/**
	 * Key handler of the hero status screen: mask 65536 leaves to rightState 0 and resets the hero
	 * and slot, 49184 opens the slot menu (x10) when the slot holds an item or the replacement
	 * list (x100) when it is empty, and the left/right masks move EquipPoint.
	 */
	void HeroAbout() {
		if (Game.DO_KEY(65536)) {
			Game.rightState = 0;
			HeroPoint = 0;
			EquipPoint = 0;
		} else if (Game.DO_KEY(49184)) {
			if (Data.getHeroPutOnEquipResID(Data.HeroSelect,
					EquipPoint) >= 0) {
				Game.rightState *= 10;
			} else {
				initEquipRes(EquipPoint);
				Game.rightState *= 100;
				TextUtil.releasePrintText(false);

			}
		} else if (Game.DO_KEY(4112)) {
			// equip slots 1 and 3 are skipped
			EquipPoint--;
			// Valid slots are 0, 2 and 4: left from 0 goes to -1 and wraps to 4, left from 4 steps
			// over 3 to 2, and right from 4 passes 5 and wraps to 0.
			if (EquipPoint == 1 || EquipPoint == 3)
				EquipPoint--;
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

/**
 * Frame counter for HeroLvUpAbout, cycling 0..3 so the title sprite alternates every two frames.
 */
private int LvUpAboutFrame = 0;
/**
 * Hero tab on the skill screens and the hero used by EditNewRes and NewResing; HeroAbout(int,int)
 * and HeroLvUpAbout declare a local of the same name instead.
 */
int HeroPoint = 0;
int SkillsType = 0;

	/**
	 * Draws the status screen: level, HP, MP and EX values with 50 px bars, and the four combat
	 * stats. At rightState 10 it also draws the slot menu in draw-only mode.
	 */
	void HeroAbout(int x,int y) {
		//英雄狀態的主畫面
		DrawHeroAboutPublic(x, y);
		int HeroPoint = Data.HeroSelect;
		showUImuster(0,0,12,35);
		// 顯示能力值部分
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(HeroPoint), x+167, y+98, 7, 7, 2, 0xFFFFFFFF);
		Paint.DrawPic(Game.g2, Game.img_moneyNum, x+164, y+116, 7, 7, 10*7, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(HeroPoint), x+164-1, y+116, 7, 7, 1, 0xFFFFFFFF);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroPoint), x+164+8, y+116, 7, 7, 0, 0xFFFFFFFF);
		// Bar width is current * 50 / max; 80 of 200 HP gives 20 px.
		int hpw	= Data.getHeroHPing(HeroPoint)*50/Data.getMaxHP(HeroPoint);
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
	/**
	 * Shows stats before and after the current level: the level is lowered by one, the
	 * level-derived stats are printed in the left column, the level is raised back and the current
	 * values go in the right column. The two setHeroLV calls have to stay paired, or the hero
	 * keeps the lowered level.
	 */
	void HeroLvUpAbout(int x,int y){
		//英雄狀態的能力值下降與上昇及顯示畫面...
		
		showUImuster(0,0,12,100);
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
	/**
	 * Skill screen handler: mask 65536 leaves and resets the tab and category, 49184 goes one
	 * level deeper, left/right cycle HeroPoint over Data.SettingHeroNamber with wrap-around and
	 * reset the list, and up/down raise list flags.
	 */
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
			Game.rightState *= 10;
		}
		else if(Game.DO_KEY(4112)) {
			ResetRenderbox();
			resetSttringRectAction();
			HeroPoint--;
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
	/**
	 * Draws the hero tabs 57 px apart, the active one with sprites 23 and 24+HeroPoint and the
	 * rest with 27 and 28+k, then the skill list and the selected skill's description;
	 * UsualText[79] is shown when the hero has no skills of the current category.
	 */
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
		showUImuster(HeroPoint*57,0,12,23);
		showUImuster(HeroPoint*57,0,12,24+HeroPoint);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, 0xFFFFFFFF);
		HeroMagicList(HeroPoint, x+64, y+105, 136, 82);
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
	/**
	 * Lists the hero's skills of category SkillsType in 27 px rows with icon, name and level, then
	 * applies up/down flags. With no skills it returns before drawing or touching the flags.
	 */
	void HeroMagicList(int HeroPoint ,int x,int y,int w,int h) {
		//英雄的技能表的明細 X , Y , 寬 , 高
		int num = 0;
		switch(SkillsType) {
		
			case 0:
				if(Data.getHero_Magic_Num(HeroPoint)>0){
					num = Data.getHero_Magic_Num(HeroPoint);
				}
				else{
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
		int py = (27-MyFont.setFontHeight)>>1;
		// Visible rows are h/27 capped at the skill count; 82 px with 5 skills shows 3 rows.
		int size = h/27;
		
		
		size = (num>size)?size:num;
		
		
		showUImuster(0, ListPoint*27, 12, 77);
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
		// Thumb height is the track length divided by the skill count, placed in proportion to the
		// selected skill as in the other lists.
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
	/**
	 * On confirm tries to raise the selected skill. Normal skills stop at level 5 and need the
	 * next level's money plus, when getSkillsLvUpRes returns an ID of 0 or more, one of that item;
	 * help skills stop at level 2 and need only money. Each outcome posts a help message, then the
	 * screen backs out one level.
	 */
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
        					// lv was already incremented, so this charges the price of the new
        					// level, the same price that was checked before.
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
        					Data.SubMoney(Data.getHelpSkillsLvUpMoney(Hlv));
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
			resetSttringRectAction();
			Game.rightState /= 10;
		}
	}
	/**
	 * Builds the cost text for the selected skill: at the cap it only reports that; otherwise it
	 * lists the skill, the gold for the next level and, for normal skills needing an item, that
	 * item with the count held over 1.
	 */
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
		// Lists the task IDs in CopyList in 27 px rows, each as the task name plus its state
		// label, with the cursor row in another color, then applies up/down flags; a null or empty
		// list draws nothing.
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
	/**
	 * Rank-up handler: mask 65536 closes the second menu, 49184 goes deeper only while a higher
	 * rank exists (MakeManLV + 1 below the number of rank names), otherwise showing
	 * UsualText[141].
	 */
	void HeroToSuperMan() {
		if(Game.DO_KEY(65536)) {
			game.quitSecondMenu();
		}
		else if(Game.DO_KEY(49184)) {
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

	//当前UI对应的主角位置ID
	//按键提示绑定的活动对象ID
	//按键提示开关
	//按键提示
	//键提示帧计数器
	//设置该ID脚本等待，按键对，脚本推进
	//提示信息显示开关

	void KeyHelp(){
		// Draws blinking key hints near actor SpriteKEY_ID, one per hint number above 0. For the
		// hero, hint 3 is placed at one side of its box, hint 4 at the other, and the rest below
		// it. When a script waits on setScriptID, the expected key ends the wait and clears the
		// hints; any other key shows a message naming the expected key.
		if(KeyAction){
			// Actor positions are in 1/256 px, so >> 8 gives pixels before the camera offset makes
			// them screen-relative.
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

					// The hint sprite alternates every three ticks between frame (n-1)*2 and the
					// next one; hint 3 shows frames 4 and 5.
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
				// Marking ScriptDate[id][7] with 99 releases the waiting script; the early return
				// skips the wrong-key message for that frame.
				switch (Game.ScriptDate[setScriptID][2]) {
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
				if(Game.s_iKeyCode!=0){
					setHelpMessge(Text.UsualText[82]+keyString);
					Game.resetKey(0);
				}
			}
		}
	}

	/**
	 * Position of name in Text.BianQingType, or -1 when absent.
	 */
	int NameToBianQingID(String name) {
		int index=-1;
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
	 * Maps seven actor names to fixed image indices; any other name returns -1.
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
		// For each actor name equal to name, searches the story actors from StoryActorBeganID up
		// to StoryActorEndID - 1 for one that exists, has Virtue[3] set and carries that name
		// index as IndexID, returning its slot; -1 if none matches.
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
		// Mask 65536 goes back one ShopState level and 49184 goes one deeper.
		if(Game.DO_KEY(65536)){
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
		// Draws the crafting backdrop, money and the recipe description of the selected entry.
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
		// Draw-only half of the craft confirmation: the description plus the yes/no box in mode 0.
		NewResAbout(DrawX, DrawY);
		renderYesNO(Text.UsualText[125],"是", "否", 0);
	}
	/**
	 * 创造物品确认
	 */
	void NewResCreat(){
		// Input half: renderYesNO in mode 1 returns 1 for yes, 2 for no or back and 0 otherwise;
		// yes tries the craft, reporting the resulting item's name or a failure message, and both
		// answers step back one level.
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
		// Recipe list handler: mask 65536 leaves the shop, 49184 goes deeper only when a list
		// exists, and up/down reset the text pan and raise list flags.
		if(Game.DO_KEY(65536)){
			game.quitShop();
		}else if(Game.DO_KEY(49184)){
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
		// Draws the recipe list and, under it, the properties of the item the selected recipe
		// creates.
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
			// Rank-up confirm: the target rank is MakeManLV + 1 + selection, and enough of
			// Data.SettingRes_JinDanID must be in the bag. Only selection 0 passes the second
			// check; any later entry shows UsualText[109]. Reaching the rank where MakeManLV +
			// selection is 6 closes the menu and sets Data.DuJie; otherwise the rank rises, the
			// items are removed, and the screen closes when no higher rank remains.
			Game.rightState/=10;
		}else if(Game.DO_KEY(49184)){
			if(Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)>=Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())){
				if(Data.MakeManLV>=Data.MakeManLV+getListTextID()){
					if(Data.MakeManLV+getListTextID()==6){

						game.quitSecondMenu();
						Data.DuJie=true;
						//扣掉物品
						//升级
						Data.MakeManLV++;
						// MakeManLV is already incremented, so MakeManLV + selection here is the
						// same target rank whose cost was checked above.
						Data.setSearchSubHeroBag(Data.SettingRes_JinDanID,
								Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()),-1 );
						return;
					}else{
						
						//扣掉物品
						//升级
						Data.MakeManLV++;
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
		// Builds the comparison text: current rank and its HP, MP, attack and sub-attack, the same
		// for the selected target rank, and the items needed shown as held/needed.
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
		// One extra note line appears when the current rank plus the selection is 9.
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
		// Draws the rank screen with the current rank name and hero level, and the list of higher
		// ranks with a cost summary while any remain.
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
		// Grid handler: confirm opens the level-up prompt (x10) when the selected node's skill is
		// learned and below level 2, shows UsualText[152] when it is at the cap, and does nothing
		// for an unlearned node; during task 0 state 2 it also replaces the broadcast.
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
			// Steps backwards with wrap-around, skipping nodes whose skill isHeroHelpMagicStudy
			// reports as not learned (negative); the forward branch below does the same.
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
		// Draws the grid screen with the selected node's description and level-up price, or
		// UsualText[79] when the skill is not learned, and the yes/no prompt once rightState is
		// 50.
		showUImuster(0, 0, 12,100);
		showUImuster(0, 0, 12,130);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, DrawX+174, DrawY+234, 7,7 ,2, -1);
		byte MousteenListID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
		int MurID=Data.isHeroHelpMagicStudy(Data.HeroSelect, MousteenListID);
		StringBuffer HELPList=new StringBuffer(Text.UsualText[79]);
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
		// Confirm pays the help skill's level-up price and raises it when money suffices and it is
		// below level 2, moves task 0 from state 2 to 3, puts the hero into state 56 and closes
		// the menu; otherwise it shows a money message and steps back. Cancel resets the grid
		// cursor and steps back.
		int result = renderYesNO("?","?", "?", 1);
		if(result==1){
			int MousteenListID = Data.isHeroHelpMagicStudy(Data.HeroSelect, 
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
			//升级所需金币
			short MeNum=Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, MousteenListID);
			if(Data.isMoney(MeNum)&&Data.getHeroHelpMagicLv(Data.HeroSelect, MousteenListID)<2){
				Data.SubMoney(MeNum);
				Data.setHeroHelpMagicLv(Data.HeroSelect, MousteenListID);
				//创造 过程
				if(Task.getState(0)==2 )
				{
					RemoveBroadcast();
					Task.setState(0,3 );
				}
				Game.act[Game.HeroPoint].gotoState(56,true);
				game.quitSecondMenu();
			}else{
				setHelpMessge("金币"+Text.UsualText[153]);
				Game.rightState/=10;
			}
		}else if (result==2) {//取消到上一步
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
	
	/**
	 * Resets hero scaling to 10 on both axes and turns it off.
	 */
	void InitHeroScaleData(){
		Game.HeroXscale=10;
		Game.HeroYscale=10;
		Game.IsHeroScale=false;
	}

	
	/**
	 * 刷新资源列表
	 * @param g
	 * @param X
	 * @param Y
	 * @param width
	 * @param height
	 */
	void NewResList(Graphics g,int X,int Y,int width,int height){
		// Lists CopyList recipe indices by the name of the item each creates, in 27 px rows with
		// icons, then applies up/down flags; nothing happens while CopyList is null.
		if(Game.CopyList==null){
			return ;
		}
		int count=Game.CopyList.length;
		int StayH=27-MyFont.setFontHeight>>1;
		int DisCount=height/27;
		if(count < DisCount){
			DisCount=count;
		}
	  	showUImuster(0, ListPoint*27, 12, 77);
	  	for(int i=0;i<DisCount;i++){
			short ResID= Game.CopyList[ListP + i];
	  		DrawResIcom(Game.img_Actor[65], X-20, Y+5+i*27, Data.getCreatResID(ResID));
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
		// Thumb height gets a 3 px floor; 3 visible rows over 40 entries gives (81 - 16) / 40 = 1,
		// drawn as 3.
		int H=(DisCount*27-16)/count;
		Paint.DrawBoxes(g, X+width-7, (ListP+ListPoint)*(DisCount*27-16)/count+Y+8,
				6,H<=3?3:H, new int[]{2312813,16772700});//滚动的矩形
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
		// Category choice for crafting: -2 leaves the shop, -1 keeps waiting, and any category
		// builds its recipe list through initNewResData, which goes deeper only when that list is
		// not empty.
		int  Answer=showOneMenu(Game.g2, Text.getNewResEquipType(),176,true);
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
	 	// Draw-only half of the category menu with the backdrop and money.
	 	showUImuster(0, 0, 12, 100);
	  	showUImuster(0, 0, 12, 74);
	  
	  	Paint.showNum(Game.g2, Game.img_moneyNum,
	  		Data.Money, X+100, Y+252, 7, 7, 0, -1);
	  	showOneMenu(Game.g2, Text.getNewResEquipType(), 128, false);
	}
	
	/**
	 * Replacement equipment handler: mask 65536 drops CopyList and backs out two levels; 49184
	 * equips the selected entry through MakeNewPutOnData, which moves rightState itself, then
	 * drops CopyList; direction keys are ignored while CopyList is null.
	 */
	void NewResing(){
		if(Game.DO_KEY(65536)){
			Game.CopyList=null;
			TextUtil.releasePrintText(false);
			resetSttringRectAction();
	        ResetRenderbox();
	        Game.rightState/=100;
		}else if(Game.DO_KEY(49184)){
			if(Game.CopyList != null){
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
	
	/**
	 * Draws the replacement grid and the properties of the selected bag item, or UsualText[24]
	 * when the list is null.
	 */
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
         	 ColString=Data.getResProperty(Data.getBAG_ID(0,Game.CopyList[getListTextID()]), 
         			Data.getBAG_NUM(0,Game.CopyList[getListTextID()]), true, true, false);
         }
		 DrawStringRectAction_V(ColString, X+49, Y+174, 144, 66, 0);
	}
	
	/**
	 * Plays the sound for a number while sound is on: 1, 2 and 14 start looping MIDI tracks, the
	 * other listed numbers play one-shot effects, and unlisted numbers do nothing. With sound off,
	 * every call stops the music instead.
	 */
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
			StopSound(-1);
		}	
	}
	
	/**
	 * 关闭属性变化的显示
	 */
	void PutOnNewData(){
		// Leaves the stat-change view on mask 114720, dropping ChangeData and dividing rightState
		// by 10000.
		if(Game.DO_KEY(114720)){
			ChangeData=null;
			resetSttringRectAction();
			Game.rightState/=10000;
		}
	}
	
	/**
	 * 显示属性变化值，非负数和负数用不同的符号
	 */
	void PutOnNewData(int X,int Y){
		// Draws each ChangeData entry on its own 16 px row as a sign glyph (sheet offset 84 for
		// values of 0 or more, 91 for negatives) followed by the absolute value, so -7 shows glyph
		// 91 then 7. ChangeData has to be set, as MakeNewPutOnData does.
		showUImuster(0, 0, 12, 55);
		for(int i=0;i<ChangeData.length;i++){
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
		// Quantity step in the shop: -1 backs out, 0 keeps waiting, and a count is stored in
		// game.ShopResNuber before going deeper.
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
		// Draws the shop grid of resource IDs when buying or the bag grid of selectResType when
		// selling; from ShopState 10 upward it adds the selected item's properties, passing 1 for
		// equipment and 0 for anything else.
		if(IsShop){
			DrawShopList(Game.g2, X+48, Y+111, 5, 3,IsShop,Flage);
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
		// Selection handler: buying goes deeper at once, while selling goes deeper only when the
		// cursor is on an existing bag item.
		if(Game.DO_KEY(65536)){
			Game.ShopState/=10;
		}else if(Game.DO_KEY(49184)){
			if(IsShopList){
				Game.ShopState*=10;
			}else {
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
		// Draws the settlement confirmation: backdrop, the grid without cursor, and a prompt
		// naming the item and ShopResNuber.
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
		 // Clears the banner immediately so the next addBroadcast is accepted.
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
	 	// Bag screen: backdrop, type tabs, money and the grid, whose cursor and item text appear
	 	// from rightState 20. Overlays follow the exact state: 200 action menu, 2000 hero picker
	 	// for potions, 20000 removal confirm or quantity picker, 200000 quantity confirm, 2000000
	 	// stat changes for equipment.
	 	showUImuster(0, 0, 12, 100);
	  	showUImuster(0, 0, 12, 39);
	  	showUImuster(0, 0, 12, 40);
	  	showUImuster(0, 0, 12, 41);
	  	showUImuster(0, 0, 12, 42);
	  	int STATE=0;
	  	if(RML_frame==0){
	  		STATE=0;
	  	}else {
	  		STATE=5;
	  	}
	  	// RML_frame 0 uses tab sprites 43..46 and 1 uses 48..51, so the tab of the selected type
	  	// blinks.
	  	showUImuster(0, 0, 12, 43+STATE+selectResType);
	  	Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, X+100, Y+252, 7, 7, 0, -1);//当前拥有的游戏币数量
	  	DrawBagList(Game.g2,selectResType, X+48, Y+111, 5, 3,Game.rightState >= 20);
	  	int StaCurrenrNum=0;
        if(Game.rightState>=20 ){
        	short id=Data.getBAG_ID(selectResType,getListTextID());
        	// Only equipment passes its bag count to the property text; other types pass 0.
        	if(selectResType==0){
        		StaCurrenrNum= Data.getBAG_NUM(0, getListTextID());
        	}
        	String ColString=Data.getResProperty(id,StaCurrenrNum, true, true, false);
	  		 DrawStringRectAction_V(ColString, X+48, Y+194, 145, 49, 0);
        }
	  	
        //根据不同的状态做不同的菜单选择
        if(Game.rightState == 200){
	  		 // Equipment and potions get a third option; types 2 and 3 only get the removal option
	  		 // and cancel.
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
	  			 String resName=Data.getResName(Data.getBAG_ID(selectResType,getListTextID()));
	  			 renderYesNO("是否"+Text.UsualText[91]+resName+ Text.UsualSign[6], "是", "否", 0);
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
				 String resName=Data.getResName(Data.getBAG_ID(selectResType,getListTextID()));
	  			 renderYesNO("是否"+Text.UsualText[91]+resName+"x"+ResNum+Text.UsualSign[6], "是", "否", 0);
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
		// Puts the shared cursor back on the first entry; every list reads the same two fields, so
		// screens call this whenever the listed content changes.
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
	 * @param background
	 * @param overlay
	 */
	public void SHOWTEXT(Graphics g,String[] text, int xpos, int top,int bottom, Image background,Image overlay) {
		// Paged text viewer: lines per page are the area height over (font height + 2), minus 1.
		// Page receives the page count and PageCount selects the page shown.
		int selcount=(bottom-top)/(MyFont.setFontHeight + 2)-1;
		// 25 lines at 10 per page give Page 3, and page index 2 then draws the remaining 5 lines.
		Page=text.length %selcount==0 ? text.length/(selcount):text.length/(selcount)+1;
		int count=(PageCount+1)*(selcount)>=text.length?text.length-(PageCount*(selcount)):selcount;
		Paint.clearRect(g, 0);
		if (background != null) {
			Paint.DrawPic(g, background, 0, 0);
		}
		if(overlay != null){
			Paint.DrawPic(g, overlay, 0, 0);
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
		// Shakes the draw origin: each pending count adds TranslateL when odd and subtracts it
		// when even, so the offsets cancel in pairs; setScreenTranslate doubles the requested
		// count to keep it even.
		if(Game.TranslateY >0){
			Game.DrawY+=(Game.TranslateY %2 ==1 ? Game.TranslateL : -Game.TranslateL);
			Game.TranslateY--;
		}
		if(Game.TranslateX >0){
			Game.DrawX+=(Game.TranslateX %2 ==1 ? Game.TranslateL : -Game.TranslateL);
			Game.TranslateX--;
		}
	}
	
	/**
	 * Draws a row of option buttons for Text.SelText[SelectTextPoint] and handles keys. Confirm
	 * stores the choice in SelectAnswer and closes; question 0 also sets Data.MakeManType to 0..2
	 * and question 1 sets Data.Difficulty. Mask 65536 closes without storing a choice, and
	 * left/right move within the options.
	 */
	void SelectAnswer(){
		if(SelectTextPoint < 0){
			return;
		}
		String[] options=Text.SelText[SelectTextPoint];
		int size=options.length;
		// Each of the size buttons gets 176/size pixels. A 46-pixel button is centred in its slot,
		// so with 2 buttons slotW=88 and DisX=232+21=253.
		int slotW=176/size;
		int StaRightBegin=232;
		int DisX=StaRightBegin+((slotW-46)>>1);
		int DisY=(25-MyFont.setFontHeight>>1)+179;
		
		Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], 232, 171, 176, 42, 16, 16);
		Paint.DrawBoxes(Game.g2, DisX+selYesNo*slotW, 179, 46, 25, new int[]{4328777,16242232
				,16242232,2259330,1609359});
		for(int i=0;i<size;i++){
			TextUtil.renderTextFull(Game.g2, options[i],
					DisX+(46-MyFont.stringWidth(options[i])>>1)+i*slotW, DisY, 16770048, 0, 20);
		}
		if(Game.DO_KEY(49184)){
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
				// Question 1 falls through to the default so the selection is reset and the box
				// closes as well.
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
	
	/**
	 * Copies actor i's type and HP data into the enemy panel unless its Mode is 12, 13, 14, 15 or
	 * 20; when myID differs from the snapshot's, the panel restarts its 60-frame display and blink
	 * counter.
	 */
	void SetEnemyData(int i){
		if(Game.act[i].Mode == 12 || Game.act[i].Mode == 13
				|| Game.act[i].Mode == 14 || Game.act[i].Mode == 15
				|| Game.act[i].Mode == 20){
			return;
		}
		IsShowEnemyHead=true;
		if(Enemy==null){
			Enemy=new Actor();
		}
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
	
	/**
	 * Yes/no question from Text.QuestionTheAnswer, three strings per question (prompt and two
	 * answers); mode -1 both draws and reads keys. Yes on question 0 travels with setGoMap and on
	 * question 1 calls gotoRecord; yes on any other question leaves the box open. No closes it.
	 */
	void QuestionTheAnswer(){
	  	int answer = renderYesNO(Text.QuestionTheAnswer[SelectTextPoint*3],
	  			Text.QuestionTheAnswer[SelectTextPoint*3+1],
	  			Text.QuestionTheAnswer[SelectTextPoint*3+2],
	  			-1);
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
	 
	 


	/**
	 * Tab of the task screen: 0 current task text, 1 task list; TaskMenu toggles it with
	 * wrap-around.
	 */
	int TaskType = 0;

	
	/***
	 * 商店模式的交易结算
	 * 
	 * @param isbuy
	 */
	void ShopSettlement(boolean isbuy) {
		// Buying charges ShopResNuber times the buy price when affordable and adds the items;
		// selling credits the count times the sell price and removes them. Both answers return two
		// ShopState levels.
		if (isbuy) {
			// 购买
			switch (renderYesNO("?", "?", "?",
					1)) {// 购买
			// 3 items at 40 gold each cost 120; with less money only the shortage message is
			// shown.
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

				// After selling, a selected index at or past the new item count means the last
				// entry went away, so the cursor is reset.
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
		// Slides the speaker head in from off-screen. A left head starts at -250 and accelerates
		// right until MoveHeadX reaches 200 (x = -50). A right head starts at 640 with a speed
		// that falls by 10 each frame, moving it left until it passes XLimit, where it snaps into
		// place. Either way DalogState becomes 2.
		SetHeadX = headLeft ? -250 : 640;
		switch (HeadType) {
		case 0:
			showNpcHead(UIScreen.icon[49],
					SetHeadX + MoveHeadX, 163, headLeft);
			// With the speed starting at 5, MoveHeadX runs 5, 20, 45, 80, 125, 180, 245 and snaps
			// to 200 on the next frame.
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
			// A right head is done once its left edge is at or left of XLimit; MoveHeadX is then
			// set so the head rests exactly there.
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

	/**
	 * Pickup dialog: dims the screen and grows the box 44 px wider and a quarter of its height
	 * taller per frame until it is 176 px wide, then shows the item text in one color if the
	 * current hero wears it and another if not. Confirm equips it on the current hero and mask
	 * 65536 adds it to the bag; both close the box and reset its size.
	 */
	void ShowPickRes() {

		String strShow = Data.getResProperty(PickResIndex,
				1, true, false, true);
		String[] Des = TextUtil.splitString(strShow,
				640 - MyFont.setFontWidth);
		int boxlong = (MyFont.setFontHeight + 1)
				* (Des.length + 1) + 32;
		Paint.ARGBfillRect(Game.g2, 0, 0, 640, 384,
				2130706432);
		Paint.DrawImageGroup(Game.g2,
				Game.img_Actor[36], (640 - BoxW) >> 1, 192,
				BoxW, BoxH, 16, 16);
		// Four growth frames take the width from 0 to 176 and the height to the full boxlong.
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
		// Grows the speech box image from nothing to full size: the scale is SaleDalogX/10 and
		// rises by 0.2 per frame, with the anchor chosen by headLeft; at full size DalogState
		// becomes 1.
		Paint.clip(Game.g2, x, y, img.getWidth(),
				img.getHeight());
		g.drawImageScale(img, x, y, SaleDalogX / 10,
				SaleDalogX / 10, headLeft ? 3 : 4);
		if (SaleDalogX < 10) {
			SaleDalogX += 2;
		} else {
			SaleDalogX = 10;
			DalogState = 1;
		}
	}

	/**
	 * Prints DalogText into the speech box inside a 70 px strip starting at y 270, at x 170 with
	 * the head on the left or 285 otherwise; WordY supplies the vertical position while the text
	 * rises.
	 */
	void ShowWord() {
		int showWidth = headLeft ? UIScreen.icon[80].getWidth() - 210
				: UIScreen.icon[80].getWidth() - 270;
		// Print height is a whole number of lines fitting 120 px minus two lines; font height 18
		// gives (120/20 - 2) * 20 = 80.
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

	/**
	 * Draws the world map as a 9-column grid of 55 by 50 px cells: 0 is empty, 4 draws a
	 * horizontal connector, 5 a vertical one, and any other value draws frame value - 1 of the map
	 * icon strip. A selected cell shows a three-frame marker and then enters that gate.
	 */
	void ShowWorldMap() {
		byte TextData = 0;
		for (int i = 0; i < Data.WorldMapData[Data.selWorldMap].length; i++) {
			TextData = Data.WorldMapData[Data.selWorldMap][i];

			switch (TextData) {
			case 0:
				break;
			case 4:
				// Cell 11 is column 2, row 1, so its horizontal connector is at (270, 222).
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
		// The marker advances a frame whenever Common.SleepTime(2) reports true; after frame 2
		// gotoNextGate runs and the selection clears.
		if (SelPoint >= 0) {
			Paint.DrawPic(Game.g2, SelPointPic, SelPoint
					% 9 * 55 + 139, SelPoint / 9 * 50
					+ 130, 78, 79, SelPonintFrame * 78,
					0);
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
	
	/**
	 * Stops the MIDI track; the given id is only logged.
	 */
	public void StopSound(int SoundID) {
		Data.out("StopSound:" + SoundID);
		Game.sound_MIDI.Stop();
	}
	
	/**
	 * 系统菜单常态
	 */
	void SystemMenuConst() {
		// Ignored while a script runs unless Game.keyPoint is nonzero. In main state 7, mask 65536
		// opens the second menu only while the current hero's HP is above 0, and 32768 pauses and
		// stops the music.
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
		// Mask 65536 closes the menu and left/right toggle TaskType with wrap-around, resetting
		// the list; only tab 1 takes up/down.
		if (Game.DO_KEY(65536)) {
			// 退出任务内部菜单

			game.quitSecondMenu();
		} else if (Game.DO_KEY(4112)) {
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

	/**
	 * Tab 0 shows the description of Data.TaskPoint, or UsualText[57] when it is negative; tab 1
	 * shows the task list and, when it has entries, the selected task's description.
	 */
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

	/**
	 * Lists rank names above the current rank, starting at MakeManLV + 1 + ListP, in 25 px rows
	 * with the cursor row in swapped colors, then applies up/down flags; with no higher rank it
	 * returns before drawing.
	 */
	void ToSuperManList(Graphics g, String[] StrList, int x, int y, int w, int h) {
		int FontY = (25 - MyFont.setFontHeight) >> 1;
		// Ranks still available; 10 names at rank 3 leave 6.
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
		Paint.DrawBoxes(g, x + w - 7, y + 2 + 8
				+ ((ListP + ListPoint)
						* (loopLimit * 25 - 16) / s), 6,
				(loopLimit * 25 - 16) / s, new int[] {
						2312813, 16772208 });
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

	/**
	 * Mask 114720 resets the cursor and returns to the saved main state; left/right are ignored
	 * and up/down raise list flags.
	 */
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
		// Upgrade list handler: confirm goes deeper only while the selected item's bag-0 count,
		// which these screens use as its upgrade level, is below Data.SettingEQUIP_MaxLv;
		// otherwise UsualText[38] is shown.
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

	/**
	 * Draws the upgrade list and the properties of the selected item at its current level.
	 */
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
		// Mask 65536 goes back one level and 49184 goes one deeper to the upgrade prompt.
		if (Game.DO_KEY(65536)) {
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
		// Shows the selected item at level n on the left and n+1 on the right, n being its bag
		// count; below, each stat shows its value at n+1 minus its value at n, with a plus glyph
		// only when that gain is positive.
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
		// Attack 30 at level 2 and 36 at level 3 shows +6; a gain of 0 shows just 0.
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


    /**
     * Lists CopyList bag slots in 27 px rows, each with icon, name and the slot's bag count
     * wrapped in UsualSign[9] and UsualSign[10] with UsualText[83], then applies up/down flags.
     */
    void WeaponLvUpList(Graphics g, int x, int y, int width, int lineNum) {
        if (Game.CopyList != null) {
            int itemW = 125;
            int itemH = 27;
            int h_dis = itemH - MyFont.setFontHeight >> 1;
            int listNum = Game.CopyList.length;
            int itemNum = lineNum / itemH;
            int Ipic_w = 6;
            int Ipic_h = 4;
            if (listNum < itemNum) {
                itemNum = listNum;
            }
            showUImuster(0, ListPoint * itemH, 12, 77);
            int i = 0;
            while (i < itemNum) {
                short BagID = Game.CopyList[ListP + i];
                short iconNo = Data.getBAG_ID(0, BagID);
                DrawResIcom(Game.img_Actor[65], x - 22, (y - 2) + h_dis + (i * itemH), iconNo);
                String text = new StringBuilder(String.valueOf(Data.getResName(iconNo))).append(Text.UsualSign[9]).append(Data.getBAG_NUM(0, BagID)).append(Text.UsualText[83]).append(Text.UsualSign[10]).toString();
                if (i == ListPoint) {
                    Paint.DrawString(g, text, 1447749, x + (itemW - MyFont.stringWidth(text) >> 1), y + h_dis + (i * itemH), 20);
                } else {
                    Paint.DrawString(g, text, 13428728, x + (itemW - MyFont.stringWidth(text) >> 1), y + h_dis + (i * itemH), 20);
                }
                i++;
            }
            Paint.DrawPic(Game.g2, Game.img_listIcon, x + width - 7, y + 2, Ipic_w, Ipic_h, 0, 0);
            Paint.DrawPic(Game.g2, Game.img_listIcon, x + width - 7, (((y + 2) + 8) + (itemNum * itemH)) - 15, Ipic_w, Ipic_h, 0, Ipic_h);
            Paint.DrawBoxes(g, x + width - 6, (y + 2) + 8, 4, (itemH * itemNum) - 16, new int[]{2312813});
            Paint.DrawBoxes(g, x + width - 7, (y + 2 + 8) + (((ListP + ListPoint) * ((itemH * itemNum) - 16)) / listNum), 6, ((itemH * itemNum) - 16) / listNum, new int[]{2312813, 16772700});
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
     * Returns true once 5000 ms have passed since BeginRecordTime, clearing the energy state;
     * false while no switch is active or time remains.
     */
    boolean Weapon_TuMoIsMiss() {
        if (this.BeginRecordTime == 0 || System.currentTimeMillis() - this.BeginRecordTime < 5000) {
            return false;
        }
        DeleteHeroEnergyData();
        return true;
    }

    /**
     * Starts a banner only when none is active, so later calls are dropped until it ends. liketime
     * is the number of showings: -1 repeats indefinitely, 1 shows once, 2 twice, and 0 keeps
     * repeating because the count goes negative after the first showing.
     */
    void addBroadcast(String description, int liketime) {
        if (this.BroadState == 0) {
            this.BroadState = 1;
            this.BroadLike = liketime;
            this.BroadText = TextUtil.splitString(description, 640);
        }
    }

    /**
     * Spawns one bullet every interval-th call at x = Common.getRandom(5) * 128 - 320 (a random
     * value of 2 gives -64) and y 0.
     */
    void creatBullet(int id, int interval) {
        this.NewBulletTimer++;
        if (this.NewBulletTimer == interval) {
            creatBullet(id, Common.getRandom(5) * 128 - 320, 0);
            this.NewBulletTimer = 0;
        }
    }

    /**
     * Takes the first free slot and starts it at animation row 0; with all 30 slots busy the
     * bullet is dropped. Only id 1 is given a velocity, (4, 4).
     */
    void creatBullet(int id, int x, int y) {
        for (int i = 0; i < this.Bullet.length; i++) {
            if (this.Bullet[i][0] == 0) {
                this.Bullet[i][0] = id;
                this.Bullet[i][1] = x;
                this.Bullet[i][2] = 0;
                this.Bullet[i][3] = 0;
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
        // Any ID other than 1 returns 0 for every field.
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

    /**
     * Absolute index of the selected entry; ListP 3 with ListPoint 2 selects entry 5.
     */
    int getListTextID() {
        return ListP + ListPoint;
    }

    /**
     * True while either a flash or a color screen is running.
     */
    boolean isFlashScreen() {
        return this.flashScreenFrame != 0 || isScreenColor();
    }

    boolean isScreenColor() {
        return this.ScreenColor >= 0;
    }

    public boolean isDarwTextEnd() {
        return true;
    }

    /**
     * True for every actor except the one that asked for the stop, for as long as a stop is
     * active.
     */
    boolean isStopAnimation(int actorID) {
        return this.StopAnimationActorID >= 0 && this.StopAnimationActorID != actorID;
    }

    /**
     * Moves every live bullet by its velocity and removes it off screen: when y speed is negative,
     * once x or y drops below minus the row's first or second field; otherwise once x passes 640
     * or y passes 384. Rows advance every second-field ticks, and after the last row the id
     * becomes the third field, which is 0 for id 1.
     */
    void moveBullet() {
        for (int i = 0; i < this.Bullet.length; i++) {
            if (this.Bullet[i][0] > 0) {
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
                this.Bullet[i][3]++;
                // Id 1 runs six rows of 4 ticks and four of 5, i.e. 44 moves, or 176 px on each
                // axis at speed 4, before its id turns to 0.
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
     * Runs SelectAnswer while a choice is open; the return value is false in every case.
     */
    boolean isSelectAnswer() {
        if (this.isSelectAnswer) {
            SelectAnswer();
        }
        return false;
    }

    /**
     * Yes charges getWeaponLvUp for the current level and upgrades the item; reaching the max
     * level drops one extra ShopState level so the detail screen is skipped. No backs out one
     * level.
     */
    void isWeaponLvUp() {
        switch (renderYesNO(" ", " ", " ", 1)) {
            case 1:
                int money = Data.getWeaponLvUp(Data.getBAG_NUM(0, Game.CopyList[getListTextID()]));
                if (Data.isMoney(money)) {
                    Data.SubMoney(money);
                    Data.setHEROBAG_EQUIP_LvUp(Game.CopyList[getListTextID()]);
                    // Checked after the upgrade, so the level that just reached the cap triggers
                    // the extra step back.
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

    /**
     * Draws the detail screen and a prompt quoting the upgrade price.
     */
    void isWeaponLvUp(int x, int y) {
        WeaponLvUpAbout(x, y);
        renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[47])).append(Data.getWeaponLvUp(Data.getBAG_NUM(0, Game.CopyList[getListTextID()]))).append("是").append("否").append(Text.UsualText[84]).append(Text.UsualSign[6]).toString(), "是", "否", 0);
    }

    /**
     * Scrolling intro: black curtains close over 30 frames, then preamble_text rises 2 px per
     * frame from y 354, drawing only the lines in view. When it has fully passed or mask 65536 is
     * pressed, the curtains reopen and the game returns to GAME_OLD_STATE.
     */
    void preamble(Graphics g) {
        Paint.clearRect(g, 0);
        int firstLine;
        int i;
        int lineNum = (384 - 60) / (MyFont.setFontHeight + 2);
        lineNum += 2;
        if (this.PreambleState == 0) {
            if (this.CurtainFrame < 30) {
                this.CurtainFrame++;
            } else {
                if (30 - ((384 - 30) - this.WorldMove) > 0) {
                    // First line still below y 30; font height 18 and WorldMove 400 give (30 -
                    // (354 - 400)) / 20 = 76/20 = 3.
                    firstLine = (30 - ((384 - 30) - this.WorldMove)) / (MyFont.setFontHeight + 2);
                } else {
                    firstLine = 0;
                }
                int arrayLength = firstLine + lineNum > this.preamble_text.length ? this.preamble_text.length : firstLine + lineNum;
                i = firstLine;
                while (i < arrayLength) {
                    TextUtil.renderText(g, this.preamble_text[i], -1, ((384 - 30) - this.WorldMove) + ((MyFont.setFontHeight + 2) * i), 16444975, 6881869, 20);
                    i++;
                }
                this.WorldMove += 2;
                // Ends once the last line has risen past the top: text height plus one line, plus
                // 324 px of travel.
                if (this.WorldMove > ((this.preamble_text.length + 1) * (MyFont.setFontHeight + 2)) + 384 - 60) {
                    this.PreambleState = 1;
                }
            }
            TextUtil.renderSelection(g, null, "跳过");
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

    /**
     * Per-frame dialogue step: runs the script and game control first, then either waits for
     * expression animations, shows a queued help message, or animates the speech box through
     * DalogState 0 (box grows), 1 (head slides in), 2 (text rises), 3 (printing). Black-screen
     * lines skip the box and print text only.
     */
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
                                this.DalogState = 3;
                                break;
                            } else {
                                // The text rises faster each frame by 5; from 384 with speed 0 it
                                // passes 270 on the eighth step and snaps on the next frame.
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
            // Only during a story does the line end when TextUtil.setPrintState reports true; keys
            // are reset each frame so no press leaks into the scene.
            if (this.DalogState == 3 && Game.PlayStory) {
                if (TextUtil.setPrintState()) {
                    DalogEnd();
                }
                Game.resetKey(0);
            }
        }
    }

    /**
     * Mode 0 only draws, mode 1 only reads keys, mode -1 does both. selYesNo is the cursor: 0 for
     * the first option, 1 for the second. Confirm returns 1 on the first and 2 on the second, mask
     * 65536 returns 2, and anything else returns 0; left and right only move the cursor.
     */
    int renderYesNO(String Context, String item1, String item2, int state) {
        int Y = 0;
        if (state == 0 || state == -1) {
            // Box x = (640 - (174 - font width) + 4) / 2; font width 16 gives 243.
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

    /**
     * Restarts the pan of the scrolling text rectangles from the beginning.
     */
    void resetSttringRectAction() {
        this.strMoveState = 0;
        this.strMoveL = 0;
    }

    /**
     * Side menu of six entries; masks 5140 and 10560 step RML_sPoint with wrap-around. On the
     * world map gate, entries 0..2 only show a broadcast. Entries 0 and 1 set rightState 1 and 2,
     * entry 2 needs help skills unlocked, entries 3 and 4 open shops, and entry 5 fills the task
     * list.
     */
    void rightMenuList() {
        if (Game.DO_KEY(65536)) {
            this.game.quitSecondMenu();
        } else if (Game.DO_KEY(49184)) {
            // A broadcast only starts when none is active, so repeated presses do not stack
            // banners.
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

    /**
     * The world map entry packs a data ID above four decimal digits of gate number; 30205 gives
     * gate 205 and data ID 3.
     */
    void gotoNextGate(int MapID) {
        Data.selMap = MapID;
        int gateData = Data.getWorldMapGate(Data.selWorldMap, Data.selMap);
        Game.gate = gateData % 10000;
        Data.setS_DataID(Game.gate, gateData / 10000);
        UIScreen.RemoveAllUI();
        Game.gotoMainState(2);
    }

    /**
     * Saves the current main state for ExitTop and opens state 21 on the first tab.
     */
    void gotoTop() {
        Game.GAME_OLD_STATE = Game.MainState;
        this.selectResType = 0;
        Game.MainState = 21;
    }

    /**
     * Rebuilds the world map buttons: map 0 adds the "WorldMapR" set, map 2 "WorldMapL", and any
     * other map "WorldMapLR".
     */
    void initWordButton() {
        UIScreen.RemoveUI("WorldMap");
        UIScreen.InitUI("WorldMap");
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
     * Builds CopyList from resource IDs for shops 0..3. A type matches a mask only when it has all
     * of its bits; 132 is 128 + 4, so both are needed. Shop 0 accepts masks 1..5, shop 1 mask 0,
     * shop 2 mask 1, shop 3 masks 2..5. Other shop IDs, or no matches, leave CopyList unchanged.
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
                        // The break stops at the first matching mask, so an ID matching several
                        // masks is counted once, just as the second pass stores it once.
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
            // The array is sized by the first pass, so both passes have to apply the same tests or
            // the fill overruns or leaves gaps.
            Game.CopyList = new short[listnum];
            j = 0;
            for (short id = 0; id < Data.getResMaxNum(); id = (short) (id + 1)) {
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

    /**
     * Lists recipe indices whose created item has every bit of the chosen category mask, then goes
     * one ShopState level deeper only when at least one matched.
     */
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
            for (short id = 0; id < Data.getNewResMaxNum(); id = (short) (id + 1)) {
                if ((Data.getResType(Data.getCreatResID(id)) & newResType[NewResState]) == newResType[NewResState]) {
                    Game.CopyList[j] = id;
                    j++;
                }
            }
            Game.ShopState *= 10;
        }
    }

    /**
     * Lists bag-0 slots whose type has any of the bits in 0x780 (128, 256, 512, 1024) and that
     * Data.getisLvUp accepts, again counting first so the array fits exactly.
     */
    void initWeaponLvUpData() {
        int listnum = 0;
        for (int i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
            if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0 && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                listnum++;
            }
        }
        if (listnum != 0) {
            Game.CopyList = new short[listnum];
            int j = 0;
            for (short i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i = (short) (i + 1)) {
                if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0 && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                    Game.CopyList[j] = i;
                    j++;
                }
            }
        }
    }

    /**
     * Preloads the effects PlaySound uses, with attack2 to attack6 loaded by the loop.
     */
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
        for (int i = 2; i <= 6; i++) {
            Game.Sound_Effect.preloadEffect("sound/attack" + i + ".ogg");
        }
    }

    /**
     * Draws the selected side-menu entry and its three-frame highlight at 108 + 3*RML_sPoint +
     * RML_frame, advancing RML_frame whenever Common.SleepTime(3) reports true.
     */
    void rightMenuList(int x, int y) {
        DrawUImuster(x + 120, y + 160, 12, 102 + RML_sPoint);
        DrawUImuster(x + 120, y + 160, 12, 108 + RML_sPoint * 3 + RML_frame);
        if (!Common.SleepTime(3))return;
        RML_frame++;
        RML_frame %= 3;
    }

    /**
     * Counts one hit. The best combo so far is kept in Data.AttackTimes, a gap of 2000 ms or more
     * restarts the count, and the energy gauge fills in proportion to RecordKillcou/MaxKillcou
     * while the energy UI is shown, or stays full otherwise. It then restarts the hit-number
     * display.
     */
    void setAddattkill(boolean doublehit) {
        int offset = (int) (System.currentTimeMillis() - HitTime);
        if (Data.AttackTimes < attkillcou)
            Data.AttackTimes = attkillcou;
        // The best is recorded before this reset, so the streak that just ended still counts.
        if (offset >= 2000) {
            attkillcou = 0;
        }
        HitTime = System.currentTimeMillis();
        attkillcou++;
        if (IsShowEnergyUI) {
            RecordKillcou++;
            // 10 of 40 kills with a 200 px gauge image fills 50 px.
            energyKillcou = RecordKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
        } else {
            energyKillcou = MaxKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
        }
        attkillFrame = 0;
        this.doublehit = doublehit;
        showHitNum();
    }

    /**
     * Removes the full-screen cover drawn by DrawSrceenColour.
     */
    void setCancelSrceenColour() {
        isScreenColout = false;
    }

    /**
     * Ends the color screen only for its owner or for any negative ID.
     */
    void setCloseColorScreen(int ActorID) {
        if (ScreenColorActorID == ActorID || ActorID < 0) {
            ScreenColor = -1;
            ScreenColorActorID = -1;
        }
    }

    /**
     * Only the first request closes the map black and records its actor; later ones are ignored
     * until that actor calls setOpenMapBlack.
     */
    void setCloseMapBlack(boolean mapBlack, int ActorID) {
        if (mapBlack && CloseMapBlackActorID < 0) {
            Map.CloseMapBlack();
            CloseMapBlackActorID = ActorID;
        }
    }

    /**
     * Accepted only while no actor owns the color screen, and only for ids 12, 13 and 14.
     */
    void setColorScreen(int colorId, int ActorID) {
        if (ScreenColorActorID < 0) {
            switch (colorId) {
                case 12:
                case 13:
                case 14:
                    ScreenColor = colorId;
                    ScreenColorActorID = ActorID;
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Starts a dialogue unless one is open: resets the expression count, box scale, head offset,
     * head speed (5) and text position (384), takes the lines for the type from Text or Task, and
     * loads the first line.
     */
    public void setDalog(int dalogID, int dalogServicesType) {
        if (!isDalog) {
            isBiaoQingNum = 0;
            isBiaoQing = false;
            BlackDalog = false;
            DalogType = dalogServicesType;
            DalogCount = 0;
            Daloging = dalogID;
            isDalog = true;
            SaleDalogX = 0f;
            MoveHeadX = 0;
            SaleDalogSpeed = 0f;
            DalogState = 0;
            SaleDalogY = 0;
            SaleDalogSpeed = 5f;
            WordY = 384;
            TextUtil.releasePrintText(false);
            UIScreen.InitUI("Head");
            switch (DalogType) {
                case 0:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    Dalog = Text.getDalog(dalogID);
                    break;
                case 1:
                    Dalog = Task.getBeganDalog(Daloging);
                    break;
                case 2:
                    Dalog = Task.getEndDalog(Daloging);
                    break;
                case 3:
                    Dalog = Task.getSleepDalog(Daloging);
                    break;
                default:
                    break;
            }
            setDalog();
        }

    }

    /**
     * Down request; the next list render consumes and clears it.
     */
    void setDownAction() {
        downkey = true;
    }

    /**
     * 打击
     */
    void setFighting(int atk, int fightX, int fightY) {
        // Stores the values showFighting uses; it draws only while the first is 1..9.
        this.FightingTimer = atk;
        this.FightX = fightX;
        this.FightY = fightY;
    }

    /**
     * 设置闪屏
     */
    void setFlashScreen(int flashScreenFrame) {
        // Ignored while a flash is still running.
        if (this.flashScreenFrame == 0)
            this.flashScreenFrame = flashScreenFrame;
    }

    /**
     * Puts msg in the first free slot of ten and marks messages pending; when every slot is full
     * the message is dropped.
     */
    void setHelpMessge(String msg) {
        for (int i = 0; i < HelpMessge.length; i++) {
            if (HelpMessge[i] == null) {
                HelpMessge[i] = msg;
                isHelpMessge = true;
                break;
            }
        }
    }

    /**
     * keyNum packs up to four hint numbers, one per decimal digit with the lowest first; 31 shows
     * hints 1 and 3. A negative value clears them; while hints are shown new ones are ignored, and
     * a negative actorID anchors them to the hero.
     */
    void setKeyHelpNumber(int keyNum, int actorID) {
        if (keyNum < 0) {
            keyhelpNumber[0] = keyNum;
            keyhelpNumber[1] = keyNum;
            keyhelpNumber[2] = keyNum;
            keyhelpNumber[3] = keyNum;
            KeyAction = false;
        } else if (!KeyAction) {
            if (actorID < 0)
                SpriteKEY_ID = Game.HeroPoint;
            else
                SpriteKEY_ID = actorID;
            // The top entry takes keyNum / 1000 without % 10, so it holds every digit above the
            // third.
            keyhelpNumber[0] = keyNum % 10;
            keyhelpNumber[1] = keyNum / 10 % 10;
            keyhelpNumber[2] = keyNum / 100 % 10;
            keyhelpNumber[3] = keyNum / 1000;
            KeyAction = true;
        }
    }

    void setLeftAction() {
        leftkey = true;
    }

    /**
     * Starts the four-frame line overlay played by FlashLine.
     */
    void setLine() {
        this.lineFrame = 0;
    }

    /**
     * Reopens the map black only for the actor that closed it.
     */
    void setOpenMapBlack(int ActorID) {
        if (CloseMapBlackActorID == ActorID) {
            Map.OpenMapBlack();
            CloseMapBlackActorID = -1;
        }
    }

    /**
     * Moves to the next page, stopping at page Page - 1.
     */
    public void setPageDown() {
        if (PageCount < Page - 1) {
            PageCount++;
        }
    }

    public void setPageReset() {
        PageCount = 0;
    }

    public void setPageUP() {
        if (PageCount > 0) {
            PageCount--;
        }
    }

    /**
     * Opens the pickup dialog for mapResId, but only during main state 7.
     */
    void setPickResIndex(int mapResId) {
        if (Game.MainState == 7) {
            short[][] btn = new short[1][];
            btn[0] = new short[11];
            btn[0][0] = 58;
            btn[0][1] = (short) Data.getResIcon(mapResId);
            btn[0][2] = 12;
            btn[0][7] = 320;
            btn[0][8] = 192;
            PickResIndex = mapResId;
            isShowPickRes = true;
            Data.out("拾取物品ID：" + PickResIndex);
        }
    }

    /**
     * Opens the yes/no question textID, later run by QuestionTheAnswer.
     */
    void setQuestionTheAnswer(int textID) {
        SelectTextPoint = textID;
        isQuestionTheAnswer = true;
    }

    /**
     * 返回 -1 表示取消，正数为确认的数量，0 表示未操作
     */
    int setResNumber(boolean buyOrSel, boolean maxNumber, boolean isBuyShop) {
        // With buyOrSel false it only draws; with true it only reads keys. The count starts at 1,
        // cannot fall below 1, rises without limit when buying and up to the bag count when
        // selling; confirm and back both reset it to 1. With maxNumber set it shows the total,
        // e.g. 3 at 25 gold shows 75.
        if (!buyOrSel) {
            // the item text above (DrawStringRectAction_V) leaves the clip on its own box
            Paint.clip(Game.g2);
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], 232, 162, 176, 60, 16, 16);
            Paint.DrawBox(Game.g2, 236, 170, 64, 20, 0x8FEDE7);
            Paint.DrawBox(Game.g2, 302, 170, 101, 20, 0x8FEDE7);
            Paint.DrawPic(Game.g2, Game.img_point, 346, 161, 11, 11, 22, 0);
            Paint.DrawPic(Game.g2, Game.img_point, 346, 188, 11, 11, 33, 0);
            TextUtil.renderText(Game.g2, Text.UsualText[93], 236 + ((64 - MyFont.stringWidth(Text.UsualText[93])) >> 1),
                    170 + ((20 - MyFont.setFontHeight) >> 1), 0, 0xA0DCC0, 20);
            TextUtil.renderText(Game.g2, String.valueOf(ResCount), 301 + ((101 - MyFont.stringWidth(String.valueOf(ResCount))) >> 1),
                    170 + ((20 - MyFont.setFontHeight) >> 1), 0x46314F, 0xA0DCC0, 20);
            if (!maxNumber) {
                TextUtil.renderText(Game.g2, Text.UsualText[94] + Text.UsualText[93], -1, 200, 0xFFFF07, 0, 20);
            } else {
                int markPrice;
                if (isBuyShop) {
                    // The price source follows the list: CopyList holds resource IDs when buying,
                    // while selling reads the bag slot of selectResType.
                    markPrice = ResCount * Data.getResBuyMoney(Game.CopyList[getListTextID()]);
                } else {
                    markPrice = ResCount * Data.getResSellMoney(Data.getBAG_ID(selectResType, getListTextID()));
                }
                TextUtil.renderText(Game.g2, Text.UsualText[95] + markPrice + "金币", -1, 200, 0xFFFF07, 0, 20);
            }
        }
        short getResNumber = 0;
        if (buyOrSel) {
            if (Game.DO_KEY(65536)) {
                getResNumber = -1;
                ResCount = 1;
            } else if (Game.DO_KEY(49184)) {
                getResNumber = ResCount;
                ResCount = 1;
            } else if (Game.DO_KEY(6416)) {
                if (ResCount > 1)
                    ResCount--;
            } else if (Game.DO_KEY(9284)) {
                if (isBuyShop) {
                    ResCount++;
                } else {
                    if (ResCount < Data.getHEROBAG_NUM(Data.getBAG_ID(selectResType, getListTextID())))
                        ResCount++;
                }
            }
        }
        return getResNumber;
    }

    void setRightAction() {
        rightkey = true;
    }

    /**
     * Resumes animation only when actorID is the one that stopped it.
     */
    void setRunAnimation(int ActorID) {
        if (StopAnimationActorID == ActorID)
            StopAnimationActorID = -1;
    }

    /**
     * Accepted only while no shake is pending; the request value is doubled before it is stored.
     */
    void setScreenAction(int x, int l) {
        if (Game.s_iShakeX == 0 && Game.s_iShakeY == 0) {
            Game.s_iShakeX += x << 1;
            Game.s_iShakeY += x << 1;
            Game.s_iShakeL = l;
        }
    }

    /**
     * 屏幕位移
     */
    void setScreenTranslate(int x, int y, int l) {
        // Accepted only while no shift is pending; counts are doubled so ScreenTranslate always
        // ends on a cancelling step.
        if (Game.TranslateX == 0 && Game.TranslateY == 0) {
            Game.TranslateX += x << 1;
            Game.TranslateY += y << 1;
            Game.TranslateL = l;
        }
    }

    /**
     * 设置选择题
     */
    void setSelectAnswer(int textID) {
        // Opens option question textID with no answer stored yet; isSelectAnswer runs it each
        // frame.
        SelectTextPoint = textID;
        SelectAnswer = -1;
        isSelectAnswer = true;
    }

    /**
     * Sets the full-screen cover color and turns the cover on.
     */
    void setSrceenColour(int colour) {
        this.SrceenColour = colour;
        isScreenColout = true;
    }

    /**
     * Starts a Paint screen effect: 1 closes the screen, 2 removes the solid cover and opens it;
     * DrawSrceenEffect advances it each frame.
     */
    void setSrceenEffect(int screenFlashType, int screenEffect) {
        isSrceenEffect = screenEffect;
        Paint.setScreenFlashType(screenFlashType);
        switch (screenEffect) {
            case 1:
                Paint.setScreenClose();
                break;
            case 2:
                setCancelSrceenColour();
                Paint.setScreenOpen();
                break;

            default:
                break;
        }
    }

    /**
     * The first stop request wins; later ones are ignored until setRunAnimation releases it.
     */
    void setStopAnimation(int ActorID) {
        if (StopAnimationActorID != -1)
            return;
        StopAnimationActorID = ActorID;
    }

    /**
     * Scrolls text up one font height, stopping where its bottom meets the box; nothing happens
     * unless the text (pageY from the last DarwText) is taller than BoxHeight. 100 px of text in a
     * 60 px box lets Page fall to -40.
     */
    public void setTextDown() {
        if (BoxHeight < pageY) {
            Page -= MyFont.setFontHeight;
            if (Page < -(pageY - BoxHeight))
                Page = -(pageY - BoxHeight);
        }
        pageY = 0;
    }

    public void setTextReset() {
        pageY = Page = BoxHeight = 0;
    }

    /**
     * Scrolls back toward the top, never above offset 0.
     */
    public void setTextUP() {
        if (BoxHeight < pageY) {
            Page += MyFont.setFontHeight;
            if (Page > 0)
                Page = 0;
        }
        pageY = 0;
    }

    void setUpAction() {
        upkey = true;
    }

    /**
     * Draws the banner at bkY while no dialogue is open, then advances it: BroadState 1 grows 4 px
     * per frame to the text height, 2 holds for 30 frames, 3 shrinks 4 px per frame, 4 waits 10
     * frames and then replays or stops according to BroadLike.
     */
    void showBroadcast(int bkY) {
        if (!isDalog) {
            if (BroadState != 0) {
                int[] broadcastbox = {0x441D02, 0xD2941D, 0x441D02, 0x620506};
                int offset = broadcastbox.length;
                // Height is lines times font height plus twice the 4 border colors; two lines at
                // 18 give 44, opening in 11 frames.
                int stringH = BroadText.length * MyFont.setFontHeight + offset * 2;
                int stringW = MyFont.stringWidth(BroadText[0]);
                if (BroadState < 4) {
                    Paint.DrawBoxes(Game.g2, 0 - offset, bkY, 640 + offset * 2, BroadState == 2 ? stringH : BroadFrame, broadcastbox);
                    Paint.clip(Game.g2, 0, bkY, 640, BroadState == 2 ? stringH : BroadFrame - offset);
                    for (int i = 0; i < BroadText.length; i++) {
                        Paint.DrawStringClip(Game.g2, BroadText[i], 0xFFFFFF, (640 - stringW) >> 1, bkY + (MyFont.setFontHeight * i) + offset, 20);
                    }
                }
                // 1 展开，2 停留，3 收起，4 间隔后重播
                switch (BroadState) {
                    case 1:
                        BroadFrame += 4;
                        if (BroadFrame >= stringH) {
                            BroadFrame = 0;
                            BroadState = 2;
                        }
                        break;
                    case 2:
                        BroadFrame++;
                        if (BroadFrame >= 30) {
                            BroadFrame = stringH;
                            BroadState = 3;
                        }
                        break;
                    case 3:
                        BroadFrame -= 4;
                        if (BroadFrame < 0) {
                            BroadFrame = 0;
                            BroadState = 4;
                        }
                        break;
                    case 4:
                        BroadFrame++;
                        if (BroadFrame >= 10) {
                            BroadFrame = 0;
                            // A negative count replays indefinitely; otherwise the count drops and
                            // the banner stops when it reaches 0.
                            if (BroadLike < 0) {
                                BroadState = 1;
                            } else {
                                BroadLike--;
                                BroadState = (BroadLike != 0) ? 1 : 0;
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Gameplay overlay: skipped while a tutorial overlay runs under a script, or while the gate
     * message, shop message or key lock is up. Draws debug coordinates when Data.Debug is set,
     * then, during normal play away from the world map gate, the HP and MP bars, the level, the
     * enemy panel and the energy gauge.
     */
    void showCool() {
        if ((Game.IsShowTeachUI && Data.OpenTeachKey[4] || Game.IsShowShopTeachUI) && Game.ScriptAction)
            ;
        else if (!Game.ShowGateMessbuy && !Game.Buy.MessShoping && !Game.CloseAllKey) {
            if (Data.Debug) {
                Paint.DrawString(Game.g2, Data.GameGate + "(关)", 0xFF0000, 640, 16, 0x18);
                Paint.DrawString(Game.g2, (Game.act[Game.HeroPoint].Xpos >> 8) + "(X)", 0xFF0000, 640, 32, 0x18);
                Paint.DrawString(Game.g2, (Game.act[Game.HeroPoint].Ypos >> 8) + "(Y)", 0xFF0000, 640, 48, 0x18);
            }
            if (isDalog || isHelpMessge || Game.MainState != 7 || Game.s_bGameOver) return;
            if (Game.gate == Data.SettingWordlGate) return;
            int heroID = Data.HeroSelect;
            // Bar width is the image width times HP over max HP; a 100 px bar at 30 of 60 HP shows
            // 50 px.
            int a = (UIScreen.icon[14].getWidth() * Data.getHeroHPing(heroID)) / Data.getMaxHP(heroID);
            Paint.clip(Game.g2);
            Paint.DrawPic(Game.g2, UIScreen.icon[11], 5, -10);
            Paint.DrawPic(Game.g2, UIScreen.icon[14], 75, 15, a, UIScreen.icon[14].getHeight(), 0, 0);
            a = (UIScreen.icon[15].getWidth() * Data.getHeroMPing(heroID)) / Data.getMaxMP(heroID);
            Paint.DrawPic(Game.g2, UIScreen.icon[15], 111, 37, a, UIScreen.icon[15].getHeight(), 0, 0);
            a = (Data.getHeroLV(heroID) >= 10 ? 2 : 1) * 12;
            int imgLV = (44 - a) >> 1;
            Paint.showNum(Game.g2, UIScreen.icon[31], Data.getHeroLV(heroID), 59 + imgLV + 5, 32, 16, 20, 0, -1, 12);
            EnemyHead();
            Paint.DrawPic(Game.g2, UIScreen.icon[116], 0, 0);
            if (!IsShowEnergyUI) {
                UIScreen.FindUIKey("BaoQiNengLiang").setVisible(BeginRecordTime != 0);
                energyKillcou = MaxKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
            }
            // The clip starts energyKillcou pixels above the image bottom, so only the lower
            // energyKillcou rows of the gauge are shown.
            Game.g2.setClip(2, UIScreen.icon[94].getHeight() - energyKillcou, UIScreen.icon[94].getWidth(), UIScreen.icon[94].getHeight());
            Paint.DrawImage(Game.g2, UIScreen.icon[94], 0, 0);
        }
    }

    /**
     * Draws the strike effect only while FightingTimer is 1..9, toggling between two frames each
     * call.
     */
    void showFighting() {
        if (FightingTimer <= 0 || FightingTimer >= 10)
            return;

        DrawUImuster(FightX, FightY, 12, FightingFrame + 5);
        // The second sprite is offset by (5 - FightingTimer) * 8; a timer of 3 puts it 16 px
        // right, 7 puts it 16 px left.
        DrawUImuster(FightX + ((5 - FightingTimer) << 3), FightY, 12, 10);
        FightingFrame++;
        FightingFrame %= 2;
    }

    /**
     * Shows the gate name centred with an underline while showGateTimer is positive, counting it
     * down per frame; returns true while drawing and false during scripts or when the gate has no
     * name.
     */
    boolean showGate() {
        boolean actionOK = false;
        if (Game.MainState == 7) {
            if (showGateTimer > 0) {
                if (Game.ScriptAction) {
                    return false;
                } else {
                    String str = Text.getGateName(Game.gate);
                    if (str != null) {
                        actionOK = true;
                        int strL = MyFont.stringWidth(str);
                        int strX = (640 - strL) >> 1;
                        int strY = (384 - MyFont.setFontHeight) >> 1;
                        TextUtil.renderText(Game.g2, Text.getGateName(Game.gate), strX, strY, 0, 0xFFFFFF, 20);
                        Paint.DrawLine(Game.g2, strX - 8, strY + MyFont.setFontHeight + 1, strX + strL + 8, strY + MyFont.setFontHeight + 1, 0xFFFFFF);
                        showGateTimer--;
                    }
                }
            }
        }
        return actionOK;
    }

    /**
     * Spawns hit-number actors for the combo, capped at 9999, with digits placed right to left 35
     * px apart from x 413 and leading zeros dropped, plus a label actor at 505. A combo of 120
     * spawns digits 0, 2 and 1 at x 413, 378 and 343. After 11 calls attkillFrame becomes -1 and
     * spawning stops until the next hit.
     */
    void showHitNum() {
        int m_Batnum[] = new int[4];
        if (Data.CheckStopActorActionTime() || attkillcou < 1)return;
        if (attkillcou < 1)return;
        if (attkillFrame < 0)return;
        if (attkillcou > 9999) {
            attkillcou = 9999;
        }
        m_Batnum[3] = (attkillcou / 1000) % 10;
        m_Batnum[2] = (attkillcou / 100) % 10;
        m_Batnum[1] = (attkillcou / 10) % 10;
        m_Batnum[0] = (attkillcou) % 10;
        int[] numfr = new int[11];
        numfr[1] = 1; numfr[2] = 2; numfr[3] = 3; numfr[4] = 4;
        numfr[5] = numfr[6] = numfr[7] = numfr[8] = 5; numfr[9] = 6; numfr[10] = 7;
        // Starts from four digits and drops leading zeros, keeping at least one digit.
        int MAX_m = 4;
        // 去掉高位的 0
        while (MAX_m > 1 && m_Batnum[MAX_m - 1] <= 0)MAX_m--;
        for (int i = 0; i < MAX_m; i++) {
            int index = Game.sc.CreatHitNumber(Game.sc.HitNumber[i], 16, m_Batnum[i] + 1, false, 413 - i * 35, 140, 202);
            Game.act[index].isCameryControl=false;
        }
        int index = Game.sc.CreatHitNumber(Game.sc.HitNumber[4], 16, 0, false, 505, 140, 200);
        Game.act[index].isCameryControl=false;
        attkillFrame++;
        if (attkillFrame >= numfr.length) {
            attkillFrame = -1;
        }
    }

    /**
     * With seeBackGround set the head is drawn with DrawPicFull, otherwise with DrawPic using
     * anchor 1.
     */
    void showNpcHead(Image img_Head, int headX, int headY, boolean seeBackGround) {
        if (seeBackGround) {
            Paint.DrawPicFull(Game.g2, img_Head, headX, headY, 0);
        } else
            Paint.DrawPic(Game.g2, img_Head, headX, headY, 1);
    }

    /**
     * 返回选中的菜单项，-2 表示取消，-1 表示未选择
     */
    int showOneMenu(Graphics g, String[] str, int poW, boolean touch) {
        // Box height is 24 per item plus 8; three items give 80.
        int b_Height = str.length * 24 + 8;
        /**
         * 菜单框逐帧展开
         */
        int smallbox, longbox;
        int result = -1;
        // touch false draws, growing the box by a quarter of its size per call so the items appear
        // once it is full after four calls; touch true reads keys only once the box is full.
        // Confirm and back reset selMenu and the box size so the next menu grows from zero.
        if (!touch) {
            BoxW += poW / 4;
            BoxH += b_Height / 4;
            smallbox = BoxW > poW ? poW : BoxW;
            longbox = BoxH > b_Height ? b_Height : BoxH;
            int lH = (384 - longbox) >> 1;
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], (640 - smallbox) >> 1, lH, smallbox, longbox, 16, 16);
            if ((BoxW >= poW && BoxH >= b_Height)) {
                for (int i = 0; i < str.length; i++) {
                    int fW = MyFont.stringWidth(str[i]) + 8;
                    fW += 24;
                    if (fW > smallbox - 8)
                        fW = smallbox - 8;
                    if (selMenu == i) {
                        Paint.DrawBoxes(g, (640 - fW - 8) >> 1, lH + 4 + (selMenu * 24), fW + 8, 24, new int[]{0x561168, 0xF8D73B, 0x198D8F});
                        TextUtil.renderText(g, str[i], -1,
                                lH + 4 + selMenu * 24 + ((24 - MyFont.setFontHeight) >> 1), 0xFFFFFF, 0, 20);
                    } else {
                        Paint.DrawBoxes(g, (640 - fW) >> 1, lH + 4 + i * 24, fW, 24, new int[]{0x561168, 0xD0C500, 0x167172});
                        TextUtil.renderText(g, str[i], -1, lH + 4 + i * 24 + ((24 - MyFont.setFontHeight) >> 1), 0xFFFFFF, 0, 20);
                    }
                }
            }
        } else if ((BoxW >= poW && BoxH >= b_Height)) {
            if (Game.DO_KEY(49184)) {
                result = selMenu;
                selMenu = 0;
                BoxW = BoxH = 0;
            } else if (Game.DO_KEY(65536)) {
                result = -2;
                selMenu = 0;
                BoxW = BoxH = 0;
            } else if (Game.DO_KEY(1028)) {
                if (selMenu > 0)
                    selMenu--;
            } else if (Game.DO_KEY(2304)) {
                if (selMenu < str.length - 1)
                    selMenu++;
            }
        }
        return result;
    }

    /**
     * Offsets by the screen centre (320, 192), so whole-screen layers are drawn with (0, 0) and
     * cursors with small offsets from it.
     */
    void showUImuster(int X, int Y, int iClass, int iIndex) {
        DrawUImuster(X + 320, Y + 192, iClass, iIndex);
    }

}
