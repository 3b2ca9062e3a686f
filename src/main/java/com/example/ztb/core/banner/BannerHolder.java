/*
 * Supplies the banner widget with a new ImageHolder each time it asks for one.
 */
package com.example.ztb.core.banner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class BannerHolder implements CBViewHolderCreator<ImageHolder> {

    @Override
    public ImageHolder createHolder() {
        return new ImageHolder();
    }
}
