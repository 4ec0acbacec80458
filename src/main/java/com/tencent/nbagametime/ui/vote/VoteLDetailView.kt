/*
 * Cover view for a vote article. It inflates its own layout on construction and, once given an
 * intent, places an LDSimpleFragment for the intent's column and articleId into the content
 * container of the hosting CoverActivity. Its presenter is the empty VetoEmptyPresenter, and views
 * are looked up through a lazily created id cache.
 */
package com.tencent.nbagametime.ui.vote

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.activity.CoverActivity
import com.tencent.nbagametime.ui.activity.ICoverView

class VoteLDetailView @JvmOverloads constructor(context: Context,
                                                attributes: AttributeSet? = null,
                                                defStyle: Int = 0) : ICoverView<IView, VetoEmptyPresenter>(context,attributes,defStyle) {

    private var hostContext:Context? =null

    init {
        // Kept for setIntent, which casts it to CoverActivity, so the view must be created with
        // that activity as its context.
        hostContext=context
        val contentView = View.inflate(context, R.layout.layout_vote_ldetail, null)
        addView(contentView)
    }

    override fun createPresenter(): VetoEmptyPresenter = newPresenter()

    protected fun  newPresenter() =VetoEmptyPresenter()

    // hosts the article fragment inside the cover activity
     override  fun setIntent(intent: Intent) {
        val column:String? = intent.getStringExtra("column")
        val articleId:String?  = intent.getStringExtra("articleId")
        (hostContext as CoverActivity).supportFragmentManager.beginTransaction().add(R.id.container_content,
                LDSimpleFragment.newInstance(column, articleId)).commit()

    }

    private var viewCache:HashMap<Int,View?>? =null

    override fun findViewCachedById(resId: Int):View?
    {
        if(viewCache == null){
            viewCache = HashMap<Int,View?>()
        }

        var view:View? = viewCache?.get(resId)
        if(null == view)
        {
            // Misses are not cached, so an id absent now is searched again next time.
            view = findViewById(resId)?:return null
            viewCache?.put(resId,view)
        }
        return view
    }

}
