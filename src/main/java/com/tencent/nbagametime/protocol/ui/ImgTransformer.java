/*
 * Page transformer that only records the scroll direction and never moves pages. A page position
 * below -1 sets isGoNextPage, and a position above 1 sets isGoPrePage; each clears the other flag,
 * and ImgPageChangeListener reads both.
 */
package com.tencent.nbagametime.protocol.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ImgTransformer implements ViewPager.PageTransformer {

    public boolean isGoNextPage;

    public boolean isGoPrePage;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1){
            isGoNextPage = true;
            isGoPrePage = false;
        }else if(position > 1){
            isGoPrePage = true;
            isGoNextPage = false;
        }
    }
}
