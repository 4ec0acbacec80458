/*
 * Shows custom face images. KJAdapter inflates chat_item_face for each Faceicon, and convert loads
 * that face's path into the itemImage view through one KJBitmap that the adapter keeps and all
 * cells share.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Faceicon;

import java.util.Collection;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 期望表情适配器
 */
public class FaceAdapter extends KJAdapter<Faceicon> {
    private KJBitmap bitmap = new KJBitmap();

    public FaceAdapter(AbsListView view, Collection<Faceicon> mDatas) {
        super(view, mDatas, R.layout.chat_item_face);
    }

    @Override
    public void convert(AdapterHolder holder, Faceicon model, boolean isSeclected) {
        ImageView mImg = (ImageView) holder.getView(R.id.itemImage);
        bitmap.display(mImg, model.getPath());
    }
}
