/*
 * Gives the banner widget a fresh ImageHolderInteger each time it requests one to build a page
 * view.
 */
package com.example.ztb.core.banner.integer;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class BannerHolderInteger implements CBViewHolderCreator<ImageHolderInteger> {

    @Override
    public ImageHolderInteger createHolder() {
        return new ImageHolderInteger();
    }
}
