/*
 * Shows a "more" menu screen whose rows open Flutter pages or a web page, or close the screen.
 * onCreate reads the back label from the launching intent, registers four views with setClickViews
 * and subscribes to title clicks. onViewClick branches on which registered view was clicked.
 * onDestroy releases the title-click subscription, and start() builds the intent that onCreate
 * reads.
 */
package com.tencent.nbagametime.component.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.jakewharton.rxbinding.view.RxView
import com.midavel.base.base.activity.BaseActivity
import com.midavel.flutter_module.FlutterEngineInitializer
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_more.*
import rx.Subscription

class MoreActivity : BaseActivity<MoreView, MorePresent>(), MoreView {

    /**
     * Holds the title-click stream so onDestroy can unsubscribe it; stays null until onCreate
     * runs.
     */
    var tokenSubscription: Subscription? = null
    private var backName: String = ""

    override fun showProgress() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        // A missing extra becomes "", so the check below leaves the layout's default back text in
        // place.
        backName = intent.getStringExtra(BACK_TEXT) ?: ""
        if (!TextUtils.isEmpty(backName)) {
            btn_back_text.text = backName
        }

        btn_back_ly.visibility= View.VISIBLE

        tv_title.text = getString(R.string.title_more)
        setClickViews(ly_team, ly_player, ly_date, btn_back_ly)
        // Collects title clicks in 5-second windows of up to 10 clicks
        tokenSubscription = RxView.clicks(tv_title)
                .buffer(5, TimeUnit.SECONDS, 10)
                .takeWhile { t: MutableList<Void> -> t.size >= 10 }
                .subscribe{
                }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Compares the clicked View against the synthetic view references, so only these four
        // views trigger an action.
        when (v) {
            ly_team ->{
                val params : MutableMap<String, Any> = mutableMapOf<String,Any>()
                // Runs on every click, ahead of FlutterBoost.open; params is empty, so the Flutter
                // page opens with no arguments.
                FlutterEngineInitializer(this).getOrCreateEngine()
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                            .pageName("FlutterBoosNBATeamListPage")
                            .arguments(params).build()
                )
            }

            ly_player ->{
                val params : MutableMap<String, Any> = mutableMapOf<String,Any>()
                FlutterEngineInitializer(this).getOrCreateEngine()
                FlutterBoost.instance().open(
                    FlutterBoostRouteOptions.Builder()
                            .pageName("FlutterBoostNBAPlayerListPage")
                            .arguments(params).build()
                )
            }

            ly_date ->{
                // Passes a fixed URL, the date title, and the "more" title as the last argument.
                WebActivity.start(this,"https://res.sports-portal.example//static/client_static/wap.html",getString(R.string.title_date),resources.getString(R.string.title_more))
            }
            btn_back_ly ->{
                finish()
            }
        }
    }

    override fun createPresenter() = MorePresent()

    override fun onDestroy() {
        // Unsubscribing before super.onDestroy stops the title-click stream from delivering to a
        // destroyed activity.
        tokenSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private const val BACK_TEXT = "back"

        fun start(context: Context,backName : String?) {
            val intent = Intent(context, MoreActivity::class.java)
            // The literal "back" equals BACK_TEXT, so onCreate finds this extra; a null backName
            // ends up as the empty default.
            intent.putExtra("back",backName)
            context.startActivity(intent)
        }
    }
}
