/*
 * Pager adapter over a fragment list, with titles given as varargs and matched to pages by index.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabEvaluateAdapter extends BaseFragmentPagerAdapter {

    public TabEvaluateAdapter(FragmentManager fm, List<Fragment> fragments, String... titles) {
        super(fm, fragments, titles);
    }
}
