package main;

import king86.Common;

public class Actor {
	
	byte D_DOWN;
	byte D_LEFT;
	byte D_RIGHT;
	byte D_UP;
	int HP;
	int InitmyID;
	int Layer;
	int Mode;
	int State;
	int Type;
	int Xoffset;
	int Xpos;
	int Ypos;
	int Zoffset;
	int Zoffset_Jump ;
	int Zpos;
	Anim anim;
	int counter2;
	boolean isBoss=false;
	boolean isMapCollide=true;
	boolean Virtue[];
	
	/**
	 * Applies a hit from the given attacker. HP is always reduced first, so a hit still costs HP
	 * even when the current state ignores the reaction below.
	 */
	private void Enemy1behitState_ACT(final Actor actor) {
		
		this.EnemySubHP_ACT(actor, true);
		// The hit sound only plays when the attacker is in state 27 or 25.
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
			
		// A killing hit picks one of states 21, 22 or 23 and returns before any turn or knockback.
		// getRandom(3) must stay within 0..2 to index this three-element array.
		if(this.HP<=0)
		{
			

			
			this.gotoState(new int[]{21,22,23}[Common.getRandom(3)], true);
			return;
		}
	
		// Mode 34 never turns on being hit. Other modes flip when the attacker's Virtue[0] matches
		// their own.
		if(this.Mode!=34)
		{
			if(actor.Virtue[0]==this.Virtue[0])
			{
	
				this.changeLorR(!this.Virtue[0]);
			}
		}
	
	
		if(!this.anim.isIgnoreAttck(this.State))
		{
			// Queued animation commands are cancelled before the reaction state is entered, so
			// they cannot override it.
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
					
					// A negative Z means the actor is off the ground, so it takes state 9 instead
					// of 18.
					if(this.getZpos()<0)
					{
						this.gotoState(9, true);
					}else
					{	
						this.gotoState(18, true);
					}
					
				}else
				{
					
					// Ordinary enemies counter with a 5% chance. Bosses take their chance from
					// EnemyProbability.
					int probability=5;

					if(this.isBoss)
					{

						probability=this.EnemyProbability(this.Type);
					}
					
					// While the super skill is active, this branch makes no state change.
					if(!Data.GetSuperSkillState())
					{
					if((this.Mode==11)||(this.Mode==31)||(!Common.getGoodLuck(probability)))
					{
					
						this.gotoState(7, true);
						
					}else 
					{
						
						// Re-entering 24 is skipped so a running counter is not restarted.
						if(State!=24)
						{
							
							this.gotoState(24, true);

						}
						
		
					}
					}
				}
				break;
			case 1:

				// Launch: the Z offset starts at -40 with Zoffset_Jump set to 1 before entering
				// the airborne state 8.
				this.Zoffset=-40;
				this.Zoffset_Jump=1;
				this.gotoState(8, true);
				break;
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

				// 60% of these hits launch the same way as case 1 (state 19). The rest fall back
				// to state 18.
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

	private void Enemy7behitState_ACT(final Actor actor) {
	
		this.gotoState(1, true);
	}

	/**
	 * Routes a hit by Mode. Modes not listed ignore the hit entirely.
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
			

			// In Mode 4 only Types 8, 11 and 18 react. Every other type, including unknown ones
			// through default, falls through to the break and does nothing.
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
	 * Returns true only when the counter state 24 was actually entered. It is false under the
	 * super skill, in Mode 11, or when the roll fails.
	 */
	private boolean EnemyCounterAttack(final int Probability) {
		boolean flag;
	
		if(Data.GetSuperSkillState())
		{
			flag=false;
		}else
		{
			
			flag=true;
			if((this.Mode==11)||(!Common.getGoodLuck(Probability)))
			{
				
				return false;
				
			}
		
			this.gotoState(24, true);
		
			
		}
		return flag;
	}

	private boolean EnemyMoveLimt() {
		// The wall check uses the side given by the sign of Xoffset.
		return (CheckWallCollideLF((this.Xoffset<0)))||(checkCameraXLimit(this.Xoffset));
	}
	
	/**
	 * Range is in whole units and is shifted by 8 to match the fixed-point positions. For example,
	 * Range 150 becomes 38400. States are only set when they differ, so the running animation is
	 * not restarted every frame.
	 */
	private void EnemyRun(final Actor enemy,final int Range,final int YRage) {
		final int xpos=this.Xpos;
		final int ypos=this.Ypos;
		if(xpos+(Range<<8)<=enemy.Xpos)
		{
		
			// Mode 34 moves without turning, and backs off with state 6 instead of turning left.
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
			// Precedence gives (FalseMove/2)<<8. Inside the X range, the actor lines up
			// vertically: state 3 when the target is below the band, state 2 when above, and
			// otherwise idle (state 0).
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

	private void Enemy_1_ACT() {
		Actor actor;
		
		actor=Game.act[Game.HeroPoint];
		// The switch only runs when Enemey_ACT, Enemy_Move and EnemyFly all return false. The
		// later variants call EnemyFly but ignore its result.
		if(!Enemey_ACT())
			if(!Enemy_Move())
				if(!EnemyFly())
	
	
			switch(this.State)
			{
			
			case 0:
				// Idle AI only acts once the current animation ends and the hero is within 640 by
				// 200 in front or behind.
				if(Game.enemy_AI)
				{

					if(this.checkAnimEnd()&&((this.isLookFront(actor,640,200))	||( this.isLookBehind(actor,640,200))))
					
					{
						if(!this.checkDriction(actor))
							this.changeLorR(!this.Virtue[0]);
					
						// When checkArrowX reports true, the actor switches to state 6 and returns
						// at once, skipping the attack roll.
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
		// A side value of 11 forces state 3 before any AI decision.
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
				
					// After recovering, there is a 50/50 split between idle (with counter2 set to
					// 1) and state 6.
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
			
				// States 24, 25 and 26 form one attack chain. Hits are checked every frame and the
				// chain advances at each animation end, then recovers in 20.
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
			
			
				// State 31 only advances its animation here. Leaving it is handled elsewhere.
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
					
						// This ranged type opens its attack (state 27) from up to 300 away.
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
				
				 // At the end of state 28 a projectile is spawned in state 30, facing the same
				 // way, one layer above. Map collision is turned off so it is not stopped by
				 // walls.
				 final int p=this.NewMyselfAttackActor(this.Type,30, this.Virtue[0], 0, 0, this.Layer+1);
				 
				 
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
				// A state-30 actor checks for hits each frame and clears Virtue[3] once it passes
				// the camera X limit.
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
				
					this.ActorScripte();
					this.gotoState(20, true);
				}
				break;
			}
			}
	
	}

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
					
						// The nearer band (180) uses the melee chain at 65%. The farther band
						// (360) uses the projectile at 35%.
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
			
				// Unlike the other variants, a true result from HeroBehit_ACT also clears
				// Virtue[3].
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
						
							// This type gates its attack on Common.waitfor instead of a random
							// roll.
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
				// ActorScripte runs on every frame of state 20 here, not only once.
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
				// This type never returns to idle from state 20. After waitfor(1000) it picks a
				// random move.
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

}
