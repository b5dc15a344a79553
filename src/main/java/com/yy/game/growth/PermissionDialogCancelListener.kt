/*
 * Treats cancelling the permission dialog as an exit and forwards it to onExit when a callback is
 * present.
 */
package com.yy.game.growth

import android.content.DialogInterface
import com.yy.game.gamemodule.shortcut.ShortcutCallback

internal class PermissionDialogCancelListener(private val callback: ShortcutCallback?) : DialogInterface.OnCancelListener{
    override fun onCancel(di: DialogInterface?) {
        callback?.onExit()
    }

}
