/*
 * Checks the three ways to pause and resume: the * and # keys, moving the selection off the game
 * with up and down, and a tap on the menu icon. selectedIndex 1 is the game; moving off it pauses,
 * and fire with the game selected resumes.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class PauseTest {

    @Test
    public void keysMenuIconAndPauseBannerPauseAndResume() throws Exception {
        GameView view = Phone.play();
        view.keyPressed(Canvas.KEY_STAR);
        assertTrue(Phone.<Boolean>get(view, "paused"));
        view.keyPressed(Canvas.KEY_POUND);
        assertFalse(Phone.<Boolean>get(view, "paused"));

        // down and up move from the game (1) between the bottom (2) and top (0) banners, pausing
        int[] keys = {-2, -2, -1, -1};
        // Down (-2) from 1 gives 2, down again wraps to 0, up (-1) from 0 wraps to 2, and up again
        // returns to 1.
        int[] selected = {2, 0, 2, 1};
        for (int i = 0; i < keys.length; i++) {
            view.keyPressed(keys[i]);
            assertEquals(selected[i], (int) Phone.<Integer>get(view, "selectedIndex"));
            assertTrue(Phone.<Boolean>get(view, "paused"));
        }
        // Fire (-5) with the game selected resumes play.
        view.keyPressed(-5);
        assertFalse(Phone.<Boolean>get(view, "paused"));

        // (10, 310) is the bottom-left corner, where the menu icon is expected; the tap mid-field
        // that follows resumes play.
        view.pointerReleased(10, 310);
        assertTrue(Phone.<Boolean>get(view, "paused"));
        view.pointerReleased(120, 160);
        assertFalse(Phone.<Boolean>get(view, "paused"));
        assertTrue(Phone.<Boolean>get(view, "running"));

        // # resumes a pause from the menu icon as well
        view.pointerReleased(10, 310);
        view.keyPressed(Canvas.KEY_POUND);
        assertTrue(Phone.<Boolean>get(view, "running"));
    }
}
