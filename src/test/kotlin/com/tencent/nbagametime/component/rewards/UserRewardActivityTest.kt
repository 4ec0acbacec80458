/*
 * Opens the rewards screen from the Me tab while logged in. It checks that UserRewardActivity's
 * view model publishes a refresh result, and that the screen settles in the empty state with no
 * items.
 */
package com.tencent.nbagametime.component.rewards

import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The rewards (奖励) of the Me tab: the screen asks the server for the user's rewards; none won shows the empty state. */
@RunWith(LocalApiRunner::class)
class UserRewardActivityTest {

    @Test
    fun rewardsOpenFromTheMeTabAndShowNoneWon() {
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "奖励").performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserRewardActivity::class.java.name, intent.component!!.className)
        val rewards = Robolectric.buildActivity(UserRewardActivity::class.java, intent).setup().get()
        // The first field of the pair is true for a refresh result, as UserRewardViewModelTest
        // also checks.
        val answer = HomeDriver.await { rewards.viewModel!!.rewardList.value }
        assertEquals(true, answer.first)
        // Waits for the empty state, then rewardItems must hold nothing.
        HomeDriver.await { rewards.stateView!!.currentState == ContentStateLayout.EMPTY }
        assertEquals(0, rewards.rewardItems.size)
    }
}
