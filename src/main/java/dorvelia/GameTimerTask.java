package dorvelia;

import java.util.TimerTask;

// Each tick repaints the view: paint is the game loop.
public final class GameTimerTask extends TimerTask {

    private GameView view;

    public GameTimerTask(GameView gameView) {
        view = gameView;
    }

    public final void run() {
        // repaint only queues a paint, which later runs on the UI thread.
        view.repaint();
    }
}
