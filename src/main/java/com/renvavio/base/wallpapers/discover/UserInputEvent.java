/*
 * Lists in-progress and finished swipes for four directions, plus a click.
 */
package com.renvavio.base.wallpapers.discover;

public enum UserInputEvent {
    SWIPING_LEFT,
    SWIPED_LEFT,
    SWIPING_RIGHT,
    SWIPED_RIGHT,
    SWIPING_UP,
    SWIPED_UP,
    SWIPING_DOWN,
    SWIPED_DOWN,
    CLICK
}
