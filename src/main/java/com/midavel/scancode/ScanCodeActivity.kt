/*
 * Provides a barcode scanning screen built on ZXing's CaptureManager, plus a gallery path that
 * decodes a QR code from a picked image, and reports outcomes through one static listener.
 * openScan stores the listener in the companion and launches this activity through
 * IntentIntegrator; CaptureManager then drives the camera, fed by the lifecycle forwards below.
 * The gallery button checks the read permission, may show an explanation dialog and request it,
 * then opens the picker, whose image onActivityResult decodes. Callers pass their own activity
 * results to handleResult. A back press returns RESULT_CODE_SCAN_BACK, which handleResult uses to
 * stop early.
 */
package com.midavel.scancode

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.io.IOException

/**
 * 扫码页面
 */
class ScanCodeActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {

    /**
     * Only onSuccess must be implemented; onCancel and onError default to doing nothing, so
     * callers override just the outcomes they care about.
     */
    interface OnGetQRCodeFinishListener {
        fun onSuccess(result: String)
        fun onCancel() {}
        fun onError() {}

    }

    companion object {
        /**
         * Set by onBackPressed and checked first in handleResult, so a scan closed with the back
         * key produces no callback at all.
         */
        const val RESULT_CODE_SCAN_BACK = 12323
        /**
         * Request code for the image picker; onActivityResult matches it to tell a picked image
         * apart from scanner results.
         */
        const val REQUEST_CODE_PICK_IMAGE = 350001
        const val PERMISSIONS_REQUEST_CODE = 350002
        /**
         * Shared by the companion and every activity instance: openScan writes it, and
         * onActivityResult and scanQRCodeFromBitmap read it. Nothing here clears it, so it keeps
         * the last listener until openScan replaces it.
         */
        var qrCodeFinishListener: OnGetQRCodeFinishListener? = null
        /**
         * Opens the screen directly, without IntentIntegrator's scan options and without setting
         * qrCodeFinishListener.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanCodeActivity::class.java))
        }

        /**
         * IntentIntegrator starts this activity as the capture screen, accepting every code
         * format, with rotation allowed and no beep.
         */
        fun openScan(context: Activity?, mQrCodeFinishListener: OnGetQRCodeFinishListener) {
            // 集成Barcode Scanner库，弹出相机扫码
            val integrator = IntentIntegrator(context)
            integrator.setCaptureActivity(ScanCodeActivity::class.java) // 设置指定activity
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 扫描所有码制
            integrator.setOrientationLocked(false)
            integrator.setBeepEnabled(false) // 设置成静音
            integrator.initiateScan() // 初始化扫码
            qrCodeFinishListener = mQrCodeFinishListener
        }

        /**
         * Meant to be called from the caller's onActivityResult with the same arguments; the
         * back-key result code is tested before any other branch.
         */
        fun handleResult(requestCode: Int,resultCode: Int,data: Intent?,context: Context,listener: OnGetQRCodeFinishListener) {
            if (resultCode == RESULT_CODE_SCAN_BACK) {
                //扫码页面通过返回键关闭
                return
            }
            if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
                // 从相册选图后回调
                val selectedImage: Uri? = data.data
                if (selectedImage != null) {
                    try {
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(context.contentResolver, selectedImage)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else if (resultCode == REQUEST_CODE_PICK_IMAGE) {
                val result: IntentResult? =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (result != null) {
                    if (result.contents == null) {
                        listener?.onCancel()
                    } else {
                        listener?.onSuccess(result.contents)
                    }
                }
            }  else {
                // parseActivityResult returns null when requestCode is not IntentIntegrator's own
                // request code, and that case reports onError. A non-null result with null
                // contents means the scan ended without a code and is reported as a cancel.
                val result: IntentResult? =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (result != null) {
                    if (result.contents == null) {
                        listener?.onCancel()
                    } else {
                        listener?.onSuccess(result.contents)
                    }
                } else {
                    listener?.onError()
                }
            }
        }
    }


    /**
     * Created in onCreate and then fed every lifecycle event below, so the camera opens and is
     * released along with the activity.
     */
    private var capture: CaptureManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_scan_code)
        super.onCreate(savedInstanceState)

        val barcodeScannerView = findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)
        barcodeScannerView?.setTorchListener(this)

        val back = findViewById<View>(R.id.back)
        back?.setOnClickListener { onBackPressed() }

        val openGalleryButton = findViewById<RelativeLayout>(R.id.openGalleryButton)
        openGalleryButton?.setOnClickListener { requestStoragePermission() }


        // initializeFromIntent reads the scan options that IntentIntegrator put in the intent, and
        // decode() starts decoding a single barcode from the camera.
        capture = CaptureManager(this, findViewById(R.id.zxing_barcode_scanner))
        capture?.apply {
            initializeFromIntent(
                intent,
                savedInstanceState
            )
        }
        capture?.decode()

    }

    /**
     * The chosen image comes back through onActivityResult under REQUEST_CODE_PICK_IMAGE.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * If the permission is already granted, the gallery opens at once. Otherwise a dialog that
     * cannot be dismissed by tapping outside explains the request. Confirming asks the system, and
     * onRequestPermissionsResult continues the flow. Cancelling only closes the dialog.
     */
    private fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val scanAlertDialog = ScanAlertDialog(this)
            scanAlertDialog.setCanClose(false)
            scanAlertDialog.setTitleStr("访问相册")
            scanAlertDialog.setContent("为了您正常使用，需要允许以下权限\n需要读取权限,用于选择系统相册识别图中二维码功能。\n若您拒绝授予上述权限，将无法使用系统相册等相关功能")
            scanAlertDialog.setConformStr("确定")
            scanAlertDialog.setOnConform {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSIONS_REQUEST_CODE
                )
                scanAlertDialog.dismiss()
            }
            scanAlertDialog.setCancelStr("取消")
            scanAlertDialog.setOnClose {
                scanAlertDialog.dismiss()
            }
            scanAlertDialog.show()

        } else {
            openGallery()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only one permission is requested, so only the first entry is checked; an empty
            // array, as from an interrupted request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A picked image is decoded locally. Any other result is parsed as a scanner result and
     * forwarded to the listener. An IOException while loading the image is only printed, and no
     * callback fires.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            val selectedImage: Uri? = data.data
            if (selectedImage != null) {
                try {
                    val bitmap =
                        MediaStore.Images.Media.getBitmap(contentResolver, selectedImage);
                    scanQRCodeFromBitmap(bitmap);
                } catch (e: IOException) {
                    e.printStackTrace();
                }
            }
        } else {
            val result: IntentResult? =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.contents == null) {
                    qrCodeFinishListener?.onCancel()
                } else {
                    qrCodeFinishListener?.onSuccess(result.contents)
                }
            }
        }

    }

    /**
     * The pixels are copied row by row with a stride equal to the width; a 1080x1920 image gives
     * 2,073,600 ints. RGBLuminanceSource turns them into luminance, and HybridBinarizer thresholds
     * that. QRCodeReader recognises QR codes only, so other formats in a photo end in
     * NotFoundException and onError.
     */
    private fun scanQRCodeFromBitmap(bitmap: Bitmap) {
        val pixels = IntArray(bitmap.width * bitmap.height);
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height);

        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels);
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source));

        val reader = QRCodeReader();
        try {
            val result = reader.decode(binaryBitmap);
            val contents = result.text;
            qrCodeFinishListener?.onSuccess(contents)
        } catch (e: NotFoundException) {
            e.printStackTrace();
            qrCodeFinishListener?.onError()
        } catch (e: ChecksumException) {
            e.printStackTrace();
            qrCodeFinishListener?.onError()
        } catch (e: FormatException) {
            e.printStackTrace();
            qrCodeFinishListener?.onError()
        }
    }

    /**
     * CaptureManager needs these forwards to resume and pause the camera with the activity.
     */
    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    /**
     * Saves the capture state into the bundle, which initializeFromIntent gets back as
     * savedInstanceState in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Sets the result before finish, so the caller's handleResult receives RESULT_CODE_SCAN_BACK
     * instead of a scan result.
     */
    override fun onBackPressed() {
        setResult(RESULT_CODE_SCAN_BACK)
        finish()
    }

    /**
     * The scanner view gets each key first, for example volume keys that switch the torch; keys it
     * does not handle fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val barcodeScannerView = findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)!!
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }


    /**
     * Called through the torch listener registered in onCreate whenever the scanner view switches
     * the flashlight.
     */
    override fun onTorchOn() {
        Toast.makeText(this, "闪光灯开启", Toast.LENGTH_LONG).show()
    }

    override fun onTorchOff() {
        Toast.makeText(this, "闪光灯关闭", Toast.LENGTH_LONG).show()
    }

}
