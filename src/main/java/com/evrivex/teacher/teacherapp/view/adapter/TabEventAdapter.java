/*
 * Shows one row per activity entry, with title, date, teacher, level text and a picture, and falls
 * back to a single placeholder row when the list is empty. getCount reports one row for an empty
 * list, and getItemViewType then returns the empty type, so getView inflates and binds by type.
 * Rows are recycled per type and carry their holder in the view tag.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;

import java.util.List;

/**
 * 活动列表适配器
 */

public class TabEventAdapter extends BaseAdapter {


    /**
     * Stored as passed; its size decides between the placeholder row and normal rows.
     */
    private List<SubjectBean.DataBean> list;
    private Context mContext;
    /**
     * 空类型  有数据类型
     */
    public static final int EMPTY_TYPE = 0;
    public static final int NORMAL_TYPE = 1;


    public TabEventAdapter(List<SubjectBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list as a whole, not on position, so an empty list makes every
        // row the placeholder type.
        if (list.size() < 1) {
            return EMPTY_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep separate pools of recycled views, so a convertView handed to getView
        // comes from the pool of the current type.
        return 2;
    }

    @Override

    public int getCount() {
        // An empty list still reports one row for the placeholder, e.g. sizes 0, 1 and 5 give 1, 1
        // and 5.
        return list.size() > 0 ? list.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder holder = null;
        if (null == convertView) {
            //判断属于哪种类型
            if (getItemViewType(position) == EMPTY_TYPE) {
                //为空类型
                convertView = LayoutInflater.from(mContext).inflate(R.layout.empty_subject, null);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(convertView);
                convertView.setTag(emptyViewHolder);
            } else {//有数据
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_event, null);
                holder = new MyViewHolder();
                holder.textTitle = convertView.findViewById(R.id.title_item_event);
                holder.textDate = convertView.findViewById(R.id.date_item_event);
                holder.imageView1 = convertView.findViewById(R.id.img_item_event);
                holder.textTeacher = convertView.findViewById(R.id.teacher_item_event);
                holder.textAction = convertView.findViewById(R.id.class_iem_event);
                holder.deleteTv = convertView.findViewById(R.id.delete_event);
                holder.fixTv = convertView.findViewById(R.id.fix_event);
                convertView.setTag(holder);
            }
        } else {
            // The placeholder row needs no binding, so its tag is only read back.
            if (getItemViewType(position) == EMPTY_TYPE) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) convertView.getTag();
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
        }
        // holder is non-null here, because a normal row was either just inflated with a new holder
        // or read back from its tag.
        if (getItemViewType(position) != EMPTY_TYPE) {
            holder.textTitle.setText(list.get(position).getACTION_NAME() + "");
            holder.textDate.setText(list.get(position).getDATE());
            holder.textTeacher.setText(list.get(position).getUSER_NAME());
            holder.textAction.setText(list.get(position).getACTION_LEVEL());
            Glide.with(mContext)
                    .load(UrlConfig.RequestUrl.BASE_IMG_URL + list.get(position).getACTION_PICTURE())
                    .placeholder(R.mipmap.default_null)
                    .into(holder.imageView1);
        }
        return convertView;
    }

    class MyViewHolder {
        private TextView textTitle;
        private TextView textDate;
        private ImageView imageView1;
        private TextView textTeacher;
        private TextView textAction;
        private TextView deleteTv, fixTv;

        public MyViewHolder() {
        }
    }
}
