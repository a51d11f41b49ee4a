/*
 * Draws centred instruction text on a dark blue screen and closes on the first key press or tap.
 * Its state is shared through two statics: the constructor stores itself in current and sets
 * GameView.gameState to STATE_HELP, and close clears current and sets STATE_PLAYING. setSize must
 * be called before draw, or the fill and text are placed for a zero-sized screen.
 */
package dorvelia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// How to play: open when the game starts; a key or a tap closes it.
public final class HelpScreen {

    public static HelpScreen current;

    private static final String[] LINES = {
        "How to play",
        "",
        "5 or a tap throws the harpoon",
        "Catch the items for points",
        "Some items cost a penalty",
        "Misses drain the energy gauge",
        "* pauses, # resumes",
        "Right soft key exits",
        "",
        "Press a key or tap to start"
    };

    private int width;
    private int height;

    /**
     * The midlet argument is not used.
     */
    public HelpScreen(DorveLia midlet) {
        current = this;
        GameView.gameState = GameView.STATE_HELP;
    }

    public final void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public final void draw(Graphics g) {
        g.setColor(0, 0, 64);
        g.fillRect(0, 0, width, height);
        g.setColor(255, 255, 255);
        Font font = Font.getDefaultFont();
        g.setFont(font);
        // Vertically centres the block of lines. With ten lines and a 16-pixel font on a 320-pixel
        // height, y = (320 - 160) / 2 = 80.
        int y = (height - LINES.length * font.getHeight()) / 2;
        for (int i = 0; i < LINES.length; i++) {
            g.drawString(LINES[i], width / 2, y + i * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Every key code closes the screen; the code itself is not checked.
     */
    public final void handleKey(int keyCode) {
        close();
    }

    public final void handlePointer(int x, int y) {
        close();
    }

    private void close() {
        current = null;
        GameView.gameState = GameView.STATE_PLAYING;
    }
}
