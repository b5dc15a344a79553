/*
 * Open ImageView subclass that other views extend; it adds no behavior of its own.
 */
package com.yy.base.imageloader.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class RecycleImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
