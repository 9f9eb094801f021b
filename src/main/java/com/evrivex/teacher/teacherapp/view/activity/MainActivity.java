/*
 * Main screen driven by two TabLayouts and up to six fragments: the main tabs pick a section, and
 * while the third section is chosen a second tab row picks one of three event pages. Each fragment
 * is created on first view and added to one container, and after that it is only hidden and shown,
 * so its instance is kept. On start the activity registers for download broadcasts, starts
 * CheckUserService and compares the server version with the installed one to offer an update;
 * onDestroy undoes the receiver and the service.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.service.CheckUserService;
import com.evrivex.teacher.teacherapp.service.DownLoadService;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.event.LaunchTopicActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;
import com.evrivex.teacher.teacherapp.view.fragment.DummyFragment;
import com.evrivex.teacher.teacherapp.view.fragment.EndEventFragment;
import com.evrivex.teacher.teacherapp.view.fragment.EvaluateFragment;
import com.evrivex.teacher.teacherapp.view.fragment.EventFragment;
import com.evrivex.teacher.teacherapp.view.fragment.EvidenceFragment;
import com.evrivex.teacher.teacherapp.view.fragment.MineFragment;

import java.io.File;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面：评价、动态、活动（我发起的、进行中、已结束）、我的 四个标签；活动页可发起活动
 */
public class MainActivity extends BaseActivity {

    private TabLayout mainTabs;
    private TabLayout eventTabs;
    private View eventBar;

    private static final String[] TITLES = {"评价", "动态", "活动", "我的"};
    private static final String[] EVENT_TITLES = {"我发起的", "进行中", "已结束"};
    /**
     * 评价、动态、活动的三种（activityType 1、2、3）、我的
     */
    private final Fragment[] fragments = new Fragment[6];

    /**
     * DownLoadService 下载完成后发来 apk 的路径，交给安装程序
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra carries the downloaded file's path; a broadcast without it makes new File
            // throw NullPointerException.
            File apk = new File(intent.getStringExtra("downloadFile"));
            Intent install = new Intent(Intent.ACTION_VIEW);
            // The apk is shared through a FileProvider whose authority is the package name plus
            // ".fileprovider", which the manifest must declare; the read flag lets the installer
            // open the URI.
            install.setDataAndType(FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mainTabs = findViewById(R.id.main_tabs);
        eventTabs = findViewById(R.id.main_event_tabs);
        eventBar = findViewById(R.id.main_event_bar);
        findViewById(R.id.main_launch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LaunchTopicActivity.class));
            }
        });
        // One listener serves both rows: whichever row fires, it reads both current selections and
        // maps them to a page.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int main = mainTabs.getSelectedTabPosition();
                eventBar.setVisibility(main == 2 ? View.VISIBLE : View.GONE);
                // Main tabs 0 and 1 show pages 0 and 1, main tab 2 shows 2 plus the event tab
                // (pages 2 to 4), and main tab 3 shows page 5; for example main 2 with event tab 1
                // shows page 3, an EventFragment.
                showPage(main < 2 ? main : main == 2 ? 2 + eventTabs.getSelectedTabPosition() : 5);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Event tabs are added before the listener is attached, so the row's automatic first
        // selection does not switch pages.
        for (String title : EVENT_TITLES) {
            eventTabs.addTab(eventTabs.newTab().setText(title));
        }
        eventTabs.addOnTabSelectedListener(listener);
        mainTabs.addOnTabSelectedListener(listener);
        // Main tabs are added after the listener is attached: adding the first tab selects it,
        // which fires the listener and shows page 0 at startup.
        for (String title : TITLES) {
            mainTabs.addTab(mainTabs.newTab().setText(title));
        }
    }

    @Override
    public void initData() {
        // Only broadcasts with this action reach downloadReceiver; it is unregistered in
        // onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter("com.evrivex.teacher.teacherapp"));
        startService(new Intent(this, CheckUserService.class));
        checkVersion();
    }

    /**
     * Page indices follow the fragments array; 0 to 4 map to the listed fragments, and any other
     * index, page 5 here, gives MineFragment.
     */
    private Fragment createFragment(int page) {
        switch (page) {
            case 0:
                return new EvaluateFragment();
            case 1:
                return new EvidenceFragment();
            case 2:
                return new DummyFragment();
            case 3:
                return new EventFragment();
            case 4:
                return new EndEventFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * Creates the page's fragment on first use and adds it, hides every other created fragment,
     * then shows the target, all in one transaction.
     */
    private void showPage(int page) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[page] == null) {
            fragments[page] = createFragment(page);
            transaction.add(R.id.main_container, fragments[page]);
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[page]) {
                transaction.hide(fragment);
            }
        }
        transaction.show(fragments[page]).commit();
    }

    private void checkVersion() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        // The stored user name and token go with the request; missing values are passed as null.
        RetrofitHelper.getInstance().getService().checkVersion("0", helper.getStringValue(LoginActivity.USER_NAME),
                helper.getStringValue(LoginActivity.TOKEN_CODE)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Prompts only when the reply code is "200" and the server version is higher;
                    // any parse or lookup error is printed and ignored.
                    if ("200".equals(json.getString("code")) && isNewer(json.getString("version"))) {
                        askUpdate(json.getString("url"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Compares dotted versions part by part as integers, padding the shorter one with zeros:
     * "1.2.10" against "1.2.9" gives true, "1.2" against "1.2.0" gives false.
     */
    private boolean isNewer(String version) throws PackageManager.NameNotFoundException {
        String[] server = version.split("\\.");
        String[] local = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            // A non-numeric part, as in "1.2-beta", throws NumberFormatException, which
            // checkVersion's catch swallows.
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            int l = i < local.length ? Integer.parseInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private void askUpdate(final String url) {
        new AlertDialog.Builder(this).setTitle("发现新版本").setMessage("是否下载更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts DownLoadService with the URL in the "url" extra; the cancel
                        // button only closes the dialog.
                        startService(new Intent(MainActivity.this, DownLoadService.class).putExtra("url", url));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected void onDestroy() {
        // Undoes initData, unregistering the receiver and stopping CheckUserService, before the
        // base teardown.
        unregisterReceiver(downloadReceiver);
        stopService(new Intent(this, CheckUserService.class));
        super.onDestroy();
    }
}
