/*
 * Holds the AB experiment config for the game shortcut test, whose group is a String.
 */
package com.yy.appbase.abtest.newab

import com.yy.appbase.abtest.ABConfig

object NewABDefine {
    val GAME_SHORTCUT_TEST = ABConfig<String>()
}
