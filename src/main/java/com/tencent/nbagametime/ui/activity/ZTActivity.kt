/*
 * Hosts a list screen with a fixed title and a back button. The button's label comes from the
 * optional "args_back" extra. The screen shows one InfoFragment, created with true, in the
 * layout's container.
 */
package com.tencent.nbagametime.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jalmetec.klibrary.base.KbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.latest.info.InfoFragment
import kotlinx.android.synthetic.main.actiivty_zt.*

class ZTActivity : KbsActivity() {

    override fun refreshData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actiivty_zt)
        tv_title.text = "更多专题"
        val backText = intent.getStringExtra("args_back")
        btn_back.text = if (TextUtils.isEmpty(backText)) "返回" else backText
        setOnClickListeners(btn_back)
        // Only on first creation: after recreation the fragment manager restores the existing
        // "zt_list" fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(com.jalmetec.library.R.id.container, InfoFragment.newInstance(true), "zt_list")
            .commit()
    }

    override fun onViewClick(v: View) {
        when (v) {
            btn_back -> {
                onBackPressed()
            }
        }
    }
}
