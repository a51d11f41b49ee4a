/*
 * Loads the exit and menu control icons once, when the class is first used; if a load fails the
 * error is printed and the icon stays null.
 */
package dorvelia;

import javax.microedition.lcdui.Image;

public final class Assets {

    public static Image exitImage;
    public static Image menuIcon;

    static {
        try {
            exitImage = Image.createImage("/res/items/controls/exit.png");
            menuIcon = Image.createImage("/res/items/controls/menu.png");
        } catch (Exception e) {
            System.out.println("Exception loading Assets " + e);
        }
    }
}
