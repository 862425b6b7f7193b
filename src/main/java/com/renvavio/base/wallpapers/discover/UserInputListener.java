/*
 * Callbacks for touch gestures in four directions: in-progress swipe methods return nothing, while
 * finished swipes and clicks return a boolean to the caller.
 */
package com.renvavio.base.wallpapers.discover;

import android.view.MotionEvent;

public interface UserInputListener {
    void onSwipingLeft(MotionEvent e2);

    void onSwipingRight(MotionEvent e2);

    void onSwipingUp(MotionEvent e2);

    void onSwipingDown(MotionEvent e2);

    boolean onSwipedLeft(MotionEvent e2);

    boolean onSwipedRight(MotionEvent e2);

    boolean onSwipedUp(MotionEvent e2);

    boolean onSwipedDown(MotionEvent e2);

    boolean onClick(MotionEvent event);
}
