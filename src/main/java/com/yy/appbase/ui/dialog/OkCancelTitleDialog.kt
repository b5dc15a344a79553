/*
 * Builds dialog content with a title, a message whose links respond to taps, and cancel and ok
 * buttons. Builder collects the options, and they are only read when the dialog host calls init
 * with its Dialog. Each button dismisses the dialog and then calls the listener. The back key or
 * an outside tap goes to cancelListener.
 */
package com.yy.appbase.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.dialog.frame.DialogId

/**
 * Callbacks run after a button has dismissed the dialog.
 */
interface OkCancelDialogListener {
    fun onOk()
    fun onCancel()
}

/**
 * 标题、内容（其中的链接可点击）、取消和确定按钮
 */
class OkCancelTitleDialog private constructor(private val builder: Builder) : BaseDialog {

    /**
     * Kept from init so hide can dismiss it; hide does nothing before init.
     */
    private var dialog: Dialog? = null

    override fun init(dialog: Dialog?) {
        // A null dialog leaves nothing built and hide stays a no-op.
        dialog ?: return
        this.dialog = dialog
        val context = dialog.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).apply { text = builder.title })
        layout.addView(TextView(context).apply {
            text = builder.message
            // LinkMovementMethod makes ClickableSpans in the message respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        })
        // Cancel is added before ok, so it sits above ok in the vertical layout.
        for ((label, ok) in listOf(builder.cancelLabel to false, builder.okLabel to true)) {
            layout.addView(Button(context).apply {
                text = label
                setOnClickListener {
                    // Dismiss first, so the listener runs with the dialog already closing.
                    hide()
                    if (ok) builder.listener?.onOk() else builder.listener?.onCancel()
                }
            })
        }
        dialog.setContentView(layout)
        // Covers the back key or an outside tap, which fire no button listener.
        dialog.setOnCancelListener(builder.cancelListener)
    }

    override fun getId(): Int {
        return DialogId.okCancelTitleDialog
    }

    fun hide() {
        dialog?.dismiss()
    }

    /**
     * Each setter returns the builder for chaining; unset text stays null and shows as empty.
     */
    class Builder {
        internal var title: CharSequence? = null
        internal var message: CharSequence? = null
        internal var okLabel: CharSequence? = null
        internal var cancelLabel: CharSequence? = null
        internal var cancelListener: DialogInterface.OnCancelListener? = null
        internal var listener: OkCancelDialogListener? = null

        fun title(title: CharSequence) = apply { this.title = title }
        fun message(message: CharSequence) = apply { this.message = message }
        fun okLabel(label: CharSequence) = apply { okLabel = label }
        fun setCancelLabel(label: CharSequence) = apply { cancelLabel = label }
        fun cancelListener(listener: DialogInterface.OnCancelListener) = apply { cancelListener = listener }
        fun listener(listener: OkCancelDialogListener) = apply { this.listener = listener }
        /**
         * The dialog keeps this builder and reads it in init, so changes made after build but
         * before init still apply.
         */
        fun build() = OkCancelTitleDialog(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
