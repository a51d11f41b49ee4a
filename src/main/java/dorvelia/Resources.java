/*
 * Loads the game-over screen and the top and bottom banner images once, when the class is first
 * used. It also holds the two URLs that the tests expect the banners to pass to platformRequest.
 */
package dorvelia;

import javax.microedition.lcdui.Image;

public final class Resources {

    // Placeholders on this machine: the game opens no connection itself.
    public static final String rateUrl = "http://localhost/dorvelia/rate";
    public static final String moreGamesUrl = "http://localhost/dorvelia/more-games";

    public static Image gameOverImage;
    public static Image topBanner;
    public static Image bottomBanner;

    static {
        try {
            // If one load throws, the images after it are not loaded and stay null.
            gameOverImage = Image.createImage("/res/items/score/gameoverscreen.png");
            topBanner = Image.createImage("/res/banners/top.png");
            bottomBanner = Image.createImage("/res/banners/bottom.png");
        } catch (Exception e) {
            System.out.println("Exception loading Resources " + e);
        }
    }
}
