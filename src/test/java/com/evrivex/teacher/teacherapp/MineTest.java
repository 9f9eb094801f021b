/*
 * Robolectric tests that sign in, open the fourth tab of the main screen and drive each
 * personal-centre screen against the stub server: profile and avatar editing, messages,
 * evaluations, comments, filtered evidence, feedback, cache clearing and logout. Most tests start
 * with openMine, which stores the main activity in main, and list, which waits until a ListView
 * has rows. Several tests register handlers for one endpoint through Host.server().on to fail it,
 * count its calls or hold its reply back, then check the screens keep working and keep their page
 * numbers right. LateReply and CountDownLatch handlers let a test choose the moment a held reply
 * arrives.
 */
package com.evrivex.teacher.teacherapp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.stub.StubServer;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.MsgCenterEnity;
import com.evrivex.teacher.teacherapp.bean.TeacherDetailEnity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 我的 tab. */
public class MineTest extends AppCase {

    /**
     * Set by openMine or by a test's own signIn, and read by the text checks on the profile tab.
     */
    private MainActivity main;

    /** A reply that the server sends once late is counted down; it holds no lock while it sends, and so answers others meanwhile. */
    private static class LateReply extends LinkedHashMap<String, Object> {
        /**
         * Counted down once by the test to let the held reply go out.
         */
        final CountDownLatch late = new CountDownLatch(1);

        @Override
        public Set<Map.Entry<String, Object>> entrySet() {
            try {
                late.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // entrySet cannot throw a checked exception, so an interrupt is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            return super.entrySet();
        }
    }

    /**
     * The name label is filled from the profile request, so waiting for it means the tab has
     * finished loading before the test goes on.
     */
    private void openMine(String userCode, String password, String name) {
        main = signIn(userCode, password);
        openTab(main, 3);
        host.waitUntil(() -> text(main, R.id.name_personalcenter).equals("姓名：" + name));
    }


    /**
     * Callers get a list that already has rows; an empty reply leaves this waiting until the
     * host's wait gives up.
     */
    private ListView list(int id) {
        ListView list = host.top().findViewById(id);
        host.waitUntil(() -> rows(list) > 0);
        return list;
    }


    @Test
    public void theProfileShowsTheTeacherAndTheClasses() {
        // This account has a class of its own plus other classes it teaches; the account in the
        // next test has none.
        openMine("t1001", "123456", "王丽");
        assertEquals("班级：三年级1班", text(main, R.id.class_personalcenter));
        assertTrue(text(main, R.id.keren_personalcenter).contains("三年级2班"));
        assertEquals("1.0", text(main, R.id.version_tv));
        // The statistics row is not opened yet and only answers with a toast.
        click(R.id.center_tongji);
        waitForToast("功能暂未开放！");
    }

    @Test
    public void aTeacherWithoutAClassOfTheirOwnIsToldSo() {
        openMine("t1002", "654321", "李强");
        assertEquals("班级：您当前不是班主任", text(main, R.id.class_personalcenter));
    }

    /** Taps the avatar and picks the first of the device's pictures. */
    private void pickAvatar() {
        // The picker's photo list is found by type; clicking item 0 selects the first picture, and
        // the first child of the list's parent is clicked to confirm the pick.
        click(R.id.user_image_personal);
        PhotoSelectActivity picker = host.waitFor(PhotoSelectActivity.class);
        ListView photos = find(picker.findViewById(android.R.id.content), ListView.class);
        photos.performItemClick(null, 0, 0);
        ((LinearLayout) photos.getParent()).getChildAt(0).performClick();
        host.waitFor(PersonalZiLiaoActivity.class);
    }

    @Test
    public void theProfileIsEditedAndTheAvatarChanged() throws Exception {
        // One picture in the public pictures folder gives the picker a row to pick.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("stubs/data/files/stu_5001.png"), new File(pictures, "me.png").toPath());
        openMine("t1001", "123456", "王丽");
        click(R.id.linear_personal);
        PersonalZiLiaoActivity edit = host.waitFor(PersonalZiLiaoActivity.class);
        // The class flow is filled after a request, so the test waits for children before checking
        // its type.
        host.waitUntil(() -> ((ViewGroup) edit.findViewById(R.id.class_flow)).getChildCount() > 0);
        assertTrue(edit.findViewById(R.id.class_flow) instanceof FlowLayout);

        // The first pick uploads normally; waiting for the progress dialog to close means the
        // upload has finished before the endpoint is made to fail.
        pickAvatar();
        host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        List<Integer> sent = new CopyOnWriteArrayList<>();
        // The second upload's handler records how many files the request carried and then fails,
        // so the test can require exactly one file.
        Host.server().on("qualityInterfaceTeacherFileUpload_upload_pic.do", r -> {
            sent.add(r.files.size());
            throw new IllegalStateException("the server fails");
        });
        pickAvatar();
        host.waitUntil(() -> sent.size() == 1);
        assertEquals(1, (int) sent.get(0));

        type(edit, R.id.textname, "王丽丽");
        click(R.id.birth_tv);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 shows as 05 in 1990-05-06.
        birthday.updateDate(1990, 4, 6);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("1990-05-06", text(edit, R.id.birth_tv));
        // An address without the mail form is refused with a toast before any request is sent.
        type(edit, R.id.textyx, "not-a-mail");
        click(R.id.post_msg_zi_liao);
        waitForToast("\u60a8\u8f93\u5165\u7684\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e\uff01");
        type(edit, R.id.textyx, "wangli2@school.example");
        click(R.id.post_msg_zi_liao);
        host.waitFor(MainActivity.class);
        host.waitUntil(() -> text(main, R.id.name_personalcenter).equals("姓名：王丽丽"));
        // The stored picture path comes from the first pick, since the second upload failed; it
        // must start with upload/.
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
        // The loop keeps the last row whose STATUS is 1, and the test needs at least one such row.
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
        // After returning, the list reloads, so the opened message is found again by ACTIVITY_ID
        // and must now have STATUS 2.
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
        // Returning to the screen reloads the list, which must fill again.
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
        // The reload starts from the first page, so the row count matches the count before leaving
        // instead of growing.
        host.waitUntil(() -> rows(comments) == count);
    }

    @Test
    public void myEvidenceIsFilteredByClassSemesterAndStudent() {
        openMine("t1001", "123456", "王丽");
        click(R.id.center_fbzj);
        Fbzjctivity mine = host.waitFor(Fbzjctivity.class);
        ListView posts = list(R.id.list_my_evidence);
        // Every row must have been uploaded by the signed-in teacher.
        for (int i = 0; i < rows(posts); i++) {
            assertEquals("王丽", ((EvaluateEnity.DataBean) item(posts, i)).getUPLOADER());
        }
        row(posts, 0).findViewById(R.id.praise_ll).performClick();
        waitForToast("评分成功");
        // Choosing a semester before a class is refused with a toast.
        click(R.id.spinner_semester_fbzj);
        waitForToast("请先选择班级");
        click(R.id.spinner_class_fbzj);
        host.waitFor(SelectorClassActivity.class);
        // Picking row 0 of the class selector filters the list to that class.
        pick(R.id.class_name_selector, 0);
        host.waitFor(Fbzjctivity.class);
        host.waitUntil(() -> rows(posts) > 0);
        for (int i = 0; i < rows(posts); i++) {
            assertEquals("1班", ((EvaluateEnity.DataBean) item(posts, i)).getCLASS_NAME());
        }
        // each pick clears the list, then the reply fills it
        int[] changes = {0};
        // The observer counts adapter notifications so the test can wait for the clear and then
        // the refill.
        own(posts).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        click(R.id.spinner_semester_fbzj);
        host.waitFor(SelectSemesterActivity.class);
        pick(R.id.semester_name_selector, 1);
        host.waitFor(Fbzjctivity.class);
        // Two changes means the clear and then the reply; the semester at index 1 has no evidence
        // for this class, so the list stays empty.
        host.waitUntil(() -> changes[0] == 2);
        assertEquals(0, rows(posts));
        click(R.id.spinner_student_fbzj);
        host.waitFor(SelectorStudentActivity.class);
        pick(R.id.name_student_selector, 1);
        host.waitFor(Fbzjctivity.class);
        assertNotEquals("选择学生", text(mine, R.id.spinner_student_fbzj));
        // the student's evidence is all of another semester than the one picked
        host.waitUntil(() -> changes[0] == 4);
        assertEquals(0, rows(posts));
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
        // Back is pressed until the main screen is on top again, so the next row can be clicked on
        // the tab.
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
        // 4096 zero bytes in the cache folder make 4096 / 1024 = 4 KB, so the size shown starts
        // with 4.
        Files.write(cached.toPath(), new byte[4096]);
        openMine("t1001", "123456", "王丽");
        click(R.id.center_wipecache);
        CleanupcacheActivity cache = host.waitFor(CleanupcacheActivity.class);
        assertTrue(text(cache, R.id.text_clear_cache).startsWith("4."));
        click(R.id.button_clear_cache);
        // Clearing must show 0 KB and delete the file itself.
        assertEquals("0 KB", text(cache, R.id.text_clear_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutForgetsThePasswordAndEndsTheSession() throws Exception {
        openMine("t1001", "123456", "王丽");
        // The token is read before logout so the server can be asked about it afterwards.
        String token = prefs().getStringValue(LoginActivity.TOKEN_CODE);
        click(R.id.exit);
        host.waitFor(LoginActivity.class);
        // Logging out removes the stored password, so the next launch cannot sign in
        // automatically.
        assertNull(prefs().getStringValue(LoginActivity.PASSWORD));
        // The logout request may still be on its way, so the old token is checked until the
        // server's answer contains 205.
        host.waitUntil(() -> {
            try {
                return RetrofitHelper.getInstance().getService().checkLogin("0", token, "t1001").execute().body().string().contains("205");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void theMineScreensSurviveServerErrors() throws Exception {
        // These endpoints fail from the start, so even the first profile load on the tab meets a
        // failure.
        serverError("qualityInterfaceTeacherCenter_getTeacherDetail.do");
        serverError("qualityInterfaceTeacherCenter_updateMessageInfo.do");
        serverError("qualityInterfaceTeacherCenter_saveOpinion.do");
        serverError("qualityInterfaceTeacher_insertScore.do");
        main = signIn("t1001", "123456");
        openTab(main, 3);
        waitForToast("访问网络失败！");

        click(R.id.center_xxzx);
        host.waitFor(MsgCenterActivity.class);
        list(R.id.list_msg_center).performItemClick(null, 0, 0);
        // Opening a message fails at the status update and shows its own toast.
        waitForToast("网络加载失败了！");
        host.back();
        host.back();

        click(R.id.center_fbzj);
        host.waitFor(Fbzjctivity.class);
        ListView posts = list(R.id.list_my_evidence);
        row(posts, 0).findViewById(R.id.praise_ll).performClick();
        waitForToast("网络异常");
        // Recorded toasts are cleared, so the next wait sees only the toast from the second praise
        // and not the one already shown.
        ShadowToast.reset();
        // A reply that is not JSON must give the same toast as a failing server.
        Host.server().on("qualityInterfaceTeacher_insertScore.do", r -> "<html>busy</html>");
        row(posts, 1).findViewById(R.id.praise_ll).performClick();
        waitForToast("网络异常");
        host.back();

        click(R.id.center_callus);
        CallusActivity callus = host.waitFor(CallusActivity.class);
        type(callus, R.id.edit_callus, "请联系我");
        click(R.id.commit_callus);
        waitForToast("网络访问失败!");
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        openMine("t1002", "654321", "李强");
        // Each of the four paged lists is checked the same way.
        askedAgain(R.id.center_xxzx, "qualityInterfaceTeacherCenter_getTeacherMessage.do", R.id.list_msg_center);
        askedAgain(R.id.center_mypingjia, "qualityInterfaceTeacherCenter_getTeacherEvaluate.do", R.id.list_my_evaluate);
        askedAgain(R.id.center_mypinglun, "qualityInterfaceTeacherCenter_getTeacherComment.do", R.id.list_my_comments);
        askedAgain(R.id.center_fbzj, "qualityInterfaceTeacherCenter_getMyUploadEvidence.do", R.id.list_my_evidence);
    }

    /** Opens a list of the tab, lets its next page fail, and sees that page asked for on the next scroll. */
    private void askedAgain(int menuRow, String endpoint, int listId) throws Exception {
        click(menuRow);
        // The loaded list has its first page; the handler then records the page number of each
        // further request and fails it.
        ListView list = list(listId);
        List<String> pages = new CopyOnWriteArrayList<>();
        Host.server().on(endpoint, r -> {
            pages.add(r.get("page"));
            throw new IllegalStateException("the server fails");
        });
        // Clearing toasts lets the wait below see this failure and not an earlier toast.
        ShadowToast.reset();
        scrollToEnd(list);
        waitForToast("访问网络失败！");
        // The second scroll must ask for page 2 again, so a failed page must not advance the page
        // counter; two requests for page 2 prove it.
        scrollToEnd(list);
        host.waitUntil(() -> pages.size() == 2);
        assertEquals(Arrays.asList("2", "2"), pages);
        // Back returns to the tab so the next row can be clicked.
        host.back();
    }

    @Test
    public void aLateMessagePageIsNotTakenForTheFirst() throws Exception {
        openMine("t1001", "123456", "王丽");
        click(R.id.center_xxzx);
        MsgCenterActivity center = host.waitFor(MsgCenterActivity.class);
        ListView messages = list(R.id.list_msg_center);
        String token = prefs().getStringValue(LoginActivity.TOKEN_CODE);
        // The first page is fetched straight from the server so it can be replayed as the reply to
        // page 1.
        MsgCenterEnity first = RetrofitHelper.getInstance().getService().getMsgCenter("0", token, "t1001", 1, "10").execute().body();
        LateReply second = new LateReply();
        second.put("code", "200");
        second.put("data", new ArrayList<>());
        // Page 1 answers with the saved first page and any other page with the empty held-back
        // reply.
        Host.server().on("qualityInterfaceTeacherCenter_getTeacherMessage.do", r -> "1".equals(r.get("page")) ? first : second);
        // Scrolling to the end asks for page 2, which is held; the pull to refresh then reloads
        // page 1 and shows its 3 rows.
        scrollToEnd(messages);
        pullToRefresh(center.findViewById(R.id.refresh_my_MsgCenter));
        host.waitUntil(() -> rows(messages) == 3);
        int[] changes = {0};
        own(messages).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Releasing the late page 2 must cause one change and leave the 3 rows, so the empty page
        // was not taken as a new first page that would clear them.
        second.late.countDown();
        host.waitUntil(() -> changes[0] == 1);
        assertEquals(3, rows(messages));
    }

    @Test
    public void closingTheAppBeforeItsRepliesArriveIsQuiet() throws Exception {
        main = signIn("t1001", "123456");
        String token = prefs().getStringValue(LoginActivity.TOKEN_CODE);
        // The detail reply is fetched ahead so the held handler can answer with it.
        TeacherDetailEnity detail = RetrofitHelper.getInstance().getService().getTeacherDetail("0", token, "t1001").execute().body();
        CountDownLatch late = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        // The profile request is held until after logout, and the logout request fails; the test
        // waits until both endpoints have answered.
        Host.server().on("qualityInterfaceTeacherCenter_getTeacherDetail.do", r -> {
            late.await(10, TimeUnit.SECONDS);
            answered.incrementAndGet();
            return detail;
        });
        Host.server().on("qualityInterfaceTeacherLogin_loginOut.do", r -> {
            answered.incrementAndGet();
            throw new IllegalStateException("the server fails");
        });
        openTab(main, 3);
        click(R.id.exit);
        host.waitFor(LoginActivity.class);
        late.countDown();
        host.waitUntil(() -> answered.get() == 2);
        // Settling over a full second gives any late callbacks time to run before checking that
        // LoginActivity is still on top.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            host.settle();
            Thread.sleep(20);
        }
        assertTrue(host.top() instanceof LoginActivity);
    }
}
