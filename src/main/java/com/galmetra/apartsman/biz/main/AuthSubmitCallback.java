package com.galmetra.apartsman.biz.main;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Answer of the search index, on OkHttp's thread: the result goes to handleResponse, which
 * posts the screen's refresh; a failed request only ends the refresh.
 */
class AuthSubmitCallback implements Callback {
    final SearchActivity activity;

    AuthSubmitCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.enterPressed = true;
        activity.handler.post(new RefreshListener(activity));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        activity.handleResponse(response);
    }
}
