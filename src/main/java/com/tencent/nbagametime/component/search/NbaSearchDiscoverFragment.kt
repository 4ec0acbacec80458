/*
 * Shows the search landing page: a flexbox of recent search words from SearchViewModel and a
 * two-column grid of recommended words from RecommendWordModel. Both view models are taken from
 * the host activity in onCreate. onViewCreated wires the views, observers and buttons, then
 * requests recommended words. Tapping a history chip runs a search through NbaSearchActivity and
 * rewrites that word's row in the Room history table, while recommended words reach
 * onItemEventListener through the adapter. A delete mode is shown by swapping the delete icon for
 * the delete_words_lt bar, and every resume reloads history and leaves that mode.
 */
package com.tencent.nbagametime.component.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.midavel.account.manager.UserHandleManager
import com.midavel.apiservice.bean.search.RecommendWordBean
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.dp
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.SearchHistoryRoomEntity
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.binder.CommendWordsBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.ui.widget.text.SearchHistoryText
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager

import kotlinx.coroutines.launch

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class NbaSearchDiscoverFragment : LazyLoadBaseFragment() {

    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so it outlives
     * this fragment's view.
     */
    var viewModel: SearchViewModel? = null
    private var flexboxLayout: FlexboxLayout? = null
    private var recommendWordModel: RecommendWordModel? = null
    /**
     * Backing list of the recommended-word adapter, also read by the span lookup; it is changed in
     * place and never reassigned, so both keep seeing the same list.
     */
    private val items = Items()

    private var recommendWordsAdapter: MultiTypeAdapter? = null
    private var words_swipe_target: RecyclerView? = null

    companion object {
        fun newInstance(): NbaSearchDiscoverFragment {
            return NbaSearchDiscoverFragment()
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_discover
    }

    override fun isSupportTrack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        recommendWordModel = ViewModelProvider(requireActivity()).get(RecommendWordModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        // Must run before the observers are bound, because it assigns flexboxLayout and
        // recommendWordsAdapter, which the observers use.
        configRecycler(view)
        bindViewMoel()
        bindCommendWordsViewModel()
        // Enters delete mode by reposting the history with readyToDelte set, so the observer
        // redraws every chip with its close button showing.
        requireView().findViewById<ImageView>(R.id.iv_delte_search).setOnClickListener {
            viewModel?.searchHistoryLiveData?.value?.forEach {
                it.readyToDelte = true
            }
            // copy yields new bean instances in a new list, which is posted as a fresh LiveData
            // value.
            val showResultList = viewModel?.searchHistoryLiveData?.value?.map {
                it.copy(readyToDelte = true)
            }
            viewModel?.searchHistoryLiveData?.value = showResultList
            requireView().findViewById<ImageView>(R.id.iv_delte_search).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.delete_words_lt).visibility =
                View.VISIBLE
        }
        // Leaves delete mode by reloading history through the view model instead of resetting
        // flags here.
        requireView().findViewById<TextView>(R.id.complete_save_tv).setOnClickListener {
            viewModel?.fetchSearchHistory()
            requireView().findViewById<ImageView>(R.id.iv_delte_search).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.delete_words_lt).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.delte_all_tv).setOnClickListener {
            // The trailing lambda clears the table, posts an empty list and leaves delete mode.
            val deleteDialog = NewCommonDialog(
                this@NbaSearchDiscoverFragment.requireContext(),
                "",
                "确定删除全部历史记录",
                "确定",
                "取消"
            ) {

                // The clear runs in a coroutine tied to the fragment lifecycle; the toast and the
                // empty list below are posted without waiting for it.
                lifecycleScope.launch {
                    NbaDatabase.getInstance(UserHandleManager.appContext).searchHistoryDao()
                        .clear()
                }

                ToastUtils.showLongCustomToast("历史记录已删除")

                // An empty list makes the history observer hide delete_rt_all.
                viewModel?.searchHistoryLiveData?.value = emptyList()

                requireView().findViewById<ImageView>(R.id.iv_delte_search).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.delete_words_lt).visibility =
                    View.GONE
            }

            deleteDialog.show()

        }
        // Called after the observers are attached; results arrive through searchWordLiveData or
        // searchErrorLiveData.
        recommendWordModel?.searchCommendWords()
    }

    private fun configRecycler(view: View) {
        flexboxLayout = view.findViewById(R.id.flex)
        words_swipe_target = view.findViewById(R.id.words_swipe_target)
        // Two spans per row. The lookup gives a CommonFooter both spans and anything else one
        // span, including a position past the end, where getOrNull returns null.
        val gridLayoutManager =
            RecyclerViewNoBugGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (items.getOrNull(position)) {
                    is BorderClass.CommonFooter -> 2
                    else -> 1
                }
            }
        })

        words_swipe_target?.layoutManager = gridLayoutManager
        recommendWordsAdapter = MultiTypeAdapter(items)
        // RecommendWordBean is the only type registered, so other item types have no binder here.
        recommendWordsAdapter?.register(RecommendWordBean::class.java, CommendWordsBinder())

        words_swipe_target?.adapter = recommendWordsAdapter
        recommendWordsAdapter?.items = items
        recommendWordsAdapter?.notifyDataSetChanged()

        // Routes item events from the adapter to onItemEventListener.
        recommendWordsAdapter?.bindListener(onItemEventListener)
    }

    private fun bindViewMoel() {
        // Limits the chips to five flex lines.
        flexboxLayout?.maxLine = 5
        viewModel?.searchHistoryLiveData?.observe(viewLifecycleOwner) {
            // Each emission rebuilds all chips from scratch, so a chip's look comes only from the
            // posted list.
            flexboxLayout?.removeAllViews()

            // one shared layout params instance for every history chip
            val parmas = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            parmas.setMargins(8.dp, 6.dp, 0, 0)

            // A null or empty list hides the whole history header, including the delete controls.
            if (it.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.delete_rt_all).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.delete_rt_all).visibility =
                    View.VISIBLE
            }

            it?.forEach { bean ->
                val searchHistoryText: SearchHistoryText? = context?.run {
                    SearchHistoryText(this)
                }
                searchHistoryText?.setText(bean.searchWord)
                if (bean.readyToDelte) {
                    searchHistoryText?.closeButton?.visibility = View.VISIBLE
                } else {
                    searchHistoryText?.closeButton?.visibility = View.GONE
                }

                searchHistoryText?.layoutParams = parmas

                searchHistoryText?.setTextOnClickListener {
                    // Example: tapping "abc" searches with source "history", then deletes any
                    // stored "abc" row and inserts a new entity for "abc".
                    val searchActivity = activity as NbaSearchActivity?
                    searchActivity?.doSearch(bean.searchWord,"history")

                    // move the clicked word to the top of the history
                    lifecycleScope.launch {
                        val historySearchWord =
                            NbaDatabase.getInstance(UserHandleManager.appContext).searchHistoryDao()
                                .getHistorySearchWord(bean.searchWord)
                        if (historySearchWord != null) {
                            NbaDatabase.getInstance(UserHandleManager.appContext).searchHistoryDao()
                                .deleteSearchWord(bean.searchWord)
                        }
                        NbaDatabase.getInstance(UserHandleManager.appContext).searchHistoryDao()
                            .insert(
                                SearchHistoryRoomEntity(
                        0,
                        bean.searchWord
                    )
                            )
                    }
                }
                // Deletes the word's row and removes just this chip from the layout without
                // reposting the list.
                searchHistoryText?.setCloseBtnOnClickListener {
                    NbaDatabase.getInstance(UserHandleManager.appContext).searchHistoryDao()
                        .deleteSearchWord(bean.searchWord)
                    flexboxLayout?.removeView(searchHistoryText)
                }
                flexboxLayout?.addView(searchHistoryText)

            }
        }
    }

    private fun bindCommendWordsViewModel() {
        recommendWordModel?.searchWordLiveData?.observe(viewLifecycleOwner) {
            if (it != null) {
                // New words replace the current items. A null emission only
                // triggers a refresh.
                items.clear()
                items.addAll(it)
            }
            // Runs for every emission, so a null value still redraws the current items.
            recommendWordsAdapter?.notifyDataSetChanged()
        }

        recommendWordModel?.searchErrorLiveData?.observe(viewLifecycleOwner) {
            // A non-null error empties the grid; a null error only redraws.
            if (it != null) {
                items.clear()
            }

            recommendWordsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * On each resume, tracks the page start, reloads history and resets the delete controls to
     * their normal state.
     */
    override fun onFragmentResume() {
        trackAppStart("page_searchMiddle")
        viewModel?.fetchSearchHistory()
        requireView().findViewById<ImageView>(R.id.iv_delte_search)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.delete_words_lt)?.visibility = View.GONE
    }

    override fun onFragmentPause() {
        trackAppEnd("page_searchMiddle")
    }

    /**
     * Handles recommended-word taps from the grid.
     */
    var onItemEventListener: OnItemEventListener = object : OnItemEventListener {
        override fun onClick(clickData: Any?): Boolean {
            // For a RecommendWordBean the third argument is the index plus one as text: index 0
            // gives "1", and a null index gives "null".
            when (clickData) {
                is RecommendWordBean -> {
                    (activity as NbaSearchActivity?)?.doSearch(
                        clickData.text.orEmpty(),
                        "hot",
                        (clickData.index?.plus(1)).toString()
                    )
                }
            }

            // Returns true for every click, whatever its type.
            return true
        }

        // Exposure events are ignored.
        override fun onExpose(exposeData: Any) {

        }


    }

}
