/*
 * Keeps push-notification switch state in LiveData for the settings screens and syncs each toggle
 * with the server through NbaRepository. fetchSwitchConfig builds the main list of title rows, one
 * league switch and the team rows. fetchTeamSwitchConfig builds per-team switches from a
 * TeamSwitch. Every toggle goes through updateSwitchConfig, and its result is posted back to
 * LiveData on success and on failure, so views redraw from stored state. All subscriptions share
 * one CompositeDisposable, and preSystemPermissionOpen carries a permission snapshot from
 * markNotificationsEnabled into the next fetchSwitchConfig.
 */
package com.tencent.nbagametime.component.setting.push

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.mobile_push.PushRegisterResultCatch
import com.tencent.nbagametime.bean.push.TeamSwitch
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

object PushSwitchViewModel : ViewModel() {
    val switchList: MutableLiveData<List<Any>> = MutableLiveData()

    val teamSwitchList: MutableLiveData<List<Any>> = MutableLiveData()

    val isTotalOpen: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the items built by the latest fetchTeamSwitchConfig; handlers repost this property, so
     * after a later call, older handlers post the newer list.
     */
    private var switch: List<PushSwitchItem> = emptyList()

    val disposable = CompositeDisposable()

    /**
     * Falls back to 0 when AppConfig has no install id, so requests still go out.
     */
    val appInstallId: Long
        get() = AppConfig.getAppInstallId()?: 0

    /**
     * False until markNotificationsEnabled runs or the auto-enable branch of fetchSwitchConfig
     * sets it.
     */
    var preSystemPermissionOpen: Boolean = false

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun markNotificationsEnabled(context: Context) {
        preSystemPermissionOpen = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }


    fun fetchTeamSwitchConfig(teamSwitch: TeamSwitch) {
        val map = teamSwitch.toMap()
        this.switch = TeamPushSwitchType.values().map {
            PushSwitchItem().apply {
                // A missing key or a null value counts as closed, since only an exact true
                // matches.
                isOpen = map[it.name] == true
                pushSwitchType = it
                switchDes = it.des
                switchName = it.nameStr
                showLogo = false

                // The item and the TeamSwitch change only when the server accepts the update; the
                // list is reposted either way, so a rejected toggle shows its stored state again.
                onSwitchChange = { open, item, context ->
                    updateSwitchConfig(context, open, it.type, teamSwitch.team_id?: 0)
                        .subscribe({ flag ->
                            if (flag) {
                                item.isOpen = open
                                teamSwitch.controlSwitch(it.name, open)
                            }
                            teamSwitchList.postValue(switch)

                        }, { _ ->
                            teamSwitchList.postValue(switch)
                        }).addToCompositeDisposable(disposable)
                }
            }
        }
        teamSwitchList.postValue(switch)
    }

    fun fetchSwitchConfig(context: Context) {
        val pushType = PushRegisterResultCatch.instance(context).pushType ?: -1
        val pushReqId = PushRegisterResultCatch.instance(context).pushReqId ?: ""
        val systemHasPermission = NotificationManagerCompat.from(context).areNotificationsEnabled()
        NbaRepository.fetchPushSwitch(appInstallId, pushType, pushReqId).subscribe({ res ->
            val switchs = mutableListOf<Any>()
            val notify_on = res.data?.notify_on ?: false
            val push_on = res.data?.push_on ?: false
            val leagueSwitch = PushSwitchItem().apply {
                switchName = "NBA"
                isOpen = notify_on
                switchDes = "第一时间获取联盟突发新闻、球员球队最新动态、精选优质内容、NBA会员及电商福利信息。"
                onSwitchChange = { open, item, context ->
                    updateSwitchConfig(context, open, 2).subscribe({ flag ->
                        if (flag) {
                            // Here this is the league item from the apply receiver, not the item
                            // passed to the handler.
                            this.isOpen = open
                        }
                        switchList.postValue(switchs)
                    }, { _ ->
                        switchList.postValue(switchs)
                    }).addToCompositeDisposable(disposable)
                }
            }
            switchs += PushSwitchTitle("联盟通知")
            switchs += leagueSwitch
            switchs += PushSwitchTitle("球队通知")
            switchs.addAll(res.data?.team_switchs?.map {
                PushSwitchItem().apply {
                    // In night mode the dark logo is tried first, then the normal logo; other
                    // modes use only the normal logo, and an empty string when it is absent.
                    icon = when (AppCompatDelegate.getDefaultNightMode()) {
                        AppCompatDelegate.MODE_NIGHT_YES -> it.teamLogoDark ?: it.logo ?: ""
                        else -> it.logo ?: ""
                    }
                    switchName = it.name ?: ""
                    switchDes = it.desc ?: ""
                    isOpen = it.push_on
                    isFollowed = it.followed
                    // Team rows have no onSwitchChange; tapping one opens the per-team screen with
                    // that team's data.
                    onJump = { item ->
                        TeamPushSwitchActivity.start(context, it)
                    }
                }
            } ?: listOf())
            switchList.postValue(switchs)
            // Example: push_on false, snapshot false and permission now granted make all three
            // tests false, so the else branch turns push on; in every other case the master toggle
            // shows on only when both permission and push_on are true.
            if (push_on || preSystemPermissionOpen || !systemHasPermission) {
                isTotalOpen.postValue(systemHasPermission && push_on)
            } else {
                // System permission has just been granted while push is still off: turn it on
                preSystemPermissionOpen = systemHasPermission
                handleAllSwitch(true, context)
            }
        }, { _ -> }).addToCompositeDisposable(disposable)

    }

    fun updateSwitchConfig(context: Context, open: Boolean, switchType: Int, teamId: Int = 0): Observable<Boolean> {
        val pushType = PushRegisterResultCatch.instance(context).pushType ?: -1
        val pushReqId = PushRegisterResultCatch.instance(context).pushReqId ?: ""
        // A reply code of 0 maps to true and any other code to false; request errors reach the
        // subscriber's error handler instead.
        return NbaRepository.updatePushSwitch(appInstallId, pushType, pushReqId, open, switchType, teamId).flatMap {
            Observable.just(it.code == 0)
        }
    }

    fun handleAllSwitch(open: Boolean, context: Context) {
        if (open) {
            val systemHasPermission = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (systemHasPermission) {
                // On error or rejection the opposite value is posted so the toggle springs back.
                updateSwitchConfig(context, open, 1).subscribe({ flag ->
                    isTotalOpen.postValue(if (flag) open else !open)
                }, { _ ->
                    isTotalOpen.postValue(!open)
                }).addToCompositeDisposable(disposable)
            } else {
                // Without permission no request is sent and isTotalOpen is not posted; the user is
                // sent to this app's system details page instead.
                val intent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            }
        } else {
            // Turning push off needs no permission check.
            updateSwitchConfig(context, open, 1).subscribe({ flag ->
                isTotalOpen.postValue(if (flag) open else !open)
            }, { _ ->
                isTotalOpen.postValue(!open)
            }).addToCompositeDisposable(disposable)
        }
    }
}
