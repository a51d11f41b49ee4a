/*
 * Checks the start sequence. The help screen comes first; any key closes it into the playing state
 * with the READY banner, and READY then gives way to play on a first level of seven items.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class StartTest {

    @Test
    public void helpScreenClosesIntoReadyThenPlay() throws Exception {
        GameView view = Phone.start(240, 320);
        assertEquals(GameView.STATE_HELP, GameView.gameState);

        // KEY_NUM0 serves only as some key; any key closes the help screen.
        view.keyPressed(Canvas.KEY_NUM0);
        assertEquals(GameView.STATE_PLAYING, GameView.gameState);
        assertTrue(Phone.<Boolean>get(view, "readyMode"));
        Phone.await("READY gives way to play", () -> Phone.<Boolean>get(view, "running")
                && !Phone.<Boolean>get(view, "readyMode"));
        assertEquals(7, (int) Phone.<Integer>get(view, "objectCount"));
    }
}
