/*
 * Parses game shortcut config json. tipDelay and dialogDays are read once at construction. Texts
 * and conditions are looked up again on each call.
 */
package com.yy.hiyo.game.base.config

import org.json.JSONObject

/**
 * 游戏快捷方式配置，例如
 * {"tipDelay": 5000, "dialogDays": 3,
 *  "texts": {"en": {"tip": "...", "msg": "...", "btn1": "..."}},
 *  "conditions": {"<gid>": {"count": 2, "time": 10}}}
 * tipDelay 毫秒，time 分钟
 */
class GameShortCutConfig(json: String) {

    /**
     * Throws JSONException for malformed json, so construction fails.
     */
    private val root = JSONObject(json)

    /**
     * optLong and optInt give 0 when the key is missing or not numeric.
     */
    val tipDelay: Long = root.optLong("tipDelay")

    val dialogDays: Int = root.optInt("dialogDays")

    fun getGameText(lang: String): GameText? {
        // Null when texts or the language entry is missing; missing strings inside it become
        // empty.
        return root.optJSONObject("texts")?.optJSONObject(lang)?.run {
            GameText(optString("tip"), optString("msg"), optString("btn1"))
        }
    }

    fun getGameCondition(gid: String): GameCondition? {
        return root.optJSONObject("conditions")?.optJSONObject(gid)?.run {
            // For example {"count":2,"time":10} gives GameCondition(2, 10); missing fields become
            // 0.
            GameCondition(optInt("count"), optInt("time"))
        }
    }

    class GameText(val tip: String, val msg: String, val btn1: String)

    data class GameCondition(val count: Int, val time: Int)
}
