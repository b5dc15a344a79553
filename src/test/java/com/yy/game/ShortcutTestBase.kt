/*
 * Gives every test the same starting point. launch sets the AB group and shortcut config, empties
 * the play history, opens StartActivity for GID through its jump url, then hands in a game list
 * with a local icon. send, idle and waitFor move the main looper so posted messages and background
 * loads finish. dialog, text and find read what is on screen, and calls records the callback's
 * answers in order.
 */
package com.yy.game

import android.app.Dialog
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.appbase.abtest.newab.NewABDefine
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.unifyconfig.BssCode
import com.yy.appbase.unifyconfig.UnifyConfig
import com.yy.framework.core.MsgDispatcher
import com.yy.game.gamemodule.shortcut.ShortcutCallback
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.service.GameInfoService
import com.yy.hiyo.game.service.IGameInfoService
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Hands in what the servers would (AB group, shortcut config, game list, play history)
 * and opens the game page of [GID] through the start activity.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ShortcutTestBase {

    lateinit var activity: StartActivity

    /**
     * launch never clears it, so it holds every callback result of the whole test.
     */
    val calls = mutableListOf<String>()

    /** What the game page would get back. */
    val callback = object : ShortcutCallback {
        override fun onClose() { calls += "close" }
        override fun onCreate() { calls += "create" }
        override fun onExit() { calls += "exit" }
    }

    /**
     * Read through the activity field, so it follows whichever page that field holds.
     */
    val shortcutManager: ShortcutManager
        get() = activity.getSystemService(ShortcutManager::class.java)

    val playInfos
        get() = KvoModuleManager.getModule(GameInfoModule::class.java)!!.allPlayInfos!!

    fun launch(group: String = "B", config: String = CONFIG): StartActivity {
        NewABDefine.GAME_SHORTCUT_TEST.group = group
        UnifyConfig.onConfigReceived(BssCode.GAME_SHORT_CUT, config)
        // Cleared before each page is created, so plays from an earlier launch in the same test do
        // not count.
        playInfos.clear()
        val url = Uri.parse("game/jumpGame?gameId=$GID")
        val intent = Intent(Intent.ACTION_VIEW, url).setClassName("com.yy.game", StartActivity::class.java.name)
        // After setup, the game list goes on the service instance StartActivity registered, so the
        // name and icon arrive after onCreate; idle then runs the posted messages.
        activity = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
        (ServiceManagerProxy.getService(IGameInfoService::class.java) as GameInfoService).gameList =
            listOf(GameInfo(GID, "Ludo", iconFile().toURI().toString(), ""))
        idle()
        return activity
    }

    fun send(what: Int, obj: Any? = null, data: Bundle = Bundle()) {
        // gameId is always set to GID, replacing any value in a passed bundle.
        data.putString("gameId", GID)
        MsgDispatcher.getInstance().sendMessage(Message.obtain().also { it.what = what; it.obj = obj; it.data = data })
        // sendMessage only posts, so idle runs the handler before the caller checks.
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Image loading and the shortcut's bitmap run off the main thread. */
    fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds with a 20 ms sleep each, about six seconds, before failing.
        repeat(300) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Only the latest dialog counts, and only while it is showing, so a dismissed one gives null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun Dialog.text(id: Int) = findViewById<TextView>(id)

    /** The view of a programmatic dialog whose text starts with [text]. */
    fun Dialog.find(text: String): TextView = findIn(window!!.decorView, text) ?: throw AssertionError("no $text")

    private fun findIn(view: View, text: String): TextView? {
        // Checks the view itself before its children, so the outermost match wins, then the first
        // in child order.
        if (view is TextView && view.text.startsWith(text)) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> findIn(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    private fun iconFile(): File {
        val file = File.createTempFile("icon", ".png")
        // A 96 by 96 solid red PNG, the icon the game list points at.
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = java.awt.Color.RED; fillRect(0, 0, 96, 96) }
        ImageIO.write(image, "png", file)
        return file
    }

    companion object {
        const val GID = "ludo"
        /**
         * The tests rely on tipDelay, dialogDays, the en texts and the ludo conditions, and change
         * count or the language key by string replacement.
         */
        const val CONFIG = """{"tipDelay": 3000, "dialogDays": 3,
            "texts": {"en": {"tip": "Add Ludo to your home screen", "msg": "Play Ludo from your home screen", "btn1": "Add"}},
            "conditions": {"ludo": {"count": 2, "time": 10}}}"""
    }
}
