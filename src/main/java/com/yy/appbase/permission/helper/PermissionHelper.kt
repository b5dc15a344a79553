/*
 * Checks whether the launcher accepts pinned-shortcut requests, and opens the app's system details
 * settings page.
 */
package com.yy.appbase.permission.helper

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.provider.Settings

object PermissionHelper {

    fun checkShortCutPermission(activity: Activity): Boolean {
        // ShortcutManager needs API 25 and isRequestPinShortcutSupported needs API 26.
        return activity.getSystemService(ShortcutManager::class.java).isRequestPinShortcutSupported
    }

    fun actionToPermissionSetttingPager(activity: Activity) {
        // The details settings screen expects a package:<name> URI for the app.
        val uri = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
    }
}
