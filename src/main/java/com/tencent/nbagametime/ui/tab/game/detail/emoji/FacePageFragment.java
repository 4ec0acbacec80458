/*
 * The grid is built when the view is inflated, from the files in the folder found under
 * "face_folder_path" in the arguments. The same list feeds both the adapter and the click handler,
 * so a cell's position always maps to its face. The listener is read when a cell is clicked, so it
 * can be set after the view exists.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tencent.nbagametime.ui.tab.game.detail.emoji.adapter.FaceAdapter;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Faceicon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.SupportFragment;

/**
 * One face page of the face panel (in no file of the first commit; written from its caller,
 * FaceCategroyAdapter): the pictures of the folder given as "face_folder_path" in a grid; a
 * picked face goes to the {@link OnOperationListener}.
 */
public class FacePageFragment extends SupportFragment {

    private OnOperationListener listener;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(4);
        // With no arguments or no folder path, the list is empty and so is the grid.
        List<Faceicon> faces = loadFaces(getArguments() == null ? null : getArguments().getString("face_folder_path"));
        gridView.setAdapter(new FaceAdapter(gridView, faces));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set, a click does nothing.
            if (listener != null) {
                listener.selectedFace(faces.get(position));
            }
        });
        return gridView;
    }

    private static List<Faceicon> loadFaces(String folderPath) {
        List<Faceicon> faces = new ArrayList<>();
        // File.list returns null when the path is not a readable directory, which also yields an
        // empty list.
        String[] fileNames = folderPath == null ? null : new File(folderPath).list();
        if (fileNames != null) {
            for (String fileName : fileNames) {
                // The extension test is case-sensitive, so "a.PNG" is skipped. The order is
                // whatever File.list returns.
                if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                    Faceicon face = new Faceicon();
                    face.setName(fileName);
                    face.setFileName(fileName);
                    // Joined with a "/", so a folder given as "/f/" makes "/f//a.png".
                    face.setPath(folderPath + "/" + fileName);
                    faces.add(face);
                }
            }
        }
        return faces;
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }
}
