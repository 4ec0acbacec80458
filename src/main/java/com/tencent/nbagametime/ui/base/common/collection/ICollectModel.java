/*
 * Declares the collect request as an Observable of CollectResBean, taking the item type, id,
 * column, collect flag and page number.
 */
package com.tencent.nbagametime.ui.base.common.collection;

import android.content.Context;

import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.ui.base.BaseModel;

import rx.Observable;

public interface ICollectModel extends BaseModel{
  Observable<CollectResBean> fetchCollect(Context context, String type,
      String id, String column, String isCollect, int currentPn);
}
