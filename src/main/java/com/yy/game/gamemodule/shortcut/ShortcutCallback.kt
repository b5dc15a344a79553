/*
 * Callback for the three outcomes of a shortcut prompt: close, create and exit.
 */
package com.yy.game.gamemodule.shortcut

interface ShortcutCallback {
    fun onClose()
    fun onCreate()
    fun onExit()
}
