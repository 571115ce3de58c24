package main;

import king86.Common;
import king86.Map;

public class Actor {
    /**
     * Xpos and Ypos are fixed point with 8 fractional bits. `>> 8` gives pixels, and every snap
     * below shifts back with `<< 8`.
     */
    int Xpos;
    int Ypos;
    int State;
    int Frame;
    int Mode;
    int StateCode;
    byte ByDelay;
    Anim anim;
    boolean IsNextFrame;
    boolean m_bAnim;
    boolean m_bAnimEndFlaG;
    int myID;
    int AI_runlong;
    int AI_runMaxlong;
    boolean Isrun;
    boolean isHeros;
    int Type;
    int InitmyID;
    int Yoffset;
    int Xoffset;
    int Layer;
    byte jumpDown;
    byte isHitDelay;
    boolean isHitStopFrame;
    boolean isMapCollide = true;
    /**
     * These hold the last contact code per side: 0 for a tile wall, 11 for another actor. D_DOWN
     * may also hold a slope tile type.
     */
    byte D_LEFT;
    byte D_RIGHT;
    byte D_UP;
    byte D_DOWN;
    boolean isMapActorCollide;
    boolean isMapDeskCollide = true;
    boolean[] Virtue;
    /**
     * Box offsets from the position, indexed left, top, right, bottom. GreenBox serves the slope
     * and ledge probes; BlueBox serves walls, ceilings and floors.
     */
    int[] GreenBox;
    int[] BlueBox;
    int[] Special;

    /**
     * Advances the animation by one tick. Returns the current frame, or -1 when frozen, paused
     * (ByDelay < 0) or without a frame (Frame -1).
     */
    private int nextFrame() {
        int iReturn = -1;
        IsNextFrame = true;
        // Types 17, 28, 32 and 33 keep animating through this freeze. Other actors hold their
        // frame without counting ticks.
        if (Game.UM.isStopAnimation(InitmyID) && Game.act[InitmyID].Zpos < 0 && Type != 17 && Type != 28 && Type != 32
                && Type != 33 && Game.HeroSkillPoint != -1 && !Data.HeroHitRedFrame(Game.HeroSkillPoint)) {
            IsNextFrame = false;
        } else {
            if (Frame == -1 || ByDelay < 0) {
                return iReturn;
            }
            ByDelay++;
            if (isHitDelay > 0) {
                isHitDelay--;
            }
            int delay = anim.getAnimDelay(State, StateCode);
            // A hit delay shortens the frame time. With delay 6 and hit delay 2, the step comes
            // after 4 ticks. isHitStopFrame cancels the shortening.
            int d = !isHitStopFrame ? anim.getAnimHitDelay(State, StateCode) : 0;
            if (ByDelay < delay - d) {
                IsNextFrame = false;
                iReturn = Frame;
            } else {
                // While actions are stopped, the step only happens when Common.SleepTime allows
                // it, but the tick counter is still reset below.
                if (Data.CheckStopActorActionTime()) {
                    if (Common.SleepTime(Data.FlashTime)) {
                        StateCode++;
                    }
                } else {
                    StateCode++;
                }
                // At the end of the sequence, m_bAnim holds the last step; otherwise the animation
                // wraps to 0. In both cases m_bAnimEndFlaG is raised, and it is never cleared
                // here.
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

    private void setAttackerAttFlash(Actor attacker, boolean isFixed) {
        if (attacker.isHeros) {
            switch (attacker.Type) {
                default:
                    if (isFixed) {
                        // The flash is placed at the target's green box centre and at two thirds
                        // of its top offset. For example, left -20, right 20 and top -60 give (0,
                        // -40), one layer above the target. isFixed uses style 4; otherwise the
                        // style comes from getRandom(6).
                        CreatAttackFlash(17, 4, attacker.Virtue[0],
                                (this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2,
                                this.getGreenBox(false)[1] * 2 / 3, this.Layer + 1);
                        break;
                    } else {
                        CreatAttackFlash(17, Common.getRandom(6), attacker.Virtue[0],
                                (this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2,
                                this.getGreenBox(false)[1] * 2 / 3, this.Layer + 1);
                        break;
                    }
            }
        }
    }

    private void setRUN() {
        this.AI_runlong = 0;
        // The run length is a multiple of 5, taken from getRandom(1, 3).
        this.AI_runMaxlong = Common.getRandom(1, 3) * 5;
        this.Isrun = true;
    }

    void AI() {
        // Type is checked first. Only types without a case of their own fall through to the Mode
        // switch.
        switch (Type) {
            case 1:
                HeroSmallSkillEffect();
                break;
            case 32:
                HeroSuperSkillEffect();
                break;
            case 7:
                HeroLvUpEffect();
                break;
            case 16:
                HitNumber();
                break;
            case 44:
                NpcSignAI();
                break;
            case 42:
            case 43:
                HeroBuff();
                break;
            case 33: // 大招
                SuperSkill();
                break;
            case 23:
                ResBuff();
                break;
            case 24:
                Res();
                break;
            case 5:
            case 17:
                AttFlash();
                break;
            case 19:   // 路标
                RoadTagAI();
                break;
            case 37:  // 金币
                Money();
                break;
            case 13:
                BossButtle();
                break;
            default:
                switch (Mode) {
                    case 2:
                        NPC();
                        break;
                    case 3:
                        Enemy_1_ACT();
                        break;
                    case 5:
                        Script();
                        break;
                    case 8:
                        Box_2Res();
                        break;
                    case 11:
                        Enemy_2_ACT();
                        break;
                    case 24:
                        Enemy_3_ACT();
                        break;
                    case 30:
                        Enemy_4_ACT();
                        break;
                    case 31:
                        Enemy_5_ACT();
                        break;
                    case 32:
                        Enemy_6_ACT();
                        break;
                    case 34:
                        Enemy_MoTo_ACT();
                        break;
                    case 29:
                        Box_1Res1Money();
                        break;
                    case 17:
                        Box_3Res1Money();
                        break;
                    case 23:
                        Box_3Res1Money_RMB();
                        break;
                    case 4:
                        switch (Type) {
                            default:
                                break;
                            case 11:
                                Boss1();
                                break;
                            case 8:
                                Boss3();
                                break;
                            case 18:
                                Boss2();
                                break;
                        }
                        break;
                    case 19:
                        EventsIndex();
                        break;
                    case 16:
                        Events();
                        break;
                    case 25:
                        Actor hero = Game.act[Game.HeroPoint];
                        // This fires once all enemies are dead and the hero is in state 0.
                        // Clearing Virtue[3] also drops this actor from the collision scans.
                        if (Data.EnemyAllDie && hero.State == 0) {
                            Game.sc.LoadScript("" + Special[0]);
                            Virtue[3] = false;
                        }
                        break;
                    case 33:
                        HeroAtionControl();
                        break;
                    case 28:
                        GetTaskItem();
                        break;
                    case 18:
                        LockCamery();
                        break;
                    case 35:
                        MoToBarrier_AI();
                        break;
                    case 10:
                        GateKey();
                        break;
                    case 15:
                        GateDoor();
                        break;
                    case 26:
                        SpecallDoor();
                        break;
                    case 27:
                        BuffDoor();
                        break;
                    case 6:
                    case 7:
                        magicdoor();
                        break;
                    case 12:
                        JiGuan_IQ0();
                        break;
                    case 13:
                        JiGuan_IQ100();
                        break;
                    case 14:
                        JiGuan_Suicide();
                        break;
                    case 20:
                        JiGuan_isDie();
                        break;
                    case 21:
                        MoreTask();
                        break;
                    case 22:
                        SaveGame();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Loads the Special[1] script only when no script is running. Zeroing it keeps it from loading
     * again. Returns true only when a script was loaded.
     */
    boolean ActorScripte() {
        boolean isSuccess = true;
        if (Special[1] != 0) {
            if (!Game.ScriptAction) {
                Game.sc.LoadScript("" + Special[1]);
                Special[1] = 0;
                return isSuccess;
            }
        }
        return false;
    }

    void BuffValue(int buffPoint) {
        // A buffPoint outside 0 to 8 changes nothing.
        switch (buffPoint) {
            case 0:
                Data.BuffValue[0] = 1;
                Data.BuffRes[0] = Data.BuffRes[0] + Data.BuffValue[0];
                break;
            case 1:
                Data.BuffValue[0] = 2;
                Data.BuffRes[0] = Data.BuffRes[0] + Data.BuffValue[1];
                break;
            case 2:
                Data.BuffValue[0] = 3;
                Data.BuffRes[0] = Data.BuffRes[0] + Data.BuffValue[2];
                break;
            case 3:
                Data.BuffValue[1] = 1;
                Data.BuffRes[1] = Data.BuffRes[1] + Data.BuffValue[0];
                break;
            case 4:
                Data.BuffValue[1] = 2;
                Data.BuffRes[1] = Data.BuffRes[1] + Data.BuffValue[1];
                break;
            case 5:
                Data.BuffValue[1] = 3;
                Data.BuffRes[1] = Data.BuffRes[1] + Data.BuffValue[2];
                break;
            case 6:
                Data.BuffValue[2] = 1;
                Data.BuffRes[2] = Data.BuffRes[2] + Data.BuffValue[0];
                break;
            case 7:
                Data.BuffValue[2] = 2;
                Data.BuffRes[2] = Data.BuffRes[2] + Data.BuffValue[1];
                break;
            case 8:
                Data.BuffValue[2] = 3;
                Data.BuffRes[2] = Data.BuffRes[2] + Data.BuffValue[2];
                break;
        }
    }

    /**
     * 执行非45度斜坡地形的碰撞检测，碰撞时把角色的Ypos移到斜坡表面。
     *
     * @return true：发生碰撞； false:没有碰撞。
     */
    boolean CHECK_27MAP() {
        boolean result = false;
        int sIndex;
        int StartX = ((this.Xpos >> 8) + this.GreenBox[2]) / Map.getMapTileWidth();
        // These slopes rise one pixel per two pixels across. With 16-pixel tiles and a local x of
        // 5, startx1 = 5/2+1 = 3 and startx2 = 3+8 = 11. So the surface of a tile 2 or 4 sits 3
        // pixels above the bottom of its row, and a tile 3 or 5 continues 8 pixels higher.
        int startx1 = (((this.Xpos >> 8) + this.GreenBox[2]) % Map.getMapTileWidth()) / 2 + 1;
        int startx2 = startx1 + (Map.getMapTileHeight() / 2);
        int EndX = ((this.Xpos >> 8) + this.GreenBox[0]) / Map.getMapTileWidth();
        int endx1 = (((this.Xpos >> 8) + this.GreenBox[0]) % Map.getMapTileWidth()) / 2;
        int endx2 = endx1 + (Map.getMapTileHeight() / 2);
        int StartY = ((this.Ypos >> 8) + this.GreenBox[3]) / Map.getMapTileHeight();
        int EndY = StartY;
        byte[] MindTileID;
        if (this.isMapDeskCollide) {
            // Types 4 and 5 (and 7 in CHECK_45MAP) are only considered with isMapDeskCollide. That
            // is the same flag that lets type 1 tiles stop a downward move in CHECK_YPOS_COLLIDE.
            MindTileID = new byte[]{2, 3, 4, 5};
        } else {
            MindTileID = new byte[]{2, 3};
        }
        int[] StartXoffset = new int[]{startx1, startx2, startx1, startx2};
        int[] EndXoffset = new int[]{endx2, endx1, endx2, endx1};
        // EndY equals StartY, so this loop only visits the foot row. The first matching tile type
        // and branch wins, so the order of MindTileID and of the branches sets priority.
        for (int j = StartY; j >= EndY; j--) {
            for (sIndex = 0; sIndex < MindTileID.length; sIndex++) {
                byte Type = MindTileID[sIndex];
                if (!Map.getTileHorizontal(StartX, j) && Map.getTilePro(StartX, j) == Type) {
                    // For an unflipped slope, the right foot edge decides the height. The surface
                    // is the last pixel of row j minus the offset, shifted back to fixed point.
                    this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) - StartXoffset[sIndex]) << 8;
                    this.D_DOWN = Type;
                    return true;
                } else if (Map.getTileHorizontal(EndX, j) && Map.getTilePro(EndX, j) == Type) {
                    // Flipped tiles mirror the slope. Here the left foot edge is used, and the
                    // offset is measured down from the top of the row.
                    this.Ypos = ((Map.getMapTileHeight() * j) - 1 + EndXoffset[sIndex]) << 8;
                    this.D_DOWN = Type;
                    return true;
                } else if (this.Yoffset == 0) {
                    if (!Map.getTileHorizontal(StartX, j - 1) && Map.getTilePro(StartX, j - 1) == Type) {
                        this.Ypos = ((Map.getMapTileHeight() * j) - 1 - StartXoffset[sIndex]) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (!Map.getTileHorizontal(StartX, j + 1) && Map.getTilePro(StartX, j + 1) == Type) {
                        this.Ypos = ((((j + 2) * Map.getMapTileHeight()) - 1) - StartXoffset[sIndex]) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (!Map.getTileHorizontal(StartX + 1, j)
                            && Map.getTilePro(StartX + 1, j) == Type
                            && (Map.getTilePro(StartX, j + 1) == 0 || Map.getTilePro(StartX, j + 1) == 1)) {
                        this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) << 8);
                        this.D_DOWN = Type;
                        return true;
                    } else if (Map.getTileHorizontal(EndX, j - 1) && Map.getTilePro(EndX, j - 1) == Type) {
                        this.Ypos = ((((j - 1) * Map.getMapTileHeight()) - 1) + EndXoffset[sIndex]) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (Map.getTileHorizontal(EndX, j + 1) && Map.getTilePro(EndX, j + 1) == Type) {
                        this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) + EndXoffset[sIndex]) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (Map.getTileHorizontal(EndX - 1, j) && Map.getTilePro(EndX - 1, j) == Type && (Map.getTilePro(EndX, j + 1) == 0 || Map.getTilePro(EndX, j + 1) == 1)) {
                        this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) << 8);
                        this.D_DOWN = Type;
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 执行45度斜坡地形的碰撞检测，碰撞时把角色的Ypos移到斜坡表面。
     *
     * @return true：发生碰撞； false:没有碰撞。
     */
    boolean CHECK_45MAP() {
        boolean result = false;
        byte[] MindTileID;
        //计算右下的坐标X
        int StartX = ((this.Xpos >> 8) + this.GreenBox[2]) / Map.getMapTileWidth();
        // This is a one-to-one slope. A local x of 5 gives startx1 = 6, a surface 6 pixels above
        // the last pixel of the row.
        int startx1 = (((this.Xpos >> 8) + this.GreenBox[2]) % Map.getMapTileWidth()) + 1;
        int EndX = ((this.Xpos >> 8) + this.GreenBox[0]) / Map.getMapTileWidth();
        int endx1 = ((this.Xpos >> 8) + this.GreenBox[0]) % Map.getMapTileWidth();

        int StartY = ((this.Ypos >> 8) + this.GreenBox[3]) / Map.getMapTileHeight();

        int EndY = StartY;

        //MindTileID 需要处理的45度斜坡地形
        if (this.isMapDeskCollide) {
            MindTileID = new byte[]{6, 7};
        } else {
            MindTileID = new byte[]{6};
        }
        for (int j = StartY; j >= EndY; j--) {
            for (int i = 0; i < MindTileID.length; i++) {
                //获取地形type
                byte Type = MindTileID[i];
                if (!Map.getTileHorizontal(StartX, j) && Map.getTilePro(StartX, j) == MindTileID[i]) {
                    this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) - startx1) << 8;
                    this.D_DOWN = Type;
                    return true;
                } else if (Map.getTileHorizontal(EndX, j) && Map.getTilePro(EndX, j) == MindTileID[i]) {
                    this.Ypos = ((Map.getMapTileHeight() * j) - 1 + endx1) << 8;
                    this.D_DOWN = Type;
                    return true;
                } else if (this.Yoffset == 0 || this.Xoffset != 0) {
                    if (!Map.getTileHorizontal(StartX, j - 1) && Map.getTilePro(StartX, j - 1) == MindTileID[i]) {
                        this.Ypos = ((Map.getMapTileHeight() * j) - 1 - startx1) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (!Map.getTileHorizontal(StartX, j + 1)
                            && Map.getTilePro(StartX, j + 1) == MindTileID[i]) {
                        this.Ypos = ((((j + 2) * Map.getMapTileHeight()) - 1) - startx1) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (!Map.getTileHorizontal(StartX + 1, j)
                            && Map.getTilePro(StartX + 1, j) == MindTileID[i]
                            && (Map.getTilePro(StartX, j + 1) == 0 || Map.getTilePro(StartX, j + 1) == 1)) {
                        this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) << 8);
                        this.D_DOWN = Type;
                        return true;
                    } else if (Map.getTileHorizontal(EndX, j - 1) && Map.getTilePro(EndX, j - 1) == MindTileID[i]) {
                        this.Ypos = ((((j - 1) * Map.getMapTileHeight()) - 1) + endx1) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (Map.getTileHorizontal(EndX, j + 1) && Map.getTilePro(EndX, j + 1) == MindTileID[i]) {
                        this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) + endx1) << 8;
                        this.D_DOWN = Type;
                        return true;
                    } else if (Map.getTileHorizontal(EndX - 1, j) && Map.getTilePro(EndX - 1, j) == MindTileID[i] && (Map.getTilePro(StartX, j + 1) == 0 || Map.getTilePro(StartX, j + 1) == 1)) {
                        this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) << 8);
                        this.D_DOWN = Type;
                        return true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 检测人物是否有角度地形
     *
     * @param isOverrideIsCollided　true:强制执行碰撞检测
     * @return 是否有角度地形
     */
    boolean CHECK_AngleMAP(boolean isOverrideIsCollided) {
        if (!this.isMapCollide) {
            return false;
        }
        if (!isOverrideIsCollided) {
            // Unless forced, no check is made for an actor that is not moving and whose current
            // animation step has no horizontal move.
            if (this.Xoffset == 0 && this.Yoffset == 0
                    && this.anim.getAnimMoveX(this.State, this.StateCode) == 0) {
                return false;
            }
        }

        //jumpDown 跳跃状态；
        //Yoffset 人物在Y轴上移动的方向和距离
        if (this.jumpDown > 0 || this.Yoffset < 0) {
            return false;
        } else {
            // 默认情况下，执行角度地形碰撞
            boolean flagangle45 = CHECK_45MAP(); //45°角度地形碰撞
            // Both checks run before the OR is taken, so CHECK_27MAP still runs after a 45° hit.
            // If it also matches, its Ypos and D_DOWN are the ones that stick.
            boolean flagagle27 = CHECK_27MAP(); // 其他角度地形碰撞
            if (flagangle45 || flagagle27) {
                return true;
            }
        }
        return false;
    }

    // 移动方向前方脚下的地块为空(-1)时返回true
    boolean CHECK_TURN() {
        int StartX;
        // Probes one pixel below the feet and one pixel beyond the leading edge. With no
        // horizontal movement nothing is checked, and the loop runs once.
        int EndY = ((this.Ypos >> 8) + this.GreenBox[3] + 1) / Map.getMapTileHeight();
        if (this.Xoffset < 0) {
            StartX = ((this.Xpos >> 8) + this.GreenBox[0] - 1) / Map.getMapTileWidth();
        } else if (this.Xoffset <= 0) {
            return false;
        } else {
            StartX = ((this.Xpos >> 8) + this.GreenBox[2] + 1) / Map.getMapTileWidth();
        }
        for (int j = EndY; j <= EndY; j++) {
            if (Map.getTilePro(StartX, j) != (byte) -1) {
                return false;
            }
        }
        return true;
    }

    boolean CHECK_XPOS_COLLIDE(int xoffset, boolean bColliding) {
        int other = 0;
        boolean isChecked = bColliding;
        if (!this.isMapCollide) {
            return false;
        }
        //当前人物碰撞盒边缘的X坐标
        int X = this.Xpos >> 8;
        if (xoffset < 0) {
            X += this.BlueBox[0];
            // With bColliding, the probe sits one pixel beyond the box edge. Contact is then found
            // while the box is touching the wall, not only once it overlaps.
            if (bColliding) {
                X--;
            }
        } else if (xoffset > 0) {
            X += this.BlueBox[2];
            if (bColliding) {
                X++;
            }
        }
        //计算角色碰撞到的地形
        if (X < 0) {
            // Java integer division truncates toward zero, so a pixel just left of the map would
            // divide into column 0. With 16-pixel tiles, -5 / 16 is 0. Forcing -1 keeps such a
            // pixel off the map.
            X = -1;
        } else {
            X /= Map.getMapTileWidth();
        }
        int StartY = ((this.Ypos >> 8) + this.BlueBox[1] + 1) / Map.getMapTileHeight();
        int EndY = ((this.Ypos >> 8) + this.BlueBox[3]) / Map.getMapTileHeight();
        for (int j = EndY; j >= StartY; j--) {
            other = Map.getTilePro(X, j);
            if (other == 0) {
                // Only an xoffset of exactly -1 or 1 moves the actor; other values just record the
                // contact. With xoffset 0 the probe is at the actor's own X, and Virtue[0] pushes
                // the actor right out of that tile.
                if (xoffset == -1 || (xoffset == 0 && this.Virtue[0])) {
                    X++;
                    // This puts the box's left edge on the first pixel of the next column. With
                    // 16-pixel tiles, a wall in column 3 and BlueBox[0] of -10, the result is
                    // 64+10 = 74 before the shift to fixed point.
                    this.Xpos = (X * Map.getMapTileWidth()) - this.BlueBox[0];
                    this.Xpos <<= 8;
                } else if (xoffset == 1) {
                    this.Xpos = ((X * Map.getMapTileWidth()) - 1) - this.BlueBox[2];
                    this.Xpos <<= 8;
                }
                isChecked = true;
                break;
            }
        }
        int i = Game.sc.StoryActorBeganID;
        while (i < Game.sc.MapActorEndID) {
            Actor act2 = Game.act[i];
            // Only actors in the StoryActorBeganID to MapActorEndID range that have Virtue[3] set,
            // are collidable and are not this actor can block.
            if (act2 != null && act2.Virtue[3] && act2.myID != this.myID && act2.isMapActorCollide && checkCollided(act2.Xpos, act2.Ypos, act2.getBlueBox(false), bColliding ? 1 : 0, 0, xoffset == -1 ? 0 : 1)) {
                if (xoffset == -1) {
                    // The actor is only pushed when it is on the far side of the other actor. One
                    // that already overlaps from behind is not thrown through.
                    if (this.Xpos > act2.Xpos) {
                        this.Xpos = (act2.Xpos + (((act2.getBlueBox(false)[2] - this.BlueBox[0]) + 1) << 8));
                    }
                } else if (xoffset == 1 && this.Xpos < act2.Xpos) {
                    this.Xpos = (act2.Xpos + (((act2.getBlueBox(false)[0] - this.BlueBox[2]) - 1) << 8));
                }
                // 11 marks an actor contact. It replaces whatever tile code was read, and
                // CheckWallCollideLF1 tests for it.
                other = 11;
                isChecked = true;
                break;
            } else {
                i++;
            }
        }
        // If no tile matched, other holds the topmost row scanned. That value is still recorded
        // when bColliding was passed in as true.
        if (isChecked) {
            if (xoffset == -1) {
                this.D_LEFT = (byte) other;
            } else if (xoffset == 1) {
                this.D_RIGHT = (byte) other;
            }
        }
        //返回是否碰到地形
        if (other == 0 || other == 11) {
            return true;
        }
        return false;
    }

    boolean CHECK_YPOS_COLLIDE(int yoffset, boolean bColliding) {
        boolean isChecked = bColliding;
        int other = 0;
        if (!this.isMapCollide) {
            return false;
        }

        // 如果人物正在跳跃。 自由落体

        if (this.jumpDown > 0) {
            return false;
        }
        //计算碰撞到的地块
        int StartX = ((this.Xpos >> 8) + this.BlueBox[0]) / Map.getMapTileWidth();
        int EndX = ((this.Xpos >> 8) + this.BlueBox[2]) / Map.getMapTileWidth();

        int Y = this.Ypos >> 8;
        if (yoffset < 0) {
            Y += this.BlueBox[1];
            if (bColliding) {
                Y--;
            }
        } else if (yoffset > 0) {
            Y += this.BlueBox[3];
            if (bColliding) {
                Y++;
            }
        }
        int j = Y / Map.getMapTileHeight();
        // This is the same truncation guard on the Y axis. A Y from -15 to -1 would otherwise
        // divide to row 0, so it is forced to row -1 above the map.
        if (Y < 0 && Y > -16) {
            j = -1;
        }

        for (int i = StartX; i <= EndX; i++) {
            other = Map.getTilePro(i, j);
            // Moving up, only solid tiles (0) block. Moving down, platform tiles (1) also block
            // when isMapDeskCollide is set, so platforms can be passed from below. With yoffset 0
            // both tests pass, and the first column decides.
            if ((yoffset >= 0 || other == 0) && (yoffset <= 0 || (this.isMapDeskCollide ? other == 0 || other == 1 : other == 0))) {
                if (yoffset == -1) {
                    j++;
                    // Moving up, the box top is placed on the first pixel of the row below the
                    // ceiling tile.
                    this.Ypos = (j * Map.getMapTileHeight()) + (-this.BlueBox[1]);
                    this.Ypos <<= 8;
                } else if (yoffset == 1) {
                    // Moving down, the box bottom is placed on the last pixel above the floor
                    // tile.
                    this.Ypos = (((j * Map.getMapTileHeight()) - 1) - this.BlueBox[3]);
                    this.Ypos <<= 8;
                }
                isChecked = true;
                break;
            }
        }


        int i2 = Game.sc.StoryActorBeganID;
        while (i2 < Game.sc.MapActorEndID) {
            Actor act2 = Game.act[i2];
            if (act2 == null || !act2.Virtue[3] || act2.myID == this.myID || !act2.isMapActorCollide || !checkCollided(act2.Xpos, act2.Ypos, act2.getBlueBox(false), 0, bColliding ? 1 : 0, yoffset == -1 ? 2 : 3)) {
                i2++;
            } else {
                if (yoffset == -1) {
                    this.Ypos = (act2.Ypos + (((act2.getBlueBox(false)[3] - this.BlueBox[1]) + 1) << 8));
                } else {
                    this.Ypos = (act2.Ypos + (((act2.getBlueBox(false)[1] - this.BlueBox[3]) - 1) << 8));
                }
                other = 11;
                isChecked = true;
                break;
            }
        }
        if (isChecked) {
            if (yoffset >= 0) {
                if (yoffset > 0) {
                    this.D_DOWN = (byte) other;
                }
            } else {
                this.D_UP = (byte) other;
            }
        }
        if (yoffset < 0) {
            if (other == 0 || other == 11) {
                return true;
            }
            return false;
        } else if (other == 0 || other == 11 || other == 1) {
            return true;
        } else {
            return false;
        }
    }

    void ChangeToActor(int Type) {
        // Only the animation table is swapped. State and StateCode keep their values, so they must
        // also be valid in the new table.
        if (this.Type != Type) {
            this.Type = Type;
            this.anim = Game.anim[this.Type];
        }
    }

    /**
     * 改变角色状态。
     *
     * @param Type  角色类型
     * @param State 动作状态ID
     */
    void ChangeToActor(int Type, int State) {
        // Even without a type change, the UI and weapon are re-synced and the state is restarted.
        if (this.Type == Type) {
            CheckHeroIsUseTuMo();
            gotoState(State, true);
            return;
        }
        this.Type = Type;
        this.anim = Game.anim[this.Type];
        CheckHeroIsUseTuMo();
        gotoState(State, true);
    }

    void ChangeToActor(int Type, int State, int Frame) {
        // This overload only re-syncs the UI on a type change, and does so after the new state is
        // set.
        if (this.Type == Type) {
            gotoState(State, Frame, true);
            return;
        }
        this.Type = Type;
        this.anim = Game.anim[this.Type];
        gotoState(State, Frame, true);
        CheckHeroIsUseTuMo();
    }

    /**
     * 根据英雄当前的角色类型切换屠魔技攻击界面或普通攻击界面，并设置武器
     */
    void CheckHeroIsUseTuMo() {
        // Types not listed leave the UI and weapon untouched. Type 25 keeps the energy UI shown
        // while using the TuMo panel.
        if (this.Type == 35) {
            Game.UM.IsShowEnergyUI = false;
            UIScreen.RemoveUI("OtherAttackEffect", false);
            UIScreen.InitUI("TuMoAttackEffect", "GameMainUI", false);
            Data.WeaponPoint = 2;
        } else if (this.Type == 0 || this.Type == 36) {
            Game.UM.IsShowEnergyUI = true;
            UIScreen.RemoveUI("TuMoAttackEffect", false);
            UIScreen.InitUI("OtherAttackEffect", "GameMainUI", false);
            Game.UM.DeleteHeroEnergyData();
            int i;
            if (this.Type == 0) {
                i = 0;
            } else {
                i = 1;
            }
            Data.WeaponPoint = i;
        } else if (this.Type == 25) {
            Game.UM.IsShowEnergyUI = true;
            UIScreen.RemoveUI("OtherAttackEffect", false);
            UIScreen.InitUI("TuMoAttackEffect", "GameMainUI", false);
            Game.UM.DeleteHeroEnergyData();
            Data.WeaponPoint = 0;
        }
    }

    boolean CheckWallCollideLF(boolean left) {
        return CheckWallCollideLF0(left) || CheckWallCollideLF1(left);
    }

    /**
     * The codes are those written by CHECK_XPOS_COLLIDE: 0 for a tile wall and 11 for an actor.
     * They keep their last value until a later check records a new contact.
     */
    boolean CheckWallCollideLF0(boolean left) {
        return (this.D_LEFT == (byte) 0 && left) || (this.D_RIGHT == (byte) 0 && !left);
    }

    boolean CheckWallCollideLF1(boolean left) {
        return (this.D_LEFT == (byte) 11 && left) || (this.D_RIGHT == (byte) 11 && !left);
    }
}
