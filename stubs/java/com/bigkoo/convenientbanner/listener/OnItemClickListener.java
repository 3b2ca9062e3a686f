// Stand-in for com.bigkoo:ConvenientBanner 2.x (com.bigkoo.convenientbanner.listener.OnItemClickListener),
// which no registry serves here.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
