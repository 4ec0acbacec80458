/*
 * Callbacks MyAgainstPresenter uses to report loaded pairing data, a stored answer set and a
 * composed share bitmap to the screen.
 */
package com.tencent.nbagametime.ui.against;

import android.graphics.Bitmap;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;

import java.util.Map;

public interface MyAgainstIView extends IView{

    void showAgainst(AgainstRes res, Map<String, GroupData.TeamData> teamDataMap);

    void onAnswerSubmitted(AnswerRes answerRes);

    void showShareImage(Bitmap bitmap);
}
