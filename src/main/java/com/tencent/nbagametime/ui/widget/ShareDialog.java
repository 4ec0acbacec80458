/*
 * A bottom sheet that lists share targets in a horizontal row and passes the tapped target's label
 * to a listener. It also provides helpers that build share requests for WeChat, a WeChat mini
 * program, QQ and Qzone, and that copy a link to the clipboard. onCreate builds the row from the
 * index-aligned icon and name arrays, drops the link entry when no link was given, and pins the
 * window at screen width to the bottom. When an image url is given, the WeChat and QQ helpers
 * fetch a thumbnail with OkGo; otherwise they use a bundled icon. QQ receives the thumbnail as a
 * file written by saveBitmapToFile.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.jalmetec.function.share.OnShareItemClickListener;
import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ConvertUtil;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.ImageUtil;
import com.jalmetec.library.utils.Md5;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.network.MerkleApi;
import com.tencent.nbagametime.utils.ShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import okhttp3.Call;
import okhttp3.Response;

public class ShareDialog extends Dialog {
    /**
     * Static, so it is shared by all dialogs; shareToQQ sets it to 1.
     */
    public static int shareType;
    /**
     * Index-aligned with platformIcons. The last entry is the link-copy target, and these labels
     * are the strings the item listener receives.
     */
    public static final String[] platformNames = {"微信", "朋友圈", "QQ空间", "QQ", "微博", "链接"};
    private final static int[] platformIcons = {R.mipmap.icon_share_wechat, R.mipmap.icon_share_pyq,
            R.mipmap.icon_share_qqroom, R.mipmap.icon_share_qq, R.mipmap.icon_share_weibo,
            R.mipmap.icon_share_link};
    private static float offsetX;
    private static float offsetY;
    private final static float[] darkenMatrix = new float[]{
            1.0f, 0, 0, 0, -50.0f,
            0, 1.0f, 0, 0, -50.0f,
            0, 0, 1.0f, 0, -50.0f,
            0, 0, 0, 1.0f, 0
    };
    private final static float[] identityMatrix = new float[]{
            1.0f, 0, 0, 0, 0,
            0, 1.0f, 0, 0, 0,
            0, 0, 1.0f, 0, 0,
            0, 0, 0, 1.0f, 0
    };

    private TextView cancelButton;
    private Context context;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    /**
     * An empty or null link removes the last entry, the link target, from the row.
     */
    private String shareLink = "";
    private OnShareItemClickListener shareItemClickListener;

    public ShareDialog(Context context, String link) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.shareLink = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        setContentView(rootLayout);
        recyclerView = findViewById(R.id.grid_item);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        Items items = new Items();
        // The link entry is only offered when there is a link to copy
        for (int i=0;i< platformIcons.length;i++){
            // The condition is false only for the last index when the link is empty. With an empty
            // link five items are added (indices 0 to 4); with a link, all six are added.
            if(!TextUtils.isEmpty(shareLink) || i!= platformIcons.length-1){
                ShareBean shareBean = new ShareBean();
                shareBean.iconRes=platformIcons[i];
                shareBean.platformName=platformNames[i];
                items.add(shareBean);
            }
        }
        BaseRvAdapter adapter = new BaseRvAdapter(items);
        // The multitype adapter draws each ShareBean through ShareProvider.
        adapter.register(ShareBean.class, new ShareProvider());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The window takes full screen width and content height and is anchored to the bottom of
        // the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // Each time the dialog shows, the row scrolls back to its first item.
        setOnShowListener(this::scrollToTop);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void scrollToTop(DialogInterface di) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // onCreate installed a LinearLayoutManager, so the cast below holds.
            Objects.requireNonNull(layoutManager);
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * scene is passed straight into the request, so the caller picks the WeChat destination. With
     * no image url the request is sent at once with the bundled icon. Otherwise it is sent only
     * from the download's success callback, using a compressed copy of the bitmap, or the bundled
     * icon if the bitmap is null.
     */
    public void shareToWeChat(final IWXAPI wxapi, final Context context, final int scene, final String url, final String link, final String title, final String desc) {
        if (TextUtils.isEmpty(url)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = link;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_other_icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            wxapi.sendReq(req);
        } else {
            // Tagging the request with this dialog lets OkGo cancel it by that tag.
            OkGo.get(url).tag(this).execute(new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap, Call call, Response response) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = link;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = desc;
                    if (bitmap != null) {
                        Bitmap thumb = ImageUtil.compressImage(bitmap, 25.0);
                        msg.setThumbImage(thumb);
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_other_icon);
                        msg.setThumbImage(thumb);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = scene;
                    wxapi.sendReq(req);
                }
            });
        }
    }

    public void shareMiniProgram(IWXAPI api, Context context, Bitmap bitmap, String mWebDocUrl, String title, String miniPath) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = mWebDocUrl;
        // Stage builds share the preview mini program type; all other builds share the release
        // type.
        miniProgramObj.miniprogramType = MerkleApi.useStage ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = miniPath;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "小程序消息Desc";
        // The given bitmap is sent as PNG bytes in thumbData. The destination is always a WeChat
        // chat session.
        msg.thumbData = ConvertUtil.bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * Puts req_type 1 and the title, summary, targetUrl and appName keys into the bundle for
     * Tencent.shareToQQ. Without an image url, the bundled icon is written to a file and passed at
     * once as imageLocalUrl. With one, the share waits for the download: the saved compressed
     * bitmap's path goes under imageUrl, or the icon's path under imageLocalUrl if the bitmap is
     * null.
     */
    public void shareToQQ(Tencent tencent, final Activity activity, String title, String desc, String link,
                          final String url, IUiListener uiListener) {
        shareType = 1;
        final Bundle shareParamsBundle = new Bundle();
        shareParamsBundle.putInt("req_type", 1);
        shareParamsBundle.putString("title", title);
        shareParamsBundle.putString("summary", desc);
        shareParamsBundle.putString("targetUrl", link);
        shareParamsBundle.putString("appName", activity.getResources().getString(R.string.app_name));


        if (TextUtils.isEmpty(url)) {
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_other_icon);
            shareParamsBundle.putString("imageLocalUrl", saveBitmapToFile(thumb));
            tencent.shareToQQ(activity, shareParamsBundle, uiListener);
        } else {
            OkGo.get(url).tag(this).execute(new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap, Call call, Response response) {
                    if (bitmap != null) {
                        Bitmap thumb = ImageUtil.compressImage(bitmap, 25.0);
                        shareParamsBundle.putString("imageUrl", saveBitmapToFile(thumb));
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_other_icon);
                        shareParamsBundle.putString("imageLocalUrl", saveBitmapToFile(thumb));
                    }
                    tencent.shareToQQ(activity, shareParamsBundle, uiListener);
                }
            });
        }
    }

    /**
     * Sends to Qzone, with the image url list under imageUrl; no download or file step happens
     * here.
     */
    public void shareToQQWithImages(Tencent tencent, final Activity activity, String title, String desc, String link,
                                    ArrayList<String> imageUrls, IUiListener uiListener) {
        final Bundle shareParamsBundle = new Bundle();
        shareParamsBundle.putInt("req_type", 1);
        shareParamsBundle.putString("title", title);
        shareParamsBundle.putString("summary", desc);
        shareParamsBundle.putString("targetUrl", link);
        shareParamsBundle.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(activity, shareParamsBundle, uiListener);
    }

    /**
     * The parameter shadows the shareLink field. An empty or null link leaves the clipboard
     * unchanged and shows no toast; otherwise the text is set and a copy-success toast is shown.
     */
    public void copyToClipboard(String shareLink) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(shareLink)) {
            clipboard.setText(shareLink);
            ToastUtils.show("复制成功");
        }
    }

    public void setShareItemClickListener(OnShareItemClickListener l) {
        this.shareItemClickListener = l;
    }

    /**
     * The name is the MD5 of the bitmap's hashCode text plus ".png". An existing file with that
     * name is replaced. On a write error the trace is printed and "" is returned.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        File file = new File(FileUtil.getShareImageDir(Utils.getContext()), Md5.encode(String.valueOf(bitmap.hashCode())) + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // From API 29, the file is exposed as a content Uri through this FileProvider authority,
        // and the method returns whatever ShareUtil.copyUriToFile makes of that Uri. Older
        // versions get the written file's own path.
        if (Build.VERSION.SDK_INT >= 29) {
            Uri uri = FileProvider.getUriForFile(context, "com.tencent.nbagametime.fileprovider", file);
            return ShareUtil.copyUriToFile(context, uri);
        }
        return file.getPath();
    }

    /**
     * One row entry: the drawable resource and the label shown under it.
     */
    public static class ShareBean {
        public int iconRes;
        public String platformName;
    }

    private class ShareProvider extends ItemViewBinder<ShareBean, ViewHolder> {
        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_share_dialog, parent, false);
            return new ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, ShareBean item) {
            holder.icon.setImageResource(item.iconRes);
            holder.name.setText(item.platformName);
            // The icon's tag holds the adapter position.
            holder.icon.setTag(getPosition(holder));
            // The row contains the link entry only when a link exists, so this check leaves every
            // bound item visible.
            if (!TextUtils.isEmpty(shareLink) || getPosition(holder) != platformNames.length - 1) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.VISIBLE);
            }else {
                holder.icon.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        }

        /**
         * Closes the dialog and then calls the listener with the tapped label, so
         * setShareItemClickListener must have been called before any tap.
         */
        private void onItemClicked(ViewHolder holder, View view) {
            dismiss();
            shareItemClickListener.onShareItemClick(holder.name.getText().toString());
        }
    }

    /**
     * ButterKnife fills icon and name from the item view when the holder is constructed; its
     * binding class clears them on unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_platform)
        ImageView icon;
        @BindView(R.id.tv_platform)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShareAdapter extends BaseAdapter {
        ShareDialog outerDialog;
        private LayoutInflater inflater;
        private View.OnTouchListener touchListener;

        @Override
        public int getCount() {
            return platformIcons.length;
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
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_platform);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_platform);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.iconView.setImageResource(platformIcons[position]);
            holder.nameView.setText(platformNames[position]);
            holder.iconView.setTag(position);
            if (!TextUtils.isEmpty(outerDialog.shareLink) || position != platformNames.length - 1) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
            }else {
                holder.iconView.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.GONE);
            }
            convertView.setOnTouchListener(touchListener);
            return convertView;
        }

        class ViewHolder {
            ImageView iconView;
            TextView nameView;
        }
    }
}
