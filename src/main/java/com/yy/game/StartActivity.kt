/*
 * Sets up the process-wide context, services and message dispatcher, then shows the game page for
 * the gameId taken from the launch url. When the shortcut experiment applies, it is registered for
 * its messages and drives the entrance, dialog and exit flow. The page reaches it only through
 * messages posted to the main looper, each carrying gameId in its data bundle. onDestroy
 * unregisters the experiment, so its ids no longer reach this page.
 */
package com.yy.game

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Message
import com.yy.appbase.data.GamePlayInfoDBBean
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.WebService
import com.yy.base.env.RuntimeContext
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.game.gamemodule.shortcut.ShortcutMsgHandler
import com.yy.game.gamemodule.webgame.GameTopBar
import com.yy.game.growth.GameExitCallback
import com.yy.game.growth.GameShortcutExperiment
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.service.GameInfoService
import com.yy.hiyo.game.service.IGameInfoService

/**
 * 启动页：连接服务、消息和游戏快捷方式实验，再打开跳转 url（game/jumpGame?gameId=...）里的游戏页
 */
class StartActivity : Activity() {

    lateinit var topBar: GameTopBar
    private var gameId: String? = null
    private var experiment: AbsExperiment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RuntimeContext.sApplicationContext = applicationContext
        RuntimeContext.sIsHagoApp = true
        RuntimeContext.sIsDebuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        ServiceManagerProxy.registerService(IGameInfoService::class.java, gameInfoService)
        ServiceManagerProxy.registerService(IWebService::class.java, WebService(applicationContext))
        val dispatcher = MsgDispatcher.getInstance()
        dispatcher.register(
            listOf(BaseMsgDef.MSG_CHECK_SHORTCUT_EXIST, BaseMsgDef.MSG_SEND_SHORTCUT_TO_DESKTOP),
            ShortcutMsgHandler(applicationContext)
        )
        // The experiment exists only when the app supports it and its precondition holds;
        // otherwise back presses take the default path.
        val creator = GameShortcutExperiment.GameShortcutExperimentCreator()
        if (creator.isAppSupport() && creator.precondition()) {
            val experiment = creator.createExperiment()
            experiment.activity = this
            this.experiment = experiment
            // A null subscription list registers nothing.
            dispatcher.register(creator.subscribeMessage().orEmpty(), experiment)
        }
        topBar = GameTopBar(this)
        setContentView(topBar)
        // Without a gameId query parameter onCreate stops here: no play is recorded, the button
        // gets no listener and the entrance message is not sent.
        val gid = intent.data?.getQueryParameter("gameId") ?: return
        gameId = gid
        // Records the current play as starting now, with no game time yet.
        KvoModuleManager.getModule(GameInfoModule::class.java)?.playingInfo =
            GamePlayInfoDBBean(gid, System.currentTimeMillis(), 0)
        topBar.shortcutButton.setOnClickListener { send(GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW, null) }
        send(GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW, topBar)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (gameId == null || experiment == null) {
            super.onBackPressed()
            return
        }
        // The page does not finish here. It finishes when the experiment calls the callback, and
        // each of its close, create and exit callbacks runs this lambda.
        send(GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT, GameExitCallback { finish() })
    }

    override fun onDestroy() {
        experiment?.let { MsgDispatcher.getInstance().unregister(it) }
        super.onDestroy()
    }

    private fun send(what: Int, obj: Any?) {
        val msg = Message.obtain()
        msg.what = what
        msg.obj = obj
        msg.data = Bundle().apply { putString("gameId", gameId) }
        MsgDispatcher.getInstance().sendMessage(msg)
    }

    companion object {
        /** 游戏列表在进程内一直保留，快捷方式再打开启动页时仍可用 */
        private val gameInfoService = GameInfoService()
    }
}
