/*
 * Filters evaluations through four chained selectors: class, type (project), session (subject) and
 * student. Each selector text opens a selector activity for a result. onActivityResult saves the
 * chosen id, updates the labels and posts a fresh PostEventEnity on the default EventBus. The
 * chain is enforced in onClick and onActivityResult: class must come first, session also needs a
 * type, and choosing a higher level clears every id and label below it. Below the selectors, a
 * TabLayout linked to a ViewPager holds a DynamicFragment page and a StatisticsFragment page,
 * titled from R.array.arrTitles.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.bean.PostEventEnity;
import com.evrivex.teacher.teacherapp.presenter.EvaluatePresenter;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorSessionActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorStudentActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorTypeActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabEvaluateAdapter;
import com.evrivex.teacher.teacherapp.view.impl.IEvaluateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateFragment extends BaseMvpFragment<IEvaluateView, EvaluatePresenter> implements IEvaluateView {


    /**
     * Each of these four texts opens its selector when clicked. After a choice, it shows the
     * chosen name.
     */
    @BindView(R.id.text_class_evaluate)
    TextView textClassEvaluate;
    @BindView(R.id.text_type_evaluate)
    TextView textTypeEvaluate;
    @BindView(R.id.text_session_evaluate)
    TextView textSessionEvaluate;
    @BindView(R.id.text_student_evaluate)
    TextView textStudentEvaluate;
    @BindView(R.id.tablayout_evaluate)
    TabLayout tablayoutEvaluate;
    @BindView(R.id.viewpager_evaluate)
    ViewPager viewpagerEvaluate;
    /**
     * Summary texts below the selectors. They echo the chosen type and the session names returned
     * by the session selector.
     */
    @BindView(R.id.class_eva_txt)
    TextView classEvaTxt;
    @BindView(R.id.type_eva_txt)
    TextView typeEvaTxt;
    @BindView(R.id.session_eva_txt)
    TextView sessionEvaTxt;
    @BindView(R.id.student_eva_txt)
    TextView studentEvaTxt;
    /**
     * Pages in tab order. The adapter pairs them with arrTitles by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabEvaluateAdapter tabEvaluateAdapter;
    /**
     * Current selection, where null means not chosen. classId gates the type, session and student
     * selectors. relevanceId, set only by a type result, also gates the session selector.
     */
    private String typeId, relevanceId, classId,sessionId,studentId;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each
     * selector replies with its own result-code constant, not RESULT_OK.
     */
    public static final int SELECTOR_CLASS_CODE = 11;
    public static final int SELECTOR_TYPE_CODE = 12;
    public static final int SELECTOR_SESSION_CODE = 13;
    public static final int SELECTOR_STUDENT_CODE = 14;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public EvaluatePresenter initPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    protected void initView() {
        // Titles match pages by position: index 0 titles the DynamicFragment page and index 1 the
        // StatisticsFragment page.
        String[] arrTitles = getResources().getStringArray(R.array.arrTitles);
        fragments.add(new DynamicFragment());
        fragments.add(new StatisticsFragment());
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        tabEvaluateAdapter = new TabEvaluateAdapter(getChildFragmentManager(), fragments, arrTitles);
        tablayoutEvaluate.setTabMode(TabLayout.MODE_FIXED);//关键代码，这句一定要写在TabLayout加载数据之前
        viewpagerEvaluate.setAdapter(tabEvaluateAdapter);
        // Creates one tab per adapter page, takes each tab's text from the adapter's titles, and
        // keeps the tab and the page in step both ways.
        tablayoutEvaluate.setupWithViewPager(viewpagerEvaluate);
        //调用Material Design 方法来给tablayout加分割线。
        LinearLayout linearLayout = (LinearLayout) tablayoutEvaluate.getChildAt(0);//关键代码，获得tabLayout的子控件（linearLayout）
        // Draws dividers only between tabs, never before the first tab or after the last.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.study_tab_shape));//加载分割线shape，分割线是一个xml文档
    }

    /**
     * Nothing is loaded here. This fragment only collects filter choices and publishes them.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.text_class_evaluate, R.id.text_type_evaluate, R.id.text_session_evaluate, R.id.text_student_evaluate})
    public void onClick(View view) {
        // All four selector texts share this handler, and the view id decides which selector
        // opens.
        switch (view.getId()) {
            case R.id.text_class_evaluate:
                Intent itClass = new Intent(getContext(), SelectorClassActivity.class);
                startActivityForResult(itClass, SELECTOR_CLASS_CODE);

                break;
            case R.id.text_type_evaluate:
                // The type list depends on the class, so nothing opens until a class result has
                // set classId.
                if (classId == null) {
                    Toast.makeText(getContext(), "请先选择班级信息哦！", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle type = new Bundle();
                    type.putString("classId", classId);
                    type.putString("type", "post");
                    Intent intent = new Intent(getContext(), SelectorTypeActivity.class);
                    intent.putExtras(type);
                    startActivityForResult(intent, SELECTOR_TYPE_CODE);

                }

                break;
            case R.id.text_session_evaluate:
                if (classId == null) {
                    Toast.makeText(getContext(), "请先选择班级哦！", Toast.LENGTH_SHORT).show();
                } else if (relevanceId == null){
                    Toast.makeText(getContext(), "请选择项目信息！", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle session = new Bundle();
                    session.putString("classId", classId);
                    session.putString("relevanceId", relevanceId);
                    Intent intent = new Intent(getContext(), SelectorSessionActivity.class);
                    intent.putExtras(session);
                    startActivityForResult(intent, SELECTOR_SESSION_CODE);
                }

                break;
            case R.id.text_student_evaluate:
                // The student selector needs only the class. It opens even when no type or session
                // has been chosen.
                if (classId == null) {
                    Toast.makeText(getContext(), "请先选择班级信息哦！", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle student = new Bundle();
                    student.putString("classId", classId);
                    Intent intent = new Intent(getContext(), SelectorStudentActivity.class);
                    intent.putExtras(student);
                    startActivityForResult(intent, SELECTOR_STUDENT_CODE);

                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new event object for every result. Only the fields set in the matching case are
        // filled, and the rest stay as the new object has them.
        PostEventEnity publishEvent = new PostEventEnity();
        switch (requestCode) {
            case SELECTOR_CLASS_CODE:
                // The result counts only when the selector returns its own code. Any other code,
                // such as a cancelled selection, leaves the state and labels unchanged.
                if (resultCode == SelectorClassActivity.CLASS_REQUEST_CODE) {
                    Bundle extras = data.getExtras();
                    classId = extras.getString("classId");
                    // A new class makes every narrower choice invalid, so all dependent ids are
                    // cleared and their labels go back to the prompts.
                    relevanceId = null;
                    sessionId = null;
                    studentId = null;
                    typeId = null;
                    textClassEvaluate.setText(extras.getString("className"));
                    textTypeEvaluate.setText("选择项目");
                    textSessionEvaluate.setText("选择科目");
                    textStudentEvaluate.setText("选择学生");
                    typeEvaTxt.setText("暂时还没有筛选条件");
                    sessionEvaTxt.setText("");
                    studentEvaTxt.setText("");
                    //组装eventbus

                    publishEvent.setClassId(classId);
                    // The class event carries only the class id.
                    EventBus.getDefault().post(publishEvent);
                }
                break;
            case SELECTOR_TYPE_CODE:
                if (resultCode == SelectorTypeActivity.TYPE_REQUEST_CODE) {
                    Bundle extras = data.getExtras();
                    textTypeEvaluate.setText(extras.getString("typeName"));
                    typeEvaTxt.setText(extras.getString("typeName"));
                    // relevanceId is kept only to open the session selector. typeId is what goes
                    // into the events.
                    relevanceId = extras.getString("relevanceId");
                    typeId = extras.getString("typeId");
                    // A new type keeps the class but drops the subject and the student chosen
                    // under the old type.
                    sessionId = null;
                    studentId = null;
                    textSessionEvaluate.setText("选择科目");
                    textStudentEvaluate.setText("选择学生");
                    sessionEvaTxt.setText("");
                    studentEvaTxt.setText("");
                    //组装eventbus

                    publishEvent.setClassId(classId);
                    // The type event carries the class and the type. No subject or student is
                    // included.
                    publishEvent.setTypeId(typeId);
                    EventBus.getDefault().post(publishEvent);
                }
                break;
            case SELECTOR_SESSION_CODE:
                if (resultCode == SelectorSessionActivity.SESSION_REQUEST_CODE) {
                    Bundle session = data.getExtras();
                    textSessionEvaluate.setText(session.getString("sessionName"));
                    // Session names fill the two summary texts. For example, ["A","B"] shows "A"
                    // as the subject and "B" in the student summary. ["A"] shows "A" and clears
                    // the student summary, and an empty list shows the subject prompt.
                    ArrayList<String> sessionNames = session.getStringArrayList("sessionNames");
                    sessionId = session.getString("sessionId");
                    // The size checks keep get() from running past the end when the selector
                    // returns fewer than two names.
                    if (sessionNames.size()>0) {
                        sessionEvaTxt.setText(sessionNames.get(0));
                    } else {
                        sessionEvaTxt.setText("选择科目");
                    }
                    if (sessionNames.size()>1){
                        studentEvaTxt.setText(sessionNames.get(1));
                    } else {
                        studentEvaTxt.setText("");
                    }
                    // A new session makes the earlier student choice invalid, so it is cleared.
                    studentId = null;
                    textStudentEvaluate.setText("选择学生");

                    //组装eventbus

                    publishEvent.setClassId(classId);
                    // The session event carries the class and the subject but not the type, even
                    // when a type was chosen.
                    publishEvent.setSubjectId(sessionId);
                    EventBus.getDefault().post(publishEvent);
                }

                break;
            case SELECTOR_STUDENT_CODE:
                if (resultCode == SelectorStudentActivity.STUDENT_REQUEST_CODE) {
                    Bundle student = data.getExtras();
                    textStudentEvaluate.setText(student.getString("studentName"));
                    // The student event carries all four ids, the narrowest filter this screen can
                    // publish.
                    studentId = student.getString("studentId");
                    //组装eventbus
                    publishEvent.setClassId(classId);
                    publishEvent.setSubjectId(sessionId);
                    publishEvent.setTypeId(typeId);
                    publishEvent.setStudentId(studentId);
                    EventBus.getDefault().post(publishEvent);
                }
                break;
        }

    }


}
