/*
 * Shows the match section as a tab strip over a pager that cannot be flung, with tab titles from a
 * string array and a themed tab background. Each time the fragment becomes visible it reports an
 * analytics event and, while no ad popup exists yet, asks the preload service for a popup ad. That
 * ad arrives later as an EventBus event on the main thread. The handler stores a key for its
 * picture in preferences and shows the popup centred over the root view at most once. The popup is
 * dismissed when the fragment is destroyed.
 */
package com.tencent.nbagametime.ui.match

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.library.base.AbsFragment
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.PopAds
import com.tencent.nbagametime.service.PopAdsPreLoadService
import com.tencent.nbagametime.ui.match.adapter.MatchFragmentAdapter
import com.tencent.nbagametime.ui.widget.MsAdsPopup
import com.tencent.nbagametime.ui.widget.NoFlingViewPager
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout
import com.tencent.nbagametime.utils.ThemeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchFragment : AbsFragment() {


    /**
     * String form of the hash code of the latest ad picture, saved in Prefs under the PopAds
     * class's simple name.
     */
    private var popAdsKey: String? = null
    /**
     * Created at most once; while it is non-null, preloading is skipped and later ad events show
     * no second popup.
     */
    private var adsPopup: MsAdsPopup? = null
    private lateinit var adapter: MatchFragmentAdapter

    override fun getLayoutId() = R.layout.fragment_match

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs: Array<out String> = resources.getStringArray(R.array.match_tabs)

        adapter = MatchFragmentAdapter(childFragmentManager, tabs)
        val viewPager = view.findViewById<NoFlingViewPager>(R.id.vp_match_fragmentcontainer)
        viewPager.adapter = adapter
        viewPager.setCanFling(false)

        view.findViewById<SlidingTabLayout>(R.id.tablayout_match_tabcontainer)
            .setViewPager(view.findViewById(R.id.vp_match_fragmentcontainer))
        ThemeUtils.setHomeBarBackground(view.findViewById<SlidingTabLayout>(R.id.tablayout_match_tabcontainer),2)
        ThemeUtils.applySlidingTabYellowTheme(context, view.findViewById<SlidingTabLayout>(R.id.tablayout_match_tabcontainer))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onFirstVisible() {
        if (adsPopup == null) {
            PopAdsPreLoadService.preload(context)
        }
        MTAPropty.getInstance().reportProperties("clickEvent","mainPage","gameClick")
    }


    override fun onVisible() {
        super.onVisible()
        if (adsPopup == null) {
            PopAdsPreLoadService.preload(context)
        }
        MTAPropty.getInstance().reportProperties("clickEvent","mainPage","gameClick")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopAdsReady(matchList: PopAds.MatchList) {
        // Ads that arrive while the fragment is hidden are dropped, and their key is not saved.
        if (!isVisibleToUser) {
            return
        }

        // The key is computed and saved even when a popup already exists, so it tracks the latest
        // ad, not the shown one.
        popAdsKey = matchList.pic.hashCode().toString()

        Prefs.getInstance(context).putString(PopAds::class.java.simpleName, popAdsKey)
        if (adsPopup == null) {
            adsPopup = MsAdsPopup(context, matchList)
            adsPopup?.showAtLocation(rootView, Gravity.CENTER, 0, 0)
        }
    }

    override fun onDestroy() {
        // Dismissed before super so the popup window does not outlive the fragment.
        adsPopup?.dismiss()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun newInstance() = MatchFragment()
    }
}
