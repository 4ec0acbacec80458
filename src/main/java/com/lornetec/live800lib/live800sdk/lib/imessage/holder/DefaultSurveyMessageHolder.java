/*
 * Renders a survey (satisfaction rating) message as one chat row. The row has a time label on the
 * first row only, then either a four-slot or a five-slot icon strip, chosen by how many survey
 * items there are. Once a rating is chosen, the row also shows that item's description and a tag
 * cloud. Icon and tag listeners only change the shared LIVChatSurveyMessage and report it through
 * config.onSurveyClick; the icons and tags reflect the new state when bind runs for the row again.
 * Icon clicks are refused with a toast when the survey is more than 30 days old or canSubmit
 * returns false.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultSurveyMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSurveyMessage;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.flowlayout.FlowLayout;
import com.lornetec.third.flowlayout.TagAdapter;
import com.lornetec.third.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

/**
 * The holder has no instance fields, so all row state is read from the message on each bind and
 * one holder can serve any recycled row.
 */
public class DefaultSurveyMessageHolder extends IHolder<DefaultSurveyMessage> {
    //评分图标的未选中(灰色)和选中(高亮)状态
    private static int[] greyIcons = {SdkConstants.drawable.surveyIconGrey1, SdkConstants.drawable.surveyIconGrey2, SdkConstants.drawable.surveyIconGrey3,
            SdkConstants.drawable.surveyIconGrey4, SdkConstants.drawable.surveyIconGrey5};
    /**
     * greyIcons and highlightIcons are parallel five-entry tables, indexed by the same 0..4 value
     * from getIconResIndex or the slot position, so both must keep the same length and order.
     */
    private static int[] highlightIcons = {SdkConstants.drawable.surveyIconHighlight1, SdkConstants.drawable.surveyIconHighlight2, SdkConstants.drawable.surveyIconHighlight3,
            SdkConstants.drawable.surveyIconHighlight4, SdkConstants.drawable.surveyIconHighlight5};

    /**
     * 适配最多4个图标的样式
     */
    private void bind4IconsTagView(BaseViewHolder baseViewHolder, final DefaultSurveyMessage message, final IConfig config) {
        // Called only from bind when the survey has 1 to 4 items; the layout always has four
        // slots, and surplus slots are hidden.
        TextView surveyGuideView = (TextView) baseViewHolder.getView(SdkConstants.id.surveyGuideView);
        TextView surveyDescView = (TextView) baseViewHolder.getView(SdkConstants.id.surveyDescView);
        TagFlowLayout surveyTagLayout = (TagFlowLayout) baseViewHolder.getView(SdkConstants.id.surveyTagLayout);

        final LIVChatSurveyMessage surveyMsg = message.getSurvey();
        //获取所有Survey选项
        List<LIVChatSurveyMessage.SurveyItem> surveyItemList = surveyMsg.getAllSurveyItems();
        ViewGroup better_opt_btn_1_layout = baseViewHolder.getView(SdkConstants.id.surveyOption1Group);
        ViewGroup better_opt_btn_2_layout = baseViewHolder.getView(SdkConstants.id.surveyOption2Group);
        ViewGroup better_opt_btn_3_layout = baseViewHolder.getView(SdkConstants.id.surveyOption3Group);
        ViewGroup better_opt_btn_4_layout = baseViewHolder.getView(SdkConstants.id.surveyOption4Group);

        ImageView better_opt_btn_1_image = baseViewHolder.getView(SdkConstants.id.surveyOption1Icon);
        ImageView better_opt_btn_2_image = baseViewHolder.getView(SdkConstants.id.surveyOption2Icon);
        ImageView better_opt_btn_3_image = baseViewHolder.getView(SdkConstants.id.surveyOption3Icon);
        ImageView better_opt_btn_4_image = baseViewHolder.getView(SdkConstants.id.surveyOption4Icon);

        TextView better_opt_btn_textView1 = baseViewHolder.getView(SdkConstants.id.surveyOption1Text);
        TextView better_opt_btn_textView2 = baseViewHolder.getView(SdkConstants.id.surveyOption2Text);
        TextView better_opt_btn_textView3 = baseViewHolder.getView(SdkConstants.id.surveyOption3Text);
        TextView better_opt_btn_textView4 = baseViewHolder.getView(SdkConstants.id.surveyOption4Text);

        surveyGuideView.setText(surveyMsg.getSurveyGuide());

        ViewGroup[] better_opt_btn_layouts = {better_opt_btn_1_layout,
                better_opt_btn_2_layout,
                better_opt_btn_3_layout,
                better_opt_btn_4_layout};
        ImageView[] better_opt_btn_images = {better_opt_btn_1_image,
                better_opt_btn_2_image,
                better_opt_btn_3_image,
                better_opt_btn_4_image};
        TextView[] better_opt_btn_textViews = {better_opt_btn_textView1,
                better_opt_btn_textView2,
                better_opt_btn_textView3,
                better_opt_btn_textView4};

        // Every slot is rebound on every call because views are recycled. For example, 2 items
        // make slots 0 and 1 visible with fresh listeners and set slots 2 and 3 to GONE.
        for (int i = 0; i < 4; ++i) {

            if (i < surveyItemList.size()) {
                better_opt_btn_layouts[i].setVisibility(View.VISIBLE);
                // The loop index is copied into a final local so the anonymous listener can
                // capture the slot number.
                final int finalI = i;
                better_opt_btn_images[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is read at click time rather than bind time, so tapping
                        // the icon that is already chosen does nothing and does not use up a
                        // submission.
                        int selectedIndex = surveyMsg.getSelectedSurveyIndex();
                        if (selectedIndex == finalI) {
                            return;
                        }
                        // Expiry is checked before canSubmit, so an expired survey shows only the
                        // expired toast and its submit count is left unchanged.
                        if (!checkSurveyTimeAndToast(message.getCreateTime())) {
                            return;
                        }

                        //点击了笑脸，就看看survey是否还有提交机会
                        if (surveyMsg.canSubmit()) {
                            //设置提交了一次服务评价！
                            surveyMsg.incrementSubmitCount();
                            // The count is incremented and the index stored before the callback,
                            // so onSurveyClick receives the survey already holding the new choice.
                            surveyMsg.setSelectedSurveyIndex(finalI);
                            //选择笑脸后回调onSurveyClick
                            config.onSurveyClick(message.getId(), surveyMsg);
                        } else {//无法提交
                            // Reached when canSubmit is false; the selection stays as it was and
                            // only a toast is shown.
                            Toast.makeText(v.getContext(), SdkConstants.string.surveySubmitLimit, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
            } else {
                better_opt_btn_layouts[i].setVisibility(View.GONE);
            }
        }

        // A negative index means no rating has been chosen yet: all icons are shown highlighted
        // with their labels. Otherwise, one icon is highlighted and the chosen item's details are
        // shown.
        int selectedIndex = surveyMsg.getSelectedSurveyIndex();

        if (selectedIndex < 0) {
            //还没进行选择，显示彩色笑脸图片
            for (int i = 0; i < surveyItemList.size(); ++i) {
                // The icon comes from the item's value, not its slot. For example, value "3,…"
                // maps to index 2, the third icon, even when it sits in slot 0.
                int iconIndex = getIconResIndex(surveyItemList.get(i).getValue());
                better_opt_btn_images[i].setImageResource(highlightIcons[iconIndex]);
                //显示笑脸文字
                better_opt_btn_textViews[i].setVisibility(View.VISIBLE);
                // If getDescription throws IndexOutOfBoundsException, only that label is hidden,
                // and the rest of the row still binds.
                try {
                    better_opt_btn_textViews[i].setText(surveyItemList.get(i).getDescription());
                } catch (IndexOutOfBoundsException e) {
                    //取不到描述时隐藏掉这个控件
                    better_opt_btn_textViews[i].setVisibility(View.GONE);
                }
            }

            //隐藏标签和原因的描述
            surveyDescView.setVisibility(View.GONE);
            // Before a choice is made there is no selected item, so the description and tag area
            // stay hidden.
            surveyTagLayout.setVisibility(View.GONE);

        } else {
            //已经选择了满意度，选中的高亮，其它显示灰色笑脸图片
            for (int i = 0; i < surveyItemList.size(); ++i) {
                int iconIndex = getIconResIndex(surveyItemList.get(i).getValue());
                // Only the chosen slot keeps its highlighted icon; other slots get the grey icon
                // for the same value index, and all labels are hidden.
                if (selectedIndex == i) {
                    better_opt_btn_images[i].setImageResource(highlightIcons[iconIndex]);
                } else {
                    better_opt_btn_images[i].setImageResource(greyIcons[iconIndex]);
                }

                //隐藏笑脸文字
                better_opt_btn_textViews[i].setVisibility(View.GONE);
            }

            //获取选择的标签体
            LIVChatSurveyMessage.SurveyItem selectedItem = surveyMsg.getAllSurveyItems().get(selectedIndex);
            //显示描述状态
            surveyDescView.setVisibility(View.VISIBLE);
            // The chosen item's description replaces the per-icon labels hidden above.
            surveyDescView.setText(selectedItem.getDescription());

            //获取所有的标签
            final List<String> tags = selectedItem.getAllTags();
            // A null or empty tag list hides the tag area entirely, and no adapter or listeners
            // are attached.
            if (tags == null || tags.isEmpty()) {
                surveyTagLayout.setVisibility(View.GONE);
            } else {

                surveyTagLayout.setVisibility(View.VISIBLE);
                //如果已经过期了，那就Disable所有的标签的点击！
                surveyTagLayout.setEnableEdit(!isSurveyObsolete(message.getCreateTime()));

                // A new TextView is inflated for each tag and styled by setTagStyle, so its text
                // and border colour follow the checked state.
                TagAdapter tagAdapter = new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(SdkConstants.layout.surveyTagItem,
                                parent, false);
                        tv.setText(s);
                        setTagStyle(tv);
                        return tv;
                    }
                };

                //设置选择的标签为激活状态
                Set<Integer> selectedTags = selectedItem.getSelectedTags();
                if (selectedTags != null && !selectedTags.isEmpty()) {
                    // Stored selections are restored onto the new adapter, so a recycled row shows
                    // the tags picked earlier.
                    tagAdapter.setSelectedList(selectedTags);
                }
                int maxSelectCount = selectedItem.getMaxSelectTagCount();
                // A non-positive maximum is passed as -1; for example, 0 becomes -1 and 3 stays 3.
                surveyTagLayout.setMaxSelectCount(maxSelectCount <= 0 ? -1 : maxSelectCount);
                // The adapter is attached after its selected list and the layout's maximum count
                // have been set.
                surveyTagLayout.setAdapter(tagAdapter);

                //点击标签后保存选中的标签数据，并回调onSurveyClick
                surveyTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectedPosSet) {
                        //保存选择的原因标签
                        selectedItem.setSelectedTags(selectedPosSet);
                        // The new tag set is saved on the selected item before the callback, so
                        // the listener sees the survey with updated tags.
                        config.onSurveyClick(message.getId(), surveyMsg);
                    }
                });

                surveyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The boolean result is ignored here, because the click only needs the
                        // expired toast. Disabling tag edits relies on the setEnableEdit call made
                        // above.
                        checkSurveyTimeAndToast(message.getCreateTime());
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 5个笑脸
     */
    private void bind5IconsTagView(BaseViewHolder baseViewHolder, final DefaultSurveyMessage message, final IConfig config) {
        // Called from bind when the survey has five or more items. Icons are picked by slot
        // position, not by item value, and only the first five items are used.
        TextView surveyGuideView = (TextView) baseViewHolder.getView(SdkConstants.id.surveyGuideView);
        ImageView better_opt_btn_1_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption1Icon);
        ImageView better_opt_btn_2_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption2Icon);
        ImageView better_opt_btn_3_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption3Icon);
        ImageView better_opt_btn_4_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption4Icon);
        ImageView better_opt_btn_5_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption5Icon);
        TextView better_opt_btn_textView1_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption1Text);
        TextView better_opt_btn_textView2_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption2Text);
        TextView better_opt_btn_textView3_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption3Text);
        TextView better_opt_btn_textView4_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption4Text);
        TextView better_opt_btn_textView5_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveOption5Text);
        ImageView[] better_opt_btn_images = {better_opt_btn_1_5, better_opt_btn_2_5, better_opt_btn_3_5, better_opt_btn_4_5, better_opt_btn_5_5};
        TextView[] better_opt_btn_textViews = {better_opt_btn_textView1_5, better_opt_btn_textView2_5, better_opt_btn_textView3_5,
                better_opt_btn_textView4_5, better_opt_btn_textView5_5};
        TextView surveyDescView = (TextView) baseViewHolder.getView(SdkConstants.id.surveyDescView);
        TagFlowLayout surveyTagLayout = (TagFlowLayout) baseViewHolder.getView(SdkConstants.id.surveyTagLayout);

        final LIVChatSurveyMessage surveyMsg = message.getSurvey();
        int selectedIndex = surveyMsg.getSelectedSurveyIndex();

        surveyGuideView.setText(surveyMsg.getSurveyGuide());
        // All five slots always get a listener; unlike the four-slot view, no slot is hidden here.
        for (int i = 0; i < 5; ++i) {
            final int finalI = i;
            better_opt_btn_images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same order of checks as the four-slot view applies: a repeat click is
                    // ignored, then expiry is checked, then canSubmit, then the model is updated
                    // and the callback made.
                    int selectedIndex = surveyMsg.getSelectedSurveyIndex();
                    if (selectedIndex == finalI) {
                        return;
                    }
                    if (!checkSurveyTimeAndToast(message.getCreateTime())) {
                        return;
                    }

                    if (surveyMsg.canSubmit()) {//判断评论次数
                        surveyMsg.incrementSubmitCount();
                        surveyMsg.setSelectedSurveyIndex(finalI);
                        config.onSurveyClick(message.getId(), surveyMsg);
                    } else {
                        Toast.makeText(v.getContext(), SdkConstants.string.surveySubmitLimit, Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }

        //没有做出选择
        if (selectedIndex < 0) {
            List<LIVChatSurveyMessage.SurveyItem> items = surveyMsg.getAllSurveyItems();
            for (int i = 0; i < 5; ++i) {
                // Slot i uses icon i directly, so the five icons map to the items in list order.
                better_opt_btn_images[i].setImageResource(highlightIcons[i]);
                better_opt_btn_textViews[i].setVisibility(View.VISIBLE);
                try {
                    // The label text is item i's description; if fetching it throws
                    // IndexOutOfBoundsException, the label is hidden instead.
                    better_opt_btn_textViews[i].setText(items.get(i).getDescription());
                } catch (IndexOutOfBoundsException e) {
                    better_opt_btn_textViews[i].setVisibility(View.GONE);
                }
            }
            surveyDescView.setVisibility(View.GONE);
            surveyTagLayout.setVisibility(View.GONE);

        } else {
            //显示选中, 其它灰色
            for (int i = 0; i < 5; ++i) {
                if (selectedIndex == i) {
                    better_opt_btn_images[i].setImageResource(highlightIcons[i]);
                } else {
                    better_opt_btn_images[i].setImageResource(greyIcons[i]);
                }
                better_opt_btn_textViews[i].setVisibility(View.GONE);
            }

            // Clicks here only store indexes 0..4, and bind routes only lists of at least five
            // items here, so those indexes fall inside the list.
            LIVChatSurveyMessage.SurveyItem selectedItem = surveyMsg.getAllSurveyItems().get(selectedIndex);
            surveyDescView.setVisibility(View.VISIBLE);
            surveyDescView.setText(selectedItem.getDescription());
            final List<String> tags = selectedItem.getAllTags();
            if (tags == null || tags.isEmpty()) {
                surveyTagLayout.setVisibility(View.GONE);
            } else {
                surveyTagLayout.setVisibility(View.VISIBLE);
                //如果已经过期了，那就Disable所有的标签的点击！
                surveyTagLayout.setEnableEdit(!isSurveyObsolete(message.getCreateTime()));

                TagAdapter tagAdapter = new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(SdkConstants.layout.surveyTagItem, parent, false);
                        tv.setText(s);
                        setTagStyle(tv);
                        return tv;
                    }
                };

                Set<Integer> selectedTags = selectedItem.getSelectedTags();
                if (selectedTags != null && !selectedTags.isEmpty()) {
                    tagAdapter.setSelectedList(selectedTags);
                }

                int maxCountOfSelectableTags = selectedItem.getMaxSelectTagCount();

                // This uses the same mapping as the four-slot view, where zero or a negative count
                // is passed as -1.
                surveyTagLayout.setMaxSelectCount(maxCountOfSelectableTags <= 0 ? -1 : maxCountOfSelectableTags);

                surveyTagLayout.setAdapter(tagAdapter);

                surveyTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectedPosSet) {
                        // The tag set is stored on the item first, then the whole survey is
                        // reported.
                        selectedItem.setSelectedTags(selectedPosSet);
                        config.onSurveyClick(message.getId(), surveyMsg);

                    }
                });

                surveyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        checkSurveyTimeAndToast(message.getCreateTime());
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 判断Survey是否过期了，过期时弹出提示
     */
    private boolean checkSurveyTimeAndToast(long createTime) {
        // Returns true while the survey is still open. The toast uses the SDK's global context
        // because no view is passed in.
        if (isSurveyObsolete(createTime)) {
            Toast.makeText(SdkContext.getInstance().getContext(), SdkConstants.string.surveyExpired, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * 把评分的value转成数组的下标，做相应图标的选择
     */
    private int getIconResIndex(String value) {
        // The text before the first comma is parsed and one is subtracted, then anything outside
        // 0..4 falls back to 0. For example, "5,x" gives 4, "7" gives 6 which becomes 0, and "abc"
        // or null throws, is caught, and gives 0.
        int index = 0;
        try {
            String[] keyValue = value.split(",");
            index = Integer.parseInt(keyValue[0]) - 1;
            if (index < 0 || index > 4) {
                index = 0;
            }
        } catch (Exception e) {
            index = 0;
        }
        return index;
    }

    /**
     * 根据survey的时间判断survey是否过期
     */
    private boolean isSurveyObsolete(long createTime) {
        // The constant is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. Exactly 30 days old still
        // counts as open because the comparison is strict.
        return System.currentTimeMillis() - createTime > 2592000000L;//30天以上
    }

    /**
     * 设置标签的样式
     */
    private void setTagStyle(TextView textView) {
        // Checked tags use the theme colour from the UI config, and unchecked tags use a fixed
        // grey.
        int livThemeColor = SdkContext.getUIConfigManager().getUIConfig().getLIVThemeColor();
        int greyColor = Color.parseColor("#FF838383");
        // The two state sets are "checked" and "not checked"; the negated attribute matches when
        // the state is absent. The same array drives both the text colours and the background
        // below.
        int[][] surveyTagColor = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                livThemeColor,
                greyColor
        };
        ColorStateList surveyTagColorStateList = new ColorStateList(surveyTagColor, colors);
        textView.setTextColor(surveyTagColorStateList);

        // Both backgrounds are rectangles with 12dp corners and a 1dp stroke; they differ only in
        // stroke colour, theme for checked and grey for unchecked.
        GradientDrawable checkedShape = new GradientDrawable();
        checkedShape.setShape(GradientDrawable.RECTANGLE);
        checkedShape.setCornerRadius(DisplayUtil.dp2px(12.0F));
        checkedShape.setStroke(DisplayUtil.dp2px(1.0F), livThemeColor);
        GradientDrawable uncheckedShape = new GradientDrawable();
        uncheckedShape.setShape(GradientDrawable.RECTANGLE);
        uncheckedShape.setCornerRadius(DisplayUtil.dp2px(12.0F));
        uncheckedShape.setStroke(DisplayUtil.dp2px(1.0F), greyColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(surveyTagColor[0], checkedShape);
        stateListDrawable.addState(surveyTagColor[1], uncheckedShape);
        textView.setBackgroundDrawable(stateListDrawable);
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, DefaultSurveyMessage message, IConfig config, List<IMessage> msgList) {
        // The time label is shown only for the row at adapter position 0; every other survey row
        // hides it.
        int position = baseViewHolder.getPosition();
        TextView textView = baseViewHolder.getView(SdkConstants.id.surveyTimeView);
        if (position == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(TimeUtil.getFriendlyTimeSpanByNow(message.getCreateTime()));
            // The theme's showImage flag decides between the shared time background and no
            // background.
            if (ChatTheme.getInstance().showImage){
                textView.setBackgroundResource(SdkConstants.drawable.timeBackground);
            } else {
                textView.setBackgroundDrawable(null);
            }

        } else {
            textView.setVisibility(View.GONE);
        }

        ViewGroup better_opt_4 = baseViewHolder.getView(SdkConstants.id.surveyFourIconsLayout);
        ViewGroup better_opt_5 = baseViewHolder.getView(SdkConstants.id.surveyFiveIconsLayout);

        List<LIVChatSurveyMessage.SurveyItem> itemList = message.getSurvey().getAllSurveyItems();
        // A null or empty item list hides both strips and binds nothing. Lists of 1 to 4 items use
        // the four-slot view, and 5 or more use the five-slot view.
        if ( itemList == null || itemList.isEmpty()){
            better_opt_4.setVisibility(View.GONE);
            better_opt_5.setVisibility(View.GONE);
        } else if (itemList.size() < 5) {
            //显示4个图标样式的view
            better_opt_4.setVisibility(View.VISIBLE);
            better_opt_5.setVisibility(View.GONE);
            bind4IconsTagView(baseViewHolder, message, config);
        } else {
            //显示5个图标样式的view
            better_opt_4.setVisibility(View.GONE);
            better_opt_5.setVisibility(View.VISIBLE);
            bind5IconsTagView(baseViewHolder, message, config);
        }
    }
}
