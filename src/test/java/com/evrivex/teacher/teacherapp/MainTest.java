/*
 * Robolectric tests of what happens after sign-in: the main tabs, the session check reacting to a
 * sign-in elsewhere, the update download handed to the installer, the crash handler scheduling a
 * restart, and polls that survive failing replies. Several tests register handlers for one
 * endpoint name on the shared stub server through Host.server().on to change, fail or count its
 * replies. Intents that leave the app are collected in host.outside, which the update tests
 * inspect.
 */
package com.evrivex.teacher.teacherapp;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.service.CheckUserService;
import com.evrivex.teacher.teacherapp.service.DownLoadService;
import com.evrivex.teacher.teacherapp.utils.AESUtils;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppCase {

    @Test
    public void theMainScreenHasItsFourTabs() {
        MainActivity main = signIn("t1001", "123456");
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        // Tab index 1 is the second of the four tabs.
        assertEquals("动态", tabs.getTabAt(1).getText());
    }

    @Test
    public void signingInElsewhereEndsTheSessionAndAsksToSignInAgain() throws Exception {
        signIn("t1001", "123456");
        // The session check only happens while CheckUserService is running.
        assertNotNull(host.service(CheckUserService.class));
        // A second sign-in for the same account, made straight through the API, plays the part of
        // a sign-in on another device; the running session check is then expected to bring up
        // Transparent.
        assertEquals("200", RetrofitHelper.getInstance().getService()
                .getLoginBean("0", "t1001", AESUtils.Encrypt("123456"), "{}").execute().body().getCode());
        host.waitFor(Transparent.class);
        click(R.id.relogin);
        LoginActivity login = host.waitFor(LoginActivity.class);
        type(login, R.id.edit_password_login, "123456");
        click(R.id.button_login);
        host.waitFor(MainActivity.class);
        // After back, a MainActivity must still be on top of the stack the relogin path leaves
        // behind.
        host.back();
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        signIn("t1002", "654321");
        // This sign-in is followed by the update dialog, whose positive button starts the
        // download.
        host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertNotNull(host.service(DownLoadService.class));
        // The first intent sent outside the app is the one for the installer.
        host.waitUntil(() -> !host.outside.isEmpty());
        Intent install = host.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("/download/zonghesuzhi.apk", install.getData().getPath());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/zonghesuzhi.apk");
        // Byte-for-byte equality with the stub's file shows the whole download was written to the
        // path the install intent names.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/teacher.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aCrashToastsAndRestartsIntoTheMainScreen() {
        // Calling the default handler directly acts out an uncaught crash without ending the test
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        host.waitUntil(() -> "很抱歉,程序出现异常,即将退出.".equals(ShadowToast.getTextOfLatestToast()));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The restart is scheduled as an alarm whose pending intent targets MainActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(MainActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aFailedUpdateDownloadIsNotHandedToTheInstaller() {
        // The version reply points the update URL at files/gone.apk, so the download that follows
        // fails.
        Host.server().on("qualityInterfaceTeacherLogin_getAndroidTeacherVersion.do", r -> {
            Map<String, String> answer = new HashMap<>();
            answer.put("code", "200");
            answer.put("version", "1.1");
            answer.put("url", Host.server().url() + "files/gone.apk");
            return answer;
        });
        signIn("t1002", "654321");
        host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/zonghesuzhi.apk");
        // A failed download still leaves a file at this path, so the test waits for both the file
        // and the service stopping before requiring that nothing went to the installer.
        host.waitUntil(() -> apk.exists() && host.service(DownLoadService.class) == null);
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void theSessionPollSurvivesServerErrors() {
        signIn("t1001", "123456");
        AtomicInteger polls = new AtomicInteger();
        // Every session poll now fails on the server side; after at least three, the main screen
        // must still be on top.
        Host.server().on("qualityInterfaceTeacherLogin_teacherToken.do", r -> {
            polls.incrementAndGet();
            throw new IllegalStateException("the server fails");
        });
        host.waitUntil(() -> polls.get() >= 3);
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
    }
}
