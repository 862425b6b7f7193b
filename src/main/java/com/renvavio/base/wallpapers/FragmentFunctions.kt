/*
 * Returns the FragmentNavigator that the fragment's host context provides. It throws
 * IllegalArgumentException when the fragment has no context or when the context does not implement
 * the navigator.
 */
package com.renvavio.base.wallpapers

import androidx.fragment.app.Fragment
import com.renvavio.base.wallpapers.featured.FragmentNavigator

fun Fragment.getNavigator(): FragmentNavigator {
    return context?.let {
        if (context is FragmentNavigator) {
            context as FragmentNavigator
        } else {
            throw IllegalArgumentException("Context has to implement ${FragmentNavigator::class.java.simpleName}")
        }
    } ?: kotlin.run {
        throw IllegalArgumentException("Context has to implement ${FragmentNavigator::class.java.simpleName}")
    }
}
