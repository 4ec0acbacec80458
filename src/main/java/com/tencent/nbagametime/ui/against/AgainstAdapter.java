/*
 * Feeds a bracket widget with rows. For each group and child position it inflates one of five row
 * layouts, fills it from AgainstRes match data, and wires clicks that open team pages, web or news
 * banners, or post EventBus events. Each match is a GroupData at againstData[group][child], paired
 * with an AnswerRes.Answer at the same indices in answerRes. In predict mode the rows show either
 * the user's in-progress answers, resolved through teamMap, or the stored my-predict teams.
 * Otherwise they show real results and run slide or rotate animations. Layout scaling, view states
 * and animations are delegated to AgainstUtil.
 */
package com.tencent.nbagametime.ui.against;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.againstview.BaseAdapter;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.IntentUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.model.event.EventClickFive;
import com.tencent.nbagametime.model.event.EventClickPridict;
import com.tencent.nbagametime.model.event.EventPredictState;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Row types come from getItemViewType: group 3 is the single center card, groups -2 and -3 are
 * colored lines, group -4 is an image row, and every other group is a matchup row.
 */
public class AgainstAdapter extends BaseAdapter {
    /**
     * Bracket data, read on every bind. It is set only in the constructor.
     */
    private AgainstRes againstRes;
    /**
     * The user's working answers, rebuilt by resetAnswers. orderAnswer swaps sides inside it in
     * place, and EventClickPridict receives this same object.
     */
    private AnswerRes answerRes;
    /**
     * Team lookup by id, used to turn answer.leftId and answer.rightId into name, rank and badge.
     * An id missing from the map shows a dash and an emptyId image.
     */
    private Map<String, GroupData.TeamData> teamMap;
    /**
     * Set only in the constructor. It switches rows to prediction display and turns off the slide
     * animations, the team-page logo clicks and the center click action.
     */
    private boolean predictMode;
    /**
     * When true in predict mode, rows show and edit answers from answerRes. When false, they
     * highlight the predicted winner and show the stored my-predict teams.
     */
    private boolean predicted;
    /**
     * Chooses which center layout is inflated. It is never changed after construction, so a
     * recycled center view always has the layout this flag selects.
     */
    private boolean backToFront;
    /**
     * Only passed on to AgainstUtil.addRotateAnimation.
     */
    private long groupId;

    public AnswerRes getAnswerRes() {
        return answerRes;
    }

    public AgainstRes getAgainstRes() {
        return againstRes;
    }

    /**
     * answerRes is built here from againstRes.againstData, so againstRes must already be non-null
     * and hold that data.
     */
    public AgainstAdapter(AgainstRes againstRes, Map<String, GroupData.TeamData> team, boolean predictMode, boolean backToFront, long groupId) {
        this.againstRes = againstRes;
        this.teamMap = team;
        this.predictMode = predictMode;
        this.backToFront = backToFront;
        this.groupId = groupId;

        resetAnswers();
    }

    /**
     * Any call, even with the same value, discards the current answers and starts from a fresh set
     * synced to againstData.
     */
    public void setPredicted(boolean predicted) {
        this.predicted = predicted;
        resetAnswers();
    }

    public void resetAnswers() {
        // A new AnswerRes replaces the old one, so an object obtained earlier from getAnswerRes no
        // longer matches what the adapter shows. initAnswers and then syncAnswers both work on
        // this fresh object.
        AgainstUtil.initAnswers(answerRes = new AnswerRes());
        AgainstUtil.syncAnswers(answerRes.answers, againstRes.againstData);
    }

    @Override
    public View getView(int groupPosition, int childPosition, View convertView, ViewGroup parent, boolean isFirstLoad, BigDecimal scale) {
        // The switch relies on getItemViewType. Any other value throws, so a new row type needs a
        // case here.
        final int itemViewType = getItemViewType(groupPosition, childPosition);
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    // Inflation happens only when convertView is null. Because backToFront never
                    // changes, reuse cannot mix the two center layouts.
                    if (backToFront) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_against_center_backtofront, parent, false);
                    } else {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_against_center_normal, parent, false);
                    }
                }
                // Both center layouts must contain R.id.backView, or the next line throws a
                // NullPointerException. The horizontal mirror is reapplied on every bind,
                // including recycled views.
                View backView = convertView.findViewById(R.id.backView);
                backView.setScaleX(-1);
                bindCenterItem(convertView, scale, isFirstLoad);
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_against, parent, false);
                }
                bindItem(convertView, groupPosition, childPosition, scale);
                // Matchup rows animate only outside predict mode.
                if (!predictMode) {
                    applyColumnTint(groupPosition, childPosition, convertView, isFirstLoad);
                }
                break;
            case 2:
            case 3:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_against_line, parent, false);
                }
                bindLine(groupPosition, childPosition, convertView, isFirstLoad);
                break;
            case 4:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_against_image, parent, false);
                }
                NBAImageView nbaImageView = convertView.findViewById(R.id.img);
                // Child 0 shows the west drawable and slides down; any other child shows the east
                // drawable and slides up.
                if (childPosition == 0) {
                    nbaImageView.setOptions(3);
                    nbaImageView.displayResourceImage(R.drawable.playoffs_west);
                    if (!predictMode) {
                        AgainstUtil.animateSlideDown(convertView, isFirstLoad);
                    }
                } else {
                    nbaImageView.setOptions(3);
                    nbaImageView.displayResourceImage(R.drawable.playoffs_east);
                    if (!predictMode) {
                        AgainstUtil.animateSlideUp(convertView, isFirstLoad);
                    }
                }
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return convertView;
    }

    private void applyColumnTint(int groupPosition, int childPosition, View target, boolean isFirstLoad) {
        // isQualifiedSlot picks the direction: true slides the row down, false slides it up.
        // isFirstLoad is passed straight through to AgainstUtil.
        if (AgainstUtil.isQualifiedSlot(groupPosition, childPosition)) {
            AgainstUtil.animateSlideDown(target, isFirstLoad);
        } else {
            AgainstUtil.animateSlideUp(target, isFirstLoad);
        }
    }

    private void bindLine(int groupPosition, int childPosition, View convertView, boolean isFistLoad) {
        // The row type is recomputed instead of passed in. Type 2 (group -2) gets the red line and
        // slides down, and type 3 (group -3) gets the blue line and slides up.
        if (getItemViewType(groupPosition, childPosition) == 2) {
            convertView.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorNBARed));
            if (!predictMode) {
                AgainstUtil.animateSlideDown(convertView, isFistLoad);
            }
        } else {
            convertView.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorBlueHighLight));
            if (!predictMode) {
                AgainstUtil.animateSlideUp(convertView, isFistLoad);
            }
        }

    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition) {
        // Checked in order. For example, group 3 gives 0, group -3 gives 3, and groups 0, 1, 2 or
        // 4 fall through to 1.
        if (groupPosition == 3) {
            return 0;
        } else if (groupPosition == -2) {
            return 2;
        } else if (groupPosition == -3) {
            return 3;
        } else if (groupPosition == -4) {
            return 4;
        }
        return 1;
    }

    private void bindCenterItem(final View convertView, BigDecimal scale, boolean isFirstLoad) {
        // Logo widths and goal text sizes follow the scale passed from getView. setAspectHeight
        // runs after each logo's width is set.
        AgainstUtil.scaleViewWidth(convertView, scale, R.id.img_leftlogo);
        AgainstUtil.setAspectHeight(convertView, R.id.img_leftlogo);
        AgainstUtil.scaleViewWidth(convertView, scale, R.id.img_rightlogo);
        AgainstUtil.setAspectHeight(convertView, R.id.img_rightlogo);
        AgainstUtil.scaleTextSize(convertView, scale, R.id.tv_left_goal);
        AgainstUtil.scaleTextSize(convertView, scale, R.id.tv_right_goal);

        // A new holder is bound on every call; nothing is cached on the view.
        ItemCenterViewHolder vh = new ItemCenterViewHolder(convertView);
        // The center card always reads group 3, child 0, matching getItemViewType, so againstData
        // needs at least four groups.
        final GroupData group = againstRes.againstData.get(3).get(0);
        final AnswerRes.Answer answer = answerRes.answers.get(3).get(0);
        AgainstUtil.applyCenterViewState(vh, group);

        // Real teams are filled first, and the predict branches below overwrite the same views, so
        // the order matters. Missing teams pass emptyId, which both setters replace with dashes.
        String emptyId = "";
        setTextOrDoubleDash(vh.leftTeamName, isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.name);
        setTextOrDoubleDash(vh.rightTeamName, isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.name);
        setTextOrDash(vh.leftTeamGoal, isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.goal);
        setTextOrDash(vh.rightTeamGoal, isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.goal);
        // Hides a goal that ended up as a single dash, so a side without a score shows nothing.
        updateVisibility(vh.leftTeamGoal, vh.totle);
        updateVisibility(vh.rightTeamGoal, vh.totle);
        // The total joins both goals with a hyphen; goals 4 and 2 give 4-2.
        setTextOrDash(vh.totle, (isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.goal) + "-" + (isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.goal));
        vh.leftImg.setOptions(3);
        vh.rightImg.setOptions(3);
        vh.leftImg.loadImage(isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.badge);
        vh.rightImg.loadImage(isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.badge);
        // The background image is loaded only when banner and its phone part both exist.
        if (againstRes.banner != null && againstRes.banner.phone != null) {
            vh.backImg.setOptions(20);
            vh.backImg.loadImage(againstRes.banner.phone.pic);
        }
        if (predictMode) {
            if (predicted) {
                // Ended matches keep showing real results and get no predict listener.
                if (AgainstUtil.getMatchState(group) != AgainstUtil.MATCH_STATE.END) {
                    AgainstUtil.applyCenterAnswerState(vh, group, answer);
                    // The finished flag is posted on every bind of the center card, so subscribers
                    // get it again whenever this row is redrawn.
                    EventBus.getDefault().post(new EventPredictState(AgainstUtil.isAnswerFinished(answer)));
                    // Team details come from teamMap by answer id. An unknown id shows dashes for
                    // text and emptyId for the image.
                    setTextOrDoubleDash(vh.leftTeamName, teamMap.get(answer.leftId) == null ? null : teamMap.get(answer.leftId).name);
                    setTextOrDoubleDash(vh.rightTeamName, teamMap.get(answer.rightId) == null ? null : teamMap.get(answer.rightId).name);
                    setTextOrDash(vh.leftTeamGoal, teamMap.get(answer.leftId) == null ? null : answer.leftGoal);
                    setTextOrDash(vh.rightTeamGoal, teamMap.get(answer.rightId) == null ? null : answer.rightGoal);
                    updateVisibility(vh.leftTeamGoal, vh.totle);
                    updateVisibility(vh.rightTeamGoal, vh.totle);
                    setTextOrDash(vh.totle, answer.leftGoal + "-" + answer.rightGoal);
                    vh.leftImg.setOptions(3);
                    vh.rightImg.setOptions(3);
                    vh.leftImg.loadImage(teamMap.get(answer.leftId) == null ? emptyId : teamMap.get(answer.leftId).badge);
                    vh.rightImg.loadImage(teamMap.get(answer.rightId) == null ? emptyId : teamMap.get(answer.rightId).badge);

                    // A tap can predict the center card only once both answer ids are set, meaning
                    // not empty and not "0". Otherwise a toast is shown.
                    convertView.setOnClickListener(new ThrottleFirstClickListener() {
                        @Override
                        public void onThrottleClick(View v) {
                            if (isEmptyId(answer.leftId) || isEmptyId(answer.rightId)) {
                                ToastUtils.show("请选择前一轮对阵结果");
                            } else {
                                // Position 3, 0 is hard-coded to match the center card's slot in
                                // answerRes.
                                EventBus.getDefault().post(new EventClickPridict(answerRes, 3, 0, group));
                            }
                        }
                    });
                }
            } else {
                // When not entering predictions, the stored prediction replaces the real teams
                // only if hasMyPrediction holds.
                AgainstUtil.highlightCenterPredictedWinner(vh, group);
                if (AgainstUtil.hasMyPrediction(group)) {
                    setTextOrDash(vh.leftTeamName, isEmptyTeam(group.teamLeftMyPredict) ? null : group.teamLeftMyPredict.name);
                    setTextOrDash(vh.rightTeamName, isEmptyTeam(group.teamRightMyPredict) ? null : group.teamRightMyPredict.name);
                    setTextOrDash(vh.leftTeamGoal, isEmptyTeam(group.teamLeftMyPredict) ? null : group.teamLeftMyPredict.goal);
                    setTextOrDash(vh.rightTeamGoal, isEmptyTeam(group.teamRightMyPredict) ? null : group.teamRightMyPredict.goal);
                    updateVisibility(vh.leftTeamGoal, vh.totle);
                    updateVisibility(vh.rightTeamGoal, vh.totle);
                    setTextOrDash(vh.totle, group.teamLeftMyPredict.goal + "-" + group.teamRightMyPredict.goal);
                    vh.leftImg.setOptions(3);
                    vh.rightImg.setOptions(3);
                    vh.leftImg.loadImage(isEmptyTeam(group.teamLeftMyPredict) ? emptyId : group.teamLeftMyPredict.badge);
                    vh.rightImg.loadImage(isEmptyTeam(group.teamRightMyPredict) ? emptyId : group.teamRightMyPredict.badge);
                }
            }
        } else {
            // Outside predict mode, each logo opens that team's detail page. An empty team ignores
            // the tap.
            vh.leftImg.setOnClickListener(v -> onCenterLeftClick(group, convertView, v));
            vh.rightImg.setOnClickListener(v -> onCenterRightClick(group, convertView, v));
        }

        // The banner counts as present only when bannerswitch equals "1". This flag and the team
        // state drive the rotate animation.
        boolean reallyExist = againstRes.banner != null
                && againstRes.banner.phone != null
                && TextUtils.equals(againstRes.banner.phone.bannerswitch, "1");
        // post defers the animation setup to a later pass of the UI thread's message queue, after
        // this bind has returned.
        convertView.post(() -> postCenterItem(convertView, reallyExist, group, isFirstLoad, vh));
    }

    private void onCenterLeftClick(GroupData group, View schedule, View viewCenter) {
        if (isEmptyTeam(group.teamLeft)) {
            return;
        }
        TeamDetailActivity.start(schedule.getContext(), group.teamLeft.id, "返回");
    }

    private void onCenterRightClick(GroupData group, View schedule, View viewCenter) {
        if (isEmptyTeam(group.teamRight)) {
            return;
        }
        TeamDetailActivity.start(schedule.getContext(), group.teamRight.id, "返回");
    }

    private void postCenterItem(View convertView, boolean withBanner, GroupData group, boolean isFirstLoad, ItemCenterViewHolder vh) {
        // The pair counts as a valid matchup only when both teams are valid and predict mode is
        // off.
        boolean validOpposite = AgainstUtil.isValidTeam(group.teamLeft) && AgainstUtil.isValidTeam(group.teamRight) && !predictMode;
        // The callback given here is the only path in this class to onCenterClick.
        AgainstUtil.addRotateAnimation(convertView, withBanner, validOpposite, isFirstLoad, groupId, () -> onCenterClick(vh, group, convertView));
    }

    private void onCenterClick(ItemCenterViewHolder vh, GroupData group, View schedule) {
        if (predictMode) {
            return;
        }
        // A visible content layer posts the matchup event; otherwise the banner opens.
        if (vh.layoutContent.isShown()) {
            postFiveClick(group);
        } else {
            openBanner(schedule);
        }
    }

    private void openBanner(View view) {
        // Every branch below returns quietly on missing data, so a banner with no target does
        // nothing.
        if (againstRes.banner == null || againstRes.banner.phone == null) {
            return;
        }

        // Dispatch works like this: type h5 with jumpType inner opens WebActivity, and outer hands
        // the URL to a view intent. Type news opens LDetailActivity by newsId. Any other values do
        // nothing.
        if (TextUtils.equals(againstRes.banner.phone.type, "h5")) {
            if (TextUtils.equals(againstRes.banner.phone.jumpType, "inner")) {
                if (TextUtils.isEmpty(againstRes.banner.phone.jumpUrl)) {
                    return;
                }

                // h5Type sets sharing and the source tag. ttnba turns sharing off, while qmq,
                // nbastore and any other value keep sharing on, each with its own tag.
                boolean showShare;
                String from;
                if (TextUtils.equals(againstRes.banner.phone.h5Type, "ttnba")) {
                    showShare = false;
                    from = "from_day_day_nba";
                } else {
                    showShare = true;
                    if (TextUtils.equals(againstRes.banner.phone.h5Type, "qmq")) {
                        from = "from_qiumiquan";
                    } else if (TextUtils.equals(againstRes.banner.phone.h5Type, "nbastore")) {
                        from = "from_nba_store";
                    } else {
                        from = "from_latest_banner";
                    }
                }
                // With needLogin "1", the web intent goes through LoginManager.requireLogin
                // instead of being started directly. The return after a false result ends the
                // method either way.
                if (TextUtils.equals(againstRes.banner.phone.needLogin, "1")) {
                    if (!LoginManager.getInstance().requireLogin(view.getContext(), WebActivity.createIntent(
                            view.getContext(),
                            againstRes.banner.phone.jumpUrl, againstRes.banner.phone.title,
                            view.getContext().getString(R.string.title_back), from,
                            true, showShare, false)
                            .putExtra("click_needjump", showShare))) {
                        return;
                    }
                } else {
                    WebActivity.start(view.getContext(),
                            againstRes.banner.phone.jumpUrl, againstRes.banner.phone.title,
                            view.getContext().getString(R.string.title_back), from, true,
                            showShare, false);
                }
            } else if (TextUtils.equals(againstRes.banner.phone.jumpType, "outer")) {
                if (TextUtils.isEmpty(againstRes.banner.phone.jumpUrl)) {
                    return;
                }

                // The external intent is started from the banner view's context, and only after
                // the empty-URL check above.
                view.getContext().startActivity(IntentUtil.createViewIntent(againstRes.banner.phone.jumpUrl));
            } else if (TextUtils.equals(againstRes.banner.phone.jumpType, "stay")) {

            }
        } else if (TextUtils.equals(againstRes.banner.phone.type, "news")) {
            LDetailActivity.startWithFav(view.getContext(), "news", againstRes.banner.phone.newsId,
                    false, R.string.title_back, 0L, 0L, 1, false);
        }
    }


    class ItemViewHolder {
        /**
         * Stored root of the row; bindItem works through the bound fields.
         */
        View itemView;
        @BindView(R.id.tv_teamleft_no)
        TextView leftRankNo;
        @BindView(R.id.tv_teamright_no)
        TextView rightRankNo;
        @BindView(R.id.up_layout)
        RelativeLayout leftLayout;
        @BindView(R.id.down_layout)
        RelativeLayout rightLayout;
        @BindView(R.id.img_left_logo)
        NBAImageView leftImg;
        @BindView(R.id.img_right_logo)
        NBAImageView rightImg;
        @BindView(R.id.tv_teamleft_name)
        TextView leftTeamName;
        @BindView(R.id.tv_teamright_name)
        TextView rightTeamName;
        @BindView(R.id.tv_teamleft_goal)
        TextView leftTeamGoal;
        @BindView(R.id.tv_teamright_goal)
        TextView rightTeamGoal;

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            // Fills the annotated fields through ItemViewHolder_ViewBinding, so every listed id
            // must exist in item_against.
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemCenterViewHolder {
        @BindView(R.id.layout_final_left)
        View leftTeamLayout;
        @BindView(R.id.layout_final_right)
        View rightTeamLayout;
        @BindView(R.id.img_leftlogo)
        NBAImageView leftImg;
        @BindView(R.id.img_rightlogo)
        NBAImageView rightImg;
        @BindView(R.id.tv_left_goal)
        TextView leftTeamGoal;
        @BindView(R.id.tv_right_goal)
        TextView rightTeamGoal;
        @BindView(R.id.tv_left_name)
        TextView leftTeamName;
        @BindView(R.id.tv_right_name)
        TextView rightTeamName;
        @BindView(R.id.tv_allgoal)
        TextView totle;
        @BindView(R.id.backImg)
        NBAImageView backImg;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;

        public ItemCenterViewHolder(View rootView) {
            // Every annotated id must exist in both center layouts, since either one may be bound
            // here.
            ButterKnife.bind(this, rootView);
        }
    }

    private void onLeftTeamClick(GroupData group, View schedule, View viewLeft) {
        // A null team, an empty id or id "0" ignores the tap.
        if (isEmptyTeam(group.teamLeft)) {
            return;
        }
        TeamDetailActivity.start(schedule.getContext(), group.teamLeft.id, "返回");
    }

    private void onRightTeamClick(GroupData group, View schedule, View viewRight) {
        if (isEmptyTeam(group.teamRight)) {
            return;
        }
        TeamDetailActivity.start(schedule.getContext(), group.teamRight.id, "返回");
    }

    private void onFiveClick(GroupData group, View schedule) {
        // Delegates to postFiveClick.
        postFiveClick(group);
    }

    private void postFiveClick(GroupData group) {
        // EventClickFive is posted only for a matchup with both teams set.
        if (isEmptyTeam(group.teamLeft) || isEmptyTeam(group.teamRight)) {
            return;
        }
        EventBus.getDefault().post(new EventClickFive(group));
    }

    private void bindItem(final View convertView, final int groupPosition, final int childPosition, BigDecimal initScale) {
        // For each side, the rank and logo widths and the rank, name and goal text sizes follow
        // the scale. Logo heights are set after their widths.
        AgainstUtil.scaleViewWidth(convertView, initScale, R.id.tv_teamleft_no);
        AgainstUtil.scaleViewWidth(convertView, initScale, R.id.img_left_logo);
        AgainstUtil.setAspectHeight(convertView, R.id.img_left_logo);
        AgainstUtil.scaleTextSize(convertView, initScale, R.id.tv_teamleft_no);
        AgainstUtil.scaleTextSize(convertView, initScale, R.id.tv_teamleft_name);
        AgainstUtil.scaleTextSize(convertView, initScale, R.id.tv_teamleft_goal);
        AgainstUtil.scaleViewWidth(convertView, initScale, R.id.tv_teamright_no);
        AgainstUtil.scaleViewWidth(convertView, initScale, R.id.img_right_logo);
        AgainstUtil.setAspectHeight(convertView, R.id.img_right_logo);
        AgainstUtil.scaleTextSize(convertView, initScale, R.id.tv_teamright_no);
        AgainstUtil.scaleTextSize(convertView, initScale, R.id.tv_teamright_name);
        AgainstUtil.scaleTextSize(convertView, initScale, R.id.tv_teamright_goal);

        final ItemViewHolder vh = new ItemViewHolder(convertView);
        // group and answer use the same indices, so answerRes must mirror the shape of
        // againstData, as resetAnswers builds it.
        final GroupData group = againstRes.againstData.get(groupPosition).get(childPosition);
        final AnswerRes.Answer answer = answerRes.answers.get(groupPosition).get(childPosition);
        AgainstUtil.applyItemViewState(vh, group, groupPosition, childPosition);

        final String emptyId = "";
        // Real data goes in first, and the predict branches overwrite it.
        setTextOrDash(vh.leftRankNo, isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.rank);
        setTextOrDash(vh.rightRankNo, isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.rank);
        setTextOrDash(vh.leftTeamName, isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.name);
        setTextOrDash(vh.rightTeamName, isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.name);
        setTextOrDash(vh.leftTeamGoal, isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.goal);
        setTextOrDash(vh.rightTeamGoal, isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.goal);
        vh.leftImg.setOptions(3);
        vh.rightImg.setOptions(3);
        vh.leftImg.loadImage(isEmptyTeam(group.teamLeft) ? emptyId : group.teamLeft.badge);
        vh.rightImg.loadImage(isEmptyTeam(group.teamRight) ? emptyId : group.teamRight.badge);
        if (predictMode) {
            if (predicted) {
                if (AgainstUtil.getMatchState(group) != AgainstUtil.MATCH_STATE.END) {
                    // 先重新排序下answer
                    orderAnswer(answer);
                    // 这里是开始预测
                    AgainstUtil.applyAnswerState(vh, group, groupPosition, childPosition, answer);
                    // After orderAnswer, leftId and rightId may be swapped, so rank, name, goal
                    // and badge all read the reordered answer.
                    setTextOrDash(vh.leftRankNo, teamMap.get(answer.leftId) == null ? null : teamMap.get(answer.leftId).rank);
                    setTextOrDash(vh.rightRankNo, teamMap.get(answer.rightId) == null ? null : teamMap.get(answer.rightId).rank);
                    setTextOrDash(vh.leftTeamName, teamMap.get(answer.leftId) == null ? null : teamMap.get(answer.leftId).name);
                    setTextOrDash(vh.rightTeamName, teamMap.get(answer.rightId) == null ? null : teamMap.get(answer.rightId).name);
                    setTextOrDash(vh.leftTeamGoal, teamMap.get(answer.leftId) == null ? null : answer.leftGoal);
                    setTextOrDash(vh.rightTeamGoal, teamMap.get(answer.rightId) == null ? null : answer.rightGoal);
                    vh.leftImg.setOptions(3);
                    vh.rightImg.setOptions(3);
                    vh.leftImg.loadImage(teamMap.get(answer.leftId) == null ? emptyId : teamMap.get(answer.leftId).badge);
                    vh.rightImg.loadImage(teamMap.get(answer.rightId) == null ? emptyId : teamMap.get(answer.rightId).badge);
                    // The listener captures this row's answer object and posts the row's own group
                    // and child position.
                    convertView.setOnClickListener(new ThrottleFirstClickListener() {

                        @Override
                        public void onThrottleClick(View v) {
                            if (isEmptyId(answer.leftId) || isEmptyId(answer.rightId)) {
                                ToastUtils.show("请选择前一轮对阵结果");
                            } else {
                                EventBus.getDefault().post(new EventClickPridict(answerRes, groupPosition, childPosition, group));
                            }
                        }
                    });
                }
            } else {
                // Not entering predictions: highlight the predicted winner, then show the stored
                // predicted teams if hasMyPrediction holds.
                AgainstUtil.highlightPredictedWinner(vh, group);
                if (AgainstUtil.hasMyPrediction(group)) {
                    setTextOrDash(vh.leftRankNo, isEmptyTeam(group.teamLeftMyPredict) ? null : group.teamLeftMyPredict.rank);
                    setTextOrDash(vh.rightRankNo, isEmptyTeam(group.teamRightMyPredict) ? null : group.teamRightMyPredict.rank);
                    setTextOrDash(vh.leftTeamName, isEmptyTeam(group.teamLeftMyPredict) ? null : group.teamLeftMyPredict.name);
                    setTextOrDash(vh.rightTeamName, isEmptyTeam(group.teamRightMyPredict) ? null : group.teamRightMyPredict.name);

                    setTextOrDash(vh.leftTeamGoal, isEmptyTeam(group.teamLeftMyPredict) ? null : group.teamLeftMyPredict.goal);
                    setTextOrDash(vh.rightTeamGoal, isEmptyTeam(group.teamRightMyPredict) ? null : group.teamRightMyPredict.goal);

                    vh.leftImg.setOptions(3);
                    vh.rightImg.setOptions(3);
                    vh.leftImg.loadImage(isEmptyTeam(group.teamLeftMyPredict) ? emptyId : group.teamLeftMyPredict.badge);
                    vh.rightImg.loadImage(isEmptyTeam(group.teamRightMyPredict) ? emptyId : group.teamRightMyPredict.badge);

                }
            }
        } else {
            // Outside predict mode, a row tap posts the matchup event and logo taps open team
            // pages.
            convertView.setOnClickListener(v -> onFiveClick(group, v));
            vh.leftImg.setOnClickListener(v -> onLeftTeamClick(group, convertView, v));
            vh.rightImg.setOnClickListener(v -> onRightTeamClick(group, convertView, v));
        }
    }

    private boolean isEmptyTeam(GroupData.TeamData team) {
        // A team counts as empty when it is null, its id is empty, or its id is "0". Every display
        // and click guard here relies on this.
        return team == null || TextUtils.isEmpty(team.id) || TextUtils.equals(team.id, "0");
    }

    private boolean isEmptyId(String id) {
        // Same rule as isEmptyTeam, applied to bare answer ids.
        return TextUtils.isEmpty(id) || TextUtils.equals(id, "0");
    }

    // Swaps the answer's sides so that the team with the lower rank number is on the left.
    private void orderAnswer(AnswerRes.Answer answer) {
        // Returns early when either id is unknown to teamMap. Example: with ranks "5" and "2", 5 >
        // 2, so ids and goals swap and rank 2 lands on the left. Equal ranks keep the order. Ranks
        // must parse as integers, or Integer.valueOf throws NumberFormatException.
        GroupData.TeamData left = teamMap.get(answer.leftId);
        GroupData.TeamData right = teamMap.get(answer.rightId);
        if (left == null) {
            return;
        }
        if (right == null) {
            return;
        }
        if (Integer.valueOf(left.rank) > Integer.valueOf(right.rank)) {
            String leftId = answer.leftId;
            String leftGoal = answer.leftGoal;
            answer.leftId = answer.rightId;
            answer.leftGoal = answer.rightGoal;
            answer.rightId = leftId;
            answer.rightGoal = leftGoal;
        }


    }

    private void setTextOrDoubleDash(TextView textView, String content) {
        // Used for center-card names. Other fields use the single dash from setTextOrDash, which
        // is the only text updateVisibility hides.
        String text = TextUtils.isEmpty(content) ? "- -" : content;
        textView.setText(text);
    }

    private void setTextOrDash(TextView textView, String content) {
        String text = TextUtils.isEmpty(content) ? "-" : content;
        textView.setText(text);
    }
    private void updateVisibility(TextView teamGoal, TextView totle) {
        // Only an exact "-" hides the goal. INVISIBLE keeps the view's space, so the row layout
        // does not shift.
        if (teamGoal.getText().toString().equals("-")) {
            teamGoal.setVisibility(View.INVISIBLE);
        } else {
            teamGoal.setVisibility(View.VISIBLE);
        }
    }

    /** Redraws the bracket after an answer changed. */
    public void refresh() {
        // answerRes is not reset here, so answers already entered survive the rebind.
        notifyDataSetChanged();
    }
}
