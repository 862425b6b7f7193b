/*
 * Lets a host such as an activity show a given fragment.
 */
package com.renvavio.base.wallpapers.featured

import androidx.fragment.app.Fragment

interface FragmentNavigator {

    fun navigateTo(fragment: Fragment)

}
