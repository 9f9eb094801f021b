/*
 * Binds each evaluation post in a list of beans into an item_personal row for a ListView, and
 * passes row taps out to an OnInsertScore callback. getView reuses a recycled row through the
 * ViewHolder kept in its tag. It then resets the row's expand state and fills text, counts and the
 * Glide avatar. It posts a measurement that runs after layout to choose whether the expand label
 * shows. It also builds a fresh nested adapter for the post's pictures. A praise tap changes the
 * bean in the shared list and calls notifyDataSetChanged, so the rebind shows the new state.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a ListView of evaluation posts. Taps are forwarded to OnInsertScore, so
 * setOnInsertScore must be called before any row is tapped, since no click handler checks for
 * null.
 */
public class PersonalAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself. Changes the caller makes, and the praise tap's changes to
     * its beans, show on the next rebind.
     */
    private List<EvaluateEnity.DataBean> totalList;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnInsertScore onInsertScore;


    public PersonalAdapter(List<EvaluateEnity.DataBean> totalList, Context context) {
        this.totalList = totalList;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    public void setOnInsertScore(OnInsertScore onInsertScore) {
        this.onInsertScore = onInsertScore;
    }

    @Override
    public int getCount() {
        return totalList.size();
    }

    @Override
    public Object getItem(int position) {
        return totalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflate makes a holder and binds views. A recycled row takes its holder
        // back from the tag, so every view below must be reset for the new item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_personal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EvaluateEnity.DataBean dataBean = totalList.get(position);
        dataBean.getHAS_TEACHER_ASSESSMENT();
        dataBean.getOPERATORTYPE();
        String visible = dataBean.getVISIBLE();
        // pbTv shows only when VISIBLE is exactly the string "false"; any other value hides it.
        holder.pbTv.setVisibility(visible.equals("false") ? View.VISIBLE : View.GONE);
        holder.stuGradeTv.setVisibility(View.VISIBLE);
        // Grade and class names are joined with no separator, e.g. "Grade 3" + "Class 2" gives
        // "Grade 3Class 2".
        holder.stuGradeTv.setText(dataBean.getGRADE_NAME() + dataBean.getCLASS_NAME());
        // The avatar URL is the base image URL plus USER_PIC. The same mipmap serves while loading
        // and after a failed load.
        Glide.with(mContext)
                .load(UrlConfig.RequestUrl.BASE_IMG_URL + dataBean.getUSER_PIC())
                .error(R.mipmap.iconputong)
                .placeholder(R.mipmap.iconputong)
                .into(holder.headMl);
        holder.stuNameTv.setText(dataBean.getUSER_NAME());
        holder.contentTv.setText(dataBean.getCONTENT());
        holder.releaseTimeTv.setText(dataBean.getDATE());
        holder.themeNameTv.setText(dataBean.getMODEL_NAME());
        final List<EvaluateEnity.DataBean.PicBean> picList = dataBean.getImgList();
        String medalNum = dataBean.getHONORNUM();
        int medalCount = ConvertUtil.convert2int(medalNum);
        // A medal count of 0 hides the medal icon and unselects the count icon; any other count
        // shows the icon and selects the count icon.
        holder.medalIv.setVisibility(medalCount == 0 ? View.GONE : View.VISIBLE);
        holder.medalNumIv.setSelected(medalCount == 0 ? false : true);
        final ViewHolder finalHolder = holder;
        // A recycled row may still be expanded for its last item, so each bind starts collapsed.
        holder.expandTv.setText("全文");
        holder.contentTv.setMaxLines(5);
        // Posting defers the check until after layout, when getWidth is real. Before layout the
        // line width is 0 or less, so isMax would report any non-empty text as too long.
        holder.contentTv.post(new Runnable() {
            @Override
            public void run() {
                if (isMax(finalHolder.contentTv)) {
                    finalHolder.expandTv.setVisibility(View.VISIBLE);
                } else {
                    finalHolder.expandTv.setVisibility(View.GONE);
                }
            }
        });
        //展开  收起
        holder.expandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the only record of the state: the collapsed label means
                // collapsed, and anything else means expanded.
                if (finalHolder.expandTv.getText().equals("全文")) {
                    finalHolder.expandTv.setText("收起");
                    // 10000 lines works as no limit, so the whole text shows.
                    finalHolder.contentTv.setMaxLines(10000);

                } else {
                    finalHolder.expandTv.setText("全文");
                    finalHolder.contentTv.setMaxLines(5);
                }
            }
        });
        //图片的处理

        RcQuickAdapter rcQuickAdapter = new RcQuickAdapter(mContext, R.layout.item_pic) {
            @Override
            protected void convert(BaseRcAdapterHelper helper, Object item) {

            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int index) {
                // index lines up with picList because picList is the list later passed to addAll.
                ImageView imageView = holder.itemView.findViewById(R.id.pic_iv);
                Glide.with(context)
                        .load(getImgUrl(picList.get(index).getPIC_URL()))
                        .placeholder(R.mipmap.default_null)
                        .into(imageView);
                //设置点击事件
                final ArrayList<String> imgList = new ArrayList<>();
                for (EvaluateEnity.DataBean.PicBean bean : picList) {
                    imgList.add(bean.getPIC_URL());
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imgs", StringUtils.split(imgList));
                        bundle.putInt("index", index);
                        ActivityTools.goNextActivity(context, ShowPhotoActivity.class, bundle);
                    }
                });
            }
        };
        holder.pictureRecyclerView.setAdapter(rcQuickAdapter);
        rcQuickAdapter.addAll(picList);
        holder.medalNumTv.setText(medalNum);
        int commentNum = ConvertUtil.convert2int(dataBean.getCOMMENT_NUM());
        int teacherCommentNum = ConvertUtil.convert2int(dataBean.getTEACHERCOMMENTNUM());
        // The int sum is computed before the string concatenation, e.g. 3 comments + 2 teacher
        // comments shows "5". The icon is selected only when that sum is nonzero.
        holder.replayNumTv.setText(commentNum + teacherCommentNum + "");
        holder.commentIv.setSelected(commentNum + teacherCommentNum == 0 ? false : true);
        //点赞
        int threescore = ConvertUtil.convert2int(dataBean.getTHREESCORE());
        int twoscore = ConvertUtil.convert2int(dataBean.getTWOSCORE());
        final int onescore = ConvertUtil.convert2int(dataBean.getONESCORE());
        // The praise total is the sum of the three score counts, e.g. 2 + 1 + 4 shows "7".
        final int sum = threescore + twoscore + onescore;
        holder.praiseNumTv.setText(sum + "");
        final String modelCode = dataBean.getMODEL_CODE();
        final String activityId = dataBean.getACTIVITY_ID();

        final String userCode = dataBean.getUSER_CODE();

        //该E生评价是否已点赞

        final int scoreFlag = Integer.parseInt(dataBean.getSCORE_FLAG());
        holder.praiseIv.setSelected(scoreFlag == 0 ? false : true);

        holder.praiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scoreFlag is captured at bind time, so only a rebind changes which branch a tap
                // takes.
                if (scoreFlag == 0) {
                    onInsertScore.onInsertOneScore(modelCode, activityId, userCode);
                    finalHolder.praiseIv.setSelected(true);
                    dataBean.setSCORE_FLAG("1");
                    finalHolder.praiseNumTv.setText(onescore + 1 + "");
                    dataBean.setONESCORE((onescore + 1) + "");
                    // Rebinding makes getView read the updated SCORE_FLAG and ONESCORE, so the row
                    // shows the new total of all three scores and its new listener captures scoreFlag
                    // 1, which sends a second tap to the toast. Example: 2 + 1 + 4 = 7 before the
                    // tap, 2 + 1 + 5 = 8 after.
                    notifyDataSetChanged();
                } else {
                    showToastEvent(position);
                }

            }
        });
        holder.commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The codes are read from the bean at tap time; the position was captured at bind.
                onInsertScore.intentTeacherEvaluate(position, dataBean.getMODEL_CODE(), dataBean.getACTIVITY_ID(), dataBean.getUSER_CODE());
            }
        });
        holder.pbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of these taps passes only the bind-time position, so the callback must look
                // the item up in its own copy of the data.
                onInsertScore.pbDynamic(position);
            }
        });
        holder.medalNumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInsertScore.intentModel(position);
            }
        });
        holder.medalIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onInsertScore.showMedal(dataBean.getACTIVITY_ID());
            }
        });
        return convertView;
    }

    /**
     * Builds a full image URL by putting the base image URL in front of the stored path.
     */
    public String getImgUrl(String picUrl) {
        return UrlConfig.RequestUrl.BASE_IMG_URL + picUrl;
    }

    /**
     * Each method is a tap target on a row. friendCode gets the post's USER_CODE, and position is
     * the row's index in totalList.
     */
    public interface OnInsertScore {
        void onInsertOneScore(String modelCode, String activityId, String friendCode);

        void pbDynamic(int position);

        void intentTeacherEvaluate(int position, String modelCode, String activityId, String friendCode);

        void intentModel(int position);

        void showMedal(String activityId);

    }

    /**
     * Runs for a praise tap on a row whose bind-time flag was nonzero, so each post can be praised
     * once.
     */
    private void showToastEvent(int position) {
        Toast.makeText(mContext, "您已经评价过了，不能再进行评价。", Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断当前文字的宽度是否超过五行
     *
     * @param tv
     * @return
     */
    private boolean isMax(TextView tv) {
        // The usable line width excludes left and right padding. Five of those lines are compared
        // with the text measured as one line. Example: 300 px usable gives 1500; text measuring
        // 1600 px returns true.
        int lineWidth = tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft();
        int fiveLinesWidth = lineWidth * 5;

        float width = tv.getPaint().measureText(tv.getText().toString());
        if (width > fiveLinesWidth) {
            return true;
        }
        return false;
    }

    /**
     * The fields are filled by ButterKnife from the row layout, so each id must exist in
     * item_personal with the declared view type.
     */
    static class ViewHolder {
        @BindView(R.id.head_ml)
        MLImageView headMl;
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
        @BindView(R.id.praise_ll)
        LinearLayout praiseLl;
        @BindView(R.id.comment_iv)
        ImageView commentIv;
        @BindView(R.id.replay_num_tv)
        TextView replayNumTv;
        @BindView(R.id.comment_ll)
        LinearLayout commentLl;
        @BindView(R.id.medal_num_iv)
        ImageView medalNumIv;
        @BindView(R.id.medal_num_tv)
        TextView medalNumTv;
        @BindView(R.id.medal_num_ll)
        LinearLayout medalNumLl;
        @BindView(R.id.pb_iv)
        ImageView pbIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
