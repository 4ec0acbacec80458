/*
 * Builds a shareable image by stacking bitmaps top to bottom on a background stretched to the full
 * canvas. The header bitmap comes first, then an optional logo, then the center bitmap, and last a
 * translucent footer band holding the QR code, the text image and a caption. The result is
 * compressed and stored under a fixed key before it is returned. Screen width and dp conversions
 * come from Utils.getContext(); the context argument is used only for saving.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ConvertUtil;
import com.jalmetec.library.utils.ImageUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;

public class AgainstShareHelper {

    public static Bitmap buildShareImage(
            Context context,
            Bitmap top,
            Bitmap center,
            Bitmap bg,
            Bitmap logo,
            Bitmap qrImg,
            Bitmap wxTxt) {

        // 拼凑图片
        int width = ScreenUtil.getScreenWidth(Utils.getContext());
        // Everything below the header is placed relative to the header's pixel height, so a taller
        // header pushes the whole layout down.
        int heightContent = top.getHeight();
        int heightMargin = ConvertUtil.dp2px(Utils.getContext(), 10);
        int heightLogo = ConvertUtil.dp2px(Utils.getContext(), 76);
        int heightLogoTxt = ConvertUtil.dp2px(Utils.getContext(), 28);
        int heightQr = ConvertUtil.dp2px(Utils.getContext(), 100);
        int heightCenter = center.getHeight();
        int sizeQr = ConvertUtil.dp2px(Utils.getContext(), 60);

        // The header is drawn one margin below the top, so the logo starts after the header plus
        // one margin above and one below it. For example, with a 500px header and a 30px margin
        // (10dp at 3x density), the logo starts at y=560.
        int heightLogoTop = heightContent + heightMargin * 2;
        int heightLogoBot = heightLogoTop + heightLogoTxt;
        int heightCenterTop = heightLogoBot + heightMargin;
        int heightQrTop = heightCenterTop + heightCenter + heightMargin;
        // The canvas height is the footer's top plus the fixed 100dp footer height. The width is
        // always the screen width, whatever the widths of the input bitmaps.
        int height = heightQrTop + heightQr;
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // The background is scaled non-uniformly to cover the whole canvas.
        canvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()),
                new Rect(0, 0, width, height), null);
        // Unscaled and left-aligned, so any part of a header wider than the screen is cut off on
        // the right.
        canvas.drawBitmap(top, 0, heightMargin, null);
        if (logo != null) {
            // The logo is squeezed into a 76dp-wide by 28dp-high box centred horizontally,
            // whatever its own aspect ratio.
            canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                    new Rect((width - heightLogo) / 2, heightLogoTop,
                            (width + heightLogo) / 2, heightLogoBot),
                    null);
        }
        canvas.drawBitmap(center, 0, heightCenterTop, null);
        Paint paint = new Paint();
        // A very low alpha (15 of 255) tints the footer band only lightly. The same paint's text
        // size is also used later to measure and draw the caption.
        paint.setARGB(15, 14, 127, 249);
        paint.setTextSize(ConvertUtil.sp2px(Utils.getContext(), 9));
        canvas.drawRect(0, heightQrTop, width, height, paint);
        // 竞猜组件二维码
        canvas.drawBitmap(qrImg, new Rect(0, 0, qrImg.getWidth(), qrImg.getHeight()),
                new Rect(ConvertUtil.dp2px(Utils.getContext(), 20),
                        heightQrTop + ConvertUtil.dp2px(Utils.getContext(), 14),
                        ConvertUtil.dp2px(Utils.getContext(), 20) + sizeQr,
                        heightQrTop + ConvertUtil.dp2px(Utils.getContext(), 14) + sizeQr),
                null);
        // The text image fills a 134dp-wide box, centred horizontally and inset 20dp from the top
        // and bottom of the footer.
        canvas.drawBitmap(wxTxt, new Rect(0, 0, wxTxt.getWidth(), wxTxt.getHeight()),
                new Rect((width - ConvertUtil.dp2px(Utils.getContext(), 134)) / 2,
                        heightQrTop + ConvertUtil.dp2px(Utils.getContext(), 20),
                        (width + ConvertUtil.dp2px(Utils.getContext(), 134)) / 2,
                        height - ConvertUtil.dp2px(Utils.getContext(), 20)),
                null);

        // The caption is centred under the 60dp QR code, whose left edge is at 20dp. If the text
        // is wider than the code, hintStartX goes negative and the caption reaches further left
        // than the code.
        float desLength = paint.measureText("扫码参与预测");
        float hintStartX = (sizeQr - desLength) / 2;
        // The colour is changed only after the footer rect is drawn, so the band keeps its blue
        // tint. The caption baseline sits 10dp below the QR code's bottom edge.
        paint.setColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
        canvas.drawText("扫码参与预测",
                hintStartX + ConvertUtil.dp2px(Utils.getContext(), 20),
                heightQrTop + ConvertUtil.dp2px(Utils.getContext(), 14) + sizeQr + ConvertUtil.dp2px(Utils.getContext(), 10),
                paint);
        // save load
        Bitmap null_bitmap = ImageUtil.compressBitmap(bmp, 300.0);
        // The compressed bitmap, not the full-size one, is both saved under this key and returned.
        ImageUtil.saveBitmap(context, null_bitmap, "key_store_sharebm", false);
        return null_bitmap;
    }
}
