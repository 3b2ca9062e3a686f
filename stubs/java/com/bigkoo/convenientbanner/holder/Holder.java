// Stand-in for com.bigkoo:ConvenientBanner 2.x (com.bigkoo.convenientbanner.holder.Holder), which no
// registry serves here: makes and fills one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
