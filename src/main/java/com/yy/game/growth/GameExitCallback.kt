/*
 * Turns the shortcut outcomes into one lambda flag: only onClose asks for the exit dialog with
 * true, while onCreate and onExit pass false.
 */
package com.yy.game.growth

import com.yy.game.gamemodule.shortcut.ShortcutCallback

class GameExitCallback(private val callback: (showExitDialog: Boolean) -> Unit) : ShortcutCallback {

    override fun onExit() {
        callback.invoke(false)
    }

    override fun onCreate() {
        callback.invoke(false)
    }

    override fun onClose() {
        callback.invoke(true)
    }
}
