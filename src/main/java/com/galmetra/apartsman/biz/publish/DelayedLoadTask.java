package com.galmetra.apartsman.biz.publish;

/**
 * Once both grids are filled, the page is shown from its top.
 */
class DelayedLoadTask implements Runnable {
    final SelectCycleActivity activity;

    DelayedLoadTask(SelectCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentScroll.scrollTo(0, 0);
        activity.loaded = true;
    }
}
