package com.evrivex.teacher.teacherapp;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.evrivex.teacher.host.Host;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.activity.WelcomeActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Runs the app from its launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static {
        Host.server();
    }

    protected final Host host = new Host();

    @Before
    public void resetServer() throws Exception {
        Host.server().reset();
    }

    @After
    public void killApp() {
        // replies still on their way reach the screens that asked, not the next test
        host.waitUntil(() -> Host.server().quietFor(150));
        host.kill();
    }

    /** From now until the next test the server answers this endpoint with HTTP 500, as when it fails. */
    protected static void serverError(String endpoint) {
        Host.server().on(endpoint, r -> {
            throw new IllegalStateException("the server fails");
        });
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

    /** The row view that the list's adapter makes for position i, as the list shows it. */
    protected static View row(ListView list, int i) {
        return own(list).getView(i, null, list);
    }

    protected static Object item(ListView list, int i) {
        return own(list).getItem(i);
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : own(list).getCount();
    }

    /** The app's own adapter, without the list's header, footer or menu wrapper. */
    protected static ListAdapter own(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Pulls the list down, as a finger does, so that it refreshes. */
    protected void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        host.settle();
    }

    /** Scrolls the list to its end and lets it come to rest. */
    protected void scrollToEnd(AbsListView list) throws Exception {
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        int count = list.getAdapter().getCount();
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle();
    }

    protected static EvaluateEnity.DataBean post(ListView feed, int i) {
        return (EvaluateEnity.DataBean) item(feed, i);
    }

    /** Position in the feed of the post with this id. */
    protected static int findPost(ListView feed, String id) {
        for (int i = 0; i < rows(feed); i++) {
            if (id.equals(post(feed, i).getID())) {
                return i;
            }
        }
        throw new AssertionError("post " + id + " is not in the feed");
    }

    /** Taps the item at this position of the list that the top activity shows, once it has loaded. */
    protected void pick(int listId, int position) {
        ListView list = host.top().findViewById(listId);
        host.waitUntil(() -> list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        host.settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of this class in the tree below view. */
    protected static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first fragment of this class, in this manager or nested below it. */
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T found = fragment(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void openTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(tab).select();
        host.settle();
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
