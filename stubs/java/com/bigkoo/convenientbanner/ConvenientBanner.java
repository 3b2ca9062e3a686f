// Stand-in for com.bigkoo:ConvenientBanner 2.x (com.bigkoo.convenientbanner.ConvenientBanner),
// which no registry serves here: only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * A ViewPager with one page per item; each page is made by a new holder from the creator.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager mViewPager;
    private OnItemClickListener mOnItemClickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> holderCreator, final List<T> datas) {
        // The library's banner loops its pages endlessly and can show indicators and turn pages on
        // a timer; this adapter builds exactly one page per item, with no loop, no indicators and
        // no auto-turning.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.updateUI(container.getContext(), position, datas.get(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }
}
