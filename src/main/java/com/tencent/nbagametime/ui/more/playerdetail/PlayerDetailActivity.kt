package com.tencent.nbagametime.ui.more.playerdetail

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.midavel.flutter_module.page.FlutterPageRouter
import me.panpf.sketch.SketchImageView

/**
 * The legacy screens' way into a player's page: `start`/`launch(context, playerId, backText)`. The
 * page is the app's player detail (FlutterPageRouter.playerDetail); the back label has no reader
 * there.
 *
 * The class is also the host that the legacy native player screen's parts name (the screen itself
 * is in no file of the first commit): the views PlayerDetailActivity_ViewBinding binds, and
 * getPlayerName, the shown player's name that the data tab reports. Nothing starts it; the start
 * calls open the page above.
 */
class PlayerDetailActivity : AppCompatActivity() {

    @JvmField var mBtnBack: TextView? = null
    @JvmField var mPlayerLogo: SketchImageView? = null
    @JvmField var mTeamLogo: SketchImageView? = null
    @JvmField var mPlayerName: TextView? = null
    @JvmField var mJerseyNum: TextView? = null
    @JvmField var mPlayerEngName: TextView? = null
    @JvmField var mTeamName: TextView? = null
    @JvmField var mTeamPosition: TextView? = null
    @JvmField var mHeight: TextView? = null
    @JvmField var mWeight: TextView? = null
    @JvmField var mBirthDate: TextView? = null
    @JvmField var mDraftYear: TextView? = null
    @JvmField var mAppBarLayout: AppBarLayout? = null
    @JvmField var mToolbar: Toolbar? = null
    @JvmField var mRlChange: CollapsingToolbarLayout? = null
    @JvmField var mAllLayout: RelativeLayout? = null
    @JvmField var mEggAnchor: View? = null
    @JvmField var mFlowLayout: FlowLayout? = null

    /** The shown player's name; null while no views are bound. */
    fun getPlayerName(): String? = mPlayerName?.text?.toString()

    companion object {
        @JvmStatic
        fun start(context: Context, playerId: String?, backText: String?) {
            FlutterPageRouter.playerDetail(context, playerId)
        }

        @JvmStatic
        fun launch(context: Context, playerId: String?, backText: String?) = start(context, playerId, backText)
    }
}
