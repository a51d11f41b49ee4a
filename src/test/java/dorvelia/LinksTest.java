/*
 * Checks that the banners open their URLs. It replaces the emulator with a proxy that records each
 * platformRequest argument and passes every call on to the real emulator.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

public class LinksTest {

    @Test
    public void bannersHandTheirUrlsToPlatformRequest() throws Exception {
        GameView view = Phone.play();
        List<Object> urls = new Vector<>();
        MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        // The proxy wraps the emulator already running, so the game keeps working while calls are
        // recorded.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MicroEmulator.class}, (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest")) {
                        urls.add(args[0]);
                    }
                    return method.invoke(emulator, args);
                }));

        // As the expected list shows, a tap on the top banner opens the rate URL and a tap on the
        // bottom banner the more-games URL.
        view.pointerReleased(120, 10);
        view.pointerReleased(120, 300);
        // the bottom banner is now selected: fire opens the rate link
        view.keyPressed(-5);
        // The order is checked too: top tap, bottom tap, then the fire key.
        assertEquals(Arrays.asList(Resources.rateUrl, Resources.moreGamesUrl, Resources.rateUrl), urls);
    }
}
