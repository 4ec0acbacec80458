/*
 * Shows one article as a snapping list inside a fragment. onCreate reads column and articleId from
 * the arguments that newInstance writes, and builds the adapter around a single Items list.
 * onViewCreated registers the binders and wires the RecyclerView and the FlowLayout state overlay,
 * and loadData asks the presenter for the article. Of the view callbacks, showLoading,
 * hideLoading, showError, showNoNetwork and showItem switch the FlowLayout mode, and showItem also
 * refills the shared list. A small id-keyed view cache is cleared whenever the view is destroyed.
 */
package com.tencent.nbagametime.ui.vote

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nshmura.snappysmoothscroller.SnapType
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager
import com.jalmetec.function.R
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.CollectRes
import com.tencent.nbagametime.model.CommentDelete
import com.tencent.nbagametime.model.LComment
import com.tencent.nbagametime.model.LItem
import com.tencent.nbagametime.component.detail.news.LDAdapter
import com.tencent.nbagametime.ui.adapter.provider.LDImageViewProvider
import com.tencent.nbagametime.ui.adapter.provider.LDNewsHeaderViewWithoutCollectProvider
import com.tencent.nbagametime.ui.adapter.provider.LDTextViewProvider
import com.tencent.nbagametime.ui.latest.detail.LDPresenter
import com.tencent.nbagametime.ui.latest.detail.LDView
import me.drakeet.multitype.Items

class LDSimpleFragment : BaseFragment<LDView, LDPresenter>(), LDView {

    /**
     * One list instance lasts for the fragment's life: the adapter is built on it in onCreate and
     * showItem refills it in place, so it must never be reassigned.
     */
    private lateinit var items: Items

    private lateinit var adapter: LDAdapter

    private lateinit var column: String

    private lateinit var articleId: String

    private var item: LItem? = null

    override fun createPresenter(): LDPresenter = LDPresenter()

    override fun getLayoutId() = com.tencent.nbagametime.R.layout.fragment_latest_simple_detail

    private lateinit var recyclerView: RecyclerView

    private lateinit var flowLayout: FlowLayout

    private lateinit var divider: HorizontalDividerItemDecoration

    private lateinit var linearLayoutManager: SnappyLinearLayoutManager

    private var title: String? = null

    private var itemCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = Items()
        adapter = LDAdapter(items)

        // arguments!! throws if the fragment was created without newInstance's bundle. getString
        // with a default turns a missing or null value into an empty string, so newInstance(null,
        // null) gives column = "" and articleId = "".
        column = arguments!!.getString("column", "")
        articleId = arguments!!.getString("articleId", "")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.swipe_target)
        flowLayout = view.findViewById(R.id.flow_layout)

        adapter.run {
            // content items pick their binder from their type class
            register(LItem.Content::class.java)
                    .to(LDImageViewProvider(DensityUtil.dp2px(activity, 15)), LDTextViewProvider(false))
                    .withClassLinker { _, item ->
                        when {
                            // Img content uses the image binder with its 15 dp argument, while
                            // Text and any other type class fall through to the text binder.
                            item.typeClass == LItem.Content.Img::class.java -> LDImageViewProvider::class.java
                            item.typeClass == LItem.Content.Text::class.java -> LDTextViewProvider::class.java
                            else -> LDTextViewProvider::class.java
                        }
                    }
            register(LItem.Header::class.java, LDNewsHeaderViewWithoutCollectProvider())
        }

        linearLayoutManager = SnappyLinearLayoutManager(mActivity).run {
            snapType = SnapType.START
            snapDuration = 300
            seekDuration = 300
            this
        }
        recyclerView.run {
            layoutManager = linearLayoutManager
            adapter = this@LDSimpleFragment.adapter
            // A bottom padding of 10 dp with clipToPadding off lets rows scroll through the
            // padding, while the last row still ends 10 dp above the edge.
            setPadding(0, 0, 0, DensityUtil.dp2px(mActivity, 10))
            clipToPadding = false
            itemAnimator = null
        }

        divider = DividerUtil.createHDividerLine(mActivity, adapter)
        recyclerView.addItemDecoration(divider)

        flowLayout.run {

            setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
                // Reads the same shared list the adapter shows, so the layout sees empty content
                // until showItem fills it.
                override fun isEmptyContent() = ListUtil.isEmpty(items)
            })

            setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
                override fun onPlaceHolderClick(view: View?, index: Int) {
                    // the error placeholder retries loading the article
                    when (index) {
                        // Only the error placeholder reacts, and clicks in any other mode are
                        // ignored.
                        FlowLayout.MODE_ERROR -> {
                            presenter.loadArticle(column, articleId)
                        }
                    }
                }

            })
        }
    }

    override fun loadData() {
        // Uses the column and articleId read in onCreate, which therefore must have run first.
        presenter.loadArticle(column, articleId)
    }

    override fun showItems(totalCount: Int, items: Items) {
    }

    override fun showEmpty() {

    }

    override fun showError() {
        // Error and no-network share the error placeholder, whose click reloads the article.
        flowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun showEmptyComments() {

    }

    // The current LDView's members, as the article page (LDFragment) has them.
    override fun showNoNetwork() {
        flowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun onConnectivityChanged(available: Boolean) {
    }

    override fun hideLoading() {
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showLoading() {
        flowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun showCommentsError() {

    }

    override fun showHeader(header: LItem.Header) {
    }

    fun setRefreshing(refresh: Boolean) {
    }

    override fun showLinks(links: LItem.Links) {
    }

    override fun showItem(item: LItem, items: Items) {
        flowLayout.setMode(FlowLayout.MODE_CONTENT)

        this.item = item

        this.title = item.title

        // The list is cleared and refilled rather than assigned, since the adapter and the empty
        // listener hold this same list; for example, 5 old rows and 3 new ones leave 3 rows and
        // itemCount = 3.
        this.items.clear()
        this.items.addAll(items)
        itemCount = this.items.size

        adapter.notifyDataSetChanged()
    }

    override fun onCollectResult(response: CollectRes) {
    }

    override fun onCommentAdded(add: LComment.Comment) {
    }

    override fun onCommentDeleted(delete: CommentDelete) {
    }

    override fun onCommentsLoaded(data: LComment?, items: Items, nextPageUrl: String?) {

    }

    companion object {

        fun newInstance(column: String?, articleId: String?): LDSimpleFragment {
            val bundle = Bundle()
            val fragment = LDSimpleFragment()
            bundle.apply {
                // These keys must match the ones read in onCreate, and null values are stored and
                // later read back as empty strings.
                putString("column", column)
                putString("articleId", articleId)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    // looks views up in the fragment's root view and caches them by id
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resId]
        if (null == view) {
            // A null root view or an unknown id returns null without caching, so a later call
            // looks again.
            view = this.view?.findViewById(resId) ?: return null
            viewCache!![resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views of the old hierarchy so that a recreated view is not served stale cached
        // references.
        clearViewCache()
    }
}
