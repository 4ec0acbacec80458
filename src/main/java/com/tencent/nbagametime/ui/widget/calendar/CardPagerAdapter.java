/*
 * Supplies a ViewPager with an effectively unlimited run of CalendarCard pages, one per month.
 * Page position counts months forward from the current one (field 2 is Calendar.MONTH), so
 * position 0 shows this month. Each page builds and fills a new card. The adapter's shared click
 * listener is handed to every new card, because a new card has none of its own.
 */
package com.tencent.nbagametime.ui.widget.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;

public class CardPagerAdapter extends PagerAdapter {
    private OnCellItemClick defaultOnCellItemClick;
    private Context mContext;

    public CardPagerAdapter(Context context) {
        this.mContext = context;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public OnCellItemClick getDefaultOnCellItemClick() {
        return this.defaultOnCellItemClick;
    }

    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(2, position);
        CalendarCard card = new CalendarCard(this.mContext);
        card.setDateDisplay(calendar);
        card.notifyChanges();
        if (card.getOnCellItemClick() == null) {
            card.setOnCellItemClick(this.defaultOnCellItemClick);
        }
        container.addView(card, 0);
        return card;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setDefaultOnCellItemClick(OnCellItemClick onCellItemClick) {
        this.defaultOnCellItemClick = onCellItemClick;
    }
}
