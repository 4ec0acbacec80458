/*
 * Hosts one SDK component fragment, picked by a type string in the launch intent, under a header
 * with a title and a back button. onCreate first checks BaseActivity.isAppNormalStart; if the app
 * did not start normally, it sends the user to SplashActivity and finishes. Otherwise it makes
 * itself the jumpTrigger, so the SdkActivityDispatcher defaults open later screens from it. It
 * then reads the extras, fills the header, gets the fragment from ComponentSwitchHelper and shows
 * it with replace. jumpTo writes the same three extras that initData reads.
 */
package com.tencent.nbagametime.component.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.base.activity.BaseActivity
import com.midavel.nbasdk.config.ComponentType
import com.jalmetec.klibrary.ext.createIntent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.splash.SplashActivity

class NbaSdkActivity : AbsActivity(), SdkActivityDispatcher {
    /**
     * Context that the SdkActivityDispatcher callbacks use to start activities; it stays null if
     * onCreate leaves early for the splash screen.
     */
    override var jumpTrigger: Context? = null
    private var switchHelper : ComponentSwitchHelper? = null
    /**
     * Filled from the "Option_Component_Type" extra, or empty when the extra is missing, then
     * resolved by ComponentType.getType.
     */
    private var currentComponentType : String = ""
    private var backBtnName : String = "返回"
    private var title : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        //初始化组件主题,需要在super.onCreate()之前调用
        pageTheme = 3
        super.onCreate(savedInstanceState)
        if(!BaseActivity.isAppNormalStart &&
            !this::class.java.simpleName.contains("SplashActivity")){
            Log.i("isAppNormalStart", "isAppNormalStart false")
            startActivity(createIntent(this@NbaSdkActivity, SplashActivity::class.java))
            finish()
            // Returning here skips setting jumpTrigger and the layout, so the finishing activity
            // never inflates its views.
            return
        }
        jumpTrigger = this
        switchHelper = ComponentSwitchHelper(this)
        setContentView(R.layout.activity_nba_sdk_main)
        // initData must run before initView, because initView copies title and backBtnName into
        // the header.
        initData()
        initView()
        // 获取对应的组件类型
        val componentType = ComponentType.getType(currentComponentType)
        if (componentType != null) {
            // The full launch intent is passed on, so extras such as "Option_Nba_Bundle" set by
            // the dispatchers reach the component.
            val fragment = switchHelper?.switchFragmentWithType(componentType, intent)
            // On recreation the fragment manager restores the component fragment itself.
            if (savedInstanceState == null) {
                replace(fragment)
            }
        } else {
            Toast.makeText(this, "组件类型错误", Toast.LENGTH_LONG).show()
        }
    }

    internal fun initView() {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.btn_back_text).text = backBtnName
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        currentComponentType =  intent.getStringExtra("Option_Component_Type")?:""
        backBtnName = intent.getStringExtra("Option_Back_Btn_Name")?:"返回"
        title = intent.getStringExtra("Option_Title_Name")?:"详情"
    }


    /**
     * Does nothing when given null. Otherwise it removes whatever sits in fragment_container, puts
     * the new fragment there and adds a back stack entry tagged with its class simple name.
     * commitAllowingStateLoss lets a call after onSaveInstanceState go through instead of
     * throwing, at the cost of that transaction being lost if the state is restored.
     */
    fun replace(fragment: Fragment?) {
        if (fragment == null)
            return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = fragment::class.java.simpleName
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            fragmentTransaction.remove(it)
        }
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Sends type.type, not the enum, because initData reads the extra back as a string and
         * resolves it with ComponentType.getType.
         */
        public fun jumpTo(context : Context, backName : String, title : String, type: ComponentType){
            val intent = Intent(context, NbaSdkActivity::class.java)
            intent.putExtra("Option_Back_Btn_Name", backName)
            intent.putExtra("Option_Title_Name", title)
            intent.putExtra("Option_Component_Type", type.type)
            context.startActivity(intent)
        }
    }

    /**
     * Finishes the whole activity rather than popping the entry that replace added, so one press
     * of back leaves the component.
     */
    override fun onBackPressed() {
        finish()
    }


}
