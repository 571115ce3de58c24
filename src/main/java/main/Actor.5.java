package main;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;

// This file shows one section of the Actor class. It holds fields and methods for
// NPC handling, money and resource pickup, map exits, scripted doors, skill
// animation checks, and camera limits. The methods below are declared in other
// sections of the class and are used here:
//   private void DeleteNpcSignData(Actor actor, int i)
//   private void setRUN()
//   void BuffValue(int i)
//   int NewMyselfAttackActor(int i, int i1, boolean z, int i2, int i3, int i4)
//   void changeLorR(boolean z)
//   boolean checkAnimEnd()
//   boolean checkAnimFrameBeban(int i)
//   boolean checkArrowX(int i, int i1)
//   boolean checkArrowY(int i, int i1)
//   boolean checkBlueBoxOrBlueBox(Actor actor, int i)
//   boolean checkGreenBoxOrBlueBox(Actor actor, int i)
//   boolean checkGreenBoxOrGreenBox(Actor actor, int i)
//   int[] getBlueBox(boolean z)
//   int[] getGreenBox(boolean z)
//   public int getZpos()
//   void gotoState(int i, int i1, boolean z)
//   void gotoState(int i, boolean z)
//   boolean isHit(Actor actor)
public class Actor {

    int IndexID;
    int Type;
    int Level;
    int Mode;
    int Zpos;
    int Layer;
    Anim anim;
    int Xoffset;
    int Yoffset;
    int Zoffset;
    int Zoffset_Jump;
    int State;
    int StateCode;
    int StateAI;
    int GetMoneyState;
    long SystemTimer;
    long LastSystemTimer;
    ActorOther Other;
    int myID;
    int counter1;
    int counter2;
    boolean isMapCollide = true;
    boolean isCameryControl = true;
    boolean isKeyOpenDoor;
    boolean isLockCamery;
    int InvincibleTime;
    int AI_runlong;
    int AI_runMaxlong;
    boolean[] Virtue;
    int[] Special;
    private void enemyR_Move()
    {
        // Cases 0..6 each pick one state. Mode 34 never turns, and in case 0 it takes state 6
        // instead of 1.
        int i = Common.getRandom(7);
        switch(i)
        {
        case 0:
            if(Mode != 34)
            {
                changeLorR(true);
                gotoState(1, true);
            } else
            {
                gotoState(6, true);
            }
            break;

        case 1:
            if(Mode != 34)
                changeLorR(false);
            gotoState(1, true);
            break;

        case 2:
            gotoState(2, true);
            break;

        case 3:
            gotoState(3, true);
            break;

        case 4:
            gotoState(6, true);
            break;

        case 5:
            gotoState(4, true);
            break;

        case 6:
            gotoState(5, true);
            break;
        }
        setRUN();
    }

    private int getAnimAttackData()
    {
        return anim.getAnimAttackData(State, StateCode);
    }

    private boolean getRunIsEnd()
    {
        boolean flag = false;
        // Returns true and restarts the count once AI_runMaxlong is reached, and on every call
        // while enemy AI is off.
        AI_runlong++;
        if(AI_runlong >= AI_runMaxlong || !Game.enemy_AI)
        {
            AI_runlong = 0;
            flag = true;
        }
        return flag;
    }

    private boolean isBulletHit()
    {
        boolean flag = false;
        // True when any active hero-side actor in slots NewActorBeganID..NewActorEndID, both
        // inclusive, overlaps this one and has ByDelay at zero.
        for(int i = Game.sc.NewActorBeganID; i <= Game.sc.NewActorEndID; i++)
        {
            if(!Game.act[i].Virtue[3] || !Game.act[i].isHeros || !isHit(Game.act[i]) || Game.act[i].ByDelay != 0)
                continue;
            flag = true;
            break;
        }

        return flag;
    }

    private boolean isLookBehind(Actor actor, int i, int j)
    {
        // Same X range as isLookFront with the Y range tripled, but checkDriction must be false.
        return !checkDriction(actor) && checkArrowX(i, Game.HeroPoint) && checkArrowY(j * 3, Game.HeroPoint);
    }

    private boolean isLookFront(Actor actor, int i, int j)
    {
        return checkDriction(actor) && checkArrowX(i, Game.HeroPoint) && checkArrowY(j * 3, Game.HeroPoint);
    }

    private boolean isPlayerBehit_ACT(int i, int j)
    {
        Actor actor = Game.act[Game.HeroPoint];
        // Also needs the hero's current state not to be invincible and the hero HP (taken by
        // Level) to be above zero.
        return checkArrowX(i, Game.HeroPoint) && checkArrowY(j, Game.HeroPoint) && checkDriction(actor) && !actor.anim.isInvincible(actor.State) && Data.getHeroHPing(actor.Level) > 0;
    }

    int Xpos;
    int Ypos;
    private void MoToEnemyRun(Actor actor, int i, int j)
    {
        // Vertical gaps are closed first: at least j pixels above actor gives state 3, more than j
        // below gives state 2. Then X: 150 px or more to the left gives state 1, less than 120 px
        // to the left (or to the right) gives state 6, and the band between gives state 0. A state
        // already running is not entered again.
        if(Ypos + (j << 8) <= actor.Ypos)
        {
            if(State != 3)
                gotoState(3, true);
        } else
        if(Ypos - (j << 8) > actor.Ypos)
        {
            if(State != 2)
                gotoState(2, true);
        } else
        if(Xpos - actor.Xpos <= -38400)
        {
            if(State != 1)
                gotoState(1, true);
        } else
        if(Xpos - actor.Xpos > -30720)
        {
            if(State != 6)
                gotoState(6, true);
        } else
        if(State != 0)
            gotoState(0, true);
    }
    private void Money()
    {
        Actor actor = Game.act[Game.HeroPoint];
        // Collection starts only once the drop is on the ground (Zpos not negative). GetMoneyState
        // goes 0 wait, 1 fly to the hero, 2 pay.
        if(Zpos >= 0 && State < 4)
        {
            switch(GetMoneyState)
            {
            case 0:
                // LastSystemTimer is refreshed every frame by the fall update below, so this waits
                // at least 1000 ms after SystemTimer.
                if(LastSystemTimer - SystemTimer >= 1000L)
                    GetMoneyState = 1;
                break;

            case 1:
                // Fly towards the hero; positions are in 1/256 pixel units
                int step[] = Common.ThinkMove((actor.Xpos >> 8) + (actor.getBlueBox(false)[0] + actor.getBlueBox(false)[2]) / 2, actor.Ypos >> 8, (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, Ypos >> 8, 40);
                Xpos += step[0] << 8;
                Ypos += step[1] << 8;
                // With no step left, the drop takes the hero's position so the box test can still
                // pass.
                if(step[0] == 0 && step[1] == 0)
                {
                    Xpos = actor.Xpos;
                    Ypos = actor.Ypos;
                }
                if(checkGreenBoxOrBlueBox(actor, 0))
                    GetMoneyState = 2;
                break;
                
            case 2:
                Game.UM.PlaySound(24);
                // The value is counter1 times 10 to the power of State, so States 0..3 scale by 1,
                // 10, 100 and 1000. For example, counter1 5 in State 2 pays 500. A result of zero
                // or less pays nothing.
                int i = Common.pow(10, State);
                if(i > 0)
                {
                    actor.Other.setADDMoney(actor, counter1 * i);
                    Data.AddMoney(counter1 * i);
                }
                counter1 = 0;
                // State 4 fails the State < 4 test above, so the payout runs once. Returning skips
                // the fall update for this frame.
                gotoState(4, true);
                return;
            }
        
        }
        switch(State)
        {
            
        case 0:
        case 1:
        case 2:
        case 3:
            LastSystemTimer = System.currentTimeMillis();
            Xpos += Xoffset;
            Ypos += Yoffset;
            Zpos += Zoffset << 8;
            Zoffset += Zoffset_Jump;
            // Z is negative above the ground. At 50 pixels up (-12800) the per-frame change in
            // Zoffset turns to +2, so the drop comes back down.
            if(Zpos <= -12800)
                Zoffset_Jump = 2;
            // Landing stops all motion.
            if(getZpos() >= 0)
            {
                Yoffset = 0;
                Xoffset = 0;
                Zoffset = 0;
                Zoffset_Jump = 0;
            }
            break;
            
        case 4:
            if(checkAnimEnd())
            {
                // Once the pick-up animation ends, clearing Virtue[3] and the timers ends this
                // drop.
                Virtue[3] = false;
                GetMoneyState = 0;
                SystemTimer = 0L;
                LastSystemTimer = 0L;
            }
            break;
        }
    }

    
    private void MoreTask()
    {
        int index = 0;
        if(Data.getHeroHPing(Data.HeroSelect) > 0)
        {
            // Level and IndexID serve as the trigger range here. When the hero enters it, this
            // actor is cleared and each actor listed in Special is activated at this position.
            // Null slots are skipped.
            int i = Level;
            int j = IndexID;
            if(checkArrowX(i, Game.HeroPoint) && checkArrowY(j, Game.HeroPoint))
            {
                Virtue[3] = false;
                do
                {
                    if(index >= Special.length)
                        break;
                    if(Game.act[Special[index]] != null)
                    {
                        Game.act[Special[index]].Virtue[3] = true;
                        Game.act[Special[index]].Xpos = Xpos;
                        Game.act[Special[index]].Ypos = Ypos;
                    }
                    index++;
                } while(true);
            }
        }
    }

    private void MyselfFlash()
    {
        if(Data.getHeroMPing(Game.HeroPoint) <= 0)
        {
            Type = -1;
            Virtue[3] = false;
        }
    }

    private void NPC()
    {
        // Level 0 disables the NPC. Types 47, 49 and 50 differ only in the shop number (1, 2, 3)
        // passed to ShopNPC and stored in the sign's counter1, and in the sign offset.
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0 && Level != 0)
        {
            Actor actor = Game.act[Game.HeroPoint];
            switch(Type)
            {
            case 47:
                if(checkBlueBoxOrBlueBox(actor, 0))
                {
                    Game.SpecallUIMessbuy = false;
                    if(Game.gate != 701)
                    {
                        // counter1 0 means no sign yet, so the sign is spawned once per approach.
                        if(counter1 == 0)
                        {
                            Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
                            Game.act[Data.NPCSignID].counter1 = 1;
                            counter1 = 1;
                        }
                        if(Data.PressAttack)
                            Data.ShopNPC(counter1);
                    } else
                    if(counter1 == 0)
                    {
                        // On gate 701 the shop opens on touch without a key press, once while
                        // counter1 stays set.
                        Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
                        Game.act[Data.NPCSignID].counter1 = 1;
                        counter1 = 1;
                        Data.ShopNPC(counter1);
                    }
                } else
                {
                    // Leaving the NPC removes the sign. An NPCSignID below zero means there is
                    // none.
                    if(Data.NPCSignID >= 0)
                        DeleteNpcSignData(Game.act[Data.NPCSignID], 1);
                }
                break;
            case 49:
                if(checkBlueBoxOrBlueBox(actor, 0))
                {
                    if(Game.gate != 701)
                    {
                        if(counter1 == 0)
                        {
                            Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -113, Layer);
                            Game.act[Data.NPCSignID].counter1 = 2;
                            counter1 = 2;
                        }
                        if(Data.PressAttack)
                            Data.ShopNPC(counter1);
                    } else
                    if(counter1 == 0)
                    {
                        Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -113, Layer);
                        Game.act[Data.NPCSignID].counter1 = 2;
                        counter1 = 2;
                        Data.ShopNPC(counter1);
                    }
                } else
                {
                    if(Data.NPCSignID >= 0)
                        DeleteNpcSignData(Game.act[Data.NPCSignID], 2);
                }
                break;
            case 50:
                if(checkBlueBoxOrBlueBox(actor, 0))
                {
                    if(Game.gate != 701)
                    {
                        if(counter1 == 0)
                        {
                            Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -103, Layer);
                            Game.act[Data.NPCSignID].counter1 = 3;
                            counter1 = 3;
                        }
                        if(Data.PressAttack)
                            Data.ShopNPC(counter1);
                    } else
                    if(counter1 == 0)
                    {
                        Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -103, Layer);
                        Game.act[Data.NPCSignID].counter1 = 3;
                        counter1 = 3;
                        Data.ShopNPC(counter1);
                    }
                } else
                {
                    if(Data.NPCSignID >= 0)
                        DeleteNpcSignData(Game.act[Data.NPCSignID], 3);
                }
                break;
            }
        }
    }

    private void NextGate(Actor actor)
    {
        int i = actor.State;
        int j = actor.Type;
        if(Game.gate == Data.SettingWordlGate)
            Data.selectMapDoor = Level;
        // The hero's state and type carry over unless the current gate is a special one.
        if(!Data.CheckSepicaGateMoTo(Game.gate))
        {
            Data.HeroState = i;
            Data.HeroType = j;
        }
        Data.HeroMapCollide = actor.isMapCollide;
        // Special[0] 0 with IndexID 0 means a return to the saved map position. Special[0] then
        // keeps MapGate for later uses of this door.
        if(Special[0] == 0 && IndexID == 0)
        {
            Data.SaveHeroX = Data.MapX;
            Data.SaveHeroY = Data.MapY;
            Data.HeroState = Data.MapState;
            Special[0] = Data.MapGate;
        }
        counter1 = 0;
        counter2 = 0;
        Game.sc.setGoMap(Special[0], IndexID);
    }

    private void ReStand()
    {
        if(checkAnimEnd())
            gotoState(0, true);
    }

    private void Res()
    {
        Actor actor = Game.act[Game.HeroPoint];
        if(Zpos >= 0)
        {
            switch(GetMoneyState)
            {
            case 0:
                if(LastSystemTimer - SystemTimer >= 1000L)
                    GetMoneyState = 1;
                break;

            case 1:
                int step[] = Common.ThinkMove((actor.Xpos >> 8) + (actor.getBlueBox(false)[0] + actor.getBlueBox(false)[2]) / 2, actor.Ypos >> 8, (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, Ypos >> 8, 40);
                Xpos += step[0] << 8;
                Ypos += step[1] << 8;
                if(step[0] == 0 && step[1] == 0)
                {
                    Xpos = actor.Xpos;
                    Ypos = actor.Ypos;
                }
                if(checkGreenBoxOrBlueBox(actor, 0))
                    GetMoneyState = 2;
                break;
            
            case 2:
                Game.UM.PlaySound(24);
                // State 0 gives item 104 and State 1 gives item 115, one each. Other states give
                // nothing but still remove the pickup.
                if(State == 0)
                {
                    actor.Other.setADDRES(actor, 104);
                    Data.setHEROBAG_ADD(104, 1);
                } else
                if(State == 1)
                {
                    actor.Other.setADDRES(actor, 115);
                    Data.setHEROBAG_ADD(115, 1);
                }
                Virtue[3] = false;
                SystemTimer = 0L;
                LastSystemTimer = 0L;
                return;
            }
        }
        // Only states 0 and 1 fall and refresh LastSystemTimer.
        switch(State)
        {
        
        case 0:
        case 1:
            LastSystemTimer = System.currentTimeMillis();
            Zpos += Zoffset << 8;
            Zoffset += Zoffset_Jump;
            if(Zpos <= -12800)
                Zoffset_Jump = 2;
            if(getZpos() >= 0)
            {
                Xoffset = 0;
                Zoffset = 0;
                Zoffset_Jump = 0;
            }
            break;
       
        }
    }

    private void ResBuff()
    {
        Actor actor = Game.act[Game.HeroPoint];
        if(Zpos >= 0)
        {
            switch(GetMoneyState)
            {
            case 0:
                // Buffs wait 1200 ms, fly at 50 instead of 40, and need both blue boxes to
                // overlap.
                if(LastSystemTimer - SystemTimer >= 1200L)
                    GetMoneyState = 1;
                break;

            case 1:
                int step[] = Common.ThinkMove((actor.Xpos >> 8) + (actor.getBlueBox(false)[0] + actor.getBlueBox(false)[2]) / 2, actor.Ypos >> 8, (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, Ypos >> 8, 50);
                Xpos += step[0] << 8;
                Ypos += step[1] << 8;
                if(step[0] == 0 && step[1] == 0)
                {
                    Xpos = actor.Xpos;
                    Ypos = actor.Ypos;
                }
                if(checkBlueBoxOrBlueBox(actor, 0))
                    GetMoneyState = 2;
                break;
            
            case 2:
                Game.UM.PlaySound(24);
                BuffValue(State);
                // Buff images are reloaded once for each of the three slots that reports a buff.
                for(int i = 0; i < 3; i++)
                    if(Data.BuffType(i))
                    {
                        UIScreen.InitUI("LoadingBuffImage");
                        Game.SetBuffData();
                    }

                // State / 3 groups states in threes: 0..2 give 0, 3..5 give 1.
                actor.Other.setADDBuffState(actor, State / 3);
                Virtue[3] = false;
                SystemTimer = 0L;
                LastSystemTimer = 0L;
                return;
            }
        }
        // This fall update runs for every State.
        LastSystemTimer = System.currentTimeMillis();
        Zpos += Zoffset << 8;
        Zoffset += Zoffset_Jump;
        if(Zpos <= -12800)
            Zoffset_Jump = 2;
        if(getZpos() >= 0)
        {
            Xoffset = 0;
            Zoffset = 0;
            Zoffset_Jump = 0;
        }
    }

    private void RoadTagAI()
    {
        // The arrow sits at fixed points, 5 or 640 pixels across and 90 down, with map collision
        // and camera control off. counter1 0 is the left point and 1 the right. It flips when the
        // tagged actor crosses the hero's X; equal X keeps it where it is.
        isMapCollide = false;
        isCameryControl = false;
        if(Game.TagPaoint >= 0)
            switch(counter1)
            {
            case 0:
                if(Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos)
                {
                    Xpos = 1280;
                    Ypos = 23040;
                } else
                if(Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos)
                {
                    counter1 = 1;
                    changeLorR(false);
                }
                break;

            case 1:
                if(Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos)
                {
                    Xpos = 163840;
                    Ypos = 23040;
                } else
                if(Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos)
                {
                    counter1 = 0;
                    changeLorR(true);
                }
                break;
            }
    }

    private void SaveGame()
    {
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0)
        {
            Actor actor = Game.act[Game.HeroPoint];
            switch(StateAI)
            {
            // StateAI is 0 while the hero overlaps and 1 after leaving. A save point starts in 0
            // and drops to 1 at once if the hero is not on it.
            case 0:
                if(!checkGreenBoxOrGreenBox(actor, 0))
                {
                    Other.setNpcIconType(11);
                    StateAI = 1;
                    Game.UM.setKeyHelpNumber(-1, myID);
                    counter1 = 0;
                } else
                {
                    // Set every frame while the hero overlaps, so InvincibleTime never runs below
                    // 2 there.
                    actor.InvincibleTime = 2;
                    if(actor.getZpos() >= 0)
                    {
                        // The key prompt shows only on the ground and when no key action is under
                        // way. counter1 1 means it is shown.
                        if(counter1 == 0 && !Game.UM.KeyAction)
                        {
                            Other.setNpcIconType(-1);
                            Game.UM.setKeyHelpNumber(5, myID);
                            counter1 = 1;
                        }
                        if(counter1 == 1 && Game.keyFire(true))
                        {
                            Demo.game.gotoRecord(false);
                            Game.resetKey(0);
                        }
                    }
                }
                break;
            case 1:
                if(checkGreenBoxOrGreenBox(actor, 0))
                    StateAI = 0;
                break;
            }
        }
    }

    
    
    private void Script()
    {
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0)
        {
            int i = Level;
            int j = IndexID;
            // Level and IndexID give the trigger range. Entering it clears this actor and goes to
            // map Special[0], entry 0.
            if(checkArrowX(i, Game.HeroPoint) && checkArrowY(j, Game.HeroPoint))
            {
                Virtue[3] = false;
                // A negative Special[1] stores no script data ID.
                if(Special[1] >= 0)
                    Data.setS_DataID(Game.gate, Special[1]);
                Game.sc.setGoMap(Special[0], 0);
            }
        }
    }
    
    private void SkillBianZiAI()
    {
        // The end test sits in the else branch, so on a sound frame the end check waits a frame.
        if(checkAnimFrameBeban(3) || checkAnimFrameBeban(7) || checkAnimFrameBeban(11) || checkAnimFrameBeban(14) || checkAnimFrameBeban(20) || checkAnimFrameBeban(25) || checkAnimFrameBeban(29))
            Game.UM.PlaySound(21);
        else
        if(checkAnimEnd())
        {
            Type = -1;
            Virtue[3] = false;
            Game.BulletPoint = -1;
        }
    }

    private void SkillDaPaoPlayMusic()
    {
        if(checkAnimFrameBeban(13))
            Game.UM.PlaySound(8);
        else
        if(checkAnimEnd())
        {
            Type = -1;
            Virtue[3] = false;
            Game.BulletPoint = -1;
        }
    }

    private void SkyBestBehit()
    {
        if(checkAnimEnd())
            gotoState(10, true);
    }

    private void SpecallDoor()
    {
        boolean flag = false;
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0 && !Game.Buy.MessShoping && checkBlueBoxOrBlueBox(Game.act[Game.HeroPoint], 0))
        {
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameDoorMenu");
            // flag is never set, so "New" shows only while IsPassGame is false.
            UIScreen.FindUIKey("New").setVisible(!Game.IsPassGame ? true : flag);
            Game.gotoMainState(23);
            Game.InitActorXY = true;
        }
    }

    private void SuperSkill()
    {
        switch(State)
        {
        case 0:
        case 2:
            // Follows the hero every frame in states 0 and 2. Other states do nothing here.
            Xpos = Game.act[Game.HeroPoint].Xpos;
            Ypos = Game.act[Game.HeroPoint].Ypos;
            if(checkAnimEnd())
            {
                Type = -1;
                Virtue[3] = false;
            }
            break;
        }
    }

    /**
     * Returns true and clamps Xpos when a camera-locked actor moving in direction i would pass
     * MaxCameraX + 640 or MinCameraX. Unlocked actors are never clamped.
     */
    private boolean checkCameraXLimit(int i)
    {
        boolean flag = false;
        if(isLockCamery)
        {
            int j = Xpos >> 8;
            // Only the leading edge is tested: the box's right edge (index 2) when i is zero or
            // more, its left edge (index 0) when i is negative. An i of 0 never clamps.
            j += i >= 0 ? getGreenBox(false)[2] : getGreenBox(false)[0];
            if(j >= Game.MaxCameraX + 640 && i > 0)
            {
                flag = true;
                // The shift binds after the subtraction, so the whole pixel value goes back to
                // 1/256 units. With MaxCameraX 1000 and a box right edge of 16, Xpos becomes 1624
                // << 8.
                Xpos = Game.MaxCameraX + 640 - getGreenBox(false)[2] << 8;
            } else
            if(j <= Game.MinCameraX && i < 0)
            {
                flag = true;
                Xpos = Game.MinCameraX - getGreenBox(false)[0] << 8;
            }
        }
        return flag;
    }

    private boolean checkDriction(Actor actor)
    {
        // True when Virtue[0] is clear and actor lies to the right, or when Virtue[0] is set and
        // actor lies to the left or at the same X.
        boolean flag = false;
        if(Xpos - actor.Xpos < 0)
            flag = !Virtue[0];
        else
            flag = Virtue[0];
        return flag;
    }

    private void magicdoor()
    {
        Actor actor = Game.act[Game.HeroPoint];
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0 && !Game.Buy.MessShoping && !Data.CheckHeroPlaySkill())
            switch(State)
            {
            case 0:
                // Boss gates open when no enemy attack is marked and no win, help or key-lock
                // screen is up. Other gates open when all enemies are dead, going to state 3 on
                // special gates.
                if(Data.IsBossGate(Game.gate) && Game.EnemyAttackID == -1 && !Game.GameWinCloseAllKey && !Game.IsShowShuoMing && !Game.DrawWin)
                {
                    gotoState(1, true);
                } else
                if(Data.EnemyAllDie && !Data.IsBossGate(Game.gate))
                    if(Data.CheckSepicaGateMoTo(Game.gate))
                        gotoState(3, true);
                    else
                        gotoState(1, true);
                break;

            case 1:
            case 3:
                // TagPaoint points the guide arrow at this door. It is cleared on touch.
                Game.TagPaoint = myID;
                // counter2 0 means no arrow yet. It becomes 1 even when Xpos equals the hero's and
                // no arrow is made.
                if(counter2 == 0)
                {
                    if(Xpos > actor.Xpos)
                    {
                        // A door to the right gets the arrow at (640, 90) pixels; a door to the
                        // left gets it at (5, 90) with the flag true.
                        int i = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
                        Game.act[i].Xpos = 163840;
                        Game.act[i].Ypos = 23040;
                        Game.act[i].isMapCollide = false;
                        Game.act[i].isCameryControl = false;
                    } else
                    if(Xpos < actor.Xpos)
                    {
                        int j = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
                        Game.act[j].Xpos = 1280;
                        Game.act[j].Ypos = 23040;
                        Game.act[j].isMapCollide = false;
                        Game.act[j].isCameryControl = false;
                    }
                    counter2 = 1;
                }
                if(checkBlueBoxOrBlueBox(actor, 0))
                {
                    Game.TagPaoint = -1;
                    if(Data.isBuyOpenGate)
                        Data.OpenNewGate[Data.OpenGateAI1(Game.gate)] = true;
                    if(Game.gate == 101)
                    {
                        // The reward screen shows only once. counter2 2 and the break stop this
                        // touch here, and later touches go on to the exit.
                        if(!Game.ShowFirstGateText && counter2 == 1)
                        {
                            UIScreen.InitUI("FirstGateReward");
                            Game.CloseAllKey = true;
                            Game.ShowFirstGateText = true;
                            counter2 = 2;
                            break;
                        }
                    } else
                    if(Game.gate == 102 && !Data.isBuyOpenGate && counter1 == 0)
                    {
                        // On gate 102 without the purchase, the buy prompt shows once (counter1 1)
                        // and this touch stops. Later touches go on.
                        Game.Buy.setMessageBuy(1);
                        Game.IsShowWord = true;
                        Game.CloseAllKey = true;
                        counter1 = 1;
                        break;
                    }
                    if(Game.ExitOpenUI)
                    {
                        // Back from the UI, the hero is put at (400, 220) pixels and the buy
                        // prompt is re-armed instead of leaving.
                        actor.Xpos = 102400;
                        actor.Ypos = 56320;
                        counter1 = 0;
                        Game.ExitOpenUI = false;
                    } else
                    if(!isKeyOpenDoor)
                        NextGate(actor);
                }
                break;
            }
    }

}
