/*
 * Keeps a registry of services keyed by class, plus a web service that opens a URL in an external
 * viewer.
 */
package com.yy.appbase.service

import android.content.Context
import android.content.Intent
import android.net.Uri

object ServiceManagerProxy {

    private val services = HashMap<Class<*>, Any>()

    /**
     * A later registration for the same class replaces the earlier one.
     */
    fun <T : Any> registerService(clazz: Class<T>, service: T) {
        services[clazz] = service
    }

    fun <T : Any> getService(clazz: Class<T>): T {
        // getValue throws NoSuchElementException when nothing was registered for the class.
        return clazz.cast(services.getValue(clazz))
    }
}

interface IWebService {
    fun loadUrl(url: String, title: String)
}

class WebService(private val context: Context) : IWebService {

    override fun loadUrl(url: String, title: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
