package com.example.ztb.core.banner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class BannerCreator {

    /**
     * Shows one image page per url; a tap on a page reaches clickListener with its position.
     */
    public static void setDefault(ConvenientBanner<String> convenientBanner, List<String> banners,
                                  OnItemClickListener clickListener) {
        convenientBanner.setPages(new BannerHolder(), banners)
                .setOnItemClickListener(clickListener);
    }
}
