/*
 * Checks the rules behind the jobs: which play history opens the exit dialog, the orCreate and
 * ignoreConfig flags, AB groups, tip exposure and language, an already pinned game and the
 * permission dialog's buttons. Each test sets play history and preferences, then reads the outcome
 * from dialog() and the callback log.
 */
package com.yy.game

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.appbase.data.GamePlayInfoDBBean
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The rules and branches the jobs rest on. */
class RulesTest : ShortcutTestBase() {

    /**
     * Taken once per test instance, so all plays within one test share the same today.
     */
    private val now = System.currentTimeMillis()

    private fun exit(data: Bundle = Bundle()) = send(GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT, callback, data)

    private fun play(startTs: Long, minutes: Long) {
        playInfos += GamePlayInfoDBBean(GID, startTs, TimeUnit.MINUTES.toMillis(minutes))
    }

    @Test
    fun exitConditions() {
        // Raising count to 9 leaves only the time rule. Yesterday's 30 minutes do not count and
        // today's 5 are under 10, so exit only calls close. A second 5 makes 10, which opens the
        // dialog.
        launch(config = CONFIG.replace("\"count\": 2", "\"count\": 9"))
        play(now - TimeUnit.DAYS.toMillis(1), 30)
        play(now, 5)
        exit()
        assertNull("two plays and 5 minutes today are not enough", dialog())
        assertEquals(listOf("close"), calls)
        play(now, 5)
        exit()
        assertNotNull("10 minutes today are", dialog())
        dialog()!!.dismiss()
        // A close two days ago lies within dialogDays 3, which blocks the dialog again.
        SingleGamePref.setLong("has_close_add_shortcut$GID", now - TimeUnit.DAYS.toMillis(2))
        exit()
        assertNull("closed within dialogDays", dialog())
    }

    @Test
    fun exitOrCreateAndIgnoreConfig() {
        launch()
        // With no play history, orCreate creates the shortcut instead of showing a dialog.
        exit(Bundle().apply { putBoolean("orCreate", true) })
        waitFor { calls == listOf("create") }
        assertNull(dialog())
        exit(Bundle().apply { putBoolean("ignoreConfig", true) })
        assertNotNull(dialog())
    }

    @Test
    fun groups() {
        // Group A hides the button; group C shows it but answers exit with close, even under
        // ignoreConfig.
        launch(group = "A")
        assertEquals(View.GONE, activity.topBar.shortcutButton.visibility)
        launch(group = "C")
        assertEquals(View.VISIBLE, activity.topBar.shortcutButton.visibility)
        exit(Bundle().apply { putBoolean("ignoreConfig", true) })
        assertNull("group C never shows the exit dialog", dialog())
        assertEquals(listOf("close"), calls)
    }

    @Test
    fun tipOnFirstExposureOnly() {
        launch()
        // The second launch finds the first exposure already spent.
        launch()
        assertEquals(View.GONE, activity.topBar.tipView.visibility)
    }

    @Test
    @Config(qualifiers = "fr")
    fun configWithoutUserLanguage() {
        launch()
        // Under a French locale the English-only config has no tip text, so the tip stays hidden.
        assertEquals(View.GONE, activity.topBar.tipView.visibility)
        launch(config = CONFIG.replace("\"en\"", "\"fr\""))
        assertEquals("the tip waits for a text", View.VISIBLE, activity.topBar.tipView.visibility)
    }

    @Test
    fun alreadyPinned() {
        launch()
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE)
        waitFor { shortcutManager.pinnedShortcuts.isNotEmpty() }
        play(now, 1)
        // Once the game is pinned, exit gives no dialog and calls close. A second create calls
        // create and shows the already-added tip as the content view's last child, without learn
        // more.
        exit()
        assertNull("no exit dialog for a pinned game", dialog())
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE, callback)
        assertEquals(listOf("close", "create"), calls)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val tip = content.getChildAt(content.childCount - 1)
        assertEquals("The game is already on your home screen", tip.findViewById<TextView>(R.id.tvTip).text)
        assertEquals(View.GONE, tip.findViewById<View>(R.id.tvLearnMore).visibility)
    }

    @Test
    fun permissionDialogButtons() {
        launch()
        shadowOf(shortcutManager).setIsRequestPinShortcutSupported(false)
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE, callback)
        // Cancel and cancelling the dialog both call exit; idle runs the cancel listener, which
        // the dialog delivers through a posted message.
        dialog()!!.find("Cancel").performClick()
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE, callback)
        dialog()!!.cancel()
        idle()
        assertEquals(listOf("exit", "exit"), calls)
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE, callback)
        val message = dialog()!!.find("Ludo could not be added")
        // The message needs LinkMovementMethod for its Try again span to take clicks.
        assertTrue(message.movementMethod is LinkMovementMethod)
        val text = message.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Try again", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        // With pinning supported again, the link closes the dialog and a create follows off the
        // main thread.
        shadowOf(shortcutManager).setIsRequestPinShortcutSupported(true)
        link.onClick(message)
        assertNull(dialog())
        waitFor { calls.size == 3 }
        assertEquals("create", calls.last())
    }
}
