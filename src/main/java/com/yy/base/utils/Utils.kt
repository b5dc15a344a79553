/*
 * Small static helpers for strings, colors, density conversion, resources, locale, calendar days
 * and bitmap resizing. Several read RuntimeContext.sApplicationContext, which must be set first.
 */
package com.yy.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.yy.base.env.RuntimeContext
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.TimeUnit

object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean {
        return text.isNullOrEmpty()
    }
}

object ColorUtils {
    /**
     * Throws IllegalArgumentException for a color string it cannot parse.
     */
    fun parseColor(color: String): Int {
        return Color.parseColor(color)
    }
}

object ResolutionUtils {
    fun dip2Px(dp: Float): Int {
        // Adding 0.5 rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * RuntimeContext.sApplicationContext.resources.displayMetrics.density + 0.5f).toInt()
    }
}

object ResourceUtils {
    fun getString(id: Int, vararg args: Any?): String {
        return RuntimeContext.sApplicationContext.getString(id, *args)
    }
}

object SystemUtils {
    fun getLang(): String {
        // Language code only, without country, for example "en".
        return Locale.getDefault().language
    }
}

object TimeUtils {
    val DAYS: TimeUnit = TimeUnit.DAYS

    fun isSameDay(ts1: Long, ts2: Long): Boolean {
        // Compares local calendar dates in the device time zone, not 24-hour spans, so 23:59 and
        // 00:01 the next day differ.
        return day(ts1) == day(ts2)
    }

    private fun day(ts: Long) = Instant.ofEpochMilli(ts).atZone(ZoneId.systemDefault()).toLocalDate()
}

object YYImageUtils {
    /**
     * 缩放到 width x height，返回可以绘制的新 bitmap
     */
    fun resize(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // Draws the whole source stretched into the target rectangle, so the aspect ratio is not
        // kept.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(bitmap, null, Rect(0, 0, width, height), null)
        return result
    }
}
