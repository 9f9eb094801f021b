/*
 * Binds the comment records held in the base class's mList to list rows, reusing each inflated row
 * through a ViewHolder kept in the row's tag. addData appends records and setTotalList replaces
 * them, and both call notifyDataSetChanged so the list redraws from mList. getView takes the name
 * and avatar from the USER_ fields when USER_NAME is present, and from the TEACHER_ fields
 * otherwise. It then styles the avatar border and badge by ISTEACHER, and shows the reply area
 * only when StringUtils.isNotEmpty accepts FRIEND_NAME.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.util.List;

/**
 * 查看评价的adapter
 */

public class CommentAdapter extends BaseItemAdapter<DetailCommentEnity.DataBean> {

    private Context mContext;
    private int page;
    public CommentAdapter(Context context){
        mContext=context;
    }

    /**
     * Appends after the existing rows in the given order; duplicates are not filtered out.
     */
    public void addData(List<DetailCommentEnity.DataBean> addList){
        mList.addAll(addList);
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes the rows equal to totalList alone, and passing an empty list leaves the
     * list empty.
     */
    public void setTotalList(List<DetailCommentEnity.DataBean> totalList){
        mList.clear();
        mList.addAll(totalList);
        notifyDataSetChanged();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_comments, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored on the row so that later calls with a recycled row reuse its
            // views instead of looking them up again.
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.textDate.setText(mList.get(position).getDATE());
        viewHolder.textContent.setText(mList.get(position).getCONTENT());

        // A non-null USER_NAME wins, and the teacher fields are used only when USER_NAME is null.
        if(mList.get(position).getUSER_NAME()!=null){
            viewHolder.textName.setText(mList.get(position).getUSER_NAME());
            // USER_PIC must be non-null here. An empty path sets the default icon directly;
            // otherwise Glide loads base URL plus path and shows the same icon while loading and
            // on error.
            if (mList.get(position).getUSER_PIC().length()>0){
                Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+mList.get(position).getUSER_PIC()).error(R.mipmap.iconputong).placeholder(R.mipmap.iconputong).into(viewHolder.imageView);
            }else {
                viewHolder.imageView.setImageResource(R.mipmap.iconputong);
            }
        }else if(mList.get(position).getTEACHER_NAME()!=null){
            viewHolder.textName.setText(mList.get(position).getTEACHER_NAME());
            if (mList.get(position).getTEACHER_PIC().length()>0){
                Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+mList.get(position).getTEACHER_PIC()).placeholder(R.mipmap.iconputong).error(R.mipmap.iconputong).into(viewHolder.imageView);
            }else {
                viewHolder.imageView.setImageResource(R.mipmap.iconputong);
            }
        }
        // ISTEACHER must be non-null. Only a value of exactly "1" gets the teacher border and
        // badge, and every other value gets the student styling.
        if(mList.get(position).getISTEACHER().equals("1")){
            viewHolder.imageView.setBorderColor(Color.parseColor("#43D290"));
            viewHolder.userTypeIv.setImageResource(R.mipmap.tips_teacher);
        }else{
            viewHolder.imageView.setBorderColor(Color.parseColor("#FBA22C"));
            viewHolder.userTypeIv.setImageResource(R.mipmap.tips_student);

        }
        String friendName = mList.get(position).getFRIEND_NAME();
        viewHolder.replyNameTv.setText(friendName);
        // INVISIBLE hides the reply area but keeps its space, so the row layout does not shift
        // between rows with and without a reply target.
        if(StringUtils.isNotEmpty(friendName)){
            viewHolder.replyView.setVisibility(View.VISIBLE);
        } else{
            viewHolder.replyView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView textName;
        private TextView textDate;
        private TextView textContent;
        private MLImageView imageView;
        private ImageView userTypeIv;
        private TextView replyNameTv;
        private RelativeLayout replyView;

        public ViewHolder(View convertView){
            textName=convertView.findViewById(R.id.name_evaluate_detail);
            textDate=convertView.findViewById(R.id.date_evaluate_detail);
            textContent=convertView.findViewById(R.id.content_evaluate_detail);
            imageView=convertView.findViewById(R.id.head_evaluate_detail);
            userTypeIv=convertView.findViewById(R.id.user_type_iv);
            replyNameTv=convertView.findViewById(R.id.replay_name_tv);
            replyView=convertView.findViewById(R.id.reply_view);
        }
    }
}
