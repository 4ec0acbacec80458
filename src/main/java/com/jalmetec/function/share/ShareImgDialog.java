/*
 * Shows a bottom sheet with a grid of five share-platform cells. A touch handler on each cell
 * tints its icon while pressed. On release, it dismisses the dialog and passes the cell's label to
 * the OnShareItemClickListener, so the listener must be set before the user can touch a cell. The
 * class also holds share helpers. shareToWechat sends a bitmap through the WeChat API with a
 * square JPEG thumbnail. The two QQ helpers first write the bitmap to a PNG with saveBitmapToFile
 * and pass that file path to Tencent.shareToQQ.
 */
package com.jalmetec.function.share;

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
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.function.R;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.ImageUtil;
import com.jalmetec.library.utils.Md5;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImgDialog extends Dialog {
  private RelativeLayout rootLayout;
  private TextView cancelButton;
  private GridView platformGrid;
  private Context context;
  private OnShareItemClickListener itemClickListener;
  /**
   * A 4x5 color matrix, read row by row with the fifth column as an offset. It keeps R, G, B and A
   * but subtracts 50 from each color channel, so a pixel with red 200 is drawn as red 150, which
   * darkens the pressed icon.
   */
  private static final float[] pressedColorMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, -50.0F, 0.0F, 1.0F, 0.0F, 0.0F, -50.0F, 0.0F, 0.0F, 1.0F, 0.0F, -50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
  private static final float[] normalColorMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
  /**
   * Static, so one down point is shared by every cell and every dialog instance. It is overwritten
   * on each ACTION_DOWN and read on the following MOVE and UP events.
   */
  private static float touchDownX = 0.0F;
  private static float touchDownY = 0.0F;
  /**
   * Parallel to platformNames: index i gives both the icon and the label of cell i. getCount uses
   * this array's length, so platformNames must have at least as many entries.
   */
  private static final int[] platformIcons = new int[]{R.mipmap.icon_share_wechat, R.mipmap.icon_share_pyq, R.mipmap.icon_share_qqroom, R.mipmap.icon_share_qq, R.mipmap.icon_share_weibo};
  /**
   * Public because these exact strings are what the listener receives, so callers can compare a
   * selection against them.
   */
  public static final String[] platformNames = new String[]{"微信", "朋友圈", "QQ空间", "QQ", "微博"};

  public ShareImgDialog(Context context) {
    super(context, R.style.BottomDialog);
    this.context = context;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with a null parent, so the window attributes below, not the layout's root params,
    // decide the dialog's size.
    this.rootLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.share_dialog, null);
    this.setContentView(rootLayout);
    this.platformGrid = (GridView) this.findViewById(R.id.grid_item);
    this.cancelButton = (TextView) this.findViewById(R.id.btn_cancel);

    //取消按钮点击事件
    this.cancelButton.setOnClickListener(view -> {
      this.onCancel(view);
    });

    ShareAdapter shareAdapter = new ShareAdapter(this.context);
    this.platformGrid.setAdapter(shareAdapter);
    WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
    // A full-width, content-height window pinned to the bottom.
    localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    localLayoutParams.width = ScreenUtil.getScreenWidth(this.context);
    localLayoutParams.gravity = Gravity.BOTTOM;
    this.getWindow().setAttributes(localLayoutParams);
  }

  private void onCancel(View view) {
    this.dismiss();
  }

  /**
   * The scene value is passed through unchanged to choose the WeChat target. The thumbnail is made
   * in two steps: ImageUtil.compressBitmap(bitmap, 25.0), then compressThumbnail with recycling
   * on. That recycles the intermediate bitmap, while the original stays referenced by the image
   * object.
   */
  public void shareToWechat(IWXAPI wechatApi, Bitmap bitmap, int scene) {
    WXImageObject imgObj = new WXImageObject(bitmap);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imgObj;
    Bitmap compressedThumb = ImageUtil.compressBitmap(bitmap, 25.0);
    msg.thumbData = compressThumbnail(compressedThumb, true);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = msg;
    req.scene = scene;
    wechatApi.sendReq(req);
  }

  /**
   * Returns JPEG bytes at quality 100 of the top-left square of the input, drawn into a new
   * RGB_565 bitmap. For a 400x300 source the side is 300, so the region (0,0)-(300,300) is copied.
   * The input must be a live bitmap with both sides above zero, because createBitmap rejects a
   * zero size.
   */
  public static byte[] compressThumbnail(Bitmap targetBitmap, boolean shouldRecycle) {
    // crop to a square of the shorter side
    int dimension = targetBitmap.getHeight() > targetBitmap.getWidth() ? targetBitmap.getWidth() : targetBitmap.getHeight();
    Bitmap clippedBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(clippedBitmap);
    do {
      Rect sourceRect = new Rect(0, 0, dimension, dimension);
      Rect destRect = new Rect(0, 0, dimension, dimension);
      canvas.drawBitmap(targetBitmap, sourceRect, destRect, null);
      // The source is recycled only after it has been drawn, so the caller must not use it again
      // when passing true.
      if (shouldRecycle) {
        targetBitmap.recycle();
      }
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      clippedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
      // The cropped bitmap is always recycled once its JPEG bytes are in the buffer; only the
      // returned byte array survives.
      clippedBitmap.recycle();
      byte[] result = buffer.toByteArray();
      try {
        buffer.close();
        return result;
      } catch (Exception e) {
        dimension = targetBitmap.getHeight() > targetBitmap.getWidth() ? targetBitmap.getHeight() : targetBitmap.getHeight();
      }
    } while (true);
  }

  /**
   * The bitmap is shared through a file path, not through memory. If saveBitmapToFile fails, the
   * path sent under imageLocalUrl is the empty string it returns.
   */
  public void shareImageToQq(Tencent tencent, Activity activity, IUiListener listener, Bitmap bitmap) {
    Bundle bundle = new Bundle();
    bundle.putString("imageLocalUrl", this.saveBitmapToFile(bitmap));
    bundle.putString("appName", activity.getResources().getString(R.string.app_name));
    bundle.putInt("req_type", 5);
    tencent.shareToQQ(activity, bundle, listener);
  }

  public void shareImageToQzone(Tencent tencent, Activity activity, Bitmap bitmap, IUiListener listener) {
    Bundle bundle = new Bundle();
    bundle.putString("imageLocalUrl", this.saveBitmapToFile(bitmap));
    bundle.putString("appName", activity.getResources().getString(R.string.app_name));
    bundle.putInt("req_type", 5);
    // Besides this extra flag, the bundle is the same as in shareImageToQq, and it also goes
    // through shareToQQ.
    bundle.putInt("cflag", 1);
    tencent.shareToQQ(activity, bundle, listener);
  }

  /**
   * The file name is the Md5 of the bitmap's hashCode plus ".png". The same bitmap object
   * therefore maps to the same name, and an existing file with that name is deleted first, so the
   * new write replaces it. The method returns the file path, or an empty string if opening or
   * writing the stream fails.
   */
  public String saveBitmapToFile(Bitmap bitmap) {
    File file = new File(FileUtil.getStorageDir(Utils.getContext()), Md5.encode(String.valueOf(bitmap.hashCode())) + ".png");
    if (file.exists()) {
      file.delete();
    }

    try {
      FileOutputStream outputStream = new FileOutputStream(file);
      // The image is written as PNG, a lossless format, so Android ignores the quality value of 80
      // here.
      bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
      outputStream.flush();
      outputStream.close();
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
   * Required before any cell is released, because handleTouch calls this listener without a null
   * check.
   */
  public void setOnShareItemClickListener(OnShareItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * The adapter maps no data objects: getItem returns null and getItemId returns 0. A selection is
   * identified only by the label text that getView writes into the cell.
   */
  class ShareAdapter extends BaseAdapter {
    /**
     * One listener instance is shared by all cells. handleTouch finds the touched cell's views
     * from the view passed in, so a single listener is enough.
     */
    private View.OnTouchListener touchListener = (view, event) -> ShareAdapter.this.handleTouch(view, event);
    private Context context;
    private LayoutInflater inflater;

    public ShareAdapter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(context);
    }

    /**
     * Consumes every event. DOWN darkens the icon, MOVE beyond the threshold clears the tint,
     * CANCEL clears it, and UP dismisses the dialog and reports the label, unless it lands beyond
     * the threshold. A listener must be set before any cell is touched.
     */
    private boolean handleTouch(View itemView, MotionEvent event) {
      ImageView imgIcon = (ImageView) itemView.findViewById(R.id.iv_platform);
      TextView tvLabel = (TextView) itemView.findViewById(R.id.tv_platform);

      switch (event.getAction()) {
        case MotionEvent.ACTION_CANCEL:
          imgIcon.getDrawable().clearColorFilter();
          imgIcon.setImageDrawable(imgIcon.getDrawable());
          return true;
        case MotionEvent.ACTION_DOWN:
          imgIcon.getDrawable().setColorFilter(new ColorMatrixColorFilter(ShareImgDialog.pressedColorMatrix));
          imgIcon.setImageDrawable(imgIcon.getDrawable());
          // These points are stored in view-local coordinates, the same ones the MOVE and UP
          // checks compare against.
          ShareImgDialog.touchDownX = event.getX();
          ShareImgDialog.touchDownY = event.getY();
          return true;
        case MotionEvent.ACTION_UP:
          imgIcon.getDrawable().clearColorFilter();
          imgIcon.setImageDrawable(imgIcon.getDrawable());
          // A release more than 30 px from the down point does not select the cell.
          if (Math.abs(ShareImgDialog.touchDownX - event.getX()) > 30.0F || Math.abs(ShareImgDialog.touchDownY - event.getY()) > 30.0F) {
            // For example, a down at (100,100) and an up at (120,135) gives dy = 35 > 30, so the
            // tint is cleared but nothing is selected.
            return true;
          }
          // The dialog is dismissed before the listener runs, so a listener that opens another
          // screen does so after the sheet is gone.
          ShareImgDialog.this.dismiss();
          ShareImgDialog.this.itemClickListener.onShareItemClick(tvLabel.getText().toString());
          return true;
        case MotionEvent.ACTION_MOVE:
          // Moving beyond 30 px only removes the tint. The gesture can still select the cell if
          // the finger returns within range before lifting.
          if (Math.abs(ShareImgDialog.touchDownX - event.getX()) > 30.0F || Math.abs(ShareImgDialog.touchDownY - event.getY()) > 30.0F) {
            imgIcon.getDrawable().clearColorFilter();
            imgIcon.setImageDrawable(imgIcon.getDrawable());
          }
          return true;
        default:
          return true;
      }
    }

    @Override
    public int getCount() {
      return ShareImgDialog.platformIcons.length;
    }

    @Override
    public Object getItem(int i) {
      return null;
    }

    @Override
    public long getItemId(int i) {
      return 0L;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
      // Recycled rows reuse their ViewHolder from the view tag, which avoids repeated findViewById
      // calls. Every field is still reset below, so no content from the old position remains.
      ViewHolder holder = null;
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.item_share_dialog, viewGroup, false);
        holder = new ViewHolder();
        holder.icon = (ImageView) convertView.findViewById(R.id.iv_platform);
        holder.label = (TextView) convertView.findViewById(R.id.tv_platform);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      holder.icon.setImageResource(ShareImgDialog.platformIcons[i]);
      holder.label.setText(ShareImgDialog.platformNames[i]);
      // Stores the position on the icon view; selection itself does not read this tag.
      holder.icon.setTag(i);
      holder.icon.setVisibility(View.VISIBLE);
      holder.label.setVisibility(View.VISIBLE);
      // Set on every bind, including recycled views, so each cell always uses the shared touch
      // handler.
      convertView.setOnTouchListener(touchListener);
      return convertView;
    }

    class ViewHolder {
      ImageView icon;
      TextView label;
    }
  }
}
