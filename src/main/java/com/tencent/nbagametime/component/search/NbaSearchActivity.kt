/*
 * Runs the search screen. It reads a SearchHint from the intent into SearchViewModel and attaches
 * NbaSearchManager to the fragment manager. It then switches between the discover, suggest and
 * result pages as the search box text changes: typing shows the suggest page and mirrors the text
 * into currentSearchWord, and clearing the box shows the discover page. Every search goes through
 * doSearch. It falls back to the hint keyword when the box is empty, shows the result page,
 * rewrites the word in the Room search history and reports a click event. The manager is attached
 * and created before any page switch and detached in onDestroy.
 */
package com.tencent.nbagametime.component.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.midavel.account.manager.UserHandleManager
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.utils.dp
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.SearchHistoryRoomEntity
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R

import kotlinx.coroutines.launch

class NbaSearchActivity : AbsActivity() {
    private val searchManager = NbaSearchManager()
    /**
     * Null until onCreate runs; every access goes through ?. so an early call does nothing instead
     * of throwing.
     */
    private var viewModel: SearchViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]

        val serializableExtra = intent.getSerializableExtra("PAGE_ROUTER_DATA_KEY")

        // The nullable cast gives a null hint when the extra is missing, but an extra of any other
        // type throws ClassCastException.
        viewModel?.searchHint = serializableExtra as SearchHint?

        val supportFragmentManager = supportFragmentManager
        searchManager.attach(supportFragmentManager)
        searchManager.onCreate()
        initView()
        setListener()
        initData()

        // 入口自动搜索
        if (intent.getBooleanExtra("autoSearch", false)) {
            // Auto search only runs when the hint has a non-empty kw, and it passes that kw as
            // fillSearchText so it lands in the box.
            if (viewModel?.searchHint?.kw.orEmpty().isNotEmpty()) {
                doSearch(viewModel?.searchHint?.kw.orEmpty(),
                    /*keyWordsType*/intent.getStringExtra("autoSearchKeyWordsType")?:"",
                    /*exposurePosition*/intent.getStringExtra("autoSearchExposurePosition")?:"",
                    )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        searchManager.onDetach()
    }

    private fun initView() {
        // The placeholder shows the hint keyword, or the fixed prompt when kw is null or empty.
        findViewById<TextView>(R.id.tv_default).text = viewModel?.searchHint?.kw.orEmpty()
            .ifEmpty { "搜你想看的球员球队" }
        val etSearch = findViewById<EditText>(R.id.et_search)
        etSearch.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(this@NbaSearchActivity, R.color.N2_N17))
            cornerRadius = 6f.dp
        }
        val closeBtn = findViewById<View>(R.id.close_btn)
        closeBtn.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(this@NbaSearchActivity, R.color.N4_N16))
            cornerRadius = 8f.dp
        }
    }

    private fun setListener() {
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit, including a setText from code, lands here, so the page shown always
                // follows whether the box is empty.
                if ((s?.length ?: 0) > 0) {
                    val textView = findViewById<TextView>(R.id.tv_default)
                    textView.gone()

                    val closeBtn = findViewById<View>(R.id.close_btn)
                    closeBtn.visible()

                    val ivClose = findViewById<ImageView>(R.id.iv_close)
                    ivClose.visible()

                    // 无论是搜索中还是从结果页返回，都显示下拉页
                    searchManager.showSuggestPage()
                    // Keeps the view model's search word equal to the box text after every
                    // non-empty edit.
                    viewModel?.currentSearchWord?.value = findViewById<EditText>(R.id.et_search).text.toString()
                } else {
                    val textView = findViewById<TextView>(R.id.tv_default)
                    textView.visible()

                    val closeBtn = findViewById<View>(R.id.close_btn)
                    closeBtn.gone()

                    val ivClose = findViewById<ImageView>(R.id.iv_close)
                    ivClose.gone()

                    viewModel?.currentSearchWord?.value = ""
                    // 无论是搜索中还是从结果页返回，都显示发现页
                    searchManager.showDiscoverPage()
                }
            }
        })

        findViewById<EditText>(R.id.et_search).setOnFocusChangeListener { v, hasFocus ->
            // 只要有搜索词且获得焦点就显示下拉页
            if (hasFocus && findViewById<EditText>(R.id.et_search).text.isNotEmpty()) {
                searchManager.showSuggestPage()
            }
        }

        findViewById<View>(R.id.close_btn).setOnClickListener {
            // Clearing the text fires the watcher's empty branch, which restores the placeholder
            // and shows the discover page.
            findViewById<EditText>(R.id.et_search).setText("")
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            doSearch(keyWordsType = "input")
        }

        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch(keyWordsType = "input")
            }
            // Returning true consumes every editor action, not only search and Enter.
            true
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // 根据当前页面状态处理返回逻辑
            if (searchManager.isSearchResultPage()) {
                // 从搜索结果页返回搜索中页面
                findViewById<EditText>(R.id.et_search).setText("")
            } else {
                // 直接关闭搜索页面
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 根据当前页面状态处理返回逻辑
        if (searchManager.isSearchResultPage()) {
            // 从搜索结果页返回搜索中页面
            findViewById<EditText>(R.id.et_search).setText("")
        } else {
            // 直接关闭搜索页面
            finish()
        }
    }

    /**
     * fillSearchText is optional and only replaces the box text when it is non-empty;
     * exposurePosition is passed through unchanged to the report.
     */
    fun doSearch(fillSearchText: String = "",
                 keyWordsType: String = "",
                 exposurePosition: String = "") {

        if (fillSearchText.isNotEmpty()) {
            findViewById<EditText>(R.id.et_search).setText(fillSearchText)
        }

        // With an empty box, the search is refused when the hint has no kw or when a non-null
        // hint's canSearch returns false.
        if (findViewById<EditText>(R.id.et_search).text.isEmpty()) {
            if (viewModel?.searchHint?.kw.orEmpty().isEmpty()) {
                ToastUtils.showLongCustomToast("请输入搜索词")
                return
            } else if (viewModel?.searchHint?.canSearch() == false) {
                ToastUtils.showLongCustomToast("请输入搜索词")
                return
            }
        }

        // 输入框为空时使用提示词搜索
        val tmpKeyWordsType = if (findViewById<EditText>(R.id.et_search).text.isEmpty()) {
            findViewById<EditText>(R.id.et_search).setText(viewModel?.searchHint?.kw.orEmpty())
            viewModel?.searchHint?.source.orEmpty()
        } else keyWordsType

        // This must come after the setText calls above, since each of them makes the watcher show
        // the suggest page; the reverse order would leave the suggest page on screen.
        searchManager.showResultPage()

        // 隐藏键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_search).windowToken, 0)

        // 清除焦点
        findViewById<EditText>(R.id.et_search).clearFocus()

        // The coroutine reads the box text when it runs, so the word stored is the text at that
        // moment. Deleting an existing row before the insert leaves one history entry per word.
        lifecycleScope.launch {
            //如果存在相同数据直接删除，再插入
            NbaDatabase.getInstance(UserHandleManager.appContext).searchHistoryDao().let {
                if (it.getHistorySearchWord(findViewById<EditText>(R.id.et_search).text.toString()) != null) {
                    it.deleteSearchWord((findViewById<EditText>(R.id.et_search).text.toString()))
                }
                it.insert(
                    SearchHistoryRoomEntity(
                        0,
                        findViewById<EditText>(R.id.et_search).text.toString()
                    )
                )
            }
        }


        ReportEvent.SearchClickEvent().let {
            // Any source page other than the result page is reported as the middle page.
            it.source_page = if (getAppScreenParams().sourcePage != "page_searchResult") {
                "page_searchMiddle"
            } else {
                "page_searchResult"
            }
            it.key_words = findViewById<EditText>(R.id.et_search).text.toString()
            it.key_words_type = tmpKeyWordsType
            it.exposure_position = exposurePosition
            DataTreatingManager.reportEvent(it)
        }

    }

    private fun initData() {
        // The screen always opens on the discover page; an auto search in onCreate then replaces
        // it.
        searchManager.showDiscoverPage()
    }

    override fun isSupportTrack(): Boolean {
        return false
    }
}
