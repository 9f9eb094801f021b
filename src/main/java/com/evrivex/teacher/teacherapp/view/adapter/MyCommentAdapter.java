/*
 * Lists the user's own comments. Each row shows the comment text, its date, the first evidence
 * picture, and one coloured line of class, user name and evidence text. getView reuses rows
 * through a MyViewHolder kept in the row's tag, and builds the coloured line as HTML passed
 * through Html.fromHtml. The adapter reads the list passed in at construction directly.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.MyCommentEnity;

import java.util.List;

/**
 * 我的评论 adapter
 */

public class MyCommentAdapter extends BaseAdapter {

    private List<MyCommentEnity.DataBean> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public MyCommentAdapter(List<MyCommentEnity.DataBean> list, Context mContext){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the root's layout parameters without
            // adding the row to the parent; the ListView adds it.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_evaluate,parent,false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(MyViewHolder)convertView.getTag();
        }
        //我的评论的内容
        String comment = list.get(position).getCOMMENTCONTENT();
        viewHolder.textContent.setText(comment);

        // A full-width colon and two spaces separate the name from the evidence text in the
        // coloured line.
        String userName = list.get(position).getUSER_NAME()+"：  ";
        String date = list.get(position).getDATE();
        //证据内容
        String evName = list.get(position).getEVIDENCE_CONTENT();
        viewHolder.textDate.setText(date);

        // EVIDENCE_PICTURE must be non-null. An empty string hides the image with GONE, which also
        // removes its space.
        if (list.get(position).getEVIDENCE_PICTURE().length()>0){
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            // The field holds comma-separated paths and only the first is shown, so "a.jpg,b.jpg"
            // loads the base URL plus "a.jpg".
            String[] split=list.get(position).getEVIDENCE_PICTURE().split(",");
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+split[0]).placeholder(R.mipmap.default_null).into(viewHolder.imageView1);
        }else {
            viewHolder.imageView1.setVisibility(View.GONE);
        }

        String gradeName = list.get(position).getGRADE_NAME();
        String className = list.get(position).getCLASS_NAME();
        // Grade and class names are joined with no separator.
        String classInfo = gradeName+className;

        // The font tags become colour spans, with class and name in the darker grey and the
        // evidence text in the lighter one.
        String htmlContent = "<html><body>" +
                "<font color=\"#444444\">"+classInfo+"    "+"</font>" +
                "<font color=\"#444444\">"+userName+"</font>" +
                "</font><font color=\"#777777\">"+evName+"</font>" +
                "</body></html>";
        viewHolder.textClass.setText(Html.fromHtml(htmlContent));
        // A fixed label ("My comment:") is set on every bind.
        viewHolder.textPinglun.setText("我的评论: ");
        return convertView;
    }

    class MyViewHolder {
        private TextView textName;
        private TextView textTitle;
        private TextView textContent;
        private TextView textDate;
        private ImageView imageView1;
        private TextView textClass;
        private TextView textPinglun;

        public MyViewHolder(View convertView){
            textContent=convertView.findViewById(R.id.content_my_evaluate);
            textDate=convertView.findViewById(R.id.date_my_evaluate);
            imageView1=convertView.findViewById(R.id.pics_my_evaluate);
            textClass=convertView.findViewById(R.id.text_my_evaluate);
            textPinglun=convertView.findViewById(R.id.us_my_evaluate);
        }
    }
}
