/*
 * Requests Android runtime permissions and reports outcomes through one shared relay.
 * requestPermissions either emits the current statuses at once or opens the system dialog, whose
 * answer onRequestPermissionsResult emits. getResult narrows that stream to lists covering the
 * asked names and maps each to one all-granted flag. The relay is a PublishSubject created in
 * onCreate, so subscribe via getResult after onCreate and before requesting, or the emission is
 * missed.
 */
package com.renvavio.base.wallpapers.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.renvavio.base.wallpapers.ActivityResultSharer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class PermissionRequesterActivity : ActivityResultSharer(), PermissionRequester {

    private lateinit var relay: PublishSubject<List<PermissionResponse>>

    companion object {
        // Tags the dialog so results from other requests are ignored.
        private const val REQUEST_CODE = 834
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        relay = PublishSubject.create()
    }

    override fun requestPermissions(permissions: List<String>) {
        val responses = checkPermissionStatus(permissions)
        // A single system request covers all permissions once any of them is missing, and
        // subscribers get only the dialog outcome.
        for (response in responses) {
            if (!response.isGranted) {
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_CODE)
                return
            }
        }
        // All are granted, so subscribers get true at once, without a dialog.
        relay.onNext(responses)
    }


    /**
     * Yields one response per name in input order; an empty list yields an empty list, which
     * requestPermissions emits at once.
     */
    private fun checkPermissionStatus(permissions: List<String>): List<PermissionResponse> {
        return mutableListOf<PermissionResponse>().apply {
            permissions.forEach { name ->
                this.add(
                    PermissionResponse(
                        permission = name,
                        isGranted = ContextCompat.checkSelfPermission(
                            this@PermissionRequesterActivity,
                            name
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                )
            }
        }.toList()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            val responses = mutableListOf<PermissionResponse>()
            // On a cancelled request both arrays arrive empty, so an empty list is emitted and
            // only getResult with no names accepts it.
            permissions.indices.forEach { index ->
                responses.add(
                    PermissionResponse(
                        permission = permissions[index],
                        isGranted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                    )
                )
            }
            relay.onNext(responses)
        }
    }

    override fun getResult(permissions: List<String>): Observable<Boolean> {
        // Example: asking for "A" and "B", the list [A granted, B denied] maps to false, while a
        // list holding only A is dropped.
        return relay.filter { it.map { it.permission }.containsAll(permissions) }.map { it.all { it.isGranted } }
    }

    data class PermissionResponse(
        val permission: String,
        val isGranted: Boolean
    )

}
