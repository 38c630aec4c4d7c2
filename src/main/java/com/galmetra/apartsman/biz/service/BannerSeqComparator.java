/*
 * A raw Comparator ordering BannerInfo by ascending seq. compareSeq returns the difference, so seq
 * 3 against 5 gives -2 and 3 sorts first.
 */
package com.galmetra.apartsman.biz.service;

import com.galmetra.apartsman.model.BannerInfo;

import java.util.Comparator;

class BannerSeqComparator implements Comparator {
    BannerSeqComparator(BannerCallback callback) {
        this.bannerCallback = callback;
    }

    @Override
    public int compare(Object item1, Object item2) {
        return this.compareSeq((BannerInfo)item1, (BannerInfo)item2);
    }

    public int compareSeq(BannerInfo item1, BannerInfo item2) {
        return item1.getSeq() - item2.getSeq();
    }

    final BannerCallback bannerCallback;
}
