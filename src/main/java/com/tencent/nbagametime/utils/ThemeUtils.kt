/*
 * Maps the app-wide theme value in ThemeConstant.sCurrentTheme to the colours, drawables and style
 * resources put on individual views, so each screen can restyle its widgets with one call. The
 * methods that switch on that value read it when they are called and push the chosen resource
 * straight into the given view. Nothing is cached, so a view styled before the value changes keeps
 * its old look until the method runs again. The methods differ in which values they treat as
 * special: some switch only on 1, some on 1 and 2 together, some only on 2, and a few ignore the
 * theme entirely. All but setMyTeamImage are @JvmStatic so Java callers can use them as static
 * methods, and colours are resolved either through a passed context or through Utils.getContext().
 */
package com.tencent.nbagametime.utils

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.nbagametime.ui.widget.RealtimeBlurView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.themes.ThemeConstant
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ConvertUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.tablayout.CommonTabLayout
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout

import kotlin.jvm.JvmStatic

// Theme values: 1 is the red theme, 2 the yellow (CNY) theme, anything else the default blue theme.
object ThemeUtils {
    @JvmStatic
    fun setAppTheme(context: Context?) {
        // Only value 1 selects AppTheme_RED, and value 2 shares AppTheme with the default.
        // Context.setTheme only affects views inflated afterwards, so this call has to come before
        // the content view is inflated. A null context makes the whole call a no-op.
        context?.setTheme(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.style.AppTheme_RED
                else -> R.style.AppTheme
            }
        )
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity?) {
        // Values 1 and 2 share the 2020 China primary colour here, unlike setAppTheme, where 2
        // stays on the default. The colour is resolved through Utils.getContext(), not through the
        // activity, so the activity is only the target of the change.
        val statusBarColor = when (ThemeConstant.sCurrentTheme) {
            2,
            1 -> ColorUtil.getColor(Utils.getContext(), R.color.colorPrimary_China_2020)
            else -> ColorUtil.getColor(Utils.getContext(), R.color.colorPrimary)
        }

        StatusBarCompat.setStatusBarColor(activity, statusBarColor)

    }

    @JvmStatic
    fun setVipFollowingBackground(view: View) {
        // Both special themes, 1 and 2, use the cny drawable here. setVipFollowingImage below
        // switches only on 1, so under theme 2 a background and an image set by the two methods do
        // not match.
        if (ThemeConstant.sCurrentTheme == 1 || ThemeConstant.sCurrentTheme == 2) {
            view.setBackgroundResource(R.drawable.vip_following_cny)
        } else {
            view.setBackgroundResource(R.drawable.vip_following)
        }
    }

    @JvmStatic
    fun setHomeBarBackground(view: View?, index: Int) {
        // Under theme 2 the index picks one of three drawables: 0 gives bottom, 1 gives top and 2
        // gives middle. Any other index, for example 5 or -1, falls back to homebarbottom. Theme 1
        // and the default ignore the index and use a plain colour. setBackgroundResource accepts
        // both colour ids and drawable ids, which is why res can hold either.
        val res = when (ThemeConstant.sCurrentTheme) {
            1 -> R.color.colorPrimary_China
            2 -> when (index) {
                0 -> R.drawable.homebarbottom
                1 -> R.drawable.homebartop
                2 -> R.drawable.homebarmiddle
                else -> R.drawable.homebarbottom
            }
            else -> R.color.colorPrimary
        }

        // A null view skips the call silently, after the resource has already been chosen.
        view?.setBackgroundResource(res)
    }

    @JvmStatic
    fun setCommonTabIndicatorColor(context: Context?, tabLayout: CommonTabLayout) {
        // Only theme 1 gets the China accent. Theme 2 falls to the default accent, like any other
        // value.
        val colorAccent = when (ThemeConstant.sCurrentTheme) {
            1 -> ColorUtil.getColor(context, R.color.colorAccent_China)
            else -> ColorUtil.getColor(context, R.color.colorAccent)
        }

        tabLayout.setIndicatorColor(colorAccent)

    }

    /** The selected tab text takes the theme's accent colour, as the indicator does. */
    @JvmStatic
    fun applyTabTextColor(context: Context?, tabLayout: CommonTabLayout) {
        // Uses the same branch as setCommonTabIndicatorColor, so calling both gives the indicator
        // and the selected text one colour.
        tabLayout.setTextSelectColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(context, R.color.colorAccent_China)
                else -> ColorUtil.getColor(context, R.color.colorAccent)
            }
        )
    }

    @JvmStatic
    fun setSlidingTabIndicatorColor(context: Context?, tabLayout: SlidingTabLayout) {
        // Same rule as the CommonTabLayout variant above, applied here to a SlidingTabLayout.
        val colorAccent = when (ThemeConstant.sCurrentTheme) {
            1 -> ColorUtil.getColor(context, R.color.colorAccent_China)
            else -> ColorUtil.getColor(context, R.color.colorAccent)
        }

        tabLayout.setIndicatorColor(colorAccent)

    }

    @JvmStatic
    fun applySlidingTabYellowTheme(context: Context?, tabLayout: SlidingTabLayout) {
        // Does nothing unless the theme is 2, so under other themes the tab layout keeps whatever
        // colours it already had. Run after setSlidingTabIndicatorColor, it replaces the indicator
        // colour set there, and it also sets both text colours.
        if (ThemeConstant.sCurrentTheme == 2) {
            tabLayout.setIndicatorColor(ColorUtil.getColor(context, R.color.colorYellowCny))
            tabLayout.setTextSelectColor(ColorUtil.getColor(context, R.color.colorYellowCny))
            tabLayout.setTextUnselectColor(ColorUtil.getColor(context, R.color.colorWhite))
        }
    }

    @JvmStatic
    fun applySlidingTabRedTheme(context: Context?, tabLayout: SlidingTabLayout) {
        // Gated on theme 2, the same condition as applySlidingTabYellowTheme. If both run on one
        // tab layout, whichever runs last decides all three colours.
        if (ThemeConstant.sCurrentTheme == 2) {
            tabLayout.setIndicatorColor(ColorUtil.getColor(context, R.color.colorRedHighLight))
            tabLayout.setTextSelectColor(ColorUtil.getColor(context, R.color.colorRedHighLight))
            tabLayout.setTextUnselectColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        }
    }

    @JvmStatic
    fun setArrowDownImage(mArrow: ImageView) {
        // Only theme 2 gets the cny arrow here, whereas applyMatchDetailTheme picks
        // navbar_arrow_down_cny for theme 1.
        if (ThemeConstant.sCurrentTheme != 2) {
            mArrow.setImageResource(R.drawable.navbar_arrow_down)
        } else {
            mArrow.setImageResource(R.drawable.navbar_arrow_down_cny)
        }
    }

    @JvmStatic
    fun setPrimaryBackground(view: View?) {
        // Same mapping as getPrimaryColorRes, applied directly. A null view is skipped.
        val res = when (ThemeConstant.sCurrentTheme) {
            1 -> R.color.colorPrimary_China
            else -> R.color.colorPrimary
        }
        view?.setBackgroundResource(res)
    }

    @JvmStatic
    fun setSecondaryBackground(view: View) {
        // Only theme 1 gets the red secondary colour. Theme 2 gets the blue one.
        val res = when (ThemeConstant.sCurrentTheme) {
            1 -> R.color.colorRedSecondary
            else -> R.color.colorBlueSecondary
        }
        view.setBackgroundResource(res)

    }

    @JvmStatic
    fun setVipFollowingImage(view: ImageView) {
        val res = when (ThemeConstant.sCurrentTheme) {
            1 -> R.drawable.vip_following_cny
            else -> R.drawable.vip_following
        }
        view.setImageResource(res)

    }

    @JvmStatic
    fun setMatchPeriodButton(matchPeriod: String, view: TextView) {
        // Under any theme but 2 the method returns without touching the view, so its text and
        // background stay as they were.
        if (ThemeConstant.sCurrentTheme == 2) {
            // The text is cleared before the background is chosen, so under theme 2 the label is
            // dropped even when matchPeriod matches none of the cases below.
            view.text = ""
            // "0" and "3" share button_forward_cny, "1" and "4" share button_playing_cny, and "2"
            // gets button_review_cny. For example, "4" selects button_playing_cny. Any other
            // string leaves the previous background in place.
            when {
                matchPeriod.equals("0") || matchPeriod.equals(
                    "3"
                ) -> view.setBackgroundResource(R.drawable.button_forward_cny)
                matchPeriod.equals("1") || matchPeriod.equals(
                    "4"
                ) -> view.setBackgroundResource(R.drawable.button_playing_cny)
                matchPeriod.equals("2") -> view.setBackgroundResource(
                    R.drawable.button_review_cny
                )
            }
        }
    }

    @JvmStatic
    fun setThemeVisibility(view: View) {
        // Uses GONE, not INVISIBLE, so under the default theme the view also gives up its space in
        // the layout.
        val visibility =
            if (ThemeConstant.sCurrentTheme == 1 || ThemeConstant.sCurrentTheme == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        view.visibility = visibility

    }

    @JvmStatic
    fun styleScheduleItem(view: TextView, itemLayout: RelativeLayout) {
        // Only theme 1 changes the item background. Theme 2 uses the default one.
        if (ThemeConstant.sCurrentTheme == 1) {
            itemLayout.setBackgroundResource(R.drawable.bg_match_schedule_item_cny)
        } else {
            itemLayout.setBackgroundResource(R.drawable.bg_match_schedule_item)
        }

        // The text colour is resolved through the TextView's own context, not through
        // Utils.getContext().
        view.setTextColor(
            ColorUtil.getColor(
                view.context, when (ThemeConstant.sCurrentTheme) {
                    1 -> R.color.colorDarkBlue
                    else -> R.color.colorBlueHighLight
                }
            )
        )

        // Theme 1 lifts the text 5 dp upward, converted by DensityUtil.dp2px. Any other value
        // resets translationY to 0, so a recycled view does not keep an offset from an earlier
        // call.
        view.translationY = when (ThemeConstant.sCurrentTheme) {
            1 -> -DensityUtil.dp2px(5).toFloat()
            else -> 0F
        }

        // Padding is set last because setting a background resource can replace the view's padding
        // with the drawable's own padding. Applying 9 dp left and right and 10 dp top and bottom
        // afterwards keeps the item's spacing the same whichever background was chosen.
        itemLayout.setPadding(
            DensityUtil.dp2px(9),
            DensityUtil.dp2px(10),
            DensityUtil.dp2px(9),
            DensityUtil.dp2px(10)
        )
    }

    @JvmStatic
    fun applyMatchDetailTheme(
        headerBg: ImageView,
        droparrow: ImageView,
        rbTeamOne: RadioButton,
        rbTeamTwo: RadioButton,
        btChangeVertical: android.widget.Button,
        shake: ImageView,
        view: TextView?
    ) {
        // Every element in this method switches on theme 1 only. Theme 2 gets the default artwork.
        headerBg.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_games_details_cny
                else -> R.drawable.bg_games_details
            }
        )

        droparrow.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.navbar_arrow_down_cny
                else -> R.drawable.navbar_arrow_down
            }
        )

        rbTeamOne.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_md_count_land_left_selector_cny
                else -> R.drawable.bg_md_count_land_left_selector
            }
        )
        // Team text colours are colour state lists, so one resource gives checked and unchecked
        // buttons their own colours. They are loaded through Utils.getContext(), not through the
        // buttons' own context.
        rbTeamOne.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

        rbTeamTwo.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_md_count_land_right_selector_cny
                else -> R.drawable.bg_md_count_land_right_selector
            }
        )
        rbTeamTwo.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

        // The orientation-toggle button keeps the same red/default split as the rest of the match
        // detail header.
        btChangeVertical.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.ic_sp
                else -> R.drawable.ic_match_detail_count_change_vertical
            }
        )

        shake.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.match_btn_shake_cny
                else -> R.drawable.match_btn_shake
            }
        )
    }

    @JvmStatic
    fun setCollapsingToolbarScrim(context: Context?, collapseToolBar: CollapsingToolbarLayout) {
        // The content scrim and the status-bar scrim get the same colour, so the collapsed toolbar
        // and the strip behind the status bar match.
        collapseToolBar.setContentScrimColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(context, R.color.colorPrimary_China)
                else -> ColorUtil.getColor(context, R.color.colorPrimary)
            }
        )
        collapseToolBar.setStatusBarScrimColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(context, R.color.colorPrimary_China)
                else -> ColorUtil.getColor(context, R.color.colorPrimary)
            }
        )
    }

    @JvmStatic
    fun setBlurOverlay(context: Context?, bgView: RealtimeBlurView) {
        bgView.setOverlayColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(context, R.color.colorOverLay_RED)
                else -> ColorUtil.getColor(context, R.color.colorOverLay)
            }
        )
        // The radius does not depend on the theme. It is 10 dp, converted to pixels with the given
        // context, and is set after the overlay colour.
        bgView.setBlurRadius(ConvertUtil.dpToPx(context, 10f))
    }

    @JvmStatic
    fun applyLandTabTheme(
        context: Context,
        btChangeLand: Button,
        radioButtonTeamLeft: RadioButton,
        radioButtonTeamRight: RadioButton
    ) {
        // Landscape counterpart to applyMatchDetailTheme. It switches on theme 1 only and loads
        // colour state lists through the passed context rather than Utils.getContext().
        btChangeLand.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.ic_hp_cny
                else -> R.drawable.ic_match_detail_count_change_land
            }
        )

        radioButtonTeamLeft.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_data_tab_left_cny
                else -> R.drawable.bg_data_tab_left
            }
        )
        radioButtonTeamLeft.setTextColor(
            context.resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

        radioButtonTeamRight.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_data_tab_right_cny
                else -> R.drawable.bg_data_tab_right
            }
        )
        radioButtonTeamRight.setTextColor(
            context.resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )
    }

    @JvmStatic
    fun setSpecialPinImage(imgSpecial: ImageView) {
        imgSpecial.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.pin_special_cny
                else -> R.drawable.pin_special
            }
        )
    }

    @JvmStatic
    fun setOverlayBackground(overlay: FrameLayout) {
        // Theme 1 uses its own overlay colour. Every other value uses the 40-alpha match-end
        // colour.
        overlay.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.color.colorImgOverlay
                else -> R.color.colorMatchEndWith40Alpha
            }
        )
    }

    @JvmStatic
    fun setFeedbackSubmitBackground(itemView: View) {
        itemView.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.color.feed_back_submit_red
                else -> R.color.feed_back_submit
            }
        )
    }

    @JvmStatic
    fun setCareButtonBackground(selected: Boolean, btCare: View) {
        if (selected) {

            // The selected and unselected states each have their own theme-1 drawable. Theme 2
            // falls to the default star pair.
            btCare.setBackgroundResource(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.drawable.navbar_team_star_focus_cny
                    else -> R.drawable.ic_video_star_on
                }
            )
        } else {
            btCare.setBackgroundResource(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.drawable.ic_empty_nocollection_cny
                    else -> R.drawable.ic_video_star
                }
            )
        }
    }

    @JvmStatic
    fun setCareStarBackground(selected: Boolean, btCare: View) {
        // In the selected state the drawable is the same for every theme. Only the unselected
        // state switches on theme 1.
        if (selected) {
            val resId = R.drawable.navbar_team_star_focus

            btCare.setBackgroundResource(resId)
        } else {
            btCare.setBackgroundResource(
                when (ThemeConstant.sCurrentTheme) {
                    1 -> R.drawable.ic_empty_nocollection_cny
                    else -> R.drawable.ic_empty_nocollection
                }
            )
        }
    }

    @JvmStatic
    fun setRelatedCollectionBackground(selected: Boolean, btCare: View) {
        // Neither branch reads the theme. The selected flag alone picks the drawable.
        if (selected) {
            val resId = R.drawable.related_collection_icon_focus

            btCare.setBackgroundResource(resId)
        } else {
            val resId = R.drawable.related_collection_icon_default
            btCare.setBackgroundResource(resId)
        }
    }

    @JvmStatic
    fun setMeHeaderBackground(layoutHeader: View) {
        layoutHeader.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_me_header_cny
                else -> R.drawable.bg_me_header
            }
        )

    }

    @JvmStatic
    fun setThemedBackground(view: View, themedRes: Int, defaultRes: Int) {
        // Generic form of the pattern, with both ids supplied by the caller. Only theme 1 selects
        // themedRes, so under theme 2 defaultRes is applied.
        val resId = when (ThemeConstant.sCurrentTheme) {
            1 -> themedRes
            else -> defaultRes
        }

        view.setBackgroundResource(resId)
    }

    @JvmStatic
    fun setFlowLayoutEmptyLayout(flowLayout: FlowLayout, themedRes: Int, defaultRes: Int) {
        // Same rule as setThemedBackground. The chosen id is handed to the FlowLayout as its empty
        // layout instead of being applied to a view.
        val emptyRes = when (ThemeConstant.sCurrentTheme) {
            1 -> themedRes
            else -> defaultRes
        }

        flowLayout.setEmptyLayout(emptyRes)
    }

    @JvmStatic
    fun setHeaderCenterDefaultImage(imgHead: NBAImageView) {
        // Shares header_center_default_cny with setUserDefaultHeadImage for theme 1. The two
        // methods differ only in the default image.
        val res = when (ThemeConstant.sCurrentTheme) {
            1 -> R.drawable.header_center_default_cny
            else -> R.drawable.header_center_default
        }

        imgHead.setDefaultDrawable(res)
    }

    @JvmStatic
    fun setUserDefaultHeadImage(imgHead: NBAImageView) {
        val res = when (ThemeConstant.sCurrentTheme) {
            1 -> R.drawable.header_center_default_cny
            else -> R.drawable.icon_user_default
        }

        imgHead.setDefaultDrawable(res)
    }

    @JvmStatic
    fun setDataTabColors(radioButtonLeft: RadioButton, radioButtonRight: RadioButton) {
        // Unlike applyLandTabTheme, themes 1 and 2 share the cny backgrounds and text colours
        // here.
        radioButtonLeft.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1, 2 -> R.drawable.bg_data_tab_left_cny
                else -> R.drawable.bg_data_tab_left
            }
        )
        radioButtonLeft.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1, 2 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

        radioButtonRight.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1, 2 -> R.drawable.bg_data_tab_right_cny
                else -> R.drawable.bg_data_tab_right
            }
        )
        radioButtonRight.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1, 2 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

    }

    @JvmStatic
    fun setDataTabsTheme(tabLeft: TextView, tabMiddle: TextView, tabRight: TextView) {
        // Three-tab form of setDataTabColors with the same rule, where 1 and 2 are treated alike.
        // The middle tab gets its own middle drawable, so the joined tabs keep their end shapes.
        tabLeft.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1, 2 -> R.drawable.bg_data_tab_left_cny
                else -> R.drawable.bg_data_tab_left
            }
        )

        tabMiddle.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1, 2 -> R.drawable.bg_data_tab_middle_cny
                else -> R.drawable.bg_data_tab_middle
            }
        )

        tabRight.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1, 2 -> R.drawable.bg_data_tab_right_cny
                else -> R.drawable.bg_data_tab_right
            }
        )

        tabLeft.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1, 2 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

        tabMiddle.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1, 2 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )

        tabRight.setTextColor(
            Utils.getContext().resources.getColorStateList(
                when (ThemeConstant.sCurrentTheme) {
                    1, 2 -> R.color.data_tab_text_color_cny
                    else -> R.color.data_tab_text_color
                }
            )
        )
    }

    @JvmStatic
    fun setShakeTheme(
        flRecong: FrameLayout,
        imgHand: NBAImageView,
        flResult: FrameLayout,
        imageTvBg: ImageView,
        moreAction: TextView,
        tvLive: TextView,
        tvReconigResult: TextView,
        tvLiveMatchNumber: TextView
    ) {
        // All eight views in this method switch on theme 1 only.
        flRecong.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.shake_bg01_cny
                else -> R.drawable.shake_bg01
            }
        )

        imgHand.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.shake_yuan_cny
                else -> R.drawable.shake_yuan
            }
        )

        flResult.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.shake_bg_cny
                else -> R.drawable.shake_bg
            }
        )

        imageTvBg.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.shake_bg_tv_cny
                else -> R.drawable.shake_bg_tv
            }
        )

        moreAction.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_live_join_action_btn_cny
                else -> R.drawable.bg_live_join_action_btn
            }
        )

        // tvLive takes the _50 colour variant, while the result and match-number texts share the
        // plain recognition colour.
        tvLive.setTextColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(Utils.getContext(), R.color.recongition_result_50_cny)
                else -> ColorUtil.getColor(Utils.getContext(), R.color.recongition_result_50)
            }
        )

        tvReconigResult.setTextColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(Utils.getContext(), R.color.recongition_result_cny)
                else -> ColorUtil.getColor(Utils.getContext(), R.color.recongition_result)
            }
        )
        tvLiveMatchNumber.setTextColor(
            when (ThemeConstant.sCurrentTheme) {
                1 -> ColorUtil.getColor(Utils.getContext(), R.color.recongition_result_cny)
                else -> ColorUtil.getColor(Utils.getContext(), R.color.recongition_result)
            }
        )
    }

    fun setMyTeamImage(ivMyTeam: NBAImageView, themedRes: Int, defaultRes: Int) {
        val resId = when (ThemeConstant.sCurrentTheme) {
            1, 2 -> themedRes
            else -> defaultRes
        }

        ivMyTeam.setDefaultDrawable(resId)
    }

    @JvmStatic
    fun setSearchBarBackground(searchBar: LinearLayout) {
        searchBar.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_seach_title_cny
                else -> R.drawable.bg_seach_title
            }
        )
    }

    @JvmStatic
    fun setBackToMonthBackground(btToday: TextView) {
        btToday.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.bg_back_to_month_red
                else -> R.drawable.bg_back_to_month_blue
            }
        )
    }

    /**
     * Returns a colour resource id, not a resolved colour value. Callers still need a context to
     * turn it into a colour.
     */
    @JvmStatic
    fun getPrimaryColorRes(): Int {
        return when (ThemeConstant.sCurrentTheme) {
            1 -> R.color.colorPrimary_China
            else -> R.color.colorPrimary
        }
    }

    @JvmStatic
    fun setImageByTheme(view: ImageView, themedRes: Int, defaultRes: Int) {
        // Only theme 1 selects themedRes. Every other value, 2 included, applies defaultRes.
        val resId = when (ThemeConstant.sCurrentTheme) {
            1 -> themedRes
            else -> defaultRes
        }
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setEmptyViewTheme(emptyText: TextView, emptyWifi: ImageView) {
        // The empty-state icon is decoded into a bitmap so it can be placed as a compound drawable
        // above emptyText.
        val bitmap = BitmapFactory.decodeResource(
            Utils.getContext().resources,
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.ic_empty_nocomment_cny
                else -> R.drawable.ic_empty_nocomment
            }
        )

        val drawable = BitmapDrawable(bitmap)
        // setCompoundDrawables uses each drawable's bounds as given, so the bounds are set to the
        // bitmap's full pixel size first. Without this, the drawable would keep empty bounds and
        // would not be drawn.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)

        // Only the top slot is filled. The nulls clear any left, right and bottom drawables.
        emptyText.setCompoundDrawables(null, drawable, null, null)

        emptyWifi.setImageResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.ic_empty_wifi_cny
                else -> R.drawable.ic_empty_wifi
            }
        )
    }

    @JvmStatic
    fun getStarFocusIcon(): Int {
        // Returns the same ids as the selected branch of setCareButtonBackground, for callers that
        // apply the icon themselves.
        return when (ThemeConstant.sCurrentTheme) {
            1 -> R.drawable.navbar_team_star_focus_cny
            else -> R.drawable.ic_video_star_on
        }
    }

    @JvmStatic
    fun setZhuchangBackground(tv: TextView) {
        tv.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                1 -> R.drawable.icon_zhuchang_cny
                else -> R.drawable.icon_zhuchang
            }
        )
    }

    @JvmStatic
    fun setCareSelectStyle(tv: TextView) {
        tv.setBackgroundResource(
            when (ThemeConstant.sCurrentTheme) {
                // Only theme 2 changes this style. Theme 1 gets the default border and the blue
                // highlight text.
                2 -> R.drawable.bg_border_care_select_cny
                else -> R.drawable.bg_border_care_select
            }
        )

        tv.setTextColor(
            ColorUtil.getColor(
                tv.context, when (ThemeConstant.sCurrentTheme) {
                    2 -> R.color.colorRedHighLight
                    else -> R.color.colorBlueHighLight
                }
            )
        )
    }

    /** The highlight behind the current match in a match list: the theme's primary button colour. */
    @JvmStatic
    fun setSelectedBackground(view: View) {
        // Does not read sCurrentTheme. The resource id comes from getThemeResource in
        // com.midavel.base.utils.ThemeUtils, given the view's context and the btn_primary_color
        // attribute.
        view.setBackgroundResource(
            com.midavel.base.utils.ThemeUtils.getThemeResource(view.context, R.attr.btn_primary_color)
        )
    }
}
