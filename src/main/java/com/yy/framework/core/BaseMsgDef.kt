package com.yy.framework.core

object BaseMsgDef {
    /** obj: gid，返回是否已有该 id 的桌面快捷方式 */
    const val MSG_CHECK_SHORTCUT_EXIST = 1001
    /** data: iconBmp, url, title, shortcut_id，返回是否请求成功 */
    const val MSG_SEND_SHORTCUT_TO_DESKTOP = 1002
}

class Notification
