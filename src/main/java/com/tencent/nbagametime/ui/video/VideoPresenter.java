/*
 * Fetches the tab list for the video section and hands it to an IVideoView. Without a network it
 * shows the error state at once. Otherwise the request runs with the loading transformer tied to
 * the view. A non-empty result is filtered and passed to showVideoTabs, while an empty result or a
 * failure only hides the loading state.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.VideoTabRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

class VideoPresenter extends RxPresenter<IVideoView> {




    public void loadVideoTabs() {
        // Checked before subscribing, so an offline retry never starts a request.
        if(!NetworkUtil.isNetworkAvailable(Utils.getContext())){
            if (getView() != null) {
                getView().showError();
            }
           return;
        }
        addSubscription(TencentApi.getVideoTab().
                compose(RxTransformer.<VideoTabRes>withLoading(getView())).
                subscribe(new NBASubscriber<VideoTabRes>(this) {

                    @Override
                    public void onSuccess(VideoTabRes videoTabRes) {
                        if (videoTabRes == null || ListUtil.isEmpty(videoTabRes.list)) {
                            getView().hideLoading();
                            return;
                        }
                        getView().showVideoTabs(removeAttentionTab(videoTabRes.list));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                    }
                })
        );
    }



    private List<VideoTabRes.ListBean> removeAttentionTab(List<VideoTabRes.ListBean> list) {
        //删除关注tab
        if(!ListUtil.isEmpty(list)) {
            for (VideoTabRes.ListBean item : list) {
                if ("关注".equals(item.name)) {
                    // Breaking right after remove stops the loop before the iterator moves over
                    // the changed list, so only the first tab named "关注" is removed.
                    list.remove(item);
                    break;
                }
            }
        }

       return list;
    }
}
