/*
 * Fetches a page of matched goods on a worker thread, then looks up the publisher's organisation
 * for each good. The results go to GoodsListPostRunnable on the UI thread. Along the way it reads
 * and changes pageNo, requestCode and matchParams on MatchLoadActivity.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.request.GetMatchGoodsRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

class GoodsPageLoader implements Runnable {

    /**
     * True asks for the next page and appends it; false restarts from page 1 and replaces the
     * list.
     */
    boolean loadMore;

    final  MatchLoadActivity matchLoadActivity;

    public GoodsPageLoader(  MatchLoadActivity matchLoadActivity , boolean loadMore) {
        this.matchLoadActivity    =   matchLoadActivity;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        List<GoodsAndOrgInfo> models = new ArrayList<GoodsAndOrgInfo>();
        List<GetGoodInfoDto.GoodInfo> list = new ArrayList<GetGoodInfoDto.GoodInfo>();
        boolean isSuccess = true;
        // Without a connection no request is made, and the post step shows the no-network message.
        if (!NetworkUtil.isConnected(UiUtils.getContext())) {
            isSuccess = false;
            list = new ArrayList<GetGoodInfoDto.GoodInfo>();
        }else{
            if (loadMore) {
                // pageNo is incremented before the request. GoodsListPostRunnable decrements it
                // again if the page comes back empty.
                matchLoadActivity.matchParams.setPageNo(++matchLoadActivity.pageNo);
            } else {
                if (matchLoadActivity.requestCode != 0) {
                    // When requestCode is non-zero, the page size becomes pageNo times 4 before
                    // pageNo resets. For example, pageNo 3 gives a page size of 12.
                    matchLoadActivity.matchParams.setPageSize(matchLoadActivity.pageNo * 4);
                }
                matchLoadActivity.pageNo = 1;
                matchLoadActivity.matchParams.setSortField(matchLoadActivity.sortField);
                matchLoadActivity.matchParams.setPageNo(matchLoadActivity.pageNo);
            }
            list = new GetMatchGoodsRequest(matchLoadActivity.matchParams.toBodyParamsEntity()).load();
            if (list != null && list.size() > 0) {
                models.clear();
                for (GetGoodInfoDto.GoodInfo good : list) {
                    // One organisation request runs per good, one after another on this thread, so
                    // a page of n goods costs n extra calls.
                    GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(good.getPublisherId()).load();
                    GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                    goodsAndOrgInfo.setOrgInfo(orgInfo);
                    goodsAndOrgInfo.setGoodInfo(good);
                    models.add(goodsAndOrgInfo);
                }
            }
        }
        UiUtils.runOnUiThread(new GoodsListPostRunnable( this, isSuccess , list , models ));
    }
}
