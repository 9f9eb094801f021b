/*
 * Backs a list of records with two row kinds: a normal row showing name, date, user, level and
 * picture, and a single placeholder row for an empty list. With no records, getCount reports 1 and
 * getItemViewType returns EMPTY_TYPE, so the ListView requests exactly one empty_subject row.
 * Otherwise every position is NORMAL_TYPE and is bound from its record. getView inflates a fresh
 * view by type, recovers the matching holder from a recycled view's tag, and for normal rows also
 * resets the widths of the left and right panes.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;
import com.evrivex.teacher.teacherapp.widght.SwipeListView;

import java.util.List;

public class TabDummyAdapter extends BaseAdapter {

    private List<SubjectBean.DataBean> list;
    private Context mContext;
    private SwipeListView mListView;
    /**
     * Width of the right pane in normal rows; it stays 0 in this class, so that pane is laid out
     * with zero width.
     */
    private int mRightWidth = 0;

    public static final int EMPTY_TYPE = 0;
    public static final int NORMAL_TYPE = 1;

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position.
        if (list.size()<1) {
            return EMPTY_TYPE;
        }
        return NORMAL_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView keep recycled empty rows and normal rows apart.
        return 2;
    }

    public TabDummyAdapter(List<SubjectBean.DataBean> list, Context mContext){
        this.list=list;
        this.mContext=mContext;

    }

    // 列表为空时仍返回1，用于显示空视图
    @Override
    public int getCount() {
        return  (list.size()>0)?list.size():1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder=null;
        EmptyViewHolder mEmptyViewHolder = null;
        if (convertView == null) {
            // A fresh view is inflated by type: empty_subject for the placeholder row and
            // item_event otherwise.
            if (getItemViewType(position) == EMPTY_TYPE) {
                convertView= LayoutInflater.from(mContext).inflate(R.layout.empty_subject, null);
                mEmptyViewHolder = new EmptyViewHolder(convertView);
                convertView.setTag(mEmptyViewHolder);
            } else {
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_event, null);
                viewHolder = new MyViewHolder(convertView);
                convertView.setTag(viewHolder);

            }
        } else {

            // The ListView hands back only a view of the requested type, so the tag holds the
            // matching holder class.
            if (getItemViewType(position) == EMPTY_TYPE) {
                mEmptyViewHolder = (EmptyViewHolder) convertView.getTag();
            } else {
                viewHolder = (MyViewHolder) convertView.getTag();
            }
        }


        // The empty row has no data, so binding is skipped for it.
        if (getItemViewType(position) != EMPTY_TYPE) {
            SubjectBean.DataBean dataBean = list.get(position);
            viewHolder.textTitle.setText(dataBean.getACTION_NAME());
            viewHolder.textDate.setText(dataBean.getDATE());
            viewHolder.textTeacher.setText(dataBean.getUSER_NAME());
            viewHolder.textAction.setText(dataBean.getACTION_LEVEL());
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+dataBean.getACTION_PICTURE()).placeholder(R.mipmap.default_null).into(viewHolder.imageView1);
            // Pane widths are reapplied on every bind: the left pane fills the row and the right
            // one takes mRightWidth.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            viewHolder.item_left.setLayoutParams(leftParams);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(mRightWidth,ViewGroup.LayoutParams.MATCH_PARENT);
            viewHolder.item_right.setLayoutParams(rightParams);
        }
        return convertView;
    }

    /**
     * Holds the normal row's views, including the left and right panes whose widths getView sets.
     */
    class MyViewHolder {
        private TextView textTitle;
        private TextView textDate;
        private ImageView imageView1;
        private TextView textTeacher;
        private TextView textAction;

        private RelativeLayout item_left;
        private RelativeLayout item_right;
        private TextView deleteTv;
        private TextView fixTv;

        public MyViewHolder(View convertView){
            textTitle=convertView.findViewById(R.id.title_item_event);
            textDate=convertView.findViewById(R.id.date_item_event);
            imageView1=convertView.findViewById(R.id.img_item_event);
            textTeacher=convertView.findViewById(R.id.teacher_item_event);
            textAction=convertView.findViewById(R.id.class_iem_event);

            item_left=convertView.findViewById(R.id.item_left);
            item_right=convertView.findViewById(R.id.item_right);
            deleteTv = convertView.findViewById(R.id.delete_event);
            fixTv=convertView.findViewById(R.id.fix_event);
        }
    }
}
