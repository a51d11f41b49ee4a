/*
 * Checks the handling of a wrong screen size. Turning the display to 320x240 clears sizeOK and
 * stops play, the painted frame shows a dark grey fill, and turning back to 240x320 lets a throw
 * score again.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class ScreenSizeTest {

    @Test
    public void anotherScreenSizeShowsTheMessageAndTheGameGoesOnWhenSwitchedBack() throws Exception {
        GameView view = Phone.play();
        resize(320, 240);
        assertFalse(Phone.<Boolean>get(view, "sizeOK"));
        // running drops only once the message has been painted, so the test waits for that.
        Phone.await("the message is painted", () -> !Phone.<Boolean>get(view, "running"));

        Image screen = Image.createImage(320, 240);
        // Paints into an offscreen image so that its top-left pixel can be read.
        view.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // Masks off the alpha byte before comparing the colour.
        assertEquals(0x191919, pixel[0] & 0xffffff);

        // No wait is needed here: throwAt itself waits for running.
        resize(240, 320);
        Phone.throwAt(view, Phone.item(view, 2), false);
        assertEquals(1, (int) Phone.<Integer>get(view, "hitCounter"));
    }

    // As the emulator's Resize dialog does.
    private static void resize(int width, int height) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        // sizeChanged passes the new size on to the current screen, as a real resize would.
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
    }
}
