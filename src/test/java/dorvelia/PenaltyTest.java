/*
 * Checks what a miss and a penalty item cost. Energy starts at 80 and drops by 10 for each.
 * Catching an ordinary item adds 50 points; catching a penalty item removes 10 points, does not
 * count as a hit and takes the item off the field.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PenaltyTest {

    @Test
    public void theEdgeAndAPenaltyItemDrainTheGaugeAndPoints() throws Exception {
        GameView view = Phone.play();
        assertEquals(80, (int) Phone.<Integer>get(view, "energy"));

        // frame 0 throws straight to the left edge; the score stays at 0
        Phone.throwAt(view, 0, false);
        assertEquals(70, (int) Phone.<Integer>get(view, "energy"));
        assertEquals(0.0, Phone.<Double>get(view, "score"), 0);

        // Item 2 is an ordinary item, so this catch adds 50 points.
        Phone.throwAt(view, Phone.item(view, 2), false);
        assertEquals(50.0, Phone.<Double>get(view, "score"), 0);

        // the last item is the level's penalty item
        Phone.throwAt(view, Phone.item(view, 6), false);
        // 80 - 10 for the miss - 10 for the penalty = 60 energy, and 50 - 10 = 40 points.
        assertEquals(60, (int) Phone.<Integer>get(view, "energy"));
        assertEquals(40.0, Phone.<Double>get(view, "score"), 0);
        assertEquals(1, (int) Phone.<Integer>get(view, "hitCounter"));
        assertFalse(Phone.item(view, 6).isVisible());
    }
}
