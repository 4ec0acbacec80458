/*
 * Fills grid cells from strings whose fields are separated by dots: field 0 is the date text, and
 * field 1 is a value that is shown, or hidden when it equals "-999". displayMode picks which of
 * two sub-layouts is visible. Mode 1 also reads field 2 for an "＠" marker and fields 3 and 4 for
 * extra texts. All settings come in through the constructor and have no setters, so changing the
 * mode, highlight range or selection needs a new adapter. Each getView call rewrites text, colour
 * and visibility because cells are recycled.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.utils.FontUtil;

public class NewTeamMatchAdapter extends android.widget.BaseAdapter {

  private Context context;
  private String[] items;

  /**
   * 0 shows the game sub-layout and 1 shows the team sub-layout; any other value touches neither,
   * so a recycled cell keeps whatever it showed before.
   */
  private int displayMode;
  /**
   * highlightStart and highlightLength form a half-open range of positions whose date stays
   * visible; see the range check near the end of getView.
   */
  private int highlightStart;
  private int highlightLength;
  /**
   * Position drawn with a grey background; a value outside 0..count-1 greys no cell.
   */
  private int selectedPosition;

  public NewTeamMatchAdapter(Context context, String[] items, int displayMode, int highlightStart,
                             int highlightLength, int selectedPosition) {
    this.context = context;
    this.items = items;
    this.displayMode = displayMode;
    this.highlightStart = highlightStart;
    this.highlightLength = highlightLength;
    this.selectedPosition = selectedPosition;
  }

  @Override
  public int getCount() {
    return items.length;
  }

  @Override
  public Object getItem(int i) {
    // Returns the position itself, boxed, not the string at that position.
    return i;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    if (view == null) {
      // A null convertView is inflated without a parent; otherwise the recycled view is reused and
      // its children are reset below.
      view = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
    }
    TextView dateTextView = view.findViewById(R.id.Calendar_Text_Yang);
    TextView gameScoreTextView = view.findViewById(R.id.Calendar_Text_InThe);
    TextView gameTimeTextView = view.findViewById(R.id.Calendar_Text_Button);
    TextView gameResultTextTeam = view.findViewById(R.id.Calendar_Text_Mid);
    RelativeLayout gameRelativeLayout = view.findViewById(R.id.Calendar_RelativeLayout_Game);
    RelativeLayout teamRelativeLayout = view.findViewById(R.id.Calendar_RelativeLayout_Team);
    RelativeLayout floatRelativeLayout = view.findViewById(R.id.Calendar_RelativeLayout);
    TextView gameScoreTextTeam = view.findViewById(R.id.Calendar_Text_InThe_Team);
    TextView gameTimeTextTeam = view.findViewById(R.id.Calendar_Text_Button_Team);
    TextView gameResultTextViewTeam = view.findViewById(R.id.Calendar_Text_Time_Team);

    // The dot is escaped because split takes a regex, and an item with no dot throws
    // ArrayIndexOutOfBoundsException on index 1. Example: "18.112" gives date "18" and gamescore
    // "112".
    String date = items[i].split("\\.")[0];
    String gamescore = items[i].split("\\.")[1];

    dateTextView.setText(date);
    if (displayMode == 0) {
      gameRelativeLayout.setVisibility(View.VISIBLE);
      teamRelativeLayout.setVisibility(View.GONE);

      if (gamescore.equals("-999")) {
        gameScoreTextView.setText("");
        gameTimeTextView.setText("");
        gameScoreTextView.setVisibility(View.INVISIBLE);
        gameTimeTextView.setVisibility(View.INVISIBLE);

        // The condensed typeface is set in both branches, so the score view has it whatever the
        // cell showed before.
        gameScoreTextView.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED));
        dateTextView.setTextColor(ContextCompat.getColor(context, R.color.yang_wu_game));

      } else {
        gameScoreTextView.setText(gamescore);
        gameScoreTextView.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED));
        gameTimeTextView.setText(context.getResources().getString(R.string.calendar_chang));
        gameScoreTextView.setVisibility(View.VISIBLE);
        gameTimeTextView.setVisibility(View.VISIBLE);

        dateTextView.setTextColor(ContextCompat.getColor(context, R.color.item_game_score_thescore));

        gameScoreTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        gameTimeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      }
    }

    if (displayMode == 1) {
      gameRelativeLayout.setVisibility(View.GONE);
      teamRelativeLayout.setVisibility(View.VISIBLE);

      // Mode 1 reads fields 3 and 4 only when field 1 is not "-999", but it reads field 2 in every
      // case, so each string needs at least three fields here and five when a value is shown.
      if (gamescore.equals("-999")) {
        gameTimeTextTeam.setText("");
        gameResultTextTeam.setText("");
        gameTimeTextTeam.setVisibility(View.INVISIBLE);
        gameResultTextViewTeam.setVisibility(View.INVISIBLE);

        dateTextView.setTextColor(ContextCompat.getColor(context, R.color.yang_wu_game));
      } else {
        String gameResultTeam = items[i].split("\\.")[3];
        String gameTimeTeam = items[i].split("\\.")[4];

        // Field 3 goes to the middle text, field 1 to gameTimeTextTeam and field 4 to the time
        // text. Example: "18.112.0.x.y" shows "x", "112" and "y".
        gameResultTextTeam.setText(gameResultTeam);
        gameTimeTextTeam.setText(gamescore);
        gameResultTextViewTeam.setText(gameTimeTeam);

        gameTimeTextTeam.setVisibility(View.VISIBLE);
        gameResultTextViewTeam.setVisibility(View.VISIBLE);
        dateTextView.setTextColor(ContextCompat.getColor(context, R.color.item_game_score_thescore));
        gameTimeTextTeam.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      }

      String isHome = items[i].split("\\.")[2];
      // Only "0" shows the full-width "＠"; "-999" and every other value clear and hide it while
      // keeping its space. The colour is set in all three cases.
      if (isHome.equals("-999")) {
        gameScoreTextTeam.setText("");
        gameScoreTextTeam.setVisibility(View.INVISIBLE);
        gameScoreTextTeam.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      } else if (isHome.equals("0")) {
        gameScoreTextTeam.setText("＠");
        gameScoreTextTeam.setVisibility(View.VISIBLE);
        gameScoreTextTeam.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      } else {
        gameScoreTextTeam.setText("");
        gameScoreTextTeam.setVisibility(View.INVISIBLE);
        gameScoreTextTeam.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      }
    }

    // Half-open range check. Example: highlightStart 3 and highlightLength 7 show the date on
    // positions 3 to 9 and hide it, keeping its space, on every other position; the float layout
    // is visible either way.
    if (i < highlightStart + highlightLength && i >= highlightStart) {
      floatRelativeLayout.setVisibility(View.VISIBLE);
      dateTextView.setVisibility(View.VISIBLE);
    } else {
      floatRelativeLayout.setVisibility(View.VISIBLE);
      dateTextView.setVisibility(View.INVISIBLE);
    }


    // The else branch resets the background to transparent, so a recycled cell that was once
    // selected does not stay grey.
    if (selectedPosition == i) {
      view.setBackgroundColor(Color.parseColor("#eeeeee"));
    } else {
      view.setBackgroundColor(Color.TRANSPARENT);
    }

    return view;
  }


}
