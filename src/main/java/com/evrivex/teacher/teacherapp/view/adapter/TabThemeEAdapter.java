/*
 * Binds evaluation entries into rows. Each bind reads one EvaluateEnity.DataBean and sets the
 * author styling by operator type, the text fields, a body that collapses at five lines, a nested
 * picture grid, and the medal, comment and praise counts. Server fields arrive as strings and are
 * either compared with literals such as "0" and "false" or converted with ConvertUtil. Click
 * handlers capture the bound position and values and pass them to the listener. Praise is the only
 * action that also changes the data here: it writes back into the bean and rebinds every row.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseRcAdapterHelper;
import com.evrivex.teacher.teacherapp.base.RcQuickAdapter;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.ConvertUtil;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.ShowPhotoActivity;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each row is one evaluation entry with its own picture grid. Every user action goes out through
 * OnInsertScore, set with setOnInsertScore.
 */
public class TabThemeEAdapter extends RecyclerView.Adapter<TabThemeEAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Must be set before the user taps praise, comment, medal or hide controls, because those
     * handlers call it without checking for null.
     */
    private OnInsertScore onInsertScore;
    /**
     * Held by reference. The praise handler writes new values into its beans, so the caller's list
     * changes too.
     */
    private List<EvaluateEnity.DataBean> list;

    /**
     * 初始化页面数据
     */
    public TabThemeEAdapter(List<EvaluateEnity.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public TabThemeEAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the layout_ attributes of item_dynamic's root are not applied, and
        // RecyclerView gives the row default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final EvaluateEnity.DataBean dataBean = list.get(position);
        final String operatortype = dataBean.getOPERATORTYPE();
        String visible = dataBean.getVISIBLE();
        String has_TEACHER_ASSESSMENT = dataBean.getHAS_TEACHER_ASSESSMENT();
        // The comment icon is selected whenever the field holds anything but "0". This field,
        // VISIBLE and OPERATORTYPE must be non-null, or equals throws.
        holder.commentIv.setSelected(!has_TEACHER_ASSESSMENT.equals("0"));
        // The hide label is shown only when VISIBLE is exactly "false", and the teacher branch
        // below hides it again in every case.
        holder.pbTv.setVisibility(visible.equals("false") ? View.VISIBLE : View.GONE);
        if (operatortype.equals("0")) {
            holder.headMl.setBorderColor(Color.parseColor("#FBA22C"));
            holder.userTypeIv.setImageResource(R.mipmap.tips_student);
            holder.stuGradeTv.setVisibility(View.VISIBLE);
            holder.stuGradeTv.setText(dataBean.getGRADE_NAME() + dataBean.getCLASS_NAME());
        } else {
            holder.headMl.setBorderColor(Color.parseColor("#43D290"));
            holder.userTypeIv.setImageResource(R.mipmap.tips_teacher);
            holder.stuGradeTv.setVisibility(View.GONE);
            holder.pbTv.setVisibility(View.GONE);
        }
        // The same default avatar is used while loading and when loading fails.
        Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + dataBean.getUSER_PIC())
                .error(R.mipmap.iconputong).placeholder(R.mipmap.iconputong).into(holder.headMl);
        holder.stuNameTv.setText(dataBean.getUSER_NAME());
        holder.contentTv.setText(dataBean.getCONTENT());
        holder.releaseTimeTv.setText(dataBean.getDATE());
        holder.themeNameTv.setText(dataBean.getMODEL_NAME());
        final String imgString = dataBean.getPICTURES();
        // PICTURES is a comma-separated list of paths. For example, "a.jpg,b.jpg," gives ["a.jpg",
        // "b.jpg"] because split drops trailing empty parts, and an empty value gives an empty
        // list, so the grid shows nothing.
        final List<String> finalPics = StringUtils.isNotEmpty(imgString)
                ? Arrays.asList(imgString.split(",")) : new ArrayList<String>();
        String honornum = dataBean.getHONORNUM();
        int honorNum = ConvertUtil.convert2int(honornum);
        // The medal icon appears only for a nonzero medal count, and the count icon's selected
        // state follows the same test.
        holder.medalIv.setVisibility(honorNum != 0 ? View.VISIBLE : View.GONE);
        holder.medalNumIv.setSelected(honorNum != 0);
        // A recycled row may still be expanded for an earlier entry, so each bind starts collapsed.
        holder.contentTv.setMaxLines(5);
        holder.expandTv.setText("全文");
        // The check waits until layout, because before layout getWidth is 0 and isMax would report
        // any non-empty text as too long.
        holder.contentTv.post(new Runnable() {
            @Override
            public void run() {
                if (isMax(holder.contentTv)) {
                    holder.expandTv.setVisibility(View.VISIBLE);
                } else {
                    holder.expandTv.setVisibility(View.GONE);
                }
            }
        });
        //	展开全文收起按钮
        holder.expandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label holds the toggle state, so the bind above must reset it
                // to "全文" along with the five-line limit.
                if (holder.expandTv.getText().equals("全文")) {
                    holder.expandTv.setText("收起");
                    // 10000 lines works as no limit for the expanded body.
                    holder.contentTv.setMaxLines(10000);
                } else {
                    holder.expandTv.setText("全文");
                    holder.contentTv.setMaxLines(5);
                }
            }
        });
        //	动态图片展示
        RcQuickAdapter adapter = new RcQuickAdapter(mContext, R.layout.item_pic) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
                ImageView imageView = holder.itemView.findViewById(R.id.pic_iv);
                Glide.with(TabThemeEAdapter.this.mContext).load(getImgUrl(finalPics.get(index)))
                        .placeholder(R.mipmap.default_null).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The viewer receives the whole comma-separated string plus the tapped
                        // index, so it can open at that picture.
                        bundle.putString("imgs", imgString);
                        bundle.putInt("index", index);
                        ActivityTools.goNextActivity(TabThemeEAdapter.this.mContext, ShowPhotoActivity.class, bundle);
                    }
                });
            }

            @Override
            protected void convert(BaseRcAdapterHelper helper, Object item) {

            }
        };
        holder.pictureRecyclerView.setAdapter(adapter);
        adapter.addAll(finalPics);
        //勋章数
        holder.medalNumTv.setText(honornum);
        holder.medalNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInsertScore.intentModel(position);
            }
        });
        //	评论数
        int comments = ConvertUtil.convert2int(dataBean.getCOMMENT_NUM());
        int teachercommentNum = ConvertUtil.convert2int(dataBean.getTEACHERCOMMENTNUM());
        // The integers are added before the string is appended: "3" and "2" give the sum 5 and the
        // text "5", not "32".
        holder.replayNumTv.setText(comments + teachercommentNum + "");
        //	赞数
        int threeScore = ConvertUtil.convert2int(dataBean.getTHREESCORE());
        int twoScore = ConvertUtil.convert2int(dataBean.getTWOSCORE());
        final int oneScore = ConvertUtil.convert2int(dataBean.getONESCORE());
        // The praise total is the sum of the three score counts: for example 2 + 1 + 4 shows 7.
        int allsum = threeScore + twoScore + oneScore;
        holder.praiseNumTv.setText(allsum + "");
        final String modelCode = dataBean.getMODEL_CODE();
        final String activityId = dataBean.getACTIVITY_ID();
        final String friendCode = dataBean.getUSER_CODE();
        // Unlike the counts, this value is parsed with Integer.parseInt, so SCORE_FLAG must hold
        // an integer string or the bind throws.
        final int flag = Integer.parseInt(dataBean.getSCORE_FLAG());
        holder.praiseIv.setSelected(flag != 0);
        //一般点赞事件
        holder.praiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is fixed at bind time. After a praise, notifyDataSetChanged rebinds the row
                // from the updated SCORE_FLAG "1", so a second tap takes the toast branch.
                if (flag == 0) {
                    onInsertScore.onInsertOneScore(modelCode, activityId, friendCode);
                    holder.praiseIv.setSelected(true);
                    dataBean.setSCORE_FLAG("1");
                    // This shows only the new one-score count. The rebind that follows recomputes
                    // the full total from the updated ONESCORE and replaces this text: with scores
                    // 2, 1 and 4 it briefly shows 5 and then 8.
                    holder.praiseNumTv.setText((oneScore + 1) + "");
                    dataBean.setONESCORE((oneScore + 1) + "");
                    notifyDataSetChanged();
                } else {
                    showToastEvent(position);
                }
            }
        });
        //评语
        holder.commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInsertScore.intentTeacherEvaluate(position, modelCode, activityId, friendCode);
            }
        });
        holder.pbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInsertScore.pbDynamic(position);
            }
        });
        //勋章数点击事件
        holder.medalNumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInsertScore.intentModel(position);
            }
        });
        //勋章点击事件
        holder.medalIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity id is read from the list when the tap happens, not from the bean
                // captured at bind.
                onInsertScore.showMedal(list.get(position).getACTIVITY_ID());
            }
        });
    }

    private void showToastEvent(int position) {
        Toast.makeText(mContext, "您已经评价过了，不能再进行评价。", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Paths from PICTURES are relative and get the base image URL as prefix.
     */
    public String getImgUrl(String path) {
        return UrlConfig.RequestUrl.BASE_IMG_URL + path;
    }

    public void setOnInsertScore(OnInsertScore onInsertScore) {
        this.onInsertScore = onInsertScore;
    }

    /*
     * TextView的文本是否超过五行
     */
    private boolean isMax(TextView textView) {
        //得到TextView 文本内容的显示宽度
        float textViewWidth = textView.getPaint().measureText(textView.getText().toString());
        //与五行可用宽度比较
        return textViewWidth > (textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft()) * 5;
    }

    /**
     * The fields are package-private so that the binding class in this package can assign and
     * clear them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_ml)
        MLImageView headMl;
        @BindView(R.id.user_type_iv)
        ImageView userTypeIv;
        @BindView(R.id.head_ll)
        RelativeLayout headLl;
        @BindView(R.id.stu_name_tv)
        TextView stuNameTv;
        @BindView(R.id.stu_grade_tv)
        TextView stuGradeTv;
        @BindView(R.id.pb_tv)
        TextView pbTv;
        @BindView(R.id.medal_iv)
        ImageView medalIv;
        @BindView(R.id.medal_ll)
        LinearLayout medalLl;
        @BindView(R.id.release_time_tv)
        TextView releaseTimeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.expand_tv)
        TextView expandTv;
        @BindView(R.id.picture_recyclerView)
        RecyclerView pictureRecyclerView;
        @BindView(R.id.theme_name_tv)
        TextView themeNameTv;
        @BindView(R.id.stu_list_tv)
        TextView stuListTv;
        @BindView(R.id.praise_iv)
        ImageView praiseIv;
        @BindView(R.id.praise_num_tv)
        TextView praiseNumTv;
        @BindView(R.id.replay_num_tv)
        TextView replayNumTv;
        @BindView(R.id.medal_num_tv)
        TextView medalNumTv;
        @BindView(R.id.pb_iv)
        ImageView pbIv;
        @BindView(R.id.comment_iv)
        ImageView commentIv;
        @BindView(R.id.praise_ll)
        LinearLayout praiseLl;
        @BindView(R.id.comment_ll)
        LinearLayout commentLl;
        @BindView(R.id.medal_num_ll)
        LinearLayout medalNumLl;
        @BindView(R.id.medal_num_iv)
        ImageView medalNumIv;

        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from this row's view, and fails if any id is missing
            // from item_dynamic.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 评分接口
     */
    public interface OnInsertScore {
        /**
         * 添加一次评分
         */
        void onInsertOneScore(String modelCode, String activityId, String friendCode);

        /**
         * 点击评语
         */
        void intentTeacherEvaluate(int position, String modelCode, String activityId, String friendCode);

        /**
         * 点击勋章数
         */
        void intentModel(int position);

        /**
         * 动态屏蔽
         */
        void pbDynamic(int position);

        /**
         * Receives the entry's activity id rather than its position.
         */
        void showMedal(String activityId);
    }

}
