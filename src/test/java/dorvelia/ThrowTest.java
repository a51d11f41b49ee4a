/*
 * Checks that a catch by key and a catch by tap each add one hit and 50 points and hide the caught
 * item.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ThrowTest {

    @Test
    public void aCatchCountsScoresAndLeavesTheField() throws Exception {
        GameView view = Phone.play();

        Phone.throwAt(view, Phone.item(view, 2), false);
        assertEquals(1, (int) Phone.<Integer>get(view, "hitCounter"));
        assertEquals(50.0, Phone.<Double>get(view, "score"), 0);
        // A caught item stays in the objects array but is made invisible.
        assertFalse(Phone.item(view, 2).isVisible());

        // a tap throws too; the first item scores as well
        Phone.throwAt(view, Phone.item(view, 0), true);
        assertEquals(2, (int) Phone.<Integer>get(view, "hitCounter"));
        assertEquals(100.0, Phone.<Double>get(view, "score"), 0);
        assertFalse(Phone.item(view, 0).isVisible());
    }
}
