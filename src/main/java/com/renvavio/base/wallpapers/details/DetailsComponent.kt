/*
 * Dagger subcomponent, backed by DetailsModule, that injects the wallpaper details and discover
 * fragments.
 */
package com.renvavio.base.wallpapers.details

import com.renvavio.base.wallpapers.discover.DiscoverFragment
import dagger.Subcomponent

@Subcomponent(modules = [DetailsModule::class])
interface DetailsComponent {
    fun inject(fragment: WallpaperDetailsFragment)
    fun inject(fragment: DiscoverFragment)
}
