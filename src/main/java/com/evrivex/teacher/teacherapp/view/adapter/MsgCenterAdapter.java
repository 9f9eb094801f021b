/*
 * Fills a message-center ListView from the list given at construction, recycling each row through
 * a MyViewHolder stored as its tag. For each entry, getView shows the sender, description, date
 * and title, and loads the sender avatar. It also shows a dot unless STATUS is "2" and labels the
 * kind of message from DETAILTYPE. getCount, getItem and getItemId all read that same list, so
 * after changing it the caller must call notifyDataSetChanged for the list to redraw.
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
import com.evrivex.teacher.teacherapp.bean.MsgCenterEnity;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.util.List;

/**
 * 消息中心adapter
 */

public class MsgCenterAdapter extends BaseAdapter {

    private List<MsgCenterEnity.DataBean> list;
    private Context mContext;

    public MsgCenterAdapter(List<MsgCenterEnity.DataBean> list, Context mContext){
        this.list=list;
        this.mContext=mContext;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_msg_center, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(MyViewHolder)convertView.getTag();
        }
        viewHolder.textName.setText(list.get(position).getUSER_NAME());
        viewHolder.textComments.setText(list.get(position).getMSG_DES());
        viewHolder.textDate.setText(list.get(position).getCOMMENT_DATE());
        viewHolder.textTitle.setText(list.get(position).getTITLE());
        // Appends a colon, so a USER_NAME of "abc" shows as "abc:".
        viewHolder.usrNameTv.setText(list.get(position).getUSER_NAME()+":");
        // STATUS must be non-null. A value of "2" hides the dot while keeping its space, and any
        // other value shows it.
        if(list.get(position).getSTATUS().equals("2")){
            viewHolder.dot.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.dot.setVisibility(View.VISIBLE);
        }

        // The avatar is always requested, and the default icon shows while loading and if the load
        // fails.
        Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+list.get(position).getUSER_PIC()).error(R.mipmap.iconputong).placeholder(R.mipmap.iconputong).into(viewHolder.personImg);
        String detailtype = list.get(position).getDETAILTYPE();
        // DETAILTYPE must be non-null, since a switch on a null String throws
        // NullPointerException. Types "1" and "5" both read "commented on me"; "2" reads "viewed
        // me", "3" "liked me", "4" "replied to me", and any other value shows the system-message
        // label.
        switch (detailtype){
            case "1":
                viewHolder.msgTypeTv.setText("评论了我:");
                break;
            case "2":
                viewHolder.msgTypeTv.setText("看了我:");
                break;
            case "3":
                viewHolder.msgTypeTv.setText("赞了我:");
                break;
            case "4":
                viewHolder.msgTypeTv.setText("回复了我:");
                break;
            case "5":
                viewHolder.msgTypeTv.setText("评论了我:");
                break;
            default:
                viewHolder.msgTypeTv.setText("系统消息:");
                break;
        }


        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip the lookups.
     */
    class MyViewHolder {
        private TextView textName;
        private TextView textComments;
        private TextView textDate;
        private MLImageView personImg;
        private TextView textTitle;
        private ImageView dot;
        private TextView msgTypeTv;
        private TextView usrNameTv;

        public MyViewHolder(View convertView){
            textName=convertView.findViewById(R.id.user_msg_center);
            textComments=convertView.findViewById(R.id.comments_msg_center);
            textDate=convertView.findViewById(R.id.date_msg_center);
            personImg=convertView.findViewById(R.id.head_msg_center);
            textTitle=convertView.findViewById(R.id.title_msg_center);
            dot=convertView.findViewById(R.id.dot_msg_center);
            msgTypeTv = convertView.findViewById(R.id.msg_type_tv);
            usrNameTv = convertView.findViewById(R.id.mi_msg_center);

        }
    }
}
