/*
 * Shows one posted activity and lets the user score it, comment on it, reply to comments, write a
 * single teacher comment and open the medal screen. getView finds the views, adds the header and
 * footer to the list, reads the activity id and the stored token and user codes, and attaches the
 * tab, scroll and item listeners. getData then loads the header through Retrofit and reloads page
 * 1 of whichever list pageNum selects, and addLookNum reports a view. The header answer fills
 * modelCode, friendCode, publishCode and hasComment, which the score, comment and medal actions
 * later send or check. Every successful post, and every return from the medal screen, calls
 * getData again to refresh both the counts and the list.
 */
package com.evrivex.teacher.teacherapp.view.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseMvpActivity;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.bean.TeacherEvaluateEnity;
import com.evrivex.teacher.teacherapp.presenter.TeacherEvaluatePresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.ConvertUtil;
import com.evrivex.teacher.teacherapp.utils.KeyBoardUtils;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.ShowPhotoActivity;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.CommentAdapter;
import com.evrivex.teacher.teacherapp.view.impl.ITeacherEvaluateView;
import com.evrivex.teacher.teacherapp.widght.RoundImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one posted activity. A header shows the author, the content, up to three
 * pictures and the sun/moon/star scores. Below it, a paged list shows either the comments
 * (pageNum 1) or the teacher comments (pageNum 2).
 */
public class TeacherEvaluateActivity extends BaseMvpActivity<ITeacherEvaluateView, TeacherEvaluatePresenter> implements ITeacherEvaluateView, View.OnClickListener {
    public static final int RESULT_CODE_TEACHER = 901;
    /**
     * Field initializers run after the superclass constructor, so this is the activity itself; it
     * serves as the Context for inflating, Glide, toasts and navigation.
     */
    private Context mContext = this;
    private View emptyFooter;
    private LinearLayout backTeacherEvaluate;
    private ListView listComment;
    private Button postCommentBtn;
    private RoundImageView headTeacherTopic;
    private TextView nameTeacherTopic;
    private TextView classTeacherTopic;
    private TextView dateTeacherTopic;
    private TextView programTeacherTopic;
    private TextView contentTeacherTopic;
    private TextView commentsSelfEvaluate;
    private TextView commentsTeachEvaluate;
    private ImageView imageTeacherTopic1;
    private ImageView imageTeacherTopic2;
    private ImageView imageTeacherTopic3;
    private LinearLayout imageShowLinear;
    private ImageView radioSunEvaluate;
    private ImageView radioMoonEvaluate;
    private ImageView radioStarEvaluate;
    private TextView postTeacherTopic;
    private TabLayout tabTeacherEvaluate;
    private EditText postCommentEdit;
    private TextView buttonTeacherTopic;
    private TextView buttonMedalTopic;
    private TextView numLookEvaluate;
    private TextView numSunEvaluate;
    private TextView numMoonEvaluate;
    private TextView numStarEvaluate;
    private TextView numCommentEvaluate;
    private ApiService mService;

    /**
     * Read from the launch Intent's "activityId" extra in getView and sent as the activity key on
     * every request made here.
     */
    private String activityId;
    private CommentAdapter mAdapter;
    /**
     * modelCode and friendCode stay null until the header answer arrives. Score, comment and medal
     * actions sent before then carry nulls.
     */
    private String modelCode;
    private String friendCode;

    /**
     * replyFriendCode and commentId hold the reply target picked from the list. Both null means a
     * top-level comment.
     */
    private String replyFriendCode;
    private String commentId;
    /**
     * Taken from the stored "userName" value and sent as the user code with each request, next to
     * tokenCode from the stored "tokenCode" value.
     */
    private String userCode;
    private String tokenCode;
    private SharedPreferencesHelper helper;

    /**
     * Selects the endpoint for posting: 1 sends comments and replies, 0 sends a teacher comment.
     * Tab changes, item clicks and the teacher button all rewrite it.
     */
    private int commentFlag = 1;
    private int buttonFlag = 0X5D;
    /**
     * The page last requested for the visible list. Tab changes and getData reset it to 1, and
     * each scroll to the end raises it by one.
     */
    private int page = 1;
    /**
     * Set to 1 after the comments tab is selected and 2 after the teacher tab. Paging and getData
     * load the list of that tab, and postEvaluate reloads after a teacher comment only when this
     * is not 1.
     */
    private int pageNum = 1;
    private FragmentManager manager;
    private LinearLayout linearCommentShow;
    /**
     * The publisher code passed to MedalActivity, taken from the same USER_CODE field as
     * friendCode.
     */
    private String publishCode;
    /**
     * Copied from HAS_TEACCOMMENT. "0" lets a teacher comment through; any other non-null value
     * blocks it with a toast. It is null until the header loads.
     */
    private String hasComment;
    private int once = 0, twice = 0;
    private TextView titleNameEvaluate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_evaluate;
    }

    @Override
    public TeacherEvaluatePresenter initPresenter() {
        return new TeacherEvaluatePresenter(this);
    }

    @Override
    public void initData() {
        // getView must run first, because it reads activityId, tokenCode and userCode and finds the
        // views that getData and its callbacks write to.
        super.initData();
        getView();
        // mService must be set before getData and addLookNum, because both enqueue their calls on
        // it.
        mService = RetrofitHelper.getInstance().getService();
        getData();
        addLookNum();
    }

    @Override
    public void initView() {

    }

    private boolean isReply;

    /**
     * Wires up the screen. The header is part of the ListView, so it scrolls with the comments.
     * This also reads the extras and preferences that every later request needs, so it must run
     * before any network call.
     */
    private void getView() {
        linearCommentShow = findViewById(R.id.linear_comment_show);
        titleNameEvaluate = findViewById(R.id.title_name_evaluate);
        listComment = findViewById(R.id.list_teacher_comment);
        postCommentBtn = findViewById(R.id.post_comment_btn);
        postCommentBtn.setOnClickListener(this);
        backTeacherEvaluate = findViewById(R.id.back_teacher_evaluate);
        backTeacherEvaluate.setOnClickListener(this);
        postCommentEdit = findViewById(R.id.post_comment_edit);

        mAdapter = new CommentAdapter(mContext);
        // The header is inflated with no parent. It is added with isSelectable false, so taps on
        // it never reach the item click listener.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.top_teacher_evaluate, null, false);
        listComment.addHeaderView(headerView, null, false);

        headTeacherTopic = headerView.findViewById(R.id.head_teacher_topic);
        nameTeacherTopic = headerView.findViewById(R.id.name_teacher_topic);
        classTeacherTopic = headerView.findViewById(R.id.class_teacher_topic);

        postTeacherTopic = headerView.findViewById(R.id.post_teacher_topic);
        dateTeacherTopic = headerView.findViewById(R.id.date_teacher_topic);
        programTeacherTopic = headerView.findViewById(R.id.program_teacher_topic);
        contentTeacherTopic = headerView.findViewById(R.id.content_teacher_topic);
        commentsSelfEvaluate = headerView.findViewById(R.id.comments_self_evaluate);
        commentsTeachEvaluate = headerView.findViewById(R.id.comments_teach_evaluate);
        imageTeacherTopic1 = headerView.findViewById(R.id.image_teacher_topic1);
        imageTeacherTopic2 = headerView.findViewById(R.id.image_teacher_topic2);
        imageTeacherTopic3 = headerView.findViewById(R.id.image_teacher_topic3);
        imageShowLinear = headerView.findViewById(R.id.image_show_linear);

        radioSunEvaluate = headerView.findViewById(R.id.radio_sun_evaluate);
        radioMoonEvaluate = headerView.findViewById(R.id.radio_moon_evaluate);
        radioStarEvaluate = headerView.findViewById(R.id.radio_star_evaluate);

        tabTeacherEvaluate = headerView.findViewById(R.id.tab_teacher_evaluate);

        buttonTeacherTopic = headerView.findViewById(R.id.button_teacher_topic);
        buttonTeacherTopic.setOnClickListener(this);
        buttonMedalTopic = headerView.findViewById(R.id.button_medal_topic);
        buttonMedalTopic.setOnClickListener(this);

        numLookEvaluate = headerView.findViewById(R.id.num_look_evaluate);
        numSunEvaluate = headerView.findViewById(R.id.num_sun_evaluate);
        numMoonEvaluate = headerView.findViewById(R.id.num_moon_evaluate);
        numStarEvaluate = headerView.findViewById(R.id.num_star_evaluate);
        numCommentEvaluate = headerView.findViewById(R.id.num_comment_evaluate);

        emptyFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        // The empty-state footer, shown when page 1 comes back empty.
        listComment.addFooterView(emptyFooter, "", false);

        // The header and footer are added before setAdapter, which older platform versions require
        // for header views.
        listComment.setAdapter(mAdapter);
        // The launching Intent must carry extras. Without them getExtras returns null and this
        // screen fails while starting.
        Bundle extras = getIntent().getExtras();
        activityId = extras.getString("activityId");

        helper = SharedPreferencesHelper.getInstance(mContext);
        tokenCode = helper.getStringValue("tokenCode");
        userCode = helper.getStringValue("userName");

        // Tab order matters: position 0 is the comment list and position 1 the teacher list,
        // matching the switch cases below.
        tabTeacherEvaluate.addTab(tabTeacherEvaluate.newTab().setText("评论"));
        tabTeacherEvaluate.addTab(tabTeacherEvaluate.newTab().setText("师评"));
        String title = extras.getString("title");
        if(title!=null){
            titleNameEvaluate.setText(title);
        }
        tabTeacherEvaluate.setTabMode(TabLayout.MODE_SCROLLABLE);
        manager = getSupportFragmentManager();
        // The listener is attached after both tabs exist, so the first tab's automatic selection
        // fires no callback; the first list load comes from getData instead.
        tabTeacherEvaluate.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case resets paging, loads page 1 of its list (which replaces the adapter
                // contents), and sets the posting mode and hint that go with the tab.
                int positionFlag = tab.getPosition();
                switch (positionFlag) {
                    case 0://全部评论
                    {
                        pageNum = 1;
                        page = 1;
                        getComments(1);
                        commentFlag = 1;
                        postCommentEdit.setHint("给他做评价");
                    }
                    break;
                    case 1://师评
                    {
                        pageNum = 2;
                        page = 1;
                        getTeacherComments(1);
                        commentFlag = 0;
                        postCommentEdit.setHint("给他做师评");
                    }
                    break;
                }
                // Drops any reply target, so a comment picked in one tab is never sent as a reply
                // from the other.
                clearReplyData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loads more rows only when the scroll comes to rest with the last row in view, not during
        // a fling.
        listComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停在最后一行时加载下一页
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (pageNum == 1) {
                            // page is raised before the request and is passed to it as the page
                            // number, so the answer is appended rather than replacing the list.
                            page++;
                            getComments(page);
                        } else {//师评
                            page++;
                            getTeacherComments(page);
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        // Turns a tap on a comment into a reply target. The header and footer are not enabled, so
        // only adapter rows arrive here.
        listComment.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                commentFlag = 1;
                isReply = true;
                DetailCommentEnity.DataBean itemAtPosition = (DetailCommentEnity.DataBean) parent.getItemAtPosition(position);
                // The stored "userId" value, not userCode, is what is compared with the row's
                // USER_CODE to stop a user from replying to themselves.
                String userId = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("userId");
                if (!userId.equals(itemAtPosition.getUSER_CODE())) {
                    postCommentEdit.setHint("回复" + itemAtPosition.getUSER_NAME() + ":");
                    KeyBoardUtils.openKeybord(postCommentEdit, mContext);
                    postCommentEdit.requestFocus();
                    replyFriendCode = itemAtPosition.getUSER_CODE();
                    // The reply keys on the tapped row's ACTIVITY_ID together with its author's
                    // USER_CODE. postEvaluate sends both with the next comment.
                    commentId = itemAtPosition.getACTIVITY_ID();
                } else {
                    toastShow("您不能回复自己");
                }
            }
        });
    }

    /**
     * Returns posting to a top-level comment. It is called on tab change and when the teacher
     * button is pressed.
     */
    private void clearReplyData() {
        replyFriendCode = null;
        commentId = null;
    }

    /**
     * Reports one view of this activity. The answer and any failure are ignored, and the displayed
     * count comes only from getData.
     */
    private void addLookNum() {
        mService.addLookNum("0", tokenCode, userCode, activityId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the header asynchronously and, without waiting for it, reloads page 1 of the list
     * selected by pageNum. The header callback writes the fields that posting and scoring depend
     * on.
     */
    private void getData() {

        mService.getTeacherEvaluateBean("0", tokenCode, userCode, activityId).enqueue(new Callback<TeacherEvaluateEnity>() {
            @Override
            public void onResponse(Call<TeacherEvaluateEnity> call, Response<TeacherEvaluateEnity> response) {
                // A response with no parsed body (for example a non-2xx status) leaves the header
                // unchanged, with no message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode().equals("200")) {
                    // Only the first element of the data list is used for the header.
                    TeacherEvaluateEnity.DataBean dataBean = response.body().getData().get(0);

                    if (dataBean != null) {
                        nameTeacherTopic.setText(dataBean.getUSER_NAME());
                        classTeacherTopic.setText(dataBean.getCLASS_NAME());
                        postTeacherTopic.setText("上传人：" + dataBean.getUPLOADER());
                        dateTeacherTopic.setText(dataBean.getDATE());
                        programTeacherTopic.setText(dataBean.getMODEL_NAME());
                        contentTeacherTopic.setText(dataBean.getCONTENT());
                        // An empty teacher-names or own-content value leaves whatever text the
                        // layout already holds.
                        if (dataBean.getTEACHERNAMES().length() > 0) {
                            commentsTeachEvaluate.setText(dataBean.getTEACHERNAMES());
                        }
                        if (dataBean.getOWN_CONTENT().length() > 0) {
                            commentsSelfEvaluate.setText(dataBean.getOWN_CONTENT());
                        }
                        if (dataBean.getHAS_TEACCOMMENT().equals("0")) {
                            buttonTeacherTopic.setText("写师评");
                        } else {
                            buttonTeacherTopic.setText("已师评");
                        }

                        modelCode = dataBean.getMODEL_CODE();
                        friendCode = dataBean.getUSER_CODE();

                        // The avatar goes through a SimpleTarget, so the loaded drawable is set by
                        // hand in onResourceReady rather than bound straight to the view.
                        Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + dataBean.getUSER_PIC())
                                .placeholder(R.mipmap.iconputong).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                headTeacherTopic.setImageDrawable(resource);
                            }
                        });

                        String scoreFlag = dataBean.getSCORE_FLAG();
                        // The totals are sums of points. THREESCORE "9", TWOSCORE "4" and ONESCORE
                        // "5" show 3 suns, 2 moons and 5 stars. Integer division drops remainders,
                        // so a THREESCORE of "10" still shows 3.
                        int threeScore = ConvertUtil.convert2int(dataBean.getTHREESCORE());
                        int twoScore = ConvertUtil.convert2int(dataBean.getTWOSCORE());
                        int oneScore = ConvertUtil.convert2int(dataBean.getONESCORE());
                        int numLook = ConvertUtil.convert2int(dataBean.getLOOK_NUM());
                        int numComment = ConvertUtil.convert2int(dataBean.getCOMMENT_NUM());
                        int sunCount = threeScore / 3;
                        int moonCount = twoScore / 2;
                        int starCount = oneScore;
                        numCommentEvaluate.setText(numComment + "");
                        numLookEvaluate.setText(numLook + "");
                        numSunEvaluate.setText(sunCount + "");
                        numMoonEvaluate.setText(moonCount + "");
                        numStarEvaluate.setText(starCount + "");

                        // Stored for MedalActivity. hasComment is refreshed here on every reload,
                        // so the teacher-comment gate follows the server state.
                        publishCode = dataBean.getUSER_CODE();
                        hasComment = dataBean.getHAS_TEACCOMMENT();

                        // Passes the user's own score flag and the derived counts, which decide
                        // both the icons and the click behavior of the three score views.
                        postPoint(scoreFlag, sunCount, moonCount, starCount);

                        String honorNum = dataBean.getHONORNUM();
                        int honor = ConvertUtil.convert2int(honorNum);
                        // The medal button shows the count in brackets only when it is above zero.
                        // An empty or non-numeric value is passed through ConvertUtil like the
                        // other counts.
                        if (honor > 0) {
                            buttonMedalTopic.setText("发勋章 (" + honor + ")");
                        } else {
                            buttonMedalTopic.setText("发勋章");
                        }
                        String pictures = response.body().getData().get(0).getPICTURES();
                        // Pictures come as one comma-separated string. When it is empty, the image
                        // row keeps its layout visibility and no image is loaded.
                        if (pictures.length() > 0) {
                            imageShowLinear.setVisibility(View.VISIBLE);
                            final String imgUrl = response.body().getData().get(0).getPICTURES();
                            // "a.jpg,b.jpg" splits into 2 parts: images 1 and 2 get loaded and the
                            // third view is left as it was. Every click handler passes the whole
                            // string plus its own index to ShowPhotoActivity.
                            final String[] split = imgUrl.split(",");
                            if (split.length > 1) {
                                Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + split[1]).placeholder(R.mipmap.default_null).into(imageTeacherTopic2);
                                imageTeacherTopic2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("imgs", imgUrl);
                                        bundle.putInt("index", 1);
                                        ActivityTools.goNextActivity(mContext, ShowPhotoActivity.class, bundle);
                                    }
                                });
                            }
                            if (split.length > 2) {
                                Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + split[2]).placeholder(R.mipmap.default_null).into(imageTeacherTopic3);
                                imageTeacherTopic3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("imgs", imgUrl);
                                        bundle.putInt("index", 2);
                                        ActivityTools.goNextActivity(mContext, ShowPhotoActivity.class, bundle);
                                    }
                                });
                            }
                            // The first picture is loaded whenever the string is non-empty, since
                            // split returns at least one element.
                            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + split[0]).placeholder(R.mipmap.default_null).into(imageTeacherTopic1);
                            imageTeacherTopic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("imgs", imgUrl);
                                    bundle.putInt("index", 0);
                                    ActivityTools.goNextActivity(mContext, ShowPhotoActivity.class, bundle);
                                }
                            });
                        }
                    }

                } else if (response.body().getCode().equals("205")) {
                    // A "205" code opens Transparent and closes this screen, the same as in the
                    // list and comment callbacks.
                    ActivityTools.goNextActivity(mContext, Transparent.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<TeacherEvaluateEnity> call, Throwable t) {
                t.printStackTrace();
            }
        });
        // These run right after enqueue, not after the header answer, so the list reloads
        // alongside the header request.
        page = 1;

        // Reloads the list for the current tab, so a refresh after posting stays on the tab the
        // user is viewing.
        if(pageNum==1){
            getComments(1);
        }else{
            getTeacherComments(1);
        }
    }

    /**
     * Fetches one page of comments. The page parameter shadows the field, so each callback acts on
     * the page it asked for even if the field has moved on.
     */
    private void getComments(final int page) {
        mService.getCommentBean("0", tokenCode, userCode, activityId, page).enqueue(new Callback<DetailCommentEnity>() {
            @Override
            public void onResponse(Call<DetailCommentEnity> call, Response<DetailCommentEnity> response) {
                DetailCommentEnity detailCommentEnity = response.body();
                if (detailCommentEnity != null) {
                    if (detailCommentEnity.getCode().equals("200")) {
                        once = 12;
                        // Page 1 replaces the adapter contents and shows the empty footer only
                        // when the list is empty. Later pages append and leave the footer as it
                        // is.
                        if (page == 1) {
                            mAdapter.setTotalList(detailCommentEnity.getData());
                            List<DetailCommentEnity.DataBean> data = detailCommentEnity.getData();
                            if (data.size() < 1) {
                                emptyFooter.setVisibility(View.VISIBLE);
                            }else{
                                emptyFooter.setVisibility(View.GONE);
                            }
                        } else {
                            mAdapter.addData(detailCommentEnity.getData());
                        }
                    } else if (response.body().getCode().equals("205")) {
                        // As with the header, a 205 code opens Transparent and finishes this
                        // activity.
                        ActivityTools.goNextActivity(mContext, Transparent.class);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailCommentEnity> call, Throwable t) {
                // A network failure shows a short toast and leaves the list and page counter
                // unchanged.
                Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Identical to getComments except for the endpoint. Both feed the same adapter, so whichever
     * answer arrives last decides what the list shows.
     */
    private void getTeacherComments(final int page) {
        mService.getTeacherCommentBean("0", tokenCode, userCode, activityId, page).enqueue(new Callback<DetailCommentEnity>() {
            @Override
            public void onResponse(Call<DetailCommentEnity> call, Response<DetailCommentEnity> response) {
                DetailCommentEnity detailCommentEnity = response.body();
                if (detailCommentEnity != null) {
                    if (detailCommentEnity.getCode().equals("200")) {
                        twice = 12;
                        if (page == 1) {
                            mAdapter.setTotalList(detailCommentEnity.getData());
                            List<DetailCommentEnity.DataBean> data = detailCommentEnity.getData();
                            if (data.size() < 1) {
                                emptyFooter.setVisibility(View.VISIBLE);
                            }else{
                                emptyFooter.setVisibility(View.GONE);
                            }
                        } else {
                            mAdapter.addData(detailCommentEnity.getData());
                        }
                    } else if (response.body().getCode().equals("205")) {
                        ActivityTools.goNextActivity(mContext, Transparent.class);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailCommentEnity> call, Throwable t) {
                Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up the three score views from the user's own flag. "0" means not yet scored, so clicks
     * are live. "3", "2" or "1" highlight the chosen icon and make every click just show a toast.
     * Any other value changes nothing.
     */
    private void postPoint(String scoreFlag, final int sunCount, final int moonCount, final int starCount) {

        if (scoreFlag.equals("0")) {
            radioSunEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioSunEvaluate.setImageResource(R.mipmap.sun_y);
                    // The count shown is raised locally right after the request is enqueued,
                    // without waiting for the server. With sunCount 3 the label becomes 4.
                    insertScore(modelCode, activityId, friendCode, "threeScore", "3");
                    numSunEvaluate.setText((sunCount + 1) + "");
                    // Calling again with "3" swaps all three listeners for the toast handlers, so
                    // a second score cannot be sent from this screen.
                    postPoint("3", sunCount, moonCount, starCount);
                }
            });

            radioMoonEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioMoonEvaluate.setImageResource(R.mipmap.moon_y);
                    insertScore(modelCode, activityId, friendCode, "twoScore", "2");
                    numMoonEvaluate.setText((moonCount + 1) + "");
                    postPoint("2", sunCount, moonCount, starCount);
                }
            });

            radioStarEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertScore(modelCode, activityId, friendCode, "oneScore", "1");
                    radioStarEvaluate.setImageResource(R.mipmap.start_y);
                    numStarEvaluate.setText((starCount + 1) + "");
                    postPoint("1", sunCount, moonCount, starCount);
                }
            });
        } else if (scoreFlag.equals("3")) {
            // Each scored branch installs the toast handlers and sets all three icons, so the
            // highlighted one matches the flag the server returned.
            onClickPoint();
            radioSunEvaluate.setImageResource(R.mipmap.sun_y);
            radioMoonEvaluate.setImageResource(R.mipmap.moon_k);
            radioStarEvaluate.setImageResource(R.mipmap.start_k);
        } else if (scoreFlag.equals("2")) {
            onClickPoint();
            radioMoonEvaluate.setImageResource(R.mipmap.moon_y);
            radioSunEvaluate.setImageResource(R.mipmap.sun_w3);
            radioStarEvaluate.setImageResource(R.mipmap.start_k);
        } else if (scoreFlag.equals("1")) {
            radioMoonEvaluate.setImageResource(R.mipmap.moon_k);
            radioSunEvaluate.setImageResource(R.mipmap.sun_w3);
            radioStarEvaluate.setImageResource(R.mipmap.start_y);
            onClickPoint();
        }

    }

    /**
     * Replaces the score listeners so that any tap only repeats the already-scored message.
     */
    private void onClickPoint() {
        radioSunEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastEvent();
            }
        });

        radioMoonEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastEvent();
            }
        });

        radioStarEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastEvent();
            }
        });
    }

    private void showToastEvent() {
        Toast.makeText(mContext, "您已经评价过了，不能再进行评价。", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends one score as a single-entry map keyed by scoreKey, for example "threeScore" to "3". It
     * uses a service taken from RetrofitHelper directly rather than mService.
     */
    public void insertScore(String modelCode, String activityId, String friendCode, String scoreKey, String scoreNo) {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put(scoreKey, scoreNo);
        RetrofitHelper.getInstance().getService().insertScore("0", tokenCode, userCode, modelCode, activityId, friendCode, map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            toastShow("请检查网络连接！");
                            return;
                        }
                        String json = null;
                        try {
                            // The body stream is read once into a string and then parsed; a read
                            // or parse error is only printed and no message is shown.
                            json = response.body().string();
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                toastShow("评分成功！");
                            } else if (code == 205) {
                                // Unlike the header and list callbacks, a 205 code here opens
                                // Transparent but does not finish this activity.
                                ActivityTools.goNextActivity(mContext, Transparent.class);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        toastShow("请检查网络连接！");
                    }
                });
    }

    /**
     * Sends the text as a teacher comment or a regular comment, depending on commentFlag. A flag
     * outside 0 and 1 sends nothing.
     */
    public  void postEvaluate(String commentText){
        // A teacher comment is sent only when hasComment is exactly "0". With commentFlag 0 and
        // any other value, nothing is sent.
        if (commentFlag == 0 && "0".equals(hasComment)) {
            mService.insertEvaluate("0", tokenCode, userCode, activityId, modelCode, friendCode, commentText)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.body() == null) {
                                Toast.makeText(TeacherEvaluateActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                String json = response.body().string();
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    toastShow("评论成功！");
                                    // After a teacher comment the screen reloads only while the
                                    // teacher tab is showing. The reload also refreshes
                                    // hasComment, which then blocks a second teacher comment.
                                    if (pageNum != 1) {
                                        getData();
                                    }
                                } else if (code == 205) {
                                    ActivityTools.goNextActivity(mContext, Transparent.class);
                                } else {
                                    toastShow("评论失败！");
                                }
                                // The input is cleared for any code the server returns, including
                                // failures, but not when the body could not be read or parsed.
                                postCommentEdit.setText("");

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(TeacherEvaluateActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (commentFlag == 1) {

            // commentId and replyFriendCode are null for a top-level comment and set for a reply.
            mService.insertComments("0", tokenCode, userCode, activityId, modelCode, friendCode, commentText, commentId, replyFriendCode)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.body() == null) {
                                Toast.makeText(TeacherEvaluateActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String json = null;
                            try {
                                json = response.body().string();
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    toastShow("评论成功！");
                                    // A successful comment reloads the header counts and page 1 of
                                    // the current list; the input is cleared only on this success
                                    // path.
                                    getData();
                                    postCommentEdit.setText("");
                                } else if (code == 205) {
                                    ActivityTools.goNextActivity(mContext, Transparent.class);
                                    finish();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(TeacherEvaluateActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Builds a Uri by appending path to the image base URL.
     */
    public Uri getUri(String path) {
        return Uri.parse(UrlConfig.RequestUrl.BASE_IMG_URL + path);
    }

    @Override
    public void onClick(View v) {
        // Handles the back button, sending, the medal button and the teacher-comment button, which
        // are all registered in getView.
        switch (v.getId()) {
            case R.id.back_teacher_evaluate:
                KeyBoardUtils.closeKeybord(postCommentEdit, mContext);
                finish();
                break;
            case R.id.post_comment_btn: {
                String commentText = postCommentEdit.getText().toString();//评论内容
                // The text must contain at least one non-whitespace character; "   " is rejected
                // with the empty-comment toast. The keyboard is closed in every case.
                if(commentText.length()>0&&!commentText.trim().isEmpty()){
                    if (commentFlag == 0) {//师评
                    // A teacher comment is refused here once hasComment is set to anything but
                    // "0". A null value passes this check but is still refused inside
                    // postEvaluate.
                    if (hasComment != null && !hasComment.equals("0")) {
                        toastShow("您进行过师评了");
                    } else {
                        postEvaluate(commentText);
                    }
                } else {//全部
                        postEvaluate(commentText);
                }
                }else{
                    toastShow("您的评论不能为空");
                }
                KeyBoardUtils.closeKeybord(postCommentEdit, mContext);
            }
            break;
            case R.id.button_medal_topic: {
                // Passes the activity, publisher and model codes to MedalActivity. Request code
                // 200 makes onActivityResult reload this screen afterwards.
                Intent intent = new Intent(mContext, MedalActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("publishCode", publishCode);
                intent.putExtra("modelCode", modelCode);
                // 请求码200，返回后刷新数据
                startActivityForResult(intent, 200);
            }
            break;

            case R.id.button_teacher_topic:
                // Switches to teacher-comment mode and focuses the input without changing the
                // selected tab, so pageNum and the visible list stay as they were.
                commentFlag = 0;
                postCommentEdit.setHint("给他做师评");
                buttonFlag = 0X5A;
                postCommentEdit.setFocusable(true);//EditText显示输入法之前要设置true
                postCommentEdit.setFocusableInTouchMode(true);
                postCommentEdit.requestFocus();
                // The keyboard opens only when a teacher comment is still allowed. Otherwise a
                // toast is shown and teacher mode stays set.
                if (hasComment != null && !hasComment.equals("0")) {
                    toastShow("您进行过师评了");
                } else {
                    KeyBoardUtils.openKeybord(postCommentEdit, mContext);
                    postCommentEdit.setFocusable(true);//EditText显示输入法之前要设置true
                }
                // Drops any reply target, so the next post is a teacher comment rather than a
                // reply.
                clearReplyData();
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                KeyBoardUtils.closeKeybord(postCommentEdit, mContext);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from request 200 reloads the header and list, whatever the result code, so a
        // medal count changed elsewhere shows up here.
        if (requestCode == 200) {//获取奖章返回
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
