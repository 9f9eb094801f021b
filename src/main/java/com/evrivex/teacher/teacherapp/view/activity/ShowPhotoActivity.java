/*
 * Pages through the image paths passed as one comma-separated "imgs" extra, with one
 * ShowImageFragment per path. It opens at the "index" extra and keeps a "current/total" counter up
 * to date. initData relies on the pager and counter views that initView looks up, and the adapter
 * reads the images array that initData fills.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;

public class ShowPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private ViewPager mPager;
    private TextView pageTv;
    private String[] images;

    @Override
    public void initData() {
        String img = getIntent().getStringExtra("imgs");
        int index = getIntent().getIntExtra("index",0);
        // For example, "a.jpg,b.jpg,c.jpg" gives three pages, while an empty string gives one page
        // with an empty path.
        images=img.split(",");
        mPager.setAdapter(new NavigateAdapter(getSupportFragmentManager()));
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(index);
        // The counter is 1-based: opening at index 0 of three images shows "1/3". onPageSelected
        // keeps it current after this.
        pageTv.setText((index+1)+"/"+images.length);
    }

    @Override
    public void initView() {
        mPager = findViewById(R.id.pager);
        pageTv = findViewById(R.id.page_num);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageTv.setText((position+1)+"/"+images.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class NavigateAdapter extends FragmentPagerAdapter {

        public NavigateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps fragments it has already created, so getItem runs only
            // for positions that have no fragment yet.
            return ShowImageFragment.getInstance(position,images[position]);
        }

        @Override
        public int getCount() {
            return images.length;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_show_photo;
    }
}
