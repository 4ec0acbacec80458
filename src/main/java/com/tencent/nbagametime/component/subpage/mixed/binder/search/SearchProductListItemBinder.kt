/*
 * Shows one store product in search results as a square image, a title, a sale price, a
 * struck-through list price and an inventory label. Clicks and exposures are reported to
 * DataTreatingManager. The binder hands its search type, product-index supplier and optional
 * exposure checker to each holder it creates. Both reports work out position and tab the same way
 * from those values. A click routes the product's schema through SectionSchemeRouter, while the
 * holder's onExposure reads the currently bound item and reports only when the checker returns
 * true for its reportTag.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.search

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.midavel.apiservice.bean.search.RosProduct
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class SearchProductListItemBinder(
    val context: Context,
    private var searchType: SearchType,
    private var invokeProductIndex: (() -> Int),
    private var invokeCheckExposure: ((String?) -> Boolean)? = null
) : BaseItemViewBinder<RosProduct, SearchProductListItemBinder.ContentViewHolder>() {


    override fun onBindViewHolder(holder: ContentViewHolder, item: RosProduct) {

        holder.itemView.setOnClickListener {

            // A null or empty schema makes the click do nothing: there is no navigation and no
            // report.
            if (item.schema.isNullOrEmpty()) {
                return@setOnClickListener
            }

            SectionSchemeRouter().route(holder.itemView.context, Uri.parse(item.schema))

            val event = ReportEvent.GoodsClickEvent().apply {
                goods_name = item.title ?: ""
                goods_unit_price = item.salePrice?.amount ?: ""
                // The position is one-based and counted from the supplied product index. For
                // example, adapter position 5 with an index of 3 gives "3". The index is read at
                // click time, so it reflects the list as it is then.
                exposure_position = (holder.adapterPosition + 1 - invokeProductIndex.invoke()).toString()
                // Only ALL and Product have tab names. Any other search type reports an empty tab.
                exposure_tab = when (searchType) {
                    SearchType.ALL -> "search_all"
                    SearchType.Product -> "search_product"
                    else -> ""
                }
                exposure_page = "page_searchResult"
            }
            DataTreatingManager.reportEvent(event)
        }
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
        val view = inflater.inflate(R.layout.layout_section_search_product, parent, false)
        return ContentViewHolder(view, searchType, invokeProductIndex, invokeCheckExposure)
    }

    class ContentViewHolder(
        itemView: View,
        private var searchType: SearchType,
        private var invokeProductIndex: (() -> Int),
        private var invokeCheckExposure: ((String?) -> Boolean)? = null,
    ) : ActiveAbleViewHolder(itemView) {


        val image: NBAImageView2 = itemView.findViewById(R.id.news_image)
        val title: TextView = itemView.findViewById(R.id.news_title)
        private val tvInventory: TextView = itemView.findViewById(R.id.tv_inventory)
        private val salePrice: TextView = itemView.findViewById(R.id.sale_price)
        private val listPrice: TextView = itemView.findViewById(R.id.list_price)


        var item: RosProduct? = null

        /**
         * If no item is bound, or invokeCheckExposure is null or returns false, nothing is
         * reported. This lets the caller limit reports by reportTag.
         */
        override var onExposure: (() -> Unit)? = {
            item?.let { item ->
                if (invokeCheckExposure?.invoke(item.reportTag) == true) {
                    val event = ReportEvent.GoodsExposureEvent().apply {
                        goods_name = item.title ?: ""
                        goods_unit_price = item.salePrice?.amount ?: ""
                        // Same formula as the click event, so click and exposure positions for one
                        // product match.
                        exposure_position = (adapterPosition + 1 - invokeProductIndex.invoke()).toString()
                        exposure_tab = when (searchType) {
                            SearchType.ALL -> "search_all"
                            SearchType.Product -> "search_product"
                            else -> ""
                        }
                        exposure_page = "page_searchResult"
                    }
                    DataTreatingManager.reportEvent(event)
                }
            }
        }

        init {
            (image.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Half of the screen width less 40.dp. For example, with a 1080px screen and
                // 40.dp = 120, the width is 480.
                width = (ScreenUtil.getScreenWidth(itemView.context) - 40.dp) / 2
                // Multiplying and dividing by the same number leaves the height equal to the
                // width, so the image is square.
                height = (width * 168) / 168
            }.let {
                image.layoutParams = it
            }
            // Assigning flags replaces every earlier paint flag, so anti-aliasing is set again on
            // the next line.
            listPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            listPrice.paint.isAntiAlias = true
        }

        fun bindData(item: RosProduct) {
            this.item = item
            title.text = item.title
            // When both prices are null they also count as equal, so the list price is hidden.
            if (item.salePrice?.amount == item.listPrice?.amount) {
                listPrice.gone()
            } else {
                listPrice.visible()
            }
            // A null amount is written into the text as-is, since no fallback is applied here.
            salePrice.text = "¥${item.salePrice?.amount}"
            listPrice.text = "¥${item.listPrice?.amount}"
            // The label is shown when inventory is missing, empty or exactly "0", and hidden for
            // any other value.
            if (item.inventory.isNullOrEmpty() || item.inventory == "0") {
                tvInventory.visible()
            } else {
                tvInventory.gone()
            }
            // A FIGUREIMAGE is used first, then a MAINIMAGE. If neither exists, or images is null,
            // a null URL is passed.
            image.displayImage(
                (item.images?.firstOrNull {
                    it.type == "FIGUREIMAGE"
                } ?: item.images?.firstOrNull { it.type == "MAINIMAGE" })?.url
            )
        }

        override fun canActive(): Boolean {
            // The threshold of 0.5f is passed to perCentActive to decide whether this holder
            // counts as active.
            return perCentActive(0.5f)
        }
    }
}
