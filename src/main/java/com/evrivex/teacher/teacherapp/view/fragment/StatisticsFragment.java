/*
 * Shows a list through StatisticsListAdapter, backed by the list field. The ListView falls back to
 * the statistics_empty text whenever the adapter has no items. initData loads nothing.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.presenter.StatisticsPresenter;
import com.evrivex.teacher.teacherapp.view.adapter.StatisticsListAdapter;
import com.evrivex.teacher.teacherapp.view.impl.IStatisticsView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseMvpFragment<IStatisticsView,StatisticsPresenter>
        implements IStatisticsView{
    @BindView(R.id.statistics_empty)
    TextView statisticsEmpty;
    @BindView(R.id.listView_statistics)
    ListView listViewStatistics;

    /**
     * The adapter receives this same list object in initView.
     */
    private List<String> list = new ArrayList<>();
    private StatisticsListAdapter adapter;

    @Override
    public StatisticsPresenter initPresenter() {
        return new StatisticsPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        adapter = new StatisticsListAdapter(getContext(), list);
        listViewStatistics.setAdapter(adapter);
        // The empty view is shown in place of the list while the adapter reports zero items.
        listViewStatistics.setEmptyView(statisticsEmpty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
