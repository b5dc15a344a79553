/*
 * Reads and writes boolean account settings in the private "account_setting" shared preferences,
 * through one shared instance returned by getInstance.
 */
package com.yy.appbase.account

import android.content.Context
import com.yy.base.env.RuntimeContext

class AccountRelatedSetting private constructor() {

    /**
     * Looked up on each access, so RuntimeContext.sApplicationContext must be set before any get
     * or put.
     */
    private val prefs
        get() = RuntimeContext.sApplicationContext.getSharedPreferences("account_setting", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply writes to disk later, but a getBoolean right after already sees the new value.
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        private val instance = AccountRelatedSetting()

        @JvmStatic
        fun getInstance(): AccountRelatedSetting {
            return instance
        }
    }
}
