package com.renvavio.base.wallpapers.wallpaper

import io.reactivex.Single

/**
 * The returned string is the file location once stored locally.
 */
interface DownloadManager {
    /**
     * Downloads file
     * @param url File URL
     * @return Uri of the file, when download completes.
     */
    fun download(url: String): Single<String>
}
