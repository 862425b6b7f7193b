/*
 * Declares the app's singleton dependency graph, built from AppModule. Each inject method fills
 * the injected members of one screen class or of the application. The plus method opens a
 * DetailsComponent configured by the given DetailsModule, and that child graph can also use this
 * graph's bindings.
 */
package com.renvavio.base.wallpapers.di

import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.base.wallpapers.collections.CollectionsFragment
import com.renvavio.base.wallpapers.details.DetailsComponent
import com.renvavio.base.wallpapers.details.DetailsModule
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment
import com.renvavio.base.wallpapers.home.HomeActivity
import com.renvavio.base.wallpapers.homeScreen.HomeFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(fragment: FeaturedWallpapersFragment)
    fun inject(baseApplication: BaseApplication)
    fun inject(collectionsFragment: CollectionsFragment)
    fun inject(homeFragment: HomeFragment)
    fun inject(homeActivity: HomeActivity)
    fun plus(detailsModule: DetailsModule): DetailsComponent
}
