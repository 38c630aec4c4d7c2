/*
 * Search result list for wanted requests, asking SearchActivity.buyIndex. Each row's second line
 * is a label plus the hit's quantity, and a tap opens BuyDetailActivity with procureMentID.
 */
package com.galmetra.apartsman.biz.main;

import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;

public class SearchBuyFragment extends SearchResultFragment {

    public static SearchBuyFragment newInstance() {
        return new SearchBuyFragment();
    }

    @Override
    String host() {
        return SearchActivity.buyIndex;
    }

    @Override
    String detail(JSONObject doc) {
        // fastjson's getIntValue gives 0 for a missing field, so a hit without quantity shows 0.
        return getString(R.string.beg_buy_count) + doc.getIntValue("quantity");
    }

    @Override
    void open(JSONObject doc) {
        BuyDetailActivity.start(getActivity(), doc.getIntValue("procureMentID"));
    }
}
