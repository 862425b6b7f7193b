/*
 * Feeds a RecyclerView a mix of wallpaper rows and a loading row, and diffs each new list off the
 * main thread through AsyncListDiffer. The view type is the layout id, so creation and binding
 * both branch on whether an item is a Wallpaper. The wallpapers field keeps the last submitted
 * list, which showWallpapers and showLoading append to; hideLoading rebuilds from the differ's
 * current list instead.
 */
package com.renvavio.base.wallpapers.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersView.Wallpaper
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersView.WallpaperView
import com.renvavio.wallpapers.R
import io.reactivex.subjects.PublishSubject

class FeaturedWallpapersAdapter(
    wallpaperDiff: WallpaperDiff,
    private var wallpapers: List<WallpaperView>,
    private val inflater: LayoutInflater,
    private val wallpaperClick: PublishSubject<ClickData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every count, type and bind reads currentList, so rows change only after the diff for a
     * submitted list is applied.
     */
    private var differ: AsyncListDiffer<WallpaperView> = AsyncListDiffer(this, wallpaperDiff)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_featured_wallpaper_view_holder -> {
                val vh = inflater.inflate(viewType, parent, false)
                FeaturedWallpaperViewHolder(vh, wallpaperClick)
            }
            else -> {
                // Any view type other than the wallpaper layout gets the loading row.
                val vh = inflater.inflate(R.layout.item_loading_wallpaper_view_holder, parent, false)
                LoadingWallpaperViewHolder(vh)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeaturedWallpaperViewHolder -> {
                val item = differ.currentList[position] as Wallpaper
                holder.updateWallpaper(item)
            }
            is LoadingWallpaperViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is Wallpaper -> R.layout.item_featured_wallpaper_view_holder
            else -> R.layout.item_loading_wallpaper_view_holder
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun setWallpapers(wallpapers: List<WallpaperView>) {
        this.wallpapers = wallpapers
        differ.submitList(wallpapers)
    }

    /**
     * New items go after the ones already held: with [A, B] held, passing [C] submits [A, B, C].
     */
    fun showWallpapers(wallpapers: List<WallpaperView>) {
        val mutableList = wallpapers.toMutableList()
        mutableList.addAll(0, this.wallpapers)
        setWallpapers(mutableList)
    }

    fun showLoading() {
        showWallpapers(listOf(LoadingWallpaper()))
    }

    /**
     * Drops every loading placeholder from what is on screen and submits the rest, which also
     * becomes the held list.
     */
    fun hideLoading() {
        differ.currentList
            .filter { it !is LoadingWallpaper }
            .run(::setWallpapers)
    }
}
