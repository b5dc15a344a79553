/*
 * Receives the result of loading a game icon. A failure or a null bitmap ends the flow by calling
 * onClose. A real bitmap is handed to CreateShortcutTask on a background executor, and that task
 * reads this listener's internal fields directly.
 */
package com.yy.game.growth

import android.graphics.Bitmap
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.gamemodule.shortcut.ShortcutCallback
import com.yy.hiyo.game.base.bean.GameInfo

class ShortcutIconLoadListener(
        internal val experiment: GameShortcutExperiment,
        internal val callback: ShortcutCallback?,
        internal val iconSize: Int,
        internal val info: GameInfo,
        internal val triggerType: String?
) : ImageLoader.BitmapLoadListener {

    override fun onLoadFailed(e: Exception?) {
        MLog.error("GameShortcutExperiment", "loadBitmap", e)
        callback?.onClose()
    }

    override fun onResourceReady(bitmap: Bitmap?) {
        if (bitmap == null) {
            MLog.error("GameShortcutExperiment", "loadBitmap is null")
            callback?.onClose()
            return
        }

        // The listener passes itself, so the task can read experiment, info, iconSize, callback
        // and triggerType.
        YYTaskExecutor.execute(CreateShortcutTask(this, bitmap))
    }

}
