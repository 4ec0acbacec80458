/*
 * Displays a shared location: an image loaded from the imageUrl extra and two text lines built
 * from the poi, country, province and city extras. onCreate does all the work in order: inflate
 * the layout, insert an action bar with the location title and the user button hidden, then load
 * the image and fill the texts.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.util.UriUtil;
import com.lornetec.live800lib.live800sdk.ui.view.actionbar.ActionbarView;
import com.lornetec.live800sdk.SdkConstants;

import java.util.Locale;

/*
 * 查看位置消息
 */
public class LocationActivity extends BaseActivity {
    private LinearLayout ll = null;
    private String imageUrl = null;
    private ActionbarView actionbarView = null;

    private ImageView mImageView;
    private TextView tv1 = null;
    private TextView tv2 = null;

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which yields null for a
     * missing extra, so they never reach the text views.
     */
    private String country = "";
    private String province = "";
    private String city = "";
    private String poi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(SdkConstants.FirstCodeSet.locationLayout);

        this.ll = (LinearLayout) this.findViewById(SdkConstants.SecondCodeSet.rootLayout);
        tv1 = (TextView) this.findViewById(SdkConstants.SecondCodeSet.secondCodeLocationTv1);
        tv2 = (TextView) this.findViewById(SdkConstants.SecondCodeSet.secondCodeLocationTv2);
        actionbarView = new ActionbarView(this);
        actionbarView.setTitle(getString(SdkConstants.IntConstantsH.locationTitle));
        actionbarView.userBtn.setVisibility(View.GONE);

        mImageView = (ImageView) findViewById(SdkConstants.SecondCodeSet.imageView);

        // Index 0 places the action bar above the layout's existing children.
        ll.addView(actionbarView, 0);

        imageUrl = getIntent().getStringExtra("imageUrl");
        setBitmap(imageUrl);

        country = getIntent().getStringExtra("country");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        poi = getIntent().getStringExtra("poi");

        tv1.setText(poi);
        // Joins the three parts with a middle dot, as in A · B · C; %s writes a null part as the
        // word null.
        tv2.setText(String.format(Locale.US, "%s · %s · %s", country, province, city));

    }

    /**
     * Hands loading to UriUtil.loadImage with the default image resource as its third argument.
     */
    public void setBitmap(String imageUrl) {
        UriUtil.loadImage(mImageView, imageUrl, SdkConstants.ConstantsGroupD.defaultImage);
    }
}
