/*
 * Shows medals in a RecyclerView, each row an image with a title and a "+growth" score. The show
 * flag is set once in the constructor and fixes the mode. When it is true, rows load the lit
 * picture, hide the title and score, and ignore clicks. When it is false, rows load the unlit
 * picture, and a click passes the medal's HONOR_ID to the registered OnItemClickListener. The
 * click handler then walks the attached children of listImgMedal and reloads each image from its
 * ImageData tag, lit for the clicked image and unlit for the others.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.MedalEnity;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.util.List;

/**
 * 荣耀 adapter
 */

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MyViewHolder> {

    private List<MedalEnity.DataBean> list;
    private Context mContext;
    private  int selectedPosition=-1;
    /**
     * The RecyclerView searched on click; if it is null, only the callback runs and no images are
     * reloaded.
     */
    RecyclerView listImgMedal;
    private OnItemClickListener onItemClick;
    private boolean show;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MedalAdapter(List<MedalEnity.DataBean> list, Context context, RecyclerView listImgMedal,
                        boolean show){
        this.list=list;
        this.mContext=context;
        this.listImgMedal=listImgMedal;
        this.show=show;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_medal, null);
        myViewHolder = new MyViewHolder(view);
        // Visibility is set at creation rather than in binding because show cannot change after
        // construction.
        myViewHolder.honor.setVisibility(show?View.GONE:View.VISIBLE);
        myViewHolder.text.setVisibility(show?View.GONE:View.VISIBLE);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        if(show){
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+list.get(position).getHONOR_LIGHTPIC()).into(holder.img);
        }else{
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+list.get(position).getHONOR_UNLIGHTPIC()).into(holder.img);
        }
        holder.honor.setText(list.get(position).getHONOR_TITLE());
        // Prefixes the growth number with a plus, so 5 shows as "+5".
        holder.text.setText("+"+list.get(position).getHONOR_GROWTHNUM());
        // Both picture paths are tagged on the image under a resource key, so the click handler
        // can reload any visible row without knowing its list position.
        holder.img.setTag(R.id.imageloader_uri,new ImageData(list.get(position).getHONOR_LIGHTPIC(),list.get(position).getHONOR_UNLIGHTPIC()));
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener or in show mode.
                if(onItemClick!=null&&!show){
                    onItemClick.itemClick(list.get(position).getHONOR_ID());
                    if(listImgMedal!=null){

                        // getChildCount covers only the rows currently attached, not every item in
                        // the list.
                        int childCount=listImgMedal.getChildCount();
                        // mContext must be an Activity, or this cast throws ClassCastException;
                        // when the Activity is finishing, the reload is skipped.
                        if(    ((Activity)mContext).isFinishing()){

                        }else{
                            // 被点击的勋章显示点亮图，其余显示未点亮图
                            for (int i=0;i<childCount;i++){
                                // Assumes each row root is a LinearLayout whose first child is the
                                // medal MLImageView carrying the ImageData tag.
                                LinearLayout linearLayout = (LinearLayout) listImgMedal.getChildAt(i);
                                MLImageView imageView = (MLImageView) linearLayout.getChildAt(0);
                                ImageData imageData = (ImageData) imageView.getTag(R.id.imageloader_uri);

                                // The reference comparison picks out the clicked row's image among
                                // the attached rows.
                                if(imageView==holder.img){
                                    Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+imageData.getOnImg()).into(imageView);
                                }else{

                                    Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+imageData.getOffImg()).into(imageView);
                                }


                            }
                        }


                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView honor;
        private MLImageView img;
        private TextView text;

        public MyViewHolder(View itemView) {
            super(itemView);
            img= itemView.findViewById(R.id.image_item_medal);
            honor= itemView.findViewById(R.id.honor_item_medal);
            text= itemView.findViewById(R.id.score_item_medal);
        }
    }
    /**
     * Prefixes the relative path with the base image URL, so "x.png" becomes the base URL followed
     * by "x.png".
     */
    public  Uri getUri(String url){
        return Uri.parse(UrlConfig.RequestUrl.BASE_IMG_URL+url);
    }
    /**
     * Pairs the lit (onImg) and unlit (offImg) relative picture paths of one medal.
     */
    class ImageData{
        private String onImg;
        private String offImg;

        public ImageData(String onImg, String offImg) {
            this.onImg = onImg;
            this.offImg = offImg;
        }

        public String getOnImg() {
            return onImg;
        }

        public void setOnImg(String onImg) {
            this.onImg = onImg;
        }

        public String getOffImg() {
            return offImg;
        }

        public void setOffImg(String offImg) {
            this.offImg = offImg;
        }
    }
    /**
     * Receives the HONOR_ID of the clicked medal.
     */
    public  interface OnItemClickListener{
        public  void  itemClick(String id);

    }
}
