package dorvelia;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the game in MicroEmulator's headless mode, once per test JVM, and waits on it.
final class Phone {

    interface Check {
        boolean ok() throws Exception;
    }

    static GameView start(int width, int height) throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "" + width, "" + height, "dorvelia.DorveLia"});
        return view();
    }

    // The GameView of the running DorveLia, once it is shown.
    static GameView view() throws Exception {
        await("the game is shown", () -> MIDletBridge.getCurrentMIDlet() instanceof DorveLia
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameView);
        return (GameView) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static void await(String what, Check check) throws Exception {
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
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
