/*
 * Plain TextView subclass with an optional attrs constructor parameter.
 */
package com.yy.base.memoryrecycle.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class YYTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
