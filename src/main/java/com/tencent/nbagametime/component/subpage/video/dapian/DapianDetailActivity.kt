/*
 * Opens a detail screen whose title comes from a TabBean passed in the intent and whose body is a
 * VMMixedListFragment given the same extra. start stores the TabBean under PAGE_TAB_DATA. onCreate
 * reads it back, sets the title, makes the back control finish the activity, and adds the fragment
 * only when the container does not already hold one.
 */
package com.tencent.nbagametime.component.subpage.video.dapian

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.nba.utils.TabBean
import java.io.Serializable

class DapianDetailActivity : AbsActivity() {
    var fragment : VMMixedListFragment? = null
    companion object {
        fun start(context: Context,tabBean: TabBean?){
            val intent = Intent(context,DapianDetailActivity::class.java).apply {
                // A null tabBean is stored as null, and onCreate then leaves the title as the
                // layout has it.
                putExtra("PAGE_TAB_DATA", tabBean as Serializable?)
            }
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_da_pian)
        val intentData = intent.getSerializableExtra("PAGE_TAB_DATA")
        (intentData as? TabBean)?.let {
            findViewById<TextView>(R.id.tv_title).text = it.name
        }

        // 设置返回按钮的点击事件
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            finish()
        }
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? VMMixedListFragment
        // After recreation the restored fragment is already in the container, so adding another
        // would stack a second copy.
        if (fragment != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        // The raw extra is forwarded unchanged, so the fragment receives null when nothing was
        // passed.
        bundle.putSerializable("PAGE_TAB_DATA", intentData) // 传递数据
        fragment = VMMixedListFragment.newInstance(bundle)
        transaction.add(R.id.fragment_container, fragment!!)
        // Lets the commit go ahead even after state was saved, though the addition is then not
        // kept if the activity is recreated.
        transaction.commitAllowingStateLoss()


    }
}
