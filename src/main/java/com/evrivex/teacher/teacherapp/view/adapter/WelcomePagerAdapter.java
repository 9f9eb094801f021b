/*
 * Pages through a fixed list of ImageViews in a ViewPager. Each page object is the view itself: it
 * is added to the container when the page is created and removed when it is destroyed, and
 * isViewFromObject compares identity. getItemPosition always returns POSITION_NONE, so every page
 * is rebuilt when the data changes. A null or empty list gives zero pages.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class WelcomePagerAdapter  extends PagerAdapter {

private List<ImageView> list;

public WelcomePagerAdapter(List<ImageView> imageViews) {
        this.list = imageViews;
        }

@Override
public boolean isViewFromObject(View view, Object object) {
        return view == object;
        }

@Override
public int getCount() {
        if (list != null && list.size() > 0) {
                return list.size();
        }
        return 0;
        }

@Override
public int getItemPosition(Object object) {
        /**
         * POSITION_UNCHANGED (-1)，原位置，不重新绘制该对象
         * POSITION_NONE (-2)，从容器中清除，数据刷新时重建页面
         */
        return POSITION_NONE;
        }

//数据填充
@Override
public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each ImageView in the list can back just one page at
        // a time.
        container.addView(list.get(position));
        return list.get(position);
        }

//数据销毁
@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        }
}
