/*
 * Holds the play history list and the current play record; the list starts empty, not null.
 */
package com.yy.hiyo.game.kvomodule

import com.yy.appbase.data.GamePlayInfoDBBean

/**
 * 游戏模块记录的玩游戏历史，和正在玩的这一局
 */
class GameInfoModule {
    val allPlayInfos: MutableList<GamePlayInfoDBBean>? = ArrayList()
    var playingInfo: GamePlayInfoDBBean? = null
}
