/*
 * Builds a desktop shortcut from a loaded bitmap in two stages. The icon decoration and URL
 * building run on the worker thread that runs this task. A message carrying the icon, URL, title
 * and shortcut id is then sent synchronously on the main thread. Every input is read from the
 * parent ShortcutIconLoadListener. A true send result fires onCreate, sets a per-game flag, shows
 * a success tip and reports an analytics event; any other result falls back to the permission
 * dialog.
 */
package com.yy.game.growth

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.game.R
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

/**
 * bitmap处理放异步线程中执行
 */
internal class CreateShortcutTask(private val parent: ShortcutIconLoadListener, private val bitmap: Bitmap) : Runnable {

    override fun run() {
        // This runs off the main thread, because ShortcutIconLoadListener queues the task through
        // YYTaskExecutor.execute.
        val iconBitmap = parent.experiment.addCornerIcon(bitmap, parent.iconSize)
        val url = parent.experiment.buildJumpUrl(parent.info)
        // The message send and the UI feedback are posted back to the main thread.
        YYTaskExecutor.postToMainThread(object : Runnable {
            override fun run() {
                val bundle = Bundle()
                bundle.putParcelable("iconBmp", iconBitmap)
                bundle.putString("url", url)
                bundle.putString("title", parent.info.gname)
                bundle.putString("shortcut_id", parent.info.gid)
                val message = Message()
                message.what = BaseMsgDef.MSG_SEND_SHORTCUT_TO_DESKTOP
                message.data = bundle
                val sendSuccess = MsgDispatcher.getInstance().sendMessageSync(message)

                if (MLog.isLogLevelBlowInfo()) {
                    MLog.info("GameShortcutExperiment", "createShortCut gid: %s, sendSuccess: %s", parent.info.gid, sendSuccess)
                }
                // The dispatcher result is untyped. Only a Boolean true counts as success, so null
                // or a value of another type leads to the permission dialog.
                if (sendSuccess is Boolean && sendSuccess) {
                    parent.callback?.onCreate()
                    // The gid is appended to the key, so each game keeps its own flag.
                    SingleGamePref.setBoolean("has_clicked_add_shortcut" + parent.info.gid, true)
                    parent.experiment.showCreateSuccessTip(ResourceUtils.getString(R.string.game_shortcut_add_toast_description), true)
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20037895")
                            .put("function_id", "shortcut_add_success_show")
                            .put("gid", parent.info.gid)
                            .put("trigger_type", parent.triggerType)
                    )
                } else {
                    parent.experiment.showPermissionDialog(parent.info, parent.triggerType, parent.callback)
                }
            }
        })
    }

}
