/*
 * Resets FragmentOffer's recycle filter for the tapped condition and restarts paging. The category
 * filter is cleared, and the tapped index is stored both as the scroll position and as the
 * adapter's selection. The list is then emptied and page 1 is requested.
 */
package com.galmetra.apartsman.biz.main;

import android.view.View;

import adapter.ConditionAdapter;

/**
 * A tap on a recycle condition reloads the recycle list for it; the first entry, "all", drops
 * the condition.
 */
class ConditionClickListener implements ConditionAdapter.OnItemClickListener {
    final FragmentOffer fragment;

    ConditionClickListener(FragmentOffer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.recycleScroll = position;
        fragment.recycleCategory = null;
        // Position 0 is the "all" entry that OssUploadCallback puts first, so
        // conditionModes.get(position) lines up with adapter positions.
        fragment.recycleCondition = position == 0 ? null : fragment.conditionModes.get(position);
        fragment.selectIcon.setSelected(false);
        fragment.conditionAdapter.setSelectedIndex(position);
        fragment.conditionAdapter.notifyDataSetChanged();
        fragment.loadingDialog.show();
        fragment.setPage(1);
        // Clearing and notifying before the request removes the old rows while the loading dialog
        // shows.
        fragment.clearProducts();
        fragment.notifyCurrentAdapter();
        fragment.refreshView.setLoadComplete(false);
        fragment.requestRecycle();
    }
}
