/*
 * The ad material reaches onCreate as a Gson JSON string in the extras written by jumpWithData and
 * is parsed back there. Every exit runs through goOn: the timer finishing, skip, an image tap, or
 * a material that cannot be drawn. goOn runs only once because of the leaving flag; it cancels the
 * timer, routes onward and finishes. The timer is also cancelled in onDestroy, so ticks stop when
 * the activity is closed another way.
 */
package com.tencent.nbagametime.component.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.router.OutSchemeRouter
import com.tencent.nbagametime.router.SectionSchemeRouter

/**
 * 开屏广告：shows the launch material for its duration (skip button counts down), then goes on as
 * the splash would: the incoming link through OutSchemeRouter, else HomeActivity. Tapping the
 * material opens home and routes its jumpUrl there. Only CMS materials are drawn; an ad-SDK
 * material has no SDK here and goes straight on.
 */
class AdsActivity : AppCompatActivity(), PageNameGetter {
    companion object {
        private const val EXTRA_CMS = "cms_material"
        private const val EXTRA_SDK = "sdk_material"
        private const val EXTRA_TYPE = "ad_type"
        private const val DEFAULT_SECONDS = 3

        fun jumpWithData(
            context: Context,
            data: Uri?,
            cmsMaterialData: AdMaterial?,
            sdkMaterialData: AdMaterial?,
            adType: AdType?
        ) {
            val intent = Intent(context, AdsActivity::class.java)
            intent.data = data
            intent.putExtra(EXTRA_CMS, cmsMaterialData?.let { com.google.gson.Gson().toJson(it) })
            intent.putExtra(EXTRA_SDK, sdkMaterialData?.let { com.google.gson.Gson().toJson(it) })
            // The type is stored by enum name and compared with AdType.CMS.name in onCreate.
            intent.putExtra(EXTRA_TYPE, adType?.name)
            context.startActivity(intent)
        }
    }

    private var timer: CountDownTimer? = null
    private var leaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads)
        val material = intent.getStringExtra(EXTRA_CMS)
            ?.let { com.google.gson.Gson().fromJson(it, AdMaterial::class.java) }
        // A missing or unparsable CMS extra, or any type other than CMS, moves on at once without
        // drawing anything.
        if (material == null || intent.getStringExtra(EXTRA_TYPE) != AdType.CMS.name) {
            goOn(null)
            return
        }
        findViewById<NBAImageView2>(R.id.ads_image).apply {
            setImageURI(material.image)
            setOnClickListener { goOn(material.jumpUrl) }
        }
        val skip = findViewById<TextView>(R.id.ads_skip)
        skip.setOnClickListener { goOn(null) }
        // A null, zero or negative duration falls back to 3 seconds; a duration of 5 gives a 5000
        // ms countdown ticking each second.
        val seconds = material.duration?.takeIf { it > 0 } ?: DEFAULT_SECONDS
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding one rounds the remaining time up: 2,400 ms left shows 3 and 400 ms shows
                // 1, so the label never shows 0 while the ad is still visible.
                skip.text = getString(R.string.ads_skip, (millisUntilFinished / 1000 + 1).toInt())
            }

            override fun onFinish() {
                goOn(null)
            }
        }.start()
    }

    private fun goOn(adJumpUrl: String?) {
        // The image tap, skip and onFinish can each call this; the flag keeps a second call from
        // opening home twice.
        if (leaving) return
        leaving = true
        timer?.cancel()
        // For an ad link, home opens first with no data, then the section router opens the link on
        // top of it.
        if (!adJumpUrl.isNullOrEmpty()) {
            HomeActivity.jumpWithData(this, null)
            SectionSchemeRouter().route(this, Uri.parse(adJumpUrl), null, true)
        } else if (!OutSchemeRouter().route(this, intent.data)) {
            HomeActivity.jumpWithData(this, intent.data)
        }
        finish()
    }

    override fun onDestroy() {
        // Covers leaving through back, where goOn never ran.
        timer?.cancel()
        super.onDestroy()
    }
}
