/*
 * Stand-in for the Hiido statistics SDK: the events are written to the log,
 * not uploaded to the statistics server, which can't be had here.
 */
package com.yy.yylite.commonbase.hiido

import com.yy.base.logger.MLog

class HiidoEvent private constructor() {

    private val fields = LinkedHashMap<String, String?>()

    fun eventId(id: String) = put("eventId", id)

    fun put(key: String, value: String?) = apply { fields[key] = value }

    override fun toString() = fields.toString()

    companion object {
        @JvmStatic
        fun obtain() = HiidoEvent()
    }
}

object HiidoStatis {

    fun reportEvent(event: HiidoEvent) {
        MLog.info("HiidoStatis", "reportEvent %s", event)
    }
}
