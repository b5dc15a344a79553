/*
 * Drives each user-facing job of the shortcut experiment from start to end. Every test launches
 * StartActivity with group B and the shared config, then sends messages or clicks views. It checks
 * the tip, dialogs, pinned shortcuts, stored preferences and the order of callback results in
 * calls.
 */
package com.yy.game

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.yy.appbase.account.AccountRelatedSetting
import com.yy.appbase.data.GamePlayInfoDBBean
import com.yy.appbase.envsetting.uriprovider.UriProvider
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.game.growth.GameExitCallback
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.hiyo.game.kvomodule.GameInfoModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** One test a job, through the start activity. */
class JobsTest : ShortcutTestBase() {

    @Test
    fun entranceShowsButtonAndFirstTip() {
        launch()
        assertEquals(View.VISIBLE, activity.topBar.shortcutButton.visibility)
        assertEquals("Add Ludo to your home screen", activity.topBar.tipView.text)
        // The first-exposure flag is written false, so a later launch skips the tip.
        assertFalse(AccountRelatedSetting.getInstance().getBoolean("key_shortcut_first_exposure", true))
        // Advancing the main looper by 3000 ms, the config's tipDelay, hides the tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(View.GONE, activity.topBar.tipView.visibility)
    }

    @Test
    fun buttonClickShowsDialog() {
        launch().topBar.shortcutButton.performClick()
        idle()
        val dialog = dialog()!!
        assertEquals("Play Ludo from your home screen", dialog.text(R.id.content).text)
        assertEquals("Add", dialog.text(R.id.btn_create).text)
        // Opened from the button without a callback, the dialog hides btn_other.
        assertEquals(View.GONE, dialog.text(R.id.btn_other).visibility)
        // The icon loads off the main thread, so the check polls.
        waitFor { dialog.findViewById<View>(R.id.game_icon).let { it is android.widget.ImageView && it.drawable != null } }
    }

    @Test
    fun exitAfterEnoughPlaysShowsExitDialog() {
        launch()
        // One stored play of 60 000 ms ending now is enough under CONFIG for the exit dialog,
        // which then offers both Exit and Add.
        playInfos += GamePlayInfoDBBean(GID, System.currentTimeMillis() - 60_000, 60_000)
        send(GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT, callback)
        assertEquals("Exit", dialog()!!.text(R.id.btn_other).text)
        assertEquals("Add", dialog()!!.text(R.id.btn_create).text)
    }

    /**
     * Native graphics mode makes the icon bitmap hold real pixels for getPixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun createPinsShortcutWithBadge() {
        launch()
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE, callback)
        waitFor { calls.isNotEmpty() }
        val shortcut = shortcutManager.pinnedShortcuts.single()
        assertEquals(GID to "Ludo", shortcut.id to shortcut.shortLabel)
        assertEquals(StartActivity::class.java.name, shortcut.intent!!.component!!.className)
        // The jump url carries gameId=ludo followed by more parameters.
        assertTrue(shortcut.intent!!.data.toString().startsWith("game/jumpGame?gameId=ludo&"))
        val icon = (shortcut.icon!!.loadDrawable(activity) as BitmapDrawable).bitmap
        // The corner keeps the red of the temporary icon file, while the pixel at four fifths of
        // width and height is #3371FF, so something is drawn over the icon there.
        assertEquals(Color.RED, icon.getPixel(0, 0))
        assertEquals(Color.parseColor("#3371FF"), icon.getPixel(icon.width * 4 / 5, icon.height * 4 / 5))
        assertEquals(listOf("create"), calls)
        assertEquals("The game is added to your home screen", activity.findViewById<android.widget.TextView>(R.id.tvTip).text)
        val learnMore = activity.findViewById<android.widget.TextView>(R.id.tvLearnMore)
        assertTrue(learnMore.visibility == View.VISIBLE && learnMore.paintFlags == Paint.UNDERLINE_TEXT_FLAG)
        // The added flag is stored under a key suffixed with the game id.
        assertTrue(SingleGamePref.getBoolean("has_clicked_add_shortcut$GID", false))
    }

    @Test
    fun permissionDialogOpensSettings() {
        launch()
        // When pinning is reported unsupported, the permission dialog opens instead of a pin
        // request.
        shadowOf(shortcutManager).setIsRequestPinShortcutSupported(false)
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE, callback)
        val dialog = dialog()!!
        dialog.find("Unable to create the shortcut")
        dialog.find("Ludo could not be added")
        dialog.find("Settings").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // Settings opens this app's details page; the callback then gets exit and the dialog
        // closes.
        assertEquals("package:com.yy.game", started.dataString)
        assertEquals(listOf("exit"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dialogButtons() {
        launch()
        // ignoreConfig shows the exit dialog with no play history at all.
        send(GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT, callback, Bundle().apply { putBoolean("ignoreConfig", true) })
        dialog()!!.text(R.id.btn_other).performClick()
        // Exit stores a close time above zero for this game.
        assertTrue(SingleGamePref.getLong("has_close_add_shortcut$GID", 0) > 0)
        assertEquals(listOf("exit"), calls)
        send(GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW)
        dialog()!!.text(R.id.btn_other).performClick()
        // In the dialog sent without a callback, btn_other opens the learn-more url and calls
        // gains nothing.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to UriProvider.getShortCutLearnMoreUrl(), web.action to web.dataString)
        send(GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW, callback)
        // The close button dismisses without calling back, so calls still holds only the first
        // exit.
        dialog()!!.findViewById<View>(R.id.btn_close).performClick()
        assertNull(dialog())
        assertEquals(listOf("exit"), calls)
    }

    @Test
    fun startJoinsButtonBackAndShortcut() {
        launch()
        send(GrowthMsgDef.GAME_SHORTCUT_CREATE)
        waitFor { shortcutManager.pinnedShortcuts.isNotEmpty() }
        val shortcutIntent = shortcutManager.pinnedShortcuts.single().intent
        // The pinned shortcut's intent opens a second page, whose register calls replace the first
        // page's handler for every shared id.
        val page = Robolectric.buildActivity(StartActivity::class.java, shortcutIntent).setup()
        activity = page.get()
        idle()
        assertEquals(GID, KvoModuleManager.getModule(GameInfoModule::class.java)!!.playingInfo!!.gameId)
        activity.topBar.shortcutButton.performClick()
        idle()
        assertEquals("Play Ludo from your home screen", dialog()!!.text(R.id.content).text)
        dialog()!!.dismiss()
        // The back press reaches the experiment, whose callback finishes the page.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
        // a destroyed page leaves no handler behind
        page.destroy()
        // The second page's registration overwrote the first page's, so unregistering it leaves
        // the exit id with no handler and the callback never runs.
        send(GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT, callback)
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun gameExitCallbackTellsWhetherToShowExitDialog() {
        val results = mutableListOf<Boolean>()
        // run uses the callback as receiver: close reports true, while create and exit report
        // false.
        GameExitCallback { results += it }.run { onClose(); onCreate(); onExit() }
        assertEquals(listOf(true, false, false), results)
    }
}
