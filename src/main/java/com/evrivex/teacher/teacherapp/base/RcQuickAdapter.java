/*
 * Generic single-layout RecyclerView adapter: every row inflates the same layout into a
 * BaseRcAdapterHelper, and the subclass fills it from the item at that position in convert.
 */
package com.evrivex.teacher.teacherapp.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：一个布局，数据交给 convert 填
 */
public abstract class RcQuickAdapter<T> extends RecyclerView.Adapter<BaseRcAdapterHelper> {
    protected final Context context;
    private final int layoutResId;
    /**
     * Owned by the adapter; the item count and each bound position read straight from this list.
     */
    protected final List<T> data = new ArrayList<>();

    public RcQuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void addAll(List<T> elements) {
        data.addAll(elements);
        // Redraws the whole list rather than only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public BaseRcAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new BaseRcAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRcAdapterHelper helper, int position) {
        convert(helper, data.get(position));
    }

    protected abstract void convert(BaseRcAdapterHelper helper, T item);
}
