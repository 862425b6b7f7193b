/*
 * Implemented by the host activity so the home fragment can hand over its bottom app bar.
 */
package com.renvavio.base.wallpapers.homeScreen

import androidx.appcompat.widget.Toolbar

interface MenuActivity {
    fun setMenu(toolbar: Toolbar)
}
