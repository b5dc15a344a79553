/*
 * Offers players a home-screen shortcut for the game they are playing, driven by four growth
 * messages routed through onMessage. The entrance message shows or hides the shortcut button on
 * the game top bar and shows a tip once. The dialog-show and game-exit messages both go through
 * handleDialog, which either opens the create-shortcut popup or, on exit, first applies the play
 * thresholds and cooldown in checkMatchConfig. createGameCut does the creation, falling back to a
 * permission dialog. Shared state is the cached firstExposure flag and per-game SingleGamePref
 * keys that checkMatchConfig reads and createGameCut writes; the dialog-action and icon-load
 * listeners are handed this instance.
 */
package com.yy.game.growth

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.yy.appbase.abtest.ABConfig
import com.yy.appbase.abtest.newab.NewABDefine
import com.yy.appbase.account.AccountRelatedSetting
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.AbsExperimentCreator
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.permission.helper.PermissionHelper
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.ui.dialog.OkCancelDialogListener
import com.yy.appbase.ui.dialog.OkCancelTitleDialog
import com.yy.appbase.unifyconfig.BssCode
import com.yy.appbase.unifyconfig.UnifyConfig
import com.yy.base.env.RuntimeContext
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ColorUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.SystemUtils
import com.yy.base.utils.TimeUtils
import com.yy.base.utils.YYImageUtils
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.MsgDispatcher
import com.yy.framework.core.Notification
import com.yy.game.R
import com.yy.game.gamemodule.shortcut.ShortcutCallback
import com.yy.game.gamemodule.webgame.GameTopBar
import com.yy.hiyo.annotations.GrowthExperimentCreator
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.config.GameShortCutConfig
import com.yy.hiyo.game.base.singlegame.SingleGamePref
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.hiyo.mixmodule.shortcut.CreateShortcutDialog
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

/**
 * 游戏快捷方式实验
 *
 * @see GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW
 * @see GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT
 * @see GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW
 * @see GrowthMsgDef.GAME_SHORTCUT_CREATE
 */
class GameShortcutExperiment : AbsExperiment() {

    /**
     * Cache of the stored KEY_FIRST_EXPOSURE flag: null means it has not been read yet, and false
     * means the tip was already shown, so later entrance messages skip both the stored read and
     * the tip.
     */
    private var firstExposure: Boolean? = null

    init {
        // Ties this experiment to the shortcut AB test key, which the matchB and matchC group
        // checks below rely on.
        bindABConfig(NewABDefine.GAME_SHORTCUT_TEST)
    }

    /**
     * Nothing to do here, since the creator subscribes to no notifications.
     */
    override fun onNotify(notification: Notification) {
    }

    /**
     * Dialog-show and game-exit both end in handleDialog and differ only in its isDialogShow flag;
     * any other message id is ignored.
     */
    override fun onMessage(msg: Message) {
        when (msg.what) {
            GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW -> {
                handleEntranceShow(msg)
            }
            GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW -> {
                handleDialogShow(msg)
            }
            GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT -> {
                handleExit(msg)
            }
            GrowthMsgDef.GAME_SHORTCUT_CREATE -> {
                handleCreate(msg)
            }
            else -> {
            }
        }
    }

    /**
     * No synchronous queries are answered, so this always returns null.
     */
    override fun onMessageSync(msg: Message): Any? {
        return null
    }

    /**
     * Expects message.obj to be the GameTopBar and an optional bundle with gameId. Groups B and C
     * get the button and an exposure report on every call, while other groups get it hidden. The
     * tip is shown at most once: the flag is cleared only after text exists for the current
     * language, so a missing translation leaves it true and the next entrance retries.
     */
    private fun handleEntranceShow(message: Message) {
        val gameTopBar = message.obj
        val data = message.data
        if (gameTopBar is GameTopBar) {
            if (matchB() || matchC()) {
                MLog.debug(TAG, "handleEntranceShow enter")
                gameTopBar.setShortcutVisible(true)
                if (firstExposure == null) {
                    // Defaults to true, so an account with no stored value counts as a first
                    // exposure.
                    firstExposure = AccountRelatedSetting.getInstance().getBoolean(KEY_FIRST_EXPOSURE, true)
                }
                if (firstExposure == true) {
                    val config = UnifyConfig.getConfigData(BssCode.GAME_SHORT_CUT)
                    if (config is GameShortCutConfig) {
                        val lang = SystemUtils.getLang()
                        val gameText = config.getGameText(lang)
                        if (gameText != null) {
                            gameTopBar.showShortcutTip(gameText.tip, config.tipDelay)
                            // Clears both the cache and the stored flag, so the tip stays hidden
                            // after a restart too.
                            firstExposure = false
                            AccountRelatedSetting.getInstance().putBoolean(KEY_FIRST_EXPOSURE, false)
                        } else {
                            MLog.debug(TAG, "handleEntrance showShortcutTip fail, gameText is null")
                        }
                    }
                } else {
                    MLog.debug(TAG, "handleEntranceShow not first exposure, do not show tip")
                }
                // gid becomes an empty string when the bundle lacks gameId.
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain()
                        .eventId("20037895")
                        .put("function_id", "shortcut_but_show")
                        .put("gid", data?.getString("gameId", ""))
                )
            } else {
                MLog.debug(TAG, "handleEntranceShow not match b or c")
                gameTopBar.setShortcutVisible(false)
            }
        } else {
            MLog.debug(TAG, "handleEntranceShow no gameTopBar")
        }
    }

    private fun handleDialogShow(message: Message) {
        MLog.debug(TAG, "handleDialogShow")
        handleDialog(message, true)
    }

    private fun handleExit(message: Message) {
        MLog.debug(TAG, "handleExit")
        handleDialog(message, false)
    }

    /**
     * Creates a shortcut without any dialog. If the message has no bundle, nothing happens and the
     * callback is never called; a missing gameId is rejected inside createGameCut, which calls
     * onClose.
     */
    private fun handleCreate(message: Message) {
        message.data?.run {
            val gid = getString("gameId")
            val triggerType = getString("trigger_type")
            createGameCut(gid, triggerType, message.obj as? ShortcutCallback)
        }
    }

    /**
     * 处理弹窗
     * @param message Message
     * @param isDialogShow Boolean 是否展示弹窗
     *          true 弹窗来自弹窗按钮点击
     *          false 弹窗仅来自满足条件退出
     */
    private fun handleDialog(message: Message, isDialogShow: Boolean) {
        // Every early return calls callback.onClose, so the caller always hears back when no popup
        // appears. The checks run in order: group, bundle, gameId, then config.
        val callback = message.obj as? ShortcutCallback
        // The automatic popup on exit is limited to group B, while a button click (isDialogShow
        // true) also works for group C, because the button is visible there.
        if (!isDialogShow && !matchB()) {
            // 对于满足条件自动弹窗，仅B组才展示
            MLog.debug(TAG, "handleDialog ignore, not match b")
            callback?.onClose()
            return
        }
        val data = message.data
        if (data == null) {
            MLog.debug(TAG, "handleDialog data is null")
            callback?.onClose()
            return
        }
        val gid = data.getString("gameId")
        val ignoreConfig = data.getBoolean("ignoreConfig", false)
        val orCreate = data.getBoolean("orCreate", false)
        // Defaults when keys are absent: trigger type "0", close icon shown, and both ignoreConfig
        // and orCreate false.
        val triggerType = data.getString("trigger_type") ?: "0"
        val closeVisible = data.getBoolean("dialog_close_icon", true)
        if (gid == null) {
            MLog.error(TAG, "handleDialog gid is null")
            callback?.onClose()
            return
        }
        val config = UnifyConfig.getConfigData(BssCode.GAME_SHORT_CUT) as? GameShortCutConfig
        if (config == null) {
            MLog.debug(TAG, "handleDialog config is null")
            callback?.onClose()
            return
        }
        // A button click opens the popup regardless of thresholds or cooldown, and with isExit
        // false the popup has no exit button.
        if (isDialogShow) {
            showShortcutPopup(config, gid, triggerType, false, closeVisible, callback)
            HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                    .eventId("20037895")
                    .put("function_id", "shortcut_but_click")
                    .put("gid", gid)
            )
        } else {
            // ignoreConfig skips both the thresholds and the cooldown. Example: with ignoreConfig
            // false, checkMatchConfig false and orCreate true, the shortcut is created directly
            // with no popup.
            if (ignoreConfig || checkMatchConfig(config, gid)) {
                showShortcutPopup(config, gid, triggerType, true, closeVisible, callback)
            } else {
                if (MLog.isLogLevelBlowInfo()) {
                    MLog.info(TAG, "showCreateDialog 不满足条件, orCreate: $orCreate")
                }
                if (orCreate) {
                    createGameCut(gid, triggerType, callback)
                } else {
                    callback?.onClose()
                }
            }
        }
    }

    /**
     * Looks up the game to get its icon and opens CreateShortcutDialog with a
     * ShortcutDialogActionListener that carries the gid, trigger type, callback and isExit.
     * Unknown games end with onClose. Texts are applied after the dialog is handed to the link
     * manager, and the update is skipped when the config has no text for the current language.
     * Exit popups get a third button labelled with the game-exit string and an extra
     * shortcut_pop_exit_show report.
     */
    private fun showShortcutPopup(
        config: GameShortCutConfig,
        gid: String,
        triggerType: String,
        isExit: Boolean,
        closeVisible: Boolean,
        callback: ShortcutCallback?
    ) {
        val gameService = ServiceManagerProxy.getService(IGameInfoService::class.java)
        val gameInfo = gameService.getGameInfoByGid(gid)
        if (gameInfo == null) {
            MLog.error(TAG, "createGameCut gid is empty gid: %s", gid)
            callback?.onClose()
            return
        }
        // Falls back to imIconUrl when iconUrl is empty; createGameCut uses the same rule.
        val cutIcon = if (TextUtils.isEmpty(gameInfo.iconUrl)) gameInfo.imIconUrl else gameInfo.iconUrl
        val dialog = CreateShortcutDialog(
            cutIcon,
            ShortcutDialogActionListener(
                this,
                gid,
                triggerType,
                callback,
                isExit
            )
        )
        // When dialogLinkManager is null, no dialog is shown, yet the texts are still set and
        // shortcut_pop_show is still reported.
        dialogLinkManager?.showDialog(dialog)
        // 更新文案
        val lang = SystemUtils.getLang()
        val gameText = config.getGameText(lang)
        if (gameText != null) {
            if (isExit) {
                dialog.updateText(
                    gameText.msg,
                    gameText.btn1,
                    ResourceUtils.getString(R.string.game_exit_button)
                )
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain()
                        .eventId("20037895")
                        .put("function_id", "shortcut_pop_exit_show")
                        .put("gid", gid)
                        .put("trigger_type", triggerType)
                )
            } else {
                dialog.updateText(gameText.msg, gameText.btn1, "")
            }
        } else {
            MLog.debug(TAG, "getGameText null, lang: " + SystemUtils.getLang())
        }
        dialog.setCloseVisible(closeVisible)
        HiidoStatis.reportEvent(
            HiidoEvent.obtain()
                .eventId("20037895")
                .put("function_id", "shortcut_pop_show")
                .put("gid", gid)
                .put("trigger_type", triggerType)
        )
    }

    /**
     * Runs two stages. First comes the play threshold: no condition for the gid means false, and a
     * count and time both at or below 0 means it is met at once. Otherwise today's sessions are
     * counted, and either the count or the minutes reaching its limit is enough; a missing module
     * or play list means false. Second comes the cooldown and existence check.
     */
    private fun checkMatchConfig(config: GameShortCutConfig, gid: String): Boolean {
        MLog.debug(TAG, "checkMatchConfig gid: $gid")
        var match = false
        config.getGameCondition(gid)?.run {
            if (count <= 0 && time <= 0) {
                match = true
            } else {
                val gameInfoModule = KvoModuleManager.getModule(GameInfoModule::class.java)
                if (gameInfoModule != null && gameInfoModule.allPlayInfos != null) {
                    // Iterates a copy of the play records rather than the module's own list.
                    val playingList = ArrayList(gameInfoModule.allPlayInfos)
                    val curTs = System.currentTimeMillis()
                    val playingInfo = gameInfoModule.playingInfo
                    // The current session counts as one play and adds the whole minutes since it
                    // started; for example, starting 12.5 minutes ago adds 12.
                    var todayCount = if (playingInfo != null) 1 else 0
                    var todayTime =
                        if (playingInfo == null) 0L else (curTs - playingInfo.startTs) / (1000 * 60)
                    if (playingInfo != null && RuntimeContext.sIsDebuggable) {
                        // Extra logging of the current session runs on a background executor, and
                        // only in debuggable builds.
                        YYTaskExecutor.execute(PlayingInfoLogTask(playingInfo))
                    }
                    for (bean in playingList) {
                        MLog.debug(TAG, "checkMatchConfig foreach gid: " + bean.gameId)
                        // Skips the current session (already counted), other games and records not
                        // started on today's date. gamingTs is turned into whole minutes, for
                        // example 150000 ms gives 2.
                        if (bean != playingInfo
                            && bean.gameId == gid
                            && TimeUtils.isSameDay(curTs, bean.startTs)
                        ) {
                            todayCount++
                            todayTime += bean.gamingTs / (1000 * 60)
                        }
                    }
                    if (MLog.isLogLevelBlowInfo()) {
                        MLog.info(TAG, "checkMatchConfig %s, count: %d, time: %d", this, todayCount, todayTime)
                    }
                    // Example: with count 3 and time 30, two earlier sessions today of 10 and 5
                    // minutes plus a current 8-minute one give count 3 and time 23, which is a
                    // match through the count alone.
                    if (todayCount >= count || todayTime >= time) {
                        match = true
                    }
                }
            }
        }
        if (match) {
            // 是否最近弹过或者点击过
            val lastClose = SingleGamePref.getLong("has_close_add_shortcut$gid", 0)
            val dialogInterval = TimeUtils.DAYS.toMillis(config.dialogDays.toLong())
            val curTime = System.currentTimeMillis()
            if (MLog.isLogLevelBlowInfo()) {
                MLog.info(
                    TAG,
                    "checkMatchConfig lastClose: %d, cur: %d, dialogInterval: %d, dif: %d",
                    lastClose,
                    curTime,
                    dialogInterval,
                    curTime - lastClose
                )
            }
            if (curTime - lastClose > dialogInterval) {
                MLog.debug(TAG, "checkMatchConfig check exist begin")
                // Only games where the user earlier tapped add are checked against the launcher
                // through a synchronous message. The popup is offered only if the reply is not
                // true, and a non-Boolean reply counts as not existing.
                match = if (SingleGamePref.getBoolean("has_clicked_add_shortcut$gid", false)) {
                    val content = MsgDispatcher.getInstance()
                        .sendMessageSync(BaseMsgDef.MSG_CHECK_SHORTCUT_EXIST, gid)
                    (content as? Boolean) != true
                } else {
                    true
                }
                MLog.debug(TAG, "checkMatchConfig check exist end")
            } else {
                match = false
            }
        }
        return match
    }

    /**
     * If the shortcut already exists, it reports onCreate, marks the game as clicked and shows the
     * "exists" tip without learn-more. Otherwise, with an activity and shortcut permission, it
     * loads the icon asynchronously, and ShortcutIconLoadListener receives this instance, the
     * callback, size, game and trigger type. A missing activity or a failed permission check both
     * lead to showPermissionDialog.
     */
    internal fun createGameCut(gid: String?, triggerType: String?, callback: ShortcutCallback?) {
        MLog.debug(TAG, "createGameCut gid: $gid, triggerType: $triggerType")
        if (gid.isNullOrEmpty()) {
            MLog.error(TAG, "createGameCut gid is empty")
            callback?.onClose()
            return
        }
        val gameService = ServiceManagerProxy.getService(IGameInfoService::class.java)
        val gameInfo = gameService.getGameInfoByGid(gid)
        if (gameInfo == null) {
            callback?.onClose()
            MLog.error(TAG, "createGameCut gid is empty gid: %s", gid)
            return
        }
        val requestExist = MsgDispatcher.getInstance()
            .sendMessageSync(BaseMsgDef.MSG_CHECK_SHORTCUT_EXIST, gid)
        if (requestExist as? Boolean == true) {
            callback?.onCreate()
            // Setting this flag makes later checkMatchConfig calls ask whether the shortcut still
            // exists before offering the popup again.
            SingleGamePref.setBoolean("has_clicked_add_shortcut" + gameInfo.gid, true)
            showCreateSuccessTip(ResourceUtils.getString(R.string.game_shortcut_exist_toast_description), false)
            HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                    .eventId("20037895")
                    .put("function_id", "shortcut_added_show")
                    .put("gid", gameInfo.gid)
                    .put("trigger_type", triggerType)
            )
            return
        }
        activity?.takeIf { PermissionHelper.checkShortCutPermission(it) }?.run {
            // 48 dp in pixels, used both as the load size and by the listener; for example, at a
            // density of 3 this gives 144.
            val iconSize = ResolutionUtils.dip2Px(48.0f)
            ImageLoader.loadBitmap(
                RuntimeContext.sApplicationContext,
                if (TextUtils.isEmpty(gameInfo.iconUrl)) gameInfo.imIconUrl else gameInfo.iconUrl,
                ShortcutIconLoadListener(this@GameShortcutExperiment, callback, iconSize, gameInfo, triggerType),
                iconSize,
                iconSize
            )
        } ?: run {
            showPermissionDialog(gameInfo, triggerType, callback)
        }
    }

    /**
     * Only the gameId varies, and the other query flags are fixed. For example, gid abc gives
     * game/jumpGame?gameId=abc followed by the fixed flags.
     */
    internal fun buildJumpUrl(gameInfo: GameInfo): String {
        return "game/jumpGame?gameId=" + gameInfo.gid +
                "&scrollTo=true&show_guide=false&isDeepLink=false&shortcut=true" +
                "&ignoreGaming=true"
    }

    /**
     * Scales the icon to a wh square and draws the corner badge, sized to 39 percent of wh, into
     * its bottom-right corner. Example: wh 144 gives cornerW 56 (from 56.16), offset 88 and a
     * target rect of 88,88 to 144,144. Only the two badge bitmaps are recycled; the passed-in
     * bitmap is left alone.
     */
    internal fun addCornerIcon(bitmap: Bitmap, wh: Int): Bitmap {
        val cornerW = (wh * 0.39).toInt()
        val cornerH = cornerW
        val bitmapCorner = BitmapFactory.decodeResource(context.resources, R.drawable.short_cut_corner)
        val scaleBitmapCorner = YYImageUtils.resize(bitmapCorner, cornerW, cornerH)
        val scaleCurrent = YYImageUtils.resize(bitmap, wh, wh)
        val canvas = Canvas(scaleCurrent)

        // The source rect covers the whole resized badge.
        val srcRect = Rect(0, 0, cornerW, cornerH)
        val offset = wh - cornerW
        val dstRect = Rect(offset, offset, wh, wh)
        canvas.drawBitmap(scaleBitmapCorner, srcRect, dstRect, null)

        bitmapCorner.recycle()
        scaleBitmapCorner.recycle()
        return scaleCurrent
    }

    /**
     * Builds a message of the description with the game name, a newline, then the try text; a
     * clickable span runs from the first occurrence of part two to the end of the text. Tapping it
     * hides the dialog and calls createGameCut again, which can reopen this dialog if permission
     * is still missing. OK and cancel both call callback.onExit.
     */
    internal fun showPermissionDialog(gameInfo: GameInfo, triggerType: String?, callback: ShortcutCallback?) {
        MLog.debug(TAG, "showPermissionDialog gid: " + gameInfo.gid)
        // Declared before the span and assigned after build, because the span's click handler is
        // created before the dialog exists.
        var dialog: OkCancelTitleDialog? = null
        val desc = ResourceUtils.getString(R.string.desc_shortcut_permission, gameInfo.gname)
        val builder = SpannableStringBuilder(desc)
        builder.append("\n")
        builder.append(ResourceUtils.getString(R.string.game_shortcut_permission_try_part_one))
        val tryPart2 = ResourceUtils.getString(R.string.game_shortcut_permission_try_part_two)
        val index = builder.indexOf(tryPart2)
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dialog?.hide()
                    createGameCut(gameInfo.gid, triggerType, callback)
                    HiidoStatis.reportEvent(
                        HiidoEvent.obtain()
                            .eventId("20037895")
                            .put("function_id", "shortcut_permission_try_click")
                            .put("gid", gameInfo.gid)
                            .put("trigger_type", triggerType)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Styles the link blue, with no underline and no shadow.
                    ds.color = ColorUtils.parseColor("#3371FF")
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            },
            index,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog = OkCancelTitleDialog.newBuilder()
            .title(ResourceUtils.getString(R.string.title_shortcut_unnabble_create))
            .message(builder)
            .okLabel(ResourceUtils.getString(R.string.btn_short_cut_setting))
            .setCancelLabel(ResourceUtils.getString(R.string.btn_cancel))
            .cancelListener(PermissionDialogCancelListener(callback))
            .listener(object : OkCancelDialogListener {
                override fun onCancel() {
                    callback?.onExit()
                    HiidoStatis.reportEvent(
                        HiidoEvent.obtain()
                            .eventId("20037895")
                            .put("function_id", "shortcut_permission_cancle")
                            .put("gid", gameInfo.gid)
                            .put("trigger_type", triggerType)
                    )
                }

                override fun onOk() {
                    callback?.onExit()
                    (context as? Activity)?.run {
                        PermissionHelper.actionToPermissionSetttingPager(this)
                        HiidoStatis.reportEvent(
                            HiidoEvent.obtain()
                                .eventId("20037895")
                                .put("function_id", "shortcut_permission_setting")
                                .put("gid", gameInfo.gid)
                                .put("trigger_type", triggerType)
                        )
                    }
                }
            })
            .build()
        dialogLinkManager?.showDialog(dialog)
        HiidoStatis.reportEvent(
            HiidoEvent.obtain()
                .eventId("20037895")
                .put("function_id", "no_permission_pop_show")
                .put("gid", gameInfo.gid)
                .put("trigger_type", triggerType)
        )
    }

    /**
     * Inflates the tip with no parent and adds it to the window manager's extra layer, then a
     * main-thread task removes it after 5500 ms. When windowManager is null, both the add and the
     * removal are skipped through the safe calls.
     */
    @SuppressLint("InflateParams")
    internal fun showCreateSuccessTip(content: String, showLearnMore: Boolean) {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.layout_create_short_cut_success_tips, null)
        layoutView?.findViewById<TextView>(R.id.tvTip)?.run {
            text = content
        }
        val tvLearnMore = layoutView?.findViewById<TextView>(R.id.tvLearnMore)
        if (showLearnMore) {
            tvLearnMore?.setVisible()
            tvLearnMore?.apply {
                paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            }
            // When visible, the learn-more view gets a click listener that does nothing.
            tvLearnMore?.setOnClickListener { }
        } else {
            tvLearnMore?.setGone()
        }
        windowManager?.addExtLayerContent(layoutView)
        YYTaskExecutor.postToMainThread(
            object : Runnable {
                override fun run() {
                    windowManager?.removeExtLayerContent(layoutView)
                }
            },
            5500L
        )
    }

    /**
     * The annotation names the same four message ids as subscribeMessage, written as fully
     * qualified strings.
     */
    @GrowthExperimentCreator(
        msgIds = [
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW",
            "com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_CREATE"
        ],
        notificationIds = []
    )
    /**
     * Supplies new experiment instances. Its precondition always passes, it targets no AB group
     * and subscribes to no notifications, and isAppSupport returns the runtime app flag.
     */
    class GameShortcutExperimentCreator : AbsExperimentCreator() {
        override fun createExperiment(): AbsExperiment {
            return GameShortcutExperiment()
        }

        override fun precondition(): Boolean {
            return true
        }

        override fun targetABGroup(): Pair<ABConfig<*>, Array<String>>? {
            return null
        }

        override fun subscribeNotification(): List<Int>? {
            return null
        }

        override fun subscribeMessage(): List<Int>? {
            return listOf(
                GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW,
                GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT,
                GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW,
                GrowthMsgDef.GAME_SHORTCUT_CREATE
            )
        }

        override fun isAppSupport(): Boolean {
            return RuntimeContext.sIsHagoApp
        }
    }

    /**
     * KEY_FIRST_EXPOSURE is read and written through AccountRelatedSetting.
     */
    companion object {
        private const val TAG = "GameShortcutExperiment"
        private const val KEY_FIRST_EXPOSURE = "key_shortcut_first_exposure"
    }
}
