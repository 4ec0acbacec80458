/*
 * Runs the user's profile screen: a header with avatar, nickname and counters, grids of menu
 * entries, a game banner, a QR scanner, and avatar and nickname editing. onCreate wires five view
 * models whose observed results write into the bound views. onResume asks four of them to fetch
 * again and redraws the header from LoginManager, so every return to the screen refreshes it. Menu
 * entries are MenuActionData lists built as properties and handed to the plate views in initView,
 * while bindActionControl attaches click handling to the header views. Login changes, scan results
 * and permission answers come in through EventBus subscriptions and onRequestPermissionsResult,
 * and lead back into the same refresh, scan and photo-pick paths.
 */
package com.tencent.nbagametime.component.me

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.midavel.account.bean.DisplayUserInfo
import com.midavel.account.bean.LoginInfo
import com.midavel.account.component.editUser.EditUserViewModel
import com.midavel.account.component.editUser.UpdateUserInfoErr
import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog
import com.midavel.account.ui.dialog.EditValueAlertDialog
import com.midavel.base.base.fragment.VMBaseFragment
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.flutter_module.page.FlutterStoreActivity
import com.midavel.flutterbugly.live800.openLive800
import com.midavel.logger.NbaLogger
import com.midavel.nbagametime.ScanCodeHelper
import com.midavel.scancode.ScanCodeActivity
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAGlideImage
import com.jalmetec.library.utils.ActivityUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.brivania.media.PhotoSelectAble
import com.brivania.media.PicCropAble
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.UserMessageUnread
import com.tencent.nbagametime.bean.component.GameImageReuslt
import com.tencent.nbagametime.bean.pvalue.MyBalance
import com.tencent.nbagametime.component.collection.CollectionActivity
import com.tencent.nbagametime.component.community.CommunitySocialListActivity
import com.tencent.nbagametime.component.community.social_community_list.SocialUserListType
import com.tencent.nbagametime.component.feedback.FeedBackActivity
import com.tencent.nbagametime.component.message.MyMessageActivity
import com.tencent.nbagametime.component.message.MyMsgViewModel
import com.tencent.nbagametime.component.pvalue.PValueActivity
import com.tencent.nbagametime.component.pvalue.viewmodel.BalanceViewModel
import com.tencent.nbagametime.component.pvalue.viewmodel.GameImageQueryViewModel
import com.tencent.nbagametime.component.store.StoreAccountPlateView
import com.tencent.nbagametime.component.store.StoreAccountPlateView2
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.component.updatephone.UpdatePhoneActivity
import com.tencent.nbagametime.component.userpoint.UserPointActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventActiviyResult
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.protocol.Router
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.util.BannerUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Meets PhotoSelectAble and PicCropAble by supplying the two launcher properties and resultCaller.
 * A picked image arrives in onPicGet, and the cropped image arrives in onCropPicGet.
 */
class MeFragment : VMBaseFragment(), PageNameSetter, PageNameGetter, PhotoSelectAble , PicCropAble {
    private var editUserViewModel: EditUserViewModel? = null
    private var messageViewModel: MyMsgViewModel? = null
    /**
     * Handed to PValueActivity as the coin count by both 金币 entries.
     */
    private var totalCoin = 0  ///总的金币数量

    private var userCenterViewModel: UserCenterViewModel? = null
    private var coupongViewModel: BalanceViewModel? = null
    private var gameImageQueryViewModel: GameImageQueryViewModel? = null

    /**
     * Latest DisplayUserInfo delivered to updateCenterInfo. It is null until the first result, so
     * the points entry can pass a null balance if tapped before then.
     */
    private var mCustomShowRes: DisplayUserInfo? = null

    private val more by bind<View>(R.id.my_center_more)
    private val mScanqrCode by bind<View>(R.id.scan_qrcode)
    private val mLoginLayout by bind<View>(R.id.layout_login)
    private val mNoLoginLayout by bind<View>(R.id.layout_no_login)
    private val mPersonImg by bind<NBAGlideImage>(com.midavel.video_player_ui.R.id.iv_head)
    private val myLogin by bind<View>(R.id.login_button)
    private val mNickName by bind<TextView>(R.id.my_nick_name)
    private val nickNameLy by bind<View>(R.id.nick_name_ly)  ////昵称
    private val mIntegral by bind<TextView>(R.id.tv_jf_value)
    private val mPValue by bind<TextView>(R.id.tv_p_value)

    private val mPickRl by bind<View>(R.id.my_pickm_rl)
    private val attentionStatus by bind<TextView>(R.id.attention_status)
    private val fansStatus by bind<TextView>(R.id.fans_status)

    private val mIntegralRl by bind<View>(R.id.my_integral_rl)
    private val mCouponRl by bind<View>(R.id.my_coupon_rl_old) ///老的优惠券
    private val mCashpointRl by bind<View>(R.id.my_cashpoint_rl) ///新的虚拟币
    private val mCouponRlLine by bind<View>(R.id.my_coupon_rl_line)

    /**
     * Properties required by PhotoSelectAble and PicCropAble; nothing in this class assigns them
     * directly.
     */
    override var launcher: ActivityResultLauncher<Intent>? = null
    override var toCropPicLauncher: ActivityResultLauncher<Intent>? = null
    private val bannerWrapperView by bind<View>(R.id.me_home_banner_wrapper)  ////banner 容器view
    private val gameBannerView by bind<SectionBanner>(R.id.me_game_banner)  ////banner

    private val bannerIndicator by bind<RectangleIndicator>(com.midavel.base.R.id.indicator)

    /**
     * Keeps the separate RectangleIndicator in step with the banner's ViewPager2. It is registered
     * in initBanner.
     */
    private var pageChangeCallBack: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            //通过viewPager2切换时，indicator滑动到对应位置
            val indicatorSize = bannerIndicator.indicatorConfig.indicatorSize
            // Positions at or past the indicator count wrap by modulo. With 3 games, position 4
            // selects dot 1; positions below the count pass through unchanged.
            if (position >= indicatorSize) {
                bannerIndicator.onPageSelected(position % indicatorSize)
            } else {
                bannerIndicator.onPageSelected(position)
            }
            NbaLogger.i("gamebanerr", "position = $position")
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Forwarded so the indicator sees the same scroll states as the pager.
            bannerIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * Prefs key checked on each scan tap. While it reads false, the camera explanation dialog is
     * shown before scanning.
     */
    internal val HAS_USED_SQRCODE_SCAN = "HAS_USED_SQRCODE_SCAN"
    private val scanCodeHelper = ScanCodeHelper()

    /**
     * Turns scanned URLs into navigation in both scan-result paths, openScanCodeActivity and
     * onEventActivityResult.
     */
    private var router: Router = SectionSchemeRouter()

    /**
     * The nickname dialog opened most recently, kept so the nickname observers can write errors
     * into it or dismiss it. Each call to updateNickName replaces it.
     */
    private var editValueAlertDialog: EditValueAlertDialog? = null

    private val storeAccountPlateView by bind<StoreAccountPlateView>(R.id.storeAccountPlateView)
    private val userPlateView by bind<StoreAccountPlateView2>(R.id.userPlateView)
    private val awardPlateView by bind<StoreAccountPlateView2>(R.id.awardPlateView)
    private val settingPlateView by bind<StoreAccountPlateView2>(R.id.settingPlateView)

    /**
     * Holds the seven click wrappers built by bindActionControl.
     */
    var actions: List<ReportAbleMenuAction> = ArrayList()

    /**
     * Builds one wrapper per header view, each pairing the view with a needLogin flag and an
     * action, then calls bind() on every wrapper. It touches bound views, so onViewCreated calls
     * it only after the layout exists.
     */
    private fun bindActionControl() {
        var loginAction = LoginMenuAction(
                view = myLogin,
                needLogin = true,
                action = null
        )

        // The avatar tap is the only header entry here marked needLogin = false that runs a local
        // lambda; it starts the permission-gated photo pick.
        var avatarAction = LoginMenuAction(
                view = mPersonImg,
                needLogin = false,
                action = { openSelectedPic() }
        )

        var orderAction = ClickMenuAction(
                reportName = "我的订单",
                view = storeAccountPlateView.storePlateHeader,
                needLogin = true,
                action = {
                    FlutterStoreActivity.startFl(mActivity, FlutterPageConfig.storeOrderIndex(0))
                }
        )

        var moreAction = ClickMenuAction(
                reportName = "更多",
                view = more,
                needLogin = false,
                action = MoreClickAction
        )

        var couponAction = ClickMenuAction(
                reportName = "优惠券",
                view = mPickRl,
                needLogin = true,
                action = CouponListClickAction
        )

        // Reads mCustomShowRes when clicked rather than when bound, so it passes whatever balance
        // the last center-info result held.
        var pointAction = ClickMenuAction(
                reportName = "积分",
                view = mIntegralRl,
                needLogin = true,
                action = {
                    UserPointActivity.start(it.context, mCustomShowRes?.balance)
                }
        )

        // Uses ClickCoupongMenuAction rather than ClickMenuAction, unlike the other report-named
        // entries.
        var cashAction = ClickCoupongMenuAction(
                reportName = "virtualCoin",
                view = mCashpointRl,
                needLogin = true,
                action = CashpointClickAction
        )

        this.actions = arrayListOf(
                loginAction,
                avatarAction,
                orderAction,
                moreAction,
                couponAction,
                pointAction,
                cashAction
        )

        actions.forEach {
            it.bind()
        }
    }


    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it to resume
     * scanning.
     */
    private val PERMISSIONS_REQUEST_CAMERA_PERMISSION_CODE = 350003

    /**
     * Gate for avatar picking. Without storage read permission, it explains first and requests the
     * permission only after the user confirms, using code 350002. A grant comes back through
     * onRequestPermissionsResult, which calls this method again so the granted branch reaches
     * toSelectedPic.
     */
    private fun openSelectedPic() {
        val permissionRead = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissionRead != PackageManager.PERMISSION_GRANTED) {
            val alertDialog = BusinessCancelAbleAlertDialog(mActivity)
            alertDialog.setCancelDes("取消")
            alertDialog.setCanClose(false)
            alertDialog.setTitleStr("相册访问")
            alertDialog.setContent("允许进入NBA时读取和使用相册内容及属性信息，修改用户头像?")
            alertDialog.setConformStr("确定")
            alertDialog.setOnConform {
                alertDialog.dismiss()
                requestPermissions(
                        arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE), 350002)
            }
            alertDialog.setOnClose {
                alertDialog.dismiss()
            }
            alertDialog.show()
        } else {
            toSelectedPic()
        }
    }

    /**
     * View models, their observers and the photo and crop registrations are set up here, before
     * any view exists. The fetches started in onResume therefore always find their observers in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindCenterViewModel()
        bindMessageViewModel()
        bindCoupongViewModel()
        registerPhotoSelect()
        registerPicCrop()
        bindUserEditViewModel()
        bindGameInfoViewModel()
    }

    /**
     * The cast to AppCompatActivity throws if the host is another activity type. Plate data and
     * listeners are set up by initView before the header click wrappers are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 显示返回键
        //get the actionbar
        val ab = (context as AppCompatActivity).supportActionBar
        //put back button
        ab?.setDisplayHomeAsUpEnabled(true)
        initView()
        bindActionControl()


    }


    /**
     * centerUserInfo feeds the header through updateCenterInfo. pickData writes total_pick into
     * the P-value text and shows 0 when that field is null.
     */
    private fun bindCenterViewModel() {
        val viewModelFactory = UserCenterViewModelFactory()
        userCenterViewModel = ViewModelProvider(this, viewModelFactory).get(UserCenterViewModel::class.java)

        userCenterViewModel?.centerUserInfo?.observe(this) {
            updateCenterInfo(it)
        }
        userCenterViewModel?.pickData?.observe(this) {
            mPValue.text = (it.total_pick ?: 0).toString()
        }
    }

    /////优惠券
    private fun bindCoupongViewModel() {
        val viewModelFactory = BalanceViewModelFactory()
        // ViewModelProvider scoped to the fragment returns the same BalanceViewModel for the
        // fragment's lifetime.
        coupongViewModel = ViewModelProvider(this, viewModelFactory).get(BalanceViewModel::class.java)

        coupongViewModel?.modelOperation?.observe(this) {
            updateCoupongData(it)
        }
    }


    /**
     * Each game-image result does two things: it refreshes the banner, and it decides whether the
     * 票夹 entry appears in the award plate.
     */
    private fun bindGameInfoViewModel() {
        val viewModelFactory = GameImageQueryViewModelFactory()
        gameImageQueryViewModel = ViewModelProvider(this, viewModelFactory).get(GameImageQueryViewModel::class.java)

        gameImageQueryViewModel?.modelOperation?.observe(this) {
            updateGameIno(it)


            // A null or empty stubUrl drops the 票夹 entry; remove on a list that lacks it changes
            // nothing. A non-empty URL adds the entry once, and the contains check keeps repeated
            // results from appending duplicates.
            if (it.data?.stubUrl.isNullOrEmpty()) {
                awardPlateActions.remove(piaojiaActionData)
            } else {
                if (!awardPlateActions.contains(piaojiaActionData))
                    awardPlateActions.add(piaojiaActionData)
            }
            // Redraws the whole award plate so the add or removal shows.
            awardPlateView.setData(awardPlateActions)
        }
    }


    private fun bindMessageViewModel() {
        // The factory builds MyMsgViewModel with Prefs over the application context. The unchecked
        // cast holds because this provider is only asked for MyMsgViewModel.
        messageViewModel = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val prefs = Prefs.with(mActivity.applicationContext)
                return MyMsgViewModel(prefs) as T
            }
        })[MyMsgViewModel::class.java]

        messageViewModel?.newMessage?.observe(this) {
            // The badge is the sum of the four unread counts. For example, reply 2, like 1, follow
            // 0 and sys 3 give 6 on the 消息 entry, and then the user plate is redrawn.
            messageAction.showNum = it.reply + it.like + it.follow + it.sys
            userPlateView.setData(userPlateActions)
        }

        messageViewModel?.piaojiaMessage?.observe(this) {
            // A null or empty count is ignored. Text that is not a number parses to 0, and only a
            // positive count updates the badge, so "3" shows 3, while "abc" or "0" leaves the
            // previous badge in place.
            if (it.realStubCount.isNullOrEmpty()) return@observe
            var realStubCount =  it.realStubCount?.toLongOrNull() ?: 0
            if(realStubCount > 0) {
                piaojiaActionData.showNum = realStubCount
                awardPlateView.setData(awardPlateActions)
            }
        }
    }

    private fun bindUserEditViewModel() {
        // Same factory pattern as the message view model, here building EditUserViewModel.
        editUserViewModel = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val prefs = Prefs.with(mActivity.applicationContext)
                return EditUserViewModel(prefs) as T
            }
        })[EditUserViewModel::class.java]

        // A confirmed nickname is written to the header and closes the open dialog; if no dialog
        // is held, only the text changes.
        editUserViewModel?.newNickname?.observe(this) {
            mNickName.setText(it)
            editValueAlertDialog?.dismiss()
        }
        // Verification messages go into the dialog's error text and are dropped when no dialog has
        // been opened.
        editUserViewModel?.nickNameVerify?.observe(this) {
            editValueAlertDialog?.errTv?.text = it
        }
        // Avatar upload failures surface as a long toast through onError. Nickname failures stay
        // inside the dialog.
        editUserViewModel?.error?.observe(this) {
            when (it) {
                is UpdateUserInfoErr.UpdateAvatarFailed -> {
                    // 头像上传错误处理
                    onError(it.message)
                }
                is UpdateUserInfoErr.UpdateNickNameFailed -> {
                    // 昵称验证错误
                    editValueAlertDialog?.errTv?.text = it.message
                }
            }
        }
        // saveUpdateAvatarSign runs before displayAvatar, so the sign that displayAvatar reads is
        // the one just stored.
        editUserViewModel?.userAvatar?.observe(this) {
            editUserViewModel?.saveUpdateAvatarSign()
            displayAvatar(it)
        }
    }

    /**
     * 社区关注粉丝展示
     */
    private fun displayCommunityStatus() {
        // Logged out hides both counters. Logged in shows follows and fans from LoginManager; the
        // click handlers query LoginManager again when tapped and convert userId with toInt().
        if (!isUserLogin()) {
            attentionStatus.visibility = View.GONE
            fansStatus.visibility = View.GONE
        } else {
            attentionStatus.visibility = View.VISIBLE
            fansStatus.visibility = View.VISIBLE
            attentionStatus.text = "${getUserInfo().follows} 关注"
            fansStatus.text = "${getUserInfo().fans} 粉丝"

            attentionStatus.setOnClickListener {
                val userName = getUserInfo().nickName
                val userId = getUserInfo().userId
                CommunitySocialListActivity.startSelf(mActivity, userName, userId.toInt(), SocialUserListType.Attention)
            }
            fansStatus.setOnClickListener {
                val userName = getUserInfo().nickName
                val userId = getUserInfo().userId
                CommunitySocialListActivity.startSelf(mActivity, userName, userId.toInt(), SocialUserListType.Fans)
            }
        }
    }

    /**
     * Hands each menu list to its plate view, then wires the nickname and scan taps, the community
     * counters and the banner.
     */
    private fun initView() {
        // The store plate is shown and filled only when AppConfig.needShowStore allows it.
        if (AppConfig.needShowStore(mActivity)) {
            storeAccountPlateView.visibility = View.VISIBLE
            storeAccountPlateView.setData(storePlateActions)
        } else {
            userPlateActions.remove(storeCustomerService)
            storeAccountPlateView.visibility = View.GONE
        }
        settingPlateView.setData(settingActions)
        userPlateView.setData(userPlateActions)
        awardPlateView.setData(awardPlateActions)
        nickNameLy.setOnClickListener {
            updateNickName(mActivity)
        }
        mScanqrCode.setOnClickListener {
            // The first-use check reads Prefs on every tap. On a false value, scanning continues
            // only if the dialog is confirmed.
            if (!Prefs.with(requireActivity()).getBoolean(HAS_USED_SQRCODE_SCAN, false)) {
                toUseSQRcode(mActivity) { checkCameraPermissionAndScan() }
                return@setOnClickListener
            }
            checkCameraPermissionAndScan()
        }
        displayCommunityStatus()

        initBanner()
    }


    /**
     * Configures the banner once. Auto-loop is off, and the indicator gets zero margins, square
     * corners and no spacing. The 32dp widths here are replaced by updateGameIno once the game
     * count is known.
     */
    fun initBanner() {
        ////banner
        gameBannerView.isAutoLoop(false)
        gameBannerView.getViewPager2()
                .registerOnPageChangeCallback(pageChangeCallBack)
        bannerIndicator.indicatorConfig.also {
            val margins = IndicatorConfig.Margins()
            margins.leftMargin = 0
            margins.rightMargin = 0
            it.margins = margins
            it.radius = 0
            //indicatorSize后续通知栏数量修改后再更新
            it.selectedWidth = BannerUtils.dp2px(32f)
            it.normalWidth = BannerUtils.dp2px(32f)
            it.height = BannerUtils.dp2px(3f)
            it.normalColor = ContextCompat.getColor(bannerWrapperView.context, R.color.color_indicator_normal)
            it.selectedColor = ContextCompat.getColor(bannerWrapperView.context, R.color.color_indicator_selected)
            it.setIndicatorSpace(0)

        }

        // The page transformer and gallery effect are applied before the adapter is attached. The
        // adapter starts with an empty list and is filled by updateGameIno.
        gameBannerView.addPageTransformer(AlphaPageTransformer(0.5f))
                .setBannerGalleryEffect(0, 8, 8, 1f)
        gameBannerView.setAdapter(bannerItemAdapter)
    }

    /**
     * Explanation dialog shown before scanning. Confirm dismisses it and then runs the callback;
     * close only dismisses it.
     */
    private fun toUseSQRcode(context: Context, onUseSQRcode: () -> Unit) {
        val alertDialog = BusinessCancelAbleAlertDialog(context)
        alertDialog.setCancelDes("取消")
        alertDialog.setCanClose(false)
        alertDialog.setTitleStr("相机访问")
        alertDialog.setContent("您还没有开启相机权限，无法使用NBA扫描、拍照或者录制视频")
        alertDialog.setConformStr("确定")
        alertDialog.setOnConform {
            alertDialog.dismiss()
            onUseSQRcode.invoke()
        }
        alertDialog.setOnClose {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * 检查相机权限并启动扫码
     */
    internal fun checkCameraPermissionAndScan() {
        val permissionCamera = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(
                    Manifest.permission.CAMERA), PERMISSIONS_REQUEST_CAMERA_PERMISSION_CODE)
        } else {
            openScanCodeActivity()
        }
    }

    /**
     * Starts the scanner through ScanCodeHelper. On success, any URL containing
     * chinaContestShareLanding is replaced by a fixed web page address, and other URLs reach the
     * router unchanged; cancel and error do nothing. onEventActivityResult repeats the same
     * mapping, so changes belong in both places.
     */
    private fun openScanCodeActivity() {
        val activity = requireActivity()
        scanCodeHelper.toScanCode(activity, object : ScanCodeActivity.OnGetQRCodeFinishListener {
            override fun onSuccess(url: String) {
                url.also {
                    val newUrl = if (it.contains("chinaContestShareLanding")) {
                        "https://web.sports-app.example/bar/chinaContest.html?showToolBar=false&showStatusBar=true&photoProviderH5=true"
                    } else it
                    router.route(requireActivity(), newUrl.toUri())
                }
            }

            override fun onCancel() {

            }

            override fun onError() {

            }
        })
    }

    /**
     * 刷新个人头像
     */
    private fun displayAvatar(avatar: String) {
        // The Glide cache key combines the URL with the stored sign. A new sign makes an unchanged
        // avatar URL load as a new image instead of reusing the cached one. A null sign becomes
        // the text "null" in the key.
        val signVal = editUserViewModel?.getUpdateAvatarSign()
        Glide.with(mActivity)
                .load(avatar)
                .signature(ObjectKey(avatar + signVal))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(mPersonImg as ImageView)
    }

    /**
     * 修改名称
     */
    private fun updateNickName(context: Context) {
        val alertDialog = EditValueAlertDialog(context)
        alertDialog.setConformStr(context.getString(R.string.user_accept_change))
        alertDialog.setOriginalValue(getUserInfo().nickName)
        alertDialog.setTitleStr(context.getString(R.string.user_edit_nickName))
        alertDialog.setTipStr(context.getString(R.string.user_edit_nickName_tip))
        alertDialog.setOnClose {
            alertDialog.dismiss()
        }
        alertDialog.setOnTextChanged {
            editUserViewModel?.pbNickname?.onNext(it)

        }
        // Seeds pbNickname with the current nickname before any keystroke, so it holds a value
        // even if the user confirms without typing.
        editUserViewModel?.pbNickname?.onNext(getUserInfo().nickName)
        alertDialog.setOnConform {
            editUserViewModel?.changeNickName()
        }
        // Held so the observers in bindUserEditViewModel can reach this particular dialog.
        editValueAlertDialog = alertDialog

        alertDialog.popup_window_title = "修改昵称"
        alertDialog.popup_window_type = ReportProperties.PopupWindowType.Edit.des
        alertDialog.show()
    }

    private fun isUserLogin(): Boolean {
        return LoginManager.isUserLogin()
    }

    private fun getUserInfo(): LoginInfo {
        return LoginManager.userInfo
    }

    /**
     * Each resume re-checks unread messages and the ticket count, redraws the header from
     * LoginManager, and re-fetches center info, the "point" balance and game images. Their results
     * arrive through the observers registered in onCreate.
     */
    override fun onResume() {
        super.onResume()
        messageViewModel?.checkHasNewMessage()
        messageViewModel?.checkHasPiaojiaMessage()
        refreshHead()
        userCenterViewModel?.fetchMerkelUserInfo()
        coupongViewModel?.getUserBalance("point")
        gameImageQueryViewModel?.fetchGameImageRequest()
    }

    /**
     * Strips all whitespace from the nickname, so "A B" shows as "AB". refreshHead then runs and,
     * for a logged-in user, writes the LoginManager nickname over it.
     */
    private fun updateCenterInfo(customshowRes: DisplayUserInfo) {
        mCustomShowRes = customshowRes
        mNickName.text = customshowRes.nickname?.replace("\\s".toRegex(), "")
        mIntegral.text = customshowRes.balance.toString()

        refreshHead()
    }

    /**
     * A null message shows nothing.
     */
    fun onError(msg: String?) {
        if (msg != null) {
            ToastUtils.showLongToast(msg)
        }
    }

    /**
     * 刷新个人头像和名字
     */
    private fun refreshHead() {
        // Switches between the logged-in and logged-out layouts. Logged in, it redraws the
        // counters, the nickname and the avatar from LoginManager; logged out, it shows the
        // default avatar resource.
        if (isUserLogin()) {
            displayCommunityStatus()
            mNickName.text = getUserInfo().nickName
            val avatar = getUserInfo().avatar
            displayAvatar(avatar)
            mLoginLayout.visible()
            mNoLoginLayout.gone()
        } else {
            mPersonImg.displayResourceImage(R.drawable.icon_user_default)
            mLoginLayout.gone()
            mNoLoginLayout.visible()
        }
    }

    /**
     * Runs on the main thread because it touches views. requireView throws if the event arrives
     * while the fragment has no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(bean: EventLoginState) {
        refreshHead()
        userCenterViewModel?.fetchPickData()
        requireView().findViewById<View>(R.id.space).layoutParams.height = 0
    }


    /**
     * A null balance shows 0. The view is looked up by id on every result.
     */
    private fun updateCoupongData(item: MyBalance) {
        requireView().findViewById<TextView>(R.id.tv_cashpoint_value).text = (item.data ?: 0).toString()
    }

    //////game banner
    private fun updateGameIno(item: GameImageReuslt) {
        val datas = item.data?.gameDetailList ?: emptyList()
        if (datas.isNotEmpty()) {
            bannerWrapperView.visible()
        } else {
            bannerWrapperView.gone()
            return
        }
        // The count is set first, because the page callback uses it as the modulo divisor.
        bannerIndicator.indicatorConfig.indicatorSize = datas.size
        bannerItemAdapter.setDatas(datas)
        gameBannerView.setCurrentItem(0, false)
        // The indicator always spans 64dp in total, split evenly: 4 games give 16dp per dot, and 3
        // give about 21.3dp before conversion to pixels.
        bannerIndicator.indicatorConfig.selectedWidth = BannerUtils.dp2px(64f / datas.size)
        bannerIndicator.indicatorConfig.normalWidth = BannerUtils.dp2px(64f / datas.size)
        (requireView().findViewById<FrameLayout>(R.id.fl_indicator).layoutParams as LinearLayout.LayoutParams?)?.apply {
            // Centers the indicator on screen. On a 1080px screen where dp2px(16f) is 48 with 4
            // games, the margin is (1080 - 192) / 2 = 444px.
            leftMargin = (ScreenUtil.getScreenWidth(mActivity) - BannerUtils.dp2px(64f / datas.size) * datas.size) / 2
        }
        (requireView().findViewById<FrameLayout>(R.id.fl_indicator).layoutParams as LinearLayout.LayoutParams?)?.apply {
            topMargin = 8.dp
        }

        // One exposure event per game, with 1-based positions, so the first game reports "1". A
        // null gameId is sent as an empty name.
        datas.forEachIndexed { index, game ->
            val exposureEvent = ReportEvent.MyHomeCoupongPositionExposure()
            exposureEvent.exposure_page = "page_me"
            exposureEvent.exposure_module = "gameCenter"
            exposureEvent.exposure_position = (index + 1).toString()
            exposureEvent.operating_name = game.gameId ?: ""
            DataTreatingManager.reportEvent(exposureEvent)
        }

    }

    private val bannerItemAdapter = MeGameBannerAdapter(listOf())

    /**
     * Declared above awardPlateActions because property initializers run top to bottom. If it came
     * after the list, the list would capture it before it was initialized.
     */
    private val piaojiaActionData = MenuActionData(
            logo = R.mipmap.ic_dark_piaojia2,
            reportName = "票夹"
    ) {
        // The stub URL is read from the view model when tapped, and an empty string is passed if
        // no result has arrived.
        WebActivity.start(
                requireContext(),
                gameImageQueryViewModel?.modelOperation?.value?.data?.stubUrl ?: "",
                ""
        )

        DataTreatingManager.reportClickEvent(null, "page_me", "ticket_folder")
    }

    /**
     * Setting entries; each lambda reads LoginManager user data when tapped, not when the list is
     * built.
     */
    private val settingActions = mutableListOf(
            MenuActionData(
                    logo = R.mipmap.icon_dark_change_phone2,
                    reportName = "修改手机号"
            ) {
                UpdatePhoneActivity.start(it.context, getUserInfo().phone)
            },
            MenuActionData(
                    logo = R.mipmap.icon_dark_forward2,
                    reportName = "意见反馈"
            ) {
                FeedBackActivity.start(it.context, getString(R.string.me))
            },

            MenuActionData(
                    logo = R.mipmap.icon_kefu3,
                    reportName = "客服"
            ) {
                val userId = getUserInfo().userId
                val customServiceName = getUserInfo().nickName
                openLive800(userId, customServiceName, ActivityUtil.getInstance().topTaskActivity)
            },

            MenuActionData(
                    logo = R.mipmap.icon_dark_setting2,
                    reportName = "设置",
                    action = SettingClickAction
            ),
    )

    /**
     * Declared above userPlateActions for the same initializer-order reason as piaojiaActionData.
     * The message observer updates its showNum directly.
     */
    private val messageAction = MenuActionData(
            logo = R.mipmap.icon_dark_msg2,
            reportName = "消息"
    ) {
        // Falls back to an empty UserMessageUnread before any unread result has arrived.
        var selectCount =  messageViewModel?.newMessage?.value ?: UserMessageUnread()
        MyMessageActivity.start(it.context, selectCount)
    }

    private val userPlateActions = mutableListOf(
            MenuActionData(
                    logo = R.mipmap.icon_dark_attention_team2,
                    reportName = "关注球队"
            ) {
                FlutterGameDetailActivity.attentionTeam(context = mActivity, isGuide = false)
            },

            MenuActionData(
                    logo = R.mipmap.icon_dark_attention_player2,
                    reportName = "关注球员"
            ) {
                FlutterGameDetailActivity.attentionPlayer(context = mActivity, isGuide = false)
            },

            MenuActionData(
                    logo = R.mipmap.icon_dark_collected2,
                    reportName = "收藏"
            ) {
                CollectionActivity.start(it.context, getString(R.string.me))
            },
            messageAction
    )

    /**
     * Mutable because the game-image observer adds and removes the 票夹 entry.
     */
    private val awardPlateActions = mutableListOf(
            MenuActionData(
                    logo = R.mipmap.icon_dark_jinbi2,
                    reportName = "金币"
            ) {
                PValueActivity.start(it.context, getString(R.string.me), totalCoin)

            },
            MenuActionData(
                    logo = R.mipmap.icon_dark_award2,
                    reportName = "奖励",
                    action = UserRewardClickAction
            ),
            MenuActionData(
                    logo = R.mipmap.icon_dark_like2,
                    reportName = "喜欢",
                    action = NewsRecordClickAction
            ),
            piaojiaActionData
    )

    /**
     * Declared before storePlateActions so it is initialized by the time that list is built.
     */
    private val storeCustomerService = MenuActionData(
            logo = R.drawable.icon_store_coupon2,
            reportName = "售后"
    ) {
        FlutterStoreActivity.startFl(mActivity, FlutterPageConfig.storeOrderIndex(101))
    }

    private val storePlateActions = listOf(
            MenuActionData(
                    logo = R.drawable.icon_daifukuan3,
                    reportName = "待付款"
            ) {
                FlutterStoreActivity.startFl(mActivity, FlutterPageConfig.storeOrderIndex(21))
            },

            MenuActionData(
                    logo = R.mipmap.icon_daifaihuo3,
                    reportName = "待发货"
            ) {
                FlutterStoreActivity.startFl(mActivity, FlutterPageConfig.storeOrderIndex(31))
            },
            MenuActionData(
                    logo = R.drawable.icon_daishouhuo3,
                    reportName = "待收货"
            ) {
                FlutterStoreActivity.startFl(mActivity, FlutterPageConfig.storeOrderIndex(41))
            },
            storeCustomerService
    )

    private val storeGameInfo = MenuActionData(
            logo = R.mipmap.icon_dark_jinbi,
            reportName = "金币"
    ) {
        PValueActivity.start(it.context, getString(R.string.me), totalCoin)

    }


    override fun generateLayoutRes(): Int {
        return R.layout.fragment_me
    }

    /**
     * Supplies the fragment as the ActivityResultCaller that the photo-select and crop contracts
     * use.
     */
    override val resultCaller: ActivityResultCaller
        get() = this

    /**
     * grantResults is empty when the request is cancelled, so each branch checks its size before
     * reading the first entry. A photo grant re-enters openSelectedPic, which now takes its
     * granted branch. A photo denial shows a toast, and a camera denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) { ///动态权限适配的地方
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CAMERA_PERMISSION_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScanCodeActivity()
            }
            350002 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openSelectedPic()
            } else {
                Toast.makeText(mActivity, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the event. It
     * returns early unless the request code is 49374, the result is RESULT_OK and data is present.
     */
    @Subscribe
    fun onEventActivityResult(evt: EventActiviyResult) {
        if (evt.requestCode == null || evt.requestCode != 49374) {  /// 扫描返回
            return
        }
        if (evt.resultCode == null || evt.resultCode != Activity.RESULT_OK) {
            return
        }
        if (evt.data == null) {
            return
        }
        // The forced unwraps are reached only after the null checks above. The first two callbacks
        // are empty, and the last one receives the scanned URL and applies the same mapping as
        // openScanCodeActivity.
        scanCodeHelper.handleResult(evt.requestCode!!, evt.resultCode!!, evt.data, {

        }, {

        }) {
            val newUrl = if (it.contains("chinaContestShareLanding")) {
                "https://web.sports-app.example/bar/chinaContest.html?showToolBar=false&showStatusBar=true&photoProviderH5=true"
            } else it
            router.route(requireActivity(), newUrl.toUri())
        }


    }


    /**
     * A null URI, such as from a cancelled crop, stops here. Otherwise, the upload result comes
     * back through the userAvatar or error observers.
     */
    override fun onCropPicGet(uri: Uri?) {  ////头像返回
        uri?:return
        editUserViewModel?.updateAvatar(uri = uri)
    }

    /**
     * Each picked image goes straight to cropping, and a null pick does nothing.
     */
    override fun onPicGet(uri: Uri?) {
        uri?.apply {
            toCropPic(uri, 100)
        }
    }

    companion object {
        /**
         * Holds the same value as the literal 350002 used in openSelectedPic and
         * onRequestPermissionsResult.
         */
        const val PERMISSIONS_REQUEST_CODE = 350002

        @JvmStatic
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }
}
