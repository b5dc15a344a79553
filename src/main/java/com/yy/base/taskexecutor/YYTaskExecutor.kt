/*
 * Runs tasks on a shared cached thread pool, or posts them to the main looper, optionally after a
 * delay in milliseconds.
 */
package com.yy.base.taskexecutor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object YYTaskExecutor {

    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    private val executor = Executors.newCachedThreadPool()

    fun execute(task: Runnable) {
        executor.execute(task)
    }

    fun postToMainThread(task: Runnable) {
        postToMainThread(task, 0L)
    }

    fun postToMainThread(task: Runnable, delay: Long) {
        // A new Handler on each call; the main looper still runs posted tasks in order of their
        // due time.
        Handler(Looper.getMainLooper()).postDelayed(task, delay)
    }
}
