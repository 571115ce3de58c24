/*
 * Runs each pooled game object once per frame. Control drops actors that are stopped, freed,
 * without a frame, or failing the Game.gs.intoCountrlRange check, forwards the current frame's
 * screen flags, waits on script rows, and then calls AI. AI picks a behaviour routine first by
 * Type and otherwise by Mode, and each routine is a switch over State that calls gotoState to swap
 * the animation and seed the motion offsets. moveControl applies those offsets in tile-sized
 * substeps with map and actor collision, and records what it met in D_LEFT, D_RIGHT, D_UP and
 * D_DOWN for the behaviour code to read. renderActor draws the shadow and sprite and then calls
 * nextFrame, whose end-of-animation flag drives most state changes through checkAnimEnd; spawns
 * copy values into free slots of Game.act, and hero, enemy, money and script data flow through the
 * static Game and Data classes.
 */
package main;

import com.cyrivik.DYG.MM.V1.Demo;
import king86.Common;
import king86.Map;
import king86.Paint;

/**
 * 新的ACT结构
 * <p>
 * Actor is one game object, run as a state machine on State. Positions are scaled by 256: (100 <<
 * 8) = 25600 is a move of 100 units, and differences are shifted back with >> 8 before they are
 * used as spawn offsets.
 * One entry of the shared Game.act pool. A slot counts as taken while Virtue[3] is true; clearing
 * it frees the slot for the Creat methods to reuse.
 */
public class Actor {
  /** X轴 , Y轴 坐标 **/
  /**
   * Xpos---X坐标
   * Ypos---Y坐标
   * Zpos---Z的高度
   * <p>
   * Positions carry 8 fractional bits, so pixel offsets are shifted left by 8 before they are
   * added. For example, 10 px becomes 2560. `>> 8` gives pixels.
   */
  int Xpos;
  int Ypos;
  /**
   * Height above the floor in the same 1/256 units. Zero is on the ground and negative values are
   * in the air: moveControl clamps positive values back to 0, and landing checks test getZpos() >=
   * 0.
   */
  int Zpos;
  /** X轴 , Y轴 坐标的偏移 **/
  int Xoffset;
  /**
   * Xoffset and Yoffset are already in 1/256 units, because gotoState shifts the animation's move
   * table left by 8. Xoffset_Jump and Yoffset_Jump are added to them once per moveControl call, as
   * acceleration.
   */
  int Yoffset;
  /**
   * Zoffset is a per-frame vertical speed in whole units, shifted left by 8 when it is added to
   * Zpos, and Zoffset_Jump is added to it each step. For example, Zoffset -20 with Zoffset_Jump 1
   * rises 20 units, then 19, then 18, until the speed turns positive and the actor falls.
   */
  int Zoffset;
  int Xoffset_Jump;   //跳之前 记录的x速度
  int Yoffset_Jump;
  int Zoffset_Jump;   //跳之前 记录的z速度
  /** 类型信息 */
  int Type;
  /** 状态信息 **/
  int State;
  /**
   * StateCode is the frame index inside State's animation, ByDelay counts the ticks that frame has
   * been shown, and Frame is the sprite frame looked up from both by nextFrame and gotoState.
   */
  int StateCode;
  int RecordState;
  int RecordStateCode;
  int RecordType;
  /** 序列帧处里 */
  Anim anim;
  int Frame;
  /**
   * Set by nextFrame: false on ticks where the frame was held. moveControl applies the vertical
   * motion only while it is true.
   */
  boolean IsNextFrame;
  /** 层 信息 **/
  int Layer;
  /**
   * Selects the behaviour routine in AI when Type has no dedicated case. initProperty also derives
   * isStatic, isBoss, isDrawBlood, isDoor, isKeyOpenDoor and whether HP is loaded from it.
   */
  int Mode;

  /** 血量 **/
  int HP;
  int OldHP;
  int MaxHP;

  /** 对象等级 **/
  int Level;

  /** ScriptPiont脚本中对该对象的索引值 **/
  int ScriptPiont;
  /**
   * True for Mode 1 actors. Control and moveControl both return before acting for them, so they
   * neither run AI nor move.
   */
  boolean isStatic;
  /** AI方法 **/
  int StateAI;

  boolean RestState;
  /**
   * Phase of the pickup routines Money, Res and ResBuff: 0 waits after landing, 1 homes on the
   * hero, 2 credits the pickup and removes it.
   */
  int GetMoneyState;
  /**
   * Ticks the current frame has been shown. nextFrame returns at once for a negative value, which
   * resetAnim(true) sets; gotoState puts it back to 0.
   */
  byte ByDelay;
  /**
   * Roll used by EnemyBeHit_ACT only while isSuperState holds and the actor is on the ground; a
   * successful roll sends the actor into counter state 24 instead of taking the hit.
   */
  int DefensiveAttack;
  /* 动作数据ID */
  byte D_LEFT;
  /**
   * The four D_ bytes hold the tile property met on each side during the last moveControl pass, or
   * -1 when nothing was met. 0 is solid map and 11 is another map-collide actor; the walking
   * states of the enemy routines read 11 to steer around other actors.
   */
  byte D_RIGHT;
  byte D_UP;
  byte D_DOWN;

  /** ID 对应的子ID信息 **/
  int IndexID;

  /**
   * Frames of hit immunity, counted down by Control. EnemyBeHit_ACT sets it to 3 while
   * Game.BulletPoint is set, and both hit paths refuse damage while it is above 0.
   */
  int InvincibleTime;

  boolean isSuperState;      //确定是否是无敌状态(不可降低hp)

  long LastSystemTimer;   //上次记录系统时间  延时刷新使用

  /**
   * Created in initProperty and used for damage numbers, pickup icons and debug boxes. initData
   * does not replace it, so actors made by the Creat methods use whatever Other their slot already
   * holds.
   */
  ActorOther Other;

  boolean isEternal;   // 如果为true则无敌

  boolean isHitContinueAttack;   // 如果为true则可以连续攻击

  boolean isKeyOpenDoor;  // 通过有钥匙可以开的门

  boolean isHeros;    // 如果为true则是英雄控制


  boolean isDoor;    // 如果为true则是传送门


  boolean isMapActorCollide;  // 如果为true则是使用sizi碰撞


  boolean isCameryControl = true;//相机是不是使用人物位置 设置到中心点


  long SystemTimer;

  /**
   * Type read from the level data by initProperty; a negative value leaves the slot uninitialised
   * apart from its IDs and Other.
   */
  int   InitType;
  boolean isDrawBlood;

  boolean isHitStopFrame;      //多余状态帧会闪掉 使用此变量停帧
  byte isHitDelay;        //延迟帧数
  /**
   * Countdown decremented by Control. While it is above 0, CHECK_YPOS_COLLIDE and CHECK_AngleMAP
   * return at once, so floors and slopes are not tested.
   */
  byte jumpDown;
  boolean jumpUp;
  final int jumpX = 0xa00;
  /**
   * When set, checkCameraXLimit and checkCameraYLimit clamp the actor inside Game's camera bounds.
   * LockCamery sets it on the actors that an arena lock wakes.
   */
  boolean isLockCamery;        //锁定相机
  int finalSnailX;

//使用动画控制

  /** 对象的ID **/
  int    myID;
  /** 指向初始对象id **/
  int    InitmyID;//这个主要是管理攻击和敌人同ID
  /** 行动计数器 **/
  int    counter1, counter2;

  /** 战斗行动顺序 0 自己先行动 1 英雄先行动 **/
  int    FightingTimer;//综合计时器

  /** 参考 X 坐标 **/
  int TempActorXpos;

  /**
   * Length of a timed move. setRUN restarts AI_runlong at 0 with a random multiple of 5 as
   * AI_runMaxlong, and getRunIsEnd counts up to it.
   */
  int   AI_runlong = 0;
  int   AI_runMaxlong = 0;
  boolean Isrun = false;

  /**
   * Distances in 1/256 units that Enemy_Move uses to register an enemy near the hero or to drop it
   * again: 0x1F400 is 500 << 8 and 0x0C800 is 200 << 8.
   */
  int X_Range = 0x1F400;
  int Y_Range = 0x0C800;
  /**
   * When true, nextFrame stays on the last frame instead of looping to frame 0. resetAnim(false)
   * sets it and every gotoState clears it.
   */
  boolean m_bAnim;
  /** 1 一次播 完 2 持续播放 **/
  boolean m_bAnimEndFlaG;
  int     s_iSnailX;
  int     s_iSnailY;
  /**
   * Slot in the enemy list kept by Game, or -1 when the actor is not in it. Enemy_Move and
   * DieOther pass it to Game.removeEnemy.
   */
  int    V_Enemy_ID = -1;
  /** 功能扩容 **/
  boolean[] Virtue = new boolean[4];
  /**
   * Box offsets from the position, indexed left, top, right, bottom. GreenBox serves the slope
   * and ledge probes; BlueBox serves walls, ceilings and floors.
   * Box layout as used by the camera checks: [0] left, [1] top, [2] right, [3] bottom, in pixels
   * from the position.
   */
  int[] GreenBox = new int[4];
  /**
   * RedBox is the attack box, rebuilt by getRedBox from the last four of the frame's eight table
   * values. A defender is hit when its GreenBox overlaps the attacker's RedBox.
   */
  int[] RedBox = new int[4];
  int[] BlueBox = new int[4];
  /** 特殊标识 **/
  int[] Special = new int[2];
  /**
   * Call counter used by waitfor; 0 means idle.
   */
  long savetime;

/**
 * init actor, set default data
 */
  public Actor() {
    // initData leaves Virtue[3] false, so a new actor counts as a free pool slot until it is
    // loaded or spawned.
    initData();
  }

  /**
   * Types 5 and 17 use this. When the animation ends the effect frees its slot and clears
   * Game.BulletPoint; Type -1 also makes Control and moveControl skip the slot.
   */
  private void AttFlash() {
    if (checkAnimEnd()) {
      Type = -1;
      Virtue[3] = false;
      Game.BulletPoint = -1;
    }
  }

  /**
   * Applies damage and then picks a reaction: state 6 when HP is gone, state 7 once counter2 has
   * reached 3, or otherwise state 3 with counter2 increased, unless the current state ignores
   * attacks.
   */
  private void BOSS4_behitState_ACT(Actor enernyAct) {
    EnemySubHP_ACT(enernyAct, true);
    if (HP <= 0) {
      gotoState(6, true);
    } else if (counter2 >= 3) {
      gotoState(7, true);
    } else if (!anim.isIgnoreAttck(State)) {
      Game.UM.CancelAllAnimCommand(InitmyID);
      counter2++;
      gotoState(3, true);
    }
  }

  /**
   * Back-step state 6. At a wall or at the camera edge it asks enemyFarAway for a new move and
   * then restarts state 6, turning round only when enemyFarAway returned true. When the animation
   * ends it returns to idle once the hero is more than 60 units away in X.
   */
  private void Backward() {
    Actor hero = Game.act[Game.HeroPoint];
    if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
      if (enemyFarAway(hero)) {
        changeLorR(!Virtue[0]);
        gotoState(6, true);
      } else {
        changeLorR(Virtue[0]);
        gotoState(6, true);
      }
    }

    if (checkAnimEnd()) {
      if (!checkArrowX(60, Game.HeroPoint)) {
        gotoState(0, true);
      }
    }
  }

  /**
   * Keeps rising at speed 20 while still lower than -0x8c00 (140 << 8 above the floor). Past that
   * height it gets a small downward speed and switches to falling state 10.
   */
  private void BeHitMoveFly() {
    if (Zpos > -0x8c00) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    }
  }

  /**
   * Stagger state 7: an actor hit while in the air starts falling through state 10; on the ground
   * it returns to idle when the animation ends.
   */
  private void Behit() {
    if (getZpos() < 0) {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    } else {
      if (checkAnimEnd()) {
        gotoState(0, true);
      }
    }
  }

  /**
   * Falling state 10 becomes landing state 13 as soon as Zpos is back at 0 or lower.
   */
  private void BehitFlyDown() {
    if (getZpos() >= 0) {
      gotoState(13, true);
    }
  }

  /**
   * Same rise-then-fall rule as BeHitMoveFly, for launch state 8.
   */
  private void BehitFlyUp() {
    if (Zpos > -0x8c00) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    }
  }

  /**
   * Knock-back flight state 17. At the camera edge or a wall the actor gets a downward speed of 30
   * and falls through state 10 while HP remains, or goes straight to DieOther; the screen action
   * runs in both cases.
   */
  private void BestBehitFly() {
    if (checkCameryOutXLimt() || CheckWallCollideLF(Xoffset < 0)) {
      Zoffset = 30;
      if (HP > 0) {
        gotoState(10, true);
      } else {
        DieOther();
      }
      Game.UM.setScreenAction(6, 8);
    }
  }

  /**
   * Outside scripts, or while Game.UM.isDalog is set, the slot is freed when the animation ends.
   * During a dialog Game.UM.isBiaoQingNum is also counted down, never below 0.
   */
  private void BiaoQing() {
    if (!Game.ScriptAction || Game.UM.isDalog) {
      if (checkAnimEnd()) {
        if (Game.UM.isDalog) {
          if (Game.UM.isBiaoQingNum > 0) {
            Game.UM.isBiaoQingNum--;
          }
        }
        Virtue[3] = false;
      }
    }
  }

  /**
   * Slide state 18 returns to idle at a wall, at the camera edge, or when its animation ends.
   */
  private void BigMove() {
    if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
      gotoState(0, true);
    } else {
      if (checkAnimEnd()) {
        gotoState(0, true);
      }
    }
  }

  /**
   * Behaviour of Mode 4 bosses of Type 11. Enemey_ACT takes hit and knock-down states, and
   * Enemy_Move may take over when too many enemies are near the hero, so the switch below only
   * runs idle, walking and attack states.
   */
  private void Boss1() {
    Actor toRole = null;
    boolean canChangeFlow = true;

    toRole = Game.act[Game.HeroPoint];
    if (!Enemey_ACT()) {
      if (!Enemy_Move()) {
        switch (State) {
          case 0: //站立

            if (Game.enemy_AI) {
              if (checkAnimEnd()) {

                // The hero must be within 640 units in X and 600 in Y (both helpers triple the Y
                // range) before the boss reacts; front and behind together cover either facing.
                canChangeFlow = isLookFront(toRole, 640, 200) || isLookBehind(toRole, 640, 200);

                if (canChangeFlow) {
                  if (!checkDriction(toRole)) {
                    changeLorR((Virtue[0] ? false : true));
                  }

                  // Choices go from nearest to farthest: within 60 units in X it backs off in
                  // state 6; within 120, 300 or 480 units (21 in Y, facing the hero) it starts the
                  // matching attack, but only when Common.waitfor(1000) returns true.
                  if (checkArrowX(60, Game.HeroPoint)) {
                    gotoState(6, true);
                  } else if (isPlayerBehit_ACT(120, 21)) {
                    if (Common.waitfor(1000)) {
                      gotoState(24, true);
                    }
                  } else if (isPlayerBehit_ACT(300, 21)) {
                    if (Common.waitfor(1000)) {
                      gotoState(27, true);
                    }
                  } else if (isPlayerBehit_ACT(480, 21)) {
                    if (Common.waitfor(1000)) {
                      gotoState(35, true);
                    }
                  } else if (Common.getGoodLuck(40)) {
                    if (checkAnimEnd()) {
                      EnemyRun(toRole, 120, 21);
                    }
                  } else {
                    enemyR_Move();
                  }
                }

              }
            }
            break;

          case 1://向上走
          case 2://向下走
          case 3://向前走
          case 4://向后走
          case 5://
            // While walking, a D_LEFT or D_RIGHT of 11 means another actor blocks that side, so
            // the boss switches to state 3; a blocked top or bottom sends it to state 1.
            if ((D_LEFT == 11) || (D_RIGHT == 11)) {
              gotoState(3, true);
            } else {
              if ((D_UP != 11) && (D_DOWN != 11)) {
                if (checkArrowX(60, Game.HeroPoint)) {
                  gotoState(6, true);

                } else if (isPlayerBehit_ACT(120, 21)) {
                  if (Common.waitfor(1000)) {
                    gotoState(24, true);
                  }
                } else if (isPlayerBehit_ACT(300, 21)) {
                  if (Common.waitfor(1000)) {
                    gotoState(27, true);
                  }
                } else if (isPlayerBehit_ACT(480, 21)) {
                  if (Common.waitfor(1000)) {
                    gotoState(35, true);
                  }
                } else if (((EnemyMoveLimt()) && ((State == 1) || (State == 6)))
                    || (((CHECK_YPOS_COLLIDE(-1, true))
                    || (CHECK_YPOS_COLLIDE(1, true)))
                    && ((State == 2) || (State == 3)
                    || (State == 4) || (State == 5)))) {
                  // The way ahead is blocked: a wall or camera clamp in X for states 1 and 6, or a
                  // floor or ceiling tile for states 2 to 5. The boss picks a new random move
                  // instead of chasing.
                  enemyR_Move();
                } else {
                  if (checkAnimEnd()) {
                    EnemyRun(toRole, 120, 21);
                  }
                }
              } else {
                gotoState(1, true);
              }
            }
            break;
          case 20:
            if (checkAnimEnd()) {
              if (Common.getRandom(2) == 0) {
                gotoState(0, true);
                counter2 = 1;
              } else {
                gotoState(6, true);
              }
            }
            break;

          // States 24 to 26 form a three-part melee attack. HeroBehit_ACT runs on every frame, so
          // any frame whose attack box reaches the hero can hurt him.
          case 24:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              gotoState(25, true);
            }
            break;
          case 25:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              gotoState(26, true);
            }
            break;
          case 26:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              enemyR_Move();
            }
            break;

          case 27:
            if (checkAnimEnd()) {
              gotoState(28, true);
            }
            break;
          case 28:
            if (checkAnimEnd()) {
              if (counter1 == 0) {
                // Spawns one copy of this boss Type in state 30, 100 units in front and at a fixed
                // Ypos of 0x14000 (320 << 8). counter1 keeps it to one copy per stay in state 28.
                int newId = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer);
                if (newId != -1) {
                  Game.act[newId].Xpos = Xpos + ((Virtue[0] ? -100 : 100) << 8);
                  Game.act[newId].Ypos = 0x14000;
                  Game.act[newId].isMapCollide = false;
                }
                counter1 = 1;
              }
            }
            // The boss waits in state 28 until Game.BossSkillTimes is 1. The spawned copies set it
            // when their chain (state 30 spawns 33, which spawns 34) finishes, and counter1 is
            // cleared for the next cast.
            if (Game.BossSkillTimes == 1) {
              counter1 = 0;
              gotoState(29, true);
            }
            break;
          case 29:
            if (checkAnimEnd()) {
              if (Game.BossSkillTimes != 0) {
                Game.BossSkillTimes = 0;
              }
              enemyR_Move();
            }
            break;
          // States 30, 33 and 34 run in the spawned copies, not in the boss. Each hurts the hero
          // on contact. 30 and 33 spawn the next copy 110 units ahead on the last tick of their
          // next-to-last frame, and each frees its own slot when its animation ends.
          case 30:
            HeroBehit_ACT();
            if (checkAnimFrameEnd(2)) {
              int newId = NewMyselfAttackActor(Type, 33, Virtue[0], 0, 0, Layer);
              if (newId > 0) {
                Game.act[newId].Xpos = Xpos + ((Virtue[0] ? -110 : 110) << 8);
                Game.act[newId].isMapCollide = false;
              }
            }
            if (checkAnimEnd()) {
              Virtue[3] = false;
            }
            break;
          case 31:
            if (checkAnimEnd()) {
              // State 31 ends the move by clearing the hero position that state 32 stored in Data.
              Data.HeroXTemp = 0;
              Data.HeroYTemp = 0;
              gotoState(0, true);
            }
            break;
          case 32:
            // jump behind the hero, on the side he is facing away from
            if (checkAnimEnd()) {
              Data.HeroXTemp = toRole.Xpos;
              Data.HeroYTemp = toRole.Ypos;
              changeLorR(!toRole.Virtue[0]);
              Xpos = Data.HeroXTemp + (toRole.Virtue[0] ? -26880 : 26880);
              gotoState(31, true);
            }
            break;
          case 33:
            HeroBehit_ACT();
            if (checkAnimFrameEnd(2)) {
              int newId = NewMyselfAttackActor(Type, 34, Virtue[0], 0, 0, Layer);
              if (newId > 0) {
                Game.act[newId].Xpos = Xpos + ((Virtue[0] ? -110 : 110) << 8);
                Game.act[newId].isMapCollide = false;
              }
            }
            if (checkAnimEnd()) {
              Virtue[3] = false;
            }
            break;
          case 34:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              Game.BossSkillTimes = 1;
              Virtue[3] = false;
            }
            break;
          // Two Type 13 projectiles, which BossButtle drives, are spawned one layer up. The one at
          // six frames from the end (state 4, X 120, Y -70) comes first and the one at three
          // frames from the end (state 8, X 150, Y -120) second; the boss then picks a random
          // move.
          case 35:

            if (checkAnimFrameEnd(3)) {
              int newId = NewMyselfAttackActor(13, 8, Virtue[0],
                  (Virtue[0] ? -150 : 150), -120, Layer + 1);
              if (newId != -1) {
                Game.act[newId].isMapCollide = false;
              }
            } else if (checkAnimFrameEnd(6)) {

              int newId = NewMyselfAttackActor(13, 4, Virtue[0],
                  (Virtue[0] ? -120 : 120), -70, Layer + 1);
              if (newId != -1) {
                Game.act[newId].isMapCollide = false;
              }
            } else if (checkAnimEnd()) {
              enemyR_Move();
            }
            break;
        }
      }
    }
  }

  /**
   * Behaviour of Mode 4 bosses of Type 18. It is built like Boss1 with shorter ranges (50 to back
   * off, 100 and 300 to attack), and both attack chains end in recovery state 20.
   */
  private void Boss2() {

    Actor toRole = null;
    boolean canChangeFlow = true;

    toRole = Game.act[Game.HeroPoint];
    if (!Enemey_ACT()) {
      if (!Enemy_Move()) {
        switch (State) {
          case 0:

            if (Game.enemy_AI) {
              if (checkAnimEnd()) {

                canChangeFlow = isLookFront(toRole, 640, 200) || isLookBehind(toRole, 640, 200);

                if (canChangeFlow) {
                  if (!checkDriction(toRole)) {
                    changeLorR((Virtue[0] ? false : true));
                  }

                  if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                  } else if (isPlayerBehit_ACT(100, 21)) {
                    if (Common.waitfor(1000)) {
                      gotoState(24, true);
                    }
                  } else if (isPlayerBehit_ACT(300, 21)) {
                    if (Common.waitfor(1000)) {
                      gotoState(33, true);
                    }
                  } else if (Common.getGoodLuck(40)) {
                    if (checkAnimEnd()) {
                      EnemyRun(toRole, 100, 21);
                    }
                  } else {
                    enemyR_Move();
                  }
                }

              }
            }
            break;

          case 1://向上走
          case 2://向下走
          case 3://向前走
          case 4://向后走
          case 5://



            if ((D_LEFT == 11) || (D_RIGHT == 11)) {
              gotoState(3, true);
            } else {

              if ((D_UP != 11) && (D_DOWN != 11)) {
                if (checkArrowX(50, Game.HeroPoint)) {
                  gotoState(6, true);

                } else if (isPlayerBehit_ACT(100, 21)) {
                  if (Common.waitfor(1000)) {
                    gotoState(24, true);
                  }
                } else if (isPlayerBehit_ACT(300, 21)) {
                  if (Common.waitfor(1000)) {
                    gotoState(33, true);
                  }
                } else if (((EnemyMoveLimt()) && ((State == 1) || (State == 2) || (State == 5)))
                    || (((CHECK_YPOS_COLLIDE(-1, true))
                    || (CHECK_YPOS_COLLIDE(1, true)))
                    && ((State == 3) || (State == 4) || (State == 6)))) {
                  enemyR_Move();
                } else {
                  if (checkAnimEnd()) {
                    EnemyRun(toRole, 100, 21);
                  }
                }
              } else {
                gotoState(1, true);
              }
            }
            break;
          case 20:
            if (checkAnimEnd()) {
              if (Common.getRandom(2) == 0) {
                gotoState(0, true);
                counter2 = 1;
              } else {
                gotoState(6, true);
              }
            }
            break;

          case 24:
            if (checkAnimEnd()) {
              gotoState(25, true);
            }
            break;
          case 25:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              gotoState(26, true);
            }
            break;
          case 26:

            if (checkAnimEnd()) {
              gotoState(20, true);
            }
            break;

          // State 27 spawns a Type 21 flash in state 0 one layer up and 40 units back in Y, then
          // moves to state 28.
          case 27:
            if (checkAnimEnd()) {
              CreatAttackFlash(21, 0, Virtue[0], (Virtue[0] ? 0 : 0), -40, Layer + 1);
              gotoState(28, true);
            }
            break;
          // counter1 counts ticks of state 28. Every sixth tick spawns a state 30 copy on the
          // hero's Y, placed 30 units on the boss's side of the hero by offsetting from this actor
          // by the hero's distance. At 18 ticks, three copies have been made and the boss moves on
          // to state 29. Until then resetAnim(false) sets m_bAnim, so the animation holds its last
          // frame instead of looping.
          case 28:
            counter1++;
            if (counter1 % 6 == 0) {

              int newId = NewMyselfAttackActor(
                  Type,
                  30,
                  Virtue[0],
                  (toRole.Xpos - Xpos >> 8) + (Virtue[0] ? 30 : -30),
                  toRole.Ypos - Ypos >> 8,
                  Layer + 1);
              if (newId != -1) {
                Game.act[newId].isMapCollide = false;
              }
            }

            if (counter1 >= 18) {
              resetAnim(true);
              counter1 = 0;
              gotoState(29, true);
            } else {
              resetAnim(false);
            }
            break;
          case 29:
            if (checkAnimEnd()) {
              gotoState(20, true);
            }
            break;
          // A spawned state 30 copy hurts the hero on contact and removes itself when its
          // animation ends.
          case 30:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              Virtue[3] = false;
              Type = -1;
            }
            break;
          case 31:
            if (checkAnimEnd()) {
              gotoState(20, true);
            }
            break;
          case 33:
            if (checkAnimEnd()) {
              gotoState(34, true);
            }
            break;
          case 34:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              gotoState(35, true);
            }
            break;
          case 35:
            if (checkAnimEnd()) {
              gotoState(20, true);
            }
            break;
        }
      }
    }
  }

  /**
   * Behaviour of Mode 4 bosses of Type 8, with the same layout as Boss2. The far attack spawns its
   * flash before entering state 27, then a state 33 copy at the hero's position; its melee chain
   * ends by spawning a state 30 copy.
   */
  private void Boss3() {

    Actor toRole = null;
    boolean canChangeFlow = true;

    toRole = Game.act[Game.HeroPoint];
    if (!Enemey_ACT()) {
      if (!Enemy_Move()) {
        switch (State) {
          case 0:
            if (Game.enemy_AI) {
              if (checkAnimEnd()) {

                canChangeFlow = isLookFront(toRole, 640, 200) || isLookBehind(toRole, 640, 200);
                if (canChangeFlow) {
                  if (!checkDriction(toRole)) {
                    changeLorR((Virtue[0] ? false : true));
                  }
                  if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                  } else if (isPlayerBehit_ACT(100, 21)) {
                    if (Common.waitfor(1000)) {
                      gotoState(24, true);
                    }
                  } else if (isPlayerBehit_ACT(300, 21)) {
                    if (Common.waitfor(1000)) {
                      CreatAttackFlash(21, 0, Virtue[0], (Virtue[0] ? -22 : 22), -40, Layer + 1);
                      gotoState(27, true);
                    }
                  } else if (Common.getGoodLuck(40)) {
                    if (checkAnimEnd()) {
                      EnemyRun(toRole, 100, 21);
                    }
                  } else {
                    enemyR_Move();
                  }
                }
              }
            }
            break;

          case 1://向上走
          case 2://向下走
          case 3://向前走
          case 4://向后走
          case 5://跑



            if ((D_LEFT == 11) || (D_RIGHT == 11)) {
              gotoState(3, true);
            } else {

              if ((D_UP != 11) && (D_DOWN != 11)) {
                if (checkArrowX(50, Game.HeroPoint)) {
                  gotoState(6, true);

                } else if (isPlayerBehit_ACT(100, 21)) {
                  if (Common.waitfor(1000)) {
                    gotoState(24, true);
                  }
                } else if (isPlayerBehit_ACT(300, 21)) {
                  if (Common.waitfor(1000)) {
                    CreatAttackFlash(21, 0, Virtue[0], (Virtue[0] ? -22 : 22), -40, Layer + 1);
                    gotoState(27, true);
                  }
                } else if (((EnemyMoveLimt()) && ((State == 1) || (State == 6)))
                    || (((CHECK_YPOS_COLLIDE(-1, true))
                    || (CHECK_YPOS_COLLIDE(1, true)))
                    && ((State == 2) || (State == 3) || (State == 4) || (State == 5)))) {
                  enemyR_Move();
                } else {
                  if (checkAnimEnd()) {
                    EnemyRun(toRole, 100, 21);
                  }
                }
              } else {
                gotoState(1, true);
              }
            }
            break;
          case 20:
            if (checkAnimEnd()) {
              if (Common.getRandom(2) == 0) {
                gotoState(0, true);
                counter2 = 1;
              } else {
                gotoState(6, true);
              }
            }
            break;

          case 24:
            if (checkAnimEnd()) {
              gotoState(25, true);
            }
            break;
          case 25:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
              gotoState(26, true);
            }
            break;
          case 26:
            if (checkAnimEnd()) {
              gotoState(20, true);
            }
            break;
          // The state 33 copy is placed on the hero by offsetting from this actor by the hero's
          // distance in whole units.
          case 27:
            if (checkAnimEnd()) {
              NewMyselfAttackActor(
                  Type,
                  33,
                  Virtue[0],
                  toRole.Xpos - Xpos >> 8,
                  toRole.Ypos - Ypos >> 8,
                  Layer + 1);
              gotoState(28, true);
            }
            break;
          case 28:
            if (checkAnimEnd()) {
              gotoState(29, true);
            }
            break;
          case 29:
            if (checkAnimEnd()) {
              gotoState(20, true);
            }
            break;
          // A state 30 copy hurts the hero on contact and frees its slot once it leaves the camera
          // or meets a wall in its direction of travel.
          case 30:
            HeroBehit_ACT();
            if (checkCameryOutXLimt() || CheckWallCollideLF((Xoffset >= 0 ? false : true))) {
              Virtue[3] = false;
            }
            break;
          case 33:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              Virtue[3] = false;
            }
            break;

        }
      }
    }
  }

  /**
   * Drives the Type 13 projectiles spawned by Boss1's state 35. States 4 and 8 fly until they hit
   * the hero, a wall or the camera edge, then play end state 5 or 9, which frees the slot.
   */
  private void BossButtle() {
    switch (State) {
      case 4:
        if (!HeroBehit_ACT()) {
          if (checkCameryOutXLimt() || CheckWallCollideLF((Xoffset < 0 ? true : false))) {
            gotoState(5, true);
          }
        } else {
          gotoState(5, true);
        }
        break;
      case 5:
        if (checkAnimEnd()) {
          Virtue[3] = false;
        }
        break;
      case 8:
        if (!HeroBehit_ACT()) {
          if (checkCameryOutXLimt() || CheckWallCollideLF((Xoffset < 0 ? true : false))) {
            gotoState(9, true);
          }
        } else {
          gotoState(9, true);
        }
        break;
      case 9:
        if (checkAnimEnd()) {
          Virtue[3] = false;
        }
        break;
    }
  }

    /**
     * Searches the pool from ID upward for a slot whose Virtue[3] is false, one recursive call per
     * taken slot, and returns -1 once ID reaches Game.sc.NewActorEndID. The slot is reset with
     * initData and gets this actor's position plus the unit offsets, facing isHero, and neutral
     * level, mode and door flags, so a new effect carries none of this actor's data; ChangeToActor
     * then loads the Type and State.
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
     * Same free-slot search as CreatAttackFlash, but the new actor inherits this actor's isHeros,
     * Level, IndexID, Special, Mode, isStatic and boss and door flags. A spawned attack therefore
     * keeps its creator's side, which isBulletHit reads through isHeros.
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
     * Fills slot ID without calling initData. When CopyID is false the X offset is dropped and
     * InitmyID becomes -1; otherwise InitmyID points at the slot itself. A taken slot hands the
     * search to CreatAttackFlash, and no ID is returned.
     */
    private void CreatMyselfFlash(int ID, int type, int State, boolean CopyID, boolean Hero, int x, int y, int Layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
        } else {
            if (Game.act[ID].Virtue[3]) {
                CreatAttackFlash(ID + 1, type, State, Hero, x, y, Layer);
            } else {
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
     * Draws the shared shadow image, scaled to w by h pixels, for the listed Types and states
     * only. x and y arrive in world pixels; subtracting the camera position and half the image
     * size centres the image, and the test below skips shadows wholly outside the 640 by 384 view.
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
                // The scale factors stretch the image to w by h. For example, an 80-pixel-wide
                // blue box over a 40-pixel-wide image draws at 2.0 across.
                Game.g2.drawImageScale(Game.Ima_Shadow, x, y, (float) (1.0 * w / ISW), (float) (1.0 * h / ISH));
            }
        }
    }

    /**
     * In state 0, while the hero's green box touches the box, it calls setKeyHelpNumber(5, -1)
     * once (counter1 marks the call) and opens on the fire key. State 1 passes (Level, IndexID)
     * and (Special[0], Special[1]) to Data.setHEROBAG_ADD when the animation ends and records the
     * box as opened under InitmyID.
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
     * Mode 29 box. State 0 waits for a hit, which EnemyBehitState_ACT or HeroBehit_ACT turns into
     * state 1. After the open animation, StateAI 0 spawns IndexID pickups of Type 24 in state
     * Level, 30 units apart, and StateAI 1 spills Special[1] as coins and frees the slot.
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
                            for (int i = counter1; i < IndexID; i++) {
                                int HoldID = NewMyselfAttackActor(24, Level, Virtue[0], 0, 0, Layer - 1);
                                if (HoldID >= 0) {
                                    Game.act[HoldID].Special[1] = Level;
                                    Game.act[HoldID].Xpos += ((i * 60 / 2) << 8);
                                    Game.act[HoldID].Zoffset = -10;
                                    Game.act[HoldID].Zoffset_Jump = -1;
                                    counter1++;
                                }
                            }
                            // counter1 accumulates successful spawns across frames, and the next
                            // frame spawns only the rest. The phase advances once it reaches
                            // IndexID.
                            if (counter1 >= IndexID) {
                                counter1 = 0;
                                StateAI = 1;
                            }
                            break;
                        case 1://出全部－－
                            int MoneyMax = Special[1];
                            // Special[1] is split into decimal digits from the thousands down.
                            // Each non-zero digit becomes one coin whose State is its decimal
                            // place, and Money later pays digit × 10^State. For example, 1205
                            // gives coins paying 1 × 1000, 2 × 100 and 5 × 1, and the zero digit
                            // is skipped.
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
                                        // its count. The digit is taken out of Special[1] only
                                        // when the spawn succeeds, so a failed digit is retried on
                                        // the next frame and a paid one is not paid again.
                                        Game.act[HoldID].counter1 = MoneyType[i];
                                        Special[1] -= MoneyType[i] * Common.pow(10, MoneyImage[i]);
                                        MoneyType[i] = 0;
                                    }
                                }
                            }
                            // All digits paid means Special[1] has reached 0, so the phase resets
                            // and the slot is freed.
                            if (MoneyType[0] == 0 && MoneyType[1] == 0 && MoneyType[2] == 0
                                    && MoneyType[3] == 0) {
                                StateAI = 0;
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
     * Opens when this box's green box overlaps the hero's attack box. When the open animation ends
     * it spawns IndexID pickups for kind Level and Special[1] pickups for kind Special[0], each in
     * the state given by Data.getResIcon, and records the box as opened. Each spawn is tried once.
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
     * Mode 17 box, opened by the hero's attack box. In state 1 it acts only when waitfor(300)
     * completes, which is every fifth call, and each completion spawns at most one pickup or one
     * coin, so the contents come out one at a time.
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
                            // StateAI 0 walks counter1 over the three item kinds Level, IndexID
                            // and Special[0], skipping negative ones. A successful spawn advances
                            // counter1 and leaves the loop, so one item appears per completion; a
                            // failed spawn moves on to the next kind.
                            int[] ItemVelue = {Level, IndexID, Special[0],};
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
                            // Here the ones digit is halved, and each digit spawns that many
                            // separate coins; counter1 indexes the digit and counter2 the coin
                            // within it. For example, 1205 gives one coin for the thousands, two
                            // for the hundreds, none for the tens and 5 / 2 = 2 for the ones.
                            int[] MoneyType = {MoneyMax / 1000, ((MoneyMax % 1000) / 100), ((MoneyMax % 100) / 10), ((MoneyMax % 10) / 2)};
                            int[] MoneyImage = {3, 2, 1, 0};
                            while (counter1 < MoneyType.length) {
                                if (MoneyType[counter1] > 0) {
                                    // counter2 survives between calls, so the next completion
                                    // resumes with the next coin of the same digit. Once a digit
                                    // is used up, counter2 returns to 0 and counter1 moves on.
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
                            // All four digits are done: the phase and both counters reset, the
                            // slot is freed and the box is recorded as opened.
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
     * Releases its contents in the same order as Box_3Res1Money, but it opens on the fire key
     * while the hero's green box touches it. When done it stays in state 2 instead of freeing its
     * slot.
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
                        // Opening needs Data.isBuyBoxKey, or help magic 0 of the selected hero
                        // above level 1; otherwise message 168 is shown and the key is reset, so a
                        // held key does not repeat the message.
                        if (Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroSelect, 0) > 1) {
                            gotoState(1, true);
                            Game.UM.setKeyHelpNumber(-1, -1);
                        } else {
                            //您还没有购买钥匙
                            Game.UM.setHelpMessge(Text.UsualText[168]);
                        }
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
     * Mode 27 gate. On green-box contact it plays sound 20, spawns effect Type 42 or 43 at the
     * hero through the hero's own spawn (so the effect copies the hero's data), sets
     * Data.BuffType[0] to 50 or Data.BuffType[1] to 100, shows the buff through the hero's Other,
     * and frees itself, so each gate works once.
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
                    if (HoldNextAct != -1) {
                        Game.act[HoldNextAct].Xpos = HeroAct.Xpos;
                        Game.act[HoldNextAct].Ypos = HeroAct.Ypos;
                    }
                    //加buff
                    Data.BuffType[0] = 50;
                    HeroAct.Other.setADDBuff(HeroAct, 10);
                    break;
                case 41:
                    HoldNextAct = HeroAct.NewMyselfAttackActor(43, 0, false, 0, 0, HeroAct.Layer - 1);
                    if (HoldNextAct != -1) {
                        Game.act[HoldNextAct].Xpos = HeroAct.Xpos;
                        Game.act[HoldNextAct].Ypos = HeroAct.Ypos;
                    }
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
     * Spawns one Type 19 marker when counter2 is 0, at 163840 (640 << 8) facing one way when this
     * actor lies right of the hero, or at 1280 (5 << 8) facing the other way when it lies left.
     * counter2 = 1 prevents a second marker.
     */
    private void CreatRoadTag(Actor HeroAct) {
        if (counter2 == 0) {
            if (Xpos > HeroAct.Xpos) {
                int HoldNextAct = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
                if (HoldNextAct != -1) {
                    // isCameryControl false makes renderActor skip the camera offset, so these
                    // coordinates are screen pixels: 640 is the right edge of the 640-pixel view.
                    Game.act[HoldNextAct].Xpos = 163840;
                    Game.act[HoldNextAct].Ypos = 38400;
                    Game.act[HoldNextAct].isMapCollide = false;
                    Game.act[HoldNextAct].isCameryControl = false;
                }
            }
            if (Xpos < HeroAct.Xpos) {
                int HoldNextAct = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
                if (HoldNextAct != -1) {
                    Game.act[HoldNextAct].Xpos = 1280;
                    Game.act[HoldNextAct].Ypos = 38400;
                    Game.act[HoldNextAct].isMapCollide = false;
                    Game.act[HoldNextAct].isCameryControl = false;
                }
            }
            counter2 = 1;
        }
    }

    /**
     * Releases the shop sign only when its counter1 tag matches TestID, so one NPC does not clear
     * another NPC's sign; NpcSignAI then frees a sign whose tag is 0 once its animation ends.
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
     * Death states 21 to 23. Once the animation has ended and Data.CheckStopActorActionTime is
     * false, sound 16 plays once (counter1 marks it) and DieOther removes the actor.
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
     * Removes the actor and settles its death. Nothing happens while Game.DrawWin is set. The
     * enemy-list entry is removed; for enemy Types Data.EnemyMaxNumber drops by one and, when it
     * reaches 0 (clamped there), Data.EnemyAllDie is set. The slot is freed, Data.setAward
     * receives the actor, and a Type 5 flash is spawned through Game.sc.NewFlash.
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
            if (Data.EnemyMaxNumber <= 0) {
                Data.EnemyMaxNumber = 0;
                Data.EnemyAllDie = true;
            }
        }
        Virtue[3] = false;
        Data.setAward(this);

        Game.sc.NewFlash(5, 0, false, Xpos, Ypos + (((getGreenBox(false)[0] + getGreenBox(false)[2]) / 2) << 8), Layer + 1);
        Game.UM.DeleteEnemyData();
        Data.IsStop = false;
    }

    /**
     * Shared reaction layer for enemies. It returns true when it took the frame: while a script
     * runs (ResetActorState), when a hit landed, or when State is one of the stagger, flight,
     * landing, lying, slide or death states it dispatches. The enemy's own switch runs only when
     * it returns false. Before that, in collide-stop states, it pushes the hero out of this
     * actor's green box.
     */
    private boolean Enemey_ACT() {
        boolean TestOther = true;
        if (!ResetActorState()) {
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

	
	/**
	 * 是BOSS
	 */
	boolean isBoss=false;
	
	/**
	 * Common hit reaction. It applies damage, plays a hit sound chosen by this actor's Type when
	 * the hero is in state 25 or 27, sends a dead actor to a random death state, and turns the
	 * actor to face the attacker (except Mode 34). Unless the current state ignores attacks, it
	 * picks a reaction from the attacker frame's attack data: 0 stagger or counter, 1 launch, 3
	 * knock-down, 4 air hit, 5 slide, 6 launch or slide.
	 */
	private void Enemy1behitState_ACT(final Actor actor) {
		
		this.EnemySubHP_ACT(actor, true);
		if(actor.State==27||actor.State==25)
		{

			if((this.Type!=12)&&(this.Type !=10))
			{
				if(this.Type==15)
				{

					Game.UM.PlaySound(27);
				}else
				{

					if((this.Type==3)||(this.Type==4)||(this.Type==8)||(this.Type==21))
					{


						Game.UM.PlaySound(28);
					}
				}
			}else
			{

				Game.UM.PlaySound(29);
			}
		}
			
		if(this.HP<=0)
		{
			

			
			this.gotoState(new int[]{21,22,23}[Common.getRandom(3)], true);
			return;
		}
	
		if(this.Mode!=34)
		{
			if(actor.Virtue[0]==this.Virtue[0])
			{
	
				this.changeLorR(!this.Virtue[0]);
			}
		}
	
	
		if(!this.anim.isIgnoreAttck(this.State))
		{
			Game.UM.CancelAllAnimCommand(this.InitmyID);
		
			switch(actor.getAnimAttackData())
			{
			case 0:
			default:
				if((this.anim.isBehitFly(this.State)))
				{
				 
				}
				if(actor.State==33)
				{
					
					if(this.getZpos()<0)
					{
						this.gotoState(9, true);
					}else
					{	
						this.gotoState(18, true);
					}
					
				}else
				{
					
					// probability is the counter chance: 5 for ordinary enemies and
					// EnemyProbability(Type) for bosses, which is 0 unless a gate rule matches.
					// Modes 11 and 31 never counter, and while Data.GetSuperSkillState holds no
					// reaction is picked here at all.
					int probability=5;

					if(this.isBoss)
					{

						probability=this.EnemyProbability(this.Type);
					}
					
					if(!Data.GetSuperSkillState())
					{
					if((this.Mode==11)||(this.Mode==31)||(!Common.getGoodLuck(probability)))
					{
					
						this.gotoState(7, true);
						
					}else 
					{
						
						// Counter state 24 is not re-entered while already running, so repeated
						// hits do not restart it.
						if(State!=24)
						{
							
							this.gotoState(24, true);

						}
						
		
					}
					}
				}
				break;
			case 1:

				this.Zoffset=-40;
				this.Zoffset_Jump=1;
				this.gotoState(8, true);
				break;
			// Attack data 3 sends an airborne actor into flight state 17, turning it round on a
			// getGoodLuck(50) roll, and a grounded actor into lying state 14.
			case 3:
				if(Zpos<0)
				{
					if(Common.getGoodLuck(50))
					{
					this.changeLorR((!this.Virtue[0])?true:false);
					}
					this.gotoState(17, true);
				}else
				{
					
					this.gotoState(14, true);
				}
				break;
			case 4:
				this.gotoState(11, true);
				break;
			case 5:
				this.gotoState(18, true);
				break;
			case 6:

				if(Common.getGoodLuck(60))
				{
					this.Zoffset=-40;
					this.Zoffset_Jump=1;
					this.gotoState(19, true);
				}else
				{
					this.gotoState(18, true);
			
				}
				
				break;
			}	
		}
	}

	/**
	 * Mode 20 objects react to any hit by going to state 1, which JiGuan_isDie plays out before
	 * removing them.
	 */
	private void Enemy7behitState_ACT(final Actor actor) {
	
		this.gotoState(1, true);
	}

	/**
	 * Routes a hit by Mode. Boxes open, gate doors lose HP, the listed enemy modes and Mode 4
	 * bosses of Types 8, 11 and 18 use Enemy1behitState_ACT, and Mode 20 objects switch state.
	 * Other Mode 4 Types and other modes get no reaction here.
	 */
	private void EnemyBehitState_ACT(final Actor actor) {
				
		switch(this.Mode)
		{
		case 29:
			this.BoxbehitState_ACT(actor);
			break;
		case 15:
			this.GateDoorbehitState_ACT(actor);
			break;
		case 3:
		case 11:
		case 24:
		case 30:
		case 31:
		case 32:
		case 34:
			
			this.Enemy1behitState_ACT(actor);
			break;
		case 4:
			

			switch(this.Type)
			{
			case 1:
			case 2:
			case 3:
			default:
			case 4:
			case 5:
			
			
			case 6:
			case 7:
			case 9:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			

					
		
				break;
			case 8:
			
				
				this.Enemy1behitState_ACT(actor);
				break;
			case 11:
				this.Enemy1behitState_ACT(actor);
				break;
			case 18:
				this.Enemy1behitState_ACT(actor);
				break;
			}
			break;
		case 20:
			
			this.Enemy7behitState_ACT(actor);
			break;
		}
	}
	
	/**
	 * Returns true and enters counter state 24 when the roll succeeds. Mode 11 and the super-skill
	 * state rule it out.
	 */
	private boolean EnemyCounterAttack(final int Probability) {
		boolean isCounter;
	
		if(Data.GetSuperSkillState())
		{
			isCounter=false;
		}else
		{
			
			isCounter=true;
			if((this.Mode==11)||(!Common.getGoodLuck(Probability)))
			{
				
				return false;
				
			}
		
			this.gotoState(24, true);
		
			
		}
		return isCounter;
	}

	/**
	 * True when the last move met a wall or another actor in the current X direction, or when
	 * checkCameraXLimit had to clamp Xpos; the clamp is a side effect of the call.
	 */
	private boolean EnemyMoveLimt() {
		return (CheckWallCollideLF((this.Xoffset<0)))||(checkCameraXLimit(this.Xoffset));
	}
	
	/**
	 * Chase step that closes the X gap first. When the hero is more than Range units away it walks
	 * toward him in state 1; Mode 34 backs off in state 6 instead of turning left. Within Range it
	 * closes Y with states 3 and 2, and otherwise idles. A state already running is not restarted,
	 * so its animation continues.
	 */
	private void EnemyRun(final Actor enemy,final int Range,final int YRage) {
		final int xpos=this.Xpos;
		final int ypos=this.Ypos;
		// Example: Range 150, this actor at 1000 units and the hero at 1200: 1150 <= 1200, so it
		// turns and walks right.
		if(xpos+(Range<<8)<=enemy.Xpos)
		{
		
			if(this.Mode!=34)
					this.changeLorR(false);
			if(this.State!=1)
				this.gotoState(1, true);
		}
		else if(xpos-(Range<<8)>enemy.Xpos)
		{
		
			if(this.Mode==34)
			{
				if(this.State!=6)
					this.gotoState(6, true);
			}else
			{
				
				this.changeLorR(true);
				if(this.State!=1)
					this.gotoState(1, true);
			}
		}else
		{
			// Y band is half of Game.FalseMove, which initProperty sets to 60, so the hero must be
			// more than 30 units away in Y before the actor moves in that axis.
			if(ypos+(Game.FalseMove/2<<8)<=enemy.Ypos)
			{
				
				if(this.State!=3)
					this.gotoState(3, true);
			}else if(ypos+(-Game.FalseMove/2<<8)>enemy.Ypos)
			{
				
				if(this.State!=2)
					this.gotoState(2, true);
			}else
			{
				if(this.State!=0)
					this.gotoState(0, true);
			}
			
		}
	}

	/**
	 * Mode 3 enemy. In idle it watches for the hero within 640 by 600 units, backs off within 50,
	 * and within 150 either starts the combo 24 to 26 on a getGoodLuck(65) roll or picks a random
	 * move; otherwise it chases or wanders. The walking states steer round actors through D_
	 * values of 11.
	 */
	private void Enemy_1_ACT() {
		Actor actor;
		
		actor=Game.act[Game.HeroPoint];
		// The switch runs only when Enemey_ACT, Enemy_Move and EnemyFly all returned false; the
		// three nested ifs have no braces and guard only the switch statement.
		if(!Enemey_ACT())
			if(!Enemy_Move())
				if(!EnemyFly())
	
	
			switch(this.State)
			{
			
			case 0:
				if(Game.enemy_AI)
				{

					if(this.checkAnimEnd()&&((this.isLookFront(actor,640,200))	||( this.isLookBehind(actor,640,200))))
					
					{
						if(!this.checkDriction(actor))
							this.changeLorR(!this.Virtue[0]);
					
						if(this.checkArrowX(50, Game.HeroPoint))
						{
							this.gotoState(6, true);
							return;
						}
					
						if(this.isPlayerBehit_ACT(150,21))
						{
						
							if(Common.getGoodLuck(65))

								this.gotoState(24, true);
							else this.enemyR_Move();
						}else
						{
							if(Common.getGoodLuck(40))
							{
							
								if(this.checkAnimEnd())

									this.EnemyRun(actor, 150, 21);
							}else this.enemyR_Move();
						}
					}
				}
			
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
		// A side blocked by another actor (11) turns into state 3, and a blocked top or bottom
		// moves to state 1.
		if((D_LEFT==11)||(D_RIGHT==11))
				{
	
					this.gotoState(3, true);
				}else if((D_UP==11)||(D_DOWN==11))
				{
					if(D_RIGHT==11)
					{
						this.gotoState(3, true);
					}else
					{
						this.gotoState(1, true);
					}
				}else
				{
					if(this.checkArrowX(50, Game.HeroPoint))
					{
						this.gotoState(6, true);
						return;
					}
					if(this.isPlayerBehit_ACT(150,21))
					{
						
						if(Common.getGoodLuck(65))

							this.gotoState(24, true);
						else this.enemyR_Move();
					}else if((this.EnemyMoveLimt()&&((this.State==1)||(this.State==2)||(this.State==5)))	
							||
							(((this.CHECK_YPOS_COLLIDE(-1, true))||(this.CHECK_YPOS_COLLIDE(1, true)))&&((this.State==3)||(this.State==4)||(this.State==6))))
					{

						this.enemyR_Move();
					}else
					{
						if(this.checkAnimEnd())
							this.EnemyRun(actor, 150, 21);
					
					}
					
				}
				break;
			case 20:
				if(this.checkAnimEnd())
				{
				
					if(Common.getRandom(2)==0)
					{
					

						this.gotoState(0, true);
						this.counter2=1;
					}else
					{
					
						this.gotoState(6, true);	
					}
				}
				break;
			case 24:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(25, true);
				}
				
				break;
			case 25:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(26, true);
				}
				
				break;
			case 26:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(20, true);
				}
				
				break;
			case 31:
			
			
				this.checkAnimEnd();
				break;
		
			case 32:
				if(this.checkAnimEnd())
				{
					this.gotoState(20, true);
				}
				break;
			
			}
		
	}

	/**
	 * Mode 11 enemy. EnemyFly runs without gating the switch, the attack within 300 units is the
	 * leap 27 to 29 that spawns a state 30 copy of itself, and it chases on a getGoodLuck(90) roll
	 * instead of 40.
	 */
	private void Enemy_2_ACT() {
		Actor actor;
		
		actor=Game.act[Game.HeroPoint];
		if(!this.Enemey_ACT())
			if(!this.Enemy_Move())
			{
				this.EnemyFly();

			switch(this.State)
			{
			case 0:
				if(Game.enemy_AI)
				{
					if(this.checkAnimEnd()&&((this.isLookFront(actor,640,200))	||( this.isLookBehind(actor,640,200))))
					
					{
						if(!this.checkDriction(actor))
							this.changeLorR((!this.Virtue[0])?true:false);
					
						if(this.checkArrowX(50, Game.HeroPoint))
						{
							this.gotoState(6, true);
							return;
						}
					
						if(this.isPlayerBehit_ACT(300,21))
						{
						
							if(Common.getGoodLuck(65))
								
								this.gotoState(27, true);
							else this.enemyR_Move();
						}else
						{
							if(Common.getGoodLuck(90))
							{
							
								if(this.checkAnimEnd())
									this.EnemyRun(actor, 150, 21);
							}else this.enemyR_Move();
						}
					}
				}
			
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
		if((D_LEFT==11)||(D_RIGHT==11))
				{
	
					this.gotoState(3, true);
				}else if((D_UP==11)||(D_DOWN==11))
				{
					if(D_RIGHT==11)
					{
						this.gotoState(3, true);
					}else
					{
						this.gotoState(1, true);
					}
				}else
				{
					if(this.checkArrowX(50, Game.HeroPoint))
					{
						this.gotoState(6, true);
						return;
					}
					if(this.isPlayerBehit_ACT(300,21))
					{

						if(Common.getGoodLuck(65))
							
							this.gotoState(27, true);
						else this.enemyR_Move();
					}else if((this.EnemyMoveLimt()&&((this.State==1)||(this.State==2)||(this.State==5)))	
							||
							(((this.CHECK_YPOS_COLLIDE(-1, true))||(this.CHECK_YPOS_COLLIDE(1, true)))&&((this.State==3)||(this.State==4)||(this.State==6))))
					{
					

						this.enemyR_Move();
					}else
					{
						if(this.checkAnimEnd())
							this.EnemyRun(actor, 150, 21);
					
					}
					
				}
				break;
			case 20:
				if(this.checkAnimEnd())
				{
				
					if(Common.getRandom(2)==0)
					{
					

						this.gotoState(0, true);
						this.counter2=1;
					}else
					{
					

						this.gotoState(6, true);	
					}
				}
				break;
			
			case 27:
				if(this.checkAnimEnd())
				{
				
					this.gotoState(28, true);
				}
				break;
			case 28:
				if(this.checkAnimEnd())
				{
				
				 // The leap copy ignores map collision, so it flies through walls until state 30
				 // frees it at the camera edge.
				 final int p=this.NewMyselfAttackActor(this.Type,30, this.Virtue[0], 0, 0, this.Layer+1);
				 
				 
				 if(p!=-1)
					 Game.act[p].isMapCollide=false;
				
					this.gotoState(29, true);
				}
				
				break;
			case 29:
				if(this.checkAnimEnd())
				{
				
					this.gotoState(20, true);
				}
				break;
			case 30:
			
				this.HeroBehit_ACT();
				if(this.checkCameryOutXLimt())
					this.Virtue[3]=false;
				break;
			
			case 31:
			
				if(this.checkAnimEnd())
				{
					this.gotoState(20, true);
				}
				break;
			case 32:
				if(this.checkAnimEnd())
				{
				
					// State 32 tries to start the Special[1] script once (ActorScripte clears it)
					// and returns to recovery either way.
					this.ActorScripte();
					this.gotoState(20, true);
				}
				break;
			}
			}
	
	}

	/**
	 * Mode 24 enemy with both attacks: the melee combo within 180 units on a getGoodLuck(65) roll,
	 * the leap within 360 on a getGoodLuck(35) roll, and a back-off within 60.
	 */
	private void Enemy_3_ACT() {
		Actor actor;
		
		actor=Game.act[Game.HeroPoint];
		if(!this.Enemey_ACT())
			if(!this.Enemy_Move())
			{
				this.EnemyFly();

			switch(this.State)
			{
			case 0:
				if(Game.enemy_AI)
				{
					if(this.checkAnimEnd()&&((this.isLookFront(actor,640,200))	||( this.isLookBehind(actor,640,200))))
					
					{
						if(!this.checkDriction(actor))
							this.changeLorR((!this.Virtue[0])?true:false);
					
						if(this.checkArrowX(60, Game.HeroPoint))
						{
							this.gotoState(6, true);
							return;
						}
					
						if(this.isPlayerBehit_ACT(180,21))
						{
						
							if(Common.getGoodLuck(65))
								
								this.gotoState(24, true);
							else this.enemyR_Move();
						}else if(this.isPlayerBehit_ACT(360,21))
						{
						
							if(Common.getGoodLuck(35))
								
								this.gotoState(27, true);
							else this.enemyR_Move();
						}else
						{
							if(Common.getGoodLuck(40))
							{
							
								if(this.checkAnimEnd())
									this.EnemyRun(actor, 180, 21);
							}else this.enemyR_Move();
						}
					}
				}
			
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
		if((D_LEFT==11)||(D_RIGHT==11))
				{
	
					this.gotoState(3, true);
				}else if((D_UP==11)||(D_DOWN==11))
				{
					if(D_RIGHT==11)
					{
						this.gotoState(3, true);
					}else
					{
						this.gotoState(1, true);
					}
				}else
				{
					if(this.checkArrowX(60, Game.HeroPoint))
					{
						this.gotoState(6, true);
						return;
					}
					if(this.isPlayerBehit_ACT(180,21))
					{
						
						if(Common.getGoodLuck(65))

							this.gotoState(24, true);
						else this.enemyR_Move();
					}else if(this.isPlayerBehit_ACT(360,21))
					{
						
						if(Common.getGoodLuck(35))
							
							this.gotoState(27, true);
						else this.enemyR_Move();
					}else if((this.EnemyMoveLimt()&&((this.State==1)||(this.State==2)||(this.State==5)))	
							||
							(((this.CHECK_YPOS_COLLIDE(-1, true))||(this.CHECK_YPOS_COLLIDE(1, true)))&&((this.State==3)||(this.State==4)||(this.State==6))))
					{
						

						this.enemyR_Move();
					}else
					{
						if(this.checkAnimEnd())
							this.EnemyRun(actor, 180, 21);
					
					}
					
				}
				break;
			case 20:
				if(this.checkAnimEnd())
				{
				
					if(Common.getRandom(2)==0)
					{
					

						this.gotoState(0, true);
						this.counter2=1;
					}else
					{
					

						this.gotoState(6, true);	
					}
				}
				break;
			case 24:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(25, true);
				}
				
				break;
			case 25:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(26, true);
				}
				
				break;
			case 26:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(20, true);
				}
				
				break;
			case 27:
				if(this.checkAnimEnd())
				{
				
					this.gotoState(28, true);
				}
				break;
			case 28:
				if(this.checkAnimEnd())
				{
				
				 final int p=this.NewMyselfAttackActor(this.Type,30, this.Virtue[0], 0, 0, this.Layer+1);
				 
				 
				 if(p!=-1)
					 Game.act[p].isMapCollide=false;
				
					this.gotoState(29, true);
				}
				
				break;
			case 29:
				if(this.checkAnimEnd())
				{
				
					this.gotoState(20, true);
				}
				break;
			case 30:
			
				// This enemy's state 30 copy frees itself on hurting the hero as well as at the
				// camera edge.
				if((this.HeroBehit_ACT())||(this.checkCameryOutXLimt()))
					this.Virtue[3]=false;
				break;
			
			case 32:
				if(this.checkAnimEnd())
				{
				
					this.ActorScripte();
					this.gotoState(20, true);
				}
				break;
			}
			}
	
	}

	/**
	 * Mode 30 enemy built like Enemy_1_ACT. Its melee attack is paced by Common.waitfor(2000)
	 * instead of a random roll, and recovery state 20 tries to start its Special[1] script on
	 * every call.
	 */
	private void Enemy_4_ACT() {
		Actor actor;
		
		actor=Game.act[Game.HeroPoint];
		if(!this.Enemey_ACT())
			if(!this.Enemy_Move())

				{
				this.EnemyFly();
			switch(this.State)
			{
			case 0:
				if(Game.enemy_AI)
				{
					if(this.checkAnimEnd()&&((this.isLookFront(actor,640,200))	||( this.isLookBehind(actor,640,200))))
					
					{
						if(!this.checkDriction(actor))
							this.changeLorR(!this.Virtue[0]);
					
						if(this.checkArrowX(50, Game.HeroPoint))
						{
							this.gotoState(6, true);
							return;
						}
					
						if(this.isPlayerBehit_ACT(150,21))
						{
						
							// When Common.waitfor(2000) is false the enemy picks a random move
							// instead, so it attacks only on the calls where that returns true.
							if(Common.waitfor(2000))
								
								this.gotoState(24, true);
							else this.enemyR_Move();
						}else
						{
							if(Common.getGoodLuck(40))
							{
							
								if(this.checkAnimEnd())
									this.EnemyRun(actor, 150, 21);
							}else this.enemyR_Move();
						}
					}
				}
			
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
		if((D_LEFT==11)||(D_RIGHT==11))
				{
	
					this.gotoState(3, true);
				}else if((D_UP==11)||(D_DOWN==11))
				{
					if(D_RIGHT==11)
					{
						this.gotoState(3, true);
					}else
					{
						this.gotoState(1, true);
					}
				}else
				{
					if(this.checkArrowX(50, Game.HeroPoint))
					{
						this.gotoState(6, true);
						return;
					}
					if(this.isPlayerBehit_ACT(150,21))
					{
					
						if(Common.waitfor(2000))
						
							this.gotoState(24, true);
						else this.enemyR_Move();
					}else if((this.EnemyMoveLimt()&&((this.State==1)||(this.State==2)||(this.State==5)))	
							||
							(((this.CHECK_YPOS_COLLIDE(-1, true))||(this.CHECK_YPOS_COLLIDE(1, true)))&&((this.State==3)||(this.State==4)||(this.State==6))))
					{
					
						
						this.enemyR_Move();
					}else
					{
						if(this.checkAnimEnd())
							this.EnemyRun(actor, 150, 21);
					
					}
					
				}
				break;
			case 20:
				// ActorScripte clears Special[1] after starting it, so repeating the call here
				// starts the script at most once.
				this.ActorScripte();
				if(this.checkAnimEnd())
				{
					if(Common.getRandom(2)==0)
					{
					

						this.gotoState(0, true);
						this.counter2=1;
					}else
					{
						
						this.gotoState(6, true);	
					}
				}
				break;
			case 24:

				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(25, true);
				}
				
				break;
			case 25:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(26, true);
				}
				
				break;
			case 26:
			
				this.HeroBehit_ACT();
				if(this.checkAnimEnd())
				{
					this.gotoState(20, true);
				}
				
				break;
			case 31:
			
			
				this.checkAnimEnd();
				break;
			case 32:
				if(this.checkAnimEnd())
				{
					this.gotoState(20, true);
				}
				break;
			}
				}
	
	
	
	}

	/**
	 * Mode 31 enemy: the leap within 300 units, a back-off within 75, and after a leap it waits in
	 * state 20 until Common.waitfor(1000) returns true before moving again.
	 */
	private void Enemy_5_ACT() {
		Actor actor;
		
		actor=Game.act[Game.HeroPoint];
		if(!this.Enemey_ACT())
			if(!this.Enemy_Move())
			{
				this.EnemyFly();

			switch(this.State)
			{
			case 0:
				if(Game.enemy_AI)
				{
					if(this.checkAnimEnd()&&((this.isLookFront(actor,640,200))	||( this.isLookBehind(actor,640,200))))
					
					{
						if(!this.checkDriction(actor))
							this.changeLorR((!this.Virtue[0])?true:false);
					
						if(this.checkArrowX(75, Game.HeroPoint))
						{
							this.gotoState(6, true);
							return;
						}
					
						if(this.isPlayerBehit_ACT(300,21))
						{
						
							if(Common.getGoodLuck(65))
								
								this.gotoState(27, true);
							else this.enemyR_Move();
						}else
						{
							if(Common.getGoodLuck(90))
							{
							
								if(this.checkAnimEnd())
									this.EnemyRun(actor, 150, 21);
							}else this.enemyR_Move();
						}
					}
				}
			
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
		if((D_LEFT==11)||(D_RIGHT==11))
				{
	
					this.gotoState(3, true);
				}else if((D_UP==11)||(D_DOWN==11))
				{
					if(D_RIGHT==11)
					{
						this.gotoState(3, true);
					}else
					{
						this.gotoState(1, true);
					}
				}else
				{
					if(this.checkArrowX(75, Game.HeroPoint))
					{
						this.gotoState(6, true);
						return;
					}
					if(this.isPlayerBehit_ACT(300,21))
					{
						
						if(Common.getGoodLuck(65))

							
							this.gotoState(27, true);
						else this.enemyR_Move();
					}else if((this.EnemyMoveLimt()&&((this.State==1)||(this.State==2)||(this.State==5)))	
							||
							(((this.CHECK_YPOS_COLLIDE(-1, true))||(this.CHECK_YPOS_COLLIDE(1, true)))&&((this.State==3)||(this.State==4)||(this.State==6))))
					{
					
						
					

						this.enemyR_Move();
					}else
					{
						if(this.checkAnimEnd())
							this.EnemyRun(actor, 150, 21);
					
					}
					
				}
				break;
			case 20:
				if(this.checkAnimEnd())
				{
					if(Common.waitfor(1000))
					{
						this.enemyR_Move();
					}
				}
				break;
			
		
			case 27:
				if(this.checkAnimEnd())
				{
				
					this.gotoState(28, true);
				}
				break;
			case 28:
				if(this.checkAnimEnd())
				{
				
				 final int p=this.NewMyselfAttackActor(this.Type,30, this.Virtue[0], 0, 0, this.Layer+1);
	
				 
				 if(p!=-1)
					 Game.act[p].isMapCollide=false;
				
					this.gotoState(29, true);
				}
				
				break;
			case 29:
				if(this.checkAnimEnd())
				{
				

					this.gotoState(20, true);
				}
				break;
			case 30:
			
				this.HeroBehit_ACT();
				if(this.checkCameryOutXLimt())
					this.Virtue[3]=false;
				break;
			
			case 31:
				this.checkAnimEnd();
				break;
			case 32:
				if(this.checkAnimEnd())
				{
				
					this.ActorScripte();
					this.gotoState(20, true);
				}
				break;
			}
			}
	
	}

    /*** 变量 start ****/

    /** 剧情移动的目标坐标 **/
    int MoveToX = 0;
    /**
     * Script targets in whole units; EventsContol compares them shifted left by 8 with Xpos and
     * Ypos.
     */
    int MoveToY = 0;

    /** MoveTo 动作 移动到正确位置之后 将会进入的状态 **/
    int waitToState = 0;
    /*** 变量 end ****/

    /** 负责分 事件处理 */
    private void Events() {
        // 进入英雄的攻击范围内就会触发
        int ex = Level;// 攻击区域范围
        int ey = IndexID;
        // Trigger zone: Level and IndexID are half-widths in units around this actor. While the
        // hero is alive and inside, script Special[0] starts, the event is recorded under InitmyID
        // and the zone frees itself, so it fires once.
        if (Data.getHeroHPing(Data.HeroSelect) > 0 && checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint)) {
            /** Special[0] 存放是 脚本索引值 */
            Game.sc.setScript(Special[0]);
            /** 添加 事件完成信息 */
            Data.setEventsToOpen(InitmyID);
            Virtue[3] = false;
        }
    }

    /** 进入范围后设置数据索引 */
    private void EventsIndex() {
        int ex = Level;// 攻击区域范围
        int ey = IndexID;
        // Same zone test as Events, but it only passes Special[0] and Special[1] to
        // Data.setS_DataID before freeing itself.
        if (Data.getHeroHPing(Data.HeroSelect) > 0 && checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint)) {
            Virtue[3] = false;
            Data.setS_DataID(Special[0], Special[1]);
        }
    }

    /** 英雄流派起始现实端控制 */
    private void HeroAtionControl() {
        // Watches actor Level. When that actor is in state IndexID and this actor's own animation
        // has ended, script Special[0] is loaded by name and this actor frees itself.
        if (Game.act[Level].State == IndexID) {
            if (checkAnimEnd()) {
                Game.sc.LoadScript(String.valueOf(Special[0]));
                Virtue[3] = false;
            }
        }
    }

    /**
     * State 0 sets Data.IsGetTaskItem[0]. States 5 to 8 set entries 1 to 4, store State - 4 in
     * Game.SuiPianID and open the HuoDeSuiPian UI. Each frees itself on green-box contact with the
     * hero.
     */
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
        // Types 42 and 43 follow the hero while he is on the ground. Each positive entry of
        // Data.HeroBuffTime drops by one whenever Common.waitfor(1000) returns true; for every
        // entry at 0 or less, the slot is freed and Data.SetHeroBuffTime runs.
        Actor ac = Game.act[Game.HeroPoint];
        if (ac.Zpos >= 0) {
            Xpos = ac.Xpos;
            Ypos = ac.Ypos;
        }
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
        // Timing contest with the hero. FightingTimer drifts by one each time waitfor(1000)
        // completes and the fire key pushes it the other way, while any other key snaps it to the
        // end that puts this actor in state 35. At one end this actor enters state 35 and the hero
        // state 8; at the other the roles swap and enemy AI is switched on. The hero's facing
        // decides which end is which, and waitfor(0) resets the counter.
        Actor ac = Game.act[Game.HeroPoint];
        // 速度
        if (ac.Virtue[0]) {
            if (waitfor(1000)) {
                FightingTimer--;
            }
            if (Game.keyFire(true)) {
                FightingTimer++;
            } else if (Game.key_any(true)) {/* 其他键 */
                FightingTimer = 0;
            }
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
        Game.UM.setFighting(FightingTimer, (Xpos >> 8) - Game.CameraX, (Ypos >> 8)
                + getGreenBox(false)[1] - Game.CameraY);
    }

    /** 被击飞的状态 **/
    private void FlyUpBehit() {
        // Air-hit state 9 rises at speed 20 until 110 units up, then falls through state 12.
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

    /**
     * Landing state 13 against a wall snaps the actor to the ground and straight to idle;
     * otherwise it gets up through state 15 when the animation ends.
     */
    private void Landing() {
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
                // With no HP left the actor picks one of the three death states at random instead
                // of getting up.
                int r = Common.getRandom(3);
                gotoState(new int[]{21, 22, 23}[r], true);
            }
        }
    }

    /** 补血、体力回复 处理 **/
    private void HitNumber() {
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
                    Game.BulletPoint = -1;
                    Game.act[Game.HeroPoint].Virtue[3] = true;
                    Game.act[Game.HeroPoint].gotoState(34, true);// 落地
                }
                break;
        }
    }

    /** 超级流派每次使用完毕需要 全心打算 **/
    private void HeroSmallSkillEffect() {
        // Type 1 effect. Sound 21 plays on the first tick of each listed frame counted from the
        // end. When the animation ends it clears Map.isBlackScreen and Game.HeroSkillPoint, sets
        // the hero slot live again, and moves the hero to state 40 unless he is already there.
        if (checkAnimFrameBeban(5) || checkAnimFrameBeban(9) || checkAnimFrameBeban(12) || checkAnimFrameBeban(16)
                || checkAnimFrameBeban(22) || checkAnimFrameBeban(25) || checkAnimFrameBeban(28)
                || checkAnimFrameBeban(32) || checkAnimFrameBeban(37) || checkAnimFrameBeban(42) || checkAnimFrameBeban(51)) {
            Game.UM.PlaySound(21);
        } else if (checkAnimEnd()) {
            Map.isBlackScreen = false;
            Virtue[3] = false;
            Game.HeroSkillPoint = -1;
            Game.act[Game.HeroPoint].Virtue[3] = true;
            if (Game.act[Game.HeroPoint].State != 40) {
                Game.act[Game.HeroPoint].gotoState(40, true);// 落地
            }
        }
    }

    /** 超级流派使用技能黑屏处理 */
    private void HeroSuperSkillEffect() {
        // Removes itself once the hero is idle or in state 34, or once the black screen has been
        // lifted.
        if (Game.act[Game.HeroPoint].State == 34
                || Game.act[Game.HeroPoint].State == 0
                || Map.isBlackScreen == false) {
            Type = -1;
            Virtue[3] = false;
        }
    }

    /** 英雄 升级效果 处理 **/
    private void HeroLvUpEffect() {
        // Follows the hero's position and frees itself when its animation ends.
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

        // Script waits. While ScriptPiont names a script row, column 0 of that row picks what to
        // wait for; finishing writes 99 to column 7 and clears ScriptPiont. It returns true
        // whenever a row is attached, which makes Control skip AI for actors that are not on the
        // hero side.
        if (ScriptPiont >= 0) {
            switch (Game.ScriptDate[ScriptPiont][0]) {
                // Command 6 waits until the actor is in the state from column 2 and on the frame
                // column 5 plus one from the end of its animation.
                case 6:
                    /** 等待 **/
                    if (State == Game.ScriptDate[ScriptPiont][2]
                            && checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5] + 1)) {
                        Game.ScriptDate[ScriptPiont][7] = 99;
                        ScriptPiont = -1;
                    }
                    break;
                // Commands 7 and 8 finish once the actor has reached or passed the target in its
                // direction of travel, then snap to it and stop. Example: MoveToX 300 with a
                // positive Xoffset ends on the first check where Xpos is at least 76800.
                case 7:
                    /** 通过剧情移动 x 坐标 */
                    if (Xpos >= MoveToX << 8 && Xoffset > 0 || Xpos <= MoveToX << 8
                            && Xoffset < 0) {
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
                // Command 50 ends when the actor reaches waitToState. Until then it is forced to
                // idle whenever it stands on any map tile.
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
        // Mode 18 arena lock. When the hero comes within 16 units in X and Level in Y, it passes
        // Special[0] and Special[1] to GameScreen.setCameraBound and wakes the IndexID actors that
        // follow it in the array, marking them camera-locked. It then waits until none of them is
        // alive with HP left and no hero skill is playing, restores the camera bound and frees
        // itself.
        switch (StateAI) {
            case 0:// 进入检测 **/
                int ex = 16;
                int ey = Level;// 攻击区域范围
                if (checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint)) {
                    GameScreen.setCameraBound(Special[0], Special[1]);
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
                    if (Game.act[n] != null && Game.act[n].Virtue[3] && Game.act[n].HP > 0 || Data.CheckHeroPlaySkill()) {
                        return;
                    }
                }
                GameScreen.ResetCameraBound();
                StateAI = 0;
                Virtue[3] = false;
                break;
        }
    }

    /** 这类敌人的逻辑操作 ***/
    private void Enemy_6_ACT() {
        // Mode 32 enemy built like Enemy_3_ACT: back-off within 60, the melee combo within 180 and
        // the leap within 360. Its leap copy frees itself on hurting the hero or leaving the
        // camera.
        Actor ac = Game.act[Game.HeroPoint];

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
                    if (isLookFront(ac, 640, 200) || isLookBehind(ac, 640, 200)) {
                    } else {
                        break;
                    }
                    if (!checkDriction(ac)) {
                        changeLorR(!Virtue[0]);
                    }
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
                        int id = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
                        if (id != -1)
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
        // Mode 34 enemy that never calls changeLorR itself. It skips Enemey_ACT and Enemy_Move and
        // handles hits and death states in its own switch. After recovery state 20 sets counter2 =
        // 1, EnemyRunTime_AI takes over for a few frames. It chases with MoToEnemyRun and attacks
        // within 150 units.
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
                // Recovery sets counter2 = 1 before the random move, so EnemyRunTime_AI times the
                // move that follows.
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
        // Mode 15 gate. Near the hero it pushes him out in collide-stop states and takes hits
        // through EnemyBeHit_ACT; GateDoorbehitState_ACT moves it to state 4 at zero HP, and state
        // 4 frees the gate once its animation ends. States 1 and 3 lead on to states 2 and 0.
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
        // Damage without floating numbers (isatt false); in states marked ignore-attack the HP is
        // lost but the gate does not break.
        EnemySubHP_ACT(ac, false);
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
                    // Like the pickups, this acts when the hero touches it. It then sends actor
                    // Special[0] into state Special[1].
                    if (checkGreenBoxOrGreenBox(ac, 0)) {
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
        // Mode 20 object, active only within 640 by 384 units of the hero. State 0 takes hits,
        // which move it to state 1; state 1 can still hurt the hero, and states 1 and 2 remove it
        // through DieOther when their animations end.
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

            // Mode 12 object. Hits are detected, but EnemyBehitState_ACT has no case for this
            // Mode, so they cause no reaction; state 0 only hurts the hero on contact.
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
            // Mode 13 hazard. States 0 and 1 move in Y and reverse at a wall or at a solid tile
            // ahead. States 2 and 3 move in X and reverse at a wall or after 178 units from
            // TempActorXpos, which initProperty stores when the start state is 2.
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

            // Mode 14 object. It starts state 1 when the hero's green box touches it, and state 1
            // moves on to state 5. State 2 hurts the hero and leads to state 3, which frees the
            // slot.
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

    /**
     * Random move: seven outcomes pick states 1 to 6, two of them turning first; Mode 34 never
     * turns and takes state 6 for the left pick. setRUN then starts a new run length.
     */
    private void enemyR_Move()
    {
        switch(Common.getRandom(7))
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

    /**
     * Counts one tick of the current run and reports its end, resetting the count, when
     * AI_runMaxlong ticks have passed or enemy AI is off.
     */
    private boolean getRunIsEnd()
    {
        boolean isEnd = false;
        AI_runlong++;
        if(AI_runlong >= AI_runMaxlong || !Game.enemy_AI)
        {
            AI_runlong = 0;
            isEnd = true;
        }
        return isEnd;
    }

    /**
     * Scans the spawn range of the pool for a live hero-side actor whose attack box overlaps this
     * actor's green box on the first tick of its frame (ByDelay 0). The first match is enough.
     */
    private boolean isBulletHit()
    {
        boolean ishit = false;
        for(int i = Game.sc.NewActorBeganID; i <= Game.sc.NewActorEndID; i++)
        {
            if(!Game.act[i].Virtue[3] || !Game.act[i].isHeros || !isHit(Game.act[i]) || Game.act[i].ByDelay != 0)
                continue;
            ishit = true;
            break;
        }

        return ishit;
    }

    /**
     * Hero in range behind the actor, by checkDriction. The Y range is tripled, so the callers'
     * 200 allows 600 units.
     */
    private boolean isLookBehind(Actor actor, int xRange, int yRange)
    {
        return !checkDriction(actor) && checkArrowX(xRange, Game.HeroPoint) && checkArrowY(yRange * 3, Game.HeroPoint);
    }

    /**
     * Hero in range in front of the actor, with the same tripled Y range.
     */
    private boolean isLookFront(Actor actor, int xRange, int yRange)
    {
        return checkDriction(actor) && checkArrowX(xRange, Game.HeroPoint) && checkArrowY(yRange * 3, Game.HeroPoint);
    }

    /**
     * Attack trigger: the hero must be within xRange by yRange units, in front, not in an
     * invincible state, and alive according to Data.getHeroHPing(hero.Level).
     */
    private boolean isPlayerBehit_ACT(int xRange, int yRange)
    {
        Actor actor = Game.act[Game.HeroPoint];
        return checkArrowX(xRange, Game.HeroPoint) && checkArrowY(yRange, Game.HeroPoint) && checkDriction(actor) && !actor.anim.isInvincible(actor.State) && Data.getHeroHPing(actor.Level) > 0;
    }

    private void MoToEnemyRun(Actor actor, int xRange, int yRange)
    {
        // Vertical gaps are closed first: at least yRange pixels above actor gives state 3, more
        // than yRange below gives state 2. Then X: 150 px or more to the left gives state 1, less
        // than 120 px to the left (or to the right) gives state 6, and the band between gives
        // state 0. A state already running is not entered again.
        if(Ypos + (yRange << 8) <= actor.Ypos)
        {
            if(State != 3)
                gotoState(3, true);
        } else
        if(Ypos - (yRange << 8) > actor.Ypos)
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
    /**
     * Type 37 coin. While in states 0 to 3 it moves by its offsets under its own gravity and stops
     * on landing. Once grounded, GetMoneyState waits until LastSystemTimer is 1000 ms past
     * SystemTimer, then homes on the centre of the hero's blue box with Common.ThinkMove (step
     * value 40), pays out on contact, plays state 4 and frees itself.
     */
    private void Money()
    {
        Actor actor = Game.act[Game.HeroPoint];
        if(Zpos >= 0 && State < 4)
        {
            switch(GetMoneyState)
            {
            case 0:
                if(LastSystemTimer - SystemTimer >= 1000L)
                    GetMoneyState = 1;
                break;

            case 1:
                // Fly towards the hero; positions are in 1/256 pixel units
                int step[] = Common.ThinkMove((actor.Xpos >> 8) + (actor.getBlueBox(false)[0] + actor.getBlueBox(false)[2]) / 2, actor.Ypos >> 8, (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, Ypos >> 8, 40);
                Xpos += step[0] << 8;
                Ypos += step[1] << 8;
                // When ThinkMove returns no step in either axis the coin snaps to the hero's
                // position.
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
                // State is the coin's decimal place and counter1 its count: a State 2 coin
                // carrying 3 adds 3 × 100 = 300 through both the hero's Other and Data.AddMoney.
                int unit = Common.pow(10, State);
                if(unit > 0)
                {
                    actor.Other.setADDMoney(actor, counter1 * unit);
                    Data.AddMoney(counter1 * unit);
                }
                counter1 = 0;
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
            // Spawned coins rise with negative acceleration until they pass 50 units up (-12800 is
            // -50 << 8); there the acceleration becomes 2 and brings them back down.
            if(Zpos <= -12800)
                Zoffset_Jump = 2;
            // Landing stops all motion, so the coin rests where it fell until the homing phase.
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
                Virtue[3] = false;
                GetMoneyState = 0;
                SystemTimer = 0L;
                LastSystemTimer = 0L;
            }
            break;
        }
    }

    
    /**
     * Mode 21 zone. When the hero enters the Level by IndexID units around it, it frees itself and
     * sets the actors indexed by Special[0] and Special[1] live at this zone's position.
     */
    private void MoreTask()
    {
        int index = 0;
        if(Data.getHeroHPing(Data.HeroSelect) > 0)
        {
            int ex = Level;
            int ey = IndexID;
            if(checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint))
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

    /**
     * Mode 2 shop keeper (Types 47, 49 and 50), active only with a nonzero Level. On first
     * blue-box contact it spawns a Type 44 sign above itself, tagged 1, 2 or 3 in both the sign's
     * counter1 and its own, and calls Data.ShopNPC when Data.PressAttack is set; in gate 701
     * Data.ShopNPC is called at once on contact. Leaving contact releases the sign through
     * DeleteNpcSignData.
     */
    private void NPC()
    {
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
                        Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
                        Game.act[Data.NPCSignID].counter1 = 1;
                        counter1 = 1;
                        Data.ShopNPC(counter1);
                    }
                } else
                {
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

    /**
     * Leaves the level. In the world-map gate, map door Level is stored; the hero's state and Type
     * are kept unless Data.CheckSepicaGateMoTo(Game.gate) holds. When Special[0] and IndexID are
     * both 0, the position, state and gate stored in Data.MapX, MapY, MapState and MapGate are
     * used instead. Game.sc.setGoMap then receives Special[0] and IndexID.
     */
    private void NextGate(Actor actor)
    {
        if(Game.gate == Data.SettingWordlGate)
            Data.selectMapDoor = Level;
        if(!Data.CheckSepicaGateMoTo(Game.gate))
        {
            Data.HeroState = actor.State;
            Data.HeroType = actor.Type;
        }
        Data.HeroMapCollide = actor.isMapCollide;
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

    /**
     * Type 24 pickup with the same wait, home and collect cycle as Money. On contact, State 0 adds
     * item 104 and State 1 item 115 through both the hero's Other and Data.setHEROBAG_ADD.
     */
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

    /**
     * Type 23 pickup with the same cycle, but a 1200 ms wait, step value 50 and blue-box contact.
     * Its State 0 to 8 goes to BuffValue, State / 3 picks the buff passed to setADDBuffState, and
     * each of the three buff kinds that Data.BuffType(i) reports loads the LoadingBuffImage UI.
     */
    private void ResBuff()
    {
        Actor actor = Game.act[Game.HeroPoint];
        if(Zpos >= 0)
        {
            switch(GetMoneyState)
            {
            case 0:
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
                // Example: State 5 is kind 1 at tier 3, so BuffValue(5) writes BuffValue[1] = 3
                // and setADDBuffState receives 5 / 3 = 1.
                BuffValue(State);
                for(int i = 0; i < 3; i++)
                    if(Data.BuffType(i))
                    {
                        UIScreen.InitUI("LoadingBuffImage");
                        Game.SetBuffData();
                    }

                actor.Other.setADDBuffState(actor, State / 3);
                Virtue[3] = false;
                SystemTimer = 0L;
                LastSystemTimer = 0L;
                return;
            }
        }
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

    /**
     * Type 19 marker. With counter1 0 it stays at the left screen edge (1280, 5 << 8) while the
     * Game.TagPaoint actor lies left of the hero; once that actor is to the right it turns and
     * switches to counter1 1, which holds it at the right edge, 163840 (640 << 8). Coordinates are
     * screen pixels because isCameryControl is false.
     */
    private void RoadTagAI()
    {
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

    /**
     * Mode 22 object. While the hero's green box touches it (StateAI 0), he gets 2 frames of
     * invincibility on every call; once he is grounded, key help 5 is set once and the fire key
     * calls Demo.game.gotoRecord(false). Stepping off sets NPC icon 11 and switches to StateAI 1,
     * which waits for the next contact.
     */
    private void SaveGame()
    {
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0)
        {
            Actor actor = Game.act[Game.HeroPoint];
            switch(StateAI)
            {
            case 0:
                if(!checkGreenBoxOrGreenBox(actor, 0))
                {
                    Other.setNpcIconType(11);
                    StateAI = 1;
                    Game.UM.setKeyHelpNumber(-1, myID);
                    counter1 = 0;
                } else
                {
                    actor.InvincibleTime = 2;
                    if(actor.getZpos() >= 0)
                    {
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

    
    
    /**
     * Mode 5 zone. When the hero enters Level by IndexID units it frees itself, stores Special[1]
     * against the current gate when it is not negative, and passes map Special[0] to
     * Game.sc.setGoMap.
     */
    private void Script()
    {
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0)
        {
            int ex = Level;
            int ey = IndexID;
            if(checkArrowX(ex, Game.HeroPoint) && checkArrowY(ey, Game.HeroPoint))
            {
                Virtue[3] = false;
                if(Special[1] >= 0)
                    Data.setS_DataID(Game.gate, Special[1]);
                Game.sc.setGoMap(Special[0], 0);
            }
        }
    }
    
    private void SkillBianZiAI()
    {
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

    /**
     * Mode 26 door. On blue-box contact, unless Game.Buy.MessShoping is set, it replaces all UI
     * with GameDoorMenu, shows its New key only while Game.IsPassGame is false, and switches the
     * main state to 23.
     */
    private void SpecallDoor()
    {
        boolean flag = false;
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0 && !Game.Buy.MessShoping && checkBlueBoxOrBlueBox(Game.act[Game.HeroPoint], 0))
        {
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameDoorMenu");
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
     * Returns true and clamps Xpos when a camera-locked actor moving in direction xoffset would
     * pass MaxCameraX + 640 or MinCameraX. Unlocked actors are never clamped.
     */
    private boolean checkCameraXLimit(int xoffset)
    {
        boolean isClamped = false;
        if(isLockCamery)
        {
            int edgeX = Xpos >> 8;
            // Only the leading edge is tested: the box's right edge (index 2) when xoffset is zero
            // or more, its left edge (index 0) when xoffset is negative. An xoffset of 0 never
            // clamps.
            edgeX += xoffset >= 0 ? getGreenBox(false)[2] : getGreenBox(false)[0];
            if(edgeX >= Game.MaxCameraX + 640 && xoffset > 0)
            {
                isClamped = true;
                // The clamp puts the leading edge exactly on the limit: with MaxCameraX 1000 and a
                // right-edge offset of 25, Xpos becomes (1640 - 25) << 8.
                Xpos = Game.MaxCameraX + 640 - getGreenBox(false)[2] << 8;
            } else
            if(edgeX <= Game.MinCameraX && xoffset < 0)
            {
                isClamped = true;
                Xpos = Game.MinCameraX - getGreenBox(false)[0] << 8;
            }
        }
        return isClamped;
    }

    /**
     * True when this actor faces the other one: with the other to its right it must have Virtue[0]
     * false, otherwise true. Equal X counts as the other being on the left.
     */
    private boolean checkDriction(Actor actor)
    {
        boolean isFacing = false;
        if(Xpos - actor.Xpos < 0)
            isFacing = !Virtue[0];
        else
            isFacing = Virtue[0];
        return isFacing;
    }

    /**
     * Exit door (Modes 6 and 7). State 0 waits to open: in a boss gate, once no Mode 25 actor is
     * set and no win or info screen is up; elsewhere, once all enemies are dead, into state 3 for
     * the gates Data.CheckSepicaGateMoTo names. States 1 and 3 set Game.TagPaoint to this door,
     * spawn one edge marker on the side the door lies (counter2 becomes 1), and on hero contact
     * run the gate prompts and then NextGate, unless the door has isKeyOpenDoor set.
     */
    private void magicdoor()
    {
        Actor actor = Game.act[Game.HeroPoint];
        if(!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0 && !Game.Buy.MessShoping && !Data.CheckHeroPlaySkill())
            switch(State)
            {
            case 0:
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
                Game.TagPaoint = myID;
                if(counter2 == 0)
                {
                    if(Xpos > actor.Xpos)
                    {
                        int arrowID = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
                        if(arrowID != -1)
                        {
                            Game.act[arrowID].Xpos = 163840;
                            Game.act[arrowID].Ypos = 23040;
                            Game.act[arrowID].isMapCollide = false;
                            Game.act[arrowID].isCameryControl = false;
                        }
                    } else
                    if(Xpos < actor.Xpos)
                    {
                        int arrowID = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
                        if(arrowID != -1)
                        {
                            Game.act[arrowID].Xpos = 1280;
                            Game.act[arrowID].Ypos = 23040;
                            Game.act[arrowID].isMapCollide = false;
                            Game.act[arrowID].isCameryControl = false;
                        }
                    }
                    counter2 = 1;
                }
                if(checkBlueBoxOrBlueBox(actor, 0))
                {
                    Game.TagPaoint = -1;
                    if(Data.isBuyOpenGate)
                        Data.OpenNewGate[Data.OpenGateAI1(Game.gate)] = true;
                    // Gate 101 shows its reward UI once and gate 102 its buy prompt once
                    // (counter1) before the door leads anywhere; break leaves the switch, so the
                    // exit happens on a later contact.
                    if(Game.gate == 101)
                    {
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
                        Game.Buy.setMessageBuy(1);
                        Game.IsShowWord = true;
                        Game.CloseAllKey = true;
                        counter1 = 1;
                        break;
                    }
                    // After the prompt UI closes (Game.ExitOpenUI), the hero is put back at 400 by
                    // 220 units instead of leaving.
                    if(Game.ExitOpenUI)
                    {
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

    /**
     * Advances the animation by one tick and returns the frame shown, or -1 when it was held or
     * skipped. The frame changes once ByDelay reaches the frame's delay minus its hit delay; while
     * isHitStopFrame is set the full delay applies. Running past the last frame sets
     * m_bAnimEndFlaG and either loops to frame 0 or, with m_bAnim, stays on the last one. Example:
     * delay 4 and hit delay 1 show each frame for 3 ticks.
     */
    private int nextFrame() {
        int iReturn = -1;
        IsNextFrame = true;
        // The frame is held when Game.UM.isStopAnimation(InitmyID) holds, Game.act[InitmyID] is in
        // the air, the Type is not 17, 28, 32 or 33, and a hero skill is playing whose red frame
        // Data.HeroHitRedFrame has not reported.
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
            // Both delays come from the animation tables for the current State and StateCode.
            int delay = anim.getAnimDelay(State, StateCode);
            int hitDelay = !isHitStopFrame ? anim.getAnimHitDelay(State, StateCode) : 0;
            if (ByDelay < delay - hitDelay) {
                IsNextFrame = false;
                iReturn = Frame;
            } else {
                // During Data's stop-action time the frame index moves only on calls where
                // Common.SleepTime(Data.FlashTime) returns true.
                if (Data.CheckStopActorActionTime()) {
                    if (Common.SleepTime(Data.FlashTime)) {
                        StateCode++;
                    }
                } else {
                    StateCode++;
                }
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
     * For hero-side attackers it spawns a Type 17 flash at the horizontal centre of this actor's
     * green box, at two thirds of its top offset: state 4 for a critical hit, otherwise a random
     * state from Common.getRandom(6).
     */
    private void setAttackerAttFlash(Actor attacker, boolean isFixed) {
        if (attacker.isHeros) {
            switch (attacker.Type) {
                default:
                    if (isFixed) {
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
        this.AI_runMaxlong = Common.getRandom(1, 3) * 5;
        this.Isrun = true;
    }

    /**
     * Effect and pickup Types are dispatched first, whatever their Mode; every other actor runs
     * the routine of its Mode, and Mode 4 bosses further by Type. A new Mode needs a case here
     * and, to react to hits, one in EnemyBehitState_ACT.
     */
    void AI() {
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
                        // Mode 25 waits for all enemies dead and the hero idle, then loads script
                        // Special[0] and frees itself; Control runs this Mode even outside the
                        // control range.
                        Actor hero = Game.act[Game.HeroPoint];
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
     * Starts the script named by Special[1] once: only when no script is running does it load the
     * script, clear Special[1] and return true. A zero Special[1] or a running script returns
     * false and leaves it for a later call.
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

    /**
     * Buff point 0 to 8 is kind × 3 + tier - 1. The tier (1 to 3) goes into Data.BuffValue[kind],
     * and Data.BuffRes[kind] grows by Data.BuffValue[tier - 1]. Example: point 4 sets BuffValue[1]
     * = 2 and then adds BuffValue[1], now 2, to BuffRes[1].
     */
    void BuffValue(int buffPoint) {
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
        // The surface height inside a tile is half the horizontal position in it, plus half a tile
        // for Types 3 and 5. With 32-pixel tiles, 20 pixels in gives an offset of 11 for Type 2
        // and 27 for Type 3.
        int StartX = ((this.Xpos >> 8) + this.GreenBox[2]) / Map.getMapTileWidth();
        int startx1 = (((this.Xpos >> 8) + this.GreenBox[2]) % Map.getMapTileWidth()) / 2 + 1;
        int startx2 = startx1 + (Map.getMapTileHeight() / 2);
        int EndX = ((this.Xpos >> 8) + this.GreenBox[0]) / Map.getMapTileWidth();
        int endx1 = (((this.Xpos >> 8) + this.GreenBox[0]) % Map.getMapTileWidth()) / 2;
        int endx2 = endx1 + (Map.getMapTileHeight() / 2);
        int StartY = ((this.Ypos >> 8) + this.GreenBox[3]) / Map.getMapTileHeight();
        int EndY = StartY;
        byte[] MindTileID;
        if (this.isMapDeskCollide) {
            MindTileID = new byte[]{2, 3, 4, 5};
        } else {
            MindTileID = new byte[]{2, 3};
        }
        int[] StartXoffset = new int[]{startx1, startx2, startx1, startx2};
        int[] EndXoffset = new int[]{endx2, endx1, endx2, endx1};
        for (int j = StartY; j >= EndY; j--) {
            for (sIndex = 0; sIndex < MindTileID.length; sIndex++) {
                byte Type = MindTileID[sIndex];
                if (!Map.getTileHorizontal(StartX, j) && Map.getTilePro(StartX, j) == Type) {
                    // Tiles that are not mirrored are probed under the right edge of the green box
                    // and mirrored ones under its left edge, with the offset counted from the
                    // other side. When Yoffset is 0, the rows above and below and the tile beside
                    // are also probed, so a walker keeps to a slope across tile boundaries.
                    this.Ypos = ((((j + 1) * Map.getMapTileHeight()) - 1) - StartXoffset[sIndex]) << 8;
                    this.D_DOWN = Type;
                    return true;
                } else if (Map.getTileHorizontal(EndX, j) && Map.getTilePro(EndX, j) == Type) {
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
        // Same probing for the tiles of CHECK_45MAP: the surface offset equals the horizontal
        // position inside the tile, Type 7 joins Type 6 when desks collide, and the neighbour
        // probes also run while moving in X.
        boolean result = false;
        byte[] MindTileID;
        //计算右下的坐标X
        int StartX = ((this.Xpos >> 8) + this.GreenBox[2]) / Map.getMapTileWidth();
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
                    } else if (Map.getTileHorizontal(EndX - 1, j) && Map.getTilePro(EndX - 1, j) == MindTileID[i] && (Map.getTilePro(EndX, j + 1) == 0 || Map.getTilePro(EndX, j + 1) == 1)) {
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
        // Skipped for actors without map collision and, unless forced, for actors with no offset
        // and no animation move this frame. Moving up or with jumpDown set never snaps to a slope.
        // Both checks run even when the first snaps, so CHECK_27MAP's Ypos wins when both match.
        if (!this.isMapCollide) {
            return false;
        }
        if (!isOverrideIsCollided) {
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
            boolean flagagle27 = CHECK_27MAP(); // 其他角度地形碰撞
            if (flagangle45 || flagagle27) {
                return true;
            }
        }
        return false;
    }

    // 移动方向前方脚下的地块为空(-1)时返回true
    boolean CHECK_TURN() {
        // An Xoffset of 0 returns false. The probe sits one pixel beyond the leading green-box
        // edge and one pixel below its foot.
        int StartX;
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

    /**
     * Probes the column at the leading blue-box edge, one pixel beyond it when bColliding, over
     * every tile row the box covers from the bottom up; a solid tile (0) pushes the actor flush
     * against it. Map-collide actors in the story and map range are checked next, and the first
     * overlap pushes out and records 11. The value goes into D_LEFT or D_RIGHT, and true means
     * blocked.
     */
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
            X = -1;
        } else {
            X /= Map.getMapTileWidth();
        }
        int StartY = ((this.Ypos >> 8) + this.BlueBox[1] + 1) / Map.getMapTileHeight();
        int EndY = ((this.Ypos >> 8) + this.BlueBox[3]) / Map.getMapTileHeight();
        for (int j = EndY; j >= StartY; j--) {
            other = Map.getTilePro(X, j);
            if (other == 0) {
                if (xoffset == -1 || (xoffset == 0 && this.Virtue[0])) {
                    X++;
                    // Example with 32-pixel tiles and a left box offset of -40: a solid tile in
                    // column 3 gives Xpos = 4 × 32 + 40 = 168, putting the left edge at 128, the
                    // first pixel of column 4.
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
        // Actor blocking covers slots from Game.sc.StoryActorBeganID up to, but not including,
        // MapActorEndID, and only actors flagged isMapActorCollide; an actor never blocks itself.
        int i = Game.sc.StoryActorBeganID;
        while (i < Game.sc.MapActorEndID) {
            Actor act2 = Game.act[i];
            if (act2 != null && act2.Virtue[3] && act2.myID != this.myID && act2.isMapActorCollide && checkCollided(act2.Xpos, act2.Ypos, act2.getBlueBox(false), bColliding ? 1 : 0, 0, xoffset == -1 ? 0 : 1)) {
                if (xoffset == -1) {
                    if (this.Xpos > act2.Xpos) {
                        this.Xpos = (act2.Xpos + (((act2.getBlueBox(false)[2] - this.BlueBox[0]) + 1) << 8));
                    }
                } else if (xoffset == 1 && this.Xpos < act2.Xpos) {
                    this.Xpos = (act2.Xpos + (((act2.getBlueBox(false)[0] - this.BlueBox[2]) - 1) << 8));
                }
                other = 11;
                isChecked = true;
                break;
            } else {
                i++;
            }
        }
        // With bColliding false, the D_ value is written only on a hit, so the -1 set by
        // moveControl survives a free step.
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

    /**
     * Row test along the leading blue-box edge over every column the box spans. Upward, only solid
     * tiles (0) block; downward, solid tiles block and, with isMapDeskCollide, desk tiles (1) too,
     * so an actor passes up through a desk but lands on it. A hit snaps the box edge flush with
     * the tile, then actors are checked as in CHECK_XPOS_COLLIDE.
     */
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
        // Rows just above the map top (Y from -15 to -1) map to row -1, because integer division
        // would round them to row 0.
        if (Y < 0 && Y > -16) {
            j = -1;
        }

        for (int i = StartX; i <= EndX; i++) {
            other = Map.getTilePro(i, j);
            // The first condition lets only solid tiles through when moving up; the second decides
            // what blocks a downward move.
            if ((yoffset >= 0 || other == 0) && (yoffset <= 0 || (this.isMapDeskCollide ? other == 0 || other == 1 : other == 0))) {
                if (yoffset == -1) {
                    j++;
                    this.Ypos = (j * Map.getMapTileHeight()) + (-this.BlueBox[1]);
                    this.Ypos <<= 8;
                } else if (yoffset == 1) {
                    this.Ypos = (((j * Map.getMapTileHeight()) - 1) - this.BlueBox[3]);
                    this.Ypos <<= 8;
                }
                isChecked = true;
                break;
            }
        }


        // Another actor's box overrides the tile result: the edge is set one pixel clear of it and
        // 11 is recorded.
        int i = Game.sc.StoryActorBeganID;
        while (i < Game.sc.MapActorEndID) {
            Actor act2 = Game.act[i];
            if (act2 == null || !act2.Virtue[3] || act2.myID == this.myID || !act2.isMapActorCollide || !checkCollided(act2.Xpos, act2.Ypos, act2.getBlueBox(false), 0, bColliding ? 1 : 0, yoffset == -1 ? 2 : 3)) {
                i++;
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
        // gotoState runs in both branches, so the state restarts from frame 0 even when the Type
        // is unchanged. anim is swapped before gotoState reads its tables.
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
        // Only Types 35, 0, 36 and 25 change anything here: they swap the attack UI and set
        // Data.WeaponPoint to 2 for 35, 0 for Types 0 and 25, and 1 for 36. The Creat methods also
        // pass through here for every spawned actor.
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
            if (this.Type == 0) {
                Data.WeaponPoint = 0;
            } else {
                Data.WeaponPoint = 1;
            }
        } else if (this.Type == 25) {
            Game.UM.IsShowEnergyUI = true;
            UIScreen.RemoveUI("OtherAttackEffect", false);
            UIScreen.InitUI("TuMoAttackEffect", "GameMainUI", false);
            Game.UM.DeleteHeroEnergyData();
            Data.WeaponPoint = 0;
        }
    }

    /**
     * Blocked on that side by solid map (0) or by another actor (11); left selects D_LEFT,
     * otherwise D_RIGHT.
     */
    boolean CheckWallCollideLF(boolean left) {
        return CheckWallCollideLF0(left) || CheckWallCollideLF1(left);
    }

    boolean CheckWallCollideLF0(boolean left) {
        return (this.D_LEFT == (byte) 0 && left) || (this.D_RIGHT == (byte) 0 && !left);
    }

    boolean CheckWallCollideLF1(boolean left) {
        return (this.D_LEFT == (byte) 11 && left) || (this.D_RIGHT == (byte) 11 && !left);
    }


    /**
     * When set, EnemyFly launches a live actor into state 8 on each call made outside that state.
     */
    boolean EnemyIsFly = false;

    /**
     * 上下方向是否碰墙
     */
    boolean CheckWallCollideUD(boolean isUp) {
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
        // The checks below stop everything for a global stop, a freed slot, Type -1 or Frame -1.
        // The screen-effect setters then run even for static or scripted actors, while script
        // waits, isNoALLControl and isStatic stop only the AI call.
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

        if (InvincibleTime > 0) {
            Game.UM.CancelAllAnimCommand(InitmyID);
            InvincibleTime--;
        }

        setColorBlackScreen();
        setColorScreen();
        setScreenAction();

        // 停止动画
        setStopAnimation();
        // 设置动画轮询
        setColseAnimSpare();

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
        // Starts the free-slot search at the first spawnable slot. By position the arguments are
        // Type, State, facing, X offset, Y offset and layer, whatever their names say.
        return CreatAttackFlash(Game.sc.NewActorBeganID, action_ID, Xoff, lock,
                Yoff, Width, Height);
    }

    /**
     * 怪物被打
     * 
     * @return
     */
    boolean EnemyBeHit_ACT() {
        // Decides whether the hero's attack lands on this actor this frame. Invincible states and
        // actors off camera are skipped. Without a hero skill, the hero must be within
        // Game.FalseMove units in Y and overlap with his attack box on the first tick of his
        // frame, unless a hero-side bullet overlaps instead. With a skill playing, the same test
        // applies once the skill reaches its red frame; before that, the actor is put in state 16
        // or 7 and goes on to the miss roll and damage without the overlap test.
        boolean ishit = false;
        Actor Hero = Game.act[Game.HeroPoint];
        if (anim.isInvincible(State))
            return ishit;
        if (!checkInCamery())
            return ishit;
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

                if (Zpos < 0)
                    gotoState(16, true);
                else
                    gotoState(7, true);
            }
        }
        if (Common.getGoodLuck(Data.getEnemyMiss(Level, isBoss)
                - Data.getMaxHit(Hero.Level)))
            return ishit;
        // A landed hit freezes the hero's frame for its hit delay, lets him chain attacks, and
        // applies his frame's shake and flash flags.
        Data.HitEnemeyID = myID;
        Hero.isHitStopFrame = true;

        Hero.isHitContinueAttack = true;
        Hero.isHitDelay = (byte) Hero.anim
                .getAnimHitDelay(Hero.State, Hero.StateCode);
        Hero.setHitScreenAction();
        Hero.setHitScreenFlash();
        // Invincibility is checked only after the hero's hit stop is set, so the hit still stops
        // the hero's frame but deals no damage and returns false.
        if (InvincibleTime > 0) {
            return ishit;
        }
        // A super-state actor on the ground may counter, entering state 24 instead of taking
        // damage, on a DefensiveAttack roll.
        if (isSuperState && getZpos() >= 0
                && Common.getGoodLuck(DefensiveAttack)) {
            gotoState(24, true);
        } else {

            // Hits while Game.BulletPoint is set give 3 frames of invincibility, others none.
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
     * Returns true only on the call that launches the actor, with an upward speed of 40 into state
     * 8. Actors that do not fly, have no HP, or are already in state 8 return false.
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
     * Counter chance for bosses by boss Type and gate, 0 everywhere else; Enemy1behitState_ACT
     * passes the actor's Type as the argument.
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

    /**
     * After recovery sets counter2 = 1, an actor in states 1 to 6 counts frames in counter1: at 5
     * it picks a new random move, and at 12 the run ends and both counters reset; any other state
     * ends it at once. It returns true for as long as counter2 is 1 when called, which keeps
     * Enemy_MoTo_ACT's switch from running.
     */
    boolean EnemyRunTime_AI() {
        boolean isRunTime = true;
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
        // Damage is the hero's attack, scaled while a super skill plays, minus this enemy's
        // defence, at least 1, times Data.getMaxDoubleAttack / 100. Skills 0, 1 and 3 scale by
        // (level + 5) / 5 and skill 2 by (2 × level + 11) / 10, each with its own
        // Data.SuperSkillLv entry. Example: attack 50, defence 20 and a factor of 250 give (50 -
        // 20) × 2 = 60, marked critical because the factor is above 1.
        int Attack = Data.getMaxAttack(Hero.Level);
        Data.out("主角攻击力：" + Attack);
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
        // The floor of 1 means every landed hit costs at least one HP before the factor is
        // applied.
        int subAttack = Attack - Data.getEnemySubAtt(Level, isBoss);
        if (subAttack <= 0) {
            subAttack = 1;
        }
        OldHP = HP;
        Data.out("主角敌人防御修正后攻击力：" + subAttack);
        subAttack *= times;
        HP -= subAttack;

        Data.out("敌人生命剩余：" + HP);
        if (GameScreen.IsEnemyType(Type))
            Game.EnemyID = myID;

        if (isatt) {
            Other.setSubHP(this, subAttack + Common.getRandom(10), isCritical);
        }
        Game.UM.setScreenAction(1, 2);
        if (!Game.UM.IsShowEnemyHead)
            Game.UM.SetEnemyData(myID);

        // PP regained per hit is 1, or 2 when help magic 5 of the selected hero is above level 1;
        // the floating number adds a Common.getRandom(10) amount to the damage.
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
        // Registers enemies near the hero. An enemy within X_Range and Y_Range calls
        // Game.add_Enemy, unless Game.IsFullEnemy holds; in that case enemyFarAway gives it a new
        // move and true is returned, which skips the caller's switch. A registered enemy
        // (V_Enemy_ID set) is removed once it leaves the range. Actors without map collision are
        // left alone, and so are actors in states 31 and 33 unless they are bosses.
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
            // The range test uses raw 1/256 distances, so X_Range 0x1F400 means 500 units.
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

    /**
     * Pushes the hero out of this actor's green box in X when the hero is live, both are in
     * collide-stop states, and the boxes overlap in Y. The hero's top is measured from Ypos plus
     * Zpos, so a hero high enough in the air passes over. He is placed flush on the near side and
     * checked again against walls, floor and slopes.
     */
    boolean GreenBoxCollideStop() {
        Actor Hero = Game.act[Game.HeroPoint];
        if (Hero == null)
            return false;
        if (!(Hero.Virtue[2] && Hero.Virtue[3]))
            return false;
        if (!Hero.anim.isCollideStop(Hero.State))
            return false;
        // Overlap in Y: this box's top at or above the hero's foot, and its bottom at or below the
        // hero's raised top.
        if (!((Ypos + (GreenBox[1] << 8)) <= (Hero.Ypos + (Hero.GreenBox[3] << 8)) && (Ypos + (GreenBox[3] << 8)) >= ((Hero
                .getYZpos()) + (Hero.GreenBox[1] << 8))))
            return false;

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
        // Called by attacking actors to hurt the hero. A hero out of HP first uses an HP bag (into
        // state 15) or starts his death once. Mode 29 actors switch to state 1 and return false.
        // Otherwise a Y-distance rule chosen by Type, the hero's invincibility, box overlap and
        // this actor's first tick of frame must all pass before damage. Returns true when the hit
        // landed or was absorbed, which several attack states use to free a projectile.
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
        // Mode 29 boxes are opened by this call instead of hurting the hero.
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
                // The hero keeps his state when alive and either ignoring attacks, under a screen
                // colour, or with help magic 4 above level 1. Otherwise he turns to face this
                // attacker (unless his Type is 25) and staggers in state 7.
                ishit = true;
            } else {
                if (hero.Type != 25) {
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
        // The enemy's attack from Data.getEnemyAtt becomes 5 percent of the hero's max HP in hero
        // frames flagged isAttackTimes5_100, then is halved or raised by half by this frame's
        // flags, and finally reduced by the hero's defence plus Data.BuffRes[2], at least 1.
        // Example: attack 40, defence 10 and a buff of 5 leave 25.
        int Sub = Data.getEnemyAtt(this);
        Data.out("敌人攻击力：" + Sub);
        if (Hero.anim.isAttackTimes5_100(Hero.State, Hero.StateCode))
            Sub = Data.getMaxHP(Hero.Level) * 5 / 100;
        if (anim.isAttackTimes0_5(State, StateCode))
            Sub /= 2;
        if (anim.isAttackTimes1_5(State, StateCode))
            Sub = Sub * 3 / 2;
        Data.out("主角防御力：" + Data.getMaxSubAttack(Hero.Level));
        // Types 38 and 26, and Type 22 in state 1, take a third of the hero's max HP and skip
        // defence.
        if (Type == 38 || (Type == 22 && State == 1))
            Sub = Data.getMaxHP(Hero.Level) / 3;
        else if (Type == 26)
            Sub = Data.getMaxHP(Hero.Level) / 3;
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
        // Mode 35 barrier. State 0 breaks into state 1 when it hurts the hero; otherwise, while
        // its X is under 320 units, it vanishes at the camera edge or at a wall. State 1 frees the
        // slot after its animation, and state 3 starts the Special[1] script once or returns to
        // state 0.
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

    /**
     * Same free-slot search as CreatMyself, starting at the first spawnable slot. By position the
     * arguments are Type, State, facing, X offset, Y offset and layer.
     */
    int NewMyselfAttackActor(int attid, int att_x, boolean lock, int att_y,
            int att_w, int att_h) {
        return CreatMyself(Game.sc.NewActorBeganID, attid, att_x, lock, att_y,
                att_w, att_h);
    }

    /**
     * NPC提示消失
     */
    void NpcSignAI() {
        // A sign still tagged by an NPC (counter1 not 0) stays; once the tag is cleared it frees
        // itself at the end of its animation.
        if (this.checkAnimEnd() && counter1 == 0) {
            Type = -1;
            Virtue[3] = false;
            Game.BulletPoint = -1;
        }
    }

    /**
     * True while a script runs, which makes Enemey_ACT report the frame as handled.
     */
    boolean ResetActorState() {
        boolean isExit = false;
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
        // Turning mirrors every value that depends on direction: X speed and acceleration change
        // sign and the boxes are rebuilt from the frame table. Virtue[0] true mirrors the sprite
        // and means facing toward smaller X, as gotoState negates X motion for it.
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
        // True on the first tick of the frame that lies index frames before the animation's end
        // (inspectInfo[State] is its frame count). Example: a 10-frame animation with index 3
        // fires on frame 7.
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
        // Fires on the last tick of that same frame, when ByDelay is one short of its delay.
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
        // Near-hero test: under 640 units in X and under 384 in Y.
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
        // Inclusive range in whole units: X_Range 60 accepts actors up to 60 << 8 = 15360 apart.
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
        // Y counterpart of checkCameraXLimit for camera-locked actors, using a 384-unit view
        // height.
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
        // True once the box is entirely past a screen edge in the direction of travel: its left
        // edge beyond the right of the 640-pixel view, or its right edge before its left.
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
        // True when the box touches the screen edge it moves toward, with one pixel of slack.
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
        // Overlap test of another box against this actor's blue box, widened by the offsets. dir
        // then asks that the chosen edge of the other box reach inside by the offset: 0 its left
        // edge against this right edge, 1 its right against this left, 2 its top against this
        // bottom, 3 its bottom against this top. An all-zero box does not collide.
        boolean ret = false;
        if (box[0] == 0 && box[1] == 0 && box[2] == 0 && box[3] == 0)
            return false;

        int[] bluebox = getBlueBox(false);

        int dx = (box_x - Xpos) >> 8;
        int dy = (box_y - Ypos) >> 8;

        if (((box[0] + dx) > (bluebox[2] + box_x_Off))
                || ((box[1] + dy) > (bluebox[3] + box_y_Off))
                || ((box[2] + dx) < (bluebox[0] + box_x_Off))
                || ((box[3] + dy) < (bluebox[1] + box_y_Off)))
            return ret;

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
        // True when any part of the green box lies within the 640 by 384 view.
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

    /**
     * States 2 to 6 return true without change until their animation ends. Otherwise the actor
     * turns to face the hero if it does not already, and picks state 2, 3 or 6 at random; false is
     * returned only if Common.getRandom(3) yields a value outside 0 to 2.
     */
    public boolean enemyFarAway(Actor Hero) {
        boolean isinit = true;
        switch (State) {
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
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



    boolean isNoALLControl = false; //对象不接受控制
    /** GoBy 是否需要碰撞检测 **/
    boolean isMapCollide = true;//是否碰撞事件
    /**
     * Lets desk tiles (1) stop downward motion, and adds Types 4, 5 and 7 to the slope checks.
     */
    boolean isMapDeskCollide = true;//是否碰撞事件


    /**
     * With flag true the box is rebuilt from the frame table, which holds eight shorts per frame:
     * the first four are the green box (left, top, right, bottom) and the last four the red box.
     * Facing left mirrors left and right by negating and swapping them, so -20 and 30 become -30
     * and 20. Frame -1 or no table leaves all four at 0; flag false returns the cached values.
     */
    int[] getGreenBox(boolean flag) {
        if (flag) {
            for (int i = 0; i < 4; i++)
                GreenBox[i] = 0;

            short[] range = anim.deterRange;
            if (Frame != -1 && range != null) {
                GreenBox[1] = range[Frame * 8 + 1];
                GreenBox[3] = range[Frame * 8 + 3];
                if (Virtue[0]) {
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

    /**
     * The blue box does not come from the frame table: each Type has fixed sizes (Type 6 is tall
     * in state 3). It is set only when a frame and a table exist, and it is not mirrored.
     */
    int[] getBlueBox(boolean flag) {
        if (flag) {
            for (int i = 0; i < 4; i++)
                BlueBox[i] = 0;

            short[] range = anim.deterRange;
            if (Frame != -1 && range != null) {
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

    /**
     * Always rebuilt from values 4 to 7 of the frame's entry, mirrored like the green box, and all
     * zero when there is no frame.
     */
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

    /**
     * Ground position plus height, where the sprite is drawn; a negative Zpos lifts it.
     */
    public int getYZpos() {
        return Ypos + Zpos;
    }

    public int getYpos() {
        return Ypos;
    }

    public int getZpos() {
        return Zpos;
    }

    /**
     * Same as the two-argument gotoState, but starts at frame animStateCode instead of frame 0.
     */
    void gotoState(int nextState, int animStateCode, boolean moveOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = nextState;
            StateCode = animStateCode;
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
            Data.out("ToState:" + nextState);
        }
    }

    /**
     * Entering a state resets the end flag, frame index and delay, and rebuilds both boxes.
     * Zoffset is not touched, so callers set vertical speed themselves. Exceptions are caught and
     * the actor and target state are logged.
     */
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

            // moveInfo holds four values per state: X speed, Y speed, X acceleration and Y
            // acceleration, shifted to 1/256 units and negated by Virtue[0] for X and Virtue[1]
            // for Y. Example: an X speed of 4 on a left-facing actor gives Xoffset -1024. Without
            // moveOffset the current motion carries over.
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
     * Resets a slot to a neutral, free state: Virtue[3] false, State -1, Type 0. anim, Other, myID
     * and InitmyID are not touched here.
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

    /**
     * Builds a level actor from the short array, starting at arrayIndex. A negative Type leaves
     * the slot as it is apart from its IDs and Other.
     */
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
            // Flag bits 1, 2, 4 and 8 set Virtue[0] to Virtue[3], 0x20 actor collision and 0x40
            // the hero side. Example: flags 9 give a live actor facing toward smaller X, and an X
            // of 40 becomes Xpos 10240.
            Virtue[0] = (nFlags & 0x01) != 0;
            Virtue[1] = (nFlags & 0x02) != 0;
            Virtue[2] = (nFlags & 0x04) != 0;
            Virtue[3] = (nFlags & 0x08) != 0;
            isMapActorCollide = (nFlags & 0x20) != 0;
            isHeros = (nFlags & 0x40) != 0;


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

            Data.CheckResBoxIsOpen(this);
            Data.CheckEventsIsOpen(this);

            isStatic = Mode == 1;
            // Game.FalseMove, the Y tolerance used by the hit tests and EnemyRun, is set to 60 by
            // every actor loaded.
            Game.FalseMove = 60;
            GetMoneyState = 0;
            // Modes in this list get HP from Data.getEnemyHP, after gotoState has run. A Mode 13
            // hazard starting in state 2 stores its start X for the 178-unit turn in JiGuan_IQ100.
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
            gotoState(State, true);

            if (hit) {
                HP = Data.getEnemyHP(Level, isBoss);
                MaxHP = HP;
                if (State == 2)
                    TempActorXpos = Xpos;
            }

            // Mode 25 sets Game.EnemyAttackID, which magicdoor tests before a boss gate opens.
            if (Mode == 25)
                Game.EnemyAttackID = myID;
        }
    }

    /**
     * Tests a box at (x, y) against this actor's cached blue box, each side widened by extra
     * pixels; touching edges count. Example: a target right edge of 10 at 20 units to the left
     * reaches -10, which overlaps a blue box whose left edge is -25.
     */
    boolean isBlueBoxCollided(int x, int y, int[] target, int extra) {
        if ((target[0] != 0) || (target[1] != 0) || (target[2] != 0) || (target[3] != 0)) {
            int[] xy = getBlueBox(false);
            int ax = x - Xpos >> 8;
            int ay = y - Ypos >> 8;

            if ((target[0] + ax <= xy[2] + extra) && (target[1] + ay <= xy[3] + extra) &&
                    (ax + target[2] >= xy[0] - extra) && (target[3] + ay >= xy[1] - extra))
                return true;
        }
        return false;
    }

    boolean isCollidehead() {
        return (D_UP == 0) || (D_UP == 2) || (D_UP == 3);
    }

    /**
     * True when moving in X into tile type 2 or 3, or into a wall or actor on that side.
     */
    boolean isFireCollideX() {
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

    /**
     * This actor is hit when its green box overlaps the attacker's red box.
     */
    boolean isHit(Actor attacker) {
        return checkGreenBoxOrRedBox(attacker, 0);
    }

    boolean isRedBoxCollided(int x, int y, int[] target, int extra) {
        if ((target[0] != 0) || (target[1] != 0) || (target[2] != 0) || (target[3] != 0)) {
            int[] districts = getRedBox();
            // Both boxes must be non-empty before the overlap is tested.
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

    /**
     * D_DOWN is -1 when the last move found nothing below.
     */
    boolean isStandMap() {
        return D_DOWN != -1;
    }

    boolean isTogetherAttack(Actor attack) {
        return checkRedBoxOrRedBox(attack, 0);
    }

    void moveControl() {
        boolean isY_Move = true;
        int[] eleUnitSize;
        int fireX = 0;

        if (Game.AllActorStop || (Type == -1) || !Virtue[3] || (Frame == -1) || isNoALLControl
                || Game.UM.isDalog || Game.UM.isHelpMessge || !Game.gs.intoCountrlRange(this)) {
            return;
        }

        // Static actors, and actors held by the stop-animation of Game.act[InitmyID] while that
        // actor is in the air, do not move at all.
        if ((isStatic) || ((Game.UM.isStopAnimation(InitmyID)) && (Game.act[InitmyID].Zpos < 0))) {
            return;
        }

        // Height changes only on calls where nextFrame left IsNextFrame true, and a height below
        // the ground is clamped back to 0.
        if (IsNextFrame) {   //track move
            Zpos += (Zoffset << 8);
            Zoffset += Zoffset_Jump;
            if (Zpos > 0) {
                Zpos = 0;
            }
        }

        // fireX is the animation's own step for this frame, mirrored for facing and reversed by
        // the frame's flag; it is added to Xoffset for this move only.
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

        // The move is split into substeps of at most one tile, so collision cannot skip a tile:
        // the count is the larger axis distance in tiles plus one. Example: 20480 (80 pixels) in X
        // with 32-pixel tiles gives 20480 / 32 >> 8 = 2, so 3 substeps of 6826.
        int nOffsetMaxNum = Math.max(Math.abs(nOffsetX / eleUnitSize[0]) >> 8, Math.abs(nOffsetY / eleUnitSize[1]) >> 8);

        nOffsetMaxNum += 1;
        nOffsetX /= nOffsetMaxNum;
        nOffsetY /= nOffsetMaxNum;

        // A hit stop freezes movement while isHitDelay counts down; it is checked after the
        // substep size is worked out but before any position changes.
        if (isHitStopFrame && (isHitDelay > 0)) {//被攻击时暂停移动
            return;
        }

        // All four sides are cleared before the substeps, so the D_ values describe only this
        // move.
        D_LEFT = D_RIGHT = D_UP = D_DOWN = -1;
        for (int i = 0; i < nOffsetMaxNum; i++) {
            Xpos += nOffsetX;
            Ypos += nOffsetY;

            // A slope snap drops the remaining Y substeps, since the slope has already set Ypos.
            if (CHECK_AngleMAP(false)) {
                nOffsetY = 0;
            }
            if (nOffsetX != 0) {
                if (nOffsetX > 0) {
                    isY_Move = !CHECK_XPOS_COLLIDE(1, false);
                } else {
                    isY_Move = !CHECK_XPOS_COLLIDE(-1, false);
                }

                // A wall stops the remaining X substeps, and Y carries on.
                if (!isY_Move) {
                    nOffsetX = 0;
                }
            }
            // The camera clamp can also stop X for the rest of the move.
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

        // After the substeps, sides that were never checked are probed one pixel out, so the
        // behaviour code still sees walls the actor stands against.
        CHECK_AngleMAP(true);
        if (D_LEFT == -1)
            CHECK_XPOS_COLLIDE(-1, true);
        if (D_RIGHT == -1)
            CHECK_XPOS_COLLIDE(1, true);
        if (D_UP == -1)
            CHECK_YPOS_COLLIDE(-1, true);
        if (D_DOWN == -1)
            CHECK_YPOS_COLLIDE(1, true);

        // Speeds gain their acceleration once per move; during Data's stop-action time this
        // happens only when Common.SleepTime(Data.FlashTime) returns true.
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

    /**
     * Writes the current Virtue flags back into the level array, two shorts after arrayIndex, in
     * the bit layout initProperty reads. Only bits 1, 2, 4 and 8 are rebuilt.
     */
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

        sp[nArray] = nFlags;
    }

    /**
     * Static actors are not drawn while the screen flashes. Inside the draw range it draws the
     * shadow sized to the freshly rebuilt blue box, then the sprite at ground position plus height
     * minus the camera (or in raw pixels when isCameryControl is false), then damage numbers and
     * debug boxes.
     */
    void renderActor(int nCameraX, int nCameraY) {
        if (isStatic && Game.UM.isFlashScreen()) {
            return;
        }
        int nX = 0;
        int nY = 0;
        int nZ = 0;
        if (Game.gs.isInDrawRange(this)) {
            DrawShadow(Xpos >> 8, Ypos >> 8, getBlueBox(true)[2] - getBlueBox(true)[0],
                    getBlueBox(true)[3] - getBlueBox(true)[1], nCameraX, nCameraY);
            if (isCameryControl) {
                nX = (Xpos >> 8) - nCameraX;
                nY = (getYpos() >> 8) - nCameraY;
                nZ = (getYZpos() >> 8) - nCameraY;
            } else {
                nX = Xpos >> 8;
                nY = getYpos() >> 8;
                nZ = getYZpos() >> 8;
            }
            // The sprite is drawn at the raised position nZ, while the debug blue box uses the
            // ground position nY.
            anim.renderSprite(nX, nZ, Virtue[0], Virtue[1], Frame);
            // renderSprite leaves the clip on the last module; the damage numbers and what is
            // drawn after the actors need the whole screen.
            Paint.clip(Game.g2);
            if (Other != null) {
                Other.showSpriteOther(this);
            }
            ShowActorBox(nX, nZ, nY);
        }
        // The animation advances only in main state 7 with no help message, no pick-up screen,
        // keys open and no global stop, and it does so even for actors outside the draw range.
        if (!((Game.MainState == 7) && (!Game.UM.isHelpMessge)
                && (!Game.UM.isShowPickRes) && (!Game.CloseAllKey)
                && (!Game.AllActorStop))) {
            return;
        }
        nextFrame();
    }

    /**
     * true makes nextFrame skip the actor (ByDelay -1) until the next gotoState; false holds the
     * last frame when the animation ends.
     */
    void resetAnim(boolean forceAction) {
        if (forceAction) {
            ByDelay = -1;
        } else {
            m_bAnim = true;
        }
    }

    /**
     * These setters pass the current frame's flags to Game.UM on each Control call, keyed by
     * InitmyID.
     */
    void setColorBlackScreen() {
        boolean colorState = anim.isMapBlack(State, StateCode);
        Game.UM.setCloseMapBlack(colorState, InitmyID);
    }

    void setColorScreen() {
        int colorState = anim.isColourSpare(State, StateCode);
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
     * Counts calls, not time: it completes on the call where savetime exceeds interval / 70, then
     * restarts, and an interval of 0 or less only resets it. Example: waitfor(300) gives 300 / 70
     * = 4 and is true on every fifth call; waitfor(1000) on every fifteenth.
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
