/*
 * Shows theme entries as RecyclerView rows, each filled with a title, a trimmed date, a teacher
 * name and a picture loaded by Glide from the base image URL plus the entry's picture path.
 * Clicking a row reports its position to the listener given to setThemeItemClick. The adapter
 * keeps the list it was given rather than copying it, so every bind and count reads that same
 * list.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.ThemeEnity;
import com.evrivex.teacher.teacherapp.utils.StringUtils;

import java.util.List;

public class TabThemeAdapter extends RecyclerView.Adapter<TabThemeAdapter.MyViewHolder> {
    private Context mContext;
    private List<ThemeEnity.DataBean> list;
    /**
     * Must be set before any row is clicked, because the click handler calls it without checking
     * for null.
     */
    private OnThemeItemClick themeItemClick;

    public TabThemeAdapter(List<ThemeEnity.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public TabThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params from
        // item_theme without attaching the view, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_theme, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textTitle.setText(list.get(position).getACTION_NAME());
        holder.textDate.setText(StringUtils.cutTime(list.get(position).getDATE()));
        holder.textTeacher.setText(list.get(position).getUSER_NAME());
        // The default image is shown until the download finishes.
        Glide.with(mContext).
                load(UrlConfig.RequestUrl.BASE_IMG_URL + list.get(position).getACTION_PICTURE())
                .placeholder(R.mipmap.default_null).into(holder.img);
        holder.themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, so the listener gets the index the
                // row had at that bind.
                themeItemClick.themeItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or counting fails.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;
        private ImageView img;
        private TextView textTeacher;
        private TextView textDate;
        private LinearLayout themeLayout;

        public MyViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.title_item_theme);
            img = view.findViewById(R.id.img_item_theme);
            textTeacher = view.findViewById(R.id.teacher_item_theme);
            textDate = view.findViewById(R.id.date_item_theme);
            themeLayout = view.findViewById(R.id.item_theme_item);
        }
    }

    public interface OnThemeItemClick {
        void themeItemClick(int position);
    }

    public void setThemeItemClick(OnThemeItemClick themeItemClick) {
        this.themeItemClick = themeItemClick;
    }
}
