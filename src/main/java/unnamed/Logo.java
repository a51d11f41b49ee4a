/*
 * Loads the game-over picture scaled to 83.75% of screen width and 22.5% of screen height, which
 * other code fetches through image.
 */
package unnamed;

import dorvelia.GameView;
import dorvelia.ImageTools;
import javax.microedition.lcdui.Image;

public final class Logo {

    private GameView game;
    private Image image;

    public Logo(GameView gameView) {
        this.game = gameView;
    }

    public final void init() {
        try {
            int logoWidth  = (int) (game.screenWidth * 0.8375);
            int logoHeight = (int) (game.screenHeight * 0.225);

            // If loading fails, the message is printed and image stays null.
            Image raw = Image.createImage("/res/items/score/gameover.png");
            image = ImageTools.resizeImage(raw, logoWidth, logoHeight);
        } catch (Exception e) {
            System.out.println("Exception loading Bomb " + e);
        }
    }

    public final Image image() {
        return image;
    }
}
