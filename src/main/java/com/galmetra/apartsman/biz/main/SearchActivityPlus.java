/*
 * Runs the search screen as a tab bar, a keyword box and a container, and leaves the querying to
 * three result fragments. showFragment places a new fragment for the chosen type into
 * layout_result and passes the current keyword as its "word" argument, so every tab change or
 * search rebuilds the results from scratch. The keyword and searchType fields are shared by the
 * tab clicks, the debounced search button and the Enter key, and all three end in showFragment.
 * Accepted searches also log the word to analytics and save it, with the type, in
 * CarModelDatabase's history.
 */
package com.galmetra.apartsman.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;

import app.catalog.CarModelDatabase;

import java.util.HashMap;
import java.util.Map;

public class SearchActivityPlus extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener {
    private RelativeLayout productTab, buyTab, providerTab;
    private FrameLayout resultContainer;
    private ImageView closeButton;
    private EditText searchInput;
    private TextView searchButton;
    /**
     * Holds the trimmed input from the last tab or search click, or the intent's word before any
     * click; showFragment hands it to the new fragment.
     */
    private String keyword;
    /**
     * 1 products, 2 purchase requests, 3 providers. It is read from the intent's mode, so a
     * missing mode leaves 0 and no fragment is shown.
     */
    private int searchType = 1;
    /**
     * Lets onResume log the intent's word only once, not on each return to the screen.
     */
    private boolean firstResume = true;
    /**
     * Latest fragment of each type; showFragment overwrites these fields with every new instance.
     */
    SearchProductFragment productFragment;
    SearchBuyFragment buyFragment;
    SearchProviderFragment providerFragment;
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Reference time for the tv_search debounce. Set when the screen is built and moved by each
     * accepted search.
     */
    long startTime;

    /**
     * Opens the screen on the tab given by mode, with an empty search box.
     */
    public static void startWithMode(Activity context, int mode) {
        Intent intent = new Intent(context, SearchActivityPlus.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Opens the screen on a tab with word already in the box, where it becomes the first
     * fragment's argument.
     */
    public static void startWithWord(Activity context, int mode, String word) {
        Intent intent = new Intent(context, SearchActivityPlus.class);
        intent.putExtra("mode", mode);
        intent.putExtra("word", word);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_activity_plus);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume logs the intent's word, with the value 10, and only when the word
        // is not blank.
        if (firstResume) {
            if (null != keyword && !keyword.trim().equals("")) {
                Map<String, String> map = new HashMap<>();
                map.put("search_word", keyword);
                MobclickAgent.onEventValue(this, "search_word", map, 10);
            }
            firstResume = false;
        }
    }

    private void initViews() {
        keyword = getIntent().getStringExtra("word");
        searchType = getIntent().getIntExtra("mode", 0);
        productTab = (RelativeLayout) findViewById(R.id.layout_product);
        buyTab = (RelativeLayout) findViewById(R.id.layout_beg_buy);
        providerTab = (RelativeLayout) findViewById(R.id.layout_provider);
        resultContainer = (FrameLayout) findViewById(R.id.layout_result);
        searchButton = ((TextView) findViewById(R.id.tv_search));
        closeButton = (ImageView) findViewById(R.id.iv_close_search);
        searchInput = (EditText) findViewById(R.id.et_search_word);
        // searchButton is found before the watcher is added because setText below calls the
        // watcher, which colours that button.
        searchInput.addTextChangedListener(this);
        searchInput.setOnKeyListener(this);
        if (null != keyword) {
            searchInput.setText(keyword);
            CharSequence text = searchInput.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                // Places the cursor after the preset word.
                Selection.setSelection(spanText, text.length());
            }
        }

        // Tabs are selected before showFragment. Mode 3 keeps searchType 3 and selects the provider tab.
        selectTabByMode();
        showFragment(searchType);
        searchButton.setOnClickListener(this);
        this.productTab.setOnClickListener(this);
        this.providerTab.setOnClickListener(this);
        this.buyTab.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_provider:
                keyword = searchInput.getText().toString().trim();
                MobclickAgent.onEvent(this, "click_search_provider");
                searchType = 3;
                selectTab(v);
                // keyword was just set from trim(), so it is not null, and the provider fragment
                // is always rebuilt with the current text, even when that text is blank.
                if (searchInput.getText().toString().trim() == null || keyword != null) {
                    searchType = 3;
                    showFragment(searchType);
                }
                break;
            case R.id.layout_product:
                MobclickAgent.onEvent(this, "click_search_goods");
                keyword = searchInput.getText().toString().trim();
                searchType = 1;
                selectTab(v);
                // As with the provider tab, this test always passes.
                if (searchInput.getText().toString().trim() == null || keyword != null) {
                    searchType = 1;
                    showFragment(searchType);
                }
                break;
            case R.id.iv_close_search:
                finish();
                break;
            case R.id.tv_search:
                long current = System.currentTimeMillis();
                // Taps within 1500 ms of startTime are dropped. An accepted tap moves startTime to
                // that tap, so a second tap soon after a search is dropped.
                if (current - startTime < 1500) {
                    return;
                }
                startTime = current;

                keyword = searchInput.getText().toString().trim();
                // Only a non-blank word is logged, but blank words still reach showFragment and
                // the history call below.
                if (null != keyword && !keyword.trim().equals("")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("search_word", keyword);
                    MobclickAgent.onEventValue(this, "search_word", map, 10);
                }

                showFragment(searchType);
                // Saves keyword with the type as text, for example "2" for purchase requests.
                CarModelDatabase.getInstance().addHistory(keyword, searchType + "");
                break;
            case R.id.layout_beg_buy:
                keyword = searchInput.getText().toString().trim();
                MobclickAgent.onEvent(this, "click_search_buy");
                searchType = 2;
                selectTab(v);
                if (searchInput.getText().toString().trim() == null || keyword != null) {
                    searchType = 2;
                    showFragment(searchType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new fragment for type 1, 2 or 3 with keyword as its "word" argument and replaces
     * whatever layout_result holds. commit schedules the change rather than running it at once,
     * and any other type changes nothing.
     */
    private void showFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("word", keyword);
        switch (type) {
            case 1:
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                productFragment = SearchProductFragment.newInstance();
                productFragment.setArguments(bundle);
                transaction.replace(R.id.layout_result, productFragment);
                transaction.commit();

                break;
            case 2:
                transaction = fragmentManager.beginTransaction();
                buyFragment = SearchBuyFragment.newInstance();
                buyFragment.setArguments(bundle);
                transaction.replace(R.id.layout_result, buyFragment);
                transaction.commit();
                break;
            case 3:
                transaction = fragmentManager.beginTransaction();
                providerFragment = SearchProviderFragment.newInstance();
                providerFragment.setArguments(bundle);
                transaction.replace(R.id.layout_result, providerFragment);
                transaction.commit();
                break;
            default:
                break;
        }

    }


    /**
     * Modes 1 to 3 select a tab. Other modes keep searchType as read from the intent.
     */
    private void selectTabByMode() {
        int mode = getIntent().getIntExtra("mode", 0);

        if (mode == 1) {
            searchType = 1;
            selectTab(productTab);
        }
        if (mode == 2) {
            searchType = 2;
            selectTab(buyTab);
        }
        if (mode == 3) {
            searchType = 3;
            selectTab(providerTab);
        }
    }

    /**
     * Clears all three tabs first so that only the given one stays selected.
     */
    private void selectTab(View view) {
        this.productTab.setSelected(false);
        this.buyTab.setSelected(false);
        providerTab.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Counts every key event the input receives, whether or not it is Enter.
     */
    int enterCount = 0;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // only every second key event triggers a search
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // The parity of the count decides. At count 3 an Enter is skipped, and if the next
            // event, at count 4, is Enter, it searches through the same path as a tap on
            // tv_search, debounce included.
            if (enterCount % 2 == 0) {

                onClick(searchButton);
            }
        }
        enterCount++;
        // Returning false keeps the EditText's own key handling.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.toString().trim() == null || s.equals("")) {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_999999));
        } else {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.equals("") || s.toString().trim() == null) {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_999999));
        } else {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called last of the three watcher callbacks, so this colour stays: grey when the trimmed
        // text is empty and dark otherwise.
        if (s.toString().trim() == null || s.toString().trim().equals("")) {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_999999));
        } else {
            searchButton.setTextColor(getResources().getColor(R.color.main_text_color_333333));
        }
    }
}
