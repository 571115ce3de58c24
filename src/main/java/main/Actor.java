package main;

import king86.Common;

/**
 * Actor is one game object, run as a state machine on State. Positions are scaled by 256: (100 <<
 * 8) = 25600 is a move of 100 units, and differences are shifted back with >> 8 before they are
 * used as spawn offsets.
 */
public class Actor {
  int Xpos;
  int Ypos;
  int Zpos;
  int Xoffset;
  int Yoffset;
  int Zoffset;
  int Xoffset_Jump;   //跳之前 记录的x速度
  int Yoffset_Jump;
  int Zoffset_Jump;   //跳之前 记录的z速度
  int Type;
  int State;
  int StateCode;
  int RecordState;
  int RecordStateCode;
  int RecordType;
  Anim anim;
  int Frame;
  boolean IsNextFrame;
  int Layer;
  int Mode;

  int HP;
  int OldHP;
  int MaxHP;

  int Level;

  int ScriptPiont;
  boolean isStatic;
  int StateAI;

  boolean RestState;
  int GetMoneyState;
  byte ByDelay;
  int DefensiveAttack;
  byte D_LEFT;
  byte D_RIGHT;
  byte D_UP;
  byte D_DOWN;

  int IndexID;

  int InvincibleTime;

  boolean isSuperState;      //确定是否是无敌状态(不可降低hp)

  long LastSystemTimer;   //上次记录系统时间  延时刷新使用

  ActorOther Other;

  boolean isEternal;   // 如果为true则无敌

  boolean isHitContinueAttack;   // 如果为true则可以连续攻击

  boolean isKeyOpenDoor;  // 通过有钥匙可以开的门

  boolean isHeros;    // 如果为true则是英雄控制

  boolean isNoALLControl;

  boolean isDoor;    // 如果为true则是传送门

  boolean isMapCollide = true;

  boolean isMapActorCollide;  // 如果为true则是使用sizi碰撞

  boolean isMapDeskCollide = true;

  boolean isCameryControl = true;//相机是不是使用人物位置 设置到中心点

  int MoveToX;    // 将抓投的人物放到这个位置
  int MoveToY;    // 将抓投的人物放到这个位置
  int waitToState;    // 将会进入的状态

  long SystemTimer;

  int   InitType;
  boolean isDrawBlood;
  boolean isBoss;      //如果为true  在状态completer扩展里实现独特的系统

  boolean isHitStopFrame;      //多余状态帧会闪掉 使用此变量停帧
  byte isHitDelay;        //延迟帧数
  byte jumpDown;
  boolean EnemyIsFly;
  boolean jumpUp;
  /**
   * 0xa00 = 2560 = 10 << 8 in position units.
   */
  final int jumpX = 0xa00;
  boolean isLockCamery;        //锁定相机
  int finalSnailX;

//使用动画控制

  int    myID;
  int    InitmyID;//这个主要是管理攻击和敌人同ID
  int    counter1, counter2;

  int    FightingTimer;//综合计时器

  int TempActorXpos;

  int   AI_runlong = 0;
  int   AI_runMaxlong = 0;
  boolean Isrun = false;

  /**
   * 0x1F400 = 128000 = 500 << 8. Y_Range is 0x0C800 = 51200 = 200 << 8.
   */
  int X_Range = 0x1F400;
  int Y_Range = 0x0C800;
  boolean m_bAnim;
  boolean m_bAnimEndFlaG;
  int     s_iSnailX;
  int     s_iSnailY;
  int    V_Enemy_ID = -1;
  /**
   * Virtue[0] picks the side for X offsets. When it is true, the boss code makes its spawn offsets
   * negative.
   */
  boolean[] Virtue = new boolean[4];
  int[] GreenBox = new int[4];
  int[] RedBox = new int[4];
  int[] BlueBox = new int[4];
  int[] Special = new int[2];
  long savetime;

/**
 * init actor, set default data
 */
  public Actor() {
    initData();
  }

  /**
   * When the animation finishes, the actor's Type becomes -1 and Game.BulletPoint is reset to -1.
   */
  private void AttFlash() {
    if (checkAnimEnd()) {
      Type = -1;
      Virtue[3] = false;
      Game.BulletPoint = -1;
    }
  }

  /**
   * Damage is applied before the checks, so a hit that empties HP always goes to state 6, whatever
   * counter2 holds. counter2 counts hits that interrupted the actor, and after three of them the
   * next hit goes to state 7. counter2 is not reset here.
   */
  private void BOSS4_behitState_ACT(Actor enernyAct) {
    EnemySubHP_ACT(enernyAct, true);
    if (HP <= 0) {
      gotoState(6, true);
    } else if (counter2 >= 3) {
      gotoState(7, true);
    } else if (!anim.isIgnoreAttck(State)) {
      // Pending anim commands under InitmyID are cancelled before the actor enters hit state 3.
      Game.UM.CancelAllAnimCommand(InitmyID);
      counter2++;
      gotoState(3, true);
    }
  }

  private void Backward() {
    Actor hero = Game.act[Game.HeroPoint];
    // Both branches enter state 6, and enemyFarAway only decides whether the actor flips or keeps
    // its facing. The anim-end check below still runs in the same tick.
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

  private void BeHitMoveFly() {
    // Negative Z is upward, since Behit treats Zpos < 0 as airborne. The actor rises by 20 per
    // step until Zpos reaches -0x8c00 = -35840 = -140 << 8, then falls by 2 in state 10.
    // Zoffset_Jump is set to 1 in both branches.
    if (Zpos > -0x8c00) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    }
  }

  private void Behit() {
    // While still airborne, the actor hands over to the falling state 10 instead of waiting for
    // the animation.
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

  private void BehitFlyDown() {
    if (getZpos() >= 0) {
      gotoState(13, true);
    }
  }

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

  private void BestBehitFly() {
    // This reacts only on the frame the flyer reaches the camera edge or a wall, where it gets
    // Zoffset 30. The screen action fires whether or not the actor dies.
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

  private void BiaoQing() {
    if (!Game.ScriptAction || Game.UM.isDalog) {
      if (checkAnimEnd()) {
        if (Game.UM.isDalog) {
          // The count is clamped so it never goes below zero.
          if (Game.UM.isBiaoQingNum > 0) {
            Game.UM.isBiaoQingNum--;
          }
        }
        Virtue[3] = false;
      }
    }
  }

  private void BigMove() {
    if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
      gotoState(0, true);
    } else {
      if (checkAnimEnd()) {
        gotoState(0, true);
      }
    }
  }

  private void Boss1() {
    Actor toRole = null;
    boolean canChangeFlow = true;

    toRole = Game.act[Game.HeroPoint];
    // The state switch runs only on ticks where neither Enemey_ACT nor Enemy_Move returns true.
    if (!Enemey_ACT()) {
      if (!Enemy_Move()) {
        switch (State) {
          case 0: //站立

            if (Game.enemy_AI) {
              if (checkAnimEnd()) {

                // The AI decides only when the hero is within 640 by 200 in front or behind.
                // Otherwise the boss keeps standing.
                canChangeFlow = isLookFront(toRole, 640, 200) || isLookBehind(toRole, 640, 200);

                if (canChangeFlow) {
                  if (!checkDriction(toRole)) {
                    changeLorR((Virtue[0] ? false : true));
                  }

                  // The checks run in rising range order (60, 120, 300, 480), and the first true
                  // one wins, so a smaller range must stay ahead of a larger one. If waitfor
                  // returns false, the boss stays in state 0 for this tick.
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
            // A value of 11 in D_LEFT or D_RIGHT overrides everything below. A value of 11 in D_UP
            // or D_DOWN alone sends the actor to state 1.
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
              // There is an even chance between idling (state 0, with counter2 set to 1) and state
              // 6.
              if (Common.getRandom(2) == 0) {
                gotoState(0, true);
                counter2 = 1;
              } else {
                gotoState(6, true);
              }
            }
            break;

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
              // counter1 allows only one spawn per stay in state 28. It is cleared again when the
              // boss moves on to state 29.
              if (counter1 == 0) {
                int newId = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer);
                if (newId != -1) {
                  // The X offset is 100 << 8 = 25600, with its sign set by Virtue[0]. Ypos is set
                  // absolutely to 0x14000 = 81920 = 320 << 8, not relative to the boss.
                  Game.act[newId].Xpos = Xpos + ((Virtue[0] ? -100 : 100) << 8);
                  Game.act[newId].Ypos = 0x14000;
                  Game.act[newId].isMapCollide = false;
                }
                counter1 = 1;
              }
            }
            // The boss leaves state 28 only when BossSkillTimes becomes 1, and only case 34 sets
            // it. The chain is: 28 spawns a state-30 actor, 30 spawns state 33 at frame 2, 33
            // spawns state 34 at frame 2, and 34 raises the flag when its animation ends.
            if (Game.BossSkillTimes == 1) {
              counter1 = 0;
              gotoState(29, true);
            }
            break;
          case 29:
            if (checkAnimEnd()) {
              // Clears the flag raised in case 34, so the next stay in state 28 waits for a fresh
              // chain.
              if (Game.BossSkillTimes != 0) {
                Game.BossSkillTimes = 0;
              }
              enemyR_Move();
            }
            break;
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
              // Clears the hero position stored by state 32 once this animation ends.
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
              // 26880 = 105 << 8. HeroXTemp and HeroYTemp keep the hero's position until state 31
              // clears them.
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
          case 35:

            if (checkAnimFrameEnd(3)) {
              // Frame 3 and frame 6 each spawn one type-13 actor one layer up. These offsets are
              // already unscaled: (150, -120), then (120, -70).
              int newId = NewMyselfAttackActor(13, 8, Virtue[0],
                  (Virtue[0] ? -150 : 150), -120, Layer + 1);
              Game.act[newId].isMapCollide = false;
            } else if (checkAnimFrameEnd(6)) {

              int newId = NewMyselfAttackActor(13, 4, Virtue[0],
                  (Virtue[0] ? -120 : 120), -70, Layer + 1);
              Game.act[newId].isMapCollide = false;
            } else if (checkAnimEnd()) {
              enemyR_Move();
            }
            break;
        }
      }
    }
  }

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

          case 27:
            if (checkAnimEnd()) {
              CreatAttackFlash(21, 0, Virtue[0], (Virtue[0] ? 0 : 0), -40, Layer + 1);
              gotoState(28, true);
            }
            break;
          case 28:
            // counter1 counts ticks in this state. Spawns happen at ticks 6, 12 and 18, which
            // gives three attacks, and then counter1 goes back to 0 for the next entry.
            counter1++;
            if (counter1 % 6 == 0) {

              // The offsets are unscaled and relative to the boss. Because >> binds looser than
              // minus, this is (toRole.Xpos - Xpos) >> 8, so a hero 0x6400 ahead gives 100. Then
              // 30 is added with the opposite sign to the boss's own facing offsets.
              int newId = NewMyselfAttackActor(
                  Type,
                  30,
                  Virtue[0],
                  (toRole.Xpos - Xpos >> 8) + (Virtue[0] ? 30 : -30),
                  toRole.Ypos - Ypos >> 8,
                  Layer + 1);
              Game.act[newId].isMapCollide = false;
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
          case 30:
            HeroBehit_ACT();
            if (checkAnimEnd()) {
              Virtue[3] = false;
              // The spawned actor drops its Type to -1 when its animation ends, as AttFlash does.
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
          case 27:
            if (checkAnimEnd()) {
              // The attack is spawned at the hero's offset from the boss, worked out as in Boss2
              // state 28 but without the 30 shift.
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
          case 30:
            HeroBehit_ACT();
            // This spawned attack ends when it leaves the camera range or hits a wall, not when
            // its animation ends.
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
   * Handles a flying attack in states 4 and 8. It moves until HeroBehit_ACT returns true or it
   * meets the camera edge or a wall. Then it plays state 5 or 9 and clears Virtue[3] when that
   * animation ends.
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
}
