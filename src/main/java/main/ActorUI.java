/*
 * Drives the actors that belong to a UI screen: it sets them up from a short array, changes their
 * state each tick, and draws them. Control runs AI only when the owning UI allows control. AI
 * sends the actor to UI_Actor or UI_ActorButton, based on the owning UI's type, and those switch
 * on Type and State. renderActor repositions the actor, draws it, and then steps its animation
 * with nextFrame. Game statics such as InitActorXY, RandomState and the shop random numbers are
 * shared between actors and act as one-shot or step-by-step flags across frames.
 */
package main;

import king86.Common;

public class ActorUI extends Actor {

    private UI initUI;

    public ActorUI(UI ui) {
        initUI = ui;
    }

    /**
     * On screen state 23, this moves the actor once to a fixed spot for the current gate. It runs
     * only if that gate is open and InitActorXY is still set, and it clears that flag afterwards.
     * GateID must be from 1 to 5 because row 0 is never chosen; for example, GateID 2 gives (337,
     * 150).
     */
    private void SetActorNewXY() {
        if (Game.MainState == 23 && Game.GateID != 0) {
            final int[][] xy = {
                {55, 201},
                {155, 90},
                {337, 150},
                {255, 285},
                {540, 200},
                {525, 65}
            };
            if (Data.OpenNewGate[Game.GateID] && Game.InitActorXY) {
                Xpos = xy[Game.GateID][0];
                Ypos = xy[Game.GateID][1];
                Game.InitActorXY = false;
            }
        }

    }

    private void SetRewardXY() {
        if ((Game.ShowActor || Game.MainState != 22) && Game.MainState != 23 && Game.InitActorXY) {
            Xpos += Game.SelectReward * 103;
            Game.InitActorXY = false;
        }
    }

    /**
     * Picks two different shop indices over several frames using Game.RandomState, then places
     * this actor by its State. The bound passed to Common.getRandom is 4 when ShowGateMessbuy is
     * set and 7 otherwise.
     */
    private void ShopTuiJianRandom() {
        if (Type == 30) {
            switch (Game.RandomState) {
                case 0:
                    // Numbers are drawn only when both are negative, which means not yet chosen.
                    // The next call then moves on to step 1.
                    if (Game.RandomNumber_Shop1 < 0 && Game.RandomNumber_Shop2 < 0) {
                        Game.RandomNumber_Shop1 = Common.getRandom(Game.ShowGateMessbuy ? 4 : 7);
                        Game.RandomNumber_Shop2 = Common.getRandom(Game.ShowGateMessbuy ? 4 : 7);
                    } else {
                        Game.RandomState = 1;
                    }
                    return;
                case 1:
                    // Only the second number is redrawn, once per call, until it differs from the
                    // first, so this step can last several frames.
                    if (Game.RandomNumber_Shop1 == Game.RandomNumber_Shop2) {
                        Game.RandomNumber_Shop2 = Common.getRandom(Game.ShowGateMessbuy ? 4 : 7);
                    } else if (Game.ShowGateMessbuy) {
                        Game.RandomState = 3;
                    } else {
                        Game.RandomState = 2;
                    }
                    return;
                case 2:
                    // Vertical list: Ypos = n * 41 + 90, so index 2 gives 172. The entry that
                    // matches the "SkillPoint" selection is shifted right to 41.
                    switch (State) {
                        case 0:
                            if (UIScreen.getIfNumber("SkillPoint") == Game.RandomNumber_Shop1) {
                                Xpos = 41;
                            } else {
                                Xpos = 26;
                            }
                            Ypos = Game.RandomNumber_Shop1 * 41 + 90;
                            return;
                        case 1:
                            if (UIScreen.getIfNumber("SkillPoint") == Game.RandomNumber_Shop2) {
                                Xpos = 41;
                            } else {
                                Xpos = 26;
                            }
                            Ypos = Game.RandomNumber_Shop2 * 41 + 90;
                            return;
                        default:
                            return;
                    }

                case 3:
                    switch (State) {
                        case 2:
                            // Horizontal row: index 3 gives Xpos 60 + 420 = 480.
                            Xpos = 60 + Game.RandomNumber_Shop1 * 140;
                            Ypos = 70;
                            return;
                        case 3:
                            Xpos = 60 + Game.RandomNumber_Shop2 * 140;
                            Ypos = 70;
                            return;
                        default:
                            return;
                    }

            }
        }
    }

    /**
     * Per-Type behaviour for actors whose UI type is 9, called from AI.
     */
    private void UI_Actor() {
        switch (Type) {
            case 0:
            case 35:
            case 36:
                switch (State) {
                    case 1:
                        // A load bar: the width is multiplied before dividing by 100 so that
                        // integer division keeps precision. With s_iLoad 50 and an icon 400 wide,
                        // Xpos is 132 + 200 = 332.
                        Xpos = 132 + Game.s_iLoad * UIScreen.icon[78].getWidth() / 100;
                        break;
                    case 43:
                        if (checkAnimEnd()) {
                            gotoState(1, true);
                        }
                        break;
                }
                break;
            case 9:
                // The State saved here is the one before the sync below, and it is not saved while
                // isBuyOpenGate is set.
                if (!Data.isBuyOpenGate) {
                    Game.SvaeTeachUIState = State;
                }
                if (State != Game.TeachActorState) {
                    gotoState(Game.TeachActorState, true);
                }
                break;
            case 12:
                switch (State) {
                    case 1:
                        if (checkAnimEnd()) {
                            gotoState(0, true);
                        }
                        break;
                }
                break;
            case 25:
                switch (State) {
                    case 1:
                        // s_iLoad 0 gives -30 and 100 gives 670.
                        Xpos = 700 * Game.s_iLoad / 100 - 30;
                        break;
                    case 32:
                        if (checkAnimEnd()) {
                            gotoState(1, true);
                        }
                        break;
                }
                break;
            case 27:
                // Placed only once per InitActorXY. The step comes from the weapon, skill or shop
                // type, chosen by which "Menu" number is active.
                if (Game.InitActorXY) {
                    if (UIScreen.getIfNumber("Menu") == 2) {
                        Xpos = Game.WeaponXpos + Game.WeaponType * 180;
                    } else if (UIScreen.getIfNumber("Menu") == 3) {
                        Xpos = Game.WeaponXpos + Game.SkillType * 150;
                    } else if (Game.ShowGateMessbuy) {
                        Xpos = Game.WeaponXpos + Game.BuyShopType * 140;
                    }
                    Game.InitActorXY = false;
                }
                break;
            case 28:
                switch (State) {
                    case 0:
                        if (checkAnimEnd()) {
                            // counter1 = 1 makes state 1 wait for its own animation to end and
                            // then return to 0, instead of sliding.
                            gotoState(1, true);
                            counter1 = 1;
                        }
                        break;
                    case 1:
                        if (counter1 == 1) {
                            if (checkAnimEnd()) {
                                gotoState(0, true);
                                counter1 = 0;
                            }
                            return;
                        }
                        // Slide right with growing speed: the steps are 0, 10, 20, and so on. From
                        // Xpos 0 it reaches 150 and then 210, which is past 200, and the next call
                        // snaps it to 200, resets the speed, and starts a screen translate.
                        if (Xpos < 200) {
                            Xpos += Xoffset;
                            Xoffset += 10;
                        } else {
                            Xpos = 200;
                            Xoffset = 0;
                            gotoState(0, true);
                            Game.UM.setScreenTranslate(1, 1, 5);
                        }
                        break;
                    case 2:
                        // The same growing-step slide, but leftward to 310, and it stays in state
                        // 2.
                        if (Xpos > 310) {
                            Xpos -= Xoffset;
                            Xoffset += 10;
                        } else {
                            Xoffset = 0;
                            Xpos = 310;
                        }
                        break;
                }
                break;
            case 29:
                if (checkAnimEnd()) {
                    gotoState(0, true);
                }
                break;
            case 39:
                switch (State) {
                    case 2:
                        if (Game.IsBuyOK[0] && State != 15) {
                            gotoState(15, true);
                        }
                        break;
                    case 6:
                        if (Game.IsBuyOK[2] && State != 14) {
                            gotoState(14, true);
                        }
                        break;
                    case 18:
                        if (Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]) {
                            gotoState(19, true);
                        }
                        break;
                    case 21:
                        if (MessBuy.GetBuyLike(7) || MessBuy.GetBuyLike(9)) {
                            gotoState(22, true);
                        }
                        break;
                }
                // Counts finished animation loops. After the third one it raises IsShowWord and
                // starts counting again.
                if (checkAnimEnd()) {
                    counter1++;
                    if (counter1 > 2) {
                        Game.IsShowWord = true;
                        counter1 = 0;
                    }
                }
                break;
            case 51:
                switch (State) {
                    case 0:
                        // The DrawWin check makes sound 11 play once, even though the
                        // animation-end test can hold true on later ticks.
                        if (checkAnimEnd() && !Game.DrawWin) {
                            Game.UM.PlaySound(11);
                            Game.DrawWin = true;
                        }
                        break;
                    case 1:
                        if (checkAnimEnd()) {
                            gotoState(0, true);
                        }
                        break;
                }
                return;
            case 54:
                switch (State) {
                    case 0:
                        // Starts a screen translate when frame 4 ends, and moves to state 1 when
                        // the whole animation ends.
                        if (checkAnimFrameEnd(4)) {
                            Game.UM.setScreenTranslate(0, 3, 8);
                        }
                        if (checkAnimEnd()) {
                            gotoState(1, true);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 56:
                switch (State) {
                    case 0:
                        if (MessBuy.MessState == 3 || Data.isBuyOpenGate || MessBuy.MessState == 4) {
                            gotoState(1, true);
                        }
                        break;
                    case 1:
                        if (MessBuy.MessState == 0) {
                            gotoState(0, true);
                        }
                        break;
                }

                // Like type 39, but IsShowWord is raised after four finished loops.
                if (checkAnimEnd()) {
                    counter1++;
                    if (counter1 > 3) {
                        Game.IsShowWord = true;
                        counter1 = 0;
                    }
                }
                break;
            case 79:
                if (checkAnimFrameEnd(2)) {
                    Game.UM.setScreenTranslate(0, 3, 8);
                }
                if (checkAnimEnd()) {
                    // Removes this actor's owning UI once the animation has played.
                    UIScreen.RemoveUI(initUI);
                }
                break;
        }
    }

    /**
     * Per-Type behaviour for actors whose UI type is 10, called from AI.
     */
    private void UI_ActorButton() {
        boolean bHasShopBuySuccess = false;
        switch (Type) {
            case 37:
                switch (State) {
                    case 5:
                        if (checkAnimEnd()) {
                            // Clearing Virtue[3] stops Control from calling AI for this actor
                            // again.
                            Virtue[3] = false;
                        }
                        return;
                }
                return;
            case 39:
                if (Game.Buy.MessShoping) {
                    // A buy counts as successful if the current dialog's item is bought, or if
                    // dialog 8 or 9 is showing and GetBuyLike(7) holds.
                    if (MessBuy.GetBuyState(MessBuy.MessDalogID) || ((MessBuy.MessDalogID == 8 || MessBuy.MessDalogID == 9) && MessBuy.GetBuyLike(7))) {
                        bHasShopBuySuccess = true;
                    }
                    switch (State) {
                        case 0:
                            // Switches to state 8 when a buy succeeds or MessState is 3 or 4. It
                            // goes back to 0 only when MessState returns to 0 with no success.
                            if (bHasShopBuySuccess || MessBuy.MessState == 3 || MessBuy.MessState == 4) {
                                gotoState(8, true);
                            }
                            break;
                        case 8:
                            if (MessBuy.MessState == 0 && !bHasShopBuySuccess) {
                                gotoState(0, true);
                            }
                            break;
                    }
                }
                return;
            case 46:
                if (State == 4 && checkAnimEnd()) {
                    UIScreen.RemoveUI(initUI);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    void AI() {
        // UI types other than 9 and 10 have no per-tick behaviour.
        switch (initUI.getType()) {
            case 9:
                UI_Actor();
                break;
            case 10:
                UI_ActorButton();
                break;
        }
    }

    @Override
    void Control() {
        if (initUI.isControl()) {
            // For type-9 UIs, Level is a start delay that counts down one per call while AI is
            // skipped. renderActor lowers it too, so where both run each tick it drains two per
            // tick.
            if (initUI.getType() == 9 && Level > 0) {
                Level--;
            } else if (Type != -1 && Virtue[3] && Frame != -1) {
                AI();
            }
        }
    }

    /**
     * Resets every field to a neutral value. State -1 and ScriptPiont -1 mark the actor as not yet
     * set up.
     */
    @Override
    void initData() {
        anim = null;
        Other = null;
        Xpos = 0;
        Ypos = 0;
        MoveToX = 0;
        MoveToY = 0;
        Xoffset = 0;
        Yoffset = 0;
        Xoffset_Jump = 0;
        Yoffset_Jump = 0;
        counter1 = 0;
        savetime = 0;
        for (int i = 0; i < 4; i++) {
            Virtue[i] = false;
            GreenBox[i] = 0;
            RedBox[i] = 0;
        }
        Frame = 0;
        ByDelay = 0;
        State = -1;
        StateCode = 0;
        Type = 0;
        Mode = 0;
        m_bAnim = false;
        m_bAnimEndFlaG = false;
        InvincibleTime = 0;
        ScriptPiont = -1;
        isMapCollide = true;
        isMapDeskCollide = true;
        isCameryControl = false;
        finalSnailX = 0;
        counter1 = 0;
        counter2 = 0;
        StateAI = 0;
        FightingTimer = 0;
    }

    /**
     * wData layout: [0] type, [1] state, [2] flag bits, [3] Level, [4] IndexID, [5] and [6]
     * Special, [7] and [8] position, [9] Mode, [10] Layer. It needs at least 11 entries when the
     * type is not negative.
     */
    void initProperty(short[] wData, int iMyId) {
        InitmyID = iMyId;
        myID = InitmyID;
        InitType = wData[0];
        // A negative type leaves the actor as initData left it, with no anim, so it must not be
        // rendered.
        if (InitType < 0) {
            return;
        }
        Type = InitType;
        // Type must be a valid index into Game.anim; nextFrame and renderActor both read anim.
        anim = Game.anim[Type];
        State = wData[1];
        // bit flags for the four Virtue entries
        short iVirtue = wData[2];
        // For example, 9 (binary 1001) sets Virtue[0] and Virtue[3]. Virtue[0] and Virtue[1] are
        // passed to renderSprite, and Virtue[3] gates AI in Control.
        Virtue[0] = (iVirtue & 0x0001) != 0;
        Virtue[1] = (iVirtue & 0x0002) != 0;
        Virtue[2] = (iVirtue & 0x0004) != 0;
        Virtue[3] = (iVirtue & 0x0008) != 0;
        Level = wData[3];
        IndexID = wData[4];
        Special[0] = wData[5];
        Special[1] = wData[6];
        Level = wData[3];
        IndexID = wData[4];
        Special[0] = wData[5];
        Special[1] = wData[6];
        Xpos = wData[7];
        Ypos = wData[8];
        Mode = wData[9];
        Layer = wData[10];
        ScriptPiont = -1;
        gotoState(State, true);
        if (Mode == 0) {
            resetAnim(false);
        }
    }

    /**
     * Advances the animation one tick. It returns the current frame, or -1 when Frame is -1 or
     * ByDelay is negative, and it does nothing in those cases.
     */
    int nextFrame() {
        int iReturn = -1;
        if (Frame != -1 && ByDelay >= 0) {
            ByDelay++;
            if (isHitDelay > 0) {
                isHitDelay--;
            }
            int delay = anim.getAnimDelay(State, StateCode);
            if (!isHitStopFrame) {
                // Unless a hit-stop frame is active, the hit delay is taken off the normal delay,
                // so the frame advances sooner.
                delay -= anim.getAnimHitDelay(State, StateCode);
            }
            // With a delay of 3, ByDelay values 1 and 2 hold the frame and 3 moves to the next
            // one.
            if (ByDelay < delay) {
                iReturn = Frame;
            } else {
                StateCode++;
                // inspectInfo[State] is the frame count for the state. When m_bAnim is set the
                // last frame is held; otherwise the animation wraps to 0. In both cases the end
                // flag is set.
                if (StateCode >= anim.inspectInfo[State]) {
                    if (m_bAnim) {
                        StateCode--;
                    } else {
                        StateCode = 0;
                    }
                    m_bAnimEndFlaG = true;
                }
                Frame = anim.getAnimFrame(State, StateCode);
                ByDelay = 0;
                isHitStopFrame = false;
                isHitDelay = 0;
                iReturn = Frame;
            }
        }
        return iReturn;
    }

    /**
     * Draws the actor and steps its animation. For type-9 UIs, it shares Level's start delay with
     * Control.
     */
    void renderActor() {
        if (initUI.getType() == 9 && Level > 0) {
            Level--;
        } else if (Game.ShowActor || Game.MainState != 22) {
            // A one-time offset while reward selection is shown: SelectReward 2 moves the actor
            // 180 to the right.
            if (Game.ShowActor && Game.MainState == 22 && Game.InitActorXY) {
                Xpos += Game.SelectReward * 90;
                Game.InitActorXY = false;
            }
            // The position changes happen before drawing, so a newly placed actor is drawn at its
            // new spot in the same call.
            ShopTuiJianRandom();
            SetActorNewXY();
            anim.renderSprite(Xpos, Ypos, Virtue[0], Virtue[1], Frame);
            // The frame is stepped after drawing, so each draw shows the frame chosen on the
            // previous call.
            nextFrame();
        }
    }
}
