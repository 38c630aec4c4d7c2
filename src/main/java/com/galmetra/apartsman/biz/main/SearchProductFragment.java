/*
 * Search result list for products from SearchActivity.productIndex; a tap opens
 * ProductDetailActivity by itemID.
 */
package com.galmetra.apartsman.biz.main;

import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;

import app.catalog.AppUtils;

public class SearchProductFragment extends SearchResultFragment {

    public static SearchProductFragment newInstance() {
        return new SearchProductFragment();
    }

    @Override
    String host() {
        return SearchActivity.productIndex;
    }

    @Override
    String detail(JSONObject doc) {
        // The currency field follows the app language, monetaryCN for Chinese and monetaryEN
        // otherwise. The line reads currency, one space, price, two spaces, then the stock string
        // formatted with the stock count.
        String money = AppUtils.isChinese(getActivity()) ? doc.getString("monetaryCN") : doc.getString("monetaryEN");
        return money + " " + doc.getString("price") + "  " + String.format(getString(R.string.stock), doc.getIntValue("stock"));
    }

    @Override
    void open(JSONObject doc) {
        ProductDetailActivity.startDetail(getActivity(), doc.getIntValue("itemID"));
    }
}
