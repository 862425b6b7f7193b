/*
 * Lets the presenter ask the activity to show home without touching Android types.
 */
package com.renvavio.base.wallpapers.home

interface HomeActivityView {
    fun showHomeFragment()
}
