/*
 * Handles the button actions of CreateShortcutDialog for one gid and trigger type. Create starts
 * shortcut creation through the experiment and passes the callback on, so its outcome reaches the
 * caller later. Close only reports an analytics event. What the third button does depends on
 * canClose.
 */
package com.yy.game.growth

import com.yy.appbase.envsetting.uriprovider.UriProvider
import com.yy.appbase.service.IWebService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.gamemodule.shortcut.ShortcutCallback
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.hiyo.mixmodule.shortcut.CreateShortcutDialog
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

class ShortcutDialogActionListener(
        private val experiment: GameShortcutExperiment,
        private val gid: String?,
        private val triggerType: String?,
        private val callback: ShortcutCallback?,
        private val canClose: Boolean
) : CreateShortcutDialog.DialogActionListener {

    override fun onClose() {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
                .put("function_id", "shortcut_pop_close_click")
                .put("gid", gid)
                .put("trigger_type", triggerType)
        )
    }

    override fun onCreate() {
        // The callback is handed on here rather than invoked; whether creation succeeds decides
        // which of its methods fires.
        experiment.createGameCut(gid, triggerType, callback)
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
                .put("function_id", "shortcut_pop_create_click")
                .put("gid", gid)
                .put("trigger_type", triggerType)
        )
    }

    override fun onExit() {
        // With canClose set, the third button exits and notifies the callback. Without it, the
        // same button opens the learn-more web page and the callback is not told.
        if (canClose) {
            // Records the exit time for each game, with the gid appended to the key.
            SingleGamePref.setLong("has_close_add_shortcut$gid", System.currentTimeMillis())
            callback?.onExit()
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20037895")
                    .put("function_id", "shortcut_pop_exit_click")
                    .put("gid", gid)
                    .put("trigger_type", triggerType)
            )
        } else {
            ServiceManagerProxy.getService(IWebService::class.java).loadUrl(UriProvider.getShortCutLearnMoreUrl(), "")
        }

    }

}
