/*
 * A base activity that opts into page tracking, because isSupportTrack always returns true, and
 * holds the per-page state that PageEventTrackHandle needs: start time, cached screen params and
 * background intervals.
 */
package com.midavel.data_treating.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.midavel.data_treating.protocol.PageBrowsingTimeProvider
import com.midavel.data_treating.protocol.PageEventTrackHandle

open class DataTreatingCompatActivity : AppCompatActivity(), PageEventTrackHandle {

    override fun isSupportTrack() = true

    override var startTime: Long = 0L

    override var catchTrackParams: CurrentPageScreenParams.AppScreenParams? = null

     private var fragmentContext: Context? = null

    override var backGroundTimeInterval : ArrayList<PageBrowsingTimeProvider.BackGroundTimeInterval> = ArrayList()
    
}
