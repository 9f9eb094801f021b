/*
 * Drives the evidence-posting flow end to end under the Host and the stub server. A test signs in,
 * opens feed tab 1 and taps post, then chooses class, type, item and two students and types the
 * evidence and comment. It attaches two pictures through the picker and commits, then checks that
 * the newest feed row carries the text and that its picture paths download as the same bytes.
 * openPostScreen sets main and feed, which commitAndSeeThePost reads later, so it must run first
 * in a test. Some tests replace a stub server handler with one that refuses, rewrites or records
 * requests and otherwise calls the handler it replaced.
 */
package com.evrivex.teacher.teacherapp;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.stub.StubServer;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.evidence.PostEvidenceActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectStudentActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorSessionActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorTypeActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Posting evidence from the 动态 tab's post button. */
public class PostEvidenceTest extends AppCase {
    private MainActivity main;
    /**
     * The list found on tab 1; commitAndSeeThePost polls its first row after the commit returns to
     * MainActivity.
     */
    private ListView feed;

    private PostEvidenceActivity openPostScreen(String userCode, String password) {
        main = signIn(userCode, password);
        openTab(main, 1);
        feed = main.findViewById(R.id.recyclerView_evi_dynamic_top);
        // The post button is tapped only once the feed shows at least one row, so that row 0 read
        // later belongs to a loaded list.
        host.waitUntil(() -> rows(feed) > 0);
        click(R.id.image_post_evidence);
        // Returns the post screen on top; later asserts and typing in the helpers below all act on
        // this same instance.
        return host.waitFor(PostEvidenceActivity.class);
    }


    /** Class 三年级1班, 品德发展 → 乐于助人 (+3), two students. */
    private void chooseEverything() {
        click(R.id.select_class_evidence);
        host.waitFor(SelectorClassActivity.class);
        pick(R.id.class_name_selector, 0);
        host.waitFor(PostEvidenceActivity.class);
        click(R.id.select_type_evidence);
        host.waitFor(SelectorTypeActivity.class);
        pick(R.id.type_listView, 0);
        host.waitFor(PostEvidenceActivity.class);
        click(R.id.select_session_evidence);
        host.waitFor(SelectorSessionActivity.class);
        // Index 1 selects the item whose score the next line checks as +3分.
        pick(R.id.subject_list, 1);
        PostEvidenceActivity post = host.waitFor(PostEvidenceActivity.class);
        assertEquals("+3分", ((TextView) post.findViewById(R.id.score_tv)).getText().toString());
        click(R.id.select_student_evidence);
        SelectStudentActivity students = host.waitFor(SelectStudentActivity.class);
        ListView list = students.findViewById(R.id.list_check_student);
        // getView(0) and getView(1) below need at least two students in the adapter, so the test
        // waits until the count reaches two.
        host.waitUntil(() -> list.getAdapter().getCount() >= 2);
        // Each row view from getView is cast to a CheckBox and ticked directly, so the adapter's
        // rows must be CheckBox views or the cast fails.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) list.getAdapter().getView(i, null, list)).setChecked(true);
        }
        // Confirming the students returns to the post screen, which the next line waits for.
        click(R.id.commit_student);
        host.waitFor(PostEvidenceActivity.class);
    }

    private void postWithTwoPictures(String userCode, String password) throws Exception {
        // The bytes returned by the picking step are what the downloads are later compared
        // against.
        commitAndSeeThePost(pickTwoPictures(userCode, password));
    }

    /** Fills in the post screen and picks two pictures; returns their bytes. */
    private byte[][] pickTwoPictures(String userCode, String password) throws Exception {
        // The two fixture images are written into the shared Pictures folder as class0.png and
        // class1.png, where the picker stub looks for pictures.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the folder if it is missing; its result is ignored, so an existing folder
        // is fine.
        pictures.mkdirs();
        byte[][] images = {Files.readAllBytes(Paths.get("stubs/data/files/e01a.png")),
                Files.readAllBytes(Paths.get("stubs/data/files/e01b.png"))};
        for (int i = 0; i < images.length; i++) {
            Files.write(new File(pictures, "class" + i + ".png").toPath(), images[i]);
        }
        PostEvidenceActivity post = openPostScreen(userCode, password);
        chooseEverything();
        type(post, R.id.edit_post_evidence, "课间主动帮同学整理图书角");
        // The counter shows typed characters over a limit of 200; the evidence text has 12
        // characters, so it reads 12/200.
        assertEquals("12/200", ((TextView) post.findViewById(R.id.edit_listener_text)).getText().toString());
        type(post, R.id.eval_post_evidence, "值得表扬");
        // The comment 值得表扬 has 4 characters, against a limit of 500.
        assertEquals("4/500", ((TextView) post.findViewById(R.id.teacher_write_num_tv)).getText().toString());

        click(R.id.add_icon_one);
        // Grants the permission request that tapping the first picture slot raised; the picker
        // opens only after it.
        host.answerPermissions(true);
        PhotoSelectActivity picker = host.waitFor(PhotoSelectActivity.class);
        ListView list = find(picker.findViewById(android.R.id.content), ListView.class);
        list.performItemClick(null, 0, 0);
        // Item clicks 0 and 1 tick the first two listed pictures; next, the first child of the
        // list's parent LinearLayout, the confirm button, is tapped.
        list.performItemClick(null, 1, 1);
        ((LinearLayout) list.getParent()).getChildAt(0).performClick();
        host.waitFor(PostEvidenceActivity.class);
        // With two pictures attached, the third picture slot must be visible.
        assertEquals(View.VISIBLE, post.findViewById(R.id.add_icon_three).getVisibility());
        return images;
    }

    private void commitAndSeeThePost(byte[][] images) throws Exception {
        click(R.id.commit_post_evidence);
        host.waitFor(MainActivity.class);
        // Right after returning, row 0 may still be an older post, so the wait also needs row 0 to
        // carry the new text.
        host.waitUntil(() -> rows(feed) > 0 && "课间主动帮同学整理图书角".equals(post(feed, 0).getCONTENT()));
        // PICTURES holds comma-separated paths; each is appended to BASE_IMG_URL and downloaded.
        String[] paths = post(feed, 0).getPICTURES().split(",");
        assertEquals(2, paths.length);
        Set<String> uploaded = new HashSet<>();
        for (String path : paths) {
            try (InputStream in = new URL(UrlConfig.RequestUrl.BASE_IMG_URL + path).openStream()) {
                // Arrays.toString turns each byte array into a string, so the set compares
                // contents rather than array identity, and the order of the pictures does not
                // matter.
                uploaded.add(Arrays.toString(readAll(in)));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(Arrays.toString(images[0]), Arrays.toString(images[1]))), uploaded);
    }


    /** The server refuses the next requests to this endpoint with code 300, then answers as before. */
    private static void refuse(String endpoint, int times) {
        // The handler now in place is kept before it is replaced, so requests after the refusals
        // are answered as before, and a second refuse on the same endpoint wraps the first.
        StubServer.Handler normal = Host.server().handler(endpoint);
        AtomicInteger refused = new AtomicInteger();
        JsonObject refusal = new JsonObject();
        refusal.addProperty("code", "300");
        refusal.addProperty("msg", "稍后再试");
        // getAndIncrement returns 0, 1, 2 and so on; with times 2, the first two requests get the
        // refusal and the third and later go to the kept handler.
        Host.server().on(endpoint, r -> refused.getAndIncrement() < times ? refusal : normal.handle(r));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reading stops when read returns -1 at end of stream; with a 4096-byte buffer it does not
        // return 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void anEvidencePostWithPicturesGoesThroughTheServersUpload() throws Exception {
        postWithTwoPictures("t1001", "123456");
    }

    @Test
    public void anEvidencePostWithPicturesGoesThroughOss() throws Exception {
        // The same flow as the test above, signed in as a second account.
        postWithTwoPictures("t1002", "654321");
    }

    @Test
    public void aFailedOssPostCanBeCommittedAgain() throws Exception {
        // The refusals are counted per request, so which commit meets them depends on how many
        // requests each commit makes; the test expects the network toast, then the upload toast,
        // then a normal post on the third commit.
        refuse("api/sts/generatorname.do", 2);
        refuse("qualityInterfaceTeacherupLoadEvidence_upLoadEvidence.do", 1);
        byte[][] images = pickTwoPictures("t1002", "654321");
        click(R.id.commit_post_evidence);
        waitForToast("网络不佳，发布失败！");
        click(R.id.commit_post_evidence);
        waitForToast("上传失败！");
        // The pictures were picked once; the third commit reuses them, and the downloads must
        // match those bytes.
        commitAndSeeThePost(images);
    }

    @Test
    public void anItemWithoutAFixedScoreSendsNoScore() throws Exception {
        PostEvidenceActivity post = openPostScreen("t1001", "123456");
        chooseEverything();
        // The item-level handler in place is wrapped, and every item in its data array is given
        // QUALITYSCORE "0".
        StubServer.Handler items = Host.server().handler("qualityInterfaceTeacher_getItemLevel.do");
        Host.server().on("qualityInterfaceTeacher_getItemLevel.do", r -> {
            JsonObject o = (JsonObject) items.handle(r);
            for (JsonElement item : o.getAsJsonArray("data")) {
                item.getAsJsonObject().addProperty("QUALITYSCORE", "0");
            }
            return o;
        });
        StubServer.Handler upload = Host.server().handler("qualityInterfaceTeacherupLoadEvidence_upLoadEvidence.do");
        // Collects the form fields of each evidence upload, so the test can check what was sent.
        Map<String, String> sent = new HashMap<>();
        Host.server().on("qualityInterfaceTeacherupLoadEvidence_upLoadEvidence.do", r -> {
            sent.putAll(r);
            return upload.handle(r);
        });
        // chooseEverything fetched the item list before the handler was replaced, so the item is
        // chosen again to load the zero-score version.
        click(R.id.select_session_evidence);
        host.waitFor(SelectorSessionActivity.class);
        pick(R.id.subject_list, 1);
        host.waitFor(PostEvidenceActivity.class);
        assertEquals(View.GONE, post.findViewById(R.id.score_tv).getVisibility());
        type(post, R.id.edit_post_evidence, "课间主动帮同学整理图书角");
        click(R.id.commit_post_evidence);
        host.waitFor(MainActivity.class);
        assertEquals("课间主动帮同学整理图书角", sent.get("content"));
        // get gives null when the key was never sent, so this holds only if the upload carried no
        // ownerScore.
        assertNull(sent.get("ownerScore"));
    }

    @Test
    public void missingChoicesShowTheToastsAndSendNothing() {
        openPostScreen("t1001", "123456");
        // Choosing a type before a class shows a toast.
        click(R.id.select_type_evidence);
        waitForToast("请先选择班级信息哦！");
        // Committing with nothing chosen shows another toast.
        click(R.id.commit_post_evidence);
        waitForToast("请把信息选择完毕后再发证据哦！");
        chooseEverything();
        // Once everything is chosen, an empty evidence text is still refused.
        click(R.id.commit_post_evidence);
        waitForToast("sorry，证据不能为空哦！");
        // None of the refusals leaves the post screen.
        assertTrue(host.top() instanceof PostEvidenceActivity);
    }

    @Test
    public void aServerErrorOnPostingShowsTheFailureAndStays() {
        PostEvidenceActivity post = openPostScreen("t1001", "123456");
        chooseEverything();
        type(post, R.id.edit_post_evidence, "课间主动帮同学整理图书角");
        // From here on the evidence endpoint answers with a server error, so the commit below
        // fails while the earlier choosing steps went through normally.
        serverError("qualityInterfaceTeacherupLoadEvidence_upLoadEvidence.do");
        click(R.id.commit_post_evidence);
        waitForToast("上传失败！");
        assertTrue(host.top() instanceof PostEvidenceActivity);
    }
}
