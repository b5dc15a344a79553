/*
 * Subclass of RecycleImageView that adds no behavior; attrs defaults to null for views created in
 * code.
 */
package com.yy.appbase.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import com.yy.base.imageloader.view.RecycleImageView

class RoundImageView(context: Context, attrs: AttributeSet? = null) : RecycleImageView(context, attrs)
