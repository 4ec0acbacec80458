/*
 * Lists three permissions with whether each one is currently granted, and any row opens this app's
 * system details page. The adapter, item list and row binder are built and wired when the activity
 * is constructed, before onCreate attaches them to the RecyclerView. onResume rebuilds the list
 * each time, so rows reflect changes the user made in system settings after coming back.
 */
package com.tencent.nbagametime.component.setting.privacy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import java.io.BufferedReader
import java.io.InputStreamReader
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PermissionSettingActivity : AbsActivity() {

    val adapter = MultiTypeAdapter()
    val items = Items()


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PermissionSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Every row gets the same callback, so each tap opens the details page whatever permission the
     * row shows.
     */
    private val binder = PrivacyItemBinder { jumpToSetting() }
    private fun jumpToSetting() {
        // The action string is the system's application-details settings action, and the data is a
        // "package" scheme URI built from this app's packageName.
        val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        localIntent.data = Uri.fromParts("package", packageName, null)
        startActivity(localIntent)
    }

    /**
     * This order sets the row order: write storage, read storage, then phone state.
     */
    private val permissionList = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * Property initializers and init blocks run in source order, so adapter, items and binder
     * already exist when registration happens here.
     */
    init {
        adapter.register(PrivacyItem::class.java, binder)
        adapter.items = items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_setting)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<TextView>(R.id.tv_title).setText(R.string.setting_privacy)
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on every resume updates the rows after a round trip to the settings page.
        checkPermission()
    }

    /**
     * Builds a fresh list, then swaps it into items in one step. For example, if only
     * READ_PHONE_STATE is granted, three rows appear and only the phone row is marked as allowed.
     * A permission without a title mapping maps to null and is dropped.
     */
    private fun checkPermission() {
        val preList = ArrayList<PrivacyItem>()
        permissionList.forEach {
            val isAllow = ActivityCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED

            val item = when (it) {
                Manifest.permission.READ_PHONE_STATE ->
                    PrivacyItem(title = "允许NBA访问你的电话权限", content = "(用于个人增值服务功能)")
                Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    PrivacyItem(title = "允许NBA访问你的手机存储权限", content = "(用于保存缓存视频等)")
                Manifest.permission.READ_EXTERNAL_STORAGE ->
                    PrivacyItem(title = "允许NBA访问你的相册权限", content = "(用于更换头像)")
                else -> null
            }
            item?.let {
                it.isAllow = isAllow
                preList.add(it)
            }
        }
        items.clear()
        items.addAll(preList)
        // A full refresh redraws every row, because the whole list was replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * Reads an asset as text and joins its lines with no separators. If opening or reading throws,
     * the stack trace is printed and whatever was read so far is returned, possibly an empty
     * string.
     */
    fun getPermissionStr(): String {
        var reader: BufferedReader? = null
        val builder = StringBuilder()
        try {
            reader = BufferedReader(InputStreamReader(assets.open("")))
            var line: String? = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The close runs in finally, so the reader is released on both paths; a failing
                // close is only printed.
                reader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }
}
