package com.evrivex.teacher.teacherapp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.MsgCenterEnity;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.TeacherEvaluateActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.CallusActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.CleanupcacheActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.Fbzjctivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.HelpActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.MsgCenterActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.MyPingJiaActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.MyPingLunActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.OpinionActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.PersonalZiLiaoActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectSemesterActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorStudentActivity;
import com.evrivex.teacher.teacherapp.widght.FlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 我的 tab. */
public class MineTest extends AppCase {
    private MainActivity main;

    private void openMine(String userCode, String password, String name) {
        main = signIn(userCode, password);
        openTab(main, 3);
        host.waitUntil(() -> text(main, R.id.name_personalcenter).equals("姓名：" + name));
    }


    private ListView list(int id) {
        ListView list = host.top().findViewById(id);
        host.waitUntil(() -> rows(list) > 0);
        return list;
    }


    @Test
    public void theProfileShowsTheTeacherAndTheClasses() {
        openMine("t1001", "123456", "王丽");
        assertEquals("班级：三年级1班", text(main, R.id.class_personalcenter));
        assertTrue(text(main, R.id.keren_personalcenter).contains("三年级2班"));
        assertEquals("1.0", text(main, R.id.version_tv));
        click(R.id.center_tongji);
        waitForToast("功能暂未开放！");
    }

    @Test
    public void aTeacherWithoutAClassOfTheirOwnIsToldSo() {
        openMine("t1002", "654321", "李强");
        assertEquals("班级：您当前不是班主任", text(main, R.id.class_personalcenter));
    }

    @Test
    public void theProfileIsEditedAndTheAvatarChanged() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("stubs/data/files/stu_5001.png"), new File(pictures, "me.png").toPath());
        openMine("t1001", "123456", "王丽");
        click(R.id.linear_personal);
        PersonalZiLiaoActivity edit = host.waitFor(PersonalZiLiaoActivity.class);
        host.waitUntil(() -> ((ViewGroup) edit.findViewById(R.id.class_flow)).getChildCount() > 0);
        assertTrue(edit.findViewById(R.id.class_flow) instanceof FlowLayout);

        click(R.id.user_image_personal);
        PhotoSelectActivity picker = host.waitFor(PhotoSelectActivity.class);
        ListView photos = find(picker.findViewById(android.R.id.content), ListView.class);
        photos.performItemClick(null, 0, 0);
        ((LinearLayout) photos.getParent()).getChildAt(0).performClick();
        host.waitFor(PersonalZiLiaoActivity.class);

        type(edit, R.id.textname, "王丽丽");
        click(R.id.birth_tv);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1990, 4, 6);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("1990-05-06", text(edit, R.id.birth_tv));
        type(edit, R.id.textyx, "not-a-mail");
        click(R.id.post_msg_zi_liao);
        waitForToast("\u60a8\u8f93\u5165\u7684\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e\uff01");
        type(edit, R.id.textyx, "wangli2@school.example");
        click(R.id.post_msg_zi_liao);
        host.waitFor(MainActivity.class);
        host.waitUntil(() -> text(main, R.id.name_personalcenter).equals("姓名：王丽丽"));
        String pic = RetrofitHelper.getInstance().getService().getTeacherDetail("0",
                prefs().getStringValue(LoginActivity.TOKEN_CODE), "t1001").execute().body().getData().get(0).getTEACHER_PIC();
        assertTrue(pic.startsWith("upload/"));
    }

    @Test
    public void aMessageIsReadAndOpensItsEvidence() {
        openMine("t1001", "123456", "王丽");
        click(R.id.center_xxzx);
        host.waitFor(MsgCenterActivity.class);
        ListView messages = list(R.id.list_msg_center);
        int unread = -1;
        for (int i = 0; i < rows(messages); i++) {
            if ("1".equals(((MsgCenterEnity.DataBean) item(messages, i)).getSTATUS())) {
                unread = i;
            }
        }
        String id = ((MsgCenterEnity.DataBean) item(messages, unread)).getACTIVITY_ID();
        messages.performItemClick(null, unread, unread);
        host.waitFor(TeacherEvaluateActivity.class);
        host.back();
        host.waitFor(MsgCenterActivity.class);
        host.waitUntil(() -> {
            for (int i = 0; i < rows(messages); i++) {
                MsgCenterEnity.DataBean m = (MsgCenterEnity.DataBean) item(messages, i);
                if (id.equals(m.getACTIVITY_ID())) {
                    return "2".equals(m.getSTATUS());
                }
            }
            return false;
        });
    }

    @Test
    public void myEvaluationsOpenTheirEvidence() {
        openMine("t1001", "123456", "王丽");
        click(R.id.center_mypingjia);
        host.waitFor(MyPingJiaActivity.class);
        ListView evaluations = list(R.id.list_my_evaluate);
        evaluations.performItemClick(null, 0, 0);
        host.waitFor(TeacherEvaluateActivity.class);
        host.back();
        host.waitFor(MyPingJiaActivity.class);
        host.waitUntil(() -> rows(evaluations) > 0);
    }

    @Test
    public void myCommentsOpenTheirEvidenceAndReloadFromTheFirstPage() {
        openMine("t1002", "654321", "李强");
        click(R.id.center_mypinglun);
        host.waitFor(MyPingLunActivity.class);
        ListView comments = list(R.id.list_my_comments);
        int count = rows(comments);
        comments.performItemClick(null, 0, 0);
        host.waitFor(TeacherEvaluateActivity.class);
        host.back();
        host.waitFor(MyPingLunActivity.class);
        host.waitUntil(() -> rows(comments) == count);
    }

    @Test
    public void myEvidenceIsFilteredByClassSemesterAndStudent() {
        openMine("t1001", "123456", "王丽");
        click(R.id.center_fbzj);
        Fbzjctivity mine = host.waitFor(Fbzjctivity.class);
        ListView posts = list(R.id.list_my_evidence);
        for (int i = 0; i < rows(posts); i++) {
            assertEquals("王丽", ((EvaluateEnity.DataBean) item(posts, i)).getUPLOADER());
        }
        row(posts, 0).findViewById(R.id.praise_ll).performClick();
        waitForToast("评分成功");
        click(R.id.spinner_semester_fbzj);
        waitForToast("请先选择班级");
        click(R.id.spinner_class_fbzj);
        host.waitFor(SelectorClassActivity.class);
        pick(R.id.class_name_selector, 0);
        host.waitFor(Fbzjctivity.class);
        host.waitUntil(() -> rows(posts) > 0);
        for (int i = 0; i < rows(posts); i++) {
            assertEquals("1班", ((EvaluateEnity.DataBean) item(posts, i)).getCLASS_NAME());
        }
        click(R.id.spinner_semester_fbzj);
        host.waitFor(SelectSemesterActivity.class);
        pick(R.id.semester_name_selector, 1);
        host.waitFor(Fbzjctivity.class);
        host.waitUntil(() -> rows(posts) == 0);
        click(R.id.spinner_student_fbzj);
        host.waitFor(SelectorStudentActivity.class);
        pick(R.id.name_student_selector, 0);
        host.waitFor(Fbzjctivity.class);
        assertNotEquals("选择学生", text(mine, R.id.spinner_student_fbzj));
    }

    @Test
    public void feedbackAndContactUsAreSent() {
        openMine("t1001", "123456", "王丽");
        click(R.id.center_help);
        host.waitFor(HelpActivity.class);
        click(R.id.opinion_help);
        OpinionActivity opinion = host.waitFor(OpinionActivity.class);
        click(R.id.opinion_post);
        waitForToast("请您输入反馈信息！");
        type(opinion, R.id.edit_callus, "希望增加导出功能");
        click(R.id.opinion_post);
        waitForToast("感谢您的反馈，反馈成功！");
        while (!(host.top() instanceof MainActivity)) {
            host.back();
        }
        click(R.id.center_callus);
        CallusActivity callus = host.waitFor(CallusActivity.class);
        type(callus, R.id.edit_callus, "请联系我");
        click(R.id.commit_callus);
        waitForToast("感谢您的反馈，反馈成功！");
    }

    @Test
    public void theCacheIsMeasuredAndCleared() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.json");
        Files.write(cached.toPath(), new byte[4096]);
        openMine("t1001", "123456", "王丽");
        click(R.id.center_wipecache);
        CleanupcacheActivity cache = host.waitFor(CleanupcacheActivity.class);
        assertTrue(text(cache, R.id.text_clear_cache).startsWith("4."));
        click(R.id.button_clear_cache);
        assertEquals("0 KB", text(cache, R.id.text_clear_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutForgetsThePasswordAndEndsTheSession() throws Exception {
        openMine("t1001", "123456", "王丽");
        String token = prefs().getStringValue(LoginActivity.TOKEN_CODE);
        click(R.id.exit);
        host.waitFor(LoginActivity.class);
        assertNull(prefs().getStringValue(LoginActivity.PASSWORD));
        host.waitUntil(() -> {
            try {
                return RetrofitHelper.getInstance().getService().checkLogin("0", token, "t1001").execute().body().string().contains("205");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
