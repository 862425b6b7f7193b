/*
 * Listens for download-complete broadcasts and republishes each one as a Download holding its id
 * and, for a successful download, the file's absolute path. start must register the receiver with
 * a context before any broadcast can arrive. getDownload then filters the shared PublishSubject by
 * id, so a caller sees only broadcasts that arrive after it subscribes.
 */
package com.renvavio.base.wallpapers.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File

class DownloadWaiter constructor(private val downloadManager: android.app.DownloadManager) : BroadcastReceiver() {
    /**
     * The subject keeps no replay, so a download that finishes before getDownload is subscribed is
     * never seen by that waiter.
     */
    private val downloadPublisher: PublishSubject<Download> = PublishSubject.create()

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent!!.extras
        val q = android.app.DownloadManager.Query()
        // If the extra is absent, getLong returns 0, so the query then looks up id 0.
        val downloadId = extras!!.getLong(android.app.DownloadManager.EXTRA_DOWNLOAD_ID)
        q.setFilterById(downloadId)
        val c = downloadManager.query(q)
        // Successful downloads with a local URI are published with their path. Any other end is
        // published without one, so waiters for that id fail instead of waiting forever.
        var path: String? = null
        if (c.moveToFirst()) {
            val status = c.getInt(c.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS))
            if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                val localUri = c.getString(c.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI))
                if (localUri != null) {
                    path = File(Uri.parse(localUri).path).absolutePath
                }
            }
        }
        c.close()
        downloadPublisher.onNext(Download(downloadId, path))
    }

    fun getDownload(downloadId: Long): Observable<Download> {
        return downloadPublisher.filter { download -> download.id == downloadId }
    }

    fun start(context: Context) {
        context.registerReceiver(this, IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    data class Download(val id: Long, val uri: String?)
}
