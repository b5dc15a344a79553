/*
 * Base for a growth experiment that runs on an Activity: it derives a Context, dialog helper and
 * window helper from that activity, and tests the bound AB group. Context falls back to the
 * application context when no activity is set, while both helpers are null then. Subclasses handle
 * notifications and framework messages.
 */
package com.yy.appbase.growth

import android.app.Activity
import android.content.Context
import android.os.Message
import com.yy.appbase.abtest.ABConfig
import com.yy.base.env.RuntimeContext
import com.yy.framework.core.IMsgHandler
import com.yy.framework.core.Notification
import com.yy.framework.core.ui.DefaultWindowManager
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager

abstract class AbsExperiment : IMsgHandler {

    /**
     * Set by bindABConfig; until then matchB and matchC return false.
     */
    private var abConfig: ABConfig<*>? = null

    /** 启动页交给实验的 activity，弹窗和提示都展示在它上面 */
    var activity: Activity? = null

    val context: Context
        get() = activity ?: RuntimeContext.sApplicationContext

    /**
     * A new manager wrapping the activity is created on each read, and it is null without an
     * activity.
     */
    val dialogLinkManager: DialogLinkManager?
        get() = activity?.let { DialogLinkManager(it) }

    val windowManager: DefaultWindowManager?
        get() = activity?.let { DefaultWindowManager(it) }

    fun bindABConfig(config: ABConfig<*>) {
        abConfig = config
    }

    /**
     * Compares the group to the string "B"; a null config or group gives false.
     */
    fun matchB(): Boolean {
        return abConfig?.group == "B"
    }

    fun matchC(): Boolean {
        return abConfig?.group == "C"
    }

    abstract fun onNotify(notification: Notification)

    abstract override fun onMessage(msg: Message)

    abstract override fun onMessageSync(msg: Message): Any?
}
