/*
 * Keeps reference counts for loaded images in Game.AutoReleaseV, one entry per type and id pair.
 * Registered adds an entry with count 1 or increments it, and Release decrements it without going
 * below 0. ReleaseAll nulls the static image slot of each entry whose count has reached 0 and
 * drops that entry. Two Registered calls and one Release leave count 1, so ReleaseAll keeps those
 * images.
 */
package main;

public class AutoRelease {

    /**
     * These codes also index the name table in Release, so their order must match it.
     */
    static final int Type_Icon = 0;
    static final int Type_Button = 1;
    static final int Type_Item = 2;
    static final int Type_Actor = 3;
    static final int Type_ButtonRect = 4;
    static final int Type_ButtonClip = 5;
    static final int Type_ZoomButton = 6;
    static final int Type_ButtonPoint = 7;
    static final int Type_ActorButton = 8;
    static final int Type_OneItem = 9;
    int AutoType = -1;
    int AutoCount = 0;
    int AutoID = -1;

    /**
     * Linear search for the first entry with matching type and id, or null; Registered adds an
     * entry only when none exists.
     */
    static AutoRelease CheckRegistered(int type, int par) {
        AutoRelease Auto;
        for (int i = 0; i < Game.AutoReleaseV.size(); i++) {
            Auto = (AutoRelease) Game.AutoReleaseV.elementAt(i);
            if (type == Auto.AutoType && par == Auto.AutoID) {
                return Auto;
            }
        }
        return null;
    }

    static void Registered(int type, int par) {
        AutoRelease Auto;

        // Negative ids are ignored here and in Release.
        if (par >= 0) {
            if ((Auto = CheckRegistered(type, par)) == null) {
                Auto = new AutoRelease();
                Auto.AutoType = type;
                Auto.AutoID = par;
                Auto.AutoCount = 1;
                Game.AutoReleaseV.addElement(Auto);
            } else {
                Auto.AutoCount++;
            }
        }
    }

    static void Release(int type, int par) {
        AutoRelease Auto;

        if (par >= 0) {
            Auto = CheckRegistered(type, par);
            if (Auto != null) {
                // The count stops at 0, so extra Release calls leave it there.
                if (Auto.AutoCount > 0) {
                    Auto.AutoCount--;
                    String TypeName[] = {"Icon", "Button", "Item", "Actor ", "Button_Rect", "ButtonClip", "ZoomButton", "ButtonPoint", "ActorButton", "OneItem"};
                    System.out.println("Release : " + TypeName[Auto.AutoType] + "  ImageID = " + Auto.AutoID + "  AutoCount = " + Auto.AutoCount);
                }
            }
        }
    }

    static void ReleaseAll() {

        AutoRelease Auto;
        int iReticle = 0;
        // Entries to drop are gathered first and removed after the scan, because removing inside
        // the indexed loop would shift the vector and skip the next entry.
        AutoRelease re[] = new AutoRelease[Game.AutoReleaseV.size()];

        for (int i = 0; i < Game.AutoReleaseV.size(); i++) {
            Auto = (AutoRelease) Game.AutoReleaseV.elementAt(i);
            if (Auto.AutoID >= 0) {
                if (Auto.AutoCount <= 0) {
                    // Actor and ActorButton share img_Actor slots; Button and ButtonPoint share
                    // both button slots.
                    switch (Auto.AutoType) {
                        case Type_ActorButton:
                        case Type_Actor:
                            Game.img_Actor[Auto.AutoID] = null;
                            break;
                        case Type_ZoomButton:
                            UIScreen.ZoomImageButton[Auto.AutoID] = null;
                            break;
                        case Type_Icon:
                            UIScreen.icon[Auto.AutoID] = null;
                            break;
                        case Type_ButtonPoint:
                        case Type_Button:
                            UIScreen.button[Auto.AutoID][0] = null;
                            UIScreen.button[Auto.AutoID][1] = null;
                            break;
                        case Type_Item:
                            UIScreen.item[Auto.AutoID][0] = null;
                            UIScreen.item[Auto.AutoID][1] = null;
                            break;
                        case Type_ButtonClip:
                            UIScreen.ButtonBigImage[Auto.AutoID] = null;
                            break;
                        case Type_ButtonRect:
                            UIScreen.button_rect[Auto.AutoID] = null;
                            break;
                        case Type_OneItem:
                            UIScreen.One_item[Auto.AutoID] = null;
                            break;
                    }
                    re[iReticle] = Auto;
                    iReticle++;
                }
            }
        }
        for (int i = 0; i < iReticle; i++) {
            Game.AutoReleaseV.removeElement(re[i]);
        }
        // Requests a collection after the image slots are nulled.
        System.gc();
    }
}
