/*
 * Looks up a game by id in a list that can be replaced.
 */
package com.yy.hiyo.game.service

import com.yy.hiyo.game.base.bean.GameInfo

interface IGameInfoService {
    fun getGameInfoByGid(gid: String): GameInfo?
}

/**
 * 游戏服务端下发的游戏列表
 */
class GameInfoService : IGameInfoService {

    var gameList: List<GameInfo> = emptyList()

    override fun getGameInfoByGid(gid: String): GameInfo? {
        // Returns the first match, or null when the id is absent or the list is empty.
        return gameList.firstOrNull { it.gid == gid }
    }
}
