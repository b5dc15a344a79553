/*
 * Routes Android Message objects by their what id to one IMsgHandler per id, through one
 * process-wide instance. register fills the map. sendMessage posts the handler's onMessage to the
 * main looper, while sendMessageSync calls onMessageSync at once and returns its result.
 */
package com.yy.framework.core

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 消息分发：每个消息 id 交给为它注册的处理者
 */
class MsgDispatcher private constructor() {

    private val handlers = HashMap<Int, IMsgHandler>()

    fun register(ids: List<Int>, handler: IMsgHandler) {
        // A later registration for the same id replaces the earlier handler for that id.
        ids.forEach { handlers[it] = handler }
    }

    /**
     * 只移除仍交给该处理者的消息 id
     */
    fun unregister(handler: IMsgHandler) {
        handlers.values.removeAll { it === handler }
    }

    /**
     * 在主线程异步处理
     */
    fun sendMessage(msg: Message) {
        // With no handler for msg.what the message is dropped, and the sync variants return null
        // instead.
        val handler = handlers[msg.what] ?: return
        Handler(Looper.getMainLooper()).post { handler.onMessage(msg) }
    }

    fun sendMessageSync(msg: Message): Any? {
        return handlers[msg.what]?.onMessageSync(msg)
    }

    fun sendMessageSync(what: Int, obj: Any?): Any? {
        val msg = Message.obtain()
        msg.what = what
        msg.obj = obj
        return sendMessageSync(msg)
    }

    companion object {
        private val instance = MsgDispatcher()

        @JvmStatic
        fun getInstance(): MsgDispatcher {
            return instance
        }
    }
}

interface IMsgHandler {
    fun onMessage(msg: Message) {
    }

    fun onMessageSync(msg: Message): Any? {
        return null
    }
}
