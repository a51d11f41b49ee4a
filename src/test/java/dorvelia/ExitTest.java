/*
 * Checks that a tap at the bottom-right corner, where the exit icon is expected on a 240x320
 * screen, ends the game and returns the emulator to its launcher.
 */
package dorvelia;

import org.junit.Test;
import org.microemu.app.launcher.Launcher;

public class ExitTest {

    @Test
    public void aTapOnTheExitIconEndsTheMidlet() throws Exception {
        GameView view = Phone.play();
        view.pointerPressed(230, 310);
        Phone.await("the launcher", () -> Phone.midlet() instanceof Launcher);
    }
}
