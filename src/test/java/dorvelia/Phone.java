package dorvelia;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import unnamed.Ball;

// Runs the game in MicroEmulator's headless mode, once per test JVM, and plays it.
final class Phone {

    /**
     * A condition polled by await. If it throws, the wait ends with that exception.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    static GameView start(int width, int height) throws Exception {
        // Starts the emulator without a window on a resizable width x height device, with DorveLia
        // as the MIDlet.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "" + width, "" + height, "dorvelia.DorveLia"});
        return view();
    }

    // Starts the game, closes the help screen and waits for play.
    static GameView play() throws Exception {
        GameView view = start(240, 320);
        // Any key closes the help screen; 0 is the one used here.
        view.keyPressed(Canvas.KEY_NUM0);
        await("play", () -> Phone.<Boolean>get(view, "running"));
        return view;
    }

    // The GameView of the running DorveLia, once it is shown.
    static GameView view() throws Exception {
        // Polls until DorveLia is the current MIDlet and shows its GameView.
        await("the game is shown", () -> midlet() instanceof DorveLia
                && Display.getDisplay(midlet()).getCurrent() instanceof GameView);
        return (GameView) Display.getDisplay(midlet()).getCurrent();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static void await(String what, Check check) throws Exception {
        // Gives up after 60 seconds, polling every 2 ms.
        long deadline = System.currentTimeMillis() + 60000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting until " + what);
            }
            Thread.sleep(2);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        // Reads a field, private ones too, declared on the owner's own class only; inherited
        // fields are not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T fails where the caller uses the value.
        return (T) field.get(owner);
    }

    static Sprite item(GameView view, int index) throws Exception {
        // objects holds the level's Blocks, and an index out of range throws.
        return ((Block[]) get(view, "objects"))[index].sprite();
    }

    // Throws when the swinging harpoon points at the item.
    static void throwAt(GameView view, Sprite item, boolean tap) throws Exception {
        Sprite harpoon = Phone.<Ball>get(view, "ball").sprite();
        // Offset from the harpoon's centre to the item's centre, with y growing downward.
        int dx = item.getX() + item.getWidth() / 2 - harpoon.getX() - harpoon.getWidth() / 2;
        int dy = item.getY() + item.getHeight() / 2 - harpoon.getY() - harpoon.getHeight() / 2;
        // atan2(dy, -dx) is 0 degrees straight left and 90 straight down. At 4 degrees a frame
        // clamped to 0..45, dx = -40, dy = 40 gives 45 degrees, so frame round(11.25) = 11.
        throwAt(view, (int) Math.max(0, Math.min(45, Math.round(Math.toDegrees(Math.atan2(dy, -dx)) / 4))), tap);
    }

    // Throws (key 5, or a tap on the field) when the harpoon's frame points 4 degrees a frame
    // down from the left, and waits for the harpoon to come home and the catch to be scored.
    static void throwAt(GameView view, int frame, boolean tap) throws Exception {
        Ball ball = get(view, "ball");
        // Throws only while play runs and the harpoon is home.
        await("the harpoon swings to frame " + frame, () -> Phone.<Boolean>get(view, "running")
                && !ball.isActive() && ball.sprite().getFrame() == frame);
        if (tap) {
            view.pointerReleased(120, 160);
        } else {
            view.keyPressed(Canvas.KEY_NUM5);
        }
        // A warning also ends the wait, for a throw that empties the gauge.
        await("the harpoon comes home", () -> !ball.isActive() || Phone.<Boolean>get(view, "showWarning"));
        // the paint after it has scored the catch
        int count = get(view, "frameCount");
        // A game that is over also ends the wait.
        await("the next paint", () -> Phone.<Integer>get(view, "frameCount") != count || Phone.<Boolean>get(view, "gameOver"));
    }
}
