/*
 * Keeps the teacher's current evidence filter (class, type with its subject, student) and shows it
 * as labels above a one-page ViewPager. Taps launch picker activities for results.
 * onActivityResult copies the picked ids into the fragment's fields and posts a PostEviEventEnity
 * on the default EventBus, so subscribers get the filter without a direct reference to this
 * fragment. A class must be picked first, because the type and student pickers are only opened
 * with a classId. Clearing the filter, or returning from a successful post, resets every id to an
 * empty string and posts that empty filter.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.bean.PostEviEventEnity;
import com.evrivex.teacher.teacherapp.presenter.EvidencePresenter;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.evidence.PostEvidenceActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorStudentActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorTypeActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabEvaluateAdapter;
import com.evrivex.teacher.teacherapp.view.impl.IEvidenceView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvidenceFragment extends BaseMvpFragment<IEvidenceView, EvidencePresenter> implements IEvidenceView {

    @BindView(R.id.class_evi_txt)
    TextView classEviTxt;
    @BindView(R.id.session_evi_txt)
    TextView sessionEviTxt;
    @BindView(R.id.student_evi_txt)
    TextView studentEviTxt;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.text_class_evidence)
    TextView textClassEvidence;
    @BindView(R.id.text_type_evidence)
    TextView textTypeEvidence;
    @BindView(R.id.text_student_evidence)
    TextView textStudentEvidence;
    @BindView(R.id.image_post_evidence)
    ImageView imagePostEvidence;
    @BindView(R.id.viewpager_evidence)
    ViewPager viewpagerEvidence;

    /**
     * Pages for the ViewPager; initView adds a single EviDynamicFragment, so the pager has exactly
     * one page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabEvaluateAdapter tabEvaluateAdapter;
    private String className;
    private String subjectName;
    private String studentName;
    private String typeName;
    // 增加动态
    public static final int ADD_DYNAMIC_CODE = 20;
    //选择班级
    public static final int SELECTOR_CLASS_CODE = 21;
    //选择分类
    public static final int SELECTOR_TYPE_CODE = 22;
    //选择学科
    public static final int SELECTOR_SESSION_CODE = 23;
    //选择学生
    public static final int SELECTOR_STUDENT_CODE = 24;
    /**
     * Current filter ids, written only by onClick and onActivityResult. Picking a class sets the
     * subject, student and type ids to null, while clearing sets all four ids to empty strings.
     */
    private String classId, sessionId, studentId, typeId,relevanceId,modelCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evidence;
    }

    @Override
    protected void initView() {
        fragments.add(new EviDynamicFragment());
        // The child fragment manager makes the pager's pages belong to this fragment rather than
        // to the host activity.
        tabEvaluateAdapter = new TabEvaluateAdapter(getChildFragmentManager(), fragments);
        viewpagerEvidence.setAdapter(tabEvaluateAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A single handler for the five clickable views, which the binding class wires to this method.
     */
    @OnClick({R.id.class_ll, R.id.clear_tv, R.id.type_ll, R.id.image_post_evidence, R.id.stu_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            //班级
            case R.id.class_ll:
                Intent intent = new Intent(getContext(), SelectorClassActivity.class);
                startActivityForResult(intent, SELECTOR_CLASS_CODE);
                break;
            //分类
            case R.id.type_ll:
                // With no class picked yet, the type picker is not opened, because it is given the
                // classId to work from.
                if (StringUtils.isEmpty(classId)) {
                    Toast.makeText(getContext(), "请先选择班级信息哦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle typeBundle = new Bundle();
                typeBundle.putString("classId", classId);
                // The picker gets the classId and a "type" extra of "choose".
                typeBundle.putString("type", "choose");
                Intent typeIntent = new Intent(getContext(), SelectorTypeActivity.class);
                typeIntent.putExtras(typeBundle);
                startActivityForResult(typeIntent, SELECTOR_TYPE_CODE);
                break;
            //学生
            case R.id.stu_ll:
                // The same class guard as for the type picker applies, since the student list is
                // requested for the chosen class.
                if (StringUtils.isEmpty(classId)) {
                    Toast.makeText(getContext(), "请先选择班级信息哦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("classId", classId);
                Intent intentStu = new Intent(getContext(), SelectorStudentActivity.class);
                intentStu.putExtras(bundle);
                startActivityForResult(intentStu, SELECTOR_STUDENT_CODE);
                break;
            //跳转动态
            case R.id.image_post_evidence:
                Intent postIntent = new Intent(getContext(), PostEvidenceActivity.class);
                // Request code 200 is a literal and is matched by the "case 200" branch in
                // onActivityResult, not by ADD_DYNAMIC_CODE.
                startActivityForResult(postIntent, 200);
                break;
            //清空查询条件
            case R.id.clear_tv:
                // Hides the three filter labels and the clear button itself. The ids are then set
                // to empty strings and an entity carrying all four is posted, so subscribers get a
                // filter with nothing selected.
                classEviTxt.setVisibility(View.GONE);
                sessionEviTxt.setVisibility(View.GONE);
                studentEviTxt.setVisibility(View.GONE);
                clearTv.setVisibility(View.GONE);
                PostEviEventEnity entity = new PostEviEventEnity();
                classId = "";
                sessionId = "";
                studentId = "";
                typeId = "";
                entity.setClassId(classId);
                entity.setSubjectId(sessionId);
                entity.setStudentId(studentId);
                entity.setTypeId(typeId);
                EventBus.getDefault().post(entity);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One fresh entity per result. In the class, type and student cases it is posted after the
        // if block, so it also goes out, with no fields set, when the result code does not match.
        PostEviEventEnity entity = new PostEviEventEnity();
        switch (requestCode) {
            case SELECTOR_CLASS_CODE:
                // Each picker reports success with its own constant as the result code, not with
                // RESULT_OK.
                if (resultCode == SelectorClassActivity.CLASS_REQUEST_CODE) {
                    Bundle cBundle = data.getExtras();
                    classId = cBundle.getString("classId");
                    className = cBundle.getString("className");
                    // A new class makes the earlier subject, student and type invalid, so they are
                    // nulled and their labels go back to the placeholder texts. The entity carries
                    // only the classId.
                    relevanceId = null;
                    sessionId = null;
                    studentId = null;
                    typeId = null;
                    textTypeEvidence.setText("分类");
                    textStudentEvidence.setText("学生");
                    classEviTxt.setVisibility(View.VISIBLE);
                    clearTv.setVisibility(View.VISIBLE);
                    classEviTxt.setText(className);
                    sessionEviTxt.setText("");
                    studentEviTxt.setText("");
                    entity.setClassId(classId);
                }
                EventBus.getDefault().post(entity);
                break;
            case SELECTOR_TYPE_CODE:
                // Stores the picked subject id and type id and drops the student. The posted
                // entity carries the class and subject ids, but not the type id.
                if (resultCode == SelectorTypeActivity.SESSION_REQUEST_CODE) {
                    Bundle sBundle = data.getExtras();
                    subjectName = sBundle.getString("sessionName");
                    sBundle.getStringArrayList("sessionNames");
                    sessionEviTxt.setVisibility(View.VISIBLE);
                    sessionEviTxt.setText(subjectName);
                    sessionId = sBundle.getString("sessionId");
                    typeId = sBundle.getString("typeId");
                    studentId = null;
                    entity.setClassId(classId);
                    entity.setSubjectId(sessionId);
                }
                EventBus.getDefault().post(entity);
                break;
            case SELECTOR_STUDENT_CODE:
                // Only the student result fills all four ids, combining the new student with the
                // class, subject and type already held.
                if (resultCode == SelectorStudentActivity.STUDENT_REQUEST_CODE) {
                    Bundle sBundle = data.getExtras();
                    studentName = sBundle.getString("studentName");
                    studentEviTxt.setVisibility(View.VISIBLE);
                    studentEviTxt.setText(studentName);
                    studentId = sBundle.getString("studentId");
                    entity.setClassId(classId);
                    entity.setSubjectId(sessionId);
                    entity.setStudentId(studentId);
                    entity.setTypeId(typeId);
                }
                EventBus.getDefault().post(entity);
                break;
            // 发布动态返回
            case 200:
                // Here ADD_DYNAMIC_CODE (20) is compared with the result code returned by the post
                // screen. On that result the filter is fully reset, as clear_tv does. Unlike the
                // other cases, the post happens only on that result code.
                if (resultCode == ADD_DYNAMIC_CODE) {
                    classEviTxt.setVisibility(View.GONE);
                    sessionEviTxt.setVisibility(View.GONE);
                    studentEviTxt.setVisibility(View.GONE);
                    clearTv.setVisibility(View.GONE);
                    classId = "";
                    sessionId = "";
                    studentId = "";
                    typeId = "";
                    entity.setClassId(classId);
                    entity.setSubjectId(sessionId);
                    entity.setStudentId(studentId);
                    entity.setTypeId(typeId);
                    EventBus.getDefault().post(entity);
                }
                break;
        }

    }

    @Override
    public EvidencePresenter initPresenter() {
        // The presenter receives this fragment as its view.
        return new EvidencePresenter(this);
    }
}
