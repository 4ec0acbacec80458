/*
 * A base fragment that reports page-screen and page-leave events, taking the source page from the
 * host context when that context is a TabPageSourceProvider. onAttach stores the context, and
 * getTabSourcePageProvider, trackAppScreen and trackAppLeave read it. For tab fragments, a screen
 * event first writes the global source page into the provider, and onStop clears it again, so the
 * tab's source is held only while the fragment is started.
 */
package com.midavel.data_treating.base

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.midavel.data_treating.protocol.PageBrowsingTimeProvider
import com.midavel.data_treating.protocol.PageEventTrackHandle
import com.midavel.data_treating.protocol.TabPageSourceProvider

abstract class DataTreatingFragment : Fragment(), PageEventTrackHandle {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    /**
     * Null before onAttach, or when the host context does not implement TabPageSourceProvider.
     */
    fun getTabSourcePageProvider(): TabPageSourceProvider? {
        return (fragmentContext as? TabPageSourceProvider?)
    }

    /**
     * An empty string means there is no tab source, either because there is no provider or because
     * its pageSource is null.
     */
    fun getTabSourcePage() :String {
        return getTabSourcePageProvider()?.pageSource ?: ""
    }

    // 返回一个页面埋点信息的对象
    override var catchTrackParams: CurrentPageScreenParams.AppScreenParams? = null

    override var startTime : Long = 0L

    override var backGroundTimeInterval : ArrayList<PageBrowsingTimeProvider.BackGroundTimeInterval> = ArrayList()


    override fun trackAppScreen() {

        if (isTab()) {
            val tabSourcePageProvider = getTabSourcePageProvider()
            tabSourcePageProvider?.setTabPageSource(CurrentPageScreenParams.appScreenParams.sourcePage)
        }

        val beReportSourcePage = getTabSourcePage()

        // If the tab source is empty, for example because the host is a plain activity, the global
        // source page is reported instead.
        reportAppScreen(if (beReportSourcePage.isEmpty()) CurrentPageScreenParams.appScreenParams.sourcePage else beReportSourcePage, getAppScreenParams().currentPage)
    }

    override fun trackAppLeave(duration : Double) {
        val beReportSourcePage = getTabSourcePage()
        reportAppLeave(if (beReportSourcePage.isEmpty()) CurrentPageScreenParams.appScreenParams.sourcePage else beReportSourcePage, getAppScreenParams().currentPage,duration, getCustomParams())
    }

    private var fragmentContext: Context? = null

    override fun onStop() {

        if (isTab()) {
            val tabSourcePageProvider = getTabSourcePageProvider()
            tabSourcePageProvider?.clearTabPageSource()
        }

        Log.e("xxxonDestroy","onStop $javaClass")
        super.onStop()
    }

    override fun onResume() {
        Log.e("xxxonDestroy","onStop $javaClass")
        super.onResume()
    }

    override fun onDestroy() {
        Log.e("xxxonDestroy","onDestroy $javaClass")
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
    }


}
