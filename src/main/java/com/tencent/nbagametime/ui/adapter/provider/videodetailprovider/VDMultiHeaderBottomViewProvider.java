/*
 * Binds the lower half of a video header (like, collect, share, date, comment count) for a
 * LItem.VideoHeader inside a multitype list. bindHeader first reconciles the like count and liked
 * state with the AppCount singleton, writing the results back into the header model. It then
 * paints the icons and installs click listeners. Clicks do not change data here; they post
 * EventBus events (EventVideoCollection, EventVideoDetailFav, EventShare) for a subscriber
 * elsewhere to handle, and they play the local like animation.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventShare;
import com.tencent.nbagametime.model.event.EventVideoCollection;
import com.tencent.nbagametime.model.event.EventVideoDetailFav;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class VDMultiHeaderBottomViewProvider
		extends ItemViewBinder<LItem.VideoHeader,VDMultiHeaderBottomViewProvider.ViewHolder>{

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LItem.VideoHeader header) {
		bindHeader(holder, header);
	}


	protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.v_detail_multi_title_bottom_item, parent, false);
		return new ViewHolder(view);
	}

	protected void bindHeader(ViewHolder holder, LItem.VideoHeader header) {
		final Context context = holder.itemView.getContext();
		// The clamped like count is stored back into header.upNum, so later binds and the like
		// animation's end callback read the adjusted value rather than the server one.
		header.upNum = AppCount.getShared().clampToFloor(header.upNum, header.newsId);
		holder.tvFav.setText(ArithUtil.formatCount(header.upNum));
		//点赞取appcount计数的标记，没有则取本地赞
		if (AppCount.getShared().getFlag(header.newsId) | header.hasFav) {
			header.hasFav = true;
			holder.ivFav.setImageResource(R.drawable.icon_like_on);
			holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
		} else {
			holder.ivFav.setImageResource(R.drawable.icon_like_nor);
			holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
		}

		// Only the exact string "1" counts as collected; null, "0" or any other value count as not
		// collected.
		boolean collect = TextUtils.equals(header.isCollect, "1");
		//收藏取appcount计数的标记，没有则取本地收藏
		ThemeUtils.setRelatedCollectionBackground( AppCount.getShared().getSwitch(header.newsId) != null ?
				AppCount.getShared().getSwitch(header.newsId) : collect, holder.ivCollect);

		// Listeners are replaced on every bind and capture this bind's header and holder, so a
		// recycled holder always acts on the item it currently shows.
		holder.ivCollect.setOnClickListener(new ThrottleFirstClickListener() {

			@Override
			public void onThrottleClick(View view) {
				AdobeCount.sharedInstance().trackOtherEvent(header.newsId,header.title);

				// requireLogin gates the action: when it returns false, nothing is posted. The
				// tracking call above still runs on every throttled click, logged in or not.
				if (LoginManager.getInstance(context).requireLogin(context)) {

					// toggle the collection state: "1" collected, "0" not collected
					String collect = TextUtils.equals(header.isCollect, "1") ? "0" : "1";

					// getPosition(holder) is read at click time, so the event carries the holder's
					// current adapter position, not the position it had when bound.
					EventBus.getDefault().post(
							new EventVideoCollection(getPosition(holder), collect, header, holder.ivCollect));
				}

			}
		});

		holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
			@Override
			public void onThrottleClick(View view) {
				// The like event is posted before the animation starts. The icon is forced to the
				// "on" look at the animation's end, whatever state the subscriber leaves.
				EventBus.getDefault().post(new EventVideoDetailFav(getPosition(holder), header, true, true, true, false));
				holder.ivFav.clearAnimation();
				AnimUtil.pulseAlpha(holder.tvAnimNum);
				// The anonymous BounceAnimator is given 1.0f and 1.5f. Each update applies the
				// animated value to both the X and Y scale of the like icon.
				new BounceAnimator(1.0f, 1.5f) {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
						holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
					}

					@Override
					public void onAnimationEnd(Animator animator) {
						// At the end of the animation, tvFav is set again from header.upNum, so
						// any change the event subscriber made to the model by then shows in the
						// count. The floating count then fades to alpha 0 over 300 ms.
						holder.ivFav.setImageResource(R.drawable.icon_like_on);
						holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
						holder.tvFav.setText(ArithUtil.formatCount(header.upNum));
						holder.tvAnimNum
								.animate()
								.alpha(0)
								.setDuration(300)
								.start();
					}
				}.start();
			}
		});

		holder.shareIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EventShare());
			}
		});



		// An empty or null date skips the update, so tvDate keeps whatever text it already had.
		if (!TextUtils.isEmpty(header.date)) {
			// header.date is parsed as a whole number of seconds and scaled to milliseconds, for
			// example "60" gives 60000. A non-numeric string makes Long.valueOf throw
			// NumberFormatException.
			long date = Long.valueOf(header.date) * 1000;
			holder.tvDate.setText(TimeUtil.formatTime(date, 0));
		}

		// The comment count is clamped the same way as the like count, but the result is only
		// displayed and not written back into header.commentsNum.
		long comment = AppCount.getShared().clampToOtherFloor(header.commentsNum, header.newsId);
		holder.commentNum.setText(ArithUtil.formatCount(comment));
		holder.tvFav.setText(ArithUtil.formatCount(header.upNum));

	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.v_time_tv) TextView tvDate;
		@BindView(R.id.layout_fav) LinearLayout favLayout;
		@BindView(R.id.iv_fav) ImageView ivFav;
		@BindView(R.id.tv_fav) TextView tvFav;
		@BindView(R.id.v_comment_tv) TextView commentNum;
		@BindView(R.id.tv_fav_num) TextView tvAnimNum;
		@BindView(R.id.v_share) ImageView shareIv;
		@BindView(R.id.v_collection) ImageView ivCollect;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


}
