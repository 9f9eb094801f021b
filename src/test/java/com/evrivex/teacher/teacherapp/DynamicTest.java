/*
 * Drives the 动态 tab of the main screen against the stub server. Each test signs in, opens tab 1
 * and waits for the evidence feed's first rows, then acts through row views, dialogs and the
 * activities they start. Helpers swap the stub's handler for one endpoint, either to fail a single
 * request or to fail all of them, and the tests then check what the screen keeps, retries or
 * shows. Every wait goes through host.waitUntil or host.waitFor, so the app's replies are taken in
 * before an assertion reads the list.
 */
package com.evrivex.teacher.teacherapp;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.stub.StubServer;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.service.CheckUserService;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.utils.AESUtils;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.PersonalHomeActivity;
import com.evrivex.teacher.teacherapp.view.activity.ShowImageFragment;
import com.evrivex.teacher.teacherapp.view.activity.ShowPhotoActivity;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorSessionActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorStudentActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorTypeActivity;
import com.evrivex.teacher.teacherapp.view.fragment.CommentDialogFragment;

import com.google.gson.JsonObject;

import org.junit.Test;

import uk.co.senab.photoview.PhotoView;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 动态 tab: the evidence feed of the teacher's classes. */
public class DynamicTest extends AppCase {
    /**
     * Set by openFeed at the start of each test. Later steps wait on this activity and on the feed
     * it holds.
     */
    private MainActivity main;
    /**
     * The feed's ListView. Its rows are read through the AppCase helpers, which unwrap any header
     * or footer adapter.
     */
    private ListView feed;

    /**
     * Waits for at least one row, so findPost and row can index the feed as soon as this returns.
     */
    private void openFeed(String userCode, String password) {
        main = signIn(userCode, password);
        openTab(main, 1);
        feed = main.findViewById(R.id.recyclerView_evi_dynamic_top);
        host.waitUntil(() -> rows(feed) > 0);
    }


    /** The server fails the next request to this endpoint with answer, then answers as before; true once it has. */
    private static AtomicBoolean failOnce(String endpoint, StubServer.Handler answer) {
        // Captured before the handler is replaced, so requests after the failing one still get the
        // stub's usual answer.
        StubServer.Handler normal = Host.server().handler(endpoint);
        AtomicBoolean failed = new AtomicBoolean();
        // getAndSet returns false only for the first request, and that request goes to answer. The
        // flag is already true by then, even if answer throws, and every later request goes to
        // normal.
        Host.server().on(endpoint, r -> (failed.getAndSet(true) ? normal : answer).handle(r));
        return failed;
    }

    /** Lets the app take in the answer to a request that the server has seen. */
    private void settleAfter(AtomicBoolean seen) {
        // Seeing the request is not enough, because the reply still has to reach the app. The
        // extra 300 ms of wall time keeps host.waitUntil polling while it does.
        host.waitUntil(seen::get);
        long end = System.currentTimeMillis() + 300;
        host.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The list's footer that shows when it holds no rows. */
    private static View emptyView(ListView list) {
        // Uses the list's own adapter rather than own(), so the last position counts the footer
        // row instead of the app's last item.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.empty_view);
    }

    private Dialog waitForDialog() {
        // Both checks are needed, because the latest dialog may be one that an earlier step
        // already dismissed.
        host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The stub gives this teacher twelve posts. The first page fills ten rows, scrolling to the
     * end fetches the last two, and a pull reloads only the first page, so the count drops back to
     * 10.
     */
    @Test
    public void theFeedPagesTenAtATimeAndRefreshes() throws Exception {
        openFeed("t1001", "123456");
        assertEquals(10, rows(feed));
        scrollToEnd(feed);
        host.waitUntil(() -> rows(feed) == 12);
        pullToRefresh(main.findViewById(R.id.swipeRefresh_evi_dynamic));
        host.waitUntil(() -> rows(feed) == 10);
    }

    /**
     * Picking row 1 of the class selector narrows the feed to 4 rows. A type and a session then
     * narrow it further, and every remaining row is checked against both.
     */
    @Test
    public void theFeedFiltersByClassItemAndStudentAndClears() {
        openFeed("t1001", "123456");
        click(R.id.class_ll);
        host.waitFor(SelectorClassActivity.class);
        pick(R.id.class_name_selector, 1);
        host.waitFor(MainActivity.class);
        assertEquals("三年级2班", ((TextView) main.findViewById(R.id.class_evi_txt)).getText().toString());
        host.waitUntil(() -> rows(feed) == 4);

        click(R.id.type_ll);
        host.waitFor(SelectorTypeActivity.class);
        pick(R.id.type_listView, 1);
        // Choosing a type leads straight on to the session selector, and the label shows the
        // session's name.
        host.waitFor(SelectorSessionActivity.class);
        pick(R.id.subject_list, 0);
        host.waitFor(MainActivity.class);
        assertEquals("课堂表现", ((TextView) main.findViewById(R.id.session_evi_txt)).getText().toString());
        // Waits rather than asserts, since the filtered page arrives only after MainActivity is
        // back on top.
        host.waitUntil(() -> rows(feed) < 4);
        for (int i = 0; i < rows(feed); i++) {
            assertEquals("2班", post(feed, i).getCLASS_NAME());
            assertTrue(post(feed, i).getMODEL_NAME().endsWith("课堂表现"));
        }

        click(R.id.stu_ll);
        host.waitFor(SelectorStudentActivity.class);
        pick(R.id.name_student_selector, 0);
        host.waitFor(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.student_evi_txt).getVisibility());
        host.waitUntil(() -> rows(feed) > 0 && "杨帆".equals(post(feed, rows(feed) - 1).getUSER_NAME()));

        // Clear hides the class label at once, but the unfiltered reload comes later, so the
        // assert comes before the wait.
        click(R.id.clear_tv);
        assertEquals(View.GONE, main.findViewById(R.id.class_evi_txt).getVisibility());
        host.waitUntil(() -> rows(feed) == 10);
    }

    @Test
    public void aPostGetsOnePointOnce() throws Exception {
        openFeed("t1001", "123456");
        // The score only shows after a reload. Rows are found again by id after the pull rather
        // than by the old position.
        int i = findPost(feed, "e03");
        int before = Integer.parseInt(post(feed, i).getONESCORE());
        row(feed, i).findViewById(R.id.praise_ll).performClick();
        waitForToast("评分成功");
        pullToRefresh(main.findViewById(R.id.swipeRefresh_evi_dynamic));
        // The pulled feed must show ONESCORE one higher, e.g. 5 becomes 6, and SCORE_FLAG "1".
        host.waitUntil(() -> Integer.parseInt(post(feed, findPost(feed, "e03")).getONESCORE()) == before + 1);
        assertEquals("1", post(feed, findPost(feed, "e03")).getSCORE_FLAG());
        // A second tap on the same post is refused with the already-evaluated toast.
        row(feed, findPost(feed, "e03")).findViewById(R.id.praise_ll).performClick();
        waitForToast("您已经评价过了，不能再进行评价。");
    }

    @Test
    public void commentsAndTeacherCommentsArePostedAndReplied() {
        openFeed("t1001", "123456");
        int i = findPost(feed, "e04");
        // Read from the rendered row, so the later wait compares text; e.g. 3 before must become
        // "4".
        int before = Integer.parseInt(((TextView) row(feed, i).findViewById(R.id.replay_num_tv)).getText().toString());
        row(feed, i).findViewById(R.id.comment_ll).performClick();
        Dialog dialog = waitForDialog();
        ViewPager pages = dialog.findViewById(R.id.comment_viewpager);
        // Page 0 of the dialog's pager holds this input, which serves both the plain comment and
        // the reply below.
        EditText input = dialog.findViewById(R.id.comment_et);

        input.setText("观察得很仔细");
        dialog.findViewById(R.id.release_tv).performClick();
        waitForToast("评论成功！");
        host.waitUntil(() -> rows(feed) > 0 && ((TextView) row(feed, findPost(feed, "e04")).findViewById(R.id.replay_num_tv))
                .getText().toString().equals(String.valueOf(before + 1)));

        pages.setCurrentItem(1);
        host.settle();
        // The comment list is reached through the dialog fragment's second child fragment, the one
        // behind pager page 1.
        CommentDialogFragment comments = fragment(main.getSupportFragmentManager(), CommentDialogFragment.class);
        ListView list = comments.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.list_comment);
        host.waitUntil(() -> rows(list) > 0);
        // The loop keeps the last comment whose ISTEACHER is not "1", so the reply goes to a
        // student's comment.
        int student = -1;
        for (int c = 0; c < rows(list); c++) {
            if (!"1".equals(((DetailCommentEnity.DataBean) list.getAdapter().getItem(c)).getISTEACHER())) {
                student = c;
            }
        }
        // Captured before posting, so the wait sees exactly one new row.
        int count = rows(list);
        list.performItemClick(null, student, student);
        // Tapping a comment fills the input with text beginning 回复. The test appends to that
        // prefix instead of replacing it.
        assertTrue(input.getText().toString().startsWith("回复"));
        input.setText(input.getText() + "谢谢分享");
        dialog.findViewById(R.id.release_tv).performClick();
        host.waitUntil(() -> rows(list) == count + 1);
        assertTrue(((DetailCommentEnity.DataBean) list.getAdapter().getItem(0)).getFRIEND_NAME().length() > 0);
    }

    @Test
    public void aMedalIsAwardedAndTheMedalsOfAPostShow() {
        openFeed("t1001", "123456");
        row(feed, findPost(feed, "e03")).findViewById(R.id.medal_num_ll).performClick();
        MedalActivity medals = host.waitFor(MedalActivity.class);
        RecyclerView grid = medals.findViewById(R.id.list_img_medal);
        // Waits for both the five medals in the adapter and laid-out children, since getChildAt
        // needs views to click.
        host.waitUntil(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() > 0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        click(R.id.text_medal_commit);
        host.waitFor(MainActivity.class);
        // HONORNUM turning "1" shows the feed reloaded with the medal that was just given.
        host.waitUntil(() -> "1".equals(post(feed, findPost(feed, "e03")).getHONORNUM()));

        // The medal icon opens a dialog listing the post's medals, here only the one just given.
        row(feed, findPost(feed, "e03")).findViewById(R.id.medal_iv).performClick();
        Dialog dialog = waitForDialog();
        RecyclerView held = dialog.findViewById(R.id.list_img_medal);
        host.waitUntil(() -> held.getAdapter() != null && held.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPostIsHiddenFromStudentsAndShownAgain() {
        openFeed("t1001", "123456");
        // Two passes. The first tap hides the post, so VISIBLE becomes "false" and the hidden
        // marker shows. The second tap shows the post again and the marker goes.
        for (String mark : new String[]{"false", "true"}) {
            row(feed, findPost(feed, "e03")).findViewById(R.id.pb_iv).performClick();
            waitForDialog().findViewById(R.id.sure_tv).performClick();
            host.waitUntil(() -> mark.equals(post(feed, findPost(feed, "e03")).getVISIBLE()));
            assertEquals("false".equals(mark) ? View.VISIBLE : View.GONE,
                    row(feed, findPost(feed, "e03")).findViewById(R.id.pb_tv).getVisibility());
        }
    }

    @Test
    public void aStudentsPageShowsTheirHeaderAndPosts() {
        openFeed("t1001", "123456");
        // Read before the click, so the personal page can be matched to the post's author.
        String name = post(feed, findPost(feed, "e03")).getUSER_NAME();
        row(feed, findPost(feed, "e03")).findViewById(R.id.head_ml).performClick();
        PersonalHomeActivity page = host.waitFor(PersonalHomeActivity.class);
        host.waitUntil(() -> name.equals(((TextView) page.findViewById(R.id.name_tv)).getText().toString()));
        ListView posts = page.findViewById(R.id.recyclerView_dynamic);
        host.waitUntil(() -> rows(posts) > 0);
        EvaluateEnity.DataBean first = (EvaluateEnity.DataBean) posts.getAdapter().getItem(0);
        assertEquals(name, first.getUSER_NAME());
        // Scores only when SCORE_FLAG is "0", because a post that is already scored answers with
        // the already-evaluated toast instead.
        if ("0".equals(first.getSCORE_FLAG())) {
            row(posts, 0).findViewById(R.id.praise_ll).performClick();
            waitForToast("评分成功");
        }
        row(posts, 0).findViewById(R.id.pb_iv).performClick();
        waitForDialog().findViewById(R.id.sure_tv).performClick();
        // item() reads the adapter afresh, so the wait sees the reloaded post rather than the one
        // captured in first.
        host.waitUntil(() -> "false".equals(((EvaluateEnity.DataBean) item(posts, 0)).getVISIBLE()));
        row(posts, 0).findViewById(R.id.comment_ll).performClick();
        host.waitUntil(() -> fragment(page.getSupportFragmentManager(), CommentDialogFragment.class) != null);
        row(posts, 0).findViewById(R.id.medal_num_ll).performClick();
        host.waitFor(MedalActivity.class);
    }

    @Test
    public void aFailedPageOfTheFeedIsFetchedAgain() throws Exception {
        openFeed("t1001", "123456");
        // An HTML body in place of JSON makes the next page fail once. The rows stay at ten, and
        // the next scroll asks again and gets the last two.
        AtomicBoolean failed = failOnce("qualityInterfaceTeacher_getEvidence.do", r -> "<html>502 Bad Gateway</html>");
        scrollToEnd(feed);
        settleAfter(failed);
        assertEquals(10, rows(feed));
        scrollToEnd(feed);
        host.waitUntil(() -> rows(feed) == 12);
    }

    @Test
    public void aStudentsPageSurvivesServerErrors() throws Exception {
        String[] counts = new String[2];
        StubServer.Handler info = Host.server().handler("qualityInterfaceStudentGrowth_showPageRetrieve.do");
        // Wraps the stub's student-info answer to blank the picture and to record the growth and
        // medal counts that the page must show.
        Host.server().on("qualityInterfaceStudentGrowth_showPageRetrieve.do", r -> {
            JsonObject o = (JsonObject) info.handle(r);
            JsonObject student = o.getAsJsonArray("msg").get(0).getAsJsonObject();
            student.addProperty("USER_PIC", "");
            counts[0] = student.get("GROWTH_NUM").getAsString();
            counts[1] = student.get("HONOR_NUM").getAsString();
            return o;
        });
        // The first posts request throws, so the page shows its empty footer. Scrolling then
        // retries and loads three posts.
        failOnce("qualityInterfaceStudentFriendsActivity_friendsActivity.do", r -> {
            throw new IllegalStateException("the server fails");
        });
        AtomicBoolean scored = new AtomicBoolean();
        // Every score request fails. The flag only tells settleAfter that the request went out.
        Host.server().on("qualityInterfaceTeacher_insertScore.do", r -> {
            scored.set(true);
            throw new IllegalStateException("the server fails");
        });
        openFeed("t1001", "123456");
        row(feed, findPost(feed, "e03")).findViewById(R.id.head_ml).performClick();
        PersonalHomeActivity page = host.waitFor(PersonalHomeActivity.class);
        ListView posts = page.findViewById(R.id.recyclerView_dynamic);
        // counts[1] is written after counts[0], so checking it first ensures counts[0] is set
        // before it is compared.
        host.waitUntil(() -> counts[1] != null && counts[0].equals(text(page, R.id.grow_num_tv)));
        assertTrue(!"0".equals(counts[0]));
        assertEquals(counts[1], text(page, R.id.medal_num_tv));
        host.waitUntil(() -> emptyView(posts).getVisibility() == View.VISIBLE);
        scrollToEnd(posts);
        host.waitUntil(() -> rows(posts) == 3);
        row(posts, 0).findViewById(R.id.praise_ll).performClick();
        settleAfter(scored);
    }

    @Test
    public void aPostsPicturesOpenFullScreen() {
        openFeed("t1001", "123456");
        // setSelection brings e12 into view. Its child index is its position minus the first
        // visible position, because the list only holds views for the rows on screen.
        feed.setSelection(findPost(feed, "e12"));
        host.waitUntil(() -> feed.getChildCount() > 0);
        View row = feed.getChildAt(findPost(feed, "e12") - feed.getFirstVisiblePosition());
        RecyclerView pictures = row.findViewById(R.id.picture_recyclerView);
        // The row's picture grid lays out two thumbnails, so the viewer counts 1/2 and then 2/2.
        host.waitUntil(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(0).findViewById(R.id.pic_iv).performClick();
        ShowPhotoActivity photos = host.waitFor(ShowPhotoActivity.class);
        TextView counter = photos.findViewById(R.id.page_num);
        assertEquals("1/2", counter.getText().toString());
        ((ViewPager) photos.findViewById(R.id.pager)).setCurrentItem(1);
        host.settle();
        assertEquals("2/2", counter.getText().toString());
        PhotoView picture = (PhotoView) fragment(photos.getSupportFragmentManager(), ShowImageFragment.class).getView();
        host.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        // A tap on the photo closes the viewer and returns to MainActivity.
        picture.getOnPhotoTapListener().onPhotoTap(picture, 0.5f, 0.5f);
        host.waitFor(MainActivity.class);

        // Reopening the same picture checks that the second viewer gets a bitmap that is not
        // recycled after the first viewer closed.
        pictures.getChildAt(0).findViewById(R.id.pic_iv).performClick();
        PhotoView again = (PhotoView) fragment(host.waitFor(ShowPhotoActivity.class).getSupportFragmentManager(), ShowImageFragment.class).getView();
        host.waitUntil(() -> again.getDrawable() instanceof BitmapDrawable);
        assertTrue(!((BitmapDrawable) again.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void aSessionEndedElsewhereOpensTheReloginPrompt() throws Exception {
        openFeed("t1002", "654321");
        // With CheckUserService stopped, the refresh below is the step that must bring up the
        // prompt.
        host.stop(CheckUserService.class);
        // Signs in to the same account directly through the API, outside any screen, as another
        // device would.
        RetrofitHelper.getInstance().getService().getLoginBean("0", "t1002", AESUtils.Encrypt("654321"), "{}").execute();
        pullToRefresh(main.findViewById(R.id.swipeRefresh_evi_dynamic));
        host.waitFor(Transparent.class);
    }

    @Test
    public void aServerErrorOnTheFeedStopsTheRefreshAndKeepsTheRows() throws Exception {
        openFeed("t1001", "123456");
        serverError("qualityInterfaceTeacher_getEvidence.do");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh_evi_dynamic);
        // Set to refreshing first, so the spinner stopping shows the failed answer was handled and
        // not that the spinner never started.
        swipe.setRefreshing(true);
        pullToRefresh(swipe);
        host.waitUntil(() -> !swipe.isRefreshing());
        // The failed reload must keep the ten rows already shown.
        assertEquals(10, rows(feed));
    }
}
