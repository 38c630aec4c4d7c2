/*
 * Applies the home screen's timer ticks to FragmentMain's views. Message 0 moves the banner pager
 * to the fragment's currentPage. Message 1 rotates the wanted-request ticker through buyRequests
 * by filling the switcher's hidden child and then showing it. Only buyIndex, which remembers the
 * shown request, lives here; all other state belongs to the fragment. BuyTickerTask is the sender
 * of message 1.
 */
package com.galmetra.apartsman.biz.main;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.RecommendBuyMode;

/**
 * Home screen timer ticks, moved onto the main thread: message 0 turns the banner to
 * currentPage, message 1 brings the next wanted request into the ticker.
 */
class MainHandler extends Handler {
    final FragmentMain fragment;
    private int buyIndex = 0;

    MainHandler(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages can still arrive after the fragment's view is destroyed; a null view drops
        // them.
        if (fragment.getView() == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // The pager does not move while the fragment is paused or while the adapter has no
                // banners.
                if (!fragment.paused && fragment.bannerAdapter.getCount() > 0) {
                    fragment.bannerPager.setCurrentItem(fragment.currentPage);
                }
                break;
            case 1:
                // With fewer than two requests there is nothing to rotate to, and buyIndex stays
                // as it is.
                if (fragment.buyRequests.size() < 2) {
                    return;
                }
                // Wraps around the list: with 3 requests buyIndex goes 1, 2, 0, 1. The first tick
                // shows index 1 because the field starts at 0.
                buyIndex = (buyIndex + 1) % fragment.buyRequests.size();
                RecommendBuyMode buy = fragment.buyRequests.get(buyIndex);
                // The hidden child of the switcher gets the request, then comes into view.
                boolean second = fragment.buySwitcher.getDisplayedChild() == 0;
                showBuy(buy, second ? fragment.buyCity2 : fragment.buyCity1,
                        second ? fragment.buyTitle2 : fragment.buyTitle1,
                        second ? fragment.buyCount2 : fragment.buyCount1,
                        second ? fragment.buyDate2 : fragment.buyDate1);
                fragment.buySwitcher.showNext();
                break;
        }
    }

    /**
     * Writes one request into four text views. The count and date lines are the localized label
     * followed directly by the value, with no separator added here.
     */
    private void showBuy(RecommendBuyMode buy, TextView city, TextView title, TextView count,
                         TextView date) {
        city.setText(buy.getCity());
        title.setText(buy.getTitle());
        count.setText(fragment.getString(R.string.buy_count) + buy.getStock());
        date.setText(fragment.getString(R.string.dead_date) + buy.getExpirationdate());
    }
}
