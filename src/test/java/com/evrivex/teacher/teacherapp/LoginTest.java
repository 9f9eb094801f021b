/*
 * Robolectric tests that drive the sign-in flow from app launch through a shared host and a stub
 * server. They cover the first-start pager, the session fields sign-in stores in preferences,
 * validation and server error toasts, automatic sign-in from stored credentials, and the
 * forgotten-password path. Each test follows the activity stack with host.top() and host.waitFor
 * and reads or seeds preferences through prefs(). Tests that skip the welcome pages store the
 * first-start flag as 1 before launching.
 */
package com.evrivex.teacher.teacherapp;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.WelcomeActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.FirstActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.ForgetActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.PostSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppCase {

    @Test
    public void firstStartShowsTheWelcomePagesOnce() {
        // The cast holds only when no first-start flag is stored yet, so launch opens the welcome
        // pager.
        WelcomeActivity welcome = (WelcomeActivity) host.launch();
        ViewPager pager = welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((RadioGroup) welcome.findViewById(R.id.radiogroup_welcome)).getChildCount());
        // Index 3 is the last of the four pages, and only there should the start button show;
        // settle lets the page change run before its visibility is checked.
        pager.setCurrentItem(3);
        host.settle();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.button_start_welcome).getVisibility());
        click(R.id.button_start_welcome);
        assertTrue(host.top() instanceof FirstActivity);
        assertEquals(1, prefs().getIntValue(WelcomeActivity.FIRST_TOKE));

        // A second Host reads the same preferences, so with the flag now 1 its launch skips the
        // pager and goes straight to FirstActivity.
        Host later = new Host();
        later.launch();
        assertTrue(later.top() instanceof FirstActivity);
    }

    @Test
    public void signInStoresTheSessionAndOpensTheMainScreen() {
        // signIn ends on the main screen; the values checked below are what the stub server
        // returns for this account.
        signIn("t1001", "123456");
        assertEquals("t1001", prefs().getStringValue(LoginActivity.USER_NAME));
        assertNotNull(prefs().getStringValue(LoginActivity.TOKEN_CODE));
        assertEquals("101", prefs().getStringValue(LoginActivity.USER_ID));
        assertEquals("s01", prefs().getStringValue(LoginActivity.SCHOOL_ID));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        // Storing the flag skips the welcome pages, so launch leads on to LoginActivity.
        prefs().putIntValue(WelcomeActivity.FIRST_TOKE, 1);
        host.launch();
        LoginActivity login = host.waitFor(LoginActivity.class);
        type(login, R.id.edit_username_login, "t1001");
        // The first click has no password and must stop at the validation toast; the second sends
        // the wrong password and must show the server's message without leaving LoginActivity.
        click(R.id.button_login);
        waitForToast("请输入密码！");
        type(login, R.id.edit_password_login, "wrong");
        click(R.id.button_login);
        waitForToast("用户名或密码错误");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void storedCredentialsSignInAutomatically() {
        signIn("t1002", "654321");
        // Killing the host makes the next launch a cold start that can only sign in from the
        // stored credentials.
        host.kill();
        Host restart = new Host();
        restart.launch();
        restart.waitFor(MainActivity.class);
        restart.kill();

        // With the stored password corrupted, automatic sign-in fails and the fresh launch must
        // settle on LoginActivity.
        prefs().putStringValue(LoginActivity.PASSWORD, "not-a-password");
        Host failing = new Host();
        failing.launch();
        failing.waitFor(LoginActivity.class);
    }

    @Test
    public void aForgottenPasswordIsSentWhenNameAndEmailMatch() {
        prefs().putIntValue(WelcomeActivity.FIRST_TOKE, 1);
        host.launch();
        host.waitFor(LoginActivity.class);
        click(R.id.forget_text_login);
        // The forgot link opens a confirm dialog, and its positive button leads to ForgetActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ForgetActivity forget = host.waitFor(ForgetActivity.class);

        type(forget, R.id.edit_name_forget, "王丽");
        type(forget, R.id.edit_number_forget, "t1001");
        // An email that does not match the account gets the error toast; the retry below changes
        // only this field and keeps the name and number already typed.
        type(forget, R.id.edit_email_forget, "other@school.example");
        click(R.id.button_next_forget);
        waitForToast("您输入的有误！");

        type(forget, R.id.edit_email_forget, "wangli@school.example");
        click(R.id.button_next_forget);
        host.waitFor(PostSuccessActivity.class);
        click(R.id.button_post_success);
        host.waitFor(LoginActivity.class);
    }
}
