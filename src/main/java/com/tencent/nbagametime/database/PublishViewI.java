/*
 * View contract for the push message list: the presenter hands it the merged list, and the row
 * binder passes each row's layout back; its messages field is a constant shared by every
 * implementer.
 */
package com.tencent.nbagametime.database;

import android.view.View;

import com.tencent.nbagametime.model.beans.PushMessageTable;
import com.tencent.nbagametime.ui.views.IView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来更新数据
 */

public interface PublishViewI extends IView {
    List<PushMessageTable> messages = new ArrayList<>();
    public void updateItem(View view, int position);

    public void showMessages(List<PushMessageTable> messages);
}
