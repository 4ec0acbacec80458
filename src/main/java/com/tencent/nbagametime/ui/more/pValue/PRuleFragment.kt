/*
 * Shows the rules page. Once the view exists, it sets the title text and gives the back button an
 * empty label. Tapping that button posts EventPValueRule(true) on the default EventBus instead of
 * navigating, so the event's subscribers decide what happens next.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jalmetec.klibrary.base.KbsFragment
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.event.EventPValueRule
import org.greenrobot.eventbus.EventBus

class PRuleFragment : KbsFragment() {
    override fun onFirstVisible() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_rule
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // view!! is non-null here because initView runs only from onViewCreated, after the
        // fragment's view has been set.
        view!!.findViewById<TextView>(R.id.tv_title).text = "规则"
        view!!.findViewById<TextView>(R.id.btn_back).apply {
            text = ""
            setOnClickListener {
                EventBus.getDefault().post(EventPValueRule(true))
            }
        }

    }

    companion object {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
