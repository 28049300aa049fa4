/*
 * Turns a horizontal fling into a page flip: moving left calls flipNext and moving right calls
 * flipPrevious.
 */
package de.dralerex.irremote;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    SwipeGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only distance counts, not velocity. An x going from 300 to 200 is 100 > 50, so flipNext;
        // a move of 50 or less flips nothing.
        if (e1.getX() - e2.getX() > 50f) {
            activity.flipNext();
        } else {
            if (e2.getX() - e1.getX() > 50f) {
                activity.flipPrevious();
            }
        }

        return true;
    }
}
