package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ScreenSizeTest {

    @Test
    public void anotherScreenSizeShowsTheMessageInsteadOfTheGame() throws Exception {
        GameView view = Phone.start(320, 240);
        assertFalse(Phone.<Boolean>get(view, "sizeOK"));

        Image screen = Image.createImage(320, 240);
        view.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0x191919, pixel[0] & 0xffffff);
    }
}
