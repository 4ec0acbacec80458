/*
 * Shows a web page for a live tab and reports the tab's activity and tab names from
 * getCustomParams. newInstance packs the URL and title flag into an Intent stored under "content"
 * and puts the two names beside it. onCreate reads the names back.
 */
package com.tencent.nbagametime.component.live.tab

import android.content.Intent
import android.os.Bundle
import com.tencent.nbagametime.component.web.WebFragment
import org.json.JSONObject

class LiveWebFragment : WebFragment() {
    var activityName = ""
    var tabName = ""
    companion object {
        fun newInstance(webUrl: String, showTitle: Boolean,
                        activityName: String,
                        tabName: String): LiveWebFragment {
            val intent = Intent()
            intent.putExtra("web_url", webUrl)
            intent.putExtra("web_showtitle", showTitle)
            val bundle = Bundle()
            bundle.putParcelable("content", intent)
            // These are the same key strings that LiveRecommendFragment uses for its activity and
            // tab names.
            bundle.putString("Live_ActivityName", activityName)
            bundle.putString("Live_tabName", tabName)

            return LiveWebFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing name becomes an empty string, so getCustomParams always puts both keys.
            tabName = it.getString("Live_tabName") ?: ""
            activityName = it.getString("Live_ActivityName") ?: ""
        }
    }

    override fun getCustomParams(): JSONObject {
        return JSONObject().apply {
            put("activity_name", activityName)
            put("tab_name", tabName)
        }
    }

}
