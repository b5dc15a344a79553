/*
 * When run, logs the game id and start timestamp of one play record at debug level.
 */
package com.yy.game.growth

import com.yy.appbase.data.GamePlayInfoDBBean
import com.yy.base.logger.MLog

/**
 * 打印正在玩的这一局
 */
class PlayingInfoLogTask(private val playingInfo: GamePlayInfoDBBean) : Runnable {

    override fun run() {
        MLog.debug("GameShortcutExperiment", "playingInfo gid: %s, startTs: %d", playingInfo.gameId, playingInfo.startTs)
    }
}
