/*
 * Shows a single list in two stages, which the brand field tells apart. The first stage lists
 * every brand, flattened from the database's first-character groups. In the second stage, after a
 * brand is picked, the list holds every model of every series under that brand. The names list
 * backs the adapter, and show() refills it. start() sends the caller's request code both as the
 * "type" extra and as the request code, and the screen returns it as its result code.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.model.CarBrandFirstMode;
import com.galmetra.apartsman.model.CarTowLevel;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.widget.TitleBar;

import app.catalog.AppUtils;
import app.catalog.CarModelDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Car picker over the brand database. Request 30 (the offer filter) returns the picked brand as
 * "mode" with result 30. Any other request (publishing, 102) goes on to the brand's models and
 * returns the brand as "first" and the model as "third", with the request code as result.
 */
public class CarBrandFirstLevelActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Read back from the "type" extra; it decides whether picking a brand ends the screen, and it
     * is also the result code.
     */
    private int requestCode;
    private final List<SortSecondLevel> brands = new ArrayList<>();
    private final List<SortSecondLevel> models = new ArrayList<>();
    /**
     * Stays null while brands are listed, so onItemClick can tell which list a click position
     * points into.
     */
    private SortSecondLevel brand;
    /**
     * Kept in the same order as the level list being shown, so a click position indexes brands or
     * models directly.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CarBrandFirstLevelActivity.class);
        intent.putExtra("type", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        // A missing extra gives 0, which takes the two-stage path.
        requestCode = getIntent().getIntExtra("type", 0);
        ((TitleBar) findViewById(R.id.titlebar)).setOnClickHomeListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_brand);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        for (CarBrandFirstMode group : CarModelDatabase.getInstance().getBrandsByFirstChar()) {
            brands.addAll(group.getReturnBrandPostJsons());
        }
        show(brands);
    }

    private void show(List<SortSecondLevel> levels) {
        names.clear();
        // Each row shows the Chinese name when AppUtils reports a Chinese locale, and the English
        // name otherwise.
        boolean chinese = AppUtils.isChinese(this);
        for (SortSecondLevel level : levels) {
            names.add(chinese ? level.getCatgNameCN() : level.getCatgNameEN());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // Offer filter: the brand alone is the answer, and no models are loaded.
        if (brand == null && requestCode == 30) {
            data.putExtra("mode", brands.get(position));
        } else if (brand == null) {
            // Publishing flow: the brand is kept and the list switches to its models, while the
            // screen stays open. With request 102, the first click picks the brand and the second
            // click returns both.
            brand = brands.get(position);
            for (CarTowLevel series : CarModelDatabase.getInstance()
                    .getSeriesWithModels(String.valueOf(brand.getCategoryID()))) {
                // Runs once, because brand is now set and the next click takes the last branch.
                models.addAll(series.getTypeClass());
            }
            show(models);
            return;
        } else {
            data.putExtra("first", brand);
            data.putExtra("third", models.get(position));
        }
        // The result code equals the request code, for example 30 or 102.
        setResult(requestCode, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Home closes the screen without calling setResult, so the caller gets Android's default
        // cancelled result.
        finish();
    }
}
