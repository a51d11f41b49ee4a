/*
 * Drives a sprite that swings around an anchor point and reaches out and back. init loads a
 * 46-frame strip and createSprite cuts it into frames. The game then calls animate to rock the
 * frame back and forth, and fly to place the sprite on a circle whose angle comes from the frame.
 * The sprite retracts after touching a screen edge and deactivates once back at anchor height.
 */
package unnamed;

import dorvelia.GameView;
import dorvelia.ImageTools;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Ball {

    private GameView game = null;
    private Image image = null;
    private Sprite sprite = null;

    private int frameCount = 0;
    private int frameIndex = 0;

    private int swingX = 0;
    private int swingY = 0;
    private int angle = 0;
    private int length = 0;
    private int anchorX = 0;
    private int anchorY = 0;
    private int step = 0;

    private boolean active = false;
    private boolean extending = false;

    public Ball(GameView gameView) {
        game = gameView;
    }

    public final void init() {
        try {
            // The strip holds 46 frames side by side, so the frame width is multiplied by 46; on a
            // 240x320 screen each frame is 48 by 33 pixels and the strip is 2208 wide.
            int spriteWidth  = 46 * (int) (game.screenWidth * 0.2);
            int spriteHeight = (int) (game.screenHeight * 0.103125);

            Image raw = Image.createImage("/res/items/balloon/harpoon.png");
            image = ImageTools.resizeImage(raw, spriteWidth, spriteHeight);
            frameCount = 46;

            // Reach changes by one sixty-fourth of the screen height per fly call, which is 5
            // pixels at height 320, and it starts at one step.
            step = game.screenHeight / 64;
            length = step;
        } catch (Exception e) {
            System.out.println("Exception in loading Balloon" + e);
        }
    }

    public final void createSprite() {
        // Needs init to have loaded the image first; each frame is one 46th of the strip width.
        sprite = new Sprite(image, image.getWidth() / 46, image.getHeight());
    }

    public final Sprite sprite() {
        return sprite;
    }

    public final void resetAnimation(int baseFrame) {
        sprite.setFrame(1);
        frameIndex = 1;
    }

    public final void setPosition(int x, int y) {
        sprite.setPosition(x, y);
        anchorX = x;
        anchorY = y;
    }

    public final void setExtending(boolean value) {
        extending = value;
    }

    public final void setActive(boolean value) {
        active = value;
    }

    public final boolean isActive() {
        return active;
    }

    public final void animate() {
        // Arc rotation: forward sweep for first half, then backward for second half
        if (frameIndex < frameCount - 1) {
            sprite.nextFrame();
            frameIndex++;
        }
        else {
            sprite.prevFrame();
            frameIndex++;
            // With 46 frames this is 90: indices 0 to 44 step forward to frame 45, and 45 to 89
            // step back to frame 0, so a full swing takes 90 calls.
            int totalAnimFrames = (frameCount << 1) - 2; // 2*frameCount - 2
            if (frameIndex >= totalAnimFrames) {
                frameIndex = 0;
            }
        }
    }

    public final void fly() {
        // Calculate arc position from rotation angle
        angle = sprite.getFrame() << 2; // frame * 4 degrees
        swingX = anchorX - (int)(Math.cos(angle * 0.017453292F) * length);
        swingY = anchorY + (int)(Math.sin(angle * 0.017453292F) * length);
        sprite.setPosition(swingX, swingY);

        if (extending) {
            length += step;
        }
        else {
            length -= step;
            // Back at anchor height the length resets, so the next throw starts short.
            if (sprite.getY() <= anchorY) {
                sprite.setPosition(anchorX, anchorY);
                length = step;
                active = false;
                game.handleHit();
                System.out.println("CLAW ACTIVE FALSE");
            }
        }

        // Boundary checks
        if (sprite.getX() <= 0) {
           if(extending) game.penalize();
            extending = false;
        } else if (sprite.getX() + sprite.getWidth() >= game.screenWidth) {
            if(extending) game.penalize();
            extending = false;
        } else if (sprite.getY() + sprite.getHeight()
                >= game.screenHeight - 50 + GameView.hudOffset) {
            if(extending) game.penalize();
            extending = false;
        }
    }

    public final void draw(Graphics g) {
        sprite.paint(g);
    }
}
