/*
 * Rx map function that copies a stored MsCache back into the presenter's fields and returns the
 * cached match list. The presenter field must be set before call runs, and call casts its argument
 * to MsCache.
 */
package com.tencent.nbagametime.ui.match.schedule;

import com.tencent.nbagametime.model.MatchRes.MatchInfo;
import com.tencent.nbagametime.model.MsCache;

import java.util.HashMap;
import java.util.List;

import rx.functions.Func1;

class CacheRestorer implements Func1 {

    MsPresenter presenter;
    @Override
    public Object call(Object o) {
        return restoreCache((MsCache) o);
    }

    public List<MatchInfo> restoreCache(MsCache msCache) {
        presenter.cache = msCache;
        presenter.today = presenter.cache.today;
        presenter.anchorDay = presenter.cache.anchorDay;
        presenter.firstTimeAnchorDay = msCache.firstTimeAnchorDay;
        // Copies the map so later count updates on the presenter do not write into the cache's
        // map.
        presenter.dateMatchCounts = new HashMap<>(msCache.dateMachCountMap);
        return msCache.mMatchInfos;
    }
}
