package com.galmetra.apartsman.biz.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Answer of the search index, on OkHttp's thread; the hits ("response.docs") are shown on the
 * main thread. A failed search shows no hits.
 */
class SearchResultCallback implements Callback, Runnable {
    final SearchResultFragment fragment;
    private JSONArray docs = new JSONArray();

    SearchResultCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        fragment.handler.post(this);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            docs = JSON.parseObject(response.body().string()).getJSONObject("response").getJSONArray("docs");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        fragment.handler.post(this);
    }

    @Override
    public void run() {
        fragment.showResults(docs == null ? new JSONArray() : docs);
    }
}
