/*
 * Covers the 评价 tab and the evidence detail screen against the stub server. Each test signs in as
 * t1001, opens tab 0 and waits for the feed, then works through row buttons, selectors, the medal
 * page and TeacherEvaluateActivity. The watch helper records the page of each request to an
 * endpoint and can answer chosen requests with code 500 in the body, so tests can check which page
 * a screen asks for after failures, filters and replies. serverError makes a whole endpoint fail,
 * so tests can check the toasts and what each screen keeps.
 */
package com.evrivex.teacher.teacherapp;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.stub.StubServer;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.ShowPhotoActivity;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.TeacherEvaluateActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorSessionActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorStudentActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 评价 tab and the evidence detail. */
public class EvaluateTest extends AppCase {
    /**
     * Both fields are set by openFeed, and openDetailAgain relies on them still holding the feed
     * of the first sign-in.
     */
    private MainActivity main;
    private ListView feed;

    private void openFeed() {
        main = signIn("t1001", "123456");
        openTab(main, 0);
        // Tab 0's list has its own id, though its rows are EvaluateEnity posts as on the 动态 tab.
        feed = main.findViewById(R.id.recyclerView_dynamic_top);
        host.waitUntil(() -> rows(feed) > 0);
    }



    @Test
    public void theTabShowsItsTwoTitledPagesAndPagesTheFeed() throws Exception {
        openFeed();
        TabLayout tabs = main.findViewById(R.id.tablayout_evaluate);
        // The tab shows two titled pages. Its feed pages as the 动态 feed does: ten rows, twelve
        // after a scroll and ten after a pull.
        assertEquals("动态", tabs.getTabAt(0).getText());
        assertEquals("统计", tabs.getTabAt(1).getText());
        assertEquals(10, rows(feed));
        scrollToEnd(feed);
        host.waitUntil(() -> rows(feed) == 12);
        pullToRefresh(main.findViewById(R.id.swipeRefresh_dynamic));
        host.waitUntil(() -> rows(feed) == 10);
    }

    @Test
    public void theFeedFiltersByClassProjectSubjectAndStudent() {
        openFeed();
        click(R.id.text_class_evaluate);
        host.waitFor(SelectorClassActivity.class);
        pick(R.id.class_name_selector, 1);
        host.waitFor(MainActivity.class);
        // Class row 1 narrows the feed to 4 posts, which the type filter must then cut further.
        host.waitUntil(() -> rows(feed) == 4);

        click(R.id.text_type_evaluate);
        host.waitFor(SelectorTypeActivity.class);
        pick(R.id.type_listView, 1);
        host.waitFor(MainActivity.class);
        assertEquals("学业水平", text(main, R.id.type_eva_txt));
        // Both bounds are needed: fewer than 4 shows the type filter took effect, and above 0
        // keeps the loop below from passing on an empty list.
        host.waitUntil(() -> rows(feed) < 4 && rows(feed) > 0);
        for (int i = 0; i < rows(feed); i++) {
            assertTrue(post(feed, i).getMODEL_NAME().startsWith("学业水平"));
        }

        click(R.id.text_session_evaluate);
        host.waitFor(SelectorSessionActivity.class);
        // Here the session selector opens from its own label rather than following a type.
        pick(R.id.subject_list, 0);
        host.waitFor(MainActivity.class);
        assertEquals("课堂表现", text(main, R.id.text_session_evaluate));
        host.waitUntil(() -> rows(feed) > 0);
        assertTrue(post(feed, 0).getMODEL_NAME().endsWith("课堂表现"));

        click(R.id.text_student_evaluate);
        host.waitFor(SelectorStudentActivity.class);
        pick(R.id.name_student_selector, 0);
        host.waitFor(MainActivity.class);
        // The label leaves its 选择学生 placeholder once a student is picked.
        assertEquals(false, "选择学生".equals(text(main, R.id.text_student_evaluate)));
    }

    /** On the medal page that opens, picks the first medal and gives it. */
    private void giveFirstMedal() {
        MedalActivity medals = host.waitFor(MedalActivity.class);
        android.support.v7.widget.RecyclerView grid = medals.findViewById(R.id.list_img_medal);
        // getChildAt needs laid-out children, so the wait is on them rather than on the adapter
        // count.
        host.waitUntil(() -> grid.getChildCount() > 0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // The commit button lives on MedalActivity, which is the top activity that click()
        // searches.
        click(R.id.text_medal_commit);
    }

    @Test
    public void aPostOfTheFeedIsPraisedGetsAMedalAndOpensItsDetail() {
        openFeed();
        row(feed, findPost(feed, "e03")).findViewById(R.id.praise_ll).performClick();
        waitForToast("评分成功");
        row(feed, findPost(feed, "e03")).findViewById(R.id.medal_num_ll).performClick();
        giveFirstMedal();
        host.waitFor(MainActivity.class);
        // HONORNUM "1" after the return shows the medal was saved and the feed reloaded.
        host.waitUntil(() -> rows(feed) > 0 && "1".equals(post(feed, findPost(feed, "e03")).getHONORNUM()));
        row(feed, findPost(feed, "e03")).findViewById(R.id.comment_ll).performClick();
        // On this tab the comment button opens the detail activity, not a dialog.
        host.waitFor(TeacherEvaluateActivity.class);
    }

    private TeacherEvaluateActivity openDetail(String id) {
        openFeed();
        row(feed, findPost(feed, id)).findViewById(R.id.comment_ll).performClick();
        TeacherEvaluateActivity detail = host.waitFor(TeacherEvaluateActivity.class);
        // The author name is filled in once the detail's data arrives, so a match shows the screen
        // has loaded.
        host.waitUntil(() -> text(detail, R.id.name_teacher_topic).equals(post(feed, findPost(feed, id)).getUSER_NAME()));
        return detail;
    }

    @Test
    public void theDetailShowsThePostAndCountsAView() {
        TeacherEvaluateActivity detail = openDetail("e04");
        EvaluateEnity.DataBean shown = post(feed, findPost(feed, "e04"));
        assertEquals(shown.getCONTENT(), text(detail, R.id.content_teacher_topic));
        assertEquals(shown.getCOMMENT_NUM(), text(detail, R.id.num_comment_evaluate));
        // Read before the visit is counted; e.g. LOOK_NUM 7 must become "8" once the feed reloads.
        int looks = Integer.parseInt(shown.getLOOK_NUM());
        detail.findViewById(R.id.image_teacher_topic1).performClick();
        host.waitFor(ShowPhotoActivity.class);
        // Two backs: one closes the photo viewer and the other closes the detail.
        host.back();
        host.back();
        host.waitFor(MainActivity.class);
        host.waitUntil(() -> rows(feed) > 0 && post(feed, findPost(feed, "e04")).getLOOK_NUM().equals(String.valueOf(looks + 1)));
    }

    @Test
    public void aPostIsScoredOnceWithTheSun() {
        TeacherEvaluateActivity detail = openDetail("e03");
        int suns = Integer.parseInt(text(detail, R.id.num_sun_evaluate));
        // The sun is the first score, so the moon and the star after it must be refused.
        detail.findViewById(R.id.radio_sun_evaluate).performClick();
        waitForToast("评分成功！");
        assertEquals(String.valueOf(suns + 1), text(detail, R.id.num_sun_evaluate));
        detail.findViewById(R.id.radio_moon_evaluate).performClick();
        waitForToast("您已经评价过了，不能再进行评价。");
        host.back();
        host.waitFor(MainActivity.class);
        // openDetailAgain reuses the same feed without signing in again. The count read there
        // checks the score held on the server.
        TeacherEvaluateActivity again = openDetailAgain("e03");
        host.waitUntil(() -> text(again, R.id.num_sun_evaluate).equals(String.valueOf(suns + 1)));
        again.findViewById(R.id.radio_star_evaluate).performClick();
        waitForToast("您已经评价过了，不能再进行评价。");
    }

    private TeacherEvaluateActivity openDetailAgain(String id) {
        // Waits for rows because the feed may still be reloading after the detail closed.
        host.waitUntil(() -> rows(feed) > 0);
        row(feed, findPost(feed, id)).findViewById(R.id.comment_ll).performClick();
        return host.waitFor(TeacherEvaluateActivity.class);
    }

    @Test
    public void commentsAndRepliesArePosted() {
        TeacherEvaluateActivity detail = openDetail("e04");
        ListView list = detail.findViewById(R.id.list_teacher_comment);
        host.waitUntil(() -> rows(list) > 0);
        int before = rows(list);
        EditText input = detail.findViewById(R.id.post_comment_edit);
        input.setText("很棒的记录");
        click(R.id.post_comment_btn);
        waitForToast("评论成功！");
        // A posted comment adds exactly one row to the detail's list.
        host.waitUntil(() -> rows(list) == before + 1);

        int student = -1;
        for (int i = 0; i < rows(list); i++) {
            if (!"1".equals(((DetailCommentEnity.DataBean) item(list, i)).getISTEACHER())) {
                student = i;
            }
        }
        // performItemClick takes list positions, and the test offsets the adapter index found
        // through item() by one.
        list.performItemClick(null, student + 1, student + 1);
        // Picking a comment changes the input's hint, not its text, to begin with 回复.
        assertTrue(input.getHint().toString().startsWith("回复"));
        input.setText("谢谢");
        click(R.id.post_comment_btn);
        host.waitUntil(() -> rows(list) == before + 2);
    }

    @Test
    public void aTeacherCommentIsWrittenWhileThePostHasNone() {
        // Tab 1 is the teacher comment list. e03 has no teacher comment, so the new one must be
        // its only row.
        TeacherEvaluateActivity detail = openDetail("e03");
        ListView list = detail.findViewById(R.id.list_teacher_comment);
        ((TabLayout) detail.findViewById(R.id.tab_teacher_evaluate)).getTabAt(1).select();
        host.settle();
        EditText input = detail.findViewById(R.id.post_comment_edit);
        input.setText("继续保持");
        click(R.id.post_comment_btn);
        host.waitUntil(() -> rows(list) == 1 && "继续保持".equals(((DetailCommentEnity.DataBean) item(list, 0)).getCONTENT()));
        // The summary line then names the teacher who commented.
        host.waitUntil(() -> text(detail, R.id.comments_teach_evaluate).contains("王丽"));
        input.setText("再写一条");
        click(R.id.post_comment_btn);
        // Only one teacher comment per post is allowed, and a second one is refused with a toast.
        waitForToast("您进行过师评了");
    }

    /**
     * From now on the stub notes "endpoint page" for each request of endpoint, and answers it with code 500 in
     * its body while fails holds, else as it did before.
     */
    private static List<String> watch(String endpoint, Predicate<StubServer.Request> fails) {
        // Taken before the handler is replaced, so requests that do not fail still get the stub's
        // usual answer.
        StubServer.Handler own = Host.server().handler(endpoint);
        // Synchronized because the stub adds entries on its own thread while the test thread reads
        // them.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        Host.server().on(endpoint, r -> {
            asked.add(endpoint + " " + r.get("page"));
            // A failing request gets code 500 inside an ordinary reply body, not an HTTP error.
            return fails.test(r) ? Collections.singletonMap("code", "500") : own.handle(r);
        });
        return asked;
    }

    @Test
    public void theFeedAndItsMedalPageSurviveServerErrors() {
        openFeed();
        // No toast is awaited for the failed score; the test goes straight on to the medal page.
        serverError("qualityInterfaceTeacher_insertScore.do");
        row(feed, findPost(feed, "e03")).findViewById(R.id.praise_ll).performClick();
        serverError("qualityInterfaceTeacher_insertHonor.do");
        row(feed, findPost(feed, "e03")).findViewById(R.id.medal_num_ll).performClick();
        giveFirstMedal();
        waitForToast("发勋章失败了！");
        host.back();
        host.waitFor(MainActivity.class);
        // With the honor list failing too, opening the medal page must show its own failure toast.
        serverError("qualityInterfaceTeacher_getHonorList.do");
        host.waitUntil(() -> rows(feed) > 0);
        row(feed, findPost(feed, "e03")).findViewById(R.id.medal_num_ll).performClick();
        host.waitFor(MedalActivity.class);
        waitForToast("获取勋章失败了！");
    }

    @Test
    public void theFeedPagesOnFromTheRightPageAfterAFailedPageOrAFilter() throws Exception {
        openFeed();
        boolean[] failed = {false};
        // Only the first request for page 2 fails. Once failed[0] is set, every later page 2
        // request passes.
        List<String> asked = watch("qualityInterfaceTeacher_getEvidence.do", r -> {
            boolean once = "2".equals(r.get("page")) && !failed[0];
            failed[0] |= once;
            return once;
        });
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh_dynamic);
        // the spinner stops once the feed has taken the failed page's answer
        swipe.setRefreshing(true);
        scrollToEnd(feed);
        host.waitUntil(() -> !swipe.isRefreshing());
        // The failed page adds nothing. The next scroll asks for page 2 again and reaches 12 rows.
        assertEquals(10, rows(feed));
        scrollToEnd(feed);
        host.waitUntil(() -> rows(feed) == 12);

        click(R.id.text_class_evaluate);
        host.waitFor(SelectorClassActivity.class);
        pick(R.id.class_name_selector, 1);
        host.waitFor(MainActivity.class);
        host.waitUntil(() -> rows(feed) == 4);
        // A filter restarts the paging. With 4 rows from page 1, the next scroll must ask for page
        // 2, not for the page the unfiltered feed had reached.
        int before = asked.size();
        scrollToEnd(feed);
        host.waitUntil(() -> asked.size() > before);
        assertEquals("qualityInterfaceTeacher_getEvidence.do 2", asked.get(before));
    }

    @Test
    public void theDetailSurvivesServerErrors() {
        TeacherEvaluateActivity detail = openDetail("e03");
        ListView list = detail.findViewById(R.id.list_teacher_comment);
        // From here the detail reload fails, yet the posted comment must still show as the list's
        // one row.
        serverError("qualityInterfaceTeacher_getEvidenceDetail.do");
        EditText input = detail.findViewById(R.id.post_comment_edit);
        input.setText("很棒的记录");
        click(R.id.post_comment_btn);
        waitForToast("评论成功！");
        host.waitUntil(() -> rows(list) == 1);

        serverError("qualityInterfaceTeacher_insertScore.do");
        detail.findViewById(R.id.radio_sun_evaluate).performClick();
        // A failed score shows the network toast rather than a score toast.
        waitForToast("请检查网络连接！");
        serverError("qualityInterfaceTeacher_insertComment.do");
        input.setText("再写一条");
        click(R.id.post_comment_btn);
        waitForToast("评论失败！");

        // Clears the earlier 评论失败！ toast, so the wait below needs a new one.
        ShadowToast.reset();
        serverError("qualityInterfaceTeacher_insertTeacherComment.do");
        ((TabLayout) detail.findViewById(R.id.tab_teacher_evaluate)).getTabAt(1).select();
        host.settle();
        input.setText("继续保持");
        click(R.id.post_comment_btn);
        waitForToast("评论失败！");
    }

    @Test
    public void theTeacherTabKeepsItsListWhenAReplyIsPicked() throws Exception {
        TeacherEvaluateActivity detail = openDetail("e04");
        ListView list = detail.findViewById(R.id.list_teacher_comment);
        // Both watches use r -> false, so they only record requests and the stub answers as
        // before.
        List<String> comments = watch("qualityInterfaceTeacher_getComment.do", r -> false);
        List<String> teacherComments = watch("qualityInterfaceTeacher_getTeacherComment.do", r -> false);
        ((TabLayout) detail.findViewById(R.id.tab_teacher_evaluate)).getTabAt(1).select();
        // The teacher tab holds a single row whose TYPE is "2".
        host.waitUntil(() -> rows(list) == 1 && "2".equals(((DetailCommentEnity.DataBean) item(list, 0)).getTYPE()));
        list.performItemClick(null, 1, 1);
        EditText input = detail.findViewById(R.id.post_comment_edit);
        // Picking that row makes the input a reply, as the hint shows.
        assertTrue(input.getHint().toString().startsWith("回复"));
        // Scrolls one screen at a time until the last position is visible, so that scrollToEnd
        // below starts from the real end.
        host.waitUntil(() -> {
            list.scrollListBy(list.getHeight());
            return list.getLastVisiblePosition() == list.getCount() - 1;
        });
        scrollToEnd(list);
        // Reaching the end loads page 2 of the teacher comments.
        host.waitUntil(() -> teacherComments.contains("qualityInterfaceTeacher_getTeacherComment.do 2"));

        input.setText("谢谢");
        click(R.id.post_comment_btn);
        waitForToast("评论成功！");
        // lastIndexOf above 0 means page 1 was asked for again after the first entry, so the reply
        // reloaded the teacher tab from its start.
        host.waitUntil(() -> teacherComments.lastIndexOf("qualityInterfaceTeacher_getTeacherComment.do 1") > 0);
        // The reply must not reload the list of plain comments.
        assertEquals(Collections.emptyList(), comments);
    }
}
