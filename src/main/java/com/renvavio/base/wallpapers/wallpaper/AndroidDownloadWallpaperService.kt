/*
 * Sets the device wallpaper from a URL. It asks a DownloadManager for a local file path, decodes
 * that file into a bitmap and hands the bitmap to WallpaperManager, all on the injected scheduler.
 * The returned Completable reports only completion or the download's error.
 */
package com.renvavio.base.wallpapers.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Completable
import io.reactivex.Scheduler

class AndroidDownloadWallpaperService constructor(
        private val wallpaperManager: WallpaperManager,
        private val downloadManager: DownloadManager,
        private val scheduler: Scheduler) : WallpaperService {

    override fun setWallpaper(url: String): Completable {
        // The download completes on the main thread, so decoding and setting move to scheduler.
        return downloadManager.download(url)
                .observeOn(scheduler)
                .doOnSuccess {
                    val options = BitmapFactory.Options()
                    // ARGB_8888 decodes at full colour depth with alpha.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(it, options)
                    wallpaperManager.setBitmap(bitmap)
                }
                .subscribeOn(scheduler)
                .ignoreElement()
    }

}
