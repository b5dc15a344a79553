package com.yy.appbase.abtest

/**
 * 一个 AB 实验，group 是 AB 服务端分到的组
 */
class ABConfig<T> {
    var group: T? = null
}
