/*
 * Loads a three-frame player strip scaled to the screen and wraps it in a Sprite that animate
 * cycles through; init must run before createSprite.
 */
package unnamed;

import dorvelia.GameView;
import dorvelia.ImageTools;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TitleLayer {

    private GameView game;
    private Image image;
    private Sprite sprite;

    public TitleLayer(GameView gameView) {
        this.game = gameView;
    }

    public final void init() {
        try {
            int playerWidth;
            int playerHeight;

            // Screens under 240 pixels high use smaller ratios; at 176 by 208 each frame is 33
            // pixels wide, the strip is 99 wide, and the height is 29.
            if (game.screenHeight < 240) {
                playerWidth  = (int) (game.screenWidth * 0.1875) * 3;
                playerHeight = (int) (game.screenHeight * 0.140625);
            } else {
                playerWidth  = (int) (game.screenWidth * 0.2833333333333333) * 3;
                playerHeight = (int) (game.screenHeight * 0.20625);
            }

            Image raw = Image.createImage("/res/items/player/player.png");
            image = ImageTools.resizeImage(raw, playerWidth, playerHeight);
        } catch (Exception e) {
            System.out.println("Exception in loading Player " + e);
        }
    }

    public final void createSprite() {
        Image spriteImg = Image.createImage(image);
        // Each frame is one third of the scaled strip's width.
        sprite = new Sprite(spriteImg, image.getWidth() / 3, image.getHeight());
    }

    public final Sprite layer() {
        return sprite;
    }

    public final void setPosition(int x, int y) {
    	sprite.setPosition(x, y);
    }

    public final void animate() {
        // Sprite.nextFrame wraps from the last frame back to the first, so the three frames
        // repeat.
        sprite.nextFrame();
    }

    public final void draw(Graphics g) {
        sprite.paint(g);
    }
}
