/*
 * Shares SearchViewModel with the host activity, so the word typed there drives this page. Each
 * non-empty currentSearchWord triggers fetchSearchSuggests, and each searchSuggestsOperation
 * result replaces the whole list. A tap passes the word with its marks stripped, the source
 * "suggest" and the row's 1-based position to NbaSearchActivity.doSearch.
 */
package com.tencent.nbagametime.component.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.search.SearchSuggests
import com.tencent.nbagametime.component.search.binder.SearchSuggestBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.utils.TextViewHighLightUtil
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The search page's suggest page: the words the API suggests for the word being typed. Tapping
 * one searches it.
 */
class NbaSearchSuggestFragment : LazyLoadBaseFragment() {

    var viewModel: SearchViewModel? = null
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)

    companion object {
        fun newInstance(): NbaSearchSuggestFragment {
            return NbaSearchSuggestFragment()
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_suggest
    }

    override fun isSupportTrack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity rather than the fragment, so the activity's
        // search box and this page observe the same instance.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = view.findViewById<RecyclerView>(R.id.suggest_swipe_target)
        listView.layoutManager = LinearLayoutManager(context)
        adapter.register(SearchSuggests.Data.Suggest::class.java, SearchSuggestBinder())
        listView.adapter = adapter
        adapter.bindListener(object : OnItemEventListener {
            override fun onClick(clickData: Any?): Boolean {
                // The suggestion carries <em> marks around the typed part; the word searched is
                // its text as the row shows it, without them.
                val word = (clickData as? SearchSuggests.Data.Suggest)?.suggestion
                    ?.let { TextViewHighLightUtil.highlightTextInTags(it).toString() }.orEmpty()
                (activity as? NbaSearchActivity)?.doSearch(word, "suggest", (items.indexOf(clickData) + 1).toString())
                return true
            }
        })
        // Tied to viewLifecycleOwner so the observers end with the view. A null or empty word
        // sends no request and leaves the previous suggestions shown.
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                viewModel?.fetchSearchSuggests(it)
            }
        }
        viewModel?.searchSuggestsOperation?.observe(viewLifecycleOwner) {
            // A null result clears the list and draws nothing.
            items.clear()
            items.addAll(it.orEmpty())
            adapter.notifyDataSetChanged()
        }
    }
}
