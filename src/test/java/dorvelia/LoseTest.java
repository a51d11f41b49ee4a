package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.launcher.Launcher;

public class LoseTest {

    @Test
    public void anEmptyGaugeShowsTheGameOverScreenAndBackEndsTheGame() throws Exception {
        GameView view = Phone.play();
        // One catch comes first, so the hit count must still be 1 after all the misses.
        Phone.throwAt(view, Phone.item(view, 2), false);
        // nine throws to the left (frame 0) and right (frame 45) edges empty the gauge
        for (int i = 0; i < 9; i++) {
            assertFalse(Phone.<Boolean>get(view, "showWarning"));
            // Starting from 80 and losing 10 a miss, the gauge shows no warning for eight misses
            // and shows it after the ninth.
            Phone.throwAt(view, i % 2 * 45, false);
        }
        assertTrue(Phone.<Boolean>get(view, "showWarning"));
        Phone.await("the game-over screen", () -> Phone.<Boolean>get(view, "gameOver"));
        // The misses scored nothing, so only the first catch counts.
        assertEquals(1, (int) Phone.<Integer>get(view, "hitCounter"));

        // "Press Back": the right soft key ends the MIDlet
        view.keyPressed(-7);
        Phone.await("the launcher", () -> Phone.midlet() instanceof Launcher);
    }
}
