/*
 * Feeds SwipeDetector.onFling pairs of points and velocities and counts the next and previous
 * calls that its anonymous subclass receives. The cases expect a swipe to count only when it is
 * long enough, fast enough and not too steep.
 */
package com.fenbevel.common.bolsas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeDetectorTest {
    private int siguientes;
    private int anteriores;
    private final SwipeDetector detector = new SwipeDetector() {
        @Override
        public void next() {
            siguientes++;
        }

        @Override
        public void previous() {
            anteriores++;
        }
    };

    private static MotionEvent en(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    @Test
    public void aFlingMustBeLongFastAndLevel() {
        // Moving 130 px left at speed 201 counts as next. The same move to the right counts as
        // previous even with 250 px of vertical drift.
        assertTrue(detector.onFling(en(300, 100), en(170, 100), -201, 0));
        assertTrue(detector.onFling(en(100, 100), en(230, 350), 201, 0));
        // These are rejected in turn: 120 px is too short, a speed of 200 is too slow, and 251 px
        // of drift is too steep. Each threshold therefore lies between the passing and failing
        // values.
        assertFalse(detector.onFling(en(300, 100), en(180, 100), -1000, 0));
        assertFalse(detector.onFling(en(300, 100), en(100, 100), -200, 0));
        assertFalse(detector.onFling(en(300, 100), en(100, 351), -1000, 0));
        assertEquals(1, siguientes);
        assertEquals(1, anteriores);
    }
}
