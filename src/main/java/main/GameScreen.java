/*
 * Runs the per-frame actor and camera logic for a level: initActor splits the script bytes into
 * fixed-length records and sizes the shared arrays, initGameSource places the hero and creates the
 * sprites near the camera, and Control then spawns or unloads sprites, runs the active actors and
 * moves the camera. Actors come from a pool in Game (actor, actorID, actorLife) through New and
 * Die, and Game.act[i] holds the actor for script record i. The camera either follows
 * Game.act[CameraPoint] or, when AutoCamera is set, heads for the point given to setCamera, and it
 * is always clamped to the Min/MaxCamera bounds. showActor draws the actors in layer order built
 * by EditImageLayer.
 */
package main;

import king86.Map;

public class GameScreen {
   /**
    * Scratch arrays for EditImageLayer and showActor, one entry per script record, sized by
    * initActor; an ID of -1 marks an entry that is not drawn.
    */
   static int[] Actor_ID;
   static int[] Actor_Layer;
   static int[] Actor_Ypos;
   /**
    * Target point and step limit stored by setCamera and read by cameraScroll(boolean).
    */
   private static int CMoveL;
   private static int CMoveX;
   private static int CMoveY;
   /**
    * Set to true by ResetCameraBound and setCameraBound.
    */
   static boolean CameraContrl = false;

   /**
    * Sets CameraAction to whether the camera moved since the position last stored in oldCx/oldCy,
    * and stores the current position.
    */
   static void CheckCameraAction() {
      if (Game.oldCx == Game.CameraX && Game.oldCy == Game.CameraY) {
         Game.CameraAction = false;
      } else {
         Game.oldCx = Game.CameraX;
         Game.oldCy = Game.CameraY;
         Game.CameraAction = true;
      }
   }

   /**
    * Frees the first pool slot whose ID matches and resets that actor; if no slot matches, nothing
    * changes.
    */
   static void Die(int id) {
      for(int i = 0; i < Game.s_iLevel; ++i) {
         if (Game.actorID[i] == id) {
            Game.actorLife[i] = false;
            Game.actor[i].initData();
            break;
         }
      }

   }

   /**
    * Builds the pool with every slot empty (ID -1, not alive), so New can hand out any slot.
    */
   private static void InitActorDate(int maxActor) {
      Game.actor = new Actor[maxActor];
      Game.actorID = new short[maxActor];
      Game.actorLife = new boolean[maxActor];

      for(int i = 0; i < maxActor; ++i) {
         Game.actor[i] = new Actor();
         Game.actorID[i] = -1;
         Game.actorLife[i] = false;
      }

   }

   /**
    * Returns true for exactly the nine type codes listed; initActor uses it to count enemies.
    */
   static boolean IsEnemyType(int type) {
      if (type != 3 && type != 4 && type != 8 && type != 10 && type != 11 && type != 12 && type != 21 && type != 15 && type != 18) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Takes the first dead slot, tags it with id and resets it. Returns null when all s_iLevel
    * slots are alive.
    */
   static Actor New(int id) {
      for(int i = 0; i < Game.s_iLevel; ++i) {
         if (!Game.actorLife[i]) {
            Game.actorID[i] = (short)id;
            Game.actorLife[i] = true;
            Game.actor[i].initData();
            return Game.actor[i];
         }
      }

      return null;
   }

   /**
    * Lets the camera range over the whole map; the maximum is the map size minus 640 and 384, so a
    * map 2000 wide gives MaxCameraX 1360.
    */
   static void ResetCameraBound() {
      Game.MinCameraX = 0;
      Game.MaxCameraX = Map.getMapWidth() - 640;
      Game.MinCameraY = 0;
      Game.MaxCameraY = Map.getMapHeight() - 384;
      CameraContrl = true;
   }

   /**
    * Caps a step at the size of iMoveL: 50 with limit 8 gives 8, and -50 gives -8. A limit of 0
    * stops the camera.
    */
   private static int cameraAutoMove(int n, int iMoveL) {
      if (Math.abs(n) > Math.abs(iMoveL)) {
         if (n > 0) {
            n = Math.abs(iMoveL);
         } else {
            n = -Math.abs(iMoveL);
         }
      }

      return n;
   }

   /**
    * Moves the camera toward the fixed point from setCamera, placing that point 320 and 192 units
    * from the camera origin. With bAutoCamera it jumps there in one step; otherwise it moves at
    * most CMoveL per axis, as cameraAutoMove caps it.
    */
   static void cameraScroll(boolean bAutoCamera) {
      int iCameraToX = CMoveX - 320;
      int iCameraToY = CMoveY - 192;
      int ix = iCameraToX - Game.CameraX;
      int iy = iCameraToY - Game.CameraY;
      CheckCameraAction();
      int iMoveX;
      int iMoveY;
      if (bAutoCamera) {
         Map.s_bPaintBuffer = true;
         Game.CameraX += ix;
         Game.CameraY += iy;
      } else {
         iMoveX = cameraAutoMove(ix, CMoveL);
         iMoveY = cameraAutoMove(iy, CMoveL);
         Game.CameraX += iMoveX;
         Game.CameraY += iMoveY;
         // Shake alternates by the parity of the counter: with s_iShakeY 3 the offsets are +L, -L,
         // +L over three frames, then shaking stops at 0.
         if (Game.s_iShakeY > 0) {
            Game.CameraY += Game.s_iShakeY % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL;
            --Game.s_iShakeY;
         }

         if (Game.s_iShakeX > 0) {
            Game.CameraX += Game.s_iShakeX % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL;
            --Game.s_iShakeX;
         }
      }

      // Clamping comes after shake, so shake never pushes the camera outside the bounds.
      if (Game.CameraX < Game.MinCameraX) {
         Game.CameraX = Game.MinCameraX;
      }

      if (Game.CameraX > Game.MaxCameraX) {
         Game.CameraX = Game.MaxCameraX;
      }

      if (Game.CameraY < Game.MinCameraY) {
         Game.CameraY = Game.MinCameraY;
      }

      if (Game.CameraY > Game.MaxCameraY) {
         Game.CameraY = Game.MaxCameraY;
      }

      // CameraAction ends true only if the clamped position differs from the one stored last
      // frame; goCamera and comeCamera wait for it to turn false.
      if (Game.oldCx == Game.CameraX && Game.oldCy == Game.CameraY) {
         Game.CameraAction = false;
      } else {
         Game.oldCx = Game.CameraX;
         Game.oldCy = Game.CameraY;
         Game.CameraAction = true;
      }

   }

   /**
    * Moves the camera to follow an actor. The target puts the actor 320 and 192 units from the
    * camera origin; Xpos and Ypos are shifted right by 8 (divided by 256) to get map units.
    */
   static void cameraScroll(boolean bAutoCamera, Actor act) {
      int iCameraToX = (act.Xpos >> 8) - 320;
      int iCameraToY = (act.Ypos >> 8) - 192;
      int ix;
      int iy;
      int iMoveX;
      int iMoveY;
      int ilenX;
      int ilenY;
      // For the hero the s_iSnailX/Y values are added to the target. Outside gate 701 the vertical
      // target is fixed: iy = 64 - CameraY, so the camera heads for Y 64.
      if (act.isHeros) {
         ix = act.s_iSnailX - Game.CameraX + iCameraToX;
         if (Game.gate == 701) {
            iy = act.s_iSnailY - Game.CameraY + iCameraToY;
         } else {
            iy = 32 - Game.CameraY + 32;
         }
      } else {
         ix = iCameraToX - Game.CameraX;
         iy = iCameraToY - Game.CameraY;
      }

      CheckCameraAction();
      if (bAutoCamera) {
         Map.s_bPaintBuffer = true;
         Game.CameraX += ix;
         Game.CameraY += iy;
      } else {
         // The actor's own offset for this frame, also divided by 256, is passed so the camera
         // step can keep up with the actor's movement.
         ilenX = act.Xoffset >> 8;
         ilenY = act.Yoffset >> 8;
         iMoveX = cameraTrack(ix, ilenX);
         iMoveY = cameraTrack(iy, ilenY);
         Game.CameraX += iMoveX;
         Game.CameraY += iMoveY;
         if (Game.s_iShakeY > 0) {
            Game.CameraY += Game.s_iShakeY % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL;
            --Game.s_iShakeY;
         }

         if (Game.s_iShakeX > 0) {
            Game.CameraX += Game.s_iShakeX % 2 == 1 ? Game.s_iShakeL : -Game.s_iShakeL;
            --Game.s_iShakeX;
         }
      }

      if (Game.CameraX < Game.MinCameraX) {
         Game.CameraX = Game.MinCameraX;
      }

      if (Game.CameraX > Game.MaxCameraX) {
         Game.CameraX = Game.MaxCameraX;
      }

      if (Game.CameraY < Game.MinCameraY) {
         Game.CameraY = Game.MinCameraY;
      }

      if (Game.CameraY > Game.MaxCameraY) {
         Game.CameraY = Game.MaxCameraY;
      }

      if (Game.oldCx == Game.CameraX && Game.oldCy == Game.CameraY) {
         Game.CameraAction = false;
      } else {
         Game.oldCx = Game.CameraX;
         Game.oldCy = Game.CameraY;
         Game.CameraAction = true;
      }

      // Runs after the camera update: a goHome value of 2 switches gate to 101, resets the main
      // counter and sets MainState to 2, then clears goHome.
      if (Game.goHome == 2) {
         Game.gate = 101;
         Game.s_iMainCounter = 0;
         Game.goHome = 0;
         Game.MainState = 2;
      }

   }

   // Step the camera toward its target in power-of-two increments, adding the actor's own movement.
   private static int cameraTrack(int cameraFocus, int offset) {
      // Distances no larger than the offset are returned unchanged, e.g. focus 5 with offset 10
      // gives 5.
      if (Math.abs(cameraFocus) > Math.abs(offset)) {
         // Takes the offset off first only when both have the same sign. Example: focus 100,
         // offset 10 becomes 90, which maps to 8, and adding 10 gives a step of 18.
         if (offset != 0 && cameraFocus / offset > 0) {
            cameraFocus -= offset;
         }

         if (cameraFocus > 0) {
            if (cameraFocus < 16) {
               cameraFocus = 1;
            } else if (cameraFocus < 32) {
               cameraFocus = 2;
            } else if (cameraFocus < 64) {
               cameraFocus = 4;
            } else if (cameraFocus < 128) {
               cameraFocus = 8;
            } else if (cameraFocus < 256) {
               cameraFocus = 16;
            } else {
               cameraFocus = 32;
            }

            if (offset > 0) {
               cameraFocus += offset;
            }
         } else {
            // Same steps as the positive branch, mirrored: focus -40 with offset 0 gives -4.
            if (cameraFocus > -16) {
               cameraFocus = -1;
            } else if (cameraFocus > -32) {
               cameraFocus = -2;
            } else if (cameraFocus > -64) {
               cameraFocus = -4;
            } else if (cameraFocus > -128) {
               cameraFocus = -8;
            } else if (cameraFocus > -256) {
               cameraFocus = -16;
            } else {
               cameraFocus = -32;
            }

            if (offset < 0) {
               cameraFocus += offset;
            }
         }
      }

      return cameraFocus;
   }

   /**
    * Makes the camera follow actor point. The first call only switches CameraPoint and returns
    * false; later calls with the same point return true once the camera has stopped moving.
    * AutoCamera is cleared so ActionCamera follows the actor and not the setCamera point.
    */
   static boolean comeCamera(int point) {
      Game.AutoCamera = false;
      if (Game.CameraPoint != point) {
         Game.CameraPoint = point;
      } else if (!Game.CameraAction) {
         return true;
      }

      return false;
   }

   /**
    * Takes a pool slot tagged with the record index i, stores it in act[i] and loads its
    * properties from record i of the script. Die(i) later frees the slot through that tag.
    */
   static Actor createNewSprite(int i) {
      Actor actor = New(i);
      Game.act[i] = actor;
      actor.initProperty(Game.s_byScript, Game.s_iPropertyPointer[i], i);
      return actor;
   }

   /**
    * Same two-step wait as comeCamera, but for the hero, and it leaves AutoCamera as it is.
    */
   static boolean goCamera() {
      if (Game.CameraPoint != Game.HeroPoint) {
         Game.CameraPoint = Game.HeroPoint;
      } else if (!Game.CameraAction) {
         return true;
      }

      return false;
   }

   /**
    * Splits length bytes of script into s_iLevel records of ScriptDateLen bytes and sizes every
    * per-record array. Always returns 0.
    */
   static int initActor(int length) {
      Game.s_iLevel = length / Game.ScriptDateLen;
      Game.s_iPropertyPointer = new int[Game.s_iLevel];
      Actor_Ypos = new int[Game.s_iLevel];
      Actor_Layer = new int[Game.s_iLevel];
      Actor_ID = new int[Game.s_iLevel];
      Game.s_iRange = new int[Game.s_iLevel][];
      Game.act = new Actor[Game.s_iLevel];
      InitActorDate(Game.s_iLevel);
      int propertyPointer = 0;

      for(int i = 0; i < Game.s_iLevel; ++i) {
         Game.s_iPropertyPointer[i] = propertyPointer;
         // Records with flag 16 in byte 2 get an actor right away and are marked eternal, so they
         // are never unloaded; flag 64 as well makes a Player_ACT that becomes the hero and the
         // camera point.
         if ((Game.s_byScript[propertyPointer + 2] & 16) != 0) {
            if ((Game.s_byScript[propertyPointer + 2] & 64) != 0) {
               Game.act[i] = new Player_ACT();
               Game.HeroPoint = i;
               Game.CameraPoint = i;
            } else {
               Game.act[i] = new Actor();
            }

            Game.act[i].isEternal = true;
         }

         // Counts an enemy when byte 0 is an enemy type and byte 9 is one of the listed values;
         // the count is added to EnemyMaxNumber.
         if (IsEnemyType(Game.s_byScript[propertyPointer + 0]) && (Game.s_byScript[propertyPointer + 9] == 3 || Game.s_byScript[propertyPointer + 9] == 11 || Game.s_byScript[propertyPointer + 9] == 30 || Game.s_byScript[propertyPointer + 9] == 31 || Game.s_byScript[propertyPointer + 9] == 32 || Game.s_byScript[propertyPointer + 9] == 24 || Game.s_byScript[propertyPointer + 9] == 34 || Game.s_byScript[propertyPointer + 9] == 4)) {
            Data.EnemyMaxNumber++;
         }

         Game.s_iRange[i] = new int[2];
         // Bytes 7 and 8 of each record give the point that intoRange tests against the camera.
         Game.s_iRange[i][0] = Game.s_byScript[i * Game.ScriptDateLen + 7];
         Game.s_iRange[i][1] = Game.s_byScript[i * Game.ScriptDateLen + 8];
         propertyPointer += Game.ScriptDateLen;
      }

      return 0;
   }

   /**
    * Walks every record once and then clears Virtue[3] on actorTemp.
    */
   static void resetSprite() {
      int i = 0;

      while(true) {
         while(true) {
            if (i < Game.s_iLevel) {
               if (Game.act[i] != null) {
                  // Non-eternal actors are dropped and their pool slot marked dead, while eternal
                  // ones and actorTemp stay.
                  if (!Game.act[i].equals(Game.actorTemp) && !Game.act[i].isEternal) {
                     Game.act[i] = null;
                     Die(i);
                     ++i;
                  } else {
                     ++i;
                  }
               } else {
                  ++i;
               }
               continue;
            }

            if (Game.actorTemp != null) {
               Game.actorTemp.Virtue[3] = false;
            }

            return;
         }
      }
   }

   /**
    * Sends the camera to (x, y) with step limit L. When bCamera is false it jumps there at once;
    * otherwise ActionCamera moves it a step each frame.
    */
   static void setCamera(int x, int y, int L, boolean bCamera) {
      Game.AutoCamera = true;
      Game.CameraAction = true;
      CMoveX = x;
      CMoveY = y;
      CMoveL = L;
      if (!bCamera) {
         cameraScroll(true);
      }

   }

   static void setCameraBound(int minX, int maxX) {
      // Passing -1 for both pins the camera X at its current position. Otherwise minX below 0
      // becomes 0, and maxX 2000 gives MaxCameraX 1360, capped at map width minus 640.
      if (minX != -1 || maxX != -1) {
         Game.MinCameraX = minX;
         if (Game.MinCameraX < 0) {
            Game.MinCameraX = 0;
         }

         Game.MaxCameraX = maxX - 640;
         if (Game.MaxCameraX > Map.getMapWidth() - 640) {
            Game.MaxCameraX = Map.getMapWidth() - 640;
         }
      } else {
         Game.MinCameraX = Game.CameraX;
         Game.MaxCameraX = Game.CameraX;
      }

      CameraContrl = true;
   }

   /**
    * Runs Control on every actor with Virtue[2], from the last record down to the first.
    */
   void ActionActor() {
      for(int i = Game.s_iLevel - 1; i >= 0; --i) {
         Actor act = Game.act[i];
         if (act != null && act.Virtue[2]) {
            act.Control();
         }
      }

   }

   void ActionCamera() {
      if (Game.AutoCamera) {
         cameraScroll(false);
      } else {
         cameraScroll(false, Game.act[Game.CameraPoint]);
      }

   }

   /**
    * Creates sprites whose record point is near the camera and unloads those that moved out,
    * unless they are eternal, have Virtue[2] set or are actorTemp. An unloaded sprite skips
    * moveControl this frame.
    */
   void ActionSprite() {
      for(int i = Game.s_iLevel - 1; i >= 0; --i) {
         Actor actor = Game.act[i];
         if (this.intoRange(Game.CameraX, Game.CameraY, i)) {
            if (actor == null) {
               actor = createNewSprite(i);
            }
         } else if (actor != null && !actor.isEternal && !actor.Virtue[2] && !actor.equals(Game.actorTemp)) {
            this.unloadTmpSprite(i);
            continue;
         }

         if (actor != null && actor.Virtue[2]) {
            actor.moveControl();
         }
      }

   }

   /**
    * Order matters: sprites are loaded or unloaded before actors run, and the camera moves after
    * actors so it follows their new positions.
    */
   void Control() {
      this.ActionSprite();
      this.ActionActor();
      this.ActionCamera();
      Game.UM.SystemMenuConst();
   }

   // Sort visible actors by layer, then by Y position within layer 100.
   void EditImageLayer() {
      int i;
      for(i = Game.s_iLevel - 1; i >= 0; --i) {
         // Only actors with Virtue[3] that are inside the control window take part; others get ID
         // -1 and stay where they are while the rest is sorted.
         if (Game.act[i] != null && Game.act[i].Virtue[3] && this.intoCountrlRange(Game.act[i])) {
            Actor_Layer[i] = Game.act[i].Layer;
            Actor_Ypos[i] = Game.act[i].Ypos;
            Actor_ID[i] = i;
         } else {
            Actor_ID[i] = -1;
         }
      }

      // After this pass, higher layers sit at lower indices; since showActor draws from the
      // highest index down, the highest layer is drawn last.
      for(i = Game.s_iLevel - 1; i >= 1; --i) {
         if (Actor_ID[i] >= 0) {
            for(int n = i - 1; n >= 0; --n) {
               if (Actor_ID[n] >= 0 && Actor_Layer[i] > Actor_Layer[n]) {
                  int temp = Actor_Layer[i];
                  Actor_Layer[i] = Actor_Layer[n];
                  Actor_Layer[n] = temp;
                  temp = Actor_Ypos[i];
                  Actor_Ypos[i] = Actor_Ypos[n];
                  Actor_Ypos[n] = temp;
                  temp = Actor_ID[i];
                  Actor_ID[i] = Actor_ID[n];
                  Actor_ID[n] = temp;
               }
            }
         }
      }

      // Within layer 100 the larger Ypos goes to the lower index, so actors further down are drawn
      // after those above them.
      for(i = Game.s_iLevel - 1; i >= 1; --i) {
         if (Actor_ID[i] >= 0 && Actor_Layer[i] == 100) {
            for(int n = i - 1; n >= 0; --n) {
               if (Actor_ID[n] >= 0 && Actor_Layer[n] == 100 && Actor_Ypos[i] > Actor_Ypos[n]) {
                  int temp = Actor_Ypos[i];
                  Actor_Ypos[i] = Actor_Ypos[n];
                  Actor_Ypos[n] = temp;
                  temp = Actor_ID[i];
                  Actor_ID[i] = Actor_ID[n];
                  Actor_ID[n] = temp;
               }
            }
         }
      }

   }

   /**
    * Hero types 35 and 36 are kept only if the flag for this gate's weapon index or the matching
    * ForEver flag is set; any other case gives type 0.
    */
   void HeroChangeTypeAI(Actor act) {
      switch(Data.HeroType) {
      case 35:
         if (!Data.GetToMo[Data.GetGateOpenWeapon(Game.gate)] && !Data.ForEverToMo) {
            act.ChangeToActor(0, 0);
         } else {
            act.ChangeToActor(35, 0);
         }
         break;
      case 36:
         if (!Data.GetGunZi[Data.GetGateOpenWeapon(Game.gate)] && !Data.ForEverGunZi) {
            act.ChangeToActor(0, 0);
         } else {
            act.ChangeToActor(36, 0);
         }
         break;
      default:
         act.ChangeToActor(0, 0);
      }

   }

   /**
    * Reloads properties for actors already made, then places the hero from a saved position or at
    * a door, moves the camera to the hero in one jump, and creates the sprites now in range.
    */
   void initGameSource() {
      Game.actorTemp.initData();
      int doorDir = 0;
      int doorX = 0;
      int doorY = 0;

      int j;
      for(j = 0; j < Game.s_iLevel; ++j) {
         Actor act = Game.act[j];
         if (act != null) {
            act.initProperty(Game.s_byScript, Game.s_iPropertyPointer[j], j);
            // Only a door whose Level equals nextDoorID, and only when no script is running, sets
            // the entry point; Special[1] picks the side, and the point lies one unit outside the
            // door's blue box.
            if (Game.nextDoorID > 0 && !Game.ScriptAction && act.isDoor && Game.nextDoorID == act.Level) {
               int x = 0;
               int y = 0;
               switch(act.Special[1]) {
               case 0:
                  y = act.getBlueBox(false)[1] - 1;
                  break;
               case 1:
                  y = act.getBlueBox(false)[3] + 1;
                  break;
               case 2:
                  x = act.getBlueBox(false)[0] - 1;
                  break;
               case 3:
                  x = act.getBlueBox(false)[2] + 1;
               }

               doorX = act.Xpos + (x << 8);
               doorY = act.Ypos + (y << 8);
               doorDir = act.Special[1];
            }
         }
      }

      // A saved position wins over the door and is cleared after use. The door entry is used only
      // when both door coordinates are nonzero.
      if (Data.SaveHeroX == 0 && Data.SaveHeroY == 0) {
         if (doorX != 0 && doorY != 0) {
            Actor hero = Game.act[Game.HeroPoint];
            // Pulls the hero back by its own box edge, so with side 2 the hero's right edge lands
            // one unit left of the door's left edge.
            switch(doorDir) {
            case 0:
               doorY -= hero.getBlueBox(false)[3] << 8;
               break;
            case 1:
               doorY -= hero.getBlueBox(false)[1] << 8;
               break;
            case 2:
               doorX -= hero.getBlueBox(false)[2] << 8;
               break;
            case 3:
               doorX -= hero.getBlueBox(false)[0] << 8;
            }

            Game.act[Game.HeroPoint].Xpos = doorX;
            Game.act[Game.HeroPoint].Ypos = doorY;
            Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
            if (Data.CheckSepicaGateMoTo(Game.gate)) {
               hero.ChangeToActor(25, 0);
            } else {
               this.HeroChangeTypeAI(hero);
               switch(doorDir) {
               case 2:
                  hero.changeLorR(true);
                  break;
               case 3:
                  hero.changeLorR(false);
               }
            }
         }
      } else {
         Game.act[Game.HeroPoint].Xpos = Data.SaveHeroX;
         Game.act[Game.HeroPoint].Ypos = Data.SaveHeroY;
         Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
         if (Data.CheckSepicaGateMoTo(Game.gate)) {
            Game.act[Game.HeroPoint].ChangeToActor(25, 0);
         } else {
            this.HeroChangeTypeAI(Game.act[Game.HeroPoint]);
         }

         Data.SaveHeroX = 0;
         Data.SaveHeroY = 0;
      }

      if (Game.gate == 701) {
         Data.InitHeroData(Data.GetGameGate(Game.gate));
      }

      // Must come after the hero is placed, since the sprite loop below tests ranges against the
      // new camera position.
      cameraScroll(true, Game.act[Game.HeroPoint]);

      for(j = 0; j < Game.s_iLevel; ++j) {
         if (intoRange(Game.CameraX, Game.CameraY, j) && Game.act[j] == null) {
            Game.act[j] = createNewSprite(j);
         }
      }

   }

   /**
    * True for eternal actors and those with isCameryControl false; otherwise the green box must
    * overlap a window from 1280 left of the camera X to 1920 right of it, and from 768 above the
    * camera Y to 1152 below it.
    */
   boolean intoCountrlRange(Actor act) {
      return act.isEternal || !act.isCameryControl || (act.Xpos >> 8) + act.GreenBox[0] <= Game.CameraX + 640 * 3 && (act.Xpos >> 8) + act.GreenBox[2] >= Game.CameraX - 640 * 2 && (act.Ypos >> 8) + act.GreenBox[1] <= Game.CameraY + 384 * 3 && (act.Ypos >> 8) + act.GreenBox[3] >= Game.CameraY - 384 * 2;
   }

   /**
    * True when camera X lies between the record's X minus 1280 and plus 640, and camera Y between
    * its Y minus 768 and plus 384.
    */
   boolean intoRange(int x, int y, int i) {
      return x <= Game.s_iRange[i][0] + 640 && y <= Game.s_iRange[i][1] + 384 && x + 640 >= Game.s_iRange[i][0] - 640 && y + 384 >= Game.s_iRange[i][1] - 384;
   }

   /**
    * Like intoCountrlRange with a smaller window: 320 left of the camera X to 960 right of it, and
    * 192 above the camera Y to 576 below it.
    */
   boolean isInDrawRange(Actor act) {
      return act.isEternal || !act.isCameryControl || (act.Xpos >> 8) + act.GreenBox[0] <= Game.CameraX + 640 + 320 && (act.Xpos >> 8) + act.GreenBox[2] >= Game.CameraX - 320 && (act.Ypos >> 8) + act.GreenBox[1] <= Game.CameraY + 384 + 192 && (act.Ypos >> 8) + act.GreenBox[3] >= Game.CameraY - 192;
   }

   /**
    * Drops every non-eternal actor, then marks every pool slot free and untagged.
    */
   void releaseResource() {
      if (Game.act != null) {
         for(int i = 0; i < Game.s_iLevel; ++i) {
            if (Game.act[i] != null && !Game.act[i].isEternal) {
               Game.act[i] = null;
            }
         }
      }

      for(int i = 0; i < Game.s_iLevel; ++i) {
         Game.actorID[i] = -1;
         Game.actorLife[i] = false;
      }

   }

   void resetsCamera() {
      Game.AutoCamera = false;
      Game.CameraAction = true;
   }

   /**
    * Draws in the order set by EditImageLayer, from the last entry to the first; while the map is
    * blacked out, static actors are skipped.
    */
   void showActor() {
      this.EditImageLayer();
      int i = Game.s_iLevel - 1;

      while(i >= 0) {
         if (Actor_ID[i] >= 0) {
            Actor act = Game.act[Actor_ID[i]];
            if (act != null && act.Virtue[3] && (!Map.isBlackScreen || !act.isStatic)) {
               act.renderActor(Game.CameraX, Game.CameraY);
            }
         }

         --i;
      }

   }

   /**
    * Does nothing while DrawSrceenColour returns true. Otherwise the calls run in this order, so
    * the map is painted first and the later overlays after the actors; HP and MP are also topped
    * up here each frame.
    */
   void showOther() {
      if (!Game.UM.DrawSrceenColour()) {
         Map.SHOW_MAP(Game.CameraX, Game.CameraY, Game.g2);
         Game.MoToRoad();
         Game.ElevatorMap();
         this.showActor();
         Game.UM.showFighting();
         Task.ShowTaskhelp();
         Game.UM.KeyHelp();
         Game.UM.FlashLine();
         Game.UM.showCool();
         Data.AutoAddMP();
         Data.AutoAddHP();
         Game.UM.showBroadcast(20);
         Game.UM.DrawSrceenEffect();
      }

   }

   /**
    * Clears both the act reference and the pool slot tagged i, so the record can be created again
    * when it comes back into range.
    */
   void unloadTmpSprite(int i) {
      Game.act[i] = null;
      Die(i);
   }
}
