package com.galmetra.apartsman.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views above its items. Each header takes a whole row: its position is
 * the row's first cell and the other cells of the row are empty. With 2 columns and one header,
 * positions 0 and 1 are the header row and position 2 is the adapter's item 0.
 */
public class HeaderGridView extends GridView {

    private final ArrayList<View> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;
    /** The requested column count; set from the layout during the super constructor. */
    private int columns;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a header row above the items. Call before setAdapter.
     */
    public void addHeaderView(View view) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(view);
        headers.add(container);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            headerAdapter.release();
        }
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = numColumns;
        // The header rows take a different number of cells now.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    private int columnCount() {
        return Math.max(columns, 1);
    }

    /**
     * Measures its child at the grid's full inner width, so a header drawn in the first cell
     * spans the row.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * The items of the wrapped adapter after one row per header.
     */
    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter adapter;
        private final DataSetObserver observer = new ForwardingObserver();

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        void release() {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        private int headerCells() {
            return headers.size() * columnCount();
        }

        @Override
        public int getCount() {
            return headerCells() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                return null;
            }
            return adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                return -1;
            }
            return adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // Header cells are never recycled.
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                View header = headers.get(position / columnCount());
                if (position % columnCount() == 0) {
                    return header;
                }
                // The rest of the header's row: empty cells as tall as the header.
                return new FillerView(parent.getContext(), header);
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }
    }

    /**
     * An empty cell as tall as its row's header. The grid places the next row below the last cell
     * of a row, so the filler must not be shorter than the header.
     */
    private static class FillerView extends View {

        private final View header;

        FillerView(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class ForwardingObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            headerAdapter.notifyDataSetInvalidated();
        }
    }
}
