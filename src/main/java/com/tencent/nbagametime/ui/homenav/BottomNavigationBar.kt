/*
 * Builds a bottom tab bar whose tabs are NavigationItem views placed in an inflated inner row, and
 * repaints their icons, titles and background for light or dark mode. setItems rebuilds the row
 * and the tabs list in the same order, so child index, list index and item index all match.
 * renderView stores remote BottomTab data and draws it, falling back to local TabBean resources;
 * renderDarkView redraws later using the stored data. Clicks and setSelected both notify
 * onItemSelected with the previous index before displaySelected moves the selection.
 */
package com.tencent.nbagametime.ui.homenav

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.home.BottomTab
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.utils.TabBean

/**
 * Every constructor inflates the layout into this view and keeps its tab_group row before calling
 * init, so tabGroup is set before any other method uses it.
 */
class BottomNavigationBar : LinearLayout {
    var onItemSelected: OnItemSelected? = null
    private lateinit var tabGroup: LinearLayout
    /**
     * Index in tabs of the tab shown as selected; it starts at 0 and setItems does not reset it.
     */
    private var currentSelected = 0
    private var mItems : List<NavigationItem>? = null
    /**
     * Set only by renderView and reused by renderDarkView; while it is null every tab falls back
     * to its TabBean resources.
     */
    private var icons : List<BottomTab>? = null
    private var tabTitles: List<TabBean>? = null

    /**
     * Kept in the same order as tabGroup's children, so a position here addresses the same tab as
     * getChildAt.
     */
    val tabs: ArrayList<NavigationItem> = ArrayList<NavigationItem>()

    /**
     * Four five-entry drawable lists filled in init and used only as Glide placeholders in
     * renderDarkView, indexed by tab index modulo 5.
     */
    private lateinit var lightNormals : ArrayList<Int>
    private lateinit var lightSelects : ArrayList<Int>

    private lateinit var darkNormals : ArrayList<Int>

    private lateinit var darkSelects : ArrayList<Int>


    constructor(context: Context) : super(context) {

        // With attachToRoot true, inflate returns this view, so the lookup finds tab_group inside
        // the inflated content.
        tabGroup = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true)
                .findViewById<LinearLayout>(R.id.tab_group)

        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tabGroup = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true)
                .findViewById<LinearLayout>(R.id.tab_group)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        tabGroup = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true)
                .findViewById<LinearLayout>(R.id.tab_group)
        init()
    }

    private fun init() {
        // Children may draw outside this bar's bounds, and the content sits at the bottom of the
        // bar.
        clipChildren = false
        gravity = Gravity.BOTTOM
        //浅色正常图标
        lightNormals = arrayListOf(R.drawable.ic_tabbar_home_normal2, R.drawable.ic_tabbar_03_nor
                , R.drawable.ic_tabbar_match_normal2, R.drawable.ic_tabbar_shop_normal2
                ,R.drawable.ic_tabbar_me_normal2)
        //浅色选中图标
        lightSelects = arrayListOf(R.drawable.ic_tabbar_dark_home_focus2, R.drawable.ic_tabbar_03_focus
                , R.drawable.ic_tabbar_match_focus2, R.drawable.ic_tabbar_shop_focus2
                , R.drawable.ic_tabbar_me_focus2)
        //深色正常图标
        darkNormals = arrayListOf(R.drawable.ic_tabbar_dark_home_normal2, R.drawable.ic_tabbar_dark_03_nor
                , R.drawable.ic_tabbar_dark_match_normal2, R.drawable.ic_tabbar_dark_shop_normal2
                ,R.drawable.ic_tabbar_dark_me_normal2)
        //深色选中图标
        darkSelects = arrayListOf(R.drawable.ic_tabbar_dark_home_focus2, R.drawable.ic_tabbar_dark_03_focus
                , R.drawable.ic_tabbar_dark_match_focus2, R.drawable.ic_tabbar_dark_shop_focus2
                , R.drawable.ic_tabbar_dark_me_focus2)
    }

    /**
     * Trims whitespace, drops one leading and one trailing backtick, then trims again; for example
     * "  `abc` " gives "abc", while null, blank or "``" gives null, which sends the caller to
     * local resources.
     */
    private fun sanitizeRemoteUrl(url: String?): String? {
        val trimmed = url?.trim()?.removePrefix("`")?.removeSuffix("`")?.trim()
        return trimmed?.takeIf { it.isNotEmpty() }
    }

    /**
     * Rebuilds all tabs from scratch: the list and the row are cleared before items are added with
     * indices 0, 1, 2 in list order, and the background follows isDarkMode. An empty list leaves
     * an empty bar.
     */
    fun setItems(items: List<NavigationItem>, tabTitles: List<TabBean>? = null, isDarkMode: Boolean = false) {
        this.tabTitles = tabTitles
        mItems = items
        tabs.clear()
        tabGroup.removeAllViews()

        for ((index, item) in items.withIndex()) {
            addTab(index, item)
        }
        updateTabGroupBackground(isDarkMode)
    }

    /**
     * The item is added to tabs before its view joins tabGroup, and addItem reads the index just
     * set to choose the first-tab margin.
     */
    private fun addTab(index: Int, item: NavigationItem) {
        tabs.add(item)
        item.setIndex(index)
        val layoutParams = addItem(item)
        tabGroup.addView(layoutParams)
    }

    /**
     * Redraws every child for the theme using icons stored by the last renderView and titles from
     * setItems, without replacing icons. Unlike renderView, it uses the bundled drawables as Glide
     * placeholders and also sets title text colors.
     */
    fun renderDarkView(selectPositon: Int, isDarkMode: Boolean) {
        val tabsCount = tabGroup.childCount
        updateTabGroupBackground(isDarkMode)
        for (index in 0 until tabsCount){
            (tabGroup.getChildAt(index) as HomeNavigationView?)?.apply {
                // getOrNull turns a missing title entry into null, so a tab beyond tabTitles keeps
                // its current icon, color and text unless a remote URL exists.
                val theTitle = tabTitles?.getOrNull(index)
                if (isDarkMode) {
                    if (selectPositon == index) {
                        // The selected tab takes the active icon and the rest take the inactive
                        // one; a usable remote URL wins, otherwise the TabBean resource is used.
                        val remoteDark = sanitizeRemoteUrl(icons?.getOrNull(index)?.darkIconActive)
                        if (!remoteDark.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context)
                                    .load(ShipAuthKeyGlideUrl(remoteDark))
                                    .placeholder(darkSelects[index % 5])
                                    .into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.darkIconActiveRes)
                        }
                    } else {
                        val remoteDark = sanitizeRemoteUrl(icons?.getOrNull(index)?.darkIconInactive)
                        if (!remoteDark.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context)
                                    .load(ShipAuthKeyGlideUrl(remoteDark))
                                    .placeholder(darkNormals[index % 5])
                                    .into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.darkIconInactiveRes)
                        }
                    }
                    // Color and text change only when a TabBean exists; a non-empty remote title
                    // overrides the TabBean name.
                    if (theTitle != null) {
                        title?.setTextColor(
                            AppCompatResources.getColorStateList(
                                this@BottomNavigationBar.context,
                                theTitle.darkTextRes
                            )
                        )
                        if (!icons?.getOrNull(index)?.title.isNullOrEmpty()){
                            title?.text = icons?.getOrNull(index)?.title
                        }else{
                            title?.text = theTitle.name
                        }
                    }
                } else {
                    //恢复正常
                    if (selectPositon == index){
                        // Same choice as the dark branch, using light URLs, light placeholders and
                        // the TabBean's light resources.
                        val remoteLight = sanitizeRemoteUrl(icons?.getOrNull(index)?.lightIconActive)
                        if (!remoteLight.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context)
                                    .load(ShipAuthKeyGlideUrl(remoteLight))
                                    .placeholder(lightSelects[index % 5])
                                    .into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.iconActiveRes)
                        }
                    }else{
                        val remoteLight = sanitizeRemoteUrl(icons?.getOrNull(index)?.lightIconInactive)
                        if (!remoteLight.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context)
                                    .load(ShipAuthKeyGlideUrl(remoteLight))
                                    .placeholder(lightNormals[index % 5])
                                    .into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.iconInactiveRes)
                        }
                    }
                    // Light mode uses textRes where dark mode uses darkTextRes; otherwise the
                    // title logic matches the dark branch.
                    if (theTitle != null) {
                        title?.setTextColor(
                            AppCompatResources.getColorStateList(
                                this@BottomNavigationBar.context,
                                theTitle.textRes
                            )
                        )
                        if (!icons?.getOrNull(index)?.title.isNullOrEmpty()){
                            title?.text = icons?.getOrNull(index)?.title
                        }else{
                            title?.text = theTitle.name
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores icons for later renderDarkView calls and redraws every tab for the given selection
     * and theme. Remote images load without placeholders, and title colors are left as they were.
     */
    fun renderView(selectPositon: Int, isDarkMode: Boolean, icons: List<BottomTab>?) {
        this.icons = icons
        val tabsCount = tabGroup.childCount
        updateTabGroupBackground(isDarkMode)
        for (index in 0 until tabsCount) {
            (tabGroup.getChildAt(index) as HomeNavigationView?)?.apply {
                val theTitle = tabTitles?.getOrNull(index)
                if (isDarkMode) {
                    if (selectPositon == index) {
                        val remoteDark = sanitizeRemoteUrl(icons?.getOrNull(index)?.darkIconActive)
                        if (!remoteDark.isNullOrEmpty()) {
                            // This branch loads through the image view's own context, while the
                            // others use the bar's context.
                            image?.let { v ->
                                Glide.with(v.context).load(ShipAuthKeyGlideUrl(remoteDark)).into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.darkIconActiveRes)
                        }
                    } else {
                        val remoteDark = sanitizeRemoteUrl(icons?.getOrNull(index)?.darkIconInactive)
                        if (!remoteDark.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context).load(ShipAuthKeyGlideUrl(remoteDark)).into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.darkIconInactiveRes)
                        }
                    }
                } else {
                    if (selectPositon == index) {
                        val remoteLight = sanitizeRemoteUrl(icons?.getOrNull(index)?.lightIconActive)
                        if (!remoteLight.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context).load(ShipAuthKeyGlideUrl(remoteLight)).into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.iconActiveRes)
                        }
                    } else {
                        val remoteLight = sanitizeRemoteUrl(icons?.getOrNull(index)?.lightIconInactive)
                        if (!remoteLight.isNullOrEmpty()) {
                            image?.let { v ->
                                Glide.with(this@BottomNavigationBar.context).load(ShipAuthKeyGlideUrl(remoteLight)).into(v)
                            }
                        } else if (theTitle != null) {
                            image?.setImageResource(theTitle.iconInactiveRes)
                        }
                    }
                }
                // Unlike renderDarkView, the title is always written: with no remote title and no
                // TabBean it becomes null.
                if (!icons?.getOrNull(index)?.title.isNullOrEmpty()) {
                    title?.text = icons?.getOrNull(index)?.title
                } else {
                    title?.text = theTitle?.name
                }
            }
        }
    }

    /**
     * Dark mode uses a fixed parsed color; light mode reads the N0_N18 color resource through the
     * context.
     */
    private fun updateTabGroupBackground(isDarkMode: Boolean) {
        if (isDarkMode) {
            tabGroup.setBackgroundColor(Color.parseColor("#1E1E22"))
        } else {
            tabGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.N0_N18))
        }
    }

    /**
     * Every tab is 32dp wide and wrap-content tall, aligned to the top with an 8dp top margin. The
     * first tab gets a 32dp left margin, and every later tab gets a quarter of the width left
     * after subtracting 64dp and 140dp. With a 1080-pixel screen and 3 pixels per dp, that is
     * (1080 - 192 - 420) / 4 = 117 pixels.
     */
    private fun addItem(item: NavigationItem, isBindTabClick: Boolean = true): View {
        val view = item.getView()
        val tabParams = if (item.getIndex() == 0) {
            LinearLayout.LayoutParams(32.dp, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                this.gravity = Gravity.TOP
                this.topMargin = 8.dp
                this.leftMargin = 32.dp
            }
        }else{
            LinearLayout.LayoutParams(32.dp, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                this.gravity = Gravity.TOP
                this.topMargin = 8.dp
                this.leftMargin = (ScreenUtil.getScreenWidth(context) - 64.dp - 140.dp)/4
            }
        }
        view.layoutParams = tabParams
        // addTab always relies on the default true, so every tab built by setItems is clickable.
        if (isBindTabClick){
            view.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // Ignores clicks while no tabs exist, so displaySelected never reads an empty
                    // list.
                    if (tabs.isEmpty())
                        return
                    // The listener runs before displaySelected, so oldIndex is still the previous
                    // selection and isClick is true.
                    onItemSelected?.onSelected(v, item.getIndex(), currentSelected, item, true)
                    displaySelected(item)
                }
            })
        }
        return view
    }

    /**
     * The old tab must be cleared before currentSelected changes; reselecting the current tab
     * clears it and sets it again, leaving it selected.
     */
    private fun displaySelected(item: NavigationItem) {
        tabs.get(currentSelected).setTabSelected(false)
        item.setTabSelected(true)
        currentSelected = item.getIndex()

    }

    /**
     * @param position Index of the tab
     */
    fun setSelected(position: Int) {
        // Positions at or beyond tabs.size are ignored; a negative position still reaches
        // tabs.get.
        if (position < tabs.size) {
            val tabItem = tabs.get(position)
            // Notifies the listener first with the default isClick of false, so callers can tell
            // programmatic selection from a tap.
            onItemSelected?.onSelected(tabItem.getView(), position, currentSelected, tabItem)
            displaySelected(tabItem)
        }
    }

    fun setOnItemClickListener(onItemSelected: BottomNavigationBar.OnItemSelected) {
        this.onItemSelected = onItemSelected
    }

    /**
     * Receives the tapped or chosen view, its index, the index selected before the change and the
     * item; isClick is true only for taps.
     */
    interface OnItemSelected {
        fun onSelected(view: View, index: Int, oldIndex: Int, item: NavigationItem, isClick: Boolean = false)
    }


}
