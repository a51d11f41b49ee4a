/*
 * Wraps the one-frame sprite for one field item. setType loads the image for that type and scales
 * it to a tenth of the screen width by 7.5% of its height; the sprite then handles position and
 * painting.
 */
package dorvelia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// An item on the field: type 0 (the first three), 1 (ordinary) or 2 (a penalty).
public final class Block {

    private GameView game;
    private Sprite sprite;

    public Block(GameView gameView) {
        game = gameView;
    }

    public final void setType(int type) {
        try {
            // On a 240x320 screen, 240 / 10 = 24 and (int) (320 * 0.075) = 24, so each item is 24
            // by 24 pixels.
            int blockWidth  = game.screenWidth / 10;
            int blockHeight = (int) (game.screenHeight * 0.075);

            Image raw = Image.createImage("/res/items/block/type" + type + ".png");
            // The frame size equals the scaled image size, so the sprite has exactly one frame.
            sprite = new Sprite(ImageTools.resizeImage(raw, blockWidth, blockHeight), blockWidth, blockHeight);
        } catch (Exception e) {
            System.out.println("Exception in loading Block " + e);
        }
    }

    public final Sprite sprite() {
        return sprite;
    }

    /**
     * setType must run first; until then sprite is null.
     */
    public final void setPosition(int x, int y) {
        sprite.setPosition(x, y);
    }

    public final void draw(Graphics g) {
        sprite.paint(g);
    }
}
