/*
 * Process-wide globals; reading sApplicationContext before it is assigned throws.
 */
package com.yy.base.env

import android.content.Context

object RuntimeContext {
    lateinit var sApplicationContext: Context
    var sIsDebuggable = false
    var sIsHagoApp = false
}
