/*
 * Supplies the pages and tab icons of a face picker pager. With type 1, page 0 is the built-in
 * emoji page and each later page shows one face folder from folderPaths; any other type gives a
 * single function page. setListener must be called before pages are created, because getItem hands
 * the current listener to each new fragment. setFolderPaths refreshes the page count.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.widget.ImageView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.ChatFunctionFragment;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.EmojiPageFragment;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.FacePageFragment;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.OnOperationListener;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.PagerSlidingTabStrip;

import java.io.File;
import java.util.List;

import org.kymjs.kjframe.bitmap.BitmapCreate;

/**
 * 期望表情/系统表情分类适配器
 */
public class FaceCategroyAdapter extends FragmentStatePagerAdapter implements
        PagerSlidingTabStrip.IconTabProvider {
    private final int type;
    private List<String> folderPaths;
    private OnOperationListener listener;

    public FaceCategroyAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
    }

    @Override
    public void setPageIcon(int position, ImageView imageView) {
        // Page 0 uses a fixed drawable. Page n uses the first .png, .jpg or .jpeg file found in
        // folder n minus one, requested at 40 by 40. If no name matches, the loop ends on the last
        // listed name.
        if (position != 0) {

            File ico_root_file = new File(folderPaths.get(position - 1));
            String fileName = null;
            for (int j = 0; j < ico_root_file.list().length; j++) {
                fileName = ico_root_file.list()[j];
                if (fileName.endsWith(".png") || fileName.endsWith(".jpg")
                        || fileName.endsWith(".jpeg")) {
                    break;
                }
            }

            imageView.setImageBitmap(BitmapCreate.bitmapFromFile(ico_root_file
                    .getAbsolutePath() + "/" + fileName, 40, 40));
        } else {
            imageView.setImageResource(R.drawable.match_add_emotion);
        }
    }

    @Override
    public int getCount() {
        if (type == 1) {
            // A null folder list counts as zero, so type 1 always has at least the emoji page; for
            // example, three folders give four pages.
            int length = folderPaths == null ? 0 : folderPaths.size();
            return 1 + length;
        } else {
            return 1;
        }

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (type == 1) {
            if (position == 0) {
                fragment = new EmojiPageFragment();
                ((EmojiPageFragment) fragment)
                        .setOnOperationListener(listener);
            } else {
                fragment = new FacePageFragment();
                ((FacePageFragment) fragment).setOnOperationListener(listener);
                Bundle data = new Bundle();
                // The path is stored in the fragment's arguments, which the state pager keeps when
                // it recreates the fragment; page 2 gets folderPaths.get(1).
                data.putString("face_folder_path", folderPaths.get(position - 1));
                fragment.setArguments(data);
            }
        } else {
            fragment = new ChatFunctionFragment();
            ((ChatFunctionFragment) fragment)
                    .setOnOperationListener(listener);
        }
        return fragment;
    }

    public void setListener(OnOperationListener listener) {
        this.listener = listener;
    }

    public void setFolderPaths(List<String> folderPaths) {

        this.folderPaths = folderPaths;
        // Notifying makes the pager call getCount again and pick up the new number of pages.
        notifyDataSetChanged();
    }
}
