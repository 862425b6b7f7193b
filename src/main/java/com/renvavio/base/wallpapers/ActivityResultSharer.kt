package com.renvavio.base.wallpapers

import android.content.Intent

/**
 * Hands every activity result to the one listener registered, such as a donation requester.
 */
abstract class ActivityResultSharer : BaseActivity() {

    private var listener: OnActivityResultListener? = null

    /**
     * Replaces the registered listener; null unregisters it.
     */
    fun registerOnResult(listener: OnActivityResultListener?) {
        this.listener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listener?.onActivityResult(requestCode, resultCode, data)
    }

    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
