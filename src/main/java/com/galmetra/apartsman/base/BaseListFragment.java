package com.galmetra.apartsman.base;

/**
 * Base of the fragments that show one list loaded from the server; loadData fetches it, both for
 * the first load and when the holding screen asks again.
 */
public abstract class BaseListFragment extends BaseFragment {

    @Override
    public abstract void loadData();
}
