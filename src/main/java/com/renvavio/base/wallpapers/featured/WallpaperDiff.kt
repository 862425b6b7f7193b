/*
 * Compares wallpaper list entries for DiffUtil, deferring to each entry's own content check.
 */
package com.renvavio.base.wallpapers.featured

import androidx.recyclerview.widget.DiffUtil

class WallpaperDiff : DiffUtil.ItemCallback<FeaturedWallpapersView.WallpaperView>() {
    /**
     * Identity reuses the content check, so a changed entry diffs as a removal plus an insertion,
     * not an update.
     */
    override fun areItemsTheSame(oldItem: FeaturedWallpapersView.WallpaperView, newItem: FeaturedWallpapersView.WallpaperView) =
            areContentsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: FeaturedWallpapersView.WallpaperView, newItem: FeaturedWallpapersView.WallpaperView) =
            oldItem.areContentsTheSame(newItem)

}
