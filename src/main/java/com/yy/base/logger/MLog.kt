/*
 * Thin wrapper over android.util.Log that applies String.format only when arguments are given.
 */
package com.yy.base.logger

import android.util.Log
import com.yy.base.env.RuntimeContext

/**
 * 日志；args 为格式参数，最后一个是 Throwable 时一并打印
 */
object MLog {

    /**
     * True only when the debuggable flag in RuntimeContext is set.
     */
    fun isLogLevelBlowInfo(): Boolean {
        return RuntimeContext.sIsDebuggable
    }

    fun debug(tag: String, msg: String, vararg args: Any?) {
        Log.d(tag, format(msg, args))
    }

    fun info(tag: String, msg: String, vararg args: Any?) {
        Log.i(tag, format(msg, args))
    }

    fun error(tag: String, msg: String, vararg args: Any?) {
        // A trailing Throwable is also passed to format, and String.format ignores arguments it
        // does not use.
        Log.e(tag, format(msg, args), args.lastOrNull() as? Throwable)
    }

    private fun format(msg: String, args: Array<out Any?>): String {
        // Without args no formatting happens, so a message that contains % is logged as it is;
        // with args, a bad pattern throws.
        return if (args.isEmpty()) msg else String.format(msg, *args)
    }
}
