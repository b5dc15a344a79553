/*
 * Message ids for the game shortcut experiment, numbered 2001 to 2004.
 */
package com.yy.appbase.growth

object GrowthMsgDef {
    const val GAME_SHORTCUT_ENTRANCE_SHOW = 2001
    const val GAME_SHORTCUT_GAME_EXIT = 2002
    const val GAME_SHORTCUT_DIALOG_SHOW = 2003
    const val GAME_SHORTCUT_CREATE = 2004
}
