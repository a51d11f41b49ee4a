/*
 * Plays all three levels, each time throwing at the nearest ordinary item, and checks each level's
 * layout, the points per catch and the screens between levels. Level n, counting from 0, has 7 +
 * 3n items, of which the last 1 + n are penalty items, and each catch adds 50 * (n + 1) points.
 * hitCounter keeps counting across levels, so the thresholds 6, 14 and 24 are running totals of 6,
 * 8 and 10 ordinary items.
 */
package dorvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;
import org.junit.Test;

public class LevelsTest {

    @Test
    public void threeClearedLevelsWin() throws Exception {
        GameView view = Phone.play();
        int[] hitsToClear = {6, 14, 24};
        for (int level = 0; level < 3; level++) {
            int objectCount = Phone.get(view, "objectCount");
            int penaltyItems = Phone.get(view, "penaltyItems");
            assertEquals(7 + 3 * level, objectCount);
            assertEquals(1 + level, penaltyItems);
            // A throw can miss, so the loop runs until the hit count reaches the threshold instead
            // of a fixed number of throws.
            while (Phone.<Integer>get(view, "hitCounter") < hitsToClear[level]) {
                assertFalse(Phone.<Boolean>get(view, "showLevelUp") || Phone.<Boolean>get(view, "showCheering"));
                int hits = Phone.get(view, "hitCounter");
                double score = Phone.get(view, "score");
                Phone.throwAt(view, nearest(view, objectCount - penaltyItems), false);
                // Points are checked only after a catch; a miss leaves hitCounter unchanged.
                if (Phone.<Integer>get(view, "hitCounter") > hits) {
                    assertEquals(50 * (level + 1), Phone.<Double>get(view, "score") - score, 0);
                }
            }
            if (level < 2) {
                assertTrue(Phone.<Boolean>get(view, "showLevelUp"));
                int next = level + 1;
                // Waits until the next level is loaded, its level-up banner has gone and play runs
                // again.
                Phone.await("level " + (next + 1), () -> Phone.<Integer>get(view, "levelIndex") == next
                        && !Phone.<Boolean>get(view, "showLevelUp") && Phone.<Boolean>get(view, "running"));
            }
        }
        assertTrue(Phone.<Boolean>get(view, "showCheering"));
        Phone.await("the game-over screen", () -> Phone.<Boolean>get(view, "gameOver"));
    }

    // The ordinary item still on the field that lies nearest the harpoon.
    private static Sprite nearest(GameView view, int ordinaryItems) throws Exception {
        // The ordinary items are the first ordinaryItems entries of objects, and the penalty items
        // follow them, so only those first entries are searched.
        Sprite harpoon = Phone.<unnamed.Ball>get(view, "ball").sprite();
        Sprite nearest = null;
        for (int i = 0; i < ordinaryItems; i++) {
            Sprite item = Phone.item(view, i);
            // A hidden item has already been caught. Distance is the sum of the x and y gaps
            // between top-left corners.
            if (item.isVisible() && (nearest == null || distance(item, harpoon) < distance(nearest, harpoon))) {
                nearest = item;
            }
        }
        return nearest;
    }

    private static int distance(Sprite a, Sprite b) {
        return Math.abs(a.getX() - b.getX()) + Math.abs(a.getY() - b.getY());
    }
}
