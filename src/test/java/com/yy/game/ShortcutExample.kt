/*
 * Runs the main path once and prints each result instead of asserting. Launch shows the button and
 * tip, a click opens the dialog, and its Add button pins the shortcut and shows the success tip.
 */
package com.yy.game

import android.view.View
import com.yy.appbase.growth.GrowthMsgDef
import org.junit.Test

/**
 * The start as a person would use it: `mvn test -Dtest=ShortcutExample` prints what appeared.
 */
class ShortcutExample : ShortcutTestBase() {

    @Test
    fun run() {
        launch()
        println("shortcut button shown: " + (activity.topBar.shortcutButton.visibility == View.VISIBLE))
        println("tip: " + activity.topBar.tipView.text)
        activity.topBar.shortcutButton.performClick()
        idle()
        val dialog = dialog()!!
        println("dialog: " + dialog.text(R.id.content).text + " [" + dialog.text(R.id.btn_create).text + "]")
        dialog.text(R.id.btn_create).performClick()
        // Pinning finishes off the main thread, so the run polls before printing.
        waitFor { shortcutManager.pinnedShortcuts.isNotEmpty() }
        println("pinned shortcuts: " + shortcutManager.pinnedShortcuts.map { it.id + " " + it.shortLabel + " -> " + it.intent?.data })
        println("success tip: " + activity.findViewById<android.widget.TextView>(R.id.tvTip).text)
    }
}
