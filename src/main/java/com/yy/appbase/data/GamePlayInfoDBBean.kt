package com.yy.appbase.data

/**
 * 一局游戏：开始时间和游戏时长，毫秒
 */
class GamePlayInfoDBBean(val gameId: String, val startTs: Long, val gamingTs: Long)
