/*
 * Contract for requesting runtime permissions and observing whether all were granted.
 */
package com.renvavio.base.wallpapers.permissions

import io.reactivex.Observable

interface PermissionRequester{

    fun requestPermissions(permissions: List<String>)

    fun getResult(permissions: List<String>): Observable<Boolean>

}
