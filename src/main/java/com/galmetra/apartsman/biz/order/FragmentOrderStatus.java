/*
 * Shows one order's status timeline and the single action the current user can take next.
 * newInstance stores a login type and an order in the arguments, and initViews reads both back. On
 * each resume, fetchOrderStatus asks OrderService for the status list of that order.
 * refreshStatusViews expects orderStatusModes to hold that list: it sets the header text, the
 * contact bar and the list adapter from the last entry, then calls updateActionButton, which picks
 * the bottom button by login type and order status. OrderStatusAdapter draws each entry with an
 * icon looked up in iconMap by the entry's operate code.
 */
package com.galmetra.apartsman.biz.order;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import api.OrderApi;
import com.loopj.android.http.RequestHandle;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.model.GetOrderListMode;
import com.galmetra.apartsman.model.OrderStatusListMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import app.net2.ApiFactory;
import service.OrderService;
import app.catalog.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentOrderStatus extends BaseFragment implements View.OnClickListener
{
    private ListView         statusList;
    private ImageView        contactEsqIcon;
    private TextView         contactEsqText;
    private ImageView        btnIcon;
    private TextView         btnText;
    private TextView         orderNumberView;
    /**
     * Bottom action button; updateActionButton resets its background and visibility on every call
     * before it chooses the look for the current status.
     */
    LinearLayout       sendGoodsLayout;
    private LinearLayout bottomLayout;

    private TextView statusNowView;
    private TextView verticalLine;
    private TextView freightTypeView;
    /**
     * Created in initViews and shown by fetchOrderStatus, so a fetch can only run after the view
     * has been created.
     */
    Dialog loadingDialog;

    /**
     * Maps a timeline entry's operate code (keys 1 to 13) to an icon; filled once by
     * initBuyerIcons or initSellerIcons, depending on loginType.
     */
    private HashMap<Integer, Integer> iconMap;
    /**
     * Cleared only by onActivityResult with result 30; while false, a buyer tap on the contact bar
     * at status 70 falls through to the service-contact branch.
     */
    private boolean                   canContact = true;

    private LinearLayout contactEsqLayout;

    private OrderStatusAdapter statusAdapter;

    /**
     * Set from the "mode" argument in initViews; it supplies the order ID, the pay flag and the
     * freight mode used below.
     */
    GetOrderListMode order;

    /**
     * Timeline entries for the order; refreshStatusViews and onClick take the last element as the
     * current state.
     */
    ArrayList<OrderStatusListMode> orderStatusModes;

    /**
     * Handle of the in-flight status request, kept so that a newer fetch can cancel it.
     */
    private RequestHandle pendingRequest;
    /**
     * Copied from order once in initViews; the status codes this class tests are 10, 20, 40, 50,
     * 60 and 70.
     */
    int  orderStatus;
    /**
     * updateActionButton treats 1 as buyer and 2 as service provider.
     */
    private int loginType; // 用户身份

    //效仿一个fragment工厂类
    public static FragmentOrderStatus newInstance( int loginType, GetOrderListMode order )
    {
        // The keys "loginType" and "mode" must match what initViews reads back; the arguments
        // Bundle lets the platform hand them back when it recreates the fragment.
        FragmentOrderStatus fragment = new FragmentOrderStatus();
        Bundle              args     = new Bundle();
        args.putInt( "loginType", loginType );
        args.putSerializable( "mode", order );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        initViews( view );
    }

    @Override
    public void onResume()
    {
        // Fetches on every resume, so the timeline reloads after returning from another screen;
        // initViews has already run because onViewCreated comes before onResume.
        fetchOrderStatus();
        super.onResume();
    }

    private void initViews( View view )
    {
        verticalLine = (TextView) view.findViewById( R.id.vertical_line );
        statusNowView = (TextView) view.findViewById( R.id.tv_status_now );
        freightTypeView = (TextView) view.findViewById( R.id.tv_freight_type );
        // A missing argument yields 0, which takes the non-buyer branch below, the same as 2.
        loginType = getArguments().getInt( "loginType", 0 );

        if( loginType == 1 )   //买家则显示icon_img
        {
            initBuyerIcons();
        }
        else
        {
            // Non-buyers get the main_text_color_6894eb tint on the divider and both header texts,
            // plus the seller icon set.
            verticalLine.setBackgroundResource( R.color.main_text_color_6894eb );
            statusNowView.setTextColor( getResources().getColor( R.color.main_text_color_6894eb ) );
            freightTypeView.setTextColor( getResources().getColor( R.color.main_text_color_6894eb ) );
            initSellerIcons();
        }
        // Must be present, because getOrderStatus is called right after; a fragment created
        // without newInstance fails here.
        order = (GetOrderListMode) getArguments().getSerializable( "mode" );
        orderStatus = order.getOrderStatus();
        orderNumberView = (TextView) view.findViewById( R.id.tv_order_number );     //显示订单编号
        contactEsqText = (TextView) view.findViewById( R.id.tv_contact_esq );
        contactEsqIcon = (ImageView) view.findViewById( R.id.iv_contact_esq );
        btnIcon = (ImageView) view.findViewById( R.id.iv_btn_icon );
        btnText = (TextView) view.findViewById( R.id.tv_btn_text );
        statusList = (ListView) view.findViewById( R.id.lv_status );
        contactEsqLayout = (LinearLayout) view.findViewById( R.id.layout_contact_esq );
        sendGoodsLayout = (LinearLayout) view.findViewById( R.id.layout_send_goods_now );
        bottomLayout = (LinearLayout) view.findViewById( R.id.layout_bottom );
        orderNumberView.setText( order.getOrderID() + "" );
        contactEsqLayout.setOnClickListener( this );
        // Hidden until refreshStatusViews has data to show.
        bottomLayout.setVisibility( View.GONE );
        loadingDialog = LoadingDialog.create( getActivity() );
    }

    @TargetApi( 16 )
    private void updateActionButton()
    {
        // Reset first so that a hidden state or an earlier background does not carry over; the
        // cases below may replace the background again.
        sendGoodsLayout.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_main_green ) );
        sendGoodsLayout.setVisibility( View.VISIBLE );
        // A loginType other than 1 or 2 matches no case, which leaves the button visible and green
        // with no listener set here.
        switch( loginType )
        {
            case 1:  //1:买家，2:服务商
                switch( orderStatus )
                {
                    case 10:
                        btnIcon.setImageResource( R.mipmap.operation_icon_pay_tail_money ); //支付尾款
                        // Pay 0 also hides the contact icon; this takes effect because
                        // refreshStatusViews makes the icon visible just before calling this
                        // method.
                        if( order.getPay() == 0 )
                        {
                            contactEsqIcon.setVisibility( View.GONE );
                            btnText.setText( getString( R.string.order_status_btn_wait_send_proof ) ); //等待凭证
                        }
                        else
                        {
                            btnText.setText( getString( R.string.re_submit ) ); //再次提交
                        }
                        // Buyer statuses 10 and 60 use the same five-argument listener and differ
                        // only in the fourth value: 1 here and 3 at status 60.
                        sendGoodsLayout.setOnClickListener(
                                new OrderActionListener( getActivity(), -1, loginType, 1, order ) );
                        break;

                    case 20:
                        btnIcon.setImageResource( R.mipmap.contact_provider );
                        btnText.setText( getString( R.string.order_operation_connect_provider ) );
                        sendGoodsLayout.setBackgroundColor( getResources().getColor( R.color.color_blue_connect_provider ) );
                        // This overwrites the label set two lines up, so the button reads
                        // wait-send-goods while the icon and blue background come from the
                        // connect-provider choice.
                        btnText.setText( getString( R.string.order_status_btn_wait_send_goods ) ); //等待发货
                        sendGoodsLayout.setOnClickListener( new OrderActionListener( getActivity(), loginType, order ) );
                        break;

                    case 40:
                        btnIcon.setImageResource( R.mipmap.operation_icon_receive );            // 收货
                        btnText.setText( getString( R.string.order_operation_receive ) );
                        sendGoodsLayout.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_main_green ) );
                        // As at status 20, the second setText wins, so the label shown is the
                        // wait-receive string.
                        btnText.setText( getString( R.string.order_status_btn_wait_receive ) ); //等待收货
                        // Status 40 confirms receipt through ReceiveClickListener, while status 50
                        // sends the same label through OrderActionListener with a
                        // ReceiveGoodsCallback.
                        sendGoodsLayout.setOnClickListener( new ReceiveClickListener( this ) );
                        break;

                    case 50:
                        btnIcon.setImageResource( R.mipmap.operation_icon_receive );            // 收货
                        btnText.setText( getString( R.string.order_operation_receive ) );
                        sendGoodsLayout.setBackgroundResource( R.drawable.selector_main_green );
                        btnText.setText( getString( R.string.order_status_btn_wait_receive ) ); //等待收货
                        sendGoodsLayout.setOnClickListener(
                                new OrderActionListener( getActivity(), loginType, order, new ReceiveGoodsCallback( this ) ) );
                        break;

                    case 60:
                        btnIcon.setImageResource( R.mipmap.operation_icon_pay_tail_money );//操作图片
                        // Unlike status 10, pay 0 here leaves the contact icon visible.
                        if( order.getPay() == 0 )
                        {
                            btnText.setText( getString( R.string.order_status_btn_wait_pay_tail_money ) );   //等待支付尾款
                        }
                        else
                        {
                            btnText.setText( getString( R.string.re_submit ) );
                        }

                        sendGoodsLayout.setOnClickListener(
                                new OrderActionListener( getActivity(), -1, loginType, 3, order ) );
                        break;

                    // Any other status, 70 included, has no action, so the button is hidden.
                    default:
                        sendGoodsLayout.setVisibility( View.GONE );
                        break;
                }
                break;

            case 2:
                switch( orderStatus )
                {
                    case 10:
                        btnIcon.setImageResource( R.mipmap.contact_provider );
                        btnText.setText( getString( R.string.order_operation_connect_buyer ) );
                        sendGoodsLayout.setBackgroundResource( R.drawable.selector_blue );
                        sendGoodsLayout.setOnClickListener( new OrderActionListener( getActivity(), loginType, order ) );
                        break;
                    case 20:
                        btnIcon.setImageResource( R.mipmap.operation_icon_send_goods );
                        btnText.setText( getString( R.string.order_operation_send_goods ) );
                        sendGoodsLayout.setBackgroundColor( getResources().getColor( R.color.main_green ) );
                        // Only seller status 20 gets a send-goods button with a SendGoodsCallback;
                        // seller statuses 10, 40, 50 and 60 show the connect-buyer button.
                        sendGoodsLayout.setOnClickListener(
                                new OrderActionListener( getActivity(), loginType, order, new SendGoodsCallback( this ) ) );
                        break;
                    case 40:
                        btnIcon.setImageResource( R.mipmap.contact_provider );
                        btnText.setText( getString( R.string.order_operation_connect_buyer ) );
                        sendGoodsLayout.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_blue ) );
                        sendGoodsLayout.setOnClickListener( new OrderActionListener( getActivity(), loginType, order ) );
                        break;

                    case 50:                                // 等待用户确认收货
                        btnText.setText( getString( R.string.order_operation_connect_buyer ) );
                        btnIcon.setImageResource( R.mipmap.contact_provider );
                        sendGoodsLayout.setBackgroundResource( R.drawable.selector_blue );
                        // Same connect-buyer look as statuses 10, 40 and 60, but built with the
                        // four-argument constructor that takes -1.
                        sendGoodsLayout.setOnClickListener( new OrderActionListener( getActivity(), -1, loginType, order ) );
                        break;

                    case 60:
                        btnIcon.setImageResource( R.mipmap.contact_provider );
                        btnText.setText( getString( R.string.order_operation_connect_buyer ) );
                        sendGoodsLayout.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_blue ) );
                        sendGoodsLayout.setOnClickListener( new OrderActionListener( getActivity(), loginType, order ) );
                        break;
                    default:
                        sendGoodsLayout.setVisibility( View.GONE );
                        break;
                }
                break;
        }
    }

    private void initBuyerIcons()
    {
        // Codes 6 and 7 reuse the icons of 2 and 3; getView falls back to the icon of code 1 for
        // any code outside 1 to 13.
        iconMap = new HashMap<>();
        iconMap.put( 1, R.mipmap.order_status_icon_1 );
        iconMap.put( 2, R.mipmap.order_status_icon_2 );
        iconMap.put( 3, R.mipmap.order_status_icon_3 );
        iconMap.put( 4, R.mipmap.order_status_icon_4 );
        iconMap.put( 5, R.mipmap.order_status_icon_5 );
        iconMap.put( 6, R.mipmap.order_status_icon_2 );
        iconMap.put( 7, R.mipmap.order_status_icon_3 );
        iconMap.put( 8, R.mipmap.order_status_icon_8 );
        iconMap.put( 9, R.mipmap.order_status_icon_9 );
        iconMap.put( 10, R.mipmap.order_status_icon_10 );
        iconMap.put( 11, R.mipmap.order_status_icon_11 );
        iconMap.put( 12, R.mipmap.order_status_icon_12 );
        iconMap.put( 13, R.mipmap.order_status_icon_13 );
    }

    private void initSellerIcons()
    {
        // Same key layout as initBuyerIcons with the seller icon set, so getView's fallback to key
        // 1 works for both.
        iconMap = new HashMap<>();
        iconMap.put( 1, R.mipmap.order_status_sellers_icon_1 );
        iconMap.put( 2, R.mipmap.order_status_sellers_icon_2 );
        iconMap.put( 3, R.mipmap.order_status_sellers_icon_3 );
        iconMap.put( 4, R.mipmap.order_status_sellers_icon_4 );
        iconMap.put( 5, R.mipmap.order_status_sellers_icon_5 );
        iconMap.put( 6, R.mipmap.order_status_sellers_icon_2 );
        iconMap.put( 7, R.mipmap.order_status_sellers_icon_3 );
        iconMap.put( 8, R.mipmap.order_status_sellers_icon_8 );
        iconMap.put( 9, R.mipmap.order_status_sellers_icon_9 );
        iconMap.put( 10, R.mipmap.order_status_sellers_icon_10 );
        iconMap.put( 11, R.mipmap.order_status_sellers_icon_11 );
        iconMap.put( 12, R.mipmap.order_status_sellers_icon_12 );
        iconMap.put( 13, R.mipmap.order_status_sellers_icon_13 );
    }

    @Override
    public void refresh()
    {
    }

    final void fetchOrderStatus()
    {

        // Cancelling the previous handle means repeated resumes leave only the latest request
        // running.
        if( pendingRequest != null )
        {
            pendingRequest.cancel( true );
        }
        // Shown before the request is sent; nothing in this method closes it.
        loadingDialog.show();
        OrderService           orderApi = ApiFactory.getInstance().createApi( OrderApi.class );
        HashMap<String, Object> maps       = new HashMap<>();
        // The request map carries the order ID, plus the login type under operateUserType.
        maps.put( "orderID", order.getOrderID() );
        maps.put( "operateUserType", loginType );
        // The returned handle replaces the old one so that the next fetch can cancel it.
        pendingRequest = orderApi.getOrderStatusList( maps, new OrderStatusCallback( this ) );
    }

    /**
     * Requires orderStatusModes to be non-null and non-empty, because the first branch reads the
     * last entry before the size check further down.
     */
    final void refreshStatusViews()
    {
        bottomLayout.setVisibility( View.VISIBLE );
        // Only the icon's visibility is reset here; the background and text colour set by the
        // status-70 branches stay in place on later calls.
        contactEsqIcon.setVisibility( View.VISIBLE );
        // The contact bar is chosen from the last entry in priority order: operate 1 offers
        // cancelling; a buyer at status 70 with reviewFlag 0 can discuss the deal; status 70 with
        // reviewFlag 1 shows the over text for any user; everything else offers contacting
        // service. onClick tests the first two conditions the same way.
        if( orderStatusModes.get( orderStatusModes.size() - 1 ).getOperate() == 1 )
        {
            contactEsqIcon.setVisibility( View.GONE );
            contactEsqText.setText( getString( R.string.cancel_order ) );
        }
        else if( orderStatus == 70 &&
                 orderStatusModes.get( orderStatusModes.size() - 1 ).getReviewFlag() == 0 &&
                 loginType == 1 )
        {
            contactEsqLayout.setBackgroundColor( getResources().getColor( R.color.main_green ) );
            contactEsqText.setText( getString( R.string.deal_discuss ) );
            contactEsqIcon.setVisibility( View.GONE );
            contactEsqText.setTextColor( getResources().getColor( R.color.white ) );
        }
        else if( orderStatus == 70 && orderStatusModes.get( orderStatusModes.size() - 1 ).getReviewFlag() == 1 )
        {
            contactEsqLayout.setBackgroundColor( getResources().getColor( R.color.main_text_color_999999 ) );
            contactEsqText.setText( getString( R.string.order_time_line_status_over ) );
            contactEsqIcon.setVisibility( View.GONE );
            contactEsqText.setTextColor( getResources().getColor( R.color.white ) );
        }
        else
        {
            contactEsqText.setText( getString( R.string.order_contact_service ) );
        }

        // A new adapter on every refresh makes the list redraw from the current orderStatusModes.
        statusAdapter = new OrderStatusAdapter( getActivity() );
        statusList.setAdapter( statusAdapter );

        if( orderStatusModes != null && orderStatusModes.size() > 0 )
        {
            // String concatenation turns a null description into the text null rather than
            // throwing.
            String state = "" + orderStatusModes.get( orderStatusModes.size() - 1 ).getDescription();                 //在这改订单状态
            // A description that mentions tracking or logistics is replaced by a status label at
            // 40 and 50. For example, status 50 with a Tracking description shows
            // order_status_wait_receive, while other statuses keep the raw description.
            if( state.contains( "Tracking" ) || state.contains( "物流" ) )
            {
                switch( orderStatus )
                {
                    case 40:
                        state = getString( R.string.order_status_wait_get_goods );               // 等待提货
                        break;
                    case 50:
                        state = getString( R.string.order_status_wait_receive );                  //等待收货
                        break;
                }

            }
            AppUtils.log( "orderStatusStr", state );
            statusNowView.setText( state );
        }

        // Freight modes other than 1 and 2 leave the view's text unchanged.
        if( order.getFreightMode() == 1 )
        {
            freightTypeView.setText( getString( R.string.freight_mode_zi_ti ) );
        }
        else if( order.getFreightMode() == 2 )
        {
            freightTypeView.setText( getString( R.string.freight_mode_wu_liu ) );
        }
        // Runs last so its per-status changes, such as hiding the contact icon, override what this
        // method set above.
        updateActionButton();       //为按钮添加onClick
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_order_status;
    }

    @Override
    public void onClick( View v )
    {
        switch( v.getId() )
        {
            case R.id.title_bar_home:
                goBack();
                break;
            // Matches the contact bar's label: when the last entry has operate 1, it opens the
            // cancel dialog with operate ID 90 and stops.
            case R.id.layout_contact_esq:
                if( order != null )
                {
                    if( orderStatusModes != null &&
                        orderStatusModes.size() > 0 &&
                        orderStatusModes.get( orderStatusModes.size() - 1 ).getOperate() == 1 )
                    {
                        showCancelDialog( 90 );
                        return;
                    }
                    // A buyer at status 70 who can still make contact goes to the deal discussion
                    // if not yet reviewed. Once reviewed, the tap does nothing. Every other case
                    // opens the service contact.
                    if( loginType == 1 &&
                        orderStatus == 70 &&
                        canContact &&
                        orderStatusModes.get( orderStatusModes.size() - 1 ).getReviewFlag() == 0 )
                    {
                        DealDiscussActivity.start( getActivity(), this, order );
                    }
                    else if( loginType == 1 &&
                             orderStatus == 70 &&
                             canContact &&
                             orderStatusModes.get( orderStatusModes.size() - 1 ).getReviewFlag() == 1 )
                    {
                        // already reviewed: nothing to do
                    }
                    else
                    {
                        AppUtils.contactService( getActivity() );
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Result 30 ends the deal discussion: the bar shows deal_over, canContact turns false and
        // the layout stops taking taps.
        if( resultCode == 30 )
        {
            canContact = false;
            contactEsqText.setText( getString( R.string.deal_over ) );
            contactEsqLayout.setClickable( false );
        }

        if( resultCode == 114 )
        {
            refresh();
        }
        super.onActivityResult( requestCode, resultCode, data );
    }

    private void showCancelDialog( int operateId )
    {
        final Dialog cancelDialog = new Dialog( getActivity(), android.R.style.Theme_Translucent_NoTitleBar );
        // requestWindowFeature has to come before setContentView, which the platform enforces.
        cancelDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );

        View          view       = LayoutInflater.from( getActivity() ).inflate( R.layout.layout_dialog_cancel_oder, null );
        cancelDialog.setContentView( view );
        EditText      cancelEdt  = (EditText) view.findViewById( R.id.et_cancel_reason );
        TextView      confirmTv  = (TextView) view.findViewById( R.id.tv_ok );
        TextView      cancelTv   = (TextView) view.findViewById( R.id.tv_cancel );
        // The confirm listener receives the reason field, the dialog and operateId, which onClick
        // sets to 90.
        confirmTv.setOnClickListener( new CancelOrderClickListener( this, cancelEdt, cancelDialog, operateId ) );
        // The cancel button gets a DismissClickListener bound to the same dialog.
        cancelTv.setOnClickListener( new DismissClickListener( this, cancelDialog ) );
        cancelDialog.show();
    }

    /**
     * Reads orderStatusModes and iconMap from the enclosing fragment, so both must be set before
     * the list lays out rows.
     */
    class OrderStatusAdapter extends BaseAdapter
    {

        LayoutInflater inflater;

        public OrderStatusAdapter( Context context )
        {
            inflater = LayoutInflater.from( context );
        }

        @Override
        public int getCount()
        {
            // A null list counts as empty.
            return orderStatusModes == null 
                    ? 0
                    : orderStatusModes.size();
        }

        @Override
        public Object getItem( int position )
        {
            // Returns the position itself, not the entry; getView reads orderStatusModes directly.
            return position;
        }

        @Override
        public long getItemId( int position )
        {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent )
        {

            StatusViewHolder holder;
            // Rows are recycled through the holder stored as the view's tag, so findViewById runs
            // only once per inflated row.
            if( convertView == null )
            {
                holder = new StatusViewHolder();
                convertView = inflater.inflate( R.layout.item_order_detail, null );
                holder.icon = (ImageView) convertView.findViewById( R.id.iv_icon );
                holder.statusText = (TextView) convertView.findViewById( R.id.tv_status );
                holder.timeText = (TextView) convertView.findViewById( R.id.tv_time );
                convertView.setTag( holder );
            }
            else
            {
                holder = (StatusViewHolder) convertView.getTag();
            }
            // The first row gets 5dp on top, the last row 5dp at the bottom and the others none;
            // with one row, position 0 wins and only top padding is set. The final else matters
            // because recycled rows keep the padding from their earlier position.
            if( position == 0 )
            {
                convertView.setPadding( 0, AppUtils.dp2px( getActivity(), 5.0F ), 0, 0 );
            }
            else if( position == getCount() - 1 && position != 0 )
            {
                convertView.setPadding( 0, 0, 0, AppUtils.dp2px( getActivity(), 5.0F ) );
            }
            else
            {
                convertView.setPadding( 0, 0, 0, 0 );
            }
            OrderStatusListMode statusMode = orderStatusModes.get( position );
            if( statusMode != null )
            {
                // The null check turns a code missing from iconMap into 0. For example, code 20
                // gives 0 and the row falls back to the icon for code 1, while code 6 finds
                // order_status_icon_2 or its seller twin.
                int imageId = iconMap.get( statusMode.getOperate() ) != null
                        ? iconMap.get( statusMode.getOperate() )
                        : 0;
                if( imageId != 0 )
                {
                    holder.icon.setImageResource( iconMap.get( statusMode.getOperate() ) );

                }
                else
                {
                    holder.icon.setImageResource( iconMap.get( 1 ) );
                }

                // Concatenation writes null fields as the text null.
                holder.statusText.setText( "" + statusMode.getDescription() );
                holder.timeText.setText( "" + statusMode.getCreateDate() );
            }

            return convertView;
        }

        class StatusViewHolder
        {

            ImageView icon;
            TextView  statusText;
            TextView  timeText;
        }
    }

    public interface OrderStatusListener
    {

        public void onConfirm();

        public void onCancel();
    }
}
