/*
 * Vertical bar holding a shortcut button with a tip text below it, both hidden at first. A tip is
 * shown for a given time and then hidden again by a delayed callback on the view.
 */
package com.yy.game.gamemodule.webgame

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible

/**
 * 游戏页顶栏：快捷方式按钮和它的提示
 */
class GameTopBar(context: Context) : LinearLayout(context) {

    val shortcutButton = TextView(context)
    val tipView = TextView(context)

    init {
        orientation = VERTICAL
        shortcutButton.text = "+"
        shortcutButton.setGone()
        tipView.setGone()
        addView(shortcutButton)
        addView(tipView)
    }

    fun setShortcutVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the tip moves up when the button is hidden.
        shortcutButton.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 展示提示 delay 毫秒
     */
    fun showShortcutTip(tip: String, delay: Long) {
        tipView.text = tip
        tipView.setVisible()
        // Hidden after delay milliseconds through the view's own message queue.
        tipView.postDelayed({ tipView.setGone() }, delay)
    }
}
