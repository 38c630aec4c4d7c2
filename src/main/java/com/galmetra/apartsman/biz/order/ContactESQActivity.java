/*
 * Shows one order, passed in the intent, and sends a message about it through OrderApi.sendMessage
 * with type 1. The trimmed text is posted with the order's ID, and the response goes to
 * ContactCallback together with the activity and the loading dialog. The title's right button
 * opens AboutActivity with 2, while the order card and the home button both close the screen.
 */
package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.setting.AboutActivity;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;

import api.OrderApi;
import app.catalog.AppUtils;
import app.net2.ApiFactory;

import java.util.HashMap;

public class ContactESQActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private TextView nameText, companyText, orderNumberText, amountText,
            timeText;
    private LinearLayout orderInfoLayout;
    private ImageView orderImage;

    private EditText contentEdit;
    private Button submitButton;
    private GetOrderListMode orderInfo;
    private String content;

    /**
     * The order is put in as a serializable extra under the key that initViews reads back.
     */
    public static void start(Context context, GetOrderListMode o) {
        Intent i = new Intent(context, ContactESQActivity.class);
        i.putExtra("orderInfo", o);
        context.startActivity(i);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conect_esq);
        initViews();
    }

    /**
     * The order is read before any view is bound, so the null check at the end can decide whether
     * the card is filled.
     */
    private void initViews() {
        orderInfo = (GetOrderListMode) getIntent().getSerializableExtra(
                "orderInfo");
        orderInfoLayout = (LinearLayout) findViewById(R.id.layout_order_info);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        nameText = (TextView) findViewById(R.id.tv_name);
        companyText = (TextView) findViewById(R.id.tv_company);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        amountText = (TextView) findViewById(R.id.tv_order_amount);
        timeText = (TextView) findViewById(R.id.tv_time);
        orderImage = (ImageView) findViewById(R.id.iv_img_order);
        contentEdit = (EditText) findViewById(R.id.et_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        titleBar.setOnClickHomeListener(this);
        titleBar.setOnClickRightListener(this);
        orderInfoLayout.setOnClickListener(this);
        // Without orderInfo (a message to the service) the order card stays blank and the
        // message is sent with order ID 0.
        if (orderInfo != null) {
            bindOrderInfo();
        }
    }

    private void bindOrderInfo() {
        // Concatenating with a space or "" turns each value into text, so a null getter result
        // shows the word null.
        nameText.setText(orderInfo.getFirstName() + " " + orderInfo.getLastName());

        companyText.setText(orderInfo.getCompany() + "");
        orderNumberText.setText(orderInfo.getOrderID() + "");
        amountText.setText(AppUtils.formatAmount(orderInfo.getAmount())+"");

        timeText.setText(orderInfo.getCreateDate() + "");

        ImageLoader.getInstance().displayImage(orderInfo.getDefaultPic(), orderImage,
                MyApplication.getDisplayOptions(), MyApplication.getLoadingListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home: //关闭
                finish();
                break;
            case R.id.title_bar_right: //关于我们
                MobclickAgent.onEvent(this, "click_ESQ_about_us");
                AboutActivity.start(this, 2);
                break;
            case R.id.btn_submit:
                // Trimming makes text of only whitespace count as empty, so nothing is sent for
                // it.
                content = contentEdit.getText().toString().trim();
                if (content != null && !content.equals("")) {
                    submitContact();
                } else {
                    AppUtils.showToast(getString(R.string.alter_mgs_null));
                }
                break;
            // Tapping the order card only closes this screen.
            case R.id.layout_order_info: //点击订单信息
                finish();
                break;

            default:
                break;
        }
    }

    // 提交信息
    private void submitContact() {
        // The dialog shown here is handed to ContactCallback along with this activity.
        LoadingDialog d = LoadingDialog.showLoading(this);
        OrderApi api = ApiFactory.getInstance().create(OrderApi.class);
        HashMap<String, Object> map = new HashMap<>();

        // A missing order is sent as ID 0, and the fixed type 1 goes with the trimmed content.
        map.put("orderID", orderInfo == null ? 0 : orderInfo.getOrderID());
        map.put("content", content);
        map.put("type", 1);

        api.sendMessage(map, new ContactCallback(this, d));
    }
}
