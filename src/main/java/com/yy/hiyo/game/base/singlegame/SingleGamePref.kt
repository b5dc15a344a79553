/*
 * Typed reads and writes of boolean and long values in the private "single_game" preferences.
 */
package com.yy.hiyo.game.base.singlegame

import android.content.Context
import com.yy.base.env.RuntimeContext

object SingleGamePref {

    /**
     * Fetched from the application context on each access, so that context must be set first.
     */
    private val prefs
        get() = RuntimeContext.sApplicationContext.getSharedPreferences("single_game", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long {
        // A key stored as another type throws ClassCastException.
        return prefs.getLong(key, defValue)
    }

    fun setLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
