/*
 * A bottom-anchored dialog that shows a grid of five share targets and reports which one the user
 * picks, plus helpers that send a bitmap to the WeChat or QQ SDKs. Tapping a cell darkens its icon
 * on press and clears it on release. A release within 30 pixels of the press point dismisses the
 * dialog and passes the cell's label to the registered listener. The share methods are not called
 * from the dialog's own code; callers pass in the SDK handles, and the QQ paths first write the
 * bitmap to a cached PNG file.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.utils.ImageUtil;
import com.tencent.nbagametime.utils.Md5;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImgDialog extends Dialog {
    /**
     * Index order matches PLATFORM_ICONS, and each label here is the exact string that onItemTouch
     * hands to the listener, so callers tell the targets apart by these texts.
     */
    public static final String[] PLATFORM_NAMES = new String[]{
            "微信", "朋友圈", "QQ空间", "QQ", "微博"
    };
    /**
     * Used as a 4x5 color matrix: the last column subtracts 50 from red, green and blue and leaves
     * alpha alone. A channel of 200 becomes 150, and one of 30 is clamped to 0.
     */
    private static final float[] DARKEN_MATRIX = new float[]{
            1, 0, 0, 0, -50,
            0, 1, 0, 0, -50,
            0, 0, 1, 0, -50,
            0, 0, 0, 1, 0};
    private static final float[] IDENTITY_MATRIX = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * Five entries, the same count as PLATFORM_NAMES; getCount reads this array's length, so both
     * arrays must stay the same length.
     */
    private static final int[] PLATFORM_ICONS = new int[]{
            R.drawable.icon_share_wechat, R.drawable.icon_share_pyq,
            R.drawable.icon_share_qqroom, R.drawable.icon_share_qq, R.drawable.icon_share_weibo,
    };

    private Context context;

    private RelativeLayout rootView;
    private GridView gridView;
    private TextView cancelButton;

    private OnShareItemClickListener itemClickListener;

    public ShareImgDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获得根view
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        setContentView(rootView);

        gridView = (GridView) findViewById(R.id.grid_item);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });

        // The adapter builds one cell per PLATFORM_ICONS entry and attaches the shared touch
        // listener to each cell.
        BaseAdapter adapter = new ShareAdapter(context);
        gridView.setAdapter(adapter);

        // 將dialog宽度铺满屏幕，高度自适应，并且底部对齐
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;
        // The window attributes are applied after setContentView so the full-width, bottom-gravity
        // layout is used for the inflated content.
        getWindow().setAttributes(lp);
    }

    void onCancelClick(View v) {
        dismiss();
    }

    /**
     * adapter
     */
    class ShareAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public ShareAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning onItemTouch's result, which is always true, consumes every touch event
                // on the cell, so selection is handled only by the ACTION_UP branch and not by
                // GridView clicks.
                return onItemTouch(view, event);
            }
        };

        boolean onItemTouch(View v, MotionEvent event) {
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_platform);
            TextView textView = (TextView) v.findViewById(R.id.tv_platform);

            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    imageView.getDrawable().clearColorFilter();
                    // The drawable is set again after its filter changes so the ImageView redraws;
                    // the same pair of calls appears in every branch.
                    imageView.setImageDrawable(imageView.getDrawable());
                    break;
                case MotionEvent.ACTION_DOWN:
                    imageView.getDrawable().setColorFilter(new ColorMatrixColorFilter(DARKEN_MATRIX));
                    imageView.setImageDrawable(imageView.getDrawable());

                    // The press point goes into the static fields below, which every adapter and
                    // dialog instance shares; MOVE and UP measure against it.
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 手指移动超过阈值时取消按下效果
                    if (Math.abs(touchDownX - event.getX()) > 30 || Math.abs(touchDownY - event.getY()) > 30) {
                        imageView.getDrawable().clearColorFilter();
                        imageView.setImageDrawable(imageView.getDrawable());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    imageView.getDrawable().clearColorFilter();
                    imageView.setImageDrawable(imageView.getDrawable());
                    // A release more than 30 pixels from the down point does not select the item.
                    if (Math.abs(touchDownX - event.getX()) > 30 || Math.abs(touchDownY - event.getY()) > 30) {
                        break;
                    }

                    // The dialog is dismissed before the listener runs. A listener must already be
                    // set by this point, because it is called without a check.
                    dismiss();
                    itemClickListener.onItemClick(textView.getText().toString());
                    break;
            }
            return true;
        }

        /**
         * ViewHolder
         */
        class ViewHolder {
            ImageView icon;
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new cell is inflated only when no recycled view is given; a recycled view brings
            // its ViewHolder back through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_share_dialog, parent, false);

                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_platform);
                holder.label = (TextView) convertView.findViewById(R.id.tv_platform);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Position indexes both arrays directly, so it must be below getCount.
            holder.icon.setImageResource(PLATFORM_ICONS[position]);
            holder.label.setText(PLATFORM_NAMES[position]);
            holder.icon.setTag(position);

            holder.icon.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.VISIBLE);
            convertView.setOnTouchListener(touchListener);

            return convertView;
        }

        @Override
        public int getCount() {
            return PLATFORM_ICONS.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * These are static, so a press that starts in one dialog and ends in another would compare
     * against the same stored point.
     */
    private static float touchDownX = 0;
    private static float touchDownY = 0;

    /**
     * 从左上角裁成正方形并压缩为JPEG字节，argb为true时回收原图
     */
    public static byte[] compressToJpegBytes(Bitmap img, boolean argb) {
        int dstWidth,dstHeight;
        // The square side is the shorter edge. A 300x500 bitmap yields a 300x300 result, and a
        // 500x300 bitmap yields a 300x300 result as well.
        if(img.getHeight() > img.getWidth()) {
            dstWidth = img.getWidth();
            dstHeight = img.getWidth();
        } else{
            dstWidth = img.getHeight();
            dstHeight = img.getHeight();
        }
        // RGB_565 drops alpha, so transparent pixels come out with no alpha in the JPEG.
        Bitmap scaledImg = Bitmap.createBitmap(dstWidth, dstHeight,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(scaledImg);
        // The source and destination rectangles are equal, so pixels are copied 1:1 from the
        // top-left corner with no scaling.
        canvas.drawBitmap(img, new Rect(0, 0, dstWidth, dstHeight),
                new Rect(0, 0, dstWidth, dstHeight), null);
        if (argb) {
            img.recycle();
        }

        ByteArrayOutputStream imgOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100. The square bitmap is recycled as soon as its bytes are in the
        // stream, so only the byte array survives.
        scaledImg.compress(Bitmap.CompressFormat.JPEG, 100, imgOutputStream);
        scaledImg.recycle();

        byte[] bytes = imgOutputStream.toByteArray();
        try {
            imgOutputStream.close();
        } catch (Exception e) {
            dstWidth = img.getHeight();
            dstHeight = img.getHeight();
        }

        return bytes;
    }

    public void shareImageToWx(IWXAPI api, Bitmap bitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail comes from the bitmap that ImageUtil.compressBitmap returns, cropped to a
        // square. Passing true recycles that intermediate bitmap after cropping, while the full
        // bitmap stays in imgObj.
        msg.thumbData = ShareImgDialog.compressToJpegBytes(ImageUtil.compressBitmap(bitmap, 25d), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The caller's scene value is passed through unchanged, so a single method covers every
        // WeChat target.
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareImageToQq(Tencent mTencent, Activity activity, IUiListener qqShareListener, Bitmap shareImg) {
        Bundle params = new Bundle();

        // If writing fails, saveBitmapToFile returns an empty string, and that string is still put
        // under "imageLocalUrl".
        String filePath = saveBitmapToFile(shareImg);

        params.putString("imageLocalUrl", filePath);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        params.putInt("req_type", 5);

        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    public void shareImageToQzone(Tencent mTencent, Activity activity, Bitmap shareImg, IUiListener qqShareListener) {
        Bundle params = new Bundle();

        // This uses the same file naming as the QQ path, so sharing the same bitmap to both reuses
        // one cache file name.
        String filePath = saveBitmapToFile(shareImg);

        params.putString("imageLocalUrl", filePath);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        params.putInt("req_type", 5);
        // 分享时自动打开QQ空间
        params.putInt("cflag", 1);

        // The bundle is identical to the QQ one apart from the extra "cflag" entry, and it goes
        // through the same shareToQQ call.
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    /**
     * Writes shareImg as a PNG into the cache dir and returns its path. The name is the Md5 of the
     * bitmap's hashCode, so an equal hashCode maps to the same file. Any existing file is deleted
     * first so stale content is not sent. PNG ignores the quality argument of 80. If writing
     * fails, the trace is printed and "" is returned.
     */
    public String saveBitmapToFile(Bitmap shareImg) {
        // The cache directory comes from the library's global context, not from this dialog's
        // context.
        File file = new File(FileUtil.getCacheDir(com.jalmetec.library.utils.Utils.getContext()),
                Md5.encode(String.valueOf(shareImg.hashCode()))
                        + ".png");
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // The file is written and closed before its path is returned, so the SDK reads a
            // complete image.
            shareImg.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return file.getPath();
    }

    /**
     * This must be called before the user releases a finger on a grid cell, because onItemTouch
     * invokes the listener directly.
     */
    public void setOnShareItemClickListener(OnShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
