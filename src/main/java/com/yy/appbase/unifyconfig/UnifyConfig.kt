/*
 * Stores parsed config-center payloads by code; only the game shortcut code is parsed and kept.
 */
package com.yy.appbase.unifyconfig

import com.yy.hiyo.game.base.config.GameShortCutConfig

object BssCode {
    const val GAME_SHORT_CUT = "game_short_cut"
}

/**
 * 配置中心下发的配置，按 BssCode 解析后保存
 */
object UnifyConfig {

    private val configs = HashMap<String, Any>()

    /** 配置中心下发 code 对应的 json */
    fun onConfigReceived(code: String, json: String) {
        // Other codes are ignored, a newer payload replaces the old one, and malformed json throws
        // from GameShortCutConfig.
        if (code == BssCode.GAME_SHORT_CUT) {
            configs[code] = GameShortCutConfig(json)
        }
    }

    fun getConfigData(code: String): Any? {
        return configs[code]
    }
}
