/*
 * Caches one instance per class, creating it on first request with its no-argument constructor.
 */
package com.yy.appbase.kvomodule

object KvoModuleManager {

    private val modules = HashMap<Class<*>, Any>()

    fun <T : Any> getModule(clazz: Class<T>): T? {
        return clazz.cast(modules.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() })
    }
}
