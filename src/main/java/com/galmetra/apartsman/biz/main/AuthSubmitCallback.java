package com.galmetra.apartsman.biz.main;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

/**
 * Answer of the search index. The body is read on OkHttp's thread; handleResponse then runs on the
 * UI thread, where the list view reads the lists, and posts the screen's refresh. An answer for a
 * tab that is no longer shown is dropped. A failed request only ends the refresh.
 */
class AuthSubmitCallback implements Callback, Runnable {
    final SearchActivity activity;
    final int searchType;
    Response response;

    AuthSubmitCallback(SearchActivity activity) {
        this.activity = activity;
        this.searchType = activity.searchType;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.enterPressed = true;
        activity.handler.post(new RefreshListener(activity));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        this.response = response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), response.body().bytes())).build();
        activity.handler.post(this);
    }

    @Override
    public void run() {
        if (searchType == activity.searchType) {
            activity.handleResponse(response);
        }
    }
}
