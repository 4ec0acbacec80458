/*
 * Banner adapter base that gives callers read access to the adapter's current data list.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

abstract class CommonBannerAdapter<T,VH:RecyclerView.ViewHolder>(list: List<T>) :
    BannerAdapter<T, VH>(list) {

    fun getCurrentDataList():List<T>{
        return mDatas
    }

    /**
     * Only delegates to BannerAdapter.
     */
    override fun setDatas(datas: MutableList<T>?) {
        super.setDatas(datas)
    }
}
