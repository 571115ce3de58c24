package main;

import king86.Common;
import king86.Map;

/**
 * 新的ACT结构
 * <p>
 */
public class Actor {
    /* 动作数据ID */
    byte D_DOWN, D_LEFT, D_RIGHT, D_UP;

    /*** 变量 start ****/
    /** 对象的ID **/
    int myID;

    /** 指向初始对象id **/
    int InitmyID;

    /** 类型信息 */
    int Type;

    /** 状态信息 **/
    int State;

    /** AI方法 **/
    int StateAI;

    /** 血量 **/
    int HP;

    /** X轴 , Y轴 坐标 **/
    int Xpos, Ypos, Zpos;

    /** X轴 , Y轴 坐标的偏移 **/
    int Xoffset, Yoffset, Zoffset, Zoffset_Jump;

    /** 层 信息 **/
    int Layer;

    /** 对象等级 **/
    int Level;

    /** ID 对应的子ID信息 **/
    int IndexID;

    /** 参考 X 坐标 **/
    int TempActorXpos;

    /** 功能扩容 **/
    boolean Virtue[];

    /** 行动计数器 **/
    int counter2;

    /** 序列帧处里 */
    Anim anim;

    /** 1 一次播 完 2 持续播放 **/
    boolean m_bAnimEndFlaG;

    /** 特殊标识 **/
    int Special[];

    /** 战斗行动顺序 0 自己先行动 1 英雄先行动 **/
    int FightingTimer;

    /** GoBy 是否需要碰撞检测 **/
    boolean isMapCollide = true;

    /** 剧情移动的目标坐标 **/
    int MoveToX = 0;
    /**
     * Like MoveToX, held in whole pixels. EventsContol shifts both left by 8 before comparing them
     * with the fixed-point Ypos and Xpos.
     */
    int MoveToY = 0;

    /** ScriptPiont脚本中对该对象的索引值 **/
    int ScriptPiont;

    /** MoveTo 动作 移动到正确位置之后 将会进入的状态 **/
    int waitToState = 0;
    /*** 变量 end ****/

    /** 负责分 事件处理 */
    private void Events() {
        // 进入英雄的攻击范围内就会触发
        int ex = Level;// 攻击区域范围
        // Level and IndexID are reused here as the X and Y trigger ranges, not as level and
        // sub-ID. Special[0] holds the script index.
        int ey = IndexID;
        if (Data.getHeroHPing(Data.HeroSelect) > 0 && checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint)) {
            /** Special[0] 存放是 脚本索引值 */
            Game.sc.setScript(Special[0]);
            /** 添加 事件完成信息 */
            Data.setEventsToOpen(InitmyID);
            // The event completion is recorded under InitmyID before Virtue[3] is cleared, so the
            // trigger fires once.
            Virtue[3] = false;
        }
    }

    /** 进入范围后设置数据索引 */
    private void EventsIndex() {
        int ex = Level;// 攻击区域范围
        int ey = IndexID;
        if (Data.getHeroHPing(Data.HeroSelect) > 0 && checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint)) {
            Virtue[3] = false;
            // Special[0] and Special[1] are handed to setS_DataID as a pair.
            Data.setS_DataID(Special[0], Special[1]);
        }
    }

    /** 英雄流派起始现实端控制 */
    private void HeroAtionControl() {
        // Level holds an index into Game.act, and IndexID holds the state that actor must be in.
        // The script name is the decimal text of Special[0].
        if (Game.act[Level].State == IndexID) {
            if (checkAnimEnd()) {
                Game.sc.LoadScript(String.valueOf(Special[0]));
                Virtue[3] = false;
            }
        }
    }

    private void GetTaskItem() {
        Actor ac = Game.act[Game.HeroPoint];
        switch (State) {
            case 0:// 等待英雄进入
                if (checkGreenBoxOrGreenBox(ac, 0)) {
                    Data.IsGetTaskItem[0] = true;
                    Virtue[3] = false;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                if (checkGreenBoxOrGreenBox(ac, 0)) {
                    UIScreen.InitUI("HuoDeSuiPian");
                    // States 5 to 8 map to pieces 1 to 4. State 7 gives SuiPianID 3 and sets
                    // IsGetTaskItem[3]. State 0 uses slot 0 without the piece screen.
                    Game.SuiPianID = State - 4;
                    Game.ShowSuiPianText = true;
                    Game.CloseAllKey = true;
                    Data.IsGetTaskItem[State - 4] = true;
                    Virtue[3] = false;
                }
                break;
        }
    }

    /** 英雄buff */
    private void HeroBuff() {
        Actor ac = Game.act[Game.HeroPoint];
        // While the hero is airborne (negative Zpos), the buff stays at its last ground position.
        if (ac.Zpos >= 0) {
            Xpos = ac.Xpos;
            Ypos = ac.Ypos;
        }
        // Each timer counts down in whole seconds. Any timer found at 0 turns the buff off and
        // calls SetHeroBuffTime.
        for (int h = 0; h < Data.HeroBuffTime.length; h++) {
            if (Data.HeroBuffTime[h] > 0) {
                if (Common.waitfor(1000))
                    Data.HeroBuffTime[h]--;
            } else {
                Virtue[3] = false;
                Data.SetHeroBuffTime();
            }
        }
    }

    /** 武功行动顺序处理 **/
    private void Fighting() {
        Actor ac = Game.act[Game.HeroPoint];
        // 速度
        if (ac.Virtue[0]) {
            // FightingTimer is a tug-of-war counter between 0 and 10. In this branch it drifts
            // down each timed tick, fire pushes it up, and any other key drops it straight to 0.
            // The else branch mirrors this with the directions swapped.
            if (waitfor(1000)) {
                FightingTimer--;
            }
            if (Game.keyFire(true)) {
                FightingTimer++;
            } else if (Game.key_any(true)) {/* 其他键 */
                FightingTimer = 0;
            }
            // Reaching 0 puts this actor in 35 and the hero in 8. Reaching 10 does the opposite
            // and also switches enemy_AI on.
            if (FightingTimer <= 0) {
                gotoState(35, true);
                ac.gotoState(8, true);
                waitfor(0);
            } else if (FightingTimer >= 10) {
                ac.gotoState(35, true);
                gotoState(8, true);
                Game.enemy_AI = true;
                waitfor(0);
            }
        } else {
            if (waitfor(1000)) {
                FightingTimer++;
            }
            if (Game.keyFire(true)) {
                FightingTimer--;
            } else if (Game.key_any(true)) {/* 其他键 */
                FightingTimer = 10;
            }
            if (FightingTimer >= 10) {
                gotoState(35, true);
                ac.gotoState(8, true);
                waitfor(0);
            } else if (FightingTimer <= 0) {
                ac.gotoState(35, true);
                gotoState(8, true);
                Game.enemy_AI = true;
                waitfor(0);
            }
        }
        // Positions are fixed point with 8 fractional bits, so >> 8 gives pixels before the camera
        // offset is subtracted. For example, Xpos 51200 with CameraX 150 gives a screen x of 50.
        Game.UM.setFighting(FightingTimer, (Xpos >> 8) - Game.CameraX, (Ypos >> 8)
                + getGreenBox(false)[1] - Game.CameraY);
    }

    /** 被击飞的状态 **/
    private void FlyUpBehit() {
        // Negative Zpos is height above ground. The actor rises 20 per tick until Zpos passes -110
        // pixels (-28160 in fixed point), then starts falling at 2 and enters state 12.
        if (Zpos > (-110 << 8)) {
            Zoffset = -20;
            Zoffset_Jump = 1;
        } else {
            Zoffset = 2;
            Zoffset_Jump = 1;
            gotoState(12, true);
        }
    }

    /** 下落中又被打中 **/
    private void FlyDownBehit() {
        if (checkAnimEnd()) {
            System.out.println("空中下落被打");
            gotoState(12, true);
        }
    }

    private void LayBehit() {
        if (checkAnimEnd()) {
            gotoState(14, true);
        }
    }

    private void LayBestBehit() {
        if (checkAnimEnd()) {
            gotoState(12, true);
        }
    }

    private void Landing() {
        // Hitting a wall while landing drops the actor to the ground and idle, skipping get-up
        // state 15. The State check keeps it from re-entering state 0 every tick.
        if ((CheckWallCollideLF(Xoffset < 0) || CheckWallCollideUD(Yoffset < 0))
                && State != 0) {// 落地碰墙 呃 碰撞
            Zpos = 0;
            gotoState(0, true);
        } else if (checkAnimEnd()) {
            gotoState(15, true);
        }
    }

    private void Lay() {
        if (checkAnimEnd()) {
            if (HP > 0) {
                gotoState(15, true);// 起身
            } else {
                // getRandom(3) indexes a 3-element array, so it must return 0 to 2. Each value
                // picks one of the death states 21, 22 or 23.
                int r = Common.getRandom(3);
                gotoState(new int[]{21, 22, 23}[r], true);
            }
        }
    }

    /** 补血、体力回复 处理 **/
    private void HitNumber() {
        // Every state ends the same way: the object is turned off when its animation finishes.
        switch (State) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                if (checkAnimEnd()) {
                    Virtue[3] = false;
                }
                break;
            default:
                if (checkAnimEnd()) {
                    Virtue[3] = false;
                }
                break;
        }
    }

    /** 超级流派技能 播放的 对象处理 */
    private void HeroSuperPlaySkill() {
        switch (State) {
            case 0:
                // This is an else-if chain, so at most one sound plays per tick. The sound marks
                // frames 5, 14, 23 and 28.
                if (checkAnimFrameEnd(28)) {
                    Game.UM.PlaySound(8);
                } else if (checkAnimFrameEnd(23)) {
                    Game.UM.PlaySound(8);
                } else if (checkAnimFrameEnd(14)) {
                    Game.UM.PlaySound(8);
                } else if (checkAnimFrameEnd(5)) {
                    Game.UM.PlaySound(8);
                }
                if (checkAnimEnd()) {
                    Virtue[3] = false;
                    // BulletPoint -1 releases the skill reference, and the hero is turned back on
                    // in landing state 34.
                    Game.BulletPoint = -1;
                    Game.act[Game.HeroPoint].Virtue[3] = true;
                    Game.act[Game.HeroPoint].gotoState(34, true);// 落地
                }
                break;
        }
    }

    /** 超级流派每次使用完毕需要 全心打算 **/
    private void HeroSmallSkillEffect() {
        // While one of these sound frames is playing, the end check below is not reached that
        // tick.
        if (checkAnimFrameBeban(5) || checkAnimFrameBeban(9) || checkAnimFrameBeban(12) || checkAnimFrameBeban(16)
                || checkAnimFrameBeban(22) || checkAnimFrameBeban(25) || checkAnimFrameBeban(28)
                || checkAnimFrameBeban(32) || checkAnimFrameBeban(37) || checkAnimFrameBeban(42) || checkAnimFrameBeban(51)) {
            Game.UM.PlaySound(21);
        } else if (checkAnimEnd()) {
            Map.isBlackScreen = false;
            Virtue[3] = false;
            Game.HeroSkillPoint = -1;
            Game.act[Game.HeroPoint].Virtue[3] = true;
            // gotoState is only called when the hero is not already in 40, so the landing
            // animation is not restarted.
            if (Game.act[Game.HeroPoint].State != 40) {
                Game.act[Game.HeroPoint].gotoState(40, true);// 落地
            }
        }
    }

    /** 超级流派使用技能黑屏处理 */
    private void HeroSuperSkillEffect() {
        // The black-screen effect ends once the hero is back in state 34 or 0, or the screen flag
        // has been cleared elsewhere.
        if (Game.act[Game.HeroPoint].State == 34
                || Game.act[Game.HeroPoint].State == 0
                || Map.isBlackScreen == false) {
            Type = -1;
            Virtue[3] = false;
        }
    }

    /** 英雄 升级效果 处理 **/
    private void HeroLvUpEffect() {
        switch (State) {
            case 0:
                Xpos = Game.act[Game.HeroPoint].Xpos;
                Ypos = Game.act[Game.HeroPoint].Ypos;
                if (checkAnimEnd()) {
                    Type = -1;
                    Virtue[3] = false;
                }
                break;
        }
    }

    /**
     * 事件内容处理
     */
    private boolean EventsContol() {

        // A non-negative ScriptPiont binds this actor to one row of Game.ScriptDate. Writing 99
        // into column 7 marks that script step finished, and setting ScriptPiont to -1 unbinds the
        // actor. The method returns true on every tick while a row is bound, not just on the tick
        // it finishes.
        if (ScriptPiont >= 0) {
            switch (Game.ScriptDate[ScriptPiont][0]) {
                case 6:
                    /** 等待 **/
                    if (State == Game.ScriptDate[ScriptPiont][2]
                            && checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5] + 1)) {
                        Game.ScriptDate[ScriptPiont][7] = 99;
                        ScriptPiont = -1;
                    }
                    break;
                case 7:
                    /** 通过剧情移动 x 坐标 */
                    if (Xpos >= MoveToX << 8 && Xoffset > 0 || Xpos <= MoveToX << 8
                            && Xoffset < 0) {
                        // Snaps to the exact target so an overshoot within one tick leaves no
                        // drift.
                        Xpos = MoveToX << 8;
                        Xoffset = 0;
                        Game.ScriptDate[ScriptPiont][7] = 99;
                        ScriptPiont = -1;
                    }
                    break;
                case 8:
                    /** 通过剧情移动 y 坐标 */
                    if (Ypos >= MoveToY << 8 && Yoffset > 0 || Ypos <= MoveToY << 8
                            && Yoffset < 0) {
                        Ypos = MoveToY << 8;
                        Yoffset = 0;
                        Game.ScriptDate[ScriptPiont][7] = 99;
                        ScriptPiont = -1;
                    }
                    break;
                case 17:
                    /** 等待 并脚的索引值 */
                    if (State == Game.ScriptDate[ScriptPiont][2] && m_bAnimEndFlaG) {
                        Virtue[3] = false;
                        Game.ScriptDate[ScriptPiont][7] = 99;
                        ScriptPiont = -1;
                    }
                    break;
                case 38:/** 等待 或描状态 **/
                    if (State == Game.ScriptDate[ScriptPiont][2]) {
                        // Column 5 equal to 1 marks the step finished at once, but the actor stays
                        // bound until its animation end flag is set.
                        if (Game.ScriptDate[ScriptPiont][5] == 1) {// 播完标记
                            Game.ScriptDate[ScriptPiont][7] = 99;
                        }
                        if (m_bAnimEndFlaG) {
                            Game.ScriptDate[ScriptPiont][7] = 99;
                            Virtue[3] = false;
                            ScriptPiont = -1;
                        }
                    }
                    break;
                case 50://MoveByDirc 按方向移动
                    if (State == waitToState) {
                        Game.ScriptDate[ScriptPiont][7] = 99;
                        ScriptPiont = -1;
                    } else if (isStandMap()) {
                        gotoState(0, true);
                    }
                    break;
            }
            return true;
        }
        return false;
    }


    /***********************特殊对象*******************************/

    /** 锁住镜头 ***/
    private void LockCamery() {
        switch (StateAI) {
            case 0:// 进入检测 **/
                // Fixed 16 by Level defines the trigger area. Special[0] and Special[1] are passed
                // as the camera bounds.
                int ex = 16;
                int ey = Level;// 攻击区域范围
                if (checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint)) {
                    GameScreen.setCameraBound(Special[0], Special[1]);
                    // The guarded group is the IndexID actors that directly follow this one. myID
                    // 10 with IndexID 3 covers 11, 12 and 13.
                    for (int n = myID + 1; n <= myID + IndexID; n++) {
                        if (Game.act[n] != null) {
                            Game.act[n].Virtue[3] = true;
                            Game.act[n].isLockCamery = true;
                        }
                    }
                    StateAI = 1;
                }
                break;
            case 1:// 等待敌人死亡检测
                for (int n = myID + 1; n <= myID + IndexID; n++) {
                    // Parsed as (present && Virtue[3] && HP > 0) || hero skill. The camera stays
                    // locked while any group member is still flagged and alive, or while the hero
                    // plays a skill.
                    if (Game.act[n] != null && Game.act[n].Virtue[3] && Game.act[n].HP > 0 || Data.CheckHeroPlaySkill()) {
                        return;
                    }
                }
                // Every guarded actor is finished, so the bound is released and the locker turns
                // itself off.
                GameScreen.ResetCameraBound();
                StateAI = 0;
                Virtue[3] = false;
                break;
        }
    }

    /** 这类敌人的逻辑操作 ***/
    private void Enemy_6_ACT() {
        Actor ac = Game.act[Game.HeroPoint];

        // The state machine runs only when neither Enemey_ACT nor Enemy_Move handled this tick.
        if (!Enemey_ACT() && !Enemy_Move()) {
            EnemyFly();
            switch (State) {
                case 0:/* Idle **/
                    if (!Game.enemy_AI) {
                        break;
                    }
                    if (!checkAnimEnd()) {
                        break;
                    }
                    // An idle enemy acts only with AI enabled, its animation finished, and the
                    // hero within 640 by 200 in front or behind.
                    if (isLookFront(ac, 640, 200) || isLookBehind(ac, 640, 200)) {
                    } else {
                        break;
                    }
                    if (!checkDriction(ac)) {
                        changeLorR(!Virtue[0]);
                    }
                    // Checks run in order of distance: within 60 it jumps, within 180 it has a 65%
                    // combo chance, within 360 a 35% pounce chance.
                    if (checkArrowX(60, Game.HeroPoint)) {
                        gotoState(6, true);
                    } else if (isPlayerBehit_ACT(180, 21)) {// 攻击
                        if (Common.getGoodLuck(65)) {
                            gotoState(24, true);
                        } else {
                            enemyR_Move();
                        }
                    } else if (isPlayerBehit_ACT(360, 21)) {
                        if (Common.getGoodLuck(35)) {
                            gotoState(27, true);
                        } else {
                            enemyR_Move();
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {/** 防止一帧内 反后跳 **/
                            EnemyRun(ac, 180, 21);
                        }
                    } else {
                        enemyR_Move();
                    }
                    break;
                case 1:
                case 2:/* 走 **/
                case 3:
                case 4:
                case 5:
                    if (D_LEFT == 11 || D_RIGHT == 11) {
                        gotoState(3, true);
                    } else if (D_UP == 11 || D_DOWN == 11) {
                        if (D_RIGHT == 11)
                            gotoState(3, true);
                        else {
                            gotoState(1, true);
                        }
                    } else if (checkArrowX(60, Game.HeroPoint)) {
                        gotoState(6, true);
                    } else if (isPlayerBehit_ACT(180, 21)) {/* 攻击 **/
                        if (Common.getGoodLuck(65)) {// 设定流氓的攻击几率！
                            gotoState(24, true);
                        } else {
                            enemyR_Move();
                        }
                    } else if (isPlayerBehit_ACT(360, 21)) {/* 攻击 **/
                        if (Common.getGoodLuck(35)) {// 设定流氓的攻击几率！
                            gotoState(27, true);
                        } else {
                            enemyR_Move();
                        }
                    } else if ((EnemyMoveLimt() && (State == 1 || State == 2 || State == 5))
                            || ((CHECK_YPOS_COLLIDE(-1, true) || CHECK_YPOS_COLLIDE(1, true)) && (State == 3
                            || State == 4 || State == 6))) {
                        enemyR_Move();
                    } else {
                        if (checkAnimEnd()) {/** 防止一帧内 反后跳 **/
                            EnemyRun(ac, 180, 21);
                        }
                    }
                    break;
                case 6:// 跳起
                    break;
                case 7:/** 被打 **/
                    break;
                case 20:/** 跳下来 回到IDLE **/
                    if (checkAnimEnd()) {
                        // After a combo or pounce it either idles with counter2 set to 1 or jumps
                        // again, each with an even chance.
                        if (Common.getRandom(2) == 0) {
                            gotoState(0, true);
                            counter2 = 1;
                        } else {
                            gotoState(6, true);
                        }
                    }
                    break;
                case 24:// 一段
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(25, true);
                    }
                    break;
                case 25:// 二段
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(26, true);
                    }
                    break;
                case 26:// 僵直
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(20, true);
                    }
                    break;
                case 27:// 飞扑
                    if (checkAnimEnd()) {
                        gotoState(28, true);
                    }
                    break;
                case 28:// 飞扑
                    if (checkAnimEnd()) {
                        // The pounce spawns a separate state-30 actor on the next layer up. Map
                        // collision is disabled for that actor.
                        int id = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
                        Game.act[id].isMapCollide = false;// 飞行中不 地图碰撞
                        gotoState(29, true);
                    }
                    break;
                case 29:// 下落
                    if (checkAnimEnd()) {
                        gotoState(20, true);
                    }
                    break;
                case 30:/** 飞扑 碰撞 **/
                    // The projectile turns off on its first hit on the hero or when it leaves the
                    // camera's X limit.
                    if (HeroBehit_ACT()) {
                        Virtue[3] = false;
                    } else if (checkCameryOutXLimt()) {
                        Virtue[3] = false;
                    }
                    break;
                case 31:/** 受伤 后跳 **/
                    if (checkAnimEnd()) {

                    }
                    break;
                case 32:/** 触发剧情 (组队携手) **/
                    if (checkAnimEnd()) {
                        ActorScripte();
                        gotoState(20, true);
                    }
                    break;
            }
        }
    }

    /** 这类敌人的逻辑操作 ***/
    private void Enemy_MoTo_ACT() {
        Actor ac = Game.act[Game.HeroPoint];
        if (anim.isCollideStop(State)) {
            GreenBoxCollideStop();
        }

        if (!EnemyBeHit_ACT() && !EnemyRunTime_AI()) {
            switch (State) {
                case 0:/* Idle **/
                    if (!Game.enemy_AI) {
                        break;
                    }
                    if (!checkAnimEnd()) {
                        break;
                    }
                    if (isLookFront(ac, 640, 200) || isLookBehind(ac, 640, 200)) {
                    } else {
                        break;
                    }
                    if (isPlayerBehit_ACT(150, 21)) {// 攻击
                        if (Common.getGoodLuck(65)) {
                            gotoState(24, true);
                        } else {
                            gotoState(20, true);
                        }
                    } else if (checkAnimEnd()) {
                        MoToEnemyRun(ac, 150, 21);
                    }
                    break;
                case 1:
                case 2:/* 走 **/
                case 3:
                case 4:
                case 5:
                case 6:

                    if (D_LEFT == 11 || D_RIGHT == 11) {
                        gotoState(3, true);
                    } else if (D_UP == 11 || D_DOWN == 11) {
                        if (D_RIGHT == 11)
                            gotoState(6, true);
                        else {
                            gotoState(6, true);
                        }
                    } else if (isPlayerBehit_ACT(150, 21)) {/* 攻击 **/
                        if (Common.getGoodLuck(65)) {// 设定流氓的攻击几率！
                            gotoState(24, true);
                        } else {
                            gotoState(20, true);
                        }
                    } else {
                        if (checkAnimEnd()) {
                            MoToEnemyRun(ac, 150, 21);
                        }
                    }
                    break;
                case 7:/** 被打 **/
                    Behit();
                    break;
                case 20:/** 跳下来 回到IDLE **/
                    if (checkAnimEnd()) {
                        counter2 = 1;
                        enemyR_Move();
                    }
                    break;
                case 24:// 一段
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(25, true);
                    }
                    break;
                case 25:// 二段
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(26, true);
                    }
                    break;
                case 26:// 僵直
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(20, true);
                    }
                    break;
                case 31:/** 受伤 后跳 **/
                    checkAnimEnd();
                    break;
                case 32:/** 触发剧情 **/
                    if (checkAnimEnd()) {
                        ActorScripte();
                        gotoState(20, true);
                    }
                    break;
                case 21:
                case 22:
                case 23:/** 被击昏死倒 **/
                    Die();
                    break;
            }
        }
    }

    /*** 这类门的逻辑操作 **/
    private void GateDoor() {
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            // Hits are only processed while checkArrowValidate holds. A handled hit ends the tick
            // before the state switch.
            if (checkArrowValidate()) {
                if (anim.isCollideStop(State)) {
                    GreenBoxCollideStop();
                }
                if (EnemyBeHit_ACT()) {
                    return;
                }
            }
            switch (State) {
                case 0:
                    break;
                case 1:/** 起来 **/
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                    }
                    break;
                case 3:
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                    }
                    break;
                case 4:
                    if (checkAnimEnd()) {
                        Virtue[3] = false;
                    }
                    break;
            }
        }
    }

    /** 这类门 关 的逻辑操作 ***/
    private void GateDoorbehitState_ACT(Actor ac) {
        EnemySubHP_ACT(ac, false);
        // States marked as ignoring attacks take the HP loss but never switch to the broken state
        // 4.
        if (anim.isIgnoreAttck(State)) {

        } else if (HP <= 0) {
            gotoState(4, true);
        }
    }

    /** 这秘钥匙的逻辑操作 ***/
    private void GateKey() {
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    Actor ac = Game.act[Game.HeroPoint];
                    // This acts when the check returns false, the opposite of the pickups. It then
                    // sends actor Special[0] into state Special[1].
                    if (!checkGreenBoxOrGreenBox(ac, 0)) {
                        gotoState(1, true);
                        Game.act[Special[0]].gotoState(Special[1], true);
                    }
                    break;
            }
        }
    }

    /** 这类机关 是否死亡 的逻辑操作 ***/
    private void JiGuan_isDie() {
        /*** 这里不做背面处理 为了方便创建对象 需要动作，帧等 ***/
        Actor ac = Game.act[Game.HeroPoint];
        if (!Game.ScriptAction && checkArrowValidate()) {
            switch (State) {
                case 0:
                    if (!EnemyBeHit_ACT()) {
                        checkAnimEnd();
                    }
                    break;
                case 1:/** 死 **/
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        Game.UM.PlaySound(8);
                        DieOther();
                    }
                    break;
                case 2:/* 起来 **/
                    if (checkAnimEnd()) {
                        DieOther();
                    }
                    break;
                case 3:/* 死 **/
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                    }
                    break;
            }
        }
    }

    /** 这类机关 是否无敌 的逻辑操作 ***/
    private void JiGuan_IQ0() {
        /*** 这里不做背面处理 为了方便创建对象 需要动作，帧等 ***/
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {

            if (checkArrowValidate()) {
                if (anim.isCollideStop(State)) {
                    GreenBoxCollideStop();
                }
                if (EnemyBeHit_ACT()) {
                    return;
                }
            }
            switch (State) {
                case 0:/* 无敌 **/
                    HeroBehit_ACT();
                    break;
            }
        }
    }

    /** 这类机关 是否无敌 的逻辑操作 ***/
    private void JiGuan_IQ100() {
        /*** 这里不做背面处理 为了方便创建对象 需要动作，帧等 ***/
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:/* 无敌 L - R **/
                    HeroBehit_ACT();
                    if (CheckWallCollideUD(Yoffset < 0)) {
                        gotoState(1, true);
                    } else if (CHECK_YPOS_COLLIDE(-1, false)) {
                        gotoState(1, true);
                    }
                    break;
                case 1:/* 无敌 R - L **/
                    HeroBehit_ACT();
                    if (CheckWallCollideUD(Yoffset < 0)) {
                        gotoState(0, true);
                    } else if (CHECK_YPOS_COLLIDE(1, false)) {
                        gotoState(0, true);
                    }
                    break;
                case 2:/* 无敌 L - R **/
                    HeroBehit_ACT();
                    // The actor patrols up to 178 pixels (45568 in fixed point) from
                    // TempActorXpos, or until a wall, then reverses.
                    if (TempActorXpos - Xpos > (178 << 8)) {
                        gotoState(3, true);
                    } else if (CheckWallCollideLF(Xoffset < 0)) {
                        gotoState(3, true);
                    }
                    break;
                case 3:/* 无敌R - L **/
                    HeroBehit_ACT();
                    if (Xpos - TempActorXpos > (178 << 8)) {
                        gotoState(2, true);
                    } else if (CheckWallCollideLF(Xoffset < 0)) {
                        gotoState(2, true);
                    }
                    break;
            }
        }
    }

    /** 自毁 ***/
    private void JiGuan_Suicide() {
        /*** 这里不做背面处理 为了方便创建对象 需要动作，帧等 ***/
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {

            if (checkArrowValidate()) {
                if (anim.isCollideStop(State)) {
                    GreenBoxCollideStop();
                }
                if (EnemyBeHit_ACT()) {
                    return;
                }
            }
            switch (State) {
                case 0:

                    Actor ac = Game.act[Game.HeroPoint];
                    // The test runs from the hero's side, with this object passed as the target.
                    if (ac.checkGreenBoxOrGreenBox(this, 0)) {
                        gotoState(1, true);
                    }
                    break;
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(5, true);
                    }
                    break;
                case 2:/** 死 **/
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        gotoState(3, true);
                    }
                    break;
                case 3:
                    if (checkAnimEnd()) {
                        Virtue[3] = false;
                    }
                    break;
            }
        }
    }
}
