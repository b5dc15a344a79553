/*
 * Decodes an image from a URL on a pool thread and delivers it to a listener on the main thread.
 * loadImage wraps loadBitmap: it puts the unscaled result into an ImageView and logs failures.
 */
package com.yy.base.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import java.net.URL

/**
 * 在子线程读取 url（file: 或 http:）解码图片，结果回到主线程
 */
object ImageLoader {

    fun loadImage(view: ImageView?, url: String) {
        loadBitmap(view?.context, url, object : BitmapLoadListener {
            override fun onLoadFailed(e: Exception?) {
                // The exception goes last in the args, so MLog.error also passes it to Log as the
                // throwable.
                MLog.error("ImageLoader", "loadImage %s", url, e)
            }

            override fun onResourceReady(bitmap: Bitmap?) {
                // If the view is null, the result is dropped.
                view?.setImageBitmap(bitmap)
            }
        }, 0, 0)
    }

    /**
     * width、height 大于 0 时缩放到该大小
     */
    fun loadBitmap(context: Context?, url: String, listener: BitmapLoadListener, width: Int, height: Int) {
        YYTaskExecutor.execute {
            try {
                // decodeStream returns null for data it cannot decode, and that null reaches
                // onResourceReady, not onLoadFailed.
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                // Width 0 keeps the decoded size; width 200 and height 100 give a filtered 200x100
                // bitmap.
                val sized = if (bitmap != null && width > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
                // Both callbacks always run on the main thread, whether the load succeeds or
                // fails.
                YYTaskExecutor.postToMainThread { listener.onResourceReady(sized) }
            } catch (e: Exception) {
                // Catches network, IO and scaling exceptions alike.
                YYTaskExecutor.postToMainThread { listener.onLoadFailed(e) }
            }
        }
    }

    interface BitmapLoadListener {
        fun onLoadFailed(e: Exception?)
        fun onResourceReady(bitmap: Bitmap?)
    }
}
