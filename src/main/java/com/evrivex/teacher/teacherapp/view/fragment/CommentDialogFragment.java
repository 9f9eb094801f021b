/*
 * Shows a bottom dialog with two tabbed comment lists and an input box for posting to one of them.
 * initViews reads the session values and arguments, wires the close and send buttons, and fills
 * the pager with a teacher list and a general list. The selected tab sets teacherComment, which
 * decides the endpoint postEvaluate calls. The child CommentFragment pages write the total counts
 * back into this fragment's public fields, and write commentId and replyFriendCode when an item is
 * tapped. A successful post refreshes the matching page and reports the new counts to the
 * OnCommentCommit listener.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseFragment;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.ScreenUtils;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.BaseFragmentPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentDialogFragment extends BaseDialogFragment {


    @BindView(R.id.teacher_comment_num_tv)
    TextView teacherCommentNumTv;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.comment_tabLayout)
    TabLayout commentTabLayout;
    @BindView(R.id.comment_viewpager)
    ViewPager commentViewpager;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.release_tv)
    TextView releaseTv;
    /**
     * Cached in onActivityCreated. The close button uses it, so it is only valid after that step.
     */
    private Dialog dialog;
    private String activityId;
    private String tokenCode;
    private String userId;
    /**
     * True while the first tab is shown. It starts true because the pager opens on page 0.
     */
    private boolean teacherComment = true;
    /**
     * Written by the teacher list page from its paging total, and used for the label and for the
     * count reported after a post.
     */
    public int totalTeacherCommentNum = 0;
    public int totalCommentNum = 0;

    /**
     * Read from the arguments in initViews and passed back unchanged to onCommitSuc.
     */
    private int position = -1;

    /**
     * Only puts values into the arguments Bundle. initViews reads them back under the same keys,
     * so a key renamed here must be renamed there too.
     */
    public static CommentDialogFragment newInstance(int position, String modelCode, String activityId, String friendCode) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("modelCode", modelCode);
        bundle.putString("activityId", activityId);
        bundle.putString("friendCode", friendCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCommentCommit(OnCommentCommit onCommentCommit) {
        this.onCommentCommit = onCommentCommit;
    }

    private OnCommentCommit onCommentCommit;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applies the CommentDialog theme to the dialog that DialogFragment builds later, so it
        // has to happen before that dialog is created.
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.CommentDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = getDialog();
        // Runs after onCreateView, when the dialog and its window exist. It clears dimming and
        // stretches the window to full width and height, anchored at the bottom.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        ScreenUtils.getScreenHeight(getActivity());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Tapping outside cancels the dialog. After that, the keyboard is requested for the input
        // box.
        dialog.setCanceledOnTouchOutside(true);
        showSoftInputFromWindow(commentEt);
    }

    @Override
    protected void initViews() {
        // The session token and the value stored under userName go into every request as tokenCode
        // and userId.
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(getContext());
        tokenCode = sp.getStringValue("tokenCode");
        userId = sp.getStringValue("userName");
        Bundle bundle = getArguments();
        modelCode = bundle.getString("modelCode");
        activityId = bundle.getString("activityId");
        friendCode = bundle.getString("friendCode");
        position = bundle.getInt("position");
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is refused locally with a toast. Otherwise the untrimmed
                // text is posted.
                if (commentEt.getText().toString().trim().equals("")){
                    showToast("评论不能为空");
                }else {
                    postEvaluate(commentEt.getText().toString());
                }
            }
        });
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        commentTabLayout.setupWithViewPager(commentViewpager);
        commentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs changes the target of postEvaluate and swaps which count label is
                // visible. Both labels are rewritten from the totals the pages last stored.
                teacherComment = position == 0;
                commentNumTv.setText("全部" + totalCommentNum + "条评论");
                teacherCommentNumTv.setText("全部" + totalTeacherCommentNum + "条评论");
                teacherCommentNumTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                commentNumTv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                commentEt.setHint(position == 0 ? "发表师评" : "发表评论");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Order matters: index 0 is the teacher page and index 1 the general one, matching the
        // titles and the indexes used in postEvaluate.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CommentFragment.newInstance("teacher", activityId));
        fragments.add(CommentFragment.newInstance("total", activityId));

        String[] mTitles = {"师评", "评论"};
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        commentViewpager.setAdapter(adapter);
    }

    /**
     * Posts content to the teacher endpoint when the first tab is selected, and otherwise to the
     * comment endpoint with the current reply target. Both responses are read as JSON with an
     * integer code: 200 shows success, refreshes the matching page and notifies the listener, 205
     * opens Transparent, and any other code shows the server's msg. The tab is read when sending,
     * not when the asynchronous answer arrives.
     */
    public void postEvaluate(String content) {
        ApiService apiService = RetrofitHelper.getInstance().getService();
        if (teacherComment) {
            apiService.insertEvaluate("0", tokenCode, userId, activityId, modelCode, friendCode, content).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog may have been closed while the comment was on its way.
                    if (!isAdded()) {
                        return;
                    }
                    // Retrofit leaves body() null for a non-success HTTP status, so that case ends
                    // here with a failure toast.
                    if (response.body() == null) {
                        showToast("评论失败！");
                        return;
                    }
                    try {
                        // string() consumes the body, so it is read once into a String and parsed
                        // from there.
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            showToast("评论成功！");
                            // Assumes the child manager lists the teacher page first, as added in
                            // initViews.
                            CommentFragment commentFragment = (CommentFragment) getChildFragmentManager().getFragments().get(0);
                            commentFragment.refreshData();
                            if (onCommentCommit != null) {
                                // The +1 counts the new comment before the refreshed page reports
                                // its total. With 4 teacher comments, the listener gets 5 while
                                // totalTeacherCommentNum stays 4 until the refresh answers.
                                onCommentCommit.onCommitSuc(position, totalTeacherCommentNum + 1, totalCommentNum);
                            }
                        } else if (code == 205) {
                            ActivityTools.goNextActivity(mContext, Transparent.class);
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                        // In this branch the input and reply target are cleared after any parsed
                        // code, including 205 and error codes.
                        commentEt.setText("");
                        clearReplyData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    showToast("评论失败！");

                }
            });
        } else {
            // commentId and replyFriendCode are empty after clearReplyData and null if no item was
            // ever tapped.
            apiService.insertComments("0", tokenCode, userId, activityId, modelCode, friendCode, content, commentId, replyFriendCode).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog may have been closed while the comment was on its way.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.body() == null) {
                        showToast("评论失败！");
                        return;
                    }
                    try {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.getInt("code");
                        // Here the input and reply target are cleared only on success, so a
                        // rejected reply keeps its text and target.
                        if (code == 200) {
                            showToast("评论成功！");
                            commentEt.setText("");
                            clearReplyData();
                            // Index 1 is the general page.
                            CommentFragment commentFragment = (CommentFragment) getChildFragmentManager().getFragments().get(1);
                            commentFragment.refreshData();
                            if (onCommentCommit != null) {
                                // Reports the general count plus one, so 12 becomes 13. The
                                // teacher count is passed unchanged.
                                onCommentCommit.onCommitSuc(position, totalTeacherCommentNum, totalCommentNum + 1);
                            }
                        } else if (code == 205) {
                            ActivityTools.goNextActivity(mContext, Transparent.class);
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    showToast("评论失败！");

                }
            });
        }

    }

    /**
     * Resets the reply target to empty strings, not null, after a post.
     */
    private void clearReplyData() {
        replyFriendCode = "";
        commentId="";
    }

    @Override
    protected int attachLayout() {
        return R.layout.dialog_comment;
    }

    /**
     * Public so the CommentFragment pages can set the reply target when an item is tapped.
     */
    public String commentId;
    public String replyFriendCode;

    private String modelCode;

    private String friendCode;

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // getDialog() must already be non-null here, which is why this is called from
        // onActivityCreated. SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard when the window
        // takes focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard using the window token of the host activity's decor view.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        super.onDestroy();
    }

    /**
     * Callback for the host. onCommitSuc receives the stored item position and both counts after a
     * successful post.
     */
    public interface OnCommentCommit {
        void onCommitSuc(int position, int totalTeacherCommentNum, int totalCommentNum);

        void onCommitFail();
    }
}
