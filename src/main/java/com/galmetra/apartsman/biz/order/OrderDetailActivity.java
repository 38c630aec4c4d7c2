/*
 * Hosts an order's status and detail tabs, each a fragment placed in layout_content. start or
 * startForResult puts the login type and the order in the intent. initViews reads them back,
 * registers the activity with MyApplication, applies the seller colours and opens the status tab.
 * showTab hides every attached fragment, finds the chosen tab's fragment by tag or creates it
 * once, shows it and commits, so switching tabs reuses the same fragment instances. onDestroy
 * unregisters the activity.
 */
package com.galmetra.apartsman.biz.order;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.setting.AboutActivity;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener
{
    private TitleBar titleBar;

    private int loginType;

    private GetOrderListMode order;

    private RelativeLayout statusTab;
    private RelativeLayout detailTab;

    private TextView statusTabText;

    private TextView detailTabText;

    private TextView statusTabLine;
    private TextView detailTabLine;

    /**
     * The tab indexes double as fragment tags "3" and "4", which is how showTab finds an existing
     * fragment again.
     */
    private static final int TAB_ORDER_STATUS = 3;
    private static final int TAB_ORDER_DETAIL = 4;

    public static void startForResult( Activity activity, int loginType, GetOrderListMode order )
    {
        Intent intent = new Intent( activity, OrderDetailActivity.class );
        intent.putExtra( "loginType", loginType );
        intent.putExtra( "mode", order );
        // Request code 1000 lets the caller recognise this screen's result in its
        // onActivityResult.
        activity.startActivityForResult( intent, 1000 );
    }

    public static void start( Context context, int loginType, GetOrderListMode order )
    {
        Intent intent = new Intent( context, OrderDetailActivity.class );
        intent.putExtra( "loginType", loginType );
        intent.putExtra( "mode", order );
        // FLAG_ACTIVITY_NEW_TASK allows this call from a Context that is not an Activity; the
        // platform requires it for such starts.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity( intent );
    }


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_order_detail );
        initViews();
    }

    private void initViews()
    {
        // Paired with removeActivity in onDestroy.
        MyApplication.addActivity( this );

        titleBar = (TitleBar) findViewById( R.id.titlebar );
        // Defaults to 0 when missing; only 2 changes the tab colours, and the value is passed on
        // to both fragments.
        loginType = getIntent().getIntExtra( "loginType", 0 );
        order = (GetOrderListMode) getIntent().getSerializableExtra( "mode" );
        statusTab = (RelativeLayout) findViewById( R.id.layout_order_status );
        detailTab = (RelativeLayout) findViewById( R.id.layout_order_detail );
        statusTabText = (TextView) findViewById( R.id.title_color_order_status );
        detailTabText = (TextView) findViewById( R.id.title_color_order_detail );
        statusTabLine = (TextView) findViewById( R.id.sellers_line );
        detailTabLine = (TextView) findViewById( R.id.sellers_line_order_detail );
        titleBar.setOnClickHomeListener( this );
        titleBar.setOnClickRightListener(this);
        detailTab.setOnClickListener( this );
        statusTab.setOnClickListener(this);
        applySellerColors();
        showTab(TAB_ORDER_STATUS);
    }

    @TargetApi( 16 )
    private void applySellerColors()
    {
        // Only login type 2 swaps the tab text and underline selectors; other values keep the
        // layout's defaults.
        if( loginType == 2 )
        {
            statusTabText.setTextColor( getResources().getColorStateList( R.color.story_product_text_selector_sellers ) );
            detailTabText.setTextColor( getResources().getColorStateList( R.color.story_product_text_selector_sellers ) );
            statusTabLine.setBackground( getResources().getDrawable( R.drawable.main_offer_title_bottom_selector_sellers ) );
            detailTabLine.setBackground( getResources().getDrawable( R.drawable.main_offer_title_bottom_selector_sellers ) );
        }
    }

    @Override
    protected void onDestroy()
    {
        MyApplication.removeActivity( this );
        super.onDestroy();
    }

    private BaseFragment statusFragment;
    private BaseFragment detailFragment;

    private void showTab( int index )
    {
        FragmentManager     fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction     = fragmentManager.beginTransaction();
        //hideAllFragment
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if( fragmentList != null )
        {
            for( int i = 0; i < fragmentList.size(); ++i )
            {
                transaction.hide( fragmentList.get( i ) );
            }
        }

        switch( index )
        {
            case TAB_ORDER_STATUS:       //订单状态
                selectTab( statusTab );
                statusFragment = (BaseFragment) fragmentManager.findFragmentByTag( String.valueOf( TAB_ORDER_STATUS ) );
                // The fragment is created only on the first visit to the tab; later visits, and
                // fragments the manager restores after recreation, are found by tag and shown
                // again.
                if( statusFragment == null )
                {
                    statusFragment = FragmentOrderStatus.newInstance( loginType, order );
                    transaction.add( R.id.layout_content, statusFragment, String.valueOf( TAB_ORDER_STATUS ) );
                }
                transaction.show( statusFragment );
                break;
            case TAB_ORDER_DETAIL:       //订单详情
                selectTab( detailTab );
                detailFragment = (BaseFragment) fragmentManager.findFragmentByTag( String.valueOf( TAB_ORDER_DETAIL ) );
                if( detailFragment == null )
                {
                    // Unlike the status tab, the detail fragment receives only the order ID and
                    // the address from the order.
                    detailFragment = FragmentOrderDetail.newInstance( loginType, order.getOrderID(), order.getAddress() ) ;
                    transaction.add( R.id.layout_content, detailFragment, String.valueOf( TAB_ORDER_DETAIL ) );
                }
                transaction.show( detailFragment );
                break;

        }

        transaction.commit();
    }

    @Override
    public void onClick( View view )
    {
        switch( view.getId() )
        {
            case R.id.title_bar_home:
              finish();
                break;
            case R.id.title_bar_right:
                AboutActivity.start(this, 2);
                break;
            case R.id.layout_order_status:
                showTab( TAB_ORDER_STATUS );
                break;
            case R.id.layout_order_detail:
                showTab( TAB_ORDER_DETAIL );
                break;
        }
    }

    private void selectTab( View v )
    {
        // Both tabs are cleared first so that exactly one ends up selected.
        detailTab.setSelected( false );
        statusTab.setSelected( false );
        v.setSelected( true );
    }
}
