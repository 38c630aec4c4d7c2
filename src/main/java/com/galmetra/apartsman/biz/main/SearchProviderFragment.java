/*
 * Search result list for providers from SearchActivity.providerIndex; rows show only the title,
 * and a tap opens ProviderDetailActivity with the hit's userID.
 */
package com.galmetra.apartsman.biz.main;

import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;


public class SearchProviderFragment extends SearchResultFragment {

    public static SearchProviderFragment newInstance() {
        return new SearchProviderFragment();
    }

    @Override
    String host() {
        return SearchActivity.providerIndex;
    }

    @Override
    String detail(JSONObject doc) {
        // An empty second line; SimpleAdapter still binds it to text2, leaving that line blank.
        return "";
    }

    @Override
    void open(JSONObject doc) {
        ProviderDetailActivity.start(getActivity(), doc.getIntValue("userID"));
    }
}
