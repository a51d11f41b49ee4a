/*
 * MIDlet entry point. The first startApp builds and resets the game view, and every startApp,
 * including a resume after a pause, makes that view current. exit ends the MIDlet.
 */
package dorvelia;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class DorveLia extends MIDlet {

    private GameView gameView;

    protected final void startApp() {
        // The null check keeps a resume from rebuilding the view and losing the game in progress.
        if (gameView == null) {
            gameView = new GameView(this);
            gameView.reset();
        }
        Display.getDisplay(this).setCurrent(gameView);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    public final void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
