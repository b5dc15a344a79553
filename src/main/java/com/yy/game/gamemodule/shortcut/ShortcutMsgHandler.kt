/*
 * Answers two synchronous messages using the system ShortcutManager: whether a pinned shortcut
 * with a given id exists, and a request to pin a new shortcut. The shortcut's intent opens
 * StartActivity and carries the url from the message data as its data URI. Any other message id
 * returns null.
 */
package com.yy.game.gamemodule.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Message
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.IMsgHandler
import com.yy.game.StartActivity

/**
 * 桌面快捷方式：是否已存在，请求固定到桌面（打开启动页并带上跳转 url）
 */
class ShortcutMsgHandler(private val context: Context) : IMsgHandler {

    override fun onMessageSync(msg: Message): Any? {
        val manager = context.getSystemService(ShortcutManager::class.java)
        return when (msg.what) {
            // msg.obj is compared with equals, so it must be the id String; only pinned shortcuts
            // are searched.
            BaseMsgDef.MSG_CHECK_SHORTCUT_EXIST -> manager.pinnedShortcuts.any { it.id == msg.obj }
            BaseMsgDef.MSG_SEND_SHORTCUT_TO_DESKTOP -> msg.data.run {
                // Explicit component with ACTION_VIEW; StartActivity receives the url as intent
                // data.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString("url")), context, StartActivity::class.java)
                // Reads the bundle keys shortcut_id, title, url and iconBmp; an empty id makes the
                // builder throw.
                val info = ShortcutInfo.Builder(context, getString("shortcut_id"))
                    .setShortLabel(getString("title"))
                    .setIcon(Icon.createWithBitmap(getParcelable<Bitmap>("iconBmp")))
                    .setIntent(intent)
                    .build()
                // Returns whether the request reached the launcher, and the user still confirms
                // the pin.
                manager.requestPinShortcut(info, null)
            }
            else -> null
        }
    }
}
