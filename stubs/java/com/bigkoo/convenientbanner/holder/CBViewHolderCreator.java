// Stand-in for com.bigkoo:ConvenientBanner 2.x (com.bigkoo.convenientbanner.holder.CBViewHolderCreator),
// which no registry serves here.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
