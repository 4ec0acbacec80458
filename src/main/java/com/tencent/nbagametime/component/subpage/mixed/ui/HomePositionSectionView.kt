/*
 * A rounded card for one home-position entry. Each constructor inflates the position item layout
 * into the card, keeps its title text and logo image for the caller to bind, and gives the card an
 * 8 dp corner radius.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R

class HomePositionSectionView : CardView {

    constructor(context: Context) : super(context) {
        // Attaching to this card makes the returned view the card itself, so the title and logo
        // lookups search its inflated children. All three constructors repeat the same steps and
        // have to be kept in step.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_section_home_position_item, this, true)
        title = view.findViewById(R.id.title)
        image = view.findViewById(R.id.logo)
        setRadius(8f.dp)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_section_home_position_item, this, true)
        title = view.findViewById(R.id.title)
        image = view.findViewById(R.id.logo)
        setRadius(8f.dp)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_section_home_position_item, this, true)
        title = view.findViewById(R.id.title)
        image = view.findViewById(R.id.logo)
        setRadius(8f.dp)
    }

    /**
     * Both are assigned in every constructor, so these non-null vals are set before the caller can
     * read them.
     */
    val title: TextView
    val image: NBAImageView2
}
