/*
 * Adds views over an activity's content as full-width, wrap-height layers, and removes them again.
 */
package com.yy.framework.core.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * 扩展层：盖在 activity 内容之上
 */
class DefaultWindowManager(private val activity: Activity) {

    fun addExtLayerContent(view: View?) {
        // addContentView puts the view on top of existing content, starting at the top edge.
        view ?: return
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Detaches the view from whatever parent holds it; null or detached views are ignored.
     */
    fun removeExtLayerContent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
