/*
 * Shows a BaseDialog by creating an Android Dialog on the activity, letting the BaseDialog fill it
 * through init, and then showing it.
 */
package com.yy.framework.core.ui.dialog.frame

import android.app.Activity
import android.app.Dialog

/**
 * Implementations build their content into the Dialog they are given.
 */
interface BaseDialog {
    fun init(dialog: Dialog?)
    fun getId(): Int
}

/**
 * A distinct id for each dialog type, returned by getId.
 */
object DialogId {
    const val createShortCutDialog = 1
    const val okCancelTitleDialog = 2
}

/**
 * 在 activity 上同步展示弹窗
 */
class DialogLinkManager(private val activity: Activity) {

    fun showDialog(dialog: BaseDialog?) {
        dialog ?: return
        val window = Dialog(activity)
        // init runs before show, so the content is in place when the dialog appears.
        dialog.init(window)
        window.show()
    }
}
