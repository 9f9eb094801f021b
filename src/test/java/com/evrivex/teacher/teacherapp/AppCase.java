package com.evrivex.teacher.teacherapp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.WelcomeActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app from its launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static {
        Host.server();
    }

    protected final Host host = new Host();

    @After
    public void killApp() {
        host.kill();
    }

    protected static SharedPreferencesHelper prefs() {
        return SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(int id) {
        View view = host.top().findViewById(id);
        view.performClick();
        host.settle();
    }

    protected void waitForToast(final String text) {
        host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the app with the welcome pages seen, and signs in on the login screen. */
    protected MainActivity signIn(String userCode, String password) {
        prefs().putIntValue(WelcomeActivity.FIRST_TOKE, 1);
        host.launch();
        LoginActivity login = host.waitFor(LoginActivity.class);
        type(login, R.id.edit_username_login, userCode);
        type(login, R.id.edit_password_login, password);
        click(R.id.button_login);
        return host.waitFor(MainActivity.class);
    }
}
