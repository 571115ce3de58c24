/*
 * Turns touch input into an on-screen joystick and attack button for the hero, working in a
 * 640x384 logical space. onTouchEvent scales raw Android touches into that space and moves the
 * joystick knob. PointPressed, PointDraga and PointRealesed receive touches already in logical
 * coordinates, check a chain of game-state gates, and then hand them to GameMainPoint,
 * GameTouchScreenKey or GameMoToTouchScreenKey. Those methods read the finger's angle around the
 * stick centre, pick one of eight sectors and set hero states or Direction flags. The handlers
 * share static state: the knob position, RolockerRad, AttackArc, the four diagonal latches and
 * Direction, and a release clears the last three.
 */
package main;

import android.api.lcdui.Graphics;
import android.view.MotionEvent;

import king86.Paint;

import com.cyrivik.DYG.MM.V1.Demo;

/**
 * 触屏触摸屏幕
 *
 */
public class AndroidTouch {
	/**
	 * Stick centre and radius in logical units. Every handler ignores touches at 3 * 58 = 174
	 * units or more from this centre.
	 */
	public static int RolockerX = 78;// 摇杆中点X
	public static int RolockerY = 296;// 摇杆中点Y
	public static int RolockerR = 58;// 摇杆半径
	/**
	 * Knob centre, written by onTouchEvent and getXY and drawn by DrawTouch. onTouchEvent resets
	 * it to exactly these starting values (77, 294).
	 */
	public static float SmallRolockerX = 77;// 小球的圆心X
	public static float SmallRolockerY = 294;// 小球的圆心Y
	public static float SmallRolockerR = 18;// 小球的半径
	/**
	 * Last finger angle from getAngleCouvert, in degrees from 1 to 360 with 90 pointing up on
	 * screen. It stays -1 until the first touch near the stick.
	 */
	public static int RolockerRad = -1;// 手指相对中心的角度
	public static int KeyWidth = 140;
	public static int KeyHeight = 140;
	public static int KeySmallWidth = 48;

	public static int ShopMenuW = 100, ShopMenuH = 60;

	/**
	 * Side length of the square attack hit box whose top-left corner is (ArcX, ArcY).
	 */
	public static int AttackKeyW = 100;
	public final static int ArcX = 515, ArcY = 274;// 扇形按键图片位置X,Y

	/**
	 * Set while the attack button is held. DrawTouch uses it to pick the pressed icon, and
	 * PointRealesed clears it and releases key -5.
	 */
	public static boolean AttackArc = false;
	/**
	 * Each latch remembers the diagonal the finger last entered, so the state change for that
	 * diagonal runs once per entry rather than on every drag event. At most one latch is set at a
	 * time.
	 */
	public static boolean LeftUp = false, RightUp = false, LeftDown = false,
			RightDown = false;
	public static int SetW = 20;
	public static int SetH = 20;
	/**
	 * Flags set by GameMainPoint, indexed 0 up, 1 down, 2 left, 3 right, 4 left-up, 5 right-up, 6
	 * right-down, 7 left-down. Indices 8 and 9 are left and right while PlaySuperSkill[2] is on.
	 */
	static boolean[] Direction = new boolean[10];

	/**
	 * *判断按键区域
	 * 
	 * @param x
	 *            手指所在X
	 * @param y
	 *            手指所在Y
	 * @param kx
	 *            按键X
	 * @param ky
	 *            按键Y
	 * @param kw
	 *            按键宽度
	 * @param kh
	 *            按键高度
	 * @return 手指是否在按键区域内
	 */
	public static boolean CheckPoint(int x, int y, int kx, int ky, int kw, int kh) {
		// The bounds are strict, so a touch exactly on an edge misses. For the attack key this
		// means 515 < x < 615 and 274 < y < 374.
		if (x > kx && y > ky && x < kx + kw && y < ky + kh)
			return true;
		return false;
	}

	/**
	 * PointRealesed calls this on every release that passes the key delay, so both the flags and
	 * the latches start fresh on the next touch.
	 */
	static void DeleteHeroDirectionData() {
		for (int i = 0; i < Direction.length; i++) {
			Direction[i] = false;
		}
		// the diagonal latches go with them, so the next drag into a diagonal walks again
		LeftUp = RightUp = LeftDown = RightDown = false;
	}

	/**
	 * 绘制触屏控件
	 * 
	 * @param g
	 */
	public static void DrawTouch(Graphics g) {
		// The controls are drawn only in main state 7 with no script running, keys open, the game
		// not paused and not exiting.
		if (Game.MainState != 7 || Game.ScriptAction
				|| Game.CloseAllKey
				|| (Game.ScriptAction && Game.IsShowShopTeachUI)
				|| (Game.ScriptAction && Game.IsShowTeachUI)
				|| Game.s_bGAME_PAUSED || Game.isExitGame)
			return;

		// --------------触屏大的摇杆
		Paint.clip(g);
		// Icons are drawn by their top-left corner, so the centre minus the radius puts the base
		// image around (78, 296) and the knob image around its own centre.
		Paint.DrawPic(g, UIScreen.icon[18],
				RolockerX - RolockerR, RolockerY - RolockerR);
		Paint.DrawPic(g, UIScreen.icon[17],
				(int) (SmallRolockerX - SmallRolockerR),
				(int) (SmallRolockerY - SmallRolockerR));

		// --------------戴普按钮
		Paint.DrawPic(g,
				AttackArc ? UIScreen.icon[48] : UIScreen.icon[47], ArcX,
				ArcY);
		// 调试用按键区域（不显示）
		TestAction(g, false);
	}

	/**
	 * 主游戏检测触屏事件
	 * 
	 * @param x
	 *            手指所在X
	 * @param y
	 *            手指所在Y
	 */
	public static void GameMainPoint(int x, int y) {

		// Press handling runs only while the super skill is inactive, the hero has HP left, and
		// the hero is not already in attack state 24.
		if (!Data.GetSuperSkillState()
				&& Data.getHeroHPing(Game.HeroPoint) > 0
				&& Game.act[Game.HeroPoint].State != 24) {
			// 攻击按键
			if (CheckPoint(x, y, ArcX, ArcY, AttackKeyW, AttackKeyW)) {
				// When WeaponRepair reports true, the press opens a repair or purchase screen and
				// locks all keys instead of attacking. It returns, so the joystick code below is
				// skipped.
				if (Data.WeaponRepair()) {
					Game.CloseAllKey = true;
					UIScreen.RemoveAllUI();
					if (MessBuy.ChargingChannelsPoint == 0) {
						UIScreen.InitUI("WeaponNaiJiu");
						Game.ShowMoneyText = true;
					} else {
						UIScreen.InitUI("BuyNaiJiu");
					}
					return;
				} else {
					if (Data.NPCSignID != -1)
						Data.PressAttack = true;
					// 存档点、宝箱的按键提示（5键）：攻击键当作确定键
					if (Game.UM.KeyAction)
						Demo.gamecanvas.keyPressed(-5);
				}
				// This is reached whether or not the weapon check passed to the else branch.
				// States below 7 are switched to attack state 24.
				AttackArc = true;
				if (Game.act[Game.HeroPoint].State < 7)
					Game.act[Game.HeroPoint].gotoState(24, true);
			}
			// 超出摇杆3倍半径则不处理
			if (Math.sqrt(Math.pow(RolockerX - x, 2)
					+ Math.pow(RolockerY - y, 2)) >= RolockerR * 3)
				return;
			// Example: a finger 58 units straight above the centre gives dx = 0 and dy = -58,
			// which is 90 degrees and falls in the up sector. Any touch inside the attack box has
			// dx > 437, so it already returned at the 174-unit check above.
			RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x, y));
			// 检测上
			if (RolockerRad > 68 && RolockerRad < 112) {
				// Up and down set no flag while PlaySuperSkill[2] is on. Left and right set their
				// separate indices 8 and 9 instead.
				if (!Game.PlaySuperSkill[2]) {
					if (!Direction[0]) {
						Direction[0] = true;
					}
				}
			} else if (RolockerRad > 248 && RolockerRad < 292) {
				if (!Game.PlaySuperSkill[2]) {
					if (!Direction[1]) {
						Direction[1] = true;
					}
				}
			}// 左
			else if (RolockerRad > 158 && RolockerRad < 202) {
				if (Game.PlaySuperSkill[2]) {
					if (!Direction[8]) {
						Direction[8] = true;
					}
				} else {
					if (!Direction[2]) {
						Direction[2] = true;
					}
				}
			} else if (RolockerRad <= 338 && RolockerRad >= 22) {
				// Exact boundary angles go to a diagonal: 68 falls to right-up, and 112 and 158
				// fall to left-up, because the cardinal tests above use strict bounds.
				if (RolockerRad >= 22 && RolockerRad <= 68) {
					// 右上
					if (!Game.PlaySuperSkill[2]) {
						if (!Direction[5]) {
							Direction[5] = true;
						}
					}
				} else if (RolockerRad >= 292 && RolockerRad <= 338) {
					// 右下
					if (!Game.PlaySuperSkill[2]) {
						if (!Direction[6]) {
							Direction[6] = true;
						}
					}
				} else if (RolockerRad >= 202 && RolockerRad <= 248) {
					// 左下
					if (!Game.PlaySuperSkill[2]) {
						if (!Direction[7]) {
							Direction[7] = true;
						}
					}
				} else if (RolockerRad >= 68 && RolockerRad <= 158) {
					// 左上
					if (!Game.PlaySuperSkill[2]) {
						if (!Direction[4]) {
							Direction[4] = true;
						}
					}
				}
			}
			// 右
			else {
				// This is the right sector: angles below 22 or above 338, including 360 for a
				// finger level with the centre on its right.
				if (Game.PlaySuperSkill[2]) {
					if (!Direction[9]) {
						Direction[9] = true;
					}
				} else {
					if (!Direction[3]) {
						Direction[3] = true;
					}
				}
			}
		}
	}

	/**
	 * Drag handling for heroes of type 25 only; GameTouchScreenKey handles every other type. Left
	 * and right map to states 8 and 1, up and down to 2 and 3, and the diagonals to 4, 5, 10 and
	 * 9.
	 */
	public static void GameMoToTouchScreenKey(int x, int y) {
		switch (Game.MainState) {
		case 7:
			if (Game.act[Game.HeroPoint].Type == 25) {
				// 检测辅助超级技能
				if (!Data.GetSuperSkillState() || Game.PlaySuperSkill[2]) {
					// 添加防止移动事件
					if (Data.getHeroHPing(Game.HeroPoint) > 0
							&& Game.act[Game.HeroPoint].State != 24) {
						// 超出摇杆3倍半径则不处理
						if (Math.sqrt(Math.pow(RolockerX - x, 2)
								+ Math.pow(RolockerY - y, 2)) >= RolockerR * 3)
							break;
						RolockerRad = getAngleCouvert(getRad(RolockerX,
								RolockerY, x, y));
						// 检测上
						if (RolockerRad > 68 && RolockerRad < 112) {
							if (Game.act[Game.HeroPoint].State != 2)
								Game.act[Game.HeroPoint].gotoState(2, true);
						}// 检测下
						else if (RolockerRad > 248 && RolockerRad < 292) {
							if (Game.act[Game.HeroPoint].State != 3)
								Game.act[Game.HeroPoint].gotoState(3, true);
						}// 左
						else if (RolockerRad > 158 && RolockerRad < 202) {
							// Already in state 8, the state is entered again only when Virtue[0]
							// is false. Right uses the same rule with state 1.
							if (Game.act[Game.HeroPoint].State != 8)
								Game.act[Game.HeroPoint].gotoState(8, true);
							else if (!Game.act[Game.HeroPoint].Virtue[0])
								Game.act[Game.HeroPoint].gotoState(8, true);
						} else if (RolockerRad <= 338 && RolockerRad >= 22) {
							if (RolockerRad >= 22 && RolockerRad <= 68) {
								// The latch blocks repeated transitions while the finger stays in
								// the same diagonal. Setting it clears the other three, so moving
								// to another diagonal fires that one's transition once.
								if (!RightUp) {
									if (Game.act[Game.HeroPoint].State != 4)
										Game.act[Game.HeroPoint].gotoState(4,
												true);
									RightUp = true;
									RightDown = false;
									LeftUp = false;
									LeftDown = false;
								}
							} else if (RolockerRad >= 292 && RolockerRad <= 338) {
								if (!RightDown) {
									if (Game.act[Game.HeroPoint].State != 5)
										Game.act[Game.HeroPoint].gotoState(5,
												true);
									else
										Game.act[Game.HeroPoint].gotoState(5,
												true);
									RightUp = false;
									RightDown = true;
									LeftUp = false;
									LeftDown = false;
								}
							} else if (RolockerRad >= 202 && RolockerRad <= 248) {
								if (!LeftDown) {
									if (Game.act[Game.HeroPoint].State != 10)
										Game.act[Game.HeroPoint].gotoState(10,
												true);
									else {
										if (!Game.act[Game.HeroPoint].Virtue[0])
											Game.act[Game.HeroPoint].gotoState(
													5, true);
									}
									RightUp = false;
									RightDown = false;
									LeftUp = false;
									LeftDown = true;
								}
							} else if (RolockerRad >= 68 && RolockerRad <= 158) {
								if (!LeftUp) {
									if (Game.act[Game.HeroPoint].State != 9)
										Game.act[Game.HeroPoint].gotoState(9,
												true);
									else if (!Game.act[Game.HeroPoint].Virtue[0])
										Game.act[Game.HeroPoint].gotoState(4,
												true);
									RightUp = false;
									RightDown = false;
									LeftUp = true;
									LeftDown = false;
								}
							}
						} else {
							if (Game.act[Game.HeroPoint].State != 1)
								Game.act[Game.HeroPoint].gotoState(1, true);
							else if (!Game.act[Game.HeroPoint].Virtue[0])
								Game.act[Game.HeroPoint].gotoState(1, true);
						}
					}
				}
			}
			break;
		}
	}

	/*
	 * 当屏幕按键按下时
	 */
	public static void GameTouchScreenKey(int x, int y) {
		switch (Game.MainState) {
		case 7:
			// 添加防止移动事件
			Actor a = Game.act[Game.HeroPoint];
			// Type-25 heroes are skipped here because GameMoToTouchScreenKey handles them on the
			// same drag event.
			if (!(a.Type == 25)
					&& !Data.GetSuperSkillState()
					&& Data.getHeroHPing(Game.HeroPoint) > 0
					&& a.State != 24) {
				// 超出摇杆3倍半径则不处理
				if (Math.sqrt(Math.pow(RolockerX - x, 2)
						+ Math.pow(RolockerY - y, 2)) >= RolockerR * 3)
					break;
				RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x, y));
				// 检测上
				if (RolockerRad > 68 && RolockerRad < 112) {
					if (!Game.PlaySuperSkill[2]) {
						if (a.State != 2)
							a.gotoState(2, true);
					}
				}// 检测下
				else if (RolockerRad > 248 && RolockerRad < 292) {
					if (!Game.PlaySuperSkill[2]) {
						if (a.State != 3) {
							a.gotoState(3, true);
						}
					}
				}// 左
				else if (RolockerRad > 158 && RolockerRad < 202) {
					// During PlaySuperSkill[2], a horizontal drag only turns the hero.
					// changeLorR(true) turns left and false turns right, throughout this method.
					if (Game.PlaySuperSkill[2]) {
						a.changeLorR(true);
					} else {
						// break leaves the switch, so a hero already in the matching move state is
						// left alone and the latches are not touched.
						if ((a.Virtue[0] && a.State == 44)
								|| ((a.Virtue[0] && a.State == 1)))
							break;
						if (!a.Virtue[0]) {
							if (a.State != 44)
								a.gotoState(44, true);
						} else if (a.State != 1) {
							a.changeLorR(true);
							a.gotoState(1, true);
						}
					}
				} else if (RolockerRad <= 338 && RolockerRad >= 22) {
					if (RolockerRad >= 22 && RolockerRad <= 68) {
						if (!Game.PlaySuperSkill[2]) {
							// While the finger stays in an already latched diagonal, only the
							// facing is reapplied on each drag.
							if (RightUp)
								a.changeLorR(false);
							else {
								if ((!a.Virtue[0] && a.State == 44)
										|| (a.Virtue[0] && a.State == 4))
									break;
								if (a.Virtue[0]) {
									if (a.State != 45)
										a.gotoState(45, true);
								} else {
									if (a.State != 4) {
										a.changeLorR(false);
										a.gotoState(4, true);
									}
								}

								RightUp = true;
								RightDown = false;
								LeftUp = false;
								LeftDown = false;
							}
						}
					} else if (RolockerRad >= 292 && RolockerRad <= 338) {
						if (!Game.PlaySuperSkill[2]) {
							if (RightDown)
								a.changeLorR(false);
							else {
								if ((!a.Virtue[0] && a.State == 44)
										|| (a.Virtue[0] && a.State == 5))
									break;
								if (a.Virtue[0]) {
									if (a.State != 45)
										a.gotoState(45, true);
								} else {
									if (a.State != 5) {
										a.changeLorR(false);
										a.gotoState(5, true);
									}
								}
								RightUp = false;
								RightDown = true;
								LeftUp = false;
								LeftDown = false;
							}
						}
					} else if (RolockerRad >= 202 && RolockerRad <= 248) {
						if (!Game.PlaySuperSkill[2]) {
							if (LeftDown)
								a.changeLorR(true);
							else {
								if ((a.Virtue[0] && a.State == 44)
										|| (a.Virtue[0] && a.State == 5))
									break;
								if (!a.Virtue[0]) {
									if (a.State != 44)
										a.gotoState(44, true);
								} else {
									if (a.State != 5) {
										a.changeLorR(true);
										a.gotoState(5, true);
									} else {
										if (!a.Virtue[0]) {
											a.changeLorR(true);
											a.gotoState(5, true);
										}
									}
								}
								RightUp = false;
								RightDown = false;
								LeftUp = false;
								LeftDown = true;
							}
						}
					} else if (RolockerRad >= 68 && RolockerRad <= 158) {
						if (!Game.PlaySuperSkill[2]) {
							if (LeftUp)
								a.changeLorR(true);
							else {
								if ((a.Virtue[0] && a.State == 44)
										|| (a.Virtue[0] && a.State == 4))
									break;
								if (!a.Virtue[0]) {
									if (a.State != 44)
										a.gotoState(44, true);
								} else {
									if (a.State != 4) {
										a.changeLorR(true);
										a.gotoState(4, true);
									} else {
										if (!a.Virtue[0]) {
											a.changeLorR(true);
											a.gotoState(4, true);
										}
									}
								}
								RightUp = false;
								RightDown = false;
								LeftUp = true;
								LeftDown = false;
							}
						}
					}
				} else {
					// This is the right sector, the mirror of left: Virtue[0] true picks state 45,
					// and false turns right and picks state 1.
					if (Game.PlaySuperSkill[2])
						a.changeLorR(false);
					else {
						if ((!a.Virtue[0] && a.State == 45)
								|| ((!a.Virtue[0] && a.State == 1)))
							break;
						if (a.Virtue[0]) {
							if (a.State != 45)
								a.gotoState(45, true);
						} else {
							if (a.State != 1) {
								a.changeLorR(false);
								a.gotoState(1, true);
							}
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * 菜单按键
	 */
	public static void MenuPoint(int x, int y) {
	}

	/**
	 * 检测事件
	 */
	public static void PointDraga(int x, int y) {
		// Drags are ignored during key delay, while a boss that is flagged by Virtue[3] waits
		// after all enemies die, during scripts or closed keys, and on gate 102 until all four
		// teaching keys are open.
		if (Game.s_iKeyDelay > 0
				|| (Data.IsBossGate(Game.gate) && Game.EnemyAttackID != -1 && Data.EnemyAllDie == true && Game.act[Game.EnemyAttackID].Virtue[3]))
			return;

		if (Game.ShowTouchAI
				|| (!Game.ShowTouchAI && Game.ScriptAction)
				|| (Game.CloseAllKey || Game.GameWinCloseAllKey)
				|| (Data.CheckSepicaGateMoTo(Game.gate) && Data.EnemyAllDie)
				|| !(Data.OpenTeachKey[0] && Data.OpenTeachKey[2]
						&& Data.OpenTeachKey[1] && Data.OpenTeachKey[3]) && Game.gate == 102)
			return;
		// Both handlers are called, but their hero-type checks (type 25 or not) mean only one of
		// them acts.
		GameTouchScreenKey(x, y);
		GameMoToTouchScreenKey(x, y);
	}

	/**
	 * 检测事件
	 */
	public static void PointPressed(int x, int y) {
		// Press handling goes through checks in order: pause, then dialog, then script and UI
		// gates, then the win screen, and only after those the per-state dispatch.
		if (Game.s_iKeyDelay > 0)
			return;
		if (Game.ShowTouchAI)
			return;
		if (Game.s_bGAME_PAUSED) {
			// Any press inside the full 640x384 area unpauses the game and plays the music chosen
			// by main state and gate.
			if (CheckPoint(x, y, 0, 0, 640, 384)) {
				if (Game.MainState == 5)
					Game.UM.PlaySound(1);
				else if (Game.gate == 701)
					Game.UM.PlaySound(14);
				else
					Game.UM.PlaySound(2);

				Game.s_bGAME_PAUSED = false;
			}
		} else if (Game.UM.isDalog) {
			if (CheckPoint(x, y, 0, 0, 640, 384))
				Game.PlayStory = true;
		} else {
			if (Data.IsBossGate(Game.gate) && Game.EnemyAttackID != -1
					&& Data.EnemyAllDie == true
					&& Game.act[Game.EnemyAttackID].Virtue[3])
				return;
			if (Game.ShowTouchAI || Game.ScriptAction && !UIScreen.ScriptKeyScreen())
				return;
			if (Game.IsShowShuoMing)
				return;
			if (Data.CheckSepicaGateMoTo(Game.gate) && Data.EnemyAllDie
					&& !Game.ShowFirstGateText)
				return;

			// A press consumed by a UI control, or any press during a script, never reaches
			// gameplay.
			if (UIScreen.CheckButtonDown(x, y) || Game.ScriptAction)//检测各种UI控件点击事件
				return;

			if (Game.DrawWin) {
				if (CheckPoint(x, y, 0, 0, 640, 384) && Game.HitScreen) {
					// The gate reward is cleared and its money added only once RewardState reaches
					// 4 and HitScreen is set. Gate 609 also marks the game as passed.
					if (Game.RewardState >= 4) {
						Data.InitGateRewardData();
						UIScreen.RemoveUI("GateReward");
						Game.GameWinCloseAllKey = false;

						if (Game.gate == 609 && !Game.IsPassGame)
							Game.IsPassGame = true;
						Data.AddMoney(Data.GetGateMoney(Game.gate));// 关卡奖励金钱
					}
				}
			} else {
				if (Game.CloseAllKey || Game.GameWinCloseAllKey)
					return;
				if (!(Data.OpenTeachKey[0] && Data.OpenTeachKey[2]
						&& Data.OpenTeachKey[1] && Data.OpenTeachKey[3])) {
					if (Game.gate == 102)
						return;
				}
				// Only states 5 and 7 react to presses. MenuPoint has an empty body, so only state
				// 7 has an effect.
				switch (Game.MainState) {
				case 5:
					MenuPoint(x, y);
					break;
				case 7:
					GameMainPoint(x, y);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 检测事件
	 */
	public static void PointRealesed(int x, int y) {
		if (Game.s_iKeyDelay > 0)
			return;
		// PlayStory and the direction data are cleared before any gate, so even a release that is
		// ignored later ends dialog advance and movement flags.
		Game.PlayStory = false;
		DeleteHeroDirectionData();
		if (Game.ShowTouchAI || (!Game.ShowTouchAI && Game.ScriptAction)) {
			if (!Game.ShowTouchAI && UIScreen.ScriptKeyScreen())
				UIScreen.CheckButtonUp(x, y);
			return;
		}
		if (Game.IsShowShuoMing)
			return;
		if (Data.CheckSepicaGateMoTo(Game.gate) && Data.EnemyAllDie)
			return;

		// 复活提示（消费点 0，或替换它的大礼包）的按键抬起不再当作游戏中的抬起
		boolean reliveMess = Game.Buy.MessShoping && MessBuy.SvaeMessDalogID == 0;
		// reliveMess is read on the line above, before CheckButtonUp runs, so the decision
		// reflects the state at the moment of release. For that message, the release goes only to
		// the UI.
		UIScreen.CheckButtonUp(x, y);
		if (reliveMess)
			return;

		switch (Game.MainState) {
		case 7:
			// The release changes the hero only when it is not in state 0 and the attack button is
			// not held; the attack release is handled at the end.
			if (Game.act[Game.HeroPoint].State != 0 && AttackArc == false) {
				if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
					if (Data.HP_BAG > 0) {
						Data.AutoAddHP();
						Game.act[Game.HeroPoint].ChangeToActor(Game.act[Game.HeroPoint].Type,
								15);
					} else {
						if (Game.act[Game.HeroPoint].State != 21) {
							// Player_ACT.isResrelive makes the revive state 21 start only once,
							// even though releases repeat.
							if (!Player_ACT.isResrelive) {
								Player_ACT.isResrelive = true;
								Game.act[Game.HeroPoint].gotoState(21, true);
							}
						}
					}
				} else {
					// Only the movement states set by the drag handlers return to standing state
					// 0; attack and other states continue.
					switch (Game.act[Game.HeroPoint].State) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 8:
					case 9:
					case 10:
					case 44:
					case 45:
						Game.HeroStand = true;
						Game.act[Game.HeroPoint].gotoState(0, true);
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		// This releases the -5 key that GameMainPoint may have pressed. It is sent whenever the
		// attack button was down, even if no -5 press was sent.
		if (AttackArc == true) {
			AttackArc = false;
			Demo.gamecanvas.keyReleased(-5);
		}
	}

	/**
	 * 调试用：绘制各方向按键区域
	 */
	public static void TestAction(Graphics g, boolean show) {
		// Debug rectangles for each direction, relative to the stick's top-left (LX, LY) = (20,
		// 238). DrawTouch always passes false.
		if (!show)
			return;
		int kw = AndroidTouch.KeyWidth;
		int sw = AndroidTouch.KeySmallWidth;
		int CX = kw / 2;
		int hs = sw / 2;
		int LX = RolockerX - RolockerR;
		int LY = RolockerY - RolockerR;
		g.setColor(0xFF0000);
		// With kw = 140, CX = 70 and hs = 24, the up box comes out at (72, 168) with size 35 x
		// 128. Integer division makes 70 * 3 / 4 equal 52.
		g.drawRect(LX + CX * 3 / 4, LY - CX, kw / 4, CX * 2 - hs / 2);// 上屏幕按键
		g.setColor(0xFF0000);
		g.drawRect(LX + CX * 3 / 4, LY + CX + CX / 2, kw / 4, CX + hs);// 下屏幕按键
		g.setColor(0x00FF00);
		g.drawRect(LX, LY + CX - CX / 4, CX - hs / 2, CX / 2);// 左屏幕按键
		g.setColor(0xFF0000);
		g.drawRect(LX + CX + hs / 2, LY + CX - CX / 4, kw + hs / 2, CX / 2);// 右屏幕按键

		g.setColor(0xFF0000);
		g.drawRect(LX, LY, CX * 3 / 4, CX * 3 / 4);// 上左屏幕按键

		g.setColor(0xFF0000);
		g.drawRect(LX + CX * 3 / 2, LY - CX, CX * 3 / 4 + CX, CX / 2 + CX);// 上右屏幕按键

		g.setColor(0xFF0000);
		g.drawRect(LX + CX + hs, LY + CX + CX / 2, CX * 3 / 4, CX * 3
				/ 4);// 下右屏幕按键

		g.setColor(0xffff00);
		g.drawRect(LX, LY + CX + CX / 4, CX * 3 / 4, CX * 3 / 4);// 下左屏幕按键
	}

	/**
	 * 显示
	 */
	public static void draw(Graphics g) {
		DrawTouch(g);
	}

	/**
	 * 弧度转换为0~360的角度
	 ***/
	public static int getAngleCouvert(double rad) {
		// getRad gives radians in [-pi, pi], negative when the finger is above the centre.
		// Negative degrees are flipped to 1..180, and the rest become 360 - du, which is 180..360.
		// For example, straight right gives 360 and straight down gives 270.
		int du = (int) Math.round(180 * (rad / Math.PI));
		if (du < 0)
			return -du;
		else
			return 360 - du;
	}

	public static double getRad(float x0, float y0, float xCur, float yCur) {
		// Screen y grows downward, so dy is positive when the finger is below the centre.
		float dx = xCur - x0;
		float dy = (yCur - y0);
		// acos of dx over the distance gives the unsigned angle, 0..pi, from the +x axis. A touch
		// exactly on the centre divides 0 by 0; the NaN then rounds to 0 in getAngleCouvert and
		// reads as 360, which is right.
		float result = (float) (Math.acos((dx)
				/ (float) (Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)))));
		if (yCur < y0) {
			result = -result;
		}
		return result;
	}

	/***** 弧度求坐标 ******/
	public static void getXY(float centerX, float centerY, float r, double rad) {
		float x, y;
		// rad follows getRad's sign rule, so a negative angle gives a negative dy and puts the
		// knob above the centre, matching screen coordinates.
		y = (float) (r * Math.sin(rad));// dy
		x = (float) (r * Math.cos(rad));// dx
		SmallRolockerX = centerX + x;
		SmallRolockerY = centerY + y;
	}

	/**
	 * 更新摇杆小球位置；触点超出摇杆半径时返回false。
	 * 
	 * @param event
	 */
	public static boolean onTouchEvent(MotionEvent event) {

		// 当其他手指点屏幕时的事件处理
		int index, tmpX, tmpY;
		float x, y;
		// Only down and move events place the knob. Other action values change nothing and return
		// true; this includes secondary-pointer actions, whose getAction value carries a pointer
		// index.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			int count = event.getPointerCount();

			tmpX = (int) event.getX();
			tmpY = (int) event.getY();

			if (count > 1) {

				// A move carries no pointer index, so with several fingers down the knob follows
				// the last one within three radii of the stick (the first when none is).
				for (index = count - 1; index > 0; index--)
					if (Math.sqrt(Math.pow(RolockerX - event.getX(index) * 640.0F / GameCanvas.ScreenW, 2)
							+ Math.pow(RolockerY - event.getY(index) * 384.0F / GameCanvas.ScreenH, 2)) < RolockerR * 3)
						break;

				tmpX = (int) event.getX(index);
				tmpY = (int) event.getY(index);
			}

			// Raw pixels are scaled to the 640x384 logical space that the stick constants use.
			x = tmpX * 640.0F / GameCanvas.ScreenW;
			y = tmpY * 384.0F / GameCanvas.ScreenH;
			if (Math.sqrt(Math.pow((AndroidTouch.RolockerX - x), 2)
					+ Math.pow((AndroidTouch.RolockerY - y), 2)) < AndroidTouch.RolockerR * 3) {
				// Inside the stick radius, the knob follows the finger exactly and the method
				// returns true.
				if (Math.sqrt(Math.pow((AndroidTouch.RolockerX - x), 2)
						+ Math.pow((AndroidTouch.RolockerY - y), 2)) < AndroidTouch.RolockerR) {
					AndroidTouch.SmallRolockerX = x;// 小球的圆心X
					AndroidTouch.SmallRolockerY = y;// 小球的圆心Y
				} else {
					// Between one and three radii, the knob is pinned to the rim along the
					// finger's direction, and the method returns false.
					double rol = AndroidTouch.getRad(AndroidTouch.RolockerX,
							AndroidTouch.RolockerY, x, y);
					AndroidTouch.getXY(AndroidTouch.RolockerX,
							AndroidTouch.RolockerY, AndroidTouch.RolockerR, rol);
					return false;
				}
			} else {
				// Beyond three radii, the knob snaps back to its start position and the method
				// returns false.
				AndroidTouch.SmallRolockerX = 77;// 小球的圆心X
				AndroidTouch.SmallRolockerY = 294;// 小球的圆心Y
				return false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Lifting the last finger recentres the knob but still returns true.
			AndroidTouch.SmallRolockerX = 77;// 小球的圆心X
			AndroidTouch.SmallRolockerY = 294;// 小球的圆心Y
		}
		return true;
	}
}
