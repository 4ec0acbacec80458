/*
 * Shows a full-screen dialog on a transparent window that presents a guess reward in one of two
 * panels. The constructor inflates the layout, sizes the window, binds the views in setupUI and
 * then fills one panel through setCouponType. That order matters because setCouponType reads the
 * lateinit panel views that setupUI assigns. Both buttons dismiss the dialog first and then call
 * whichever optional callback was registered through the two setters.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.nbagametime.R
import unnamed.AwardDetail
import unnamed.HomeGuessAwardModel

/**
 * The model is read only during construction and is not kept as a field.
 */
class NBAHomePageGuessDialog(context: Context, arwardModel: HomeGuessAwardModel) : Dialog(context,
    R.style.TransparentDialog)  {

    /**
     * Stays null until its setter runs, so a click then only dismisses the dialog.
     */
    private var onClose: (() -> Unit)? = null
    private var onWebViewAction: (() -> Unit)? = null

    /**
     * Assigned in setupUI; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var discountContent: View
    private lateinit var cashContent: View

    init {
        setContentView(R.layout.dialog_nba_home_page_guess_alert)
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            // Dims whatever lies behind the dialog by 80 percent, while the dialog's own window
            // background stays transparent.
            setDimAmount(0.8f)
        }
        setupUI()

        // Exactly two details, for example a shirt and a discount, select DISCOUNT. Zero, one or
        // three select CASH, and with zero entries the CASH panel shows but its fields are never
        // filled.
        if (arwardModel.awardDetails.size == 2) {
            setCouponType(GuessCouponType.DISCOUNT, arwardModel)
        } else {
            setCouponType(GuessCouponType.CASH, arwardModel)
        }
    }

    private fun setCouponType(type: GuessCouponType, arwardModel: HomeGuessAwardModel) {
        when(type) {
            GuessCouponType.DISCOUNT -> {
                discountContent.visibility = View.VISIBLE
                cashContent.visibility = View.GONE

                // The first entry fills the shirt fields and the last fills the discount fields,
                // so their order in the model decides which is which.
                val tShirt = arwardModel.awardDetails.firstOrNull() ?: return
                val discount = arwardModel.awardDetails.lastOrNull() ?: return

                val tShirtImage = findViewById<ImageView>(R.id.t_shirt_image)
                val tShirtNameLabel = findViewById<TextView>(R.id.t_shirt_label)
                tShirtNameLabel.text =  tShirt.name

                // An empty image URL skips loading, so the ImageView keeps whatever the layout
                // gives it.
                if(tShirt.img.isNotEmpty()) {
                    Glide.with(context).load(tShirt.img).into(tShirtImage)
                }

                val discountImage = findViewById<ImageView>(R.id.discount_image)
                val discountLabel = findViewById<TextView>(R.id.discount_label)
                val useButton = findViewById<Button>(R.id.use_button)

                discountLabel.text = discount.name
                if (discount.img.isNotEmpty()) {
                    Glide.with(context).load(discount.img).into(discountImage)
                }
                // This is the same use_button bound in setupUI; only this branch relabels it, so
                // in CASH it keeps the layout's text.
                useButton.text = "前往领取"
            }
            GuessCouponType.CASH -> {
                discountContent.visibility = View.GONE
                cashContent.visibility = View.VISIBLE

                val cash = arwardModel.awardDetails.firstOrNull() ?: return

                val image = findViewById<ImageView>(R.id.cash_image)
                val label = findViewById<TextView>(R.id.cash_label)
                label.text = cash.name

                if(cash.img.isNotEmpty()) {
                    Glide.with(context).load(cash.img).into(image)
                }
            }
        }
    }

    /**
     * Can be called after construction, because the callback is read only when the button is
     * clicked.
     */
    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnWebViewActionListener(listener: () -> Unit) {
        onWebViewAction = listener
    }

    private fun setupUI() {
        val topImageView = findViewById<ImageView>(R.id.ivTopImage)
        val closeButton = findViewById<ImageView>(R.id.close_button)
        val useButton = findViewById<Button>(R.id.use_button)

        discountContent = findViewById(R.id.discount_content)
        cashContent = findViewById(R.id.cash_content)

        closeButton.setOnClickListener { closeAd() }

        useButton.setOnClickListener {
            jumpToWebPage()
        }
    }

    private fun closeAd() {
        // dismiss runs before the callback, so the callback runs while the dialog is already
        // closing.
        dismiss()
        onClose?.invoke()
    }

    private fun jumpToWebPage() {
        dismiss()
        onWebViewAction?.invoke()
    }
}
