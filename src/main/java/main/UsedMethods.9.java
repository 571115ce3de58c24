package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import king86.Common;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
    long BeginRecordTime;
    boolean BlackDalog;
    int BoxH;
    int BoxW;
    int BroadFrame;
    int BroadLike;
    int BroadState;
    String[] BroadText;
    String[] Dalog;
    int DalogCount;
    byte DalogState;
    int DalogType;
    int Daloging;
    private int FightX, FightY;
    private int FightingFrame;
    private int FightingTimer;
    long HitTime;
    int MoveHeadX;
    int Page;
    int PickResIndex;
    int RecordKillcou;
    float SaleDalogSpeed, SaleDalogX, SaleDalogY;
    int SelectTextPoint;
    int SrceenColour;
    int WordY;
    /**
     * 连击数
     */
    int attkillcou;
    int energyKillcou;
    boolean isBiaoQing;
    int isBiaoQingNum;
    boolean isShowPickRes;
    int pageY;

    /**
     * 状态设置
     */
    private boolean upkey, downkey, leftkey, rightkey;
    int selMenu;
    boolean isQuestionTheAnswer;
    int SelectAnswer;
    boolean isSelectAnswer;
    boolean isHelpMessge;
    String[] HelpMessge;
    boolean isDalog;
    private int lineFrame;
    private int flashScreenFrame;
    private int ScreenColor;
    private int ScreenColorActorID;
    private int CloseMapBlackActorID;
    private int StopAnimationActorID;
    int showGateTimer;
    boolean KeyAction;
    int[] keyhelpNumber;
    int SpriteKEY_ID;
    int isSrceenEffect;
    boolean isScreenColout;
    int RML_sPoint;
    int RML_frame;
    int selectResType;
    short ResCount;
    int PageCount;
    int BoxHeight;
    int attkillFrame;
    int MaxKillcou;
    boolean IsShowEnergyUI;
    boolean doublehit;

    void rightMenuList(int x, int y) {
        DrawUImuster(x + 120, y + 160, 12, 102 + RML_sPoint);
        DrawUImuster(x + 120, y + 160, 12, 108 + RML_sPoint * 3 + RML_frame);
        if (!Common.SleepTime(3))return;
        // Advances once SleepTime(3) allows it, cycling frames 0..2. These select icon 108 +
        // RML_sPoint*3 + frame.
        RML_frame++;
        RML_frame %= 3;
    }

    void setAddattkill(boolean doublehit) {
        // Milliseconds since the previous hit. A gap of 2000 ms or more breaks the combo, so the
        // next count restarts at 1.
        int offset = (int) (System.currentTimeMillis() - HitTime);
        // Keeps the best combo in Data.AttackTimes before a possible reset, so a chain about to be
        // dropped is still recorded.
        if (Data.AttackTimes < attkillcou)
            Data.AttackTimes = attkillcou;
        if (offset >= 2000) {
            attkillcou = 0;
        }
        HitTime = System.currentTimeMillis();
        attkillcou++;
        if (IsShowEnergyUI) {
            RecordKillcou++;
            // Scales the kill count to the energy icon's pixel height. For example, 5 kills with a
            // 100 px icon and MaxKillcou 20 gives 25 px. MaxKillcou must be non-zero.
            energyKillcou = RecordKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
        } else {
            // With the energy UI off, this works out to the full icon height, so the bar shows as
            // full.
            energyKillcou = MaxKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
        }
        // Restarts the 11-frame combo number display in showHitNum.
        attkillFrame = 0;
        this.doublehit = doublehit;
        showHitNum();
    }

    void setCancelSrceenColour() {
        isScreenColout = false;
    }

    void setCloseColorScreen(int ActorID) {
        // A negative ActorID clears the colour whatever actor set it.
        if (ScreenColorActorID == ActorID || ActorID < 0) {
            ScreenColor = -1;
            ScreenColorActorID = -1;
        }
    }

    void setCloseMapBlack(boolean mapBlack, int ActorID) {
        // The first actor to close the map black owns it. Only that actor can reopen it with
        // setOpenMapBlack.
        if (mapBlack && CloseMapBlackActorID < 0) {
            Map.CloseMapBlack();
            CloseMapBlackActorID = ActorID;
        }
    }

    void setColorScreen(int colorId, int ActorID) {
        // Only the first actor to claim the screen colour can set it, and only ids 12, 13 and 14
        // are accepted.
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

    public void setDalog(int dalogID, int dalogServicesType) {
        // Ignored while a dialog is already open. Types other than 0–8 leave Dalog as it was.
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
            // The final speed is 5; the 0 assigned above is overwritten.
            SaleDalogSpeed = 5f;
            // Text starts at y 384, the screen height this class uses, which is the bottom edge.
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

    void setDownAction() {
        downkey = true;
    }

    /**
     * 打击
     */
    void setFighting(int atk, int fightX, int fightY) {
        this.FightingTimer = atk;
        this.FightX = fightX;
        this.FightY = fightY;
    }

    /**
     * 设置闪屏
     */
    void setFlashScreen(int flashScreenFrame) {
        // A new flash cannot start until the current one has run down to 0.
        if (this.flashScreenFrame == 0)
            this.flashScreenFrame = flashScreenFrame;
    }

    void setHelpMessge(String msg) {
        // Takes the first empty slot. If every slot is used, the message is dropped.
        for (int i = 0; i < HelpMessge.length; i++) {
            if (HelpMessge[i] == null) {
                HelpMessge[i] = msg;
                isHelpMessge = true;
                break;
            }
        }
    }

    void setKeyHelpNumber(int keyNum, int actorID) {
        // A negative keyNum clears all four slots with that value and releases the lock, so a new
        // number can be set.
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
            // Stores digits least significant first: 1234 becomes {4,3,2,1}. For 10000 or more,
            // the last slot holds all remaining high digits, e.g. 12 for 12345.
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

    void setLine() {
        this.lineFrame = 0;
    }

    void setOpenMapBlack(int ActorID) {
        if (CloseMapBlackActorID == ActorID) {
            Map.OpenMapBlack();
            CloseMapBlackActorID = -1;
        }
    }

    public void setPageDown() {
        // Keeps PageCount within 0..Page-1. Page is also the pixel scroll offset for setTextUP and
        // setTextDown.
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

    void setPickResIndex(int mapResId) {
        // Only takes effect in MainState 7.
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

    void setQuestionTheAnswer(int textID) {
        SelectTextPoint = textID;
        isQuestionTheAnswer = true;
    }

    /**
     * 返回 -1 表示取消，正数为确认的数量，0 表示未操作
     */
    int setResNumber(boolean buyOrSel, boolean maxNumber, boolean isBuyShop) {
        // Drawing happens when buyOrSel is false, and key handling when it is true, so the method
        // is called once in each mode per frame.
        if (!buyOrSel) {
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
                    // The total price is the count times the unit price. For example, 3 × 50 gives
                    // 150.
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
                // Confirm and cancel both reset the count to 1 for the next purchase or sale.
                ResCount = 1;
            } else if (Game.DO_KEY(49184)) {
                getResNumber = ResCount;
                ResCount = 1;
            } else if (Game.DO_KEY(6416)) {
                // The count never drops below 1.
                if (ResCount > 1)
                    ResCount--;
            } else if (Game.DO_KEY(9284)) {
                // Buying has no upper limit here. Selling is limited by how many the hero's bag
                // holds.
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

    void setRunAnimation(int ActorID) {
        if (StopAnimationActorID == ActorID)
            StopAnimationActorID = -1;
    }

    void setScreenAction(int x, int l) {
        // Ignored while a shake is still running. The amplitude is doubled: x 3 shakes by 6.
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
        // Ignored while a translate is still running. Offsets are doubled: 5 becomes 10.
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
        SelectTextPoint = textID;
        SelectAnswer = -1;
        isSelectAnswer = true;
    }

    void setSrceenColour(int colour) {
        this.SrceenColour = colour;
        isScreenColout = true;
    }

    void setSrceenEffect(int screenFlashType, int screenEffect) {
        isSrceenEffect = screenEffect;
        Paint.setScreenFlashType(screenFlashType);
        switch (screenEffect) {
            case 1:
                Paint.setScreenClose();
                break;
            case 2:
                // Opening the screen also ends any screen colour effect.
                setCancelSrceenColour();
                Paint.setScreenOpen();
                break;

            default:
                break;
        }
    }

    void setStopAnimation(int ActorID) {
        // The first actor to stop the animation owns the stop. setRunAnimation releases it only
        // for that actor.
        if (StopAnimationActorID != -1)
            return;
        StopAnimationActorID = ActorID;
    }

    public void setTextDown() {
        // Scrolls only when the content (pageY) is taller than the box. Page is a non-positive
        // offset clamped to [-(pageY-BoxHeight), 0]. For example, pageY 500 and BoxHeight 300 give
        // a minimum of -200.
        if (BoxHeight < pageY) {
            Page -= MyFont.setFontHeight;
            if (Page < -(pageY - BoxHeight))
                Page = -(pageY - BoxHeight);
        }
        // pageY is cleared, so it has to be measured again before the next scroll step.
        pageY = 0;
    }

    public void setTextReset() {
        pageY = Page = BoxHeight = 0;
    }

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

    void showBroadcast(int bkY) {
        if (!isDalog) {
            // BroadFrame is the current height in px while growing (state 1) or shrinking (state
            // 3), and a frame counter in states 2 and 4. The broadcast pauses while a dialog is
            // open.
            if (BroadState != 0) {
                int[] broadcastbox = {0x441D02, 0xD2941D, 0x441D02, 0x620506};
                int offset = broadcastbox.length;
                // offset is the number of border colours (4), which pads the height by 8 px. Every
                // line is centred on the width of the first line.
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
                            // Resets to the full height so that state 3 shrinks from fully open.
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
                            // A negative BroadLike repeats the broadcast forever. Otherwise it
                            // counts the remaining plays, and 0 stops it.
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

    void showCool() {
        // The empty branch draws nothing while a teaching UI is shown during a script action; the
        // HUD reappears once either condition ends.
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
            // Bar width is proportional to current over maximum. For example, a 200 px bar at
            // 50/100 HP draws 100 px. The maximum must be non-zero.
            int a = (UIScreen.icon[14].getWidth() * Data.getHeroHPing(heroID)) / Data.getMaxHP(heroID);
            Paint.DrawPic(Game.g2, UIScreen.icon[11], 5, -10);
            Paint.DrawPic(Game.g2, UIScreen.icon[14], 75, 15, a, UIScreen.icon[14].getHeight(), 0, 0);
            a = (UIScreen.icon[15].getWidth() * Data.getHeroMPing(heroID)) / Data.getMaxMP(heroID);
            Paint.DrawPic(Game.g2, UIScreen.icon[15], 111, 37, a, UIScreen.icon[15].getHeight(), 0, 0);
            // Each level digit is 12 px wide. One or two digits are centred in a 44 px slot.
            a = (Data.getHeroLV(heroID) >= 10 ? 2 : 1) * 12;
            int imgLV = (44 - a) >> 1;
            Paint.showNum(Game.g2, UIScreen.icon[31], Data.getHeroLV(heroID), 59 + imgLV + 5, 32, 16, 20, 0, -1, 12);
            EnemyHead();
            Paint.DrawPic(Game.g2, UIScreen.icon[116], 0, 0);
            if (!IsShowEnergyUI) {
                UIScreen.FindUIKey("BaoQiNengLiang").setVisible(BeginRecordTime != 0);
                energyKillcou = MaxKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
            }
            // The clip shows only the bottom energyKillcou pixels of the icon, so the bar fills
            // upward.
            Game.g2.setClip(2, UIScreen.icon[94].getHeight() - energyKillcou, UIScreen.icon[94].getWidth(), UIScreen.icon[94].getHeight());
            Paint.DrawImage(Game.g2, UIScreen.icon[94], 0, 0);
        }
    }

    void showFighting() {
        // Only draws while FightingTimer is between 1 and 9. This method never changes the timer.
        if (FightingTimer <= 0 || FightingTimer >= 10)
            return;

        DrawUImuster(FightX, FightY, 12, FightingFrame + 5);
        // This image moves right by 8 px for each step the timer is below 5.
        DrawUImuster(FightX + ((5 - FightingTimer) << 3), FightY, 12, 10);
        FightingFrame++;
        // Alternates between frames 5 and 6.
        FightingFrame %= 2;
    }

    boolean showGate() {
        boolean actionOK = false;
        if (Game.MainState == 7) {
            if (showGateTimer > 0) {
                // Gives way to running scripts. The countdown only advances on frames where the
                // gate name is drawn.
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

    void showHitNum() {
        int m_Batnum[] = new int[4];
        // Only drawn while attkillFrame is 0..10. After frame 10 it becomes -1 and stays hidden
        // until setAddattkill sets it back to 0.
        if (Data.CheckStopActorActionTime() || attkillcou < 1)return;
        if (attkillcou < 1)return;
        if (attkillFrame < 0)return;
        // Four digit slots are available, so the combo is capped at 9999.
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
        int MAX_m = 4;
        // 去掉高位的 0
        while (MAX_m > 1 && m_Batnum[MAX_m - 1] <= 0)MAX_m--;
        for (int i = 0; i < MAX_m; i++) {
            // Digit i goes 35 px left of digit i-1, so the ones digit is rightmost at x 413.
            int index = Game.sc.CreatHitNumber(Game.sc.HitNumber[i], 16, m_Batnum[i] + 1, false, 413 - i * 35, 140, 202);
            Game.act[index].isCameryControl=false;
        }
        int index = Game.sc.CreatHitNumber(Game.sc.HitNumber[4], 16, 0, false, 505, 140, 200);
        Game.act[index].isCameryControl=false;
        attkillFrame++;
        // Only the length of numfr is used here; it sets how many frames the display lasts.
        if (attkillFrame >= numfr.length) {
            attkillFrame = -1;
        }
    }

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
        // Each item is 24 px tall, plus 8 px of padding. For example, 3 items give 80 px.
        int b_Height = str.length * 24 + 8;
        /**
         * 菜单框逐帧展开
         */
        int smallbox, longbox;
        int result = -1;
        if (!touch) {
            // The box grows by a quarter per drawing call, so it is fully open after 4 calls.
            // Drawing calls pass touch=false; key handling calls pass touch=true.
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
                    // The highlight is kept inside the box, with a 4 px margin on each side.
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

    void showUImuster(int X, int Y, int UI, int i) {
        // 320 and 192 are half of the 640×384 screen, so X and Y are offsets from its centre.
        DrawUImuster(X + 320, Y + 192, UI, i);
    }

}
