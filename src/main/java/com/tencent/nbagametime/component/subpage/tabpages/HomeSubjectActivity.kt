/*
 * Full-screen activity that hosts a single HomeSubjectFragment under a transparent status bar,
 * with a back button and the menu name as title. startIntent stores the HomeCommonMenu under a
 * key. addFragment reads it back, sets the title, and hands the menu to the fragment as its
 * arguments.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.base.activity.AbsActivity
import com.jalmetec.klibrary.ext.gone
import com.tencent.nbagametime.R
import kotlinx.android.synthetic.main.activity_home_subject.*

class HomeSubjectActivity : AbsActivity() {
    private var fragment: HomeSubjectFragment? = null

    companion object {
        fun startIntent(context: Context, homeCommonMenu: HomeCommonMenu?) =
            Intent(
                context,
                HomeSubjectActivity::class.java
            ).apply {
                // This key must match the one read in addFragment and by the fragment.
                putExtra("HOME_NBA_TAB_DATA", homeCommonMenu)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //布局延伸到透明状态栏下
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The transparent colour is needed with the layout flags above so the content shows
        // through the status bar area.
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_home_subject)

        btn_back_text.gone()
        btn_back_ly.setOnClickListener {
            finish()
        }

        addFragment()
    }

    private fun addFragment() {
        if (fragment == null) {
            val homeCommonMenu =
                intent?.getSerializableExtra("HOME_NBA_TAB_DATA") as? HomeCommonMenu
            tv_title.text = homeCommonMenu?.name
            // After recreation the FragmentManager restores the fragment into the container, so it
            // is reused rather than added a second time; the title is set before this early
            // return.
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeSubjectFragment
            if (fragment != null) return

            val fm: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()
            fragment = HomeSubjectFragment.instance()

            val bundle = Bundle()
            // A missing menu is stored as null, so the fragment receives a null menu.
            bundle.putSerializable("HOME_NBA_TAB_DATA", homeCommonMenu)
            fragment?.arguments = bundle

            transaction.add(R.id.fragment_container, fragment!!)
            transaction.commit()
        }
    }


}
