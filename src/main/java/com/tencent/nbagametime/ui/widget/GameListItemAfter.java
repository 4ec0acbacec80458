/*
 * Compound view for a game list row built from the view_game_list_item_after layout. The
 * constructors inflate that layout into this RelativeLayout, then onFinishInflate looks up the
 * date, time, name, score, record, status, venue, broadcast, league, round and logo children and
 * attaches clickListener to the detail area. It sets no text or images itself; the fields only
 * hold references for whoever fills the row.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;

public class GameListItemAfter extends RelativeLayout {

    private Context themeContext;

    private TextView dateText;
    private TextView timeText;

    private TextView homeNameText;
    private TextView awayNameText;

    private TextView homeScoreText;
    private TextView awayScoreText;

    private TextView homeRecordText;
    private TextView awayRecordText;

    private TextView homeStatusText;
    private TextView awayStatusText;

    private TextView venueText;
    private TextView broadcastText;

    private TextView leagueText;
    private TextView roundText;

    private ImageView homeLogoImage;
    private ImageView awayLogoImage;

    private RelativeLayout detailLayout;

    public GameListItemAfter(Context context) {
        // Both shorter constructors chain to the three-argument one with null attributes and style
        // 0, so the layout is inflated once per row.
        this(context, null, 0);
    }

    public GameListItemAfter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameListItemAfter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        themeContext = context;

        // attachToRoot true adds the inflated layout as this view's child, so findViewById on this
        // view reaches its ids later.
        LayoutInflater.from(context).inflate(R.layout.view_game_list_item_after, this, true);

    }

    @Override
    protected void onFinishInflate() {
        // The framework calls onFinishInflate when this view is itself inflated from a layout,
        // after the constructor's inflate has run, so the ids resolve; a row created with new gets
        // no such call and its fields stay null.
        super.onFinishInflate();

        // Each lookup is cast straight to its widget type; an id missing from the layout gives
        // null, and detailLayout would then throw on setOnClickListener.
        dateText = (TextView)findViewById(R.id.id_text_date);
        timeText = (TextView)findViewById(R.id.id_text_time);

        homeNameText = (TextView)findViewById(R.id.id_text_home_name);
        awayNameText = (TextView)findViewById(R.id.id_text_away_name);

        homeScoreText = (TextView)findViewById(R.id.id_text_home_score);
        awayScoreText = (TextView)findViewById(R.id.id_text_away_score);

        homeRecordText = (TextView)findViewById(R.id.id_text_home_record);
        awayRecordText = (TextView)findViewById(R.id.id_text_away_record);

        homeStatusText = (TextView)findViewById(R.id.id_text_home_status);
        awayStatusText = (TextView)findViewById(R.id.id_text_away_status);

        venueText = (TextView)findViewById(R.id.id_text_venue);
        broadcastText = (TextView)findViewById(R.id.id_text_broadcast);

        leagueText = (TextView)findViewById(R.id.id_text_league);
        roundText = (TextView)findViewById(R.id.id_text_round);

        homeLogoImage = (ImageView)findViewById(R.id.id_image_home_logo);
        awayLogoImage = (ImageView)findViewById(R.id.id_image_away_logo);

        detailLayout = (RelativeLayout)findViewById(R.id.id_layout_detail);
        detailLayout.setOnClickListener(clickListener);

    }


    /**
     * Field initializer: it runs right after the superclass constructor returns, so clickListener
     * is set before onFinishInflate uses it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.id_layout_detail:
                    break;
                default:
                    break;
            }

        }
    };

}
