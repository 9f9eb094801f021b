/*
 * Fills each row of a list of posts with the poster's avatar and role, text folded to five lines,
 * attached pictures in a nested RecyclerView, a quality score, and counts for medals, replies and
 * praise. getView reuses or inflates a row, takes the bean at that position and copies its string
 * fields into the holder's views, converting numeric strings for the counts. Row clicks call back
 * through the OnInsertScore listener set by the owner, open the poster's home page or a photo
 * viewer, or toggle the text fold. The praise click also writes the new score state into the bean
 * and asks the list to redraw. The listener must be set before any row is clicked, because the
 * handlers call it directly.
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
import com.evrivex.teacher.teacherapp.view.activity.PersonalHomeActivity;
import com.evrivex.teacher.teacherapp.view.activity.ShowPhotoActivity;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 老师端娃的动态列表适配器
 */

public class TabDynamicAdapter extends BaseAdapter {
    /**
     * Stored as passed, not copied. getCount, getView and the click handlers all index into it, so
     * changes to it show after notifyDataSetChanged.
     */
    private List<EvaluateEnity.DataBean> list;

    private LayoutInflater mInflater;
    private Context mContext;
    private OnInsertScore onInsertScore;

    public void setOnInsertScore(OnInsertScore onInsertScore) {
        this.onInsertScore = onInsertScore;
    }

    public TabDynamicAdapter(List<EvaluateEnity.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Prefixes the configured image base to a relative path with nothing inserted between them,
     * e.g. "a.jpg" becomes the base followed by "a.jpg".
     */
    public String getImgUrl(String path) {
        return UrlConfig.RequestUrl.BASE_IMG_URL + path;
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
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder is kept as the
        // view's tag, so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 给各个控件设值
        final EvaluateEnity.DataBean dataBean = list.get(position);
        String has_assessment = dataBean.getHAS_TEACHER_ASSESSMENT();
        String operatortype = dataBean.getOPERATORTYPE();
        String visible = dataBean.getVISIBLE();

        holder.commentIv.setSelected(has_assessment.equals("0"));
        // The label shows only when VISIBLE is exactly the string "false"; any other value,
        // including "true", hides it.
        holder.pbTv.setVisibility(visible.equals("false") ? View.VISIBLE : View.GONE);
        // Any value other than "0" takes the teacher branch.
        if (operatortype.equals("0")) { // 娃的动态
            holder.headMl.setBorderColor(Color.parseColor("#FBA22C"));
            holder.userTypeIv.setImageResource(R.mipmap.tips_student);
            holder.stuGradeTv.setVisibility(View.VISIBLE);
            holder.stuGradeTv.setText(dataBean.getGRADE_NAME() + dataBean.getCLASS_NAME());
        } else { // 老师动态
            holder.headMl.setBorderColor(Color.parseColor("#43D290"));
            holder.userTypeIv.setImageResource(R.mipmap.tips_teacher);
            holder.stuGradeTv.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(UrlConfig.RequestUrl.BASE_IMG_URL + dataBean.getUSER_PIC())
                .error(R.mipmap.iconputong)
                .placeholder(R.mipmap.iconputong)
                .into(holder.headMl);
        // The listener captures this bind's bean, so it opens the home page of the user currently
        // shown in the row.
        holder.headMl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("friendCode", dataBean.getUSER_CODE());
                ActivityTools.goNextActivity(mContext, PersonalHomeActivity.class, bundle);
            }
        });
        holder.stuNameTv.setText(dataBean.getUSER_NAME());
        holder.contentTv.setText(dataBean.getCONTENT());
        holder.releaseTimeTv.setText(dataBean.getDATE());
        holder.themeNameTv.setText(dataBean.getMODEL_NAME());
        // 获取图片
        String imgString = dataBean.getPICTURES();
        List<String> finalPics = new ArrayList<>();
        // When StringUtils.isNotEmpty rejects the string, the list stays empty. Otherwise the
        // comma-split parts are used in order, e.g. "a.jpg,b.jpg" gives pictures at indexes 0 and
        // 1.
        if (StringUtils.isNotEmpty(imgString))
            finalPics = Arrays.asList(imgString.split(","));
        // 奖牌
        String honornum = dataBean.getHONORNUM();
        int honorCount = ConvertUtil.convert2int(honornum);
        // A count of 0 hides the medal icon and leaves the count icon unselected; any other count
        // shows it and selects the icon.
        holder.medalIv.setVisibility(honorCount == 0 ? View.GONE : View.VISIBLE);
        holder.medalNumIv.setSelected(honorCount != 0);
        // A recycled row may still be expanded for its last item, so each bind starts collapsed.
        holder.expandTv.setText("全文");
        holder.contentTv.setMaxLines(5);
        // 如果超过了五行 则显示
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
        // 点击全文进行显示
        holder.expandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the fold state, so these strings must match the ones
                // set at bind time.
                if (holder.expandTv.getText().equals("全文")) {
                    holder.expandTv.setText("收起");
                    // A very large line limit unfolds the text; a second click returns it to five
                    // lines.
                    holder.contentTv.setMaxLines(10000);
                } else {
                    holder.expandTv.setText("全文");
                    holder.contentTv.setMaxLines(5);
                }
            }
        });

        String qualityscore = dataBean.getQUALITYSCORE();
        // A non-empty score is shown with a plus sign when it converts to a positive number, e.g.
        // "5" gives "+5分", while "0" and "-2" give "0分" and "-2分".
        if (StringUtils.isNotEmpty(qualityscore)) {
            holder.scoreTv.setVisibility(View.VISIBLE);
            if (ConvertUtil.convert2int(qualityscore) > 0) {
                holder.scoreTv.setText("+" + qualityscore + "分");
            } else {
                holder.scoreTv.setText(qualityscore + "分");
            }
        } else {
            holder.scoreTv.setVisibility(View.GONE);
        }
        // 显示图片
        final List<String> finalPics1 = finalPics;
        // A new picture adapter is built on every bind over this row's picture list, so a recycled
        // row's pictures are replaced rather than reused.
        RcQuickAdapter adapter = new RcQuickAdapter(mContext, R.layout.item_pic) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int index) {
                ImageView pic = viewHolder.itemView.findViewById(R.id.pic_iv);
                Glide.with(mContext)
                        .load(getImgUrl(finalPics1.get(index)))
                        .placeholder(R.mipmap.default_null)
                        .into(pic);
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The viewer gets the whole comma-separated string and the tapped index,
                        // not a single URL.
                        bundle.putString("imgs", imgString);
                        bundle.putInt("index", index);
                        ActivityTools.goNextActivity(mContext, ShowPhotoActivity.class, bundle);
                    }
                });
            }

            @Override
            protected void convert(BaseRcAdapterHelper helper, Object o) {
            }
        };
        holder.pictureRecyclerView.setAdapter(adapter);
        adapter.addAll(finalPics);
        holder.medalNumTv.setText(honornum);
        // The reply count adds the student and teacher comment counts, e.g. 3 and 2 give 5; a
        // non-zero total also selects the comment icon.
        int replyNum = ConvertUtil.convert2int(dataBean.getCOMMENT_NUM()) + ConvertUtil.convert2int(dataBean.getTEACHERCOMMENTNUM()); // 添加老师评论的数量
        holder.replayNumTv.setText(replyNum + "");
        holder.commentIv.setSelected(replyNum != 0);
        int threeScore = ConvertUtil.convert2int(dataBean.getTHREESCORE());
        int twoScore = ConvertUtil.convert2int(dataBean.getTWOSCORE());
        int oneScore = ConvertUtil.convert2int(dataBean.getONESCORE());
        // The praise count is the sum of the three score tiers, e.g. 2, 1 and 0 give 3.
        holder.praiseNumTv.setText((oneScore + twoScore + threeScore) + "");
        final String modelCode = dataBean.getMODEL_CODE();
        final String activityId = dataBean.getACTIVITY_ID();
        final String friendCode = dataBean.getUSER_CODE();
        // SCORE_FLAG must hold an integer string, since Integer.parseInt throws on anything else.
        // With 0, a praise click reports a score; with any other value, it shows a toast.
        final int flag = Integer.parseInt(dataBean.getSCORE_FLAG());
        holder.praiseIv.setSelected(flag != 0);
        holder.praiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is captured at bind time. After the click stores "1" in the bean,
                // notifyDataSetChanged rebinds the row with flag 1, so a second click shows the
                // toast. The rebind also recomputes the count from the bean: tiers 2, 1, 0 first
                // show 3, then ONESCORE becomes 3 and the row shows 4.
                if (flag == 0) {
                    onInsertScore.onInsertOneScore(modelCode, activityId, friendCode);
                    holder.praiseIv.setSelected(true);
                    dataBean.setSCORE_FLAG("1");
                    holder.praiseNumTv.setText((oneScore + 1) + "");
                    dataBean.setONESCORE((oneScore + 1) + "");
                    notifyDataSetChanged();
                } else {
                    showToastEvent(position);
                }
            }
        });
        // 进行点评
        holder.commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInsertScore.intentTeacherEvaluate(position, list.get(position).getMODEL_CODE(), list.get(position).getACTIVITY_ID(), list.get(position).getUSER_CODE());
            }
        });
        holder.pbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInsertScore.pbDynamic(position);
            }
        });
        holder.medalNumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInsertScore.intentModel(position);
            }
        });
        holder.medalIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInsertScore.showMedal(list.get(position).getACTIVITY_ID());
            }
        });
        return convertView;
    }

    private void showToastEvent(int position) {
        Toast.makeText(mContext, "您已经评价过了，不能再进行评价。", Toast.LENGTH_SHORT).show();
    }

    /**
     * Estimates overflow by comparing the text's full width on one line with five usable line
     * widths. For example, a 500 px view with 20 px padding on each side gives 460 px per line, so
     * text measuring 2400 px is over 2300 and counts as too long. Word wrapping and line breaks in
     * the text are not taken into account.
     */
    private boolean isMax(TextView tv) {
        int lineWidth = tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft();
        float length = tv.getPaint().measureText(tv.getText().toString());
        return length > lineWidth * 5;
    }

    /**
     * Holds one row's widgets; ButterKnife fills them from each annotation's id when the row is
     * first inflated.
     */
    static class ViewHolder {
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
        @BindView(R.id.score_tv)
        TextView scoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner of the list. Row clicks call it with the row position or the bean's
     * codes; except for praise, the adapter changes no view or data itself.
     */
    public interface OnInsertScore {
        // 给个人点评增加分数
        void onInsertOneScore(String modelCode, String activityId, String friendCode);

        void intentTeacherEvaluate(int position, String modelCode, String activityId, String friendCode);

        void pbDynamic(int position);

        void intentModel(int position);

        void showMedal(String activityId);
    }
}
