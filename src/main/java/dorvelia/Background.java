/*
 * Holds one full-screen backdrop per level. setLevel loads that level's image and scales it to the
 * view's screen size, and draw paints it at the top-left corner.
 */
package dorvelia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background {

    private GameView game;
    private Image image;

    public Background(GameView gameView) {
        game = gameView;
    }

    public final void setLevel(int level) {
        try {
            Image raw = Image.createImage("/res/bg/level" + level + ".png");
            // Scaling happens once, at load time, so draw does no scaling on each frame.
            image = ImageTools.resizeImage(raw, game.screenWidth, game.screenHeight);
        } catch (Exception e) {
            // If the load fails, the image from the previous level stays, or null if none was ever
            // loaded.
            System.out.println("Exception in loading Background " + e);
        }
    }

    public final void draw(Graphics g) {
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
