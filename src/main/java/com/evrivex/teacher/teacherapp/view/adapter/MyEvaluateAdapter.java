/*
 * Lists evaluation records in the item_my_evaluate row layout, reusing rows through a MyViewHolder
 * kept in the row's tag. Each row shows TEACHERCONTENT as its body, the date, and the first
 * evidence picture if any. It also shows one HTML-coloured line joining grade and class, USER_NAME
 * and the evidence text. The adapter reads the list passed in at construction directly, so changes
 * to it need notifyDataSetChanged.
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
import com.evrivex.teacher.teacherapp.bean.MyEvaluateEnity;

import java.util.List;

public class MyEvaluateAdapter extends BaseAdapter {

    private List<MyEvaluateEnity.DataBean> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public MyEvaluateAdapter(List<MyEvaluateEnity.DataBean> list, Context mContext){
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
        // The position doubles as the item id.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the row root's layout parameters.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_evaluate,parent,false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(MyViewHolder)convertView.getTag();
        }
        String content = list.get(position).getTEACHERCONTENT();
        viewHolder.textContent.setText(content);


        String teacherUserName = list.get(position).getUSER_NAME();


        String date = list.get(position).getDATE();
        String evName = list.get(position).getEVIDENCE_CONTENT();

        viewHolder.textDate.setText(date);

        // EVIDENCE_PICTURE must be non-null, and an empty value hides the image with GONE.
        if (list.get(position).getEVIDENCE_PICTURE().length()>0){
            viewHolder.imageView1.setVisibility(View.VISIBLE);
            // Only the first comma-separated path is loaded, with the default picture shown until
            // it arrives.
            String[] split=list.get(position).getEVIDENCE_PICTURE().split(",");
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+split[0]).placeholder(R.mipmap.default_null).into(viewHolder.imageView1);
        }else {
            viewHolder.imageView1.setVisibility(View.GONE);
        }

        String gradeName = list.get(position).getGRADE_NAME();
        String className = list.get(position).getCLASS_NAME();
        // Grade and class are concatenated directly, so a grade "G1" and class "C2" give "G1C2".
        String classInfo = gradeName+className;

        // A full-width colon follows the user name. Class and name use the darker grey and the
        // evidence text the lighter one, once Html.fromHtml turns the font tags into spans.
        String htmlContent = "<html><body>" +
                "<font color=\"#444444\">"+classInfo+"    "+"</font>" +
                "<font color=\"#444444\">"+teacherUserName+"："+"</font>" +
                "</font><font color=\"#777777\">"+evName+"</font>" +
                "</body></html>";
        viewHolder.textClass.setText(Html.fromHtml(htmlContent));
        return convertView;
    }

    class MyViewHolder {
        private TextView textName;
        private TextView textTitle;
        private TextView textContent;
        private TextView textDate;
        private ImageView imageView1;
        private TextView textClass;

        public MyViewHolder(View convertView){
            textContent=convertView.findViewById(R.id.content_my_evaluate);
            textDate=convertView.findViewById(R.id.date_my_evaluate);
            imageView1=convertView.findViewById(R.id.pics_my_evaluate);
            textClass=convertView.findViewById(R.id.text_my_evaluate);
        }
    }
}
