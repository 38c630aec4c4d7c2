/*
 * Collects a star rating and a text review for one order and sends them to the server. A caller
 * starts this screen from a fragment and puts the order in the intent. onCreate builds the views,
 * fills the header from that order and shows five stars. Star clicks store starLevel and redraw
 * the check marks, and the text watcher keeps a live character count. The submit button checks the
 * text before submitDiscuss sends the text, the stars and ids taken from the order together.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import api.OrderApi;

import java.util.HashMap;

public class DealDiscussActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private Button submitButton;
    private EditText discussInput;
    private LinearLayout checkBoxLayout;
    private CheckBox checkOne, checkTwo, checkThree, checkFour, checkFive;
    private ImageView avatarView;
    private TextView nameView, companyView, orderNumberView, numberView;
    private TitleBar titleBar;
    private GetOrderListMode mode;
    private String content;
    /**
     * This field is what gets submitted. setStarLevel only changes the check marks and never
     * writes it, so it starts at 5, the level shown on open.
     */
    private int starLevel = 5;


    /**
     * The result goes to the fragment's onActivityResult with request code 1000, not to the
     * activity; the activity argument serves only as the Intent's context.
     */
    public static void start(Activity activity, Fragment fragment, GetOrderListMode mode) {
        Intent intent = new Intent(activity, DealDiscussActivity.class);
        intent.putExtra("mode", mode);
        fragment.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        initViews();
    }

    private void initViews() {
        // Registers this screen in the application's activity list; onDestroy removes it again, so
        // the two calls must stay paired.
        MyApplication.addActivity(DealDiscussActivity.this);
        // This is null when the extra is missing; fillHeader then leaves the header empty and the
        // submit click does nothing.
        mode = (GetOrderListMode) getIntent().getSerializableExtra("mode");
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        checkOne = (CheckBox) findViewById(R.id.cb_evaluation_one);
        checkTwo = (CheckBox) findViewById(R.id.cb_evaluation_two);
        checkThree = (CheckBox) findViewById(R.id.cb_evaluation_three);
        checkFour = (CheckBox) findViewById(R.id.cb_evaluation_four);
        checkFive = (CheckBox) findViewById(R.id.cb_evaluation_five);
        discussInput = (EditText) findViewById(R.id.et_discuss);
        submitButton = (Button) findViewById(R.id.btn_submit);
        checkBoxLayout = (LinearLayout) findViewById(R.id.layout_checkbox);
        numberView = (TextView) findViewById(R.id.tv_number);
        avatarView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        companyView = (TextView) findViewById(R.id.tv_company);
        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        checkOne.setOnClickListener(this);
        checkTwo.setOnClickListener(this);
        checkThree.setOnClickListener(this);
        checkFour.setOnClickListener(this);
        checkFive.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        discussInput.addTextChangedListener(this);
        // This shows five checked stars on open, matching starLevel's initial value.
        setStarLevel(5);
        fillHeader();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(DealDiscussActivity.this);
        super.onDestroy();
    }

    private void fillHeader() {
        if (mode != null) {
            ImageLoader.getInstance().displayImage(mode.getDefaultPic(), avatarView, MyApplication.getDisplayOptions(), MyApplication.getLoadingListener());
            nameView.setText(mode.getFirstName() + " " + mode.getLastName());
            // The "" + prefix turns the company and the numeric order id into text for setText.
            companyView.setText("" + mode.getCompany());
            orderNumberView.setText("" + mode.getOrderID());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar:
                finish();
                break;
            case R.id.btn_submit:
                content = discussInput.getText().toString();
                // With no order, a submit click shows no message and sends nothing.
                if (mode != null) {
                    // Empty or whitespace-only text and text over 150 characters get the same
                    // message. For example, "   " trims to "" and fails, 151 characters fail, and
                    // exactly 150 pass.
                    if (content == null || content.trim().equals("") || content.length() > 150) {
                        AppUtils.showMessage(DealDiscussActivity.this, getString(R.string.discuss_msg_null));
                        return;
                    }
                    submitDiscuss();
                }
                break;
            case R.id.cb_evaluation_one:
                // Each star case stores the level first so that submitDiscuss sends it, then
                // redraws the boxes from it.
                starLevel = 1;
                setStarLevel(starLevel);
                break;
            case R.id.cb_evaluation_two:
                starLevel = 2;
                setStarLevel(starLevel);
                break;
            case R.id.cb_evaluation_three:
                starLevel = 3;
                setStarLevel(starLevel);
                break;
            case R.id.cb_evaluation_four:
                starLevel = 4;
                setStarLevel(starLevel);
                break;
            case R.id.cb_evaluation_five:
                starLevel = 5;
                setStarLevel(starLevel);
                break;
        }
    }

    private void submitDiscuss() {
        // The dialog goes to EvaluateSubmitCallback together with this activity, which handles the
        // reply to commentOrder.
        LoadingDialog dialog = LoadingDialog.create(this);
        OrderApi api = ApiFactory.getInstance().createApi(OrderApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        // orderID and merchantUserID come from the order passed in at start, and itemID is always
        // sent as 0.
        params.put("orderID", mode.getOrderID());
        params.put("itemID", 0);
        params.put("starLevel", starLevel);
        params.put("merchantUserID", mode.getMerchantID());
        api.commentOrder(params, new EvaluateSubmitCallback(this, dialog));
    }

    private void setStarLevel(int startLevel) {
        //check the star checkboxes up to startLevel
        for (int i = 1; i <= 5; i++) {
            // Child index i is star i. Index 0 of checkBoxLayout is never read, so the layout's
            // first child is not one of the stars.
            CheckBox starCheckBox = (CheckBox) checkBoxLayout.getChildAt(i);
            // For startLevel 3, children 1 to 3 are checked and 4 to 5 cleared. Every call
            // rewrites all five boxes, so lowering the level unchecks the higher stars.
            if (i <= startLevel) {
                starCheckBox.setChecked(true);
            } else {
                starCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Holds the latest text from onTextChanged so that afterTextChanged, which Android calls right
     * after, can measure it.
     */
    private CharSequence inputText;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        inputText = charSequence;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Up to 150 characters the counter shows, for example, "42/150". Past 150 only the warning
        // appears, the counter keeps its last value, and submit will refuse the text.
        if (inputText.length() <= 150) {
            numberView.setText(inputText.length() + "/150");
        } else {
            AppUtils.showMessage(DealDiscussActivity.this, getString(R.string.input_text_no_more_than_150));
        }
    }
}
