/*
 * Shows the shortcut prompt. init inflates the layout, loads the icon from iconUrl and wires up
 * three buttons. Each button dismisses the dialog and then reports one listener method. Back
 * presses and outside touches do not cancel the dialog. updateText and setCloseVisible change
 * views found in init, so they only take effect after init has run; before that the views are null
 * and the calls do nothing.
 */
package com.yy.hiyo.mixmodule.shortcut

import android.app.Dialog
import android.view.View
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.StringUtils
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.dialog.frame.DialogId
import com.yy.game.R

/**
 * 创建游戏快捷方式的弹窗
 */
class CreateShortcutDialog(
        private val iconUrl : String,
        private val listener: DialogActionListener?
) : View.OnClickListener, BaseDialog{

    private var dialog: Dialog? = null
    private var closeButton : RecycleImageView? = null
    private var iconView: RoundImageView? = null
    private var contentText: YYTextView? = null
    private var createButton: YYTextView? = null
    private var otherButton: YYTextView? = null

    override fun init(dialog: Dialog?) {
        // A null dialog leaves every view unset, so all later view updates and clicks have no
        // effect.
        dialog ?: return
        this.dialog = dialog
        dialog.setContentView(R.layout.dialog_create_short_cut)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        closeButton = dialog.findViewById(R.id.btn_close)
        iconView = dialog.findViewById(R.id.game_icon)
        contentText = dialog.findViewById(R.id.content)
        createButton = dialog.findViewById(R.id.btn_create)
        otherButton = dialog.findViewById(R.id.btn_other)

        ImageLoader.loadImage(iconView, iconUrl)
        closeButton?.setOnClickListener(this)
        createButton?.setOnClickListener(this)
        otherButton?.setOnClickListener(this)
    }

    override fun getId(): Int {
        return DialogId.createShortCutDialog
    }

    fun updateText(msg : String, create : String, other : String){
        MLog.debug("CreateShortCutDialog", "updateText msg: $msg, create: $create, other: $other")
        contentText?.text = msg
        createButton?.text = create
        // An empty label hides the third button completely; a non-empty label makes it visible
        // again and sets its text.
        if(StringUtils.isEmpty(other)){
            otherButton?.setGone()
        }else{
            otherButton?.setVisible()
            otherButton?.text = other
        }
    }

    fun setCloseVisible(visible : Boolean){
        closeButton?.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        // Views are matched by identity. Each branch dismisses the dialog before it notifies the
        // listener, and a click from any other view is ignored.
        when(v){
            closeButton -> {
                dialog?.dismiss()
                listener?.onClose()
            }
            createButton -> {
                dialog?.dismiss()
                listener?.onCreate()
            }
            otherButton-> {
                dialog?.dismiss()
                listener?.onExit()
            }
        }
    }

    /**
     * Each method matches one button: onCreate comes from btn_create, onExit from btn_other and
     * onClose from btn_close.
     */
    interface DialogActionListener {
        fun onCreate()
        fun onExit()
        fun onClose()
    }
}
