/*
 * Shows a full-width dialog at the bottom of the screen with a grid of share platforms, and
 * reports the tapped platform to a listener. onCreate inflates the layout, makes the cancel button
 * dismiss the dialog, attaches the inner adapter and sizes the window. The adapter builds each
 * cell from ShareEventHandle's SHARE_NAMES list. Each cell gets a touch handler that darkens its
 * icon while pressed; a release near the press point dismisses the dialog and calls the listener
 * passed to setShareItemClickListener.
 */
package com.tencent.nbagametime.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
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

import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.share.ShareEventHandle;
import com.tencent.nbagametime.share.ShareType;

public class NbaShareImgDialog extends Dialog {

    /**
     * A 4x5 color matrix that keeps each channel and subtracts 50 from red, green and blue,
     * darkening the pressed icon.
     */
    private static final float[] BT_SELECTED = new float[]{1, 0, 0, 0, -50, 0, 1, 0,
            0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0};
    private static final float[] BT_NOT_SELECTED = new float[]{1, 0, 0, 0, 0, 0, 1,
            0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    /**
     * Touch-down coordinates, static and so shared by every cell and every dialog instance; the
     * later move and up events of the same gesture compare against them.
     */
    private static float x = 0;
    private static float y = 0;
    private Context mContext;
    private TextView mCancelBtn;
    private GridView mGrid;
    private RelativeLayout mDialogView;
    private OnShareItemClickListener shareItemClickListener;

    public NbaShareImgDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    public NbaShareImgDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
        setContentView(mDialogView);
        // These lookups must come after setContentView, since findViewById searches the content
        // set just above.
        mGrid = findViewById(R.id.grid_item);
        mCancelBtn = findViewById(com.midavel.uniapp.R.id.btn_cancel);
        mCancelBtn.setOnClickListener(v -> {
            dismiss();
        });
        ShareAdapter adapter = new ShareAdapter(mContext);
        mGrid.setAdapter(adapter);
        // Setting the width to the screen width, the height to wrap content and the gravity to
        // bottom anchors the dialog as a full-width panel along the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ScreenUtil.getScreenWidth(mContext);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * Must be called before the user releases a grid cell, because the touch handler calls this
     * listener without a null check.
     */
    public void setShareItemClickListener(OnShareItemClickListener shareItemClickListener) {
        this.shareItemClickListener = shareItemClickListener;
    }

    class ShareAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ShareAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // the last share type is not shown
            return ShareType.values().length - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_share_dialog, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_platform);
                holder.name = (TextView) convertView.findViewById(R.id.tv_platform);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Cells are filled from SHARE_NAMES, while getCount is based on ShareType.values(), so
            // this list must hold at least that many entries or get throws.
            ShareType model = ShareEventHandle.Companion.getSHARE_NAMES().get(position);
            holder.icon.setImageResource(model.getIcon());
            holder.name.setText(model.getValueStr());
            holder.icon.setTag(position);
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            // Returning true consumes every event, so selection happens here on ACTION_UP rather
            // than through a GridView item click.
            convertView.setOnTouchListener((v, event) -> {
                ImageView icon = v.findViewById(R.id.iv_platform);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        icon.getDrawable().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
                        icon.setImageDrawable(icon.getDrawable());
                        x = event.getX();
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging more than 30 pixels on either axis drops the highlight; for
                        // example, a press at (100,100) moved to (135,100) gives a gap of 35 and
                        // clears it.
                        if (Math.abs(x - event.getX()) > 30 || Math.abs(y - event.getY()) > 30) {
                            icon.getDrawable().clearColorFilter();
                            icon.setImageDrawable(icon.getDrawable());
                        }
                        break;
                    // A cancelled gesture, such as one the grid takes over for scrolling, only
                    // removes the highlight and never selects.
                    case MotionEvent.ACTION_CANCEL: {
                        icon.getDrawable().clearColorFilter();
                        icon.setImageDrawable(icon.getDrawable());
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        icon.getDrawable().clearColorFilter();
                        icon.setImageDrawable(icon.getDrawable());
                        // A release more than 30 pixels from the down point does not select the cell.
                        if (Math.abs(x - event.getX()) > 30 || Math.abs(y - event.getY()) > 30) {
                            break;
                        }
                        // The dialog is dismissed first and the chosen model is handed to the
                        // listener afterwards; a release within 30 pixels, such as (100,100) to
                        // (120,110), reaches this point.
                        dismiss();
                        shareItemClickListener.onShareItemClick(model);
                    }
                    break;
                }
                return true;
            });
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
        }
    }
}
