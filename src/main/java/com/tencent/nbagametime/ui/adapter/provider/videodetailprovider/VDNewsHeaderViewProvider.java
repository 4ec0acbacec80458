/*
 * Binds the full video header, with title, date, like, collect, share and comment count, for a
 * LItem.VideoHeader in a multitype list. The binding matches the bottom-only header provider, with
 * the addition of the title text and the commentRl container in the holder. bindHeader merges the
 * like and collect state from the AppCount singleton into the model. It then paints the views and
 * wires click listeners that post EventBus events and run the like bounce animation. Persisting
 * likes and collections is left to the event subscribers.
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
import android.widget.RelativeLayout;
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

public class VDNewsHeaderViewProvider extends ItemViewBinder<LItem.VideoHeader, VDNewsHeaderViewProvider.ViewHolder> {

    /**
     * Assigned in createViewHolder from the last inflated view. bindHeader and its listeners use
     * their own local context taken from the holder instead.
     */
    private Context context;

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
		View view = inflater.inflate(R.layout.v_detail_title_item, parent, false);

		context = view.getContext();
		return new ViewHolder(view);
	}

	protected void bindHeader(ViewHolder holder, LItem.VideoHeader header) {
		final Context context = holder.itemView.getContext();
		// Writing the clamped count back into header.upNum keeps the model, the animation's end
		// callback and the second setText at the bottom of this method all showing the same
		// number.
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

		// The fallback is used only when getSwitch returns null. A non-null AppCount value wins
		// over the model's isCollect string.
		boolean collect = TextUtils.equals(header.isCollect, "1");
		//收藏取appcount计数的标记，没有则取本地收藏
		ThemeUtils.setRelatedCollectionBackground( AppCount.getShared().getSwitch(header.newsId) != null ?
				AppCount.getShared().getSwitch(header.newsId) : collect, holder.ivCollect);

		// The tracking call runs on every throttled click. The collection event is posted only
		// when requireLogin returns true, and it carries the toggled value computed from the
		// model's current isCollect.
		holder.ivCollect.setOnClickListener(new ThrottleFirstClickListener() {

			@Override
			public void onThrottleClick(View view) {
				AdobeCount.sharedInstance().trackOtherEvent(header.newsId,header.title);

				if (LoginManager.getInstance(context).requireLogin(context)) {

					// toggle the collection state: "1" collected, "0" not collected
					String collect = TextUtils.equals(header.isCollect, "1") ? "0" : "1";

					EventBus.getDefault().post(
							new EventVideoCollection(getPosition(holder), collect, header, holder.ivCollect));
				}

			}
		});

		// Each throttled click posts the like event with the holder's position at click time. It
		// then restarts the icon animation from scratch: the icon is scaled through the
		// BounceAnimator given 1.0f and 1.5f, and on end the icon is set to the "on" state. The
		// floating count fades out over 300 ms.
		holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
			@Override
			public void onThrottleClick(View view) {
				EventBus.getDefault().post(new EventVideoDetailFav(getPosition(holder), header, true, true, true, false));
				holder.ivFav.clearAnimation();
				AnimUtil.pulseAlpha(holder.tvAnimNum);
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

		// Unlike the bottom-only header provider, this layout also shows the header title text.
		holder.tvTitle.setText(header.title);

		// Seconds are converted to milliseconds before formatting, for example "120" gives 120000.
		// When the date is empty, the text view is not updated at all.
		if (!TextUtils.isEmpty(header.date)) {
			long date = Long.valueOf(header.date) * 1000;
			holder.tvDate.setText(TimeUtil.formatTime(date, 0));
		}

		// clampToOtherFloor only affects the displayed comment count; header.commentsNum keeps its
		// original value.
		long comment = AppCount.getShared().clampToOtherFloor(header.commentsNum, header.newsId);
		holder.commentNum.setText(ArithUtil.formatCount(comment));
		holder.tvFav.setText(ArithUtil.formatCount(header.upNum));

	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.comment_rl)
		RelativeLayout commentRl;
		@BindView(R.id.v_title_tv) TextView tvTitle;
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
