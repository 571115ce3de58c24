package main;

import king86.Common;
import king86.Map;

public class Actor {

    int Frame;                // Frame of this actor
    int StateCode;            // State code of this actor
    boolean IsNextFrame;
    long savetime;
    int s_iSnailX;
    int s_iSnailY;
    int GetMoneyState;
    boolean isNoALLControl = false; //对象不接受控制
    int MoveToX = 0;
    int MoveToY = 0;
    int waitToState = 0;
    boolean isMapCollide = true;//是否碰撞事件
    boolean isMapDeskCollide = true;//是否碰撞事件
    boolean isCameryControl = true;//是否由镜头控制
    boolean isStatic;//是否static
    boolean isBoss;//是否BOSS
    boolean isDoor;//是否门
    boolean isKeyOpenDoor;//是否为钥匙门
    boolean isLockCamery;
    int RecordStateCode;
    boolean EnemyIsFly = false;
    int finalSnailX;//蜗牛防止碰撞：判定框X坐标偏移量

    byte ByDelay;
    byte D_DOWN;
    byte D_LEFT;
    byte D_RIGHT;
    byte D_UP;
    int DefensiveAttack;
    int FightingTimer;
    int HP;
    int IndexID;
    int InitType;
    int InitmyID;
    int InvincibleTime;
    int Layer;
    int Level;
    int MaxHP;
    int Mode;
    ActorOther Other;
    boolean RestState;
    int ScriptPiont;
    int State;
    int StateAI;
    int TempActorXpos;
    int Type;
    int Xoffset;
    int Xoffset_Jump;
    int Xpos;
    int Yoffset;
    int Yoffset_Jump;
    int Ypos;
    int Zoffset;
    int Zoffset_Jump;
    int Zpos;
    Anim anim;
    int counter1;
    int counter2;
    boolean isDrawBlood;
    boolean isEternal;
    boolean isHeros;
    boolean isHitContinueAttack;
    byte isHitDelay;
    boolean isHitStopFrame;
    boolean isMapActorCollide;
    boolean isSuperState;
    byte jumpDown;
    boolean m_bAnim;
    boolean m_bAnimEndFlaG;
    int myID;
    boolean[] Virtue;
    int[] Special;

    int[] GreenBox;
    /**
     * With flag false, the box from the last recompute comes back unchanged. gotoState refreshes
     * it on every state change.
     */
    int[] getGreenBox(boolean flag) {
        if (flag) {
            for (int i = 0; i < 4; i++)
                GreenBox[i] = 0;

            // deterRange holds 8 shorts per frame: green box at 0..3 and red box at 4..7, as left,
            // top, right, bottom.
            short[] range = anim.deterRange;
            if (Frame != -1 && range != null) {
                GreenBox[1] = range[Frame * 8 + 1];
                GreenBox[3] = range[Frame * 8 + 3];
                if (Virtue[0]) {
                    // A horizontal flip mirrors the box and swaps the edges so left stays below
                    // right. Example: -10..30 becomes -30..10.
                    GreenBox[0] = -range[Frame * 8 + 2];    //绿色判定框随图片翻转
                    GreenBox[2] = -range[Frame * 8 + 0];
                } else {
                    GreenBox[0] = range[Frame * 8 + 0];
                    GreenBox[2] = range[Frame * 8 + 2];
                }
            }
            return GreenBox;
        } else
            return GreenBox;
    }

    int[] BlueBox;
    int[] getBlueBox(boolean flag) {
        if (flag) {
            for (int i = 0; i < 4; i++)
                BlueBox[i] = 0;

            short[] range = anim.deterRange;
            if (Frame != -1 && range != null) {
                // The blue box depends only on Type (and on State for type 6), not on the frame
                // data. Without a frame or range it stays all zero.
                switch (Type) {
                    case 10:
                        BlueBox[0] = -45;
                        BlueBox[1] = -15;
                        BlueBox[2] = 45;
                        BlueBox[3] = 15;
                        break;
                    case 22:
                        BlueBox[0] = -40;
                        BlueBox[1] = -20;
                        BlueBox[2] = 30;
                        BlueBox[3] = 0;
                        break;
                    case 2:
                    case 35:
                    case 36:
                    case 0:
                        BlueBox[0] = -40;
                        BlueBox[1] = -15;
                        BlueBox[2] = 40;
                        BlueBox[3] = 15;
                        break;
                    case 6:
                        if (State == 3) {
                            BlueBox[0] = -40;
                            BlueBox[1] = -200;
                            BlueBox[2] = 40;
                            BlueBox[3] = 200;
                        } else {
                            BlueBox[0] = -20;
                            BlueBox[1] = -20;
                            BlueBox[2] = 20;
                            BlueBox[3] = 20;
                        }
                        break;
                    case 50:
                        BlueBox[0] = -25;
                        BlueBox[1] = -30;
                        BlueBox[2] = 40;
                        BlueBox[3] = 60;
                        break;
                    case 47:
                        BlueBox[0] = -25;
                        BlueBox[1] = -20;
                        BlueBox[2] = 25;
                        BlueBox[3] = 20;
                        break;
                    case 49:
                        BlueBox[0] = -40;
                        BlueBox[1] = -30;
                        BlueBox[2] = 40;
                        BlueBox[3] = 50;
                        break;
                    case 37:
                    case 24:
                    case 23:
                        BlueBox[0] = -35;
                        BlueBox[1] = -30;
                        BlueBox[2] = 35;
                        BlueBox[3] = 30;
                        break;
                    case 18:
                        BlueBox[0] = -15;
                        BlueBox[1] = -10;
                        BlueBox[2] = 15;
                        BlueBox[3] = 10;
                        break;
                    case 13:
                        BlueBox[0] = -30;
                        BlueBox[1] = -70;
                        BlueBox[2] = 30;
                        BlueBox[3] = 0;
                        break;
                    default:
                        BlueBox[0] = -25;
                        BlueBox[1] = -10;
                        BlueBox[2] = 25;
                        BlueBox[3] = 10;
                        break;
                }
            }
            return BlueBox;
        } else
            return BlueBox;
    }

    int[] RedBox;
    int[] getRedBox() {
        short[] range = anim.deterRange;
        for (int i = 0; i < 4; i++)
            RedBox[i] = 0;

        if (Frame != -1 && range != null) {
            if (Virtue[0]) {
                RedBox[0] = -range[Frame * 8 + 4 + 2];
                RedBox[2] = -range[Frame * 8 + 4 + 0];
            } else {
                RedBox[0] = range[Frame * 8 + 4 + 0];
                RedBox[2] = range[Frame * 8 + 4 + 2];
            }
            RedBox[1] = range[Frame * 8 + 4 + 1];
            RedBox[3] = range[Frame * 8 + 4 + 3];
        }
        return RedBox;
    }

    public int getXpos() {
        return Xpos;
    }

    public int getYZpos() {
        return Ypos + Zpos;
    }

    public int getYpos() {
        return Ypos;
    }

    public int getZpos() {
        return Zpos;
    }

    void gotoState(int nextState, int animStateCode, boolean moveOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = nextState;
            StateCode = animStateCode;
            ByDelay = 0;
            // State and StateCode are already set here, so if the lookup throws, the actor keeps
            // the new state with whatever fields were set before the failure.
            Frame = anim.getAnimFrame(State, StateCode);
            m_bAnim = false;

            getGreenBox(true);
            getBlueBox(true);
            // s_iSnailY follows the top edge of the freshly computed green box.
            s_iSnailY = GreenBox[1];

            if (moveOffset) {
                // moveInfo holds 4 values per state: x, y, jump x, jump y. They are scaled to
                // fixed point, and x is mirrored by Virtue[0], y by Virtue[1].
                Xoffset = anim.moveInfo[State * 4 + 0] << 8;
                if (Virtue[0])
                    Xoffset = -Xoffset;

                Yoffset = anim.moveInfo[State * 4 + 1] << 8;
                if (Virtue[1])
                    Yoffset = -Yoffset;

                Xoffset_Jump = anim.moveInfo[State * 4 + 2] << 8;
                if (Virtue[0])
                    Xoffset_Jump = -Xoffset_Jump;

                Yoffset_Jump = anim.moveInfo[State * 4 + 3] << 8;
                if (Virtue[1])
                    Yoffset_Jump = -Yoffset_Jump;
            }
        } catch (Exception ex) {
            Data.out("-----------------------------------");
            Data.out("转状态出错");
            Data.out("MyID:" + myID);
            Data.out("MyType:" + Type);
            Data.out("MyState:" + State);
            Data.out("ToState:" + nextState);
        }
    }

    void gotoState(int animState, boolean moveOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = animState;
            StateCode = 0;
            ByDelay = 0;
            Frame = anim.getAnimFrame(State, StateCode);
            m_bAnim = false;

            getGreenBox(true);
            getBlueBox(true);
            s_iSnailY = GreenBox[1];

            if (moveOffset) {
                Xoffset = anim.moveInfo[State * 4 + 0] << 8;
                if (Virtue[0])
                    Xoffset = -Xoffset;

                Yoffset = anim.moveInfo[State * 4 + 1] << 8;
                if (Virtue[1])
                    Yoffset = -Yoffset;

                Xoffset_Jump = anim.moveInfo[State * 4 + 2] << 8;
                if (Virtue[0])
                    Xoffset_Jump = -Xoffset_Jump;

                Yoffset_Jump = anim.moveInfo[State * 4 + 3] << 8;
                if (Virtue[1])
                    Yoffset_Jump = -Yoffset_Jump;
            }
        } catch (Exception ex) {
            Data.out("-----------------------------------");
            Data.out("转状态出错");
            Data.out("MyID:" + myID);
            Data.out("MyType:" + Type);
            Data.out("MyState:" + State);
            Data.out("ToState:" + animState);
        }
    }

    /**
     * Box, Virtue and Special arrays must already exist with at least 4, 4 and 2 entries.
     */
    void initData() {
        Type = 0;
        State = -1;

        for (int i = 0; i < 4; i++) {
            Virtue[i] = false;
            GreenBox[i] = 0;
            RedBox[i] = 0;
            BlueBox[i] = 0;
        }

        isMapActorCollide = false;
        isHeros = false;
        Level = 0;
        IndexID = 0;
        Special[0] = 0;
        Special[1] = 0;
        Xpos = 0;
        Ypos = 0;
        Zpos = 0;
        Mode = 0;
        Layer = 0;
        HP = 0;
        MaxHP = 0;
        StateAI = 0;
        MoveToX = 0;
        MoveToY = 0;
        waitToState = 0;
        Xoffset = 0;
        Yoffset = 0;
        Zoffset = 0;
        Xoffset_Jump = 0;
        Yoffset_Jump = 0;
        Zoffset_Jump = 0;
        counter1 = 0;
        counter2 = 0;

        jumpDown = 0;
        InvincibleTime = 0;
        DefensiveAttack = 0;
        FightingTimer = 0;

        savetime = 0;
        ScriptPiont = -1;
        RestState = false;
        Frame = 0;

        ByDelay = 0;
        isHitDelay = 0;
        StateCode = 0;

        m_bAnim = false;
        m_bAnimEndFlaG = false;
        isEternal = false;
        isHitStopFrame = false;
        isHitContinueAttack = false;
        isSuperState = false;
        isDrawBlood = false;
        // These default to true and must be reset for every new actor, since a reused actor keeps
        // old values.
        isMapCollide = true;     //每次创建新角色都要初始为true
        isMapDeskCollide = true;//每次创建新角色都要初始为true
        isCameryControl = true;//每次创建新角色都要初始为true
        isStatic = false;
        isBoss = false;
        isDoor = false;
        isKeyOpenDoor = false;
        isLockCamery = false;

        RecordStateCode = 0;
        EnemyIsFly = false;

        finalSnailX = 80;   //蜗牛防止碰撞：判定框X坐标偏移量
    }

    void initProperty(short[] snailpro, int arrayIndex, int myId) {
        Other = new ActorOther();
        Other.cleanSubHP();

        int nArray = arrayIndex;
        short nFlags;
        InitmyID = myId;
        myID = InitmyID;

        InitType = snailpro[nArray++];
        if (InitType >= 0) {
            Type = InitType;
            anim = Game.anim[Type];
            State = snailpro[nArray++];

            //数据顺序: Virtue Level Index Special0 Special1 Xpos Ypos Mode Layer

            //方向旗标
            nFlags = snailpro[nArray++];
            // Flag bits 0x01..0x08 are the four Virtue bits, 0x20 actor collision and 0x40 hero.
            // Bit 0x10 is not read.
            Virtue[0] = (nFlags & 0x01) != 0;
            Virtue[1] = (nFlags & 0x02) != 0;
            Virtue[2] = (nFlags & 0x04) != 0;
            Virtue[3] = (nFlags & 0x08) != 0;
            isMapActorCollide = (nFlags & 0x20) != 0;
            isHeros = (nFlags & 0x40) != 0;


            // finalSnailX comes from initData, so initData must run before this.
            s_iSnailX = Virtue[0] ? -finalSnailX : finalSnailX;   //蜗牛防止碰撞：判定框X坐标偏移量

            Level = snailpro[nArray++]; //此处创建敌人等级
            IndexID = snailpro[nArray++];
            Special[0] = snailpro[nArray++];
            Special[1] = snailpro[nArray++];

            //注意：坐标要向左移8
            Xpos = snailpro[nArray++]<<8;
            Ypos = snailpro[nArray++]<<8;
            Zpos = 0;
            Mode = snailpro[nArray++];
            Layer = snailpro[nArray++];

            // These two run before the Mode-based flags below are set.
            Data.CheckResBoxIsOpen(this);
            Data.CheckEventsIsOpen(this);

            isStatic = Mode == 1;
            Game.FalseMove = 60;
            GetMoneyState = 0;
            boolean hit = (Mode == 3) || (Mode == 11) || (Mode == 12) || (Mode == 13) ||
                    (Mode == 30) || (Mode == 31) || (Mode == 32) || (Mode == 14) || (Mode == 15) ||
                    (Mode == 20) || (Mode == 24) || (Mode == 34) || (Mode == 35) || (Mode == 4);
            isBoss = Mode == 4;
            isDrawBlood = Mode == 4;

            isDoor = (Mode == 6) || (Mode == 7);
            isKeyOpenDoor = Mode == 7;
            ScriptPiont = -1;
            counter1 = 0;
            counter2 = 0;
            StateAI = 0;
            // Must follow the Type and anim assignment, since the box and move tables come from
            // anim.
            gotoState(State, true);

            if (hit) {
                HP = Data.getEnemyHP(Level, isBoss);
                MaxHP = HP;
                if (State == 2)
                    TempActorXpos = Xpos;
            }

            // Only one id is kept, so the last mode-25 actor created wins.
            if (Mode == 25)
                Game.EnemyAttackID = myID;
        }
    }

    boolean isBlueBoxCollided(int x, int y, int[] target, int extra) {
        // An all-zero box means no box for this frame, so it never collides.
        if ((target[0] != 0) || (target[1] != 0) || (target[2] != 0) || (target[3] != 0)) {
            int[] xy = getBlueBox(false);
            // Subtraction binds tighter than >>, so this is the pixel distance between the two
            // actors. The target box is shifted by it into this actor's frame, and extra widens
            // the overlap test on every side.
            int ax = x - Xpos >> 8;
            int ay = y - Ypos >> 8;

            if ((target[0] + ax <= xy[2] + extra) && (target[1] + ay <= xy[3] + extra) &&
                    (ax + target[2] >= xy[0] - extra) && (target[3] + ay >= xy[1] - extra))
                return true;
        }
        return false;
    }

    boolean isCollidehead() {
        // Codes 0, 2 and 3 are solid contact, the same set isStandGround uses below.
        return (D_UP == 0) || (D_UP == 2) || (D_UP == 3);
    }

    boolean isFireCollideX() {
        // Only counts a wall on the side the actor is moving toward.
        return ((Xoffset != 0) && (((D_LEFT == 2) && (Xoffset < 0)) ||
                ((D_RIGHT == 2) && (Xoffset > 0)) ||
                ((D_LEFT == 3) && (Xoffset < 0)) ||
                ((D_RIGHT == 3) && (Xoffset > 0)) ||
                CheckWallCollideLF(Xoffset < 0)));
    }

    boolean isFireCollideY() {
        return ((Yoffset != 0) && (((D_UP == 2) && (Yoffset < 0)) ||
                ((D_DOWN == 2) && (Yoffset > 0)) ||
                ((D_UP == 3) && (Yoffset < 0)) ||
                ((D_DOWN == 3) && (Yoffset > 0)) ||
                CheckWallCollideUD(Yoffset < 0)));
    }

    boolean isGreenBoxCollided(int x, int y, int[] target, int extra) {
        boolean result = false;

        if ((target[0] != 0) || (target[1] != 0) || (target[2] != 0) || (target[3] != 0)) {
            int[] districts = getGreenBox(false);
            int ax = x - Xpos >> 8;
            int ay = y - Ypos >> 8;

            if ((target[0] + ax <= districts[2] + extra) && (target[1] + ay <= districts[3] + extra) &&
                    (ax + target[2] >= districts[0] - extra) && (target[3] + ay >= districts[1] - extra))
                result = true;
        }
        return result;
    }

    boolean isHit(Actor attacker) {
        return checkGreenBoxOrRedBox(attacker, 0);
    }

    boolean isRedBoxCollided(int x, int y, int[] target, int extra) {
        if ((target[0] != 0) || (target[1] != 0) || (target[2] != 0) || (target[3] != 0)) {
            int[] districts = getRedBox();
            // Both boxes must exist. A frame with no red box never registers a hit here.
            if ((districts[0] != 0) || (districts[1] != 0) || (districts[2] != 0) || (districts[3] != 0)) {
                int ax = x - Xpos >> 8;
                int ay = y - Ypos >> 8;

                if ((target[0] + ax <= districts[2] + extra) && (target[1] + ay <= districts[3] + extra) &&
                        (ax + target[2] >= districts[0] - extra) && (target[3] + ay >= districts[1] - extra))
                    return true;
            }
        }
        return false;
    }

    boolean isStandDesk() {  //是否站在桌子或台阶上
        return (D_DOWN == 1) || (D_DOWN == 7) || (D_DOWN == 4) || (D_DOWN == 5);
    }

    boolean isStandGround() {
        return (D_DOWN == 0) || (D_DOWN == 2) || (D_DOWN == 3);
    }

    boolean isStandMap() {
        // Any contact code below means something underfoot. This is valid only after moveControl
        // has filled D_DOWN.
        return D_DOWN != -1;
    }

    boolean isTogetherAttack(Actor attack) {
        return checkRedBoxOrRedBox(attack, 0);
    }

    void moveControl() {
        boolean isY_Move = true;
        int[] eleUnitSize;
        int fireX = 0;

        // Type -1 marks an unused actor. Frame -1 means no frame to collide with.
        if (Game.AllActorStop || (Type == -1) || !Virtue[3] || (Frame == -1) || isNoALLControl
                || Game.UM.isDalog || Game.UM.isHelpMessge || !Game.gs.intoCountrlRange(this)) {
            return;
        }

        if ((isStatic) || ((Game.UM.isStopAnimation(InitmyID)) && (Game.act[InitmyID].Zpos < 0))) {
            return;
        }

        if (IsNextFrame) {   //track move
            // Z grows by its speed while the speed grows by Zoffset_Jump. Zpos is clamped at 0, so
            // negative Z is height above the ground.
            Zpos += (Zoffset << 8);
            Zoffset += Zoffset_Jump;
            if (Zpos > 0) {
                Zpos = 0;
            }
        }

        fireX = Virtue[0] ? -anim.getAnimMoveX(State, StateCode) : anim.getAnimMoveX(State, StateCode);
        fireX <<= 8;

        if (anim.isFrameNegativeMoveX(State, StateCode)) {
            fireX = -fireX;
        }

        if ((Xoffset == 0) && (Yoffset == 0) && (Xoffset_Jump == 0) && (Yoffset_Jump == 0) && (fireX == 0)) {
            return;
        }

        eleUnitSize = new int[2];
        eleUnitSize[0] = Map.getMapTileWidth();
        eleUnitSize[1] = Map.getMapTileHeight();

        int nOffsetY = Yoffset;
        int nOffsetX = (fireX + Xoffset);

        // Sub-steps so no single step crosses a whole tile, which would let the actor pass through
        // walls. Example: 16-pixel tiles and an X speed of 40 px (10240): 10240/16 = 640, >>8
        // gives 2, plus one makes 3 steps of about 13.3 px.
        int nOffsetMaxNum = Math.max(Math.abs(nOffsetX / eleUnitSize[0]) >> 8, Math.abs(nOffsetY / eleUnitSize[1]) >> 8);

        nOffsetMaxNum += 1;
        nOffsetX /= nOffsetMaxNum;
        nOffsetY /= nOffsetMaxNum;

        // The hit stop returns before D_* are reset, so contact flags keep their values from the
        // last move.
        if (isHitStopFrame && (isHitDelay > 0)) {//被攻击时暂停移动
            return;
        }

        // Contact flags start unknown (-1) and are filled by the collision checks during
        // sub-steps.
        D_LEFT = D_RIGHT = D_UP = D_DOWN = -1;
        for (int i = 0; i < nOffsetMaxNum; i++) {
            Xpos += nOffsetX;
            Ypos += nOffsetY;

            // After a slope check, vertical motion stops for the rest of this move.
            if (CHECK_AngleMAP(false)) {
                nOffsetY = 0;
            }
            if (nOffsetX != 0) {
                if (nOffsetX > 0) {
                    isY_Move = !CHECK_XPOS_COLLIDE(1, false);
                } else {
                    isY_Move = !CHECK_XPOS_COLLIDE(-1, false);
                }

                if (!isY_Move) {
                    nOffsetX = 0;
                }
            }
            nOffsetX = checkCameraXLimit(nOffsetX) ? 0 : nOffsetX;

            if (nOffsetY != 0) {
                if (nOffsetY > 0)
                    isY_Move = !CHECK_YPOS_COLLIDE(1, false);
                else
                    isY_Move = !CHECK_YPOS_COLLIDE(-1, false);

                if (!isY_Move)
                    nOffsetY = 0;
            }
            if (checkCameraYLimit(nOffsetY)) {
                nOffsetY = 0;
            }
        }

        CHECK_AngleMAP(true);
        // Probe sides not touched during movement, so contact state is known even when not moving
        // that way.
        if (D_LEFT == -1)
            CHECK_XPOS_COLLIDE(-1, true);
        if (D_RIGHT == -1)
            CHECK_XPOS_COLLIDE(1, true);
        if (D_UP == -1)
            CHECK_YPOS_COLLIDE(-1, true);
        if (D_DOWN == -1)
            CHECK_YPOS_COLLIDE(1, true);

        // While actor action is stopped, acceleration is applied only on the ticks where SleepTime
        // passes. Velocity changes only after the move, so it takes effect next call.
        if (Data.CheckStopActorActionTime()) {
            if (Common.SleepTime(Data.FlashTime)) {
                Xoffset += Xoffset_Jump;
                Yoffset += Yoffset_Jump;
            }
            return;
        } else {
            Xoffset += Xoffset_Jump;
            Yoffset += Yoffset_Jump;
        }
    }

    void reBorn(short[] sp, int arrayIndex) {
        int nArray = arrayIndex + 2;
        byte nFlags = 0;

        if (Virtue[0]) {
            nFlags = 1;
        }
        if (Virtue[1]) {
            nFlags += 2;
        }
        if (Virtue[2]) {
            nFlags += 4;
        }
        if (Virtue[3]) {
            nFlags += 8;
        }

        // Writes back into the flags slot (record start + 2). Only the four Virtue bits are
        // written; the 0x20 and 0x40 bits are written as zero.
        sp[nArray] = nFlags;
    }

    void renderActor(int nCameraX, int nCameraY) {
        // Static actors are hidden while the screen flashes.
        if (isStatic && Game.UM.isFlashScreen()) {
            return;
        }
        int nX = 0;
        int nY = 0;
        int nZ = 0;
        if (Game.gs.isInDrawRange(this)) {
            DrawShadow(Xpos >> 8, Ypos >> 8, getBlueBox(true)[2] - getBlueBox(true)[0],
                    getBlueBox(true)[3] - getBlueBox(true)[1], nCameraX, nCameraY);
            // Without camera control, the world position is drawn as screen coordinates.
            if (isCameryControl) {
                nX = (Xpos >> 8) - nCameraX;
                nY = (getYpos() >> 8) - nCameraY;
                nZ = (getYZpos() >> 8) - nCameraY;
            } else {
                nX = Xpos >> 8;
                nY = getYpos() >> 8;
                nZ = getYZpos() >> 8;
            }
            // Drawn at Y+Z so height lifts the sprite, while the shadow stays at Ypos.
            anim.renderSprite(nX, nZ, Virtue[0], Virtue[1], Frame);
            if (Other != null) {
                Other.showSpriteOther(this);
            }
            ShowActorBox(nX, nZ, nY);
        }
        // Animation advances even when off screen, but only in main state 7 with no dialog, pickup
        // display, key lock or global stop.
        if (!((Game.MainState == 7) && (!Game.UM.isHelpMessge)
                && (!Game.UM.isShowPickRes) && (!Game.CloseAllKey)
                && (!Game.AllActorStop))) {
            return;
        }
        nextFrame();
    }

    void resetAnim(boolean forceAction) {
        if (forceAction) {
            ByDelay = -1;
        } else {
            m_bAnim = true;
        }
    }

    void setColorBlackScreen() {
        boolean colorState = anim.isMapBlack(State, StateCode);
        Game.UM.setCloseMapBlack(colorState, InitmyID);
    }

    void setColorScreen() {
        boolean colorState = anim.isColourSpare(State, StateCode);
        Game.UM.setColorScreen(colorState, InitmyID);
    }

    void setColseAnimSpare() {
        if (anim.isCloseAll(State, StateCode)) {
            Game.UM.CancelAllAnimCommand(InitmyID);
        }
    }

    void setHitScreenAction() {
        if (anim.isHitScreenAction(State, StateCode)) {
            Game.UM.setScreenAction(3, 8);
        }
    }

    void setHitScreenFlash() {
        if (anim.isHitScreenFlash(State, StateCode)) {
            Game.UM.setFlashScreen(3);
        }
    }

    void setScreenAction() {
        if (anim.isScreenActionSmail(State, StateCode)) {
            Game.UM.setScreenAction(2, 3);
        }
        if (anim.isScreenActionBig(State, StateCode)) {
            Game.UM.setScreenAction(3, 7);
        }
    }

    void setStopAnimation() {
        if (anim.isStopAnimation(State, StateCode)) {
            Game.UM.setStopAnimation(InitmyID);
        }
    }

    /**
     * Counts calls, not time. Example: interval 700 gives a limit of 10, so the 11th call returns
     * true and restarts the count. An interval under 70 completes on the second call. Zero or
     * negative resets and returns false.
     */
    boolean waitfor(int interval) {
        boolean isComplete = false;

        if (interval <= 0) {
            savetime = 0;
        } else if (savetime == 0) {
            savetime++;
        } else {
            savetime++;
            if (savetime > (interval / 70)) {
                savetime = 0;
                isComplete = true;
            }
        }
        return isComplete;
    }
}
