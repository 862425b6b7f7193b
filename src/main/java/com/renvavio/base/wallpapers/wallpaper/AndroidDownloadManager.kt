package com.renvavio.base.wallpapers.wallpaper

import android.net.Uri
import io.reactivex.Single
import java.io.IOException

/**
 * Enqueues a system download, then waits for DownloadWaiter to report that same id before emitting
 * the file's absolute path, or an IOException when the download did not succeed.
 */
class AndroidDownloadManager constructor(
        private val downloadManager: android.app.DownloadManager,
        private val cacheDirectory: String,
        private val downloadWaiter: DownloadWaiter
) : DownloadManager {

    override fun download(url: String): Single<String> {
        return Single.fromCallable {
            val request = android.app.DownloadManager.Request(Uri.parse(url))
            request.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI or android.app.DownloadManager.Request.NETWORK_MOBILE)
            request.setAllowedOverRoaming(false)
            request.setTitle("Downloading")
            request.setDescription("Downloading File")
            // The millisecond timestamp keeps each call's filename distinct, so earlier wallpapers
            // are not overwritten.
            val filename = "wallpaper_${System.currentTimeMillis()}.png"
            request.setDestinationInExternalPublicDir(cacheDirectory, filename)
            // enqueue returns the download id that the completion broadcast is matched on.
            downloadManager.enqueue(request)
        }
                .flatMapObservable { downloadId ->
                    downloadWaiter.getDownload(downloadId)
                            .map { download -> download.uri ?: throw IOException("Download $downloadId failed") }
                }
                .firstOrError()

    }
}
