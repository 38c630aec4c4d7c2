package com.galmetra.apartsman.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's support fragments. The view is inflated from getLayoutId(), and the fragment's
 * first load is started here, since nothing else starts it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The layout to inflate. 0 means the fragment has no view.
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return null;
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Runs after onViewCreated, so a subclass's views exist when its first load starts. Each
     * subclass fills the one first-load hook that suits it and leaves the others empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        refreshHomeUrl();
        loadDetail();
    }

    protected void initData() {
    }

    public void loadData() {
    }

    public void reload() {
    }

    public void refreshHomeUrl() {
    }

    public void loadDetail() {
    }

    /**
     * Loads the fragment's data again.
     */
    public void refresh() {
        loadData();
    }

    /**
     * Leaves the screen that holds this fragment.
     */
    public void goBack() {
        getActivity().finish();
    }
}
