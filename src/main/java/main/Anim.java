/*
 * Parses a binary animation stream into module, frame and action tables and answers per-action and
 * per-key-frame queries on them. renderSprite draws a frame by copying its modules from
 * Game.img_Actor into Game.g2. readAnimData must run first. The frame getters return -1 for
 * out-of-range input or before loading, but getActionNumber, the ActionMode predicates and
 * renderSprite do no checks. getAnimFrame links the two halves, since its value is the frame index
 * that renderSprite takes.
 */
package main;

import android.api.lcdui.Image;

import java.io.DataInputStream;
import java.io.InputStream;

import king86.Paint;

class Anim {
    short[] ImageData;
    /**
     * Five shorts per module: source x, y, width, height and an index into Game.img_Actor.
     */
    short[] ModuleData;
    /**
     * One row per frame, four shorts per piece: module index, transform, x offset and y offset.
     */
    short[][] animInfo;
    /**
     * One row per action, three shorts per key frame: frame index into animInfo, delay, and a
     * short packing four 4-bit fields.
     */
    short[][] ActionData;
    /**
     * Four shorts per action, read after that action's key frames.
     */
    short[] moveInfo;
    /**
     * Key-frame count of each action, stored as a byte; it bounds every per-frame getter, and null
     * means nothing is loaded yet.
     */
    byte[] inspectInfo;
    /**
     * Eight shorts per frame, read after that frame's pieces.
     */
    short[] deterRange;
    /**
     * One mode short per action, tested by the predicates that take only an actionID.
     */
    short[] ActionMode;
    short[] dateInfo;
    /**
     * Set true only after readAnimData has read the whole stream.
     */
    boolean data = false;

    /**
     * Reads nibble Index (0 to 3) of a key frame's packed short. The short is sign-extended before
     * the shift, but the mask keeps four bits: 0x2A31 with Index 2 gives 0x2A, then 10, and 0xF000
     * (-4096) with Index 3 gives -1, then 15.
     */
    private int getAnimSpecial(int actionID, int keyFrame, int Index) {
        if (inspectInfo == null || actionID < 0 || actionID >= inspectInfo.length || keyFrame < 0 || keyFrame >= inspectInfo[actionID]) {
            return -1;
        }
        return (ActionData[actionID][keyFrame * 3 + 2] >> (Index * 4)) & 0xf;
    }

    /**
     * inspectInfo is null until readAnimData has run, so this needs a loaded file.
     */
    int getActionNumber() {
        return inspectInfo.length;
    }

    /**
     * Nibble 0 of the key frame's packed short, or -1 out of range.
     */
    int getAnimAttackData(int actionID, int actionFrame) {
        return getAnimSpecial(actionID, actionFrame, 0);
    }

    int getAnimDelay(int actionID, int actionFrame) {
        if (inspectInfo == null || actionID < 0 || actionID >= inspectInfo.length || actionFrame < 0 || actionFrame >= inspectInfo[actionID]) {
            return -1;
        }
        // A negative stored delay is reported as -1, the same value used for an out-of-range
        // action or frame.
        int delay = ActionData[actionID][actionFrame * 3 + 1];
        return (delay < 0) ? -1 : delay;
    }

    /**
     * Frame index into animInfo for renderSprite, or -1 out of range.
     */
    int getAnimFrame(int actionID, int actionFrame) {
        return (inspectInfo == null || actionID < 0 || actionID >= inspectInfo.length || actionFrame < 0 || actionFrame >= inspectInfo[actionID]) ? -1 : ActionData[actionID][actionFrame * 3];
    }

    int getAnimHitDelay(int actionID, int actionFrame) {
        return getAnimSpecial(actionID, actionFrame, 1);
    }

    /**
     * Nibble 2, read as 0 to 15, so it never comes back negative for a valid frame.
     */
    int getAnimMoveX(int actionID, int actionFrame) {
        return getAnimSpecial(actionID, actionFrame, 2);
    }

    /**
     * Nibble 3, which each frame predicate below compares to one code.
     */
    int getAnimSpare(int actionID, int actionFrame) {
        return getAnimSpecial(actionID, actionFrame, 3);
    }

    /**
     * The codes tested are all different (2 to 11 and 15), so at most one of these predicates
     * holds for a frame, and the -1 of an out-of-range call matches none.
     */
    boolean isAttackTimes0_5(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 4;
    }

    boolean isAttackTimes1_5(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 5;
    }

    boolean isAttackTimes5_100(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 3;
    }

    /**
     * ActionMode is a per-action bit set of independent bits 1 to 32, so one action can combine
     * several. There is no bounds check, so actionID must be a valid action index.
     */
    boolean isBehitFly(int actionID) {
        return (ActionMode[actionID] & 4) != 0;
    }

    boolean isCloseAll(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 15;
    }

    boolean isCollideStop(int actionID) {
        return (ActionMode[actionID] & 8) != 0;
    }

    /**
     * Returns the raw spare nibble, 0 to 15, or -1 out of range.
     */
    int isColourSpare(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame);
    }

    boolean isFighting(int actionID) {
        return (ActionMode[actionID] & 32) != 0;
    }

    boolean isFrameNegativeMoveX(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 2;
    }

    boolean isHitScreenAction(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 6;
    }

    boolean isHitScreenFlash(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 9;
    }

    boolean isIgnoreAttck(int actionID) {
        return (ActionMode[actionID] & 2) != 0;
    }

    boolean isInSky(int actionID) {
        return (ActionMode[actionID] & 16) != 0;
    }

    boolean isInvincible(int actionID) {
        return (ActionMode[actionID] & 1) != 0;
    }

    boolean isMapBlack(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 10;
    }

    boolean isScreenActionBig(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 8;
    }

    boolean isScreenActionSmail(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 7;
    }

    boolean isStopAnimation(int actionID, int actionFrame) {
        return getAnimSpare(actionID, actionFrame) == 11;
    }

    /**
     * Reads big-endian shorts in this order: image block count and values; module count and five
     * shorts each; frame count, then per frame its piece count, four shorts per piece and eight
     * range shorts; action count, then per action its key-frame count, three shorts per key frame,
     * four move shorts and one mode short. A null stream changes nothing.
     */
    void readAnimData(InputStream inputStream) throws Exception {
        if (inputStream != null) {
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            ImageData = new short[dataInputStream.readShort()];
            for (int i = 0; i < ImageData.length; i++) {
                ImageData[i] = dataInputStream.readShort();
            }
            // The stored value counts modules, so 12 modules read 60 shorts.
            ModuleData = new short[dataInputStream.readShort() * 5];
            for (int i = 0; i < ModuleData.length; i++) {
                ModuleData[i] = dataInputStream.readShort();
            }
            short count = dataInputStream.readShort();
            // Ranges share one flat array: with 3 frames it holds 24 shorts and frame 2 uses
            // indices 16 to 23.
            deterRange = new short[(count * 8)];
            animInfo = new short[count][];
            for (int sprite = 0; sprite < count; sprite++) {
                animInfo[sprite] = new short[((dataInputStream.readShort()) * 4)];
                for (int j = 0; j < animInfo[sprite].length; j++) {
                    animInfo[sprite][j] = dataInputStream.readShort();
                }
                for (int j = 0; j < 8; j++) {
                    deterRange[(sprite * 8) + j] = dataInputStream.readShort();
                }
            }
            count = dataInputStream.readShort();
            inspectInfo = new byte[count];
            ActionMode = new short[count];
            ActionData = new short[count][];
            dateInfo = new short[count];
            moveInfo = new short[(count * 4)];
            for (int action = 0; action < count; action++) {
                short frameCount = dataInputStream.readShort();
                inspectInfo[action] = (byte) frameCount;
                ActionData[action] = new short[(frameCount * 3)];
                for (int j = 0; j < ActionData[action].length; j++) {
                    ActionData[action][j] = dataInputStream.readShort();
                }
                for (int j = 0; j < 4; j++) {
                    moveInfo[(action * 4) + j] = dataInputStream.readShort();
                }
                ActionMode[action] = dataInputStream.readShort();
            }
            // Reached only if no read threw; an EOFException midway leaves earlier tables replaced
            // but data as it was.
            data = true;
        }
    }

    /**
     * Draws each piece of frame framID at (x, y), mirroring offsets and transforms for flipx and
     * flipY; framID is not range-checked, and pieces with an empty image slot are logged and
     * skipped.
     */
    void renderSprite(int x, int y, boolean flipx, boolean flipY, int framID) {
        short[] frame = animInfo[framID];
        for (int index = 0; index < frame.length; index += 4) {
            int module = frame[index] * 5;
            int transform = frame[index + 1];
            int clipX = ModuleData[module];
            int clipY = ModuleData[module + 1];
            int clipW = ModuleData[module + 2];
            int clipH = ModuleData[module + 3];
            int iImgID = ModuleData[module + 4];
            Image image = Game.img_Actor[iImgID];
            if (image == null) {
                Data.out("RenderSprite ERR: imgID=" + iImgID + " Frame=" + framID);
                continue;
            }
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            // Trims the module to the image's edges; one lying wholly outside ends with width or
            // height at or below zero and is skipped.
            if (clipX + clipW > imageWidth) {
                clipW = imageWidth - clipX;
            }
            if (clipY + clipH > imageHeight) {
                clipH = imageHeight - clipY;
            }
            if (clipW <= 0 || clipH <= 0) {
                continue;
            }
            int drawX;
            if (flipx) {
                // Mirrored, the piece must end at x minus its offset, so its on-screen width
                // (clipH when rotated) is subtracted: x 100, offset 10, clipW 30 gives drawX 60.
                // Toggling bit 1 then mirrors the image itself.
                drawX = x - frame[index + 2] - ((transform & 4) == 0 ? clipW : clipH);
                transform ^= 1;
            } else {
                drawX = x + frame[index + 2];
            }
            int drawY;
            if (flipY) {
                // Same on the vertical axis with bit 2; the on-screen height is clipW when
                // rotated.
                drawY = y - frame[index + 3] - ((transform & 4) == 0 ? clipH : clipW);
                transform ^= 2;
            } else {
                drawY = y + frame[index + 3];
            }
            // a rotated module swaps its width and height on screen
            int drawW;
            int drawH;
            if ((transform & 4) != 0) {
                drawW = clipH;
                drawH = clipW;
            } else {
                drawW = clipW;
                drawH = clipH;
            }
            // position of the module inside the transformed image
            int srcX;
            int srcY;
            // Bit 1 mirrors across x, bit 2 across y, and bit 4 swaps axes; each case maps the
            // module's corner into the transformed image. For case 1 with image width 200, clipX
            // 20 and clipW 30, srcX is 150.
            switch (transform) {
                case 1:
                    srcX = imageWidth - clipX - clipW;
                    srcY = clipY;
                    break;
                case 2:
                    srcX = clipX;
                    srcY = imageHeight - clipY - clipH;
                    break;
                case 3:
                    srcX = imageWidth - clipX - clipW;
                    srcY = imageHeight - clipY - clipH;
                    break;
                case 4:
                    srcX = imageHeight - clipY - clipH;
                    srcY = clipX;
                    break;
                case 5:
                    srcX = clipY;
                    srcY = clipX;
                    break;
                case 6:
                    srcX = imageHeight - clipY - clipH;
                    srcY = imageWidth - clipX - clipW;
                    break;
                case 7:
                    srcX = clipY;
                    srcY = imageWidth - clipX - clipW;
                    break;
                default:
                    // Any value outside 1 to 7 is drawn untransformed.
                    transform = 0;
                    srcX = clipX;
                    srcY = clipY;
                    break;
            }
            // Only pieces reaching rows 0 to 383 are drawn, with the clip cut to those rows: drawY
            // -10 and drawH 40 clip from row 0 with height 30.
            if (drawY + drawH >= 0 && drawY < 384) {
                if (drawY < 0) {
                    Paint.clip(Game.g2, drawX, 0, drawW, drawH + drawY);
                } else {
                    if (drawY + drawH > 384)
                        Paint.clip(Game.g2, drawX, drawY, drawW, 384 - drawY);
                    else
                        Paint.clip(Game.g2, drawX, drawY, drawW, drawH);
                }
                // Gets the transformed source position and also the module's stored, untrimmed
                // rectangle.
                Paint.DrawImageKing86(Game.g2, image, drawX, drawY, transform, srcX, srcY, ModuleData[module], ModuleData[module + 1], ModuleData[module + 2], ModuleData[module + 3]);
            }
        }
    }
}
