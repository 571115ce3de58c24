/*
 * Runs the player actor once per frame as a state machine. AI picks a handler by Type: 0, 36 and
 * 35 first set Data.WeaponPoint and then use Hero_1, 25 uses Hero_2, and 41 uses WorldHero. Hero_1
 * and Hero_2 handle combo and skill states themselves and pass every other state to Hero, which
 * covers standing, moving, being hit, falling, dying and reviving. Most transitions wait for
 * checkAnimEnd before calling gotoState, so a state lasts until its animation finishes. Handlers
 * share counter1, counter2, NextAtt, isHitContinueAttack, the static isResrelive and globals in
 * Game and Data, and initProperty must fill the actor from a record before AI runs.
 */
package main;

import king86.Map;

public class Player_ACT extends Actor {

    /**
     * Gates the skill keys in HeroFireSkills; Hero_1 sets it each frame to the inverse of
     * Game.UM.isScreenColor().
     */
    boolean isSkills_1;
    boolean isSkills_2;
    boolean isSkills_3;
    boolean isHitFly;
    boolean isJumpWall;
    boolean isTowJump;
    boolean isOneJump;
    boolean isUpWall;
    /**
     * Buffers an attack press: AttackArc on any frame of a combo step sets it, and HeroAttack
     * reads and clears it when the step's animation ends.
     */
    boolean NextAtt = false;  //是否可以连续攻击
    /**
     * Timestamps of the last two doublekey calls in milliseconds.
     */
    long m_lOld_Time = 0;
    long m_lNew_Time = 0;
    /**
     * Tick count used by Timer; 0 means no count is running.
     */
    int time;
    int HeroTempX;
    int HeroTempY;
    boolean isSkyAttack;
    boolean isMiss;
    boolean isSkyDownAttack;
    /**
     * Static, so every Player_ACT shares it; HeroLayDie flips it on each animation end, and the
     * death paths and initProperty set it back to true.
     */
    static boolean isResrelive;

    /**
     * Handles state 17: once the actor reaches the camera's X limit or a wall on the side it is
     * moving toward (chosen by the sign of Xoffset), it switches to state 10 and starts screen
     * action (6, 8).
     */
    private void BestBehitFly() {
        if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
            gotoState(10, true);
            Game.UM.setScreenAction(6, 8);
        }
    }

    /**
     * Handles the states shared by both hero handlers and returns false while a script runs or the
     * state has no case here. States with their own handlers return straight after calling them,
     * so the shared break path is never used for them.
     */
    private boolean Hero() {
        boolean bResult = true;

        if (!Game.ScriptAction) {
            // The counter counts down to 0 and stays there, but only on frames when no script
            // action runs.
            if (Data.HeroShowTime > 0) {
                Data.HeroShowTime--;
            }

            switch (State) {
                case 0:
                    HeroStand();
                    break;

                // Walk states 1 and 8 stay as they are until Game.HeroStand is set, then return to
                // standing; HeroStand clears that flag on every call.
                case 1:
                case 8:
                    if (Game.HeroStand && State != 0) {
                        gotoState(0, true);
                        return bResult;
                    }
                    break;
                case 2:
                case 3:
                    break;

                case 4:
                case 5:
                    if (Game.HeroStand) {
                        if (State != 0) {
                            gotoState(0, true);
                            return bResult;
                        }
                        break;
                    }

                    // The wall checked in states 4 and 5 is above or below, depending on the sign
                    // of Yoffset. A blocked actor drops to state 1, and for types other than 25
                    // its facing is first re-applied from Virtue[0].
                    if (CheckWallCollideUD(Yoffset < 0) || checkCameryYinLimit()) {
                        if (Type != 25) {
                            if (State != 1) {
                                changeLorR(Virtue[0]);
                                ChangeToActor(Type, 1);
                                return bResult;
                            }
                        } else if (State != 1) {
                            ChangeToActor(Type, 1);
                            return bResult;
                        }
                    }
                    break;

                case 7:
                    HeroBehit();
                    return bResult;

                // States 9 and 10 are the type-25 diagonals chosen in HeroStand; when blocked
                // vertically they drop to state 8 instead of 1.
                case 9:
                case 10:
                    if (Game.HeroStand) {
                        if (State != 0) {
                            gotoState(0, true);
                            return bResult;
                        }
                    } else if (CheckWallCollideUD(Yoffset < 0) || checkCameryYinLimit()) {
                        if (State != 8) {
                            ChangeToActor(Type, 8);
                            return bResult;
                        }
                    }
                    break;

                case 11:
                    HeroFlyDownBehit();
                    return bResult;
                case 12:
                    HeroSkyBestBehit();
                    return bResult;
                case 13:
                    HeroLanding();
                    return bResult;
                case 14:
                    HeroLay();
                    return bResult;
                case 15:
                    HeroGoToStand();
                    return bResult;
                case 17:
                    BestBehitFly();
                    return bResult;
                case 20:
                    HeroRest();
                    return bResult;
                case 21:
                    HeroDie();
                    return bResult;
                case 23:
                    HeroLayDie();
                    return bResult;
                case 56:
                    StadyJingMai();
                    return bResult;
                // States 44 and 45 are the turn animations started in HeroStand; at the end they
                // set facing (true for 44, false for 45) and continue in state 1.
                case 44:
                    if (checkAnimEnd()) {
                        changeLorR(true);
                        gotoState(1, true);
                        return bResult;
                    }
                    break;
                case 45:
                    if (checkAnimEnd()) {
                        changeLorR(false);
                        gotoState(1, true);
                        return bResult;
                    }
                    break;
                default:
                    return false;
            }
        } else {
            bResult = false;
        }

        return bResult;
    }

    /**
     * Runs one step of the ground combo (24 to 25 to 26 to 27 to 28 to 19) and returns true only
     * on the frame its animation ends. The next step is taken only if a press was buffered in
     * NextAtt and isHitContinueAttack is set; that step costs weapon durability and is recorded.
     * Otherwise endState -1 returns to standing through resetAction, and any other value goes to
     * that state. counter1 is cleared so the next step's one-time sound can play again.
     */
    private boolean HeroAttack(int nextState, boolean anotherAttack, int endState) {
        boolean bResult = true;
        if (AndroidTouch.AttackArc) {
            NextAtt = true;
        }
        if (checkAnimEnd()) {
            if (NextAtt && isHitContinueAttack) {//是否可以连续攻击
                // Passes whether the maximum attack for this level is above the current attack.
                Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));
                Data.SubWeaponDurable(Data.WeaponPoint);
                gotoState(nextState, true);
                RecordHeroAction(Type, nextState, StateCode);
            } else {
                if (endState == -1) {
                    resetAction();
                } else {
                    gotoState(endState, true);
                }
            }
            NextAtt = false;
            counter1 = 0;
            isHitContinueAttack = false;
        } else {
            bResult = false;
        }
        return bResult;
    }

    /**
     * Ends the combo in state 19. A skill key takes priority, and when HeroFireSkills starts a
     * skill, none of the ending logic below runs that frame.
     */
    private void HeroAttackEnd() {
        if (!HeroFireSkills()) {   // 连续技判断
            if (isHitContinueAttack) {
                Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));
                isHitContinueAttack = false;
            }

            // Sound 8 needs counter1 to be 1 at frame 6; clearing counter1 afterwards stops it
            // from repeating on later frames.
            if (checkAnimFrameEnd(6) && counter1 == 1) {
                Game.UM.PlaySound(8);
                counter1 = 0;
            }

            if (checkAnimEnd()) {
                counter1 = 0;
                resetAction();
            }
        }
    }

    private void HeroAttack_14() {
        if (checkAnimEnd())
            gotoState(38, true);
    }

    private void HeroAttack_15() {
        if (isStandMap())
            gotoState(39, true);
    }

    private void HeroAttack_16() {
        if (checkAnimEnd()) {
            resetAction();
        }
    }

    /**
     * Reads HP before the animation check. At the end, a living hero stands up again. Otherwise an
     * HP bag, if there is one, is used and the hero slot actor moves to get-up state 15. Failing
     * that, the hero enters death state 21 only once, with isResrelive set so the lying-dead stage
     * starts with the buy prompt.
     */
    private void HeroBehit() {
        int iHeroHp = Data.getHeroHPing(Level);
        if (checkAnimEnd()) {
            if (iHeroHp > 0) {
                resetAction();
            } else {
                if (Data.HP_BAG > 0) {
                    Data.AutoAddHP();
                    // Goes through the actor at Game.HeroPoint rather than this instance.
                    Game.act[Game.HeroPoint].ChangeToActor(Game.act[Game.HeroPoint].Type, 15);
                } else {
                    if (State != 21) {
                        Game.IsHeroDie = true;
                        Player_ACT.isResrelive = true;
                        gotoState(21, true);
                    }
                }
            }
        }

    }

    private void HeroBehitFlyDown() {
        if (isStandMap())
            gotoState(14, true);
    }

    /**
     * Death animation 21 leads into lying-dead state 23, which HeroLayDie handles.
     */
    private void HeroDie() {
        if (checkAnimEnd()) {
            gotoState(23, true);
        }
    }

    /**
     * Starts skill 41 on key 7 or skill 32 on key 9, each only if its flag allows it, and returns
     * whether one started. Skill 32 first copies the current X, Y and Z into Data.HeroXTemp,
     * HeroYTemp and HeroZTemp.
     */
    private boolean HeroFireSkills() {
        boolean bMagic = true;
        if (isSkills_1 && Game.key_7(true)) {
            gotoState(41, true);
        } else if (isSkills_2 && Game.key_9(true)) {
            Data.HeroXTemp = Xpos;
            Data.HeroYTemp = Ypos;
            Data.HeroZTemp = Zpos;
            gotoState(32, true);
        } else
            bMagic = false;
        return bMagic;
    }

    private void HeroFlyDownBehit() {
        if (checkAnimEnd())
            gotoState(10, true);
    }

    private void HeroFlyUpBehit() {
        if (checkAnimEnd())
            gotoState(8, true);
    }

    private void HeroGoToStand() {
        if (checkAnimEnd()) {
            resetAction();
        }
    }

    private void HeroLanding() {
        if (isStandMap())
            gotoState(14, true);
    }

    /**
     * Lying state 14: at the animation end the hero gets up (state 15) if HP is left, and
     * otherwise dies with sound 4, raising the flags HeroLayDie depends on.
     */
    private void HeroLay() {
        if (checkAnimEnd()) {

            if (Data.getHeroHPing(Level) > 0) {
                gotoState(15, true);
            } else {
                isResrelive = true;
                Game.IsHeroDie = true;
                gotoState(21, true);
                Game.UM.PlaySound(4); // 死亡开场音效
            }
        }
    }

    private void HeroLayBestBehit() {
        if (checkAnimEnd())
            gotoState(14, true);
    }

    /**
     * isResrelive alternates across animation ends. With the flag set, the first end clears the
     * UI, opens buy message 0 (which locks keys while the offer shows; without the licence it
     * refills HP instead) and clears the flag. The next end sets the flag again and either
     * revives (HP above 0, state 15, game UI back) or ends the game.
     */
    private void HeroLayDie() {
        if (checkAnimEnd()) {
            if (isResrelive) {
                UIScreen.RemoveAllUI();
                Game.Buy.setMessageBuy(0);
                isResrelive = false;
            } else {
                isResrelive = true;
                if (Data.getHeroHPing(Level) > 0) {
                    Game.InitGameMainUIData();
                    gotoState(15, true);
                    Game.UM.PlaySound(2); // 死亡结束音效
                } else {
                    Game.gameOver();
                }
            }
        }
    }

    /**
     * Scales the hero in three phases while Game.IsHeroScale is set, using counter1 as the phase
     * and counter2 as the hold count; only the X scale is tested, and Y changes by the same steps.
     * With (2, 14, 1, 10, 3) and a scale of 10, it grows to 12 and then 14, holds for 3 frames,
     * and shrinks by 1 a frame back to 10. At that point both scales are clamped to Out2Min, the
     * flag clears and both counters reset.
     */
    private void HeroPlaySuperSkillFlash(int Out, int InMax, int Inx, int Out2Min, int Crait) {
        if (Game.IsHeroScale) {
            switch (counter1) {
                case 0:
                    Game.HeroXscale += Out;
                    Game.HeroYscale += Out;

                    if (Game.HeroXscale >= InMax)
                        counter1 = 1;
                    break;

                case 1:
                    counter2++;

                    if (counter2 >= Crait)
                        counter1 = 2;
                    break;

                case 2:
                    Game.HeroXscale -= Inx;
                    Game.HeroYscale -= Inx;

                    if (Game.HeroXscale <= Out2Min) {
                        // 缩放结束恢复状态
                        counter2 = 0;
                        Game.HeroXscale = Out2Min;
                        Game.HeroYscale = Out2Min;
                        Game.IsHeroScale = false;
                        counter1 = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Rest state 20 keeps calling HeroStand until the animation ends, so input can break out of
     * the rest early.
     */
    private void HeroRest() {
        waitfor(0);
        if (checkAnimEnd()) {
            resetAction();
        } else {
            HeroStand();
        }
    }

    /**
     * Handles state 12: on touching ground it moves to landing state 13 and starts screen action
     * (6, 8).
     */
    private void HeroSkyBestBehit() {
        if (isStandMap()) {
            gotoState(13, true);
            Game.UM.setScreenAction(6, 8);
        }
    }

    /**
     * Picks the next state from touch input, and only the first true Direction index counts. Type
     * 25 (iType 1) has no turn animations and uses states 8, 9 and 10 for some directions. For
     * other types, indexes 2 and 3 first play turn state 44 or 45 when facing does not match, and
     * diagonals 4 to 7 set the hero slot's facing before entering run state 4 or 5. Indexes 8 and
     * 9 only change facing.
     */
    private void HeroStand() {
        Game.HeroStand = false;
        // Snaps the actor to the ground below before input is read.
        CHECK_YPOS_COLLIDE(1, true);
        int iType = 25 == Type ? 1 : 0;
        if (AndroidTouch.Direction[0]) {
            gotoState(2, true);
        } else if (AndroidTouch.Direction[1]) {
            gotoState(3, true);
        } else if (AndroidTouch.Direction[2]) {
            if (iType != 0) {
                gotoState(8, true);
            } else {
                if (!Virtue[0]) {
                    if (State != 44) {
                        gotoState(44, true);
                    }
                } else {
                    changeLorR(true);
                    gotoState(1, true);
                }
            }

        } else if (AndroidTouch.Direction[3]) {
            if (iType == 0 && Virtue[0]) {
                if (State != 45) {
                    gotoState(45, true);
                }
                // Returning here skips the fire check below for this frame, so the turn animation
                // is not cut short.
                return;
            } else {
                changeLorR(false);
                gotoState(1, true);
            }
        } else if (AndroidTouch.Direction[4]) {
            if (iType == 0) {
                Game.act[Game.HeroPoint].changeLorR(true);
                gotoState(4, true);
            } else {
                gotoState(9, true);
            }
        } else if (AndroidTouch.Direction[5]) {
            if (iType == 0) {
                Game.act[Game.HeroPoint].changeLorR(false);
                gotoState(4, true);
            } else {
                gotoState(4, true);
            }
        } else if (AndroidTouch.Direction[6]) {
            if (iType == 0) {
                Game.act[Game.HeroPoint].changeLorR(false);
                gotoState(5, true);
            } else {
                gotoState(5, true);
            }
        } else if (AndroidTouch.Direction[7]) {
            if (iType == 0) {
                Game.act[Game.HeroPoint].changeLorR(true);
                gotoState(5, true);
            } else {
                gotoState(10, true);
            }
        } else if (AndroidTouch.Direction[8]) {
            changeLorR(true);
        } else if (AndroidTouch.Direction[9]) {
            changeLorR(false);
        }

        // Runs after the direction checks, so on a frame with a fire press the combo start (state
        // 24) overrides any movement state set above.
        if (Game.keyFire(false)) {
            gotoState(24, true);
            NextAtt = false;
        }
    }

    /**
     * Per-frame handler for weapon types 0, 36 and 35: it refreshes the ability flags, drains PP,
     * runs one-time UI events, and then handles the combo and skill states, passing the rest to
     * Hero.
     */
    private void Hero_1() {

        isSkyDownAttack = true;
        isHitFly = false;
        // Miss and all three skills are on only while isScreenColor is false.
        isMiss = !Game.UM.isScreenColor();
        isSkills_1 = !Game.UM.isScreenColor();
        isSkills_2 = !Game.UM.isScreenColor();
        isSkills_3 = !Game.UM.isScreenColor();
        isSkyAttack = true;

        // While super mode is on and the help-magic level for slot 10 is 1, one PP is taken on
        // every frame.
        if (Data.HeroSuper && Data.getHeroHelpMagicLv(Data.HeroSelect, 10) == 1) {
            Data.SubPP(Level, 1);
        }

        final int iCollideWall[] = new int[] {15, 16, 17, 21};

        // The skill tutorial shows once; the flag and TeachPoint are reset right away.
        if (Game.ShowTouchAI) {
            UI.TeachPlaySkill();
            Game.ShowTouchAI = false;
            UI.TeachPoint = 0;
        }

        // Runs once, on the first frame Weapon_TuMoIsMiss is true: it hides the energy UI element,
        // spawns attack actor 33 one layer above, and restores the type, state and code saved by
        // RecordHeroAction. IsShowEnergyUI then blocks any repeat.
        if (!Game.UM.IsShowEnergyUI) {
            if (Game.UM.Weapon_TuMoIsMiss()) {
                UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);

                NewMyselfAttackActor(33, 0, false, 0, 0, Layer + 1);
                ChangeToActor(RecordType, State, StateCode);
                Game.UM.IsShowEnergyUI = true;
            }
        }
        switch (State) {
            case 19:
                HeroAttackEnd();
                break;

            case 24:
                // counter1 makes each combo step's sound play once; type 35 plays it at frame 4
                // and the other types at frame 3.
                if (checkAnimFrameBeban(Type == 35 ? 4 : 3) && counter1 == 0) {
                    Game.UM.PlaySound(17);
                    counter1 = 1;
                }

                HeroAttack(25, false, -1);
                break;

            case 25:
                if (checkAnimFrameEnd(4) && counter1 == 0) {
                    Game.UM.PlaySound(16);
                    counter1 = 1;
                }
                HeroAttack(26, false, -1);
                break;

            case 26:
                if (checkAnimFrameEnd(2) && counter1 == 0) {
                    Game.UM.PlaySound(15);
                    counter1 = 1;
                }
                HeroAttack(27, false, -1);
                break;

            case 27:
                checkAnimFrameEnd(4);
                HeroAttack(28, false, -1);
                break;

            case 28:
                if (checkAnimFrameEnd(8) && counter1 == 0) {
                    Game.UM.PlaySound(16);
                    counter1 = 1;
                }
                HeroAttack(19, false, -1);
                break;

            case 29:
                if (checkAnimEnd()) {
                    gotoState(30, true);
                }
                break;

            // On the frame that plays sound 8, the break skips the end check. At the end, a
            // pending SmallSkill[1] wins over SmallSkill[0], and the one that runs is cleared
            // along with PlaySuperSkill[1]. With neither pending, the skill continues in state 31.
            case 30:
                if (checkAnimFrameBeban(4)) {
                    Game.UM.PlaySound(8);
                    break;
                }
                if (checkAnimEnd()) {
                    if (Game.SmallSkill[1]) {
                        Data.UseSkill4_AI();
                        Game.SmallSkill[1] = false;
                        Game.PlaySuperSkill[1] = false;
                    } else if (Game.SmallSkill[0]) {
                        Data.UseSkill3_AI();
                        Game.PlaySuperSkill[1] = false;
                        Game.SmallSkill[0] = false;
                    } else {
                        gotoState(31, true);
                    }
                }
                break;

            // Same choice as state 30 after stamping the system time, except that with nothing
            // pending the hero stands. PlaySuperSkill[1] is cleared on every path.
            case 31:
                if (checkAnimEnd()) {
                    Data.SetSystemTime();
                    if (Game.SmallSkill[1]) {
                        Data.UseSkill4_AI();
                        Game.SmallSkill[1] = false;
                    } else if (Game.SmallSkill[0]) {
                        Data.UseSkill3_AI();
                        Game.SmallSkill[0] = false;
                    } else {
                        resetAction();
                    }
                    Game.PlaySuperSkill[1] = false;
                }
                break;

            // Plays the scale flash each frame; at the end it clears the black screen and the
            // scale flag before the chain 33, 34, 35, 36, 37.
            case 32:
                GameCanvas.InitScaleData();
                HeroPlaySuperSkillFlash(2, 14, 1, 10, 3);
                if (checkAnimEnd()) {
                    Map.isBlackScreen = false;
                    Game.IsHeroScale = false;
                    gotoState(33, true);
                }
                break;
            case 33:
                // Because the end check sits in an else branch, a frame that plays a sound never
                // changes state. The same holds in states 34 to 36.
                if (checkAnimFrameBeban(2) || checkAnimFrameBeban(4) || checkAnimFrameBeban(6)
                        || checkAnimFrameBeban(8) || checkAnimFrameBeban(10) || checkAnimFrameBeban(12) || checkAnimFrameBeban(15) || checkAnimFrameBeban(19)) {
                    Game.UM.PlaySound(17);
                } else if (checkAnimEnd()) {
                    gotoState(34, true);
                }
                break;
            case 34:
                if (checkAnimFrameBeban(1)) {
                    Game.UM.PlaySound(15);
                } else if (checkAnimEnd()) {
                    gotoState(35, true);
                }
                break;
            case 35:
                if (checkAnimFrameBeban(2) || checkAnimFrameBeban(4)) {
                    Game.UM.PlaySound(15);
                } else if (checkAnimEnd()) {
                    gotoState(36, true);
                }
                break;
            case 36:
                if (checkAnimFrameBeban(7)) {
                    Game.UM.PlaySound(8);
                } else if (checkAnimEnd()) {
                    gotoState(37, true);
                }
                break;
            // Last link of the chain that starts at 32; it clears PlaySuperSkill[2] and returns to
            // standing.
            case 37:
                if (checkAnimEnd()) {
                    Game.PlaySuperSkill[2] = false;
                    resetAction();
                }
                break;
            case 38:
                GameCanvas.InitScaleData();
                HeroPlaySuperSkillFlash(2, 12, 1, 10, 3);
                if (checkAnimEnd()) {
                    // The skill actor, when a slot is free, is placed at pixel (220, 242) in fixed
                    // point, with map collision and camera control off.
                    Game.HeroSkillPoint = NewMyselfAttackActor(1, 0, false, 0, 0, Layer + 1);
                    if (Game.HeroSkillPoint != -1) {
                        Game.act[Game.HeroSkillPoint].Xpos = 220 * 256;
                        Game.act[Game.HeroSkillPoint].Ypos = 242 * 256;
                        Game.act[Game.HeroSkillPoint].Zpos = 0;
                        Game.act[Game.HeroSkillPoint].isMapCollide = false;
                        Game.act[Game.HeroSkillPoint].isCameryControl = false;
                    }
                    // Clears Virtue[3] whether or not a skill actor slot was found.
                    Virtue[3] = false;
                }
                break;
            // State 39 is handled by neither this switch nor Hero, so nothing happens in it here.
            case 39:
                break;
            case 40:
                if (checkAnimEnd()) {
                    resetAction();
                }
                break;
            case 41:
                if (checkAnimEnd())
                    gotoState(42, true);
                break;
            case 42:
                // Sound 25 is requested on every frame of state 42, not only once.
                Game.UM.PlaySound(25);
                if (checkAnimEnd()) {
                    // Works like state 30 but clears PlaySuperSkill[0], and leads to 43, which
                    // mirrors state 31.
                    if (Game.SmallSkill[1]) {
                        Data.UseSkill4_AI();
                        Game.SmallSkill[1] = false;
                        Game.PlaySuperSkill[0] = false;
                        System.out.println("555555555555555");
                    } else if (Game.SmallSkill[0]) {
                        Data.UseSkill3_AI();
                        Game.SmallSkill[0] = false;
                        Game.PlaySuperSkill[0] = false;
                        System.out.println("66666666666666666");
                    } else
                        gotoState(43, true);
                }
                break;
            case 43:
                if (checkAnimEnd()) {
                    Data.SetSystemTime();
                    if (Game.SmallSkill[1]) {
                        Data.UseSkill4_AI();
                        Game.SmallSkill[1] = false;
                    } else if (Game.SmallSkill[0]) {
                        Data.UseSkill3_AI();
                        Game.SmallSkill[0] = false;
                    } else
                        resetAction();
                    Game.PlaySuperSkill[0] = false;
                }
                break;
            default:
                Hero();
                break;
        }
    }

    /**
     * Handler for type 25, which runs only while ResetActorState returns false. When
     * Data.EnemyAllDie is set it forces state 1 and does nothing else. Its short combo, 24 to 25
     * to 26, ends standing, and it uses the same PP drain as Hero_1.
     */
    private void Hero_2() {
        if (!ResetActorState()) {
            isSkyDownAttack = true;
            isHitFly = true;
            if (Data.EnemyAllDie) {
                gotoState(1, true);
                return;
            }
            if (Data.HeroSuper && Data.getHeroHelpMagicLv(Data.HeroSelect, 10) == 1) {
                Data.SubPP(Level, 1);
            }

            switch (State) {
                case 24:
                    if (checkAnimEnd()) {
                        gotoState(25, true);
                    }
                    break;
                case 25:
                    if (checkAnimFrameBeban(4)) {
                        Game.UM.PlaySound(17);
                    } else if (checkAnimEnd()) {
                        gotoState(26, true);
                    }
                    break;
                case 26:
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                    }
                    break;
                default:
                    Hero();
            }
        }
    }

    /**
     * Starts the jump state given as the parameter and returns whether a key started it. Key up
     * jumps straight, with jumpUp set and both horizontal offsets zeroed; keys 1 and 3 set facing
     * true or false first.
     */
    private boolean JumpConst(int State) {
        boolean bResult = true;

        if (Game.keyUp(true)) {
            jumpUp = true;
            gotoState(State, true);
            Xoffset = 0;
            Xoffset_Jump = 0;
        } else if (Game.key_1(true)) {
            jumpUp = false;
            changeLorR(true);
            gotoState(State, true);
        } else if (Game.key_3(true)) {
            jumpUp = false;
            changeLorR(false);
            gotoState(State, true);
        } else {
            bResult = false;
        }

        return bResult;
    }

    /**
     * When both keys are held, right wins because it is applied last.
     */
    private void LFconst() {
        if (Game.keyLeft(false))
            changeLorR(true);
        if (Game.keyRight(false))
            changeLorR(false);
    }

    /**
     * Run states 4 to 7 match up, down, left and right; releasing the matching key drops to State
     * - 4, so run-left 6 becomes stand 2.
     */
    private void PlayerRun() {
        if ((State == 4 && !Game.keyUp(false)) || (State == 5 && !Game.keyDown(false)) || (State == 6 && !Game.keyLeft(false)) || (State == 7 && !Game.keyRight(false))) {
            gotoState(State - 4, true);
        }
    }

    /**
     * Any stand state 0 to 3 starts a run, with key priority up, down, left, right.
     */
    private void PlayerStand() {
        if (Game.keyUp(false)) {
            gotoState(4, true);
        } else if (Game.keyDown(false)) {
            gotoState(5, true);
        } else if (Game.keyLeft(false)) {
            gotoState(6, true);
        } else if (Game.keyRight(false)) {
            gotoState(7, true);
        }
    }

    /**
     * State 56: at the end it stands and shows help text for the skill at the selected JingMai
     * slot. The chain goes JingMaiselect, then JingMaiPoint, then JingMaiSkillsID, then the study
     * index from Data.
     */
    private void StadyJingMai() {
        if (checkAnimEnd()) {
            resetAction();
            int studyIndex = Data.isHeroHelpMagicStudy(Data.HeroSelect, Game.UM.JingMaiSkillsID[Game.UM.JingMaiPoint[Game.UM.JingMaiselect]]);
            Game.UM.setHelpMessge(Data.getHelpSkillsAbout(Data.HeroSelect, studyIndex));
        }
    }

    /**
     * Handler for type 41. While a script runs it calls gotoState(State % 4) once, so run 6
     * becomes stand 2 with the same direction. RestState guards that one call and is cleared once
     * the script ends.
     */
    private void WorldHero() {

        if (Game.ScriptAction) {
            if (!RestState) {
                gotoState((State % 4), true);
                RestState = true;
            }
        } else {
            RestState = false;
            switch (State) {
                case 0:
                case 1:
                case 2:
                case 3:
                    PlayerStand();
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    PlayerRun();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True when the actor is blocked on the side it faces and is not at that map edge. Xpos >> 8
     * converts fixed point to pixels; GreenBox[0] is tested on the Virtue[0] side and GreenBox[2]
     * on the other.
     */
    private boolean checkWall() {
        if ((CHECK_XPOS_COLLIDE(-1, true) && (Xpos >> 8) + getGreenBox(false)[0] > 0 && Virtue[0])
                || (CHECK_XPOS_COLLIDE(1, true) && (Xpos >> 8) + getGreenBox(false)[2] < Map.getMapWidth() - 1) && !Virtue[0]) {
            return true;
        }
        return false;
    }

    /**
     * Shifts the timestamps and reports whether the previous call came within 300 ms. On the first
     * call the old time is 0, so it returns false.
     */
    private boolean doublekey() {
        m_lOld_Time = m_lNew_Time;
        m_lNew_Time = System.currentTimeMillis();
        return (m_lNew_Time - m_lOld_Time) <= 300;
    }

    /**
     * Looks for a ledge on the side set by Virtue[0]; it skips when that side's D_LEFT or D_RIGHT
     * is nonzero. It scans rows from one box height above the top row down to the bottom row. An
     * empty tile in column X, one column back from the wall column toward the actor, fails at
     * once. The first empty wall tile in [upTilt, downTilt) snaps the actor to the wall edge, one
     * pixel above that row, and returns true.
     */
    private boolean isGraspWall() {
        boolean bResult = true;
        if ((D_LEFT == 0 || Virtue[0] != true) && (D_RIGHT == 0 || Virtue[0] != false)) {
            int ActX = Xpos >> 8;
            int ActY = Ypos >> 8;
            int downTilt = ((ActY + GreenBox[3]) / Map.getMapTileHeight());//方块底部开始的取坐标方式
            int upTilt = ((ActY + GreenBox[1]) / Map.getMapTileHeight());//方块顶部开始的取坐标方式

            int X = 0;
            // Rounds toward the wall by the tile width minus 1. Example with 16 px tiles, ActX
            // 100, GreenBox[0] -8 and Virtue[0] true: (100 - 8 - 15) / 16 gives column 4, so X is
            // 5.
            int wallX = ((ActX + (Virtue[0] ? GreenBox[0] - (Map.getMapTileWidth() - 1) : GreenBox[2] + (Map.getMapTileWidth() - 1))) / Map.getMapTileWidth());//左右头部开始的取坐标方式
            X = wallX + (Virtue[0] ? 1 : -1);

            for (int i = upTilt - (downTilt - upTilt); i <= downTilt; i++) {
                if (Map.getTilePro(X, i) == 0) {
                    bResult = false;
                    return bResult;
                }
                if (Map.getTilePro(wallX, i) == 0) {
                    if (i >= downTilt || i < upTilt) {
                        bResult = false;
                        return bResult;
                    }
                    if (Virtue[0]) {
                        Xpos = (wallX + 1) * Map.getMapTileWidth() << 8;
                    } else {
                        Xpos = (Map.getMapTileWidth() * wallX - 1) << 8;
                    }
                    Ypos = (i * Map.getMapTileHeight() - 1) << 8;
                    Game.UM.setKeyHelpNumber(-1, -1);
                    return bResult;
                }
            }
        }

        bResult = false;
        return bResult;
    }

    /**
     * The common way back to standing: state 0, fresh super-skill data, jumpUp cleared and
     * waitfor(0).
     */
    private void resetAction() {
        gotoState(0, true);
        Data.SetSuperSkillData();
        jumpUp = false;
        waitfor(0);
    }

    /**
     * 角色AI信息
     */
    @Override
    void AI() {
        // Types not listed here get no per-frame logic.
        switch (Type) {
            case 0:
                if (Data.WeaponPoint != 0) {
                    Data.WeaponPoint = 0;
                }
                Hero_1();
                break;
            case 36:
                if (Data.WeaponPoint != 1) {
                    Data.WeaponPoint = 1;
                }
                Hero_1();
                break;
            case 35:
                if (Data.WeaponPoint != 2) {
                    Data.WeaponPoint = 2;
                }
                Hero_1();
                break;
            case 25:
                Hero_2();
                break;
            case 41:
                WorldHero();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the state and code that Hero_1 restores with ChangeToActor, but only while
     * RecordKillcou equals MaxKillcou. Type 35 is never saved.
     */
    void RecordHeroAction(int type, int state, int stateCode) {
        if (type == 35)
            return;
        if (Game.UM.RecordKillcou == Game.UM.MaxKillcou) {
            this.RecordState = state;
            this.RecordStateCode = stateCode;
        }
    }

    /**
     * Counts calls and returns true once the count passes iTimeMax / 70, then resets. With 350 the
     * threshold is 5, so the sixth call returns true. Below 70 the threshold is 0, so every second
     * call returns true. A value of 0 or less resets the count and returns false.
     */
    boolean Timer(int iTimeMax) {

        boolean bResult = false;
        if (iTimeMax <= 0) {
            time = 0;
            return bResult;
        }

        // 初始化判断
        if (time == 0) {
            time = 1;
        } else {
            time++;
            if (time > (iTimeMax / 70)) {
                time = 0;
                bResult = true;
                return bResult;
            }
        }

        return bResult;
    }

    /**
     * 初始化角色信息
     * @param data
     * @param position
     * @param ID
     */
    @Override
    void initProperty(short[] data, int position, int ID) {
        // Reads 11 shorts from position in this order: Type, State, flag bits, Level, IndexID, two
        // Special values, X, Y, Mode, Layer. Bits 1, 2, 4 and 8 fill Virtue[0] to Virtue[3], bit
        // 0x20 sets map-actor collision and bit 0x40 sets isHeros. Coordinates shift left by 8
        // into fixed point, so 1 pixel is 256.
        this.Other = new ActorOther();
        this.Other.cleanSubHP();
        myID = ID;
        Type = data[position++];
        anim = Game.anim[Type];
        State = data[position++];

        short iVirtue = data[position++];
        Virtue[0] = (iVirtue & 1) != 0 ? true : false; //左右
        Virtue[1] = (iVirtue & 2) != 0 ? true : false;
        Virtue[2] = (iVirtue & 4) != 0 ? true : false;
        Virtue[3] = (iVirtue & 8) != 0 ? true : false;

        isMapActorCollide = (iVirtue & 0x20) != 0 ? true : false; // 是否会与地图上的角色发生碰撞
        isHeros = (iVirtue & 0x40) != 0 ? true : false; // 是否是大侠

        // The X offset's sign follows the facing bit.
        s_iSnailX = Virtue[0] ? -finalSnailX : finalSnailX;

        Level = data[position++];
        IndexID = data[position++];
        Special[0] = data[position++];
        Special[1] = data[position++];

        Xpos = data[position++] << 8;
        Ypos = data[position++] << 8;
        Zpos = 0;

        Mode = data[position++];
        Layer = data[position++];

        gotoState(State, true);

        s_iSnailY = GreenBox[1];

        ScriptPiont = -1;

        isLockCamery = true;
        // Being static, this resets the death flow for all instances, so the first lying-dead
        // animation end opens the buy prompt.
        isResrelive = true;
    }

}
