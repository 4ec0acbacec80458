// Stand-in for the kotlinx.android.synthetic accessors of layout item_best_player_info (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the row view.
package kotlinx.android.synthetic.main.item_best_player_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.tencent.nbagametime.R

val View.iv_player_data_segment_player_icon1: NBAImageView get() = findViewById(R.id.iv_player_data_segment_player_icon1)
val View.iv_placeholder1: ImageView get() = findViewById(R.id.iv_placeholder1)
val View.tv_player_data_segment_player_name1: TextView get() = findViewById(R.id.tv_player_data_segment_player_name1)
val View.tv_player_data_segment_player_team_name1: TextView get() = findViewById(R.id.tv_player_data_segment_player_team_name1)
