/*
 * loadData builds the index URL from the word argument and enqueues it with OkHttp.
 * SearchResultCallback posts the parsed hits back through handler to showResults. showResults
 * rebuilds docs and rows together, so a row's position indexes its hit, and onItemClick passes
 * that hit to the subclass. Subclasses supply only the index, the second line and what a tap
 * opens.
 */
package com.galmetra.apartsman.biz.main;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import endpoints.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result list of SearchActivityPlus for one kind of result: the first page the search index
 * returns for the "word" argument, one row per hit, a tap opening it. It asks SearchActivity's
 * index for its kind, host(), the way SearchActivity does.
 */
abstract class SearchResultFragment extends BaseSearchFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept parallel to rows: docs.get(i) is the hit shown in row i.
     */
    final List<JSONObject> docs = new ArrayList<>();
    /**
     * Backing data of adapter; each map holds the "title" and "detail" keys named in the adapter's
     * from array.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private View emptyView;
    /**
     * Bound to the main looper so SearchResultCallback can deliver results from OkHttp's thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /** The search index to ask. */
    abstract String host();

    /** The row's second line. */
    abstract String detail(JSONObject doc);

    abstract void open(JSONObject doc);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.lv_search_result);
        emptyView = view.findViewById(R.id.layout_null);
        // simple_list_item_2 shows the title in text1 and the detail in text2.
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        String word = getArguments() == null ? null : getArguments().getString("word");
        // With no arguments or a blank word no request is sent; the list empties and the empty
        // view shows.
        if (word == null || word.trim().equals("")) {
            showResults(new JSONArray());
            return;
        }
        try {
            // Spaces become "||" before encoding, so "brake pad" is sent as brake%7C%7Cpad. The
            // values 20 and 0 fill the format's last two slots.
            String url = String.format(ApiUrls.SOLR_SEARCH_FORMAT, host(),
                    URLEncoder.encode(word.trim().replaceAll(" ", "||"), "UTF-8"), 20, 0);
            // A new client is made for each search, and nothing cancels the call. The answer can
            // arrive after the view is gone, and showResults checks for that.
            new OkHttpClient().newCall(new Request.Builder().url(url).build())
                    .enqueue(new SearchResultCallback(this));
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Touches the adapter and views, so it must run on the main thread; with a null view the
     * results are dropped.
     */
    final void showResults(JSONArray found) {
        if (getView() == null) {
            return;
        }
        docs.clear();
        rows.clear();
        for (int i = 0; i < found.size(); i++) {
            JSONObject doc = found.getJSONObject(i);
            Map<String, String> row = new HashMap<>();
            // A missing title gives null, which SimpleAdapter shows as empty text.
            row.put("title", doc.getString("title"));
            row.put("detail", detail(doc));
            docs.add(doc);
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        // The empty view shows exactly when there are no hits.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the list row, which matches the index into docs because both lists are built
        // in the same loop.
        open(docs.get(position));
    }
}
