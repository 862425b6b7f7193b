/*
 * Classifies one touch gesture at a time by its offset from the last ACTION_DOWN, measured as the
 * larger of the horizontal and vertical offsets. Each move past the click slop publishes a swiping
 * event, and the lift publishes at most one final swiped or click event. All subscribers of
 * observe() share one PublishSubject, so each sees only the events published after it subscribed.
 */
package com.renvavio.base.wallpapers.discover

import android.view.MotionEvent
import android.view.ViewConfiguration
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs

/**
 * Turns the raw touches on a view into UserInputEvents: swiping while the finger moves, swiped
 * when it lifts past SWIPE_DISTANCE in its main direction, and a click for a short touch that
 * hardly moves.
 */
class UserInput : UserInputListener {

    private val events = PublishSubject.create<UserInputEvent>()
    /**
     * Position and time of the last ACTION_DOWN; every later event is measured against them, and
     * before the first down they are zero.
     */
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    fun observe(): Observable<UserInputEvent> = events

    /**
     * Returns whether the event was used.
     */
    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Also computed for ACTION_DOWN, where the result goes unused because that branch resets
        // the origin.
        val dx = event.x - downX
        val dy = event.y - downY
        val distance = maxOf(abs(dx), abs(dy))
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = event.eventTime
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // A move 15 px from the down stays inside the 20 px slop, publishes nothing, and
                // is still reported as used.
                if (distance > CLICK_SLOP) {
                    when {
                        // The axis with the larger offset wins, and an exact tie between abs(dx)
                        // and abs(dy) counts as vertical.
                        abs(dx) > abs(dy) && dx > 0 -> onSwipingRight(event)
                        abs(dx) > abs(dy) -> onSwipingLeft(event)
                        dy > 0 -> onSwipingDown(event)
                        else -> onSwipingUp(event)
                    }
                }
                true
            }
            // A lift 200 px left and 40 px down has distance 200, which reaches 150 and is mainly
            // horizontal, so it gives SWIPED_LEFT. A lift 10 px from the down within the
            // long-press timeout is a click. A lift 60 px away is neither and returns false.
            MotionEvent.ACTION_UP -> when {
                distance >= SWIPE_DISTANCE && abs(dx) > abs(dy) ->
                    if (dx > 0) onSwipedRight(event) else onSwipedLeft(event)
                distance >= SWIPE_DISTANCE -> if (dy > 0) onSwipedDown(event) else onSwipedUp(event)
                distance <= CLICK_SLOP && event.eventTime - downTime < ViewConfiguration.getLongPressTimeout() ->
                    onClick(event)
                else -> false
            }
            else -> false
        }
    }

    /**
     * The swiping callbacks only publish and return Unit, which is why the move branch returns
     * true by itself.
     */
    override fun onSwipingLeft(e2: MotionEvent) = events.onNext(UserInputEvent.SWIPING_LEFT)

    override fun onSwipingRight(e2: MotionEvent) = events.onNext(UserInputEvent.SWIPING_RIGHT)

    override fun onSwipingUp(e2: MotionEvent) = events.onNext(UserInputEvent.SWIPING_UP)

    override fun onSwipingDown(e2: MotionEvent) = events.onNext(UserInputEvent.SWIPING_DOWN)

    override fun onSwipedLeft(e2: MotionEvent) = emit(UserInputEvent.SWIPED_LEFT)

    override fun onSwipedRight(e2: MotionEvent) = emit(UserInputEvent.SWIPED_RIGHT)

    override fun onSwipedUp(e2: MotionEvent) = emit(UserInputEvent.SWIPED_UP)

    override fun onSwipedDown(e2: MotionEvent) = emit(UserInputEvent.SWIPED_DOWN)

    override fun onClick(event: MotionEvent) = emit(UserInputEvent.CLICK)

    /**
     * Lets each final callback publish its event and report the touch as used in one expression.
     */
    private fun emit(event: UserInputEvent): Boolean {
        events.onNext(event)
        return true
    }

    companion object {
        private const val CLICK_SLOP = 20f
        private const val SWIPE_DISTANCE = 150f
    }
}
