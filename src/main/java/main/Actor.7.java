package main;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;
import king86.Map;
import king86.Paint;

public class Actor {

    int s_iSnailX;// 动画蜗牛坐标 x
    int HP;
    int myID;
    boolean Virtue[];// [0] 朝向
    int Type;
    int State;
    int StateCode;
    int Frame;
    byte ByDelay;
    int Xpos;
    int Ypos;
    int Zpos;
    int Xoffset;
    int Yoffset;
    int Zoffset;
    int Xoffset_Jump;
    int Zoffset_Jump;
    Anim anim;
    ActorOther Other;
    byte jumpDown;
    int OldHP;
    int InitmyID;
    int counter1;
    int Mode;
    byte D_UP;
    byte D_DOWN;
    int counter2;
    int Level;
    boolean m_bAnimEndFlaG;
    int InvincibleTime;
    byte isHitDelay;
    boolean isHitContinueAttack;
    boolean isHitStopFrame;
    boolean isSuperState;
    boolean isHeros;
    boolean RestState;
    boolean isLockCamery;
    boolean isBoss;
    boolean isStatic;
    int DefensiveAttack;
    boolean isNoALLControl = false;
    boolean isMapCollide = true;
    boolean EnemyIsFly = false;
    int X_Range;
    int Y_Range;
    int V_Enemy_ID;
    /**
     * Box layout as used by the camera checks: [0] left, [1] top, [2] right, [3] bottom, in pixels
     * from the position.
     */
    int[] GreenBox;

    /**
     * 上下方向是否碰墙
     */
    boolean CheckWallCollideUD(boolean isUp) {
        // Map values 0 and 11 in D_UP or D_DOWN both count as a wall.
        return CheckWallCollideUD0(isUp) || CheckWallCollideUD1(isUp);
    }

    // 上下方向的地图值为 0 时视为碰墙
    boolean CheckWallCollideUD0(boolean isUp) {
        return D_UP == 0 && isUp || D_DOWN == 0 && !isUp;
    }

    // 上下方向的地图值为 11 时视为碰墙
    boolean CheckWallCollideUD1(boolean isUp) {
        return D_UP == 11 && isUp || D_DOWN == 11 && !isUp;
    }

    /**
     * 角色控制
     */
    void Control() {
        // Each guard ends the call before any counter changes; Mode 25 actors keep running outside
        // the control range.
        if (Game.AllActorStop == true)
            return;
        if (Type == -1)
            return;
        if (!Virtue[3])
            return;
        if (Frame == -1)
            return;
        if (!Game.gs.intoCountrlRange(this) && Mode != 25)
            return;

        // While invincible, queued animation commands for InitmyID are cancelled on every call.
        if (InvincibleTime > 0) {
            Game.UM.CancelAllAnimCommand(InitmyID);
            InvincibleTime--;
        }

        // Screen and animation effects run before the event check, so they still play when events
        // block the AI.
        setColorBlackScreen();
        setColorScreen();
        setScreenAction();

        // 停止动画
        setStopAnimation();
        // 设置动画轮询
        setColseAnimSpare();

        // Events stop only non-hero actors; the hero carries on.
        if (EventsContol() && !isHeros)
            return;

        if (isNoALLControl)
            return;
        if (isStatic)
            return;
        if (jumpDown > 0)
            jumpDown--;

        // 动作
        AI();
    }

    /**
     * 怪物攻击
     */
    int CreatAttackFlash(int action_ID, int Xoff, boolean lock, int Yoff,
            int Width, int Height) {
        return CreatAttackFlash(Game.sc.NewActorBeganID, action_ID, Xoff, lock,
                Yoff, Width, Height);
    }

    /**
     * 怪物被打
     * 
     * @return
     */
    boolean EnemyBeHit_ACT() {
        boolean ishit = false;
        Actor Hero = Game.act[Game.HeroPoint];
        if (anim.isInvincible(State))
            return ishit;
        if (!checkInCamery())
            return ishit;
        // Without a hero skill, a hit needs vertical range, box contact and ByDelay 0; a bullet
        // hit can stand in for all of them.
        if (Game.HeroSkillPoint == -1) {
            if (!checkArrowY(Game.FalseMove, Game.HeroPoint) || !isHit(Hero)
                    || Hero.ByDelay != 0)
                if (!isBulletHit())
                    return ishit;
        } else {
            if (Data.HeroHitRedFrame(Game.HeroSkillPoint)) {
                if (!checkArrowY(Game.FalseMove, Game.HeroPoint)
                        || !isHit(Hero) || Hero.ByDelay != 0)
                    if (!isBulletHit())
                        return ishit;
            } else {

                // The skill frame has no red-frame hit here, so the enemy enters state 16 (Zpos
                // below 0) or state 7 with no contact test, then still rolls for a miss below.
                if (Zpos < 0)
                    gotoState(16, true);
                else
                    gotoState(7, true);
            }
        }
        if (Common.getGoodLuck(Data.getEnemyMiss(Level, isBoss)
                - Data.getMaxHit(Hero.Level)))
            return ishit;
        Data.HitEnemeyID = myID;
        // Hit-stop and screen effects are set before the invincibility check, so hitting an
        // invincible enemy still pauses and shakes.
        Hero.isHitStopFrame = true;

        Hero.isHitContinueAttack = true;
        Hero.isHitDelay = (byte) Hero.anim
                .getAnimHitDelay(Hero.State, Hero.StateCode);
        Hero.setHitScreenAction();
        Hero.setHitScreenFlash();
        if (InvincibleTime > 0) {
            return ishit;
        }
        // A super-state enemy with Zpos at or above 0 may enter state 24 instead of taking damage,
        // with DefensiveAttack as the chance.
        if (isSuperState && getZpos() >= 0
                && Common.getGoodLuck(DefensiveAttack)) {
            gotoState(24, true);
        } else {

            // After a bullet hit, further hits are ignored for 3 Control calls, because Control
            // lowers InvincibleTime by one per call.
            if (Game.BulletPoint != -1)
                InvincibleTime = 3;
            else
                InvincibleTime = 0;

            jumpDown = 0;

            EnemyBehitState_ACT(Hero);
            ishit = true;
        }
        return ishit;
    }

    /**
     * Returns true only on the call that starts hovering. That call sets state 8, so later calls
     * return false.
     */
    public boolean EnemyFly() {
        boolean isHoverMode = true;
        if (!EnemyIsFly || HP <= 0)
            isHoverMode = false;
        else if (State == 8)
            isHoverMode = false;
        else {
            Zoffset = -40;
            Zoffset_Jump = 1;
            gotoState(8, true);
        }
        return isHoverMode;
    }

    /**
     * Returns a percentage for specific state and gate pairs and 0 everywhere else. The parameter
     * hides the State field.
     */
    int EnemyProbability(int State) {
        switch (State) {
        case 11:
            switch (Game.gate) {
            case 609:
                return 20;
            }
            break;
        case 18:
            switch (Game.gate) {
            case 409:
                return 15;
            case 209:
                return 10;
            }
            break;
        case 8:
            switch (Game.gate) {
            case 509:
                return 15;
            case 309:
                return 10;
            }
            break;
        }
        return 0;
    }

    boolean EnemyRunTime_AI() {
        boolean isRunTime = true;
        // counter2 = 1 arms a run. While in states 1–6, enemyR_Move fires on the 5th call and both
        // counters reset on the 12th; any other state cancels the run.
        if (counter2 == 1) {
            switch (State) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                counter1++;
                if (counter1 == 5)
                    enemyR_Move();
                else if (counter1 == 12) {
                    counter2 = 0;
                    counter1 = 0;
                }
                break;
            default:
                counter2 = 0;
                counter1 = 0;
                break;
            }
        } else
            isRunTime = false;

        return isRunTime;
    }

    /**
     * 怪物减血
     * 
     * @param Hero
     * @param isatt
     *            是否动画属性加成
     */
    void EnemySubHP_ACT(Actor Hero, boolean isatt) {
        int Attack = Data.getMaxAttack(Hero.Level);
        Data.out("主角攻击力：" + Attack);
        // times is the whole part of a percentage. 250 gives 2 and a critical, 150 gives 1 and no
        // critical, and anything under 100 gives 0, so the later multiply removes no HP.
        int times = Data.getMaxDoubleAttack(Game.HeroPoint) / 100;
        boolean isCritical;
        if (times > 1)
            isCritical = true;
        else
            isCritical = false;
        Data.out("主角双倍攻击力：" + isCritical);

        // 超必杀加成
        if (Game.PlaySuperSkill[0])
            Attack = Data.getMaxAttack(Hero.Level)
                    * (Data.SuperSkillLv[1] - 1 + 6)
                    / 5;
        else if (Game.PlaySuperSkill[2])
            Attack = Data.getMaxAttack(Hero.Level)
                    * ((Data.SuperSkillLv[3] - 1)
                            * 2 + 13)
                    / 10;
        else if (Game.PlaySuperSkill[1])
            Attack = Data.getMaxAttack(Hero.Level)
                    * (Data.SuperSkillLv[0] - 1 + 6)
                    / 5;
        else if (Game.PlaySuperSkill[3])
            Attack = Data.getMaxAttack(Hero.Level)
                    * (Data.SuperSkillLv[2] - 1 + 6)
                    / 5;
        Data.out("主角动画帧属性修正后攻击力：" + Attack);

        // 主角减去敌人防御之后攻击值
        Data.out("敌人防御力：" + Data.getEnemySubAtt(Level, isBoss));
        // Defence is subtracted and the result floored at 1 before the critical multiplier. For
        // example, attack 50 against defence 60 gives 1, and times 2 makes it 2.
        int subAttack = Attack - Data.getEnemySubAtt(Level, isBoss);
        if (subAttack <= 0) {
            subAttack = 1;
        }
        // OldHP keeps the value from before this hit.
        OldHP = HP;
        Data.out("主角敌人防御修正后攻击力：" + subAttack);
        subAttack *= times;
        HP -= subAttack;

        Data.out("敌人生命剩余：" + HP);
        if (GameScreen.IsEnemyType(Type))
            Game.EnemyID = myID;

        if (isatt) {
            // The random extra only changes the number shown; HP has already lost subAttack.
            Other.setSubHP(this, subAttack + Common.getRandom(10), isCritical);
        }
        Game.UM.setScreenAction(1, 2);
        if (!Game.UM.IsShowEnemyHead)
            Game.UM.SetEnemyData(myID);

        int PP_Val = 1;
        if (Data.getHeroHelpMagicLv(Data.HeroSelect, 5) > 1)
            PP_Val = 2;
        // 回复PP
        Data.AddPP(Hero.Level, PP_Val);
        setAttackerAttFlash(Hero, isCritical);

        // 必杀状态
        if (isCritical) {
            Game.UM.setScreenAction(1, 5);
            Map.OpenFarMapBlack();
        } else {
            Map.CloseFarMapBlack();
        }
        Data.SubBossHP(this);
    }

    /**
     * 敌人运动
     */
    public boolean Enemy_Move() {
        boolean isinit = false;
        Actor Hero = Game.act[Game.HeroPoint];

        if (!isMapCollide)
            return isinit;

        // 状态 31、33 时只有 BOSS 继续判断
        if (State == 31 || State == 33) {
            if (!isBoss)
                return isinit;
        }

        // 需要删除的ID
        if (V_Enemy_ID != -1) {
            if (Math.abs(Xpos - Hero.Xpos) >= X_Range
                    || Math.abs(Ypos - Hero.Ypos) >= Y_Range) {
                Game.removeEnemy(V_Enemy_ID);
            }
            return isinit;
        }

        // 不需要删除的ID
        if (Math.abs(Xpos - Hero.Xpos) < X_Range
                && Math.abs(Ypos - Hero.Ypos) < Y_Range) {
            if (Game.IsFullEnemy()) {
                // 区域内怪物已满，让怪物走开
                if (enemyFarAway(Hero))
                    isinit = true;

            } else {// 创建
                Game.add_Enemy(myID);
            }
            return isinit;
        }

        return isinit;
    }

    boolean GreenBoxCollideStop() {
        Actor Hero = Game.act[Game.HeroPoint];
        if (Hero == null)
            return false;
        if (!(Hero.Virtue[2] && Hero.Virtue[3]))
            return false;
        if (!Hero.anim.isCollideStop(Hero.State))
            return false;
        // Positions are fixed-point with 8 fractional bits, so box values in pixels are shifted
        // left by 8 before comparing; the hero's top edge uses getYZpos instead of Ypos.
        if (!((Ypos + (GreenBox[1] << 8)) <= (Hero.Ypos + (Hero.GreenBox[3] << 8)) && (Ypos + (GreenBox[3] << 8)) >= ((Hero
                .getYZpos()) + (Hero.GreenBox[1] << 8))))
            return false;

        // Pushes the hero back until its box edge meets this actor's box edge, then re-runs the
        // hero's map checks from the new position.
        if (Xpos > Hero.Xpos) {
            if (Hero.Xpos > ((Xpos + ((GreenBox[0] - Hero.GreenBox[2]) << 8)))) {
                Hero.Xpos = (Xpos + ((GreenBox[0] - Hero.GreenBox[2]) << 8));
                Hero.CHECK_XPOS_COLLIDE(-1, false);
                Hero.CHECK_YPOS_COLLIDE(1, false);
                Hero.CHECK_AngleMAP(true);
                return true;
            }
        } else {
            if ((Hero.Xpos) < ((Xpos + ((GreenBox[2] - Hero.GreenBox[0]) << 8)))) {
                Hero.Xpos = (Xpos + ((GreenBox[2] - Hero.GreenBox[0]) << 8));
                Hero.CHECK_XPOS_COLLIDE(1, false);
                Hero.CHECK_YPOS_COLLIDE(1, false);
                Hero.CHECK_AngleMAP(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 主角被打
     * 
     * @return
     */
    boolean HeroBehit_ACT() {
        boolean ishit = false;
        Actor hero = Game.act[Game.HeroPoint];
        // 主角死亡
        if (Data.getHeroHPing(hero.Level) <= 0) {
            // 自动补血
            if (Data.HP_BAG > 0) {
                Data.AutoAddHP();
                Game.act[Game.HeroPoint].ChangeToActor(
                        Game.act[Game.HeroPoint].Type, 15);
                return ishit;
            }
            // 角色死亡
            if (hero.State != 21
                    && Player_ACT.isResrelive == false) {
                Player_ACT.isResrelive = true;
                hero.gotoState(21, true);
                return ishit;
            }
        }
        // In mode 29 this actor only returns to state 1, and the hero takes no damage.
        if (Mode == 29) {
            gotoState(1, true);
        } else {
            // 特殊规则
            switch (Type) {
            case 13:
                if (State != 4 && State != 8
                        && !checkArrowY(Game.FalseMove / 2, Game.HeroPoint))
                    return ishit;
                break;
            case 11:
                if (State != 30 && State != 33 && State != 34)
                    if (!checkArrowY(Game.FalseMove / 2, Game.HeroPoint))
                        return ishit;
                break;
            case 26:
                if (!checkArrowY(Game.FalseMove, Game.HeroPoint))
                    return ishit;
                break;
            default:
                if (!checkArrowY(Game.FalseMove / 2, Game.HeroPoint))
                    return ishit;
                break;
            }

            if (hero.InvincibleTime > 0)
                return ishit;
            // 无敌状态
            if (hero.anim.isInvincible(hero.State))
                return ishit;
            // 判断是否碰撞
            if (!hero.isHit(this))
                return ishit;

            // Damage lands only when ByDelay is 0, the first delay tick of the frame, so a frame
            // held for several ticks hits once.
            if (ByDelay != 0)
                return ishit;
            // 短暂停
            isHitStopFrame = true;
            isHitContinueAttack = true;
            isHitDelay = (byte) anim.getAnimHitDelay(State, StateCode);

            // 主角屏幕抖动
            setHitScreenAction();
            // 主角被打屏闪
            if (anim.isHitScreenFlash(State, StateCode))
                Game.UM.setFlashScreen(3);
            hero.InvincibleTime = 0;
            hero.jumpDown = 0;
            HeroSubHP_ACT(hero);

            // 主角因为免疫攻击后被打
            if (Data.getHeroHPing(hero.Level) > 0
                    && (hero.anim.isIgnoreAttck(hero.State)
                            || Game.UM.isScreenColor() || Data
                            .getHeroHelpMagicLv(Data.HeroSelect, 4) > 1)) {
                ishit = true;
            } else {
                if (hero.Type != 25) {
                    // ishit is true only when Virtue[0] is false, so this call always flips the
                    // hero's facing whenever checkDriction is false.
                    if (hero.checkDriction(this) == false) {
                        if (hero.Virtue[0] == false)
                            ishit = true;
                        hero.changeLorR(ishit);
                    }
                }
                hero.gotoState(7, true);
                ishit = true;
            }
        }
        return ishit;
    }

    boolean HeroSubHP() {
        return false;
    }

    /**
     * 主角减血
     * 
     * @param Hero
     */
    void HeroSubHP_ACT(Actor Hero) {
        int Sub = Data.getEnemyAtt(this);
        Data.out("敌人攻击力：" + Sub);
        // Order matters. The 5% override is still halved or raised by 1.5 by this actor's frame
        // flags, but types 38 and 26, and type 22 in state 1, replace all of it with a third of
        // max HP and skip defence.
        if (Hero.anim.isAttackTimes5_100(Hero.State, Hero.StateCode))
            Sub = Data.getMaxHP(Hero.Level) * 5 / 100;
        if (anim.isAttackTimes0_5(State, StateCode))
            Sub /= 2;
        if (anim.isAttackTimes1_5(State, StateCode))
            Sub = Sub * 3 / 2;
        Data.out("主角防御力：" + Data.getMaxSubAttack(Hero.Level));
        if (Type == 38 || (Type == 22 && State == 1))
            Sub = Data.getMaxHP(Game.HeroPoint) / 3;
        else if (Type == 26)
            Sub = Data.getMaxHP(Game.HeroPoint) / 3;
        else
            Sub = Sub - (Data.getMaxSubAttack(Hero.Level) + Data.BuffRes[2]);

        Demo.Vibrate(Demo.m_midlet, new long[] { 0, 200 }, false);
        Data.HeroBeHitTimes++;
        if (Sub <= 0)
            Sub = 1;
        Data.SubHP(Hero.Level, Sub);
        Hero.Other.setSubHP(Hero, Sub, false);
    }

    /**
     * 控制角色消失
     */
    void MoToBarrier_AI() {
        switch (State) {
        case 0:
            if (HeroBehit_ACT())
                gotoState(1, true);
            else if (Xpos >> 8 < 320)
                if (checkCameryOutXLimt() || CheckWallCollideLF(Xoffset < 0))
                    Virtue[3] = false;
            break;
        case 1:
            if (this.checkAnimEnd())
                Virtue[3] = false;
            break;
        case 3:
            if (this.checkAnimEnd() && ActorScripte() == false)
                gotoState(0, true);
            break;
        }
    }

    int NewMyselfAttackActor(int attid, int att_x, boolean lock, int att_y,
            int att_w, int att_h) {
        return CreatMyself(Game.sc.NewActorBeganID, attid, att_x, lock, att_y,
                att_w, att_h);
    }

    /**
     * NPC提示消失
     */
    void NpcSignAI() {
        if (this.checkAnimEnd() && counter1 == 0) {
            Type = -1;
            Virtue[3] = false;
            // Also clears Game.BulletPoint.
            Game.BulletPoint = -1;
        }
    }

    boolean ResetActorState() {
        boolean isExit = false;
        // While a script runs this returns true and leaves RestState unchanged.
        if (Game.ScriptAction)
            isExit = true;
        else
            RestState = false;

        return isExit;
    }

    void ShowActorBox(int vx, int vy, int Blue_y) {
        if (!Game.IsShowActorBox)
            return;
        Paint.clip(Game.g2, vx, vy + 6, 100, 100);
        Game.g2.setColor(0xff0000);
        Game.g2.drawString("myID:" + myID, vx, vy + 6, 0);
        Other.showDebugBox(vx, vy + 6, this);
        Other.showDeRedBox(vx, vy + 6, this);
        Other.showDeblueBox(vx, Blue_y + 6, this);
    }

    /**
     * 转向
     * 
     * @param isRight
     */
    void changeLorR(boolean isRight) {
        // Returns early when already facing that way, so offsets are never negated twice.
        if (Virtue[0] == isRight)
            return;
        Virtue[0] = isRight;
        Xoffset = -Xoffset;
        Xoffset_Jump = -Xoffset_Jump;
        s_iSnailX = -s_iSnailX;
        getGreenBox(true);
        getBlueBox(true);
    }

    /**
     * 动画是否结束
     * 
     * @return 结束true,否则false
     */
    boolean checkAnimEnd() {
        return m_bAnimEndFlaG;
    }

    boolean checkAnimEndOFState(int MyState) {
        return MyState == State && checkAnimEnd();
    }

    /**
     * 帧结束前多帧
     * 
     * @param index
     * @return
     */
    boolean checkAnimFrameBeban(int index) {
        // True on the first delay tick of the frame index steps before inspectInfo[State];
        // checkAnimFrameEnd matches the last tick, so each fires once per frame.
        return StateCode == (this.anim.inspectInfo[State] - index)
                && ByDelay == 0;
    }

    /**
     * 帧结束前多帧
     * 
     * @param index
     * @return
     */
    boolean checkAnimFrameEnd(int index) {
        return StateCode == (this.anim.inspectInfo[State] - index)
                && ByDelay == anim.getAnimDelay(State, StateCode) - 1;
    }

    /**
     * 判斷是否播放完
     * 
     * @param index
     * @return
     */
    boolean checkAnimindex(int index) {
        return StateCode >= (anim.inspectInfo[State] - index);
    }

    /**
     * 判断是否在有效区域
     * 
     * @return
     */
    boolean checkArrowValidate() {
        // 640 and 384 are the same view width and height used by the camera checks.
        if (Math.abs(Xpos - Game.act[Game.HeroPoint].Xpos) >> 8 >= 640)
            return false;
        if (Math.abs(Ypos - Game.act[Game.HeroPoint].Ypos) >> 8 >= 384)
            return false;
        return true;
    }

    /**
     * 判斷X方向是否追尋
     * 
     * @param X_Range
     * @param Enemy_Point
     * @return
     */
    boolean checkArrowX(int X_Range, int Enemy_Point) {
        // Range is given in pixels, shifted to fixed-point, and the bound is inclusive.
        if (Math.abs(Xpos - Game.act[Enemy_Point].Xpos) <= X_Range << 8)
            return true;
        return false;
    }

    /**
     * 判斷Y方向是否追尋
     * 
     * @param Y_Range
     * @param Enemy_Point
     * @return
     */
    boolean checkArrowY(int Y_Range, int Enemy_Point) {
        if (Math.abs(Ypos - Game.act[Enemy_Point].Ypos) <= Y_Range << 8)
            return true;
        return false;
    }

    /**
     * 判斷藍盒與藍盒是否碰撞
     * 
     * @param Enemy
     * @param axis
     * @return
     */
    boolean checkBlueBoxOrBlueBox(Actor Enemy, int axis) {
        int Bluebox[] = Enemy.getBlueBox(false);
        return isBlueBoxCollided(Enemy.Xpos, Enemy.Ypos, Bluebox, axis);
    }

    /**
     * 是否超過上下極限
     * 
     * @return
     */
    boolean checkCameraYLimit(int CameraY) {
        // Only camera-locked actors are clamped. Moving up clamps the box top to MinCameraY;
        // moving down clamps the box bottom to MaxCameraY plus the 384-pixel view height.
        if (!isLockCamery)
            return false;
        int yPos = Ypos >> 8;
        if (CameraY < 0) {
            yPos += getGreenBox(false)[1]; // 到上边
            if (yPos <= Game.MinCameraY) {
                Ypos = ((Game.MinCameraY - getGreenBox(false)[1]) << 8);
                return true;
            }
        } else if (CameraY > 0) {
            yPos += getGreenBox(false)[3]; // 到下边
            if (yPos >= (Game.MaxCameraY + 384)) {
                Ypos = ((((Game.MaxCameraY + 384) - getGreenBox(false)[3])) << 8);
                return true;
            }
        }
        return false;
    }

    /**
     * 判斷是否越過鏡頭邊界
     * 
     * @return
     */
    boolean checkCameryOutXLimt() {
        // True only when fully past an edge in the direction of travel: the left edge beyond the
        // right side while moving right, or the right edge before the left side while moving left.
        if (((Xpos >> 8) + GreenBox[0]) >= (Game.CameraX + 640)
                && Xoffset > 0
                || ((Xpos >> 8) + GreenBox[2]) <= Game.CameraX
                && Xoffset < 0)
            return true;
        return false;
    }

    /**
     * 判斷是否越過鏡頭邊界
     * 
     * @return
     */
    boolean checkCameryOutYLimt() {
        if (((Ypos >> 8) + GreenBox[1]) >= (Game.CameraY + 384)
                && Yoffset > 0
                || ((Ypos >> 8) + GreenBox[3]) <= Game.CameraY
                && Yoffset < 0)
            return true;
        return false;
    }

    /**
     * 判斷是否越在鏡頭内
     * 
     * @return
     */
    boolean checkCameryXinLimit() {
        // True when the box is within one pixel of the edge it is moving toward, before it leaves.
        if (((Xpos >> 8) + GreenBox[2]) >= (Game.CameraX + 640 - 1)
                && Xoffset > 0
                || ((Xpos >> 8) + GreenBox[0]) <= Game.CameraX + 1
                && Xoffset < 0)
            return true;
        return false;
    }

    /**
     * 判斷是否越在鏡頭内
     * 
     * @return
     */
    boolean checkCameryYinLimit() {
        if (((Ypos >> 8) + GreenBox[3]) >= (Game.CameraY + 384 - 1)
                && Yoffset > 0
                || ((Ypos >> 8) + GreenBox[1]) <= (Game.CameraY + 1)
                && Yoffset < 0)
            return true;
        return false;
    }

    /**
     * 判斷盒子與藍盒是否碰撞
     * 
     * @param box_x
     * @param box_y
     * @param box
     * @param box_x_Off
     * @param box_y_Off
     * @param dir
     * @return
     */
    boolean checkCollided(int box_x, int box_y, int[] box, int box_x_Off,
            int box_y_Off, int dir) {
        boolean ret = false;
        // An all-zero box means no box and never collides.
        if (box[0] == 0 && box[1] == 0 && box[2] == 0 && box[3] == 0)
            return false;

        int[] bluebox = getBlueBox(false);

        // dx and dy are pixel offsets from this actor.
        int dx = (box_x - Xpos) >> 8;
        int dy = (box_y - Ypos) >> 8;

        if (((box[0] + dx) > (bluebox[2] + box_x_Off))
                || ((box[1] + dy) > (bluebox[3] + box_y_Off))
                || ((box[2] + dx) < (bluebox[0] + box_x_Off))
                || ((box[3] + dy) < (bluebox[1] + box_y_Off)))
            return ret;

        // dir 0–3 picks the side to test; any other value returns false.
        switch (dir) {
        case 0:
            if ((dx + box[0]) <= (bluebox[2] - box_x_Off))
                ret = true;
            break;
        case 1:
            if ((dx + box[2]) >= (bluebox[0] - box_x_Off))
                ret = true;
            break;
        case 2:
            if ((box[1] + dy) <= (bluebox[3] - box_y_Off))
                ret = true;
            break;
        case 3:
            if ((box[3] + dy) >= (bluebox[1] - box_y_Off))
                ret = true;
            break;
        }
        return ret;
    }

    /**
     * 判斷綠盒與藍盒是否碰撞
     * 
     * @param Enemy
     * @param axis
     * @return
     */
    boolean checkGreenBoxOrBlueBox(Actor Enemy, int axis) {
        int Bluebox[] = Enemy.getBlueBox(false);
        return isGreenBoxCollided(Enemy.Xpos, Enemy.Ypos, Bluebox, axis);
    }

    /**
     * 判斷綠盒與綠盒是否碰撞
     * 
     * @param Enemy
     * @param axis
     * @return
     */
    boolean checkGreenBoxOrGreenBox(Actor Enemy, int axis) {
        int Greenbox[] = Enemy.getGreenBox(false);
        return isGreenBoxCollided(Enemy.Xpos, Enemy.Ypos, Greenbox, axis);
    }

    /**
     * 判斷綠盒與紅盒是否碰撞
     * 
     * @param Enemy
     * @param axis
     * @return
     */
    boolean checkGreenBoxOrRedBox(Actor Enemy, int axis) {
        int Redbox[] = Enemy.getRedBox();
        return isGreenBoxCollided(Enemy.Xpos, Enemy.Ypos, Redbox, axis);
    }

    /**
     * 判斷是否進入鏡頭内
     * 
     * @return
     */
    boolean checkInCamery() {
        if (((Xpos >> 8) + GreenBox[2]) >= (Game.CameraX)
                && ((Xpos >> 8) + GreenBox[0]) <= (Game.CameraX + 640)
                && ((Ypos >> 8) + GreenBox[3]) >= (Game.CameraY)
                && ((Ypos >> 8) + GreenBox[1]) <= (Game.CameraY + 384))
            return true;
        return false;
    }

    /**
     * 判斷紅盒與紅盒是否碰撞
     * 
     * @param Enemy
     * @param axis
     * @return
     */
    boolean checkRedBoxOrRedBox(Actor Enemy, int axis) {
        int Redbox[] = Enemy.getRedBox();
        return isRedBoxCollided(Enemy.Xpos, Enemy.Ypos, Redbox, axis);
    }

    public boolean enemyFarAway(Actor Hero) {
        boolean isinit = true;
        switch (State) {
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
            // States 2–6 wait for their animation to end and return true while waiting, then fall
            // into default.
            if (checkAnimEnd() == false)
                break;
        default:
            if (checkDriction(Hero) == false) {
                changeLorR(!Virtue[0]);
                switch (Common.getRandom(3)) {
                case 0:
                    gotoState(2, true);
                    break;
                case 1:
                    gotoState(3, true);
                    break;
                case 2:
                    gotoState(6, true);
                    break;
                default:
                    isinit = false;
                    break;
                }
            } else {
                // changeLorR with the current facing does nothing.
                changeLorR(Virtue[0]);
                switch (Common.getRandom(3)) {
                case 0:
                    gotoState(2, true);
                    break;
                case 1:
                    gotoState(3, true);
                    break;
                case 2:
                    gotoState(6, true);
                    break;
                default:
                    isinit = false;
                    break;
                }
            }
            break;
        }
        return isinit;
    }

}
