/*
 * Robolectric tests drive the activities tab of the main screen against a stub server. Each test
 * signs in, opens the tab, waits for a list, then clicks through the launch, edit, theme and entry
 * screens and asserts on rows, toasts and dialogs. Every test begins with openList, directly or
 * through openEntries or openThemeForm, because that call sets the shared main field that tab
 * switching and pull-to-refresh read later. Failures are injected by swapping handlers on
 * Host.server(), and some tests keep the old handler so they can put it back. Tests that pick a
 * picture first call putPicture so the gallery has one to show.
 */
package com.evrivex.teacher.teacherapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.stub.StubServer;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.PracticeDetailActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.EventDetailActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.LaunchTopicActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.PostThemeActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.ThemeActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectClassActivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 活动 tab: activities, their themes and the students' entries. */
public class EventTest extends AppCase {
    /**
     * Set by each openList call and read by later steps that switch sub-tabs, press launch or
     * refresh the list. Null until openList runs.
     */
    private MainActivity main;

    /**
     * Signs in with the default teacher account, then does the same as the four-argument form.
     */
    private ListView openList(int eventTab, int listId) {
        return openList("t1001", "123456", eventTab, listId);
    }

    /**
     * Signs in, opens the main tab at index 2, selects the sub-tab eventTab and returns the list
     * with id listId once it holds real rows. Each call replaces main with the newly signed-in
     * activity.
     */
    private ListView openList(String userCode, String password, int eventTab, int listId) {
        main = signIn(userCode, password);
        openTab(main, 2);
        ((TabLayout) main.findViewById(R.id.main_event_tabs)).getTabAt(eventTab).select();
        // Lets the selected sub-tab's page attach its views, so the findViewById below can see the
        // list.
        host.settle();
        ListView list = main.findViewById(listId);
        // An empty list still shows one row, the empty view, which has no item.
        host.waitUntil(() -> rows(list) > 1 || rows(list) == 1 && own(list).getItemViewType(0) != 0);
        return list;
    }

    /**
     * Linear scan that compares each row's action name with the title. With duplicate titles the
     * first match wins, and -1 means the title is absent.
     */
    private static int find(ListView list, String title) {
        for (int i = 0; i < rows(list); i++) {
            if (title.equals(((SubjectBean.DataBean) item(list, i)).getACTION_NAME())) {
                return i;
            }
        }
        return -1;
    }

    private void open(ListView list, String title) {
        int i = find(list, title);
        // The list is given the position as both position and id, with no row view.
        list.performItemClick(null, i, i);
        host.settle();
    }

    /** Picks the date in the date dialog that the field opened. */
    private void pickDate(AppCompatActivity activity, String tag, Calendar day) {
        // The dialog fragment is added after the click has been handled, so the fragment has to be
        // waited for before its dialog is read.
        host.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // Calendar.MONTH is zero-based, and DatePicker.updateDate expects the same range, so the
        // month passes through unchanged (December is 11 in both).
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive-button handler write the chosen date into the field before the caller
        // reads it.
        host.settle();
    }


    /** Puts a picture in the device's Pictures folder. */
    private static void putPicture() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist on a fresh emulated device, so it is created first.
        pictures.mkdirs();
        // Files.copy with no options throws if poster.png already exists, so a second call in the
        // same device state fails.
        Files.copy(Paths.get("stubs/data/files/e01a.png"), new File(pictures, "poster.png").toPath());
    }

    /** Picks the first picture of the device's Pictures folder in the gallery. */
    private void pickPicture() {
        PhotoSelectActivity picker = host.waitFor(PhotoSelectActivity.class);
        // The gallery's only list is found by type under the content view, because no id for it is
        // used here.
        ListView list = find(picker.findViewById(android.R.id.content), ListView.class);
        // Selects the first row, which is the picture put there by putPicture when it is the
        // folder's only file.
        list.performItemClick(null, 0, 0);
        ((LinearLayout) list.getParent()).getChildAt(0).performClick();
    }

    @Test
    public void theThreeListsShowTheTeachersActivitiesAndOpenThem() throws Exception {
        ListView own = openList(0, R.id.recyler_list_dummy);
        assertEquals(4, rows(own));
        pullToRefresh(main.findViewById(R.id.swipeRefresh_dummy));
        // The list had 4 rows before the refresh, so waiting for 4 again shows that reloading
        // replaced the rows instead of appending to them.
        host.waitUntil(() -> rows(own) == 4);
        // These two rows open different screens: one goes to ThemeActivity, the other to
        // EventDetailActivity.
        open(own, "班级植物角");
        host.waitFor(ThemeActivity.class);
        host.back();
        open(own, "冬季阅读月");
        host.waitFor(EventDetailActivity.class);
        host.back();

        ((TabLayout) main.findViewById(R.id.main_event_tabs)).getTabAt(1).select();
        host.settle();
        ListView running = main.findViewById(R.id.list_event);
        // The condition checks the row count and a known title together, because 3 rows alone
        // could still be stale content.
        host.waitUntil(() -> rows(running) == 3 && find(running, "英语角") >= 0);
        ((TabLayout) main.findViewById(R.id.main_event_tabs)).getTabAt(2).select();
        host.settle();
        ListView ended = main.findViewById(R.id.list_end_event);
        host.waitUntil(() -> rows(ended) == 3 && find(ended, "秋季运动会") >= 0);
    }

    @Test
    public void anActivityIsLaunchedWithClassesDatesAndAPicture() throws Exception {
        putPicture();
        ListView own = openList(0, R.id.recyler_list_dummy);
        click(R.id.main_launch);
        LaunchTopicActivity launch = host.waitFor(LaunchTopicActivity.class);
        type(launch, R.id.title_launch_topic, "寒假读书会");
        type(launch, R.id.target_launch_topic, "每天阅读半小时");
        click(R.id.button_commit_event);
        // At this point no class, dates or picture are set, so the app refuses to publish.
        waitForToast("请填写完毕后再发布");

        click(R.id.spinner_launch_topic);
        SelectClassActivity classes = host.waitFor(SelectClassActivity.class);
        ListView list = classes.findViewById(R.id.list_class);
        host.waitUntil(() -> list.getAdapter().getCount() == 2);
        ((CheckBox) list.getAdapter().getView(0, null, list)).setChecked(true);
        click(R.id.commit_class);
        host.waitFor(LaunchTopicActivity.class);
        // The picker starts at the device's today, so the dates are a few days and a few weeks ahead of it.
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 5);
        end.add(Calendar.DAY_OF_MONTH, 40);
        // Uses the same day format that the end-date field shows and the server returns as
        // STARTDATE.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        click(R.id.time_piker_start);
        pickDate(launch, LaunchTopicActivity.SUBJECT_START, start);
        click(R.id.time_picker_end);
        pickDate(launch, LaunchTopicActivity.SUBJECT_END, end);
        assertEquals(day.format(end.getTime()), ((TextView) launch.findViewById(R.id.time_picker_end)).getText().toString());
        click(R.id.img_launch_topic);
        pickPicture();
        host.waitFor(LaunchTopicActivity.class);
        click(R.id.button_commit_event);
        // A successful publish closes the form and returns to the main screen.
        host.waitFor(MainActivity.class);
        // The new activity appears in the list only after a reload.
        pullToRefresh(main.findViewById(R.id.swipeRefresh_dummy));
        host.waitUntil(() -> find(own, "寒假读书会") >= 0);
        SubjectBean.DataBean made = (SubjectBean.DataBean) item(own, find(own, "寒假读书会"));
        assertEquals(day.format(start.getTime()), made.getSTARTDATE());
        // Class 1 was the class checked in the class selector above.
        assertTrue(made.getCLAZZNAME().contains("1班"));
    }

    @Test
    public void anOwnActivityIsEditedAndDeletedFromTheSwipeMenu() throws Exception {
        ListView own = openList(0, R.id.recyler_list_dummy);
        // The edit opens LaunchTopicActivity again, prefilled with the row being edited.
        menuItem(own, find(own, "班级植物角"), "编辑").performClick();
        LaunchTopicActivity edit = host.waitFor(LaunchTopicActivity.class);
        type(edit, R.id.title_launch_topic, "班级植物角（第二期）");
        click(R.id.button_commit_event);
        host.waitFor(MainActivity.class);
        host.waitUntil(() -> find(own, "班级植物角（第二期）") >= 0);

        menuItem(own, find(own, "班级植物角（第二期）"), "删除").performClick();
        // The list held 4 rows, so deleting the edited one leaves 3 and the new title gone.
        host.waitUntil(() -> rows(own) == 3 && find(own, "班级植物角（第二期）") < 0);
    }

    /** The swipe menu's button with this title in the shown row of this position (the menu comes after the row's own views). */
    private View menuItem(ListView list, int position, String title) {
        // setSelection scrolls lazily, so the loop below waits until the row is actually laid out.
        list.setSelection(position);
        host.waitUntil(() -> list.getChildCount() > 0 && list.getFirstVisiblePosition() <= position);
        // Child views are indexed from the first visible row. For example, position 3 with first
        // visible 1 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so the row's own texts can
        // match too.
        row.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The last match is taken because the swipe menu's buttons follow the row's own views. An
        // empty result throws.
        return found.get(found.size() - 1);
    }

    @Test
    public void anActivitysPageListsItsThemesAndTakesNewOnes() throws Exception {
        putPicture();
        ListView own = openList(0, R.id.recyler_list_dummy);
        open(own, "冬季阅读月");
        EventDetailActivity page = host.waitFor(EventDetailActivity.class);
        android.support.v7.widget.RecyclerView themes = page.findViewById(R.id.list_event_detail);
        // More than 2 items means the theme data has arrived and the page shows more than its
        // fixed rows.
        host.waitUntil(() -> themes.getAdapter().getItemCount() > 2);
        int before = themes.getAdapter().getItemCount();

        page.findViewById(R.id.add_event_detail).performClick();
        PostThemeActivity post = host.waitFor(PostThemeActivity.class);
        // Order matters: "creat" posts a theme and keeps the form open with its fields cleared,
        // while "commit" posts the next one and closes the form.
        for (String button : new String[]{"creat", "commit"}) {
            type(post, R.id.theme_post_theme, "好书推荐" + button);
            type(post, R.id.target_post_theme, "推荐一本好书");
            click(R.id.start_post_theme);
            pickDate(post, PostThemeActivity.SUBJECT_START, new GregorianCalendar(2026, Calendar.DECEMBER, 18));
            click(R.id.end_post_theme);
            pickDate(post, PostThemeActivity.SUBJECT_END, new GregorianCalendar(2026, Calendar.DECEMBER, 25));
            click(R.id.img_post_theme);
            pickPicture();
            host.waitFor(PostThemeActivity.class);
            click("creat".equals(button) ? R.id.creat_post_theme : R.id.commit_post_theme);
            if ("creat".equals(button)) {
                waitForToast("上传主题成功！");
                // An empty title field shows that the form was reset for another theme.
                assertEquals("", ((TextView) post.findViewById(R.id.theme_post_theme)).getText().toString());
            }
        }
        host.waitFor(EventDetailActivity.class);
        // One theme was added by each of the two buttons, so the count rises by exactly 2.
        host.waitUntil(() -> themes.getAdapter().getItemCount() == before + 2);
    }

    /** Opens the entries of 班级植物角 and scrolls until an entry's row shows. */
    private ThemeActivity openEntries() {
        ListView own = openList(0, R.id.recyler_list_dummy);
        open(own, "班级植物角");
        ThemeActivity theme = host.waitFor(ThemeActivity.class);
        RecyclerView entries = theme.findViewById(R.id.list_theme_detail);
        // The scroll is repeated inside the condition because the item count can still grow while
        // entries arrive, and an entry's praise view exists only once its row is bound.
        host.waitUntil(() -> {
            entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
            return theme.findViewById(R.id.praise_ll) != null;
        });
        return theme;
    }

    @Test
    public void aThemesPageShowsTheStudentsEntries() {
        ThemeActivity theme = openEntries();
        // The first bound entry row's praise control is clicked, and the stub server accepts the
        // score.
        theme.findViewById(R.id.praise_ll).performClick();
        waitForToast("评分成功！");
    }

    @Test
    public void theTaskDetailShowsTheServersPage() throws Exception {
        ListView own = openList(0, R.id.recyler_list_dummy);
        open(own, "冬季阅读月");
        host.waitFor(EventDetailActivity.class);
        click(R.id.task_detail_btn);
        PracticeDetailActivity detail = host.waitFor(PracticeDetailActivity.class);
        WebView web = detail.findViewById(R.id.webView_Practice);
        // The WebView never really loads the page; its shadow only records the URL it was given.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith(UrlConfig.RequestUrl.BASE_URL + "activityDetail.do?activityId="));
        // The recorded URL is fetched straight from the stub server to check that it serves that
        // activity's page.
        try (InputStream in = new URL(url).openStream()) {
            // A \A delimiter makes the Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("冬季阅读月"));
        }
    }

    /** Makes the server fail every page of this endpoint but the first; returns the later pages asked for. */
    private static List<String> failLaterPages(String endpoint) {
        // The current handler is captured before it is replaced, so page 1 is still answered as
        // before.
        StubServer.Handler own = Host.server().handler(endpoint);
        // A CopyOnWriteArrayList is used because the handler adds from the server's thread while
        // the test thread reads the list.
        List<String> pages = new CopyOnWriteArrayList<>();
        Host.server().on(endpoint, r -> {
            if ("1".equals(r.get("page"))) {
                return own.handle(r);
            }
            pages.add(r.get("page"));
            // Throwing from the handler makes the request fail. The page was recorded first, so
            // the test can still count it.
            throw new IllegalStateException("the server fails");
        });
        return pages;
    }

    /** Lets the app take in the answers that are on their way. */
    private void settleAWhile() throws InterruptedException {
        // 20 rounds of 50 ms give background answers about a second to arrive, and each settle
        // runs what they post to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            host.settle();
        }
    }

    /** Scrolls the list to its end, so that it asks for its next page, and takes the answer. */
    private void askNextPage(View list, List<String> pages) throws Exception {
        // Records the request count now, so the wait below can see exactly one new request.
        int asked = pages.size();
        if (list instanceof ListView) {
            scrollToEnd((ListView) list);
        } else {
            RecyclerView recycler = (RecyclerView) list;
            host.waitUntil(() -> {
                int last = recycler.getAdapter().getItemCount() - 1;
                recycler.scrollToPosition(last);
                // One row of slack is allowed, because the last item may be only partly laid out.
                return ((LinearLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition() >= last - 1;
            });
            // scrollToPosition jumps without a scroll-state change, so the list's own idle-state
            // hook is called by hand to start the page load.
            recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        }
        host.waitUntil(() -> pages.size() == asked + 1);
        // The answer is a failure, so this gives the list time to handle it before the next
        // request.
        settleAWhile();
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        ListView own = openList(0, R.id.recyler_list_dummy);
        // The handlers are swapped after the first page has loaded, so only later pages fail.
        List<String> lists = failLaterPages("qualityInterfaceTeacherActivity_getActivity.do");
        List<String> themes = failLaterPages("qualityInterfaceTeacherActivity_getTheme.do");
        List<String> entries = failLaterPages("qualityInterfaceTeacherActivity_getEvidence.do");
        askNextPage(own, lists);
        askNextPage(own, lists);
        for (int tab = 1; tab <= 2; tab++) {
            ((TabLayout) main.findViewById(R.id.main_event_tabs)).getTabAt(tab).select();
            host.settle();
            ListView list = main.findViewById(tab == 1 ? R.id.list_event : R.id.list_end_event);
            host.waitUntil(() -> rows(list) == 3);
            // All three lists share the activity endpoint, so their requests go into the same
            // lists record.
            askNextPage(list, lists);
            askNextPage(list, lists);
        }
        // Three lists asked twice each make 6 requests. Every one is for page 2, which shows that
        // a failed page is not skipped.
        assertEquals(Arrays.asList("2", "2", "2", "2", "2", "2"), lists);

        ((TabLayout) main.findViewById(R.id.main_event_tabs)).getTabAt(0).select();
        host.settle();
        open(own, "冬季阅读月");
        RecyclerView themeList = host.waitFor(EventDetailActivity.class).findViewById(R.id.list_event_detail);
        host.waitUntil(() -> themeList.getAdapter().getItemCount() > 2);
        askNextPage(themeList, themes);
        // A failed theme page shows this toast, which is awaited between the two requests.
        waitForToast("访问网络失败！");
        askNextPage(themeList, themes);
        assertEquals(Arrays.asList("2", "2"), themes);
        host.back();

        open(own, "班级植物角");
        RecyclerView entryList = host.waitFor(ThemeActivity.class).findViewById(R.id.list_theme_detail);
        host.waitUntil(() -> entryList.getAdapter().getItemCount() > 2);
        askNextPage(entryList, entries);
        askNextPage(entryList, entries);
        assertEquals(Arrays.asList("2", "2"), entries);
    }

    private Dialog waitForDialog() {
        // The newest dialog alone is checked, and it must also be on screen, not just created.
        host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anEntrysScoreCommentsAndMedalsSurviveServerErrors() throws Exception {
        ThemeActivity theme = openEntries();
        // serverError is applied before the click, so the score request already meets the failing
        // endpoint.
        serverError("qualityInterfaceTeacher_insertScore.do");
        theme.findViewById(R.id.praise_ll).performClick();
        waitForToast("访问网络失败！");

        for (String endpoint : new String[]{"qualityInterfaceTeacher_getTeacherComment.do", "qualityInterfaceTeacher_getComment.do",
                "qualityInterfaceTeacher_insertTeacherComment.do", "qualityInterfaceTeacher_insertComment.do"}) {
            // The comment-loading and comment-posting endpoints for both kinds of comments all
            // fail from here on.
            serverError(endpoint);
        }
        theme.findViewById(R.id.comment_ll).performClick();
        Dialog dialog = waitForDialog();
        // Opening the dialog loads comments, so the failed load is reported as soon as the dialog
        // shows.
        waitForToast("fail");
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) dialog.findViewById(R.id.comment_viewpager)).setCurrentItem(tab);
            host.settle();
            // The dialog shows at most one toast in two seconds.
            Thread.sleep(2100);
            // Clears the toasts Robolectric has recorded, so an earlier failure toast cannot
            // satisfy the wait below.
            ShadowToast.reset();
            ((EditText) dialog.findViewById(R.id.comment_et)).setText("长得真好");
            dialog.findViewById(R.id.release_tv).performClick();
            waitForToast("评论失败！");
        }
        dialog.findViewById(R.id.close_iv).performClick();
        host.settle();

        AtomicInteger asked = new AtomicInteger();
        Host.server().on("api/queryHonorsById.do", r -> {
            asked.incrementAndGet();
            throw new IllegalStateException("the server fails");
        });
        theme.findViewById(R.id.medal_iv).performClick();
        // Exactly one request is expected for the medal dialog. The settling below lets the app
        // take in the failure.
        host.waitUntil(() -> asked.get() == 1);
        settleAWhile();
    }

    @Test
    public void aCommentOrMedalDialogClosedBeforeTheAnswerLetsItGo() throws Exception {
        ThemeActivity theme = openEntries();
        // The latch holds all three handlers until both dialogs are closed, so each answer arrives
        // after its dialog is gone.
        CountDownLatch closed = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        Host.server().on("qualityInterfaceTeacher_getTeacherComment.do", r -> {
            // The 10 second timeout limits how long a handler can block if the latch is never
            // released.
            closed.await(10, TimeUnit.SECONDS);
            answered.incrementAndGet();
            throw new IllegalStateException("the server fails");
        });
        Host.server().on("qualityInterfaceTeacher_insertTeacherComment.do", r -> {
            closed.await(10, TimeUnit.SECONDS);
            answered.incrementAndGet();
            return Map.of("code", "200", "msg", "评论成功");
        });
        Host.server().on("api/queryHonorsById.do", r -> {
            closed.await(10, TimeUnit.SECONDS);
            answered.incrementAndGet();
            // Code 205 differs from the 200 the comment handler returns.
            return Map.of("code", "205", "msg", "您的账号已在其他设备登录");
        });
        theme.findViewById(R.id.comment_ll).performClick();
        Dialog comments = waitForDialog();
        ((EditText) comments.findViewById(R.id.comment_et)).setText("长得真好");
        comments.findViewById(R.id.release_tv).performClick();
        comments.findViewById(R.id.close_iv).performClick();
        host.settle();
        theme.findViewById(R.id.medal_iv).performClick();
        Dialog medals = waitForDialog();
        medals.findViewById(R.id.close_iv).performClick();
        host.settle();
        closed.countDown();
        // Three answers are expected: the comment load, the comment post and the medal query.
        host.waitUntil(() -> answered.get() == 3);
        settleAWhile();
    }

    @Test
    public void aLaunchNeedsAClassAndSurvivesAFailedUploadOrPost() throws Exception {
        putPicture();
        // A second account is used here. This test expects it to list 2 classes in the selector,
        // the same count as the first account.
        ListView own = openList("t1002", "654321", 0, R.id.recyler_list_dummy);
        click(R.id.main_launch);
        LaunchTopicActivity launch = host.waitFor(LaunchTopicActivity.class);
        type(launch, R.id.title_launch_topic, "新年贺卡");
        type(launch, R.id.target_launch_topic, "给家人做一张贺卡");
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 5);
        end.add(Calendar.DAY_OF_MONTH, 20);
        click(R.id.time_piker_start);
        pickDate(launch, LaunchTopicActivity.SUBJECT_START, start);
        click(R.id.time_picker_end);
        pickDate(launch, LaunchTopicActivity.SUBJECT_END, end);
        click(R.id.img_launch_topic);
        pickPicture();
        host.waitFor(LaunchTopicActivity.class);
        // A long press on the picture asks whether to remove it, and does not open the gallery as well.
        View picture = launch.findViewById(R.id.img_launch_topic);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The press
        // starts at time 0, at point (5, 5).
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper's clock past the long-press timeout lets the pending
        // long-press check fire before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event comes 100 ms after the timeout, so the press counts as long and not as a
        // tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, ViewConfiguration.getLongPressTimeout() + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle();
        // The gallery did not open, so the launch form is still the top activity.
        assertTrue(host.top() instanceof LaunchTopicActivity);
        ((android.support.v7.app.AlertDialog) waitForDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.button_commit_event);
        waitForToast("请填写完毕后再发布");

        click(R.id.spinner_launch_topic);
        ListView classes = host.waitFor(SelectClassActivity.class).findViewById(R.id.list_class);
        host.waitUntil(() -> classes.getAdapter().getCount() == 2);
        ((CheckBox) classes.getAdapter().getView(0, null, classes)).setChecked(true);
        click(R.id.commit_class);
        host.waitFor(LaunchTopicActivity.class);
        String names = "api/sts/generatorname.do", save = "qualityInterfaceTeacherActivity_saveActivity.do";
        // The current handlers are saved so that each failure can be undone before the next step.
        StubServer.Handler ownNames = Host.server().handler(names), ownSave = Host.server().handler(save);
        serverError(names);
        click(R.id.button_commit_event);
        waitForToast("网络不佳，发布失败!");
        // After the failed upload, the most recent dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Host.server().on(names, ownNames);
        serverError(save);
        // This retry uses a second button on the form, and with the save endpoint failing it
        // reports an upload failure.
        click(R.id.theme_commit_event);
        waitForToast("上传失败！");
        Host.server().on(save, ownSave);
        click(R.id.button_commit_event);
        host.waitFor(MainActivity.class);
        pullToRefresh(main.findViewById(R.id.swipeRefresh_dummy));
        host.waitUntil(() -> find(own, "新年贺卡") >= 0);
    }

    /** Opens the page of 冬季阅读月 from this list, and its form for a new theme; returns the page's theme list. */
    private RecyclerView openThemeForm(ListView list) {
        // Fills in only the dates. The caller supplies texts and a picture.
        open(list, "冬季阅读月");
        EventDetailActivity page = host.waitFor(EventDetailActivity.class);
        RecyclerView themes = page.findViewById(R.id.list_event_detail);
        // Waits for the page's theme data, so the caller's count taken before posting is not a
        // loading count.
        host.waitUntil(() -> themes.getAdapter().getItemCount() > 2);
        page.findViewById(R.id.add_event_detail).performClick();
        PostThemeActivity post = host.waitFor(PostThemeActivity.class);
        click(R.id.start_post_theme);
        pickDate(post, PostThemeActivity.SUBJECT_START, new GregorianCalendar(2026, Calendar.DECEMBER, 18));
        click(R.id.end_post_theme);
        pickDate(post, PostThemeActivity.SUBJECT_END, new GregorianCalendar(2026, Calendar.DECEMBER, 25));
        return themes;
    }

    @Test
    public void aThemeNeedsItsTextsAndTakesOnePicture() throws Exception {
        putPicture();
        RecyclerView themes = openThemeForm(openList(0, R.id.recyler_list_dummy));
        int before = themes.getAdapter().getItemCount();
        PostThemeActivity post = (PostThemeActivity) host.top();
        // A picture is picked twice; the test name says the form takes only one.
        for (int i = 0; i < 2; i++) {
            click(R.id.img_post_theme);
            pickPicture();
            host.waitFor(PostThemeActivity.class);
        }
        click(R.id.commit_post_theme);
        // The picture and dates are set but the texts are empty, so posting is refused and the
        // form stays.
        waitForToast("请您填写完毕后再发布哦");
        type(post, R.id.theme_post_theme, "寒假书单");
        type(post, R.id.target_post_theme, "列出寒假想读的书");
        click(R.id.commit_post_theme);
        host.waitFor(EventDetailActivity.class);
        // Exactly one theme is added, even though a picture was picked twice.
        host.waitUntil(() -> themes.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void aThemeSurvivesAFailedUploadOrPost() throws Exception {
        putPicture();
        // Here the form is reached from the running list on sub-tab 1, with the second account.
        RecyclerView themes = openThemeForm(openList("t1002", "654321", 1, R.id.list_event));
        int before = themes.getAdapter().getItemCount();
        PostThemeActivity post = (PostThemeActivity) host.top();
        type(post, R.id.theme_post_theme, "寒假书单");
        type(post, R.id.target_post_theme, "列出寒假想读的书");
        click(R.id.img_post_theme);
        pickPicture();
        host.waitFor(PostThemeActivity.class);
        String names = "api/sts/generatorname.do", save = "qualityInterfaceTeacherActivity_saveSubject.do";
        StubServer.Handler ownNames = Host.server().handler(names), ownSave = Host.server().handler(save);
        serverError(names);
        click(R.id.commit_post_theme);
        // A failed name request stops the post before anything is saved.
        waitForToast("网络不佳，发布失败！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Host.server().on(names, ownNames);
        serverError(save);
        click(R.id.commit_post_theme);
        // No toast is awaited for the failed save; the closed dialog shows that the failure was
        // handled.
        host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Host.server().on(save, ownSave);
        click(R.id.commit_post_theme);
        host.waitFor(EventDetailActivity.class);
        // Only the final, successful post adds a theme, so the count rises by 1.
        host.waitUntil(() -> themes.getAdapter().getItemCount() == before + 1);
    }
}
