/*
 * Compound view for a game list row built from the view_game_list_item_before layout. The
 * constructors inflate that layout into this RelativeLayout, and onFinishInflate then keeps
 * references to the date, time, score, record, status, venue, broadcast, league, round and logo
 * children. It holds no team name views, no stored context and no click handling, and it sets no
 * content itself.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;

public class GameListItemBefore extends RelativeLayout {

    private TextView dateText;
    private TextView timeText;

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

    public GameListItemBefore(Context context) {
        // Both shorter constructors chain here with null attributes and style 0, so the layout is
        // inflated exactly once.
        this(context, null, 0);
    }

    public GameListItemBefore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameListItemBefore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the layout's ids reachable through this view's own
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_game_list_item_before, this, true);

    }

    @Override
    protected void onFinishInflate() {
        // These lookups happen only when the framework calls onFinishInflate, as it does when this
        // row is inflated from a layout; a row made with new keeps null fields.
        super.onFinishInflate();

        dateText = (TextView)findViewById(R.id.id_text_date);
        timeText = (TextView)findViewById(R.id.id_text_time);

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

    }

}
