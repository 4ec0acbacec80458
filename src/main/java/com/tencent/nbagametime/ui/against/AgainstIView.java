/*
 * View contract for the bracket screens: the base view callbacks plus one that delivers a result
 * with its team lookup.
 */
package com.tencent.nbagametime.ui.against;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.GroupData;

import java.util.Map;

interface AgainstIView extends IView {
  void showAgainst(AgainstRes data, Map<String, GroupData.TeamData> teamMap);
}
