/*
 * Records whether the page last transformed lay fully off-screen to the left (position below -1)
 * or right (above 1); pages between -1 and 1 leave both flags unchanged, and ImgPageChangeListener
 * reads them.
 */
package com.tencent.nbagametime.impl;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ImgTransformer implements ViewPager.PageTransformer {
    public boolean leftPage, rightPage;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            leftPage = true;
            rightPage = false;
        } else if (position > 1) {
            rightPage = true;
            leftPage = false;
        }
    }
}
