package main;

import king86.Common;
import king86.Paint;

/**
 * One entry of the shared Game.act pool. A slot counts as taken while Virtue[3] is true; clearing
 * it frees the slot for the Creat methods to reuse.
 */
public class Actor {
    Anim anim;
    ActorOther Other;
    int Type;
    int State;
    int StateAI;
    int Mode;
    int Layer;
    int Zoffset;
    int Zoffset_Jump;
    int Xoffset;
    /**
     * Xpos---X坐标
     * Ypos---Y坐标
     * Zpos---Z的高度
     */
    int Ypos;
    /**
     * Positions carry 8 fractional bits, so pixel offsets are shifted left by 8 before they are
     * added. For example, 10 px becomes 2560.
     */
    int Xpos;
    int Zpos;
    int Level;
    int IndexID;
    int InitmyID;
    int V_Enemy_ID;
    int[] Special;
    boolean[] Virtue;
    boolean isStatic;
    /**
     * 是BOSS
     */
    boolean isBoss;
    boolean isDoor;
    boolean isHeros;
    boolean isKeyOpenDoor;
    boolean isMapCollide = true;
    boolean isCameryControl = true;
    /**
     * counter1 and counter2 are scratch counters whose meaning depends on the behaviour running.
     * They are prompt latches, spawn cursors or one-shot flags.
     */
    int counter1;
    int counter2;

    /**
     * Scans Game.act upward from ID for the first slot with Virtue[3] false. It recurses once per
     * taken slot and returns -1 when it reaches NewActorEndID. The new actor gets a fresh initData
     * and zeroed Level, IndexID, Special and flags, unlike CreatMyself.
     */
    private int CreatAttackFlash(int ID, int type, int state, boolean isHero, int x, int y, int Layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
            ID = -1;
        } else {
            if (Game.act[ID].Virtue[3]) {
                ID = CreatAttackFlash(ID + 1, type, state, isHero, x, y, Layer);
            } else {
                Game.act[ID].initData();
                Game.act[ID].Virtue[0] = isHero;
                Game.act[ID].Virtue[1] = false;
                Game.act[ID].Virtue[2] = true;
                Game.act[ID].Virtue[3] = true;
                Game.act[ID].Xpos = Xpos + (x << 8);
                Game.act[ID].Ypos = Ypos + (y << 8);
                Game.act[ID].Zpos = Zpos;
                Game.act[ID].Level = 0;
                Game.act[ID].IndexID = 0;
                Game.act[ID].Special[0] = 0;
                Game.act[ID].Special[1] = 0;
                Game.act[ID].Mode = 0;
                Game.act[ID].isStatic = false;
                Game.act[ID].isBoss = false;
                Game.act[ID].isDoor = false;
                Game.act[ID].isKeyOpenDoor = false;
                Game.act[ID].Layer = Layer;
                Game.act[ID].ChangeToActor(type, state);
                Data.out("creat Actor ID=(" + ID + ") type=" + type + " state=" + state + "-----Began=" + Game.sc.NewActorBeganID);
            }
        }
        return ID;
    }

    /**
     * Same slot scan as CreatAttackFlash, but the new actor inherits this actor's Level, IndexID,
     * Special[0..1], Mode and door/boss/static flags. isHeros comes from this actor, while the
     * Hero argument only goes into Virtue[0].
     */
    private int CreatMyself(int ID, int type, int State, boolean Hero, int x, int y, int Layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
            ID = -1;
        } else {
            if (Game.act[ID].Virtue[3]) {
                ID = CreatMyself(ID + 1, type, State, Hero, x, y, Layer);
            } else {
                Game.act[ID].initData();
                Game.act[ID].isHeros = isHeros;
                Game.act[ID].Virtue[0] = Hero;
                Game.act[ID].Virtue[1] = false;
                Game.act[ID].Virtue[2] = true;
                Game.act[ID].Virtue[3] = true;
                Game.act[ID].Xpos = Xpos + (x << 8);
                Game.act[ID].Ypos = Ypos + (y << 8);
                Game.act[ID].Zpos = Zpos;
                Game.act[ID].Level = Level;
                Game.act[ID].IndexID = IndexID;
                Game.act[ID].Special[0] = Special[0];
                Game.act[ID].Special[1] = Special[1];
                Game.act[ID].Mode = Mode;
                Game.act[ID].isStatic = isStatic;
                Game.act[ID].isBoss = isBoss;
                Game.act[ID].isDoor = isDoor;
                Game.act[ID].isKeyOpenDoor = isKeyOpenDoor;
                Game.act[ID].Layer = Layer;
                Game.act[ID].ChangeToActor(type, State);
                Data.out("creat Actor ID=(" + ID + ") type=" + type + " state=" + State + "-----Began=" + Game.sc.NewActorBeganID);
            }
        }
        return ID;
    }

    /**
     * Unlike the other two, this does not call initData, so any field not set here keeps the
     * slot's previous value. An occupied slot passes the search on to CreatAttackFlash. That path
     * never sets InitmyID and returns nothing to the caller.
     */
    private void CreatMyselfFlash(int ID, int type, int State, boolean CopyID, boolean Hero, int x, int y, int Layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
        } else {
            if (Game.act[ID].Virtue[3]) {
                CreatAttackFlash(ID + 1, type, State, Hero, x, y, Layer);
            } else {
                // Without CopyID the x offset is dropped, so the copy sits at this actor's X and
                // only y shifts it.
                if (CopyID) {
                    Game.act[ID].InitmyID = ID;
                } else {
                    Game.act[ID].InitmyID = -1;
                    x = 0;
                }
                Game.act[ID].Virtue[0] = Hero;
                Game.act[ID].Virtue[1] = false;
                Game.act[ID].Virtue[2] = true;
                Game.act[ID].Virtue[3] = true;
                Game.act[ID].Xpos = Xpos + (x << 8);
                Game.act[ID].Ypos = Ypos + (y << 8);
                Game.act[ID].Zpos = Zpos;
                Game.act[ID].Level = 0;
                Game.act[ID].IndexID = 0;
                Game.act[ID].Special[0] = 0;
                Game.act[ID].Special[1] = 0;
                Game.act[ID].Mode = 0;
                Game.act[ID].isStatic = false;
                Game.act[ID].isBoss = false;
                Game.act[ID].isDoor = false;
                Game.act[ID].isKeyOpenDoor = false;
                Game.act[ID].Layer = Layer;
                Game.act[ID].ChangeToActor(type, State);
                Data.out("creat Actor ID=(" + ID + ") type=" + type + " state=" + State + "-----Began=" + Game.sc.NewActorBeganID);
            }
        }
    }

    /**
     * Only the listed Type/State pairs cast a shadow. The shadow image is centred by subtracting
     * half its size, and it is stretched to w by h through the width and height ratios.
     */
    private void DrawShadow(int x, int y, int w, int h, int x0, int y0) {
        if (Type == 0 || Type == 35 || Type == 36 || Type == 37 || Type == 38 || Type == 3 && State != 31 || Type == 4 && State != 31 || Type == 8 && State != 31 || Type == 10 && State != 31 || Type == 11 && State != 31 || Type == 15 && State != 31 || Type == 18 && State != 31 || Type == 24 || Type == 23 || Type == 14 && State != 2 || Type == 13 && State != 2 && State != 3) {
            x -= (x0 + (Game.Ima_Shadow.getWidth() / 2));
            y -= (y0 + (Game.Ima_Shadow.getHeight() / 2));
            // only draw when the shadow is on screen
            if (x - (w / 2) < 640 && (w / 2) + x > 0 && y - (h / 2) < 384 && (h / 2) + y > 0) {
                int layer = (Zpos >> 8) / 32;
                if (layer + h < 2) {
                }
                int ISW = Game.Ima_Shadow.getWidth();
                int ISH = Game.Ima_Shadow.getHeight();
                Paint.clip(Game.g2);
                Game.g2.drawImageScale(Game.Ima_Shadow, x, y, (float) (1.0 * w / ISW), (float) (1.0 * h / ISH));
            }
        }
    }

    /**
     * State 0 waits for the hero to overlap the box and the fire key to be pressed. State 1 waits
     * for the opening animation and then pays out. counter1 records whether the key prompt is
     * currently shown, so it is set and cleared only once.
     */
    private void Box() {
        if (Game.ScriptAction) {
            return;
        }
        switch (State) {
            case 0:
                if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
                    if (counter1 == 0 && !Game.UM.KeyAction) {
                        Game.UM.setKeyHelpNumber(5, -1);
                        counter1 = 1;
                    }
                    if (counter1 == 1 && Game.keyFire(true)) {
                        gotoState(1, true);

                        Game.UM.setKeyHelpNumber(-1, -1);
                        // Resetting the key stops the same press from also being handled elsewhere
                        // this frame.
                        Game.resetKey(0);
                    }
                } else {
                    if (counter1 == 1) {
                        Game.UM.setKeyHelpNumber(-1, -1);
                        counter1 = 0;
                    }
                }
                break;
            case 1:
                if (checkAnimEnd()) {
                    // Moving to state 2 first makes the payout run only once. The first bag entry
                    // is (Level, IndexID) and the second is (Special[0], Special[1]).
                    gotoState(2, true);
                    Data.setHEROBAG_ADD(Level, IndexID);
                    Data.setHEROBAG_ADD(Special[0], Special[1]);
                    Data.setResBoxToOpen(InitmyID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This box opens by being hit, not by touch. Once the animation ends, StateAI 0 drops IndexID
     * items of resource Level, and StateAI 1 drops coins for Special[1].
     */
    private void Box_1Res1Money() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroSelect) <= 0) {
            return;
        }
        switch (State) {
            case 0:
                EnemyBeHit_ACT();
                break;
            case 1:
                if (checkAnimEnd()) {
                    switch (StateAI) {
                        case 0://出1个－－
                            for (int i = 0; i < IndexID; i++) {
                                int HoldID = NewMyselfAttackActor(24, Level, Virtue[0], 0, 0, Layer - 1);
                                if (HoldID >= 0) {
                                    Game.act[HoldID].Special[1] = Level;
                                    // Items are spread 30 px apart (i*60/2) along X.
                                    Game.act[HoldID].Xpos += ((i * 60 / 2) << 8);
                                    Game.act[HoldID].Zoffset = -10;
                                    Game.act[HoldID].Zoffset_Jump = -1;
                                    counter1++;
                                }
                            }
                            // counter1 accumulates successful spawns across frames. The phase
                            // advances only once it reaches IndexID.
                            if (counter1 >= IndexID) {
                                counter1 = 0;
                                StateAI = 1;
                            }
                            break;
                        case 1://出全部－－
                            int MoneyMax = Special[1];
                            // Splits Special[1] into decimal digits, largest first. For example,
                            // 1234 gives {1,2,3,4}. The first entry keeps everything above 999, so
                            // 12345 gives {12,3,4,5}. MoneyImage picks the coin picture per digit.
                            int[] MoneyType = {MoneyMax / 1000, ((MoneyMax % 1000) / 100), ((MoneyMax % 100) / 10), ((MoneyMax % 10) / 1)};
                            int[] MoneyImage = {3, 2, 1, 0};
                            for (int i = 0; i < MoneyType.length; i++) {
                                if (MoneyType[i] > 0) {
                                    int HoldID = NewMyselfAttackActor(37, MoneyImage[i], false, 0, 0, Layer - 1);
                                    if (HoldID >= 0) {
                                        Game.act[HoldID].Xoffset = Common.getRandomZF(3) << 8;
                                        Game.act[HoldID].Zoffset = -5;
                                        Game.act[HoldID].Zoffset_Jump = -1;
                                        // One coin actor per non-zero digit carries the digit as
                                        // its count. The entry is zeroed only when the spawn
                                        // succeeds, so a failed digit is retried on the next
                                        // frame.
                                        Game.act[HoldID].counter1 = MoneyType[i];
                                        MoneyType[i] = 0;
                                    }
                                }
                            }
                            if (MoneyType[0] == 0 && MoneyType[1] == 0 && MoneyType[2] == 0
                                    && MoneyType[3] == 0) {
                                StateAI = 0;
                                counter2 = 0;
                                // Frees this box's slot as soon as every digit has been paid out.
                                Virtue[3] = false;
                                Data.setResBoxToOpen(InitmyID);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On touch, it drops IndexID items of resource Level and Special[1] items of resource
     * Special[0]. Each spawned item keeps its resource id in its own Special[1].
     */
    private void Box_2Res() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroSelect) <= 0) {
            return;
        }
        switch (State) {
            case 0:
                if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
                    gotoState(1, true);
                }
                break;
            case 1:
                if (checkAnimEnd()) {
                    gotoState(2, true);
                    for (int i = 0; i < IndexID; i++) {
                        int HoldID = NewMyselfAttackActor(24, Data.getResIcon(Level), Virtue[0], 0, 0, Layer + 1);
                        if (HoldID >= 0) {
                            Game.act[HoldID].Special[1] = Level;
                        }
                    }
                    for (int i = 0; i < Special[1]; i++) {
                        int HoldID = NewMyselfAttackActor(24, Data.getResIcon(Special[0]), Virtue[0], 0, 0, Layer + 1);
                        if (HoldID >= 0) {
                            Game.act[HoldID].Special[1] = Special[0];
                        }
                    }
                    Data.setResBoxToOpen(InitmyID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pays out one spawn per call, gated by waitfor(300). StateAI 0 drops up to three items and
     * StateAI 1 drops the coins. counter1 and counter2 let the next call resume where this one
     * stopped.
     */
    private void Box_3Res1Money() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroSelect) <= 0) {
            return;
        }
        stateSwitch:
        switch (State) {
            case 0:
                if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
                    gotoState(1, true);
                }
                break;
            case 1:
                if (waitfor(300)) {
                    switch (StateAI) {
                        case 0://出3个
                            int[] ItemVelue = {Level, IndexID, Special[0],};
                            // A negative entry means no item. counter1 is advanced before the
                            // break, so the next call starts at the following entry. A failed
                            // spawn is skipped, not retried.
                            while (counter1 < ItemVelue.length) {
                                if (ItemVelue[counter1] >= 0) {
                                    int HoldID = NewMyselfAttackActor(24, Data.getResIcon(ItemVelue[counter1]), false, 0, 0, Layer + 1);
                                    if (HoldID >= 0) {
                                        Game.act[HoldID].Special[1] = ItemVelue[counter1];
                                        counter1++;
                                        break;
                                    }
                                }
                                counter1++;
                            }
                            if (counter1 >= ItemVelue.length) {
                                StateAI = 1;
                                counter1 = 0;
                            }
                            break;
                        case 1://出全部－－
                            int MoneyMax = Special[1];
                            // Same digit split, but the ones digit is halved. For example, 1237
                            // gives {1,2,3,3}.
                            int[] MoneyType = {MoneyMax / 1000, ((MoneyMax % 1000) / 100), ((MoneyMax % 100) / 10), ((MoneyMax % 10) / 2)};
                            int[] MoneyImage = {3, 2, 1, 0};
                            while (counter1 < MoneyType.length) {
                                if (MoneyType[counter1] > 0) {
                                    // counter1 indexes the digit and counter2 counts the coins
                                    // already spent for it. A failed spawn still uses up one coin.
                                    while (counter2 < MoneyType[counter1]) {
                                        int HoldID = NewMyselfAttackActor(37, MoneyImage[counter1], false, 0, 0, Layer + 1);
                                        if (HoldID >= 0) {
                                            Game.act[HoldID].Xoffset = Common.getRandomZF(5) << 8;
                                            Game.act[HoldID].Zoffset = -2048;
                                            Game.act[HoldID].Zoffset_Jump = 512;
                                            counter2++;
                                            // one coin per call
                                            break stateSwitch;
                                        }
                                        counter2++;
                                    }
                                    if (counter2 >= MoneyType[counter1]) {
                                        counter2 = 0;
                                    }
                                }
                                counter1++;
                            }
                            if (counter1 >= MoneyType.length) {
                                StateAI = 0;
                                counter1 = 0;
                                counter2 = 0;
                                Virtue[3] = false;
                                Data.setResBoxToOpen(InitmyID);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same payout as Box_3Res1Money, but opening needs the fire key plus Data.isBuyBoxKey or
     * help-magic level above 1. When the payout finishes, the box moves to state 2 and keeps its
     * slot instead of freeing it.
     */
    private void Box_3Res1Money_RMB() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroSelect) <= 0) {
            return;
        }
        stateSwitch:
        switch (State) {
            case 0:
                if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
                    if (counter1 == 0 && !Game.UM.KeyAction) {
                        Game.UM.setKeyHelpNumber(5, -1);
                        counter1 = 1;
                    }
                    if (counter1 == 1 && Game.keyFire(true)) {
                        if (Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroSelect, 0) > 1) {
                            gotoState(1, true);
                            Game.UM.setKeyHelpNumber(-1, -1);
                        } else {
                            //您还没有购买钥匙
                            Game.UM.setHelpMessge(Text.UsualText[168]);
                        }
                        // The key is reset whether or not the box opened, so holding fire does not
                        // repeat the refusal message every frame.
                        Game.resetKey(0);
                    }
                } else {
                    if (counter1 == 1) {
                        Game.UM.setKeyHelpNumber(-1, -1);
                        counter1 = 0;
                    }
                }
                break;
            case 1:
                if (waitfor(300)) {
                    switch (StateAI) {
                        case 0://出3个
                            int[] ItemVelue = {Level, IndexID, Special[0]};
                            while (counter1 < ItemVelue.length) {
                                if (ItemVelue[counter1] >= 0) {
                                    int HoldID = NewMyselfAttackActor(24, Data.getResIcon(ItemVelue[counter1]), false, 0, 0, Layer + 1);
                                    if (HoldID >= 0) {
                                        Game.act[HoldID].Special[1] = ItemVelue[counter1];
                                        counter1++;
                                        break;
                                    }
                                }
                                counter1++;
                            }
                            if (counter1 >= ItemVelue.length) {
                                StateAI = 1;
                                counter1 = 0;
                            }
                            break;
                        case 1://出全部－－
                            int MoneyMax = Special[1];
                            int[] MoneyType = {MoneyMax / 1000, ((MoneyMax % 1000) / 100), ((MoneyMax % 100) / 10), ((MoneyMax % 10) / 2)};
                            int[] MoneyImage = {3, 2, 1, 0};
                            while (counter1 < MoneyType.length) {
                                if (MoneyType[counter1] > 0) {
                                    while (counter2 < MoneyType[counter1]) {
                                        int HoldID = NewMyselfAttackActor(37, MoneyImage[counter1], false, 0, 0, Layer + 1);
                                        if (HoldID >= 0) {
                                            Game.act[HoldID].Xoffset = Common.getRandomZF(5) << 8;
                                            Game.act[HoldID].Zoffset = -2048;
                                            Game.act[HoldID].Zoffset_Jump = 512;
                                            counter2++;
                                            // one coin per call
                                            break stateSwitch;
                                        }
                                        counter2++;
                                    }
                                    if (counter2 >= MoneyType[counter1]) {
                                        counter2 = 0;
                                    }
                                }
                                counter1++;
                            }
                            if (counter1 >= MoneyType.length) {
                                StateAI = 0;
                                counter1 = 0;
                                counter2 = 0;
                                gotoState(2, true);
                                Data.setResBoxToOpen(InitmyID);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void BoxbehitState_ACT(Actor HeroAct) {
        gotoState(1, true);
    }

    /**
     * A one-shot pickup. On touch it plays a sound, spawns an effect from the hero at the hero's
     * position and applies a buff. It then frees its own slot for any Type, including unlisted
     * ones.
     */
    private void BuffDoor() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroSelect) <= 0) {
            return;
        }
        Actor HeroAct = Game.act[Game.HeroPoint];
        if (checkGreenBoxOrGreenBox(HeroAct, 0)) {
            Game.UM.PlaySound(20);
            switch (Type) {
                case 40://辅助技能门
                    int HoldNextAct = HeroAct.NewMyselfAttackActor(42, 0, false, 0, 0, HeroAct.Layer - 1);
                    Game.act[HoldNextAct].Xpos = HeroAct.Xpos;
                    Game.act[HoldNextAct].Ypos = HeroAct.Ypos;
                    //加buff
                    Data.BuffType[0] = 50;
                    HeroAct.Other.setADDBuff(HeroAct, 10);
                    break;
                case 41:
                    HoldNextAct = HeroAct.NewMyselfAttackActor(43, 0, false, 0, 0, HeroAct.Layer - 1);
                    Game.act[HoldNextAct].Xpos = HeroAct.Xpos;
                    Game.act[HoldNextAct].Ypos = HeroAct.Ypos;
                    //加buff
                    Data.BuffType[1] = 100;
                    HeroAct.Other.setADDBuff(HeroAct, 9);
                    break;

                default:
                    break;
            }
            Virtue[3] = false;
        }
    }

    /**
     * counter2 latches so the tag is spawned only once. Coordinates are fixed point: 163840 is 640
     * px, 1280 is 5 px and 38400 is 150 px. The side depends on whether this actor is right or
     * left of the hero. Equal Xpos spawns nothing.
     */
    private void CreatRoadTag(Actor HeroAct) {
        if (counter2 == 0) {
            if (Xpos > HeroAct.Xpos) {
                int HoldNextAct = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
                Game.act[HoldNextAct].Xpos = 163840;
                Game.act[HoldNextAct].Ypos = 38400;
                Game.act[HoldNextAct].isMapCollide = false;
                Game.act[HoldNextAct].isCameryControl = false;
            }
            if (Xpos < HeroAct.Xpos) {
                int HoldNextAct = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
                Game.act[HoldNextAct].Xpos = 1280;
                Game.act[HoldNextAct].Ypos = 38400;
                Game.act[HoldNextAct].isMapCollide = false;
                Game.act[HoldNextAct].isCameryControl = false;
            }
            counter2 = 1;
        }
    }

    /**
     * Clears the NPC sign and press state only when the attack's counter1 matches TestID.
     */
    private void DeleteNpcSignData(Actor Attack, int TestID) {
        if (Attack.counter1 == TestID) {
            Attack.counter1 = 0;
            counter1 = 0;
            Data.NPCSignID = -1;
            Data.PressAttack = false;
        }
    }

    /**
     * Runs each frame. It waits for the death animation to finish and for any stop-time to end.
     * counter1 latches so the death sound plays once.
     */
    private void Die() {
        if (checkAnimEnd() && !Data.CheckStopActorActionTime()) {
            if (counter1 == 0) {
                Game.UM.PlaySound(16);
                counter1 = 1;
            }
            DieOther();
        }
    }

    /**
     * Skipped entirely while the win screen is drawn, so the actor stays alive then.
     */
    private void DieOther() {
        if (Game.DrawWin) {
            return;
        }
        if (V_Enemy_ID != -1) {
            //把Enemy数据销毁
            Game.removeEnemy(V_Enemy_ID);
        }
        if (GameScreen.IsEnemyType(Type)) {
            Data.EnemyMaxNumber--;
            Game.EnemyID = -1;
            counter1 = 0;
            // The enemy count is clamped at zero, and the all-dead flag is raised when it gets
            // there.
            if (Data.EnemyMaxNumber <= 0) {
                Data.EnemyMaxNumber = 0;
                Data.EnemyAllDie = true;
            }
        }
        Virtue[3] = false;
        Data.setAward(this);

        // The flash is placed at the midpoint of entries 0 and 2 of getGreenBox(false), converted
        // to fixed point. For example, -40 and 0 give -20 px, which is -5120.
        Game.sc.NewFlash(5, 0, false, Xpos, Ypos + (((getGreenBox(false)[0] + getGreenBox(false)[2]) / 2) << 8), Layer + 1);
        Game.UM.DeleteEnemyData();
        Data.IsStop = false;
    }

    /**
     * Returns false only when no reset or hit handled the actor and State has no case below.
     * States 20 and above 23 return false.
     */
    private boolean Enemey_ACT() {
        boolean TestOther = true;
        if (!ResetActorState()) {
            // The collision stop is applied before the hit check, so it also takes effect on
            // frames where a hit takes over.
            if (anim.isCollideStop(State)) {
                GreenBoxCollideStop();
            }
            if (!EnemyBeHit_ACT()) {
                switch (State) {
                    case 6:
                        Backward();
                        break;
                    case 7:
                        Behit();
                        break;
                    case 8:
                        BehitFlyUp();
                        break;
                    case 9:
                        FlyUpBehit();
                        break;
                    case 10:
                        BehitFlyDown();
                        break;
                    case 11:
                        FlyDownBehit();
                        break;
                    case 12:
                        SkyBestBehit();
                        break;
                    case 13:
                        Landing();
                        break;
                    case 14:
                        Lay();
                        break;
                    case 15:
                        ReStand();
                        break;
                    case 16:
                        LayBestBehit();
                        break;
                    case 17:
                        BestBehitFly();
                        break;
                    case 18:
                        BigMove();
                        break;
                    case 19:
                        BeHitMoveFly();
                        break;
                    case 21:
                    case 22:
                    case 23:
                        Die();
                        break;
                    default:
                        TestOther = false;
                        break;
                }
            }
        }
        return TestOther;
    }
}
