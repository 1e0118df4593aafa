/*
 * Turns a horizontal fling into a call to next() for a right-to-left swipe or previous() for a
 * left-to-right one; both are empty here, so a subclass supplies the action. onFling returns true
 * only when one of them was called.
 */
package com.fenbevel.common.bolsas;

import android.view.GestureDetector;
import android.view.MotionEvent;

@SuppressWarnings("UnusedDeclaration")
public class SwipeDetector extends GestureDetector.SimpleOnGestureListener  {
    private static final int SWIPE_MIN_DISTANCE = 120;

    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private static final int SWIPE_MAX_OFF_PATH = 250;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean devuelve = false;
        // Flings that drift more than 250 px vertically are ignored, so a 300 px vertical drift
        // returns false even with a long horizontal move.
        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
            return devuelve;
        }
        // right to left swipe
        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX)
                    > SWIPE_THRESHOLD_VELOCITY) {
            // Example: x goes from 400 to 200, a 200 px gap that beats 120, so at a speed above
            // 200 this calls next().
            next();
            devuelve = true;
        } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX)
                > SWIPE_THRESHOLD_VELOCITY) {
            previous();
            devuelve = true;
        }
        return devuelve;
    }

    public void next() {

    }

    public void previous() {
    }
}
