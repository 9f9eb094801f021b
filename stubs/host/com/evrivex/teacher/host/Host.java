// Stands in for the Android system around the app under Robolectric: it starts the activities and
// services that the app asks for, finishes and resumes them, and hands results back, as a device does.
package com.evrivex.teacher.host;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evrivex.teacher.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    private static StubServer server;

    /** One running activity: its controller, and who started it for which result. */
    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Running starter;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;

        Running(ActivityController<? extends Activity> controller, Running starter, Intent intent, int requestCode) {
            this.controller = controller;
            this.starter = starter;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Running> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents for other apps (the installer, the settings): a device would open those apps. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the stub server once for the JVM and points the app's host lookup at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("teacherapp.host", server.url());
        }
        return server;
    }

    /** Starts the app from the launcher, as a tap on its icon does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ComponentName launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).getComponentInfo().getComponentName();
        start(intent.setComponent(launcher), null, -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs what the app has queued on its main thread and does what it asked of the system, until nothing is left. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication instrumentation = shadowOf(RuntimeEnvironment.getApplication());
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = instrumentation.getNextStartedActivityForResult()) != null) {
                start(next.intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), next.requestCode);
                changed = true;
            }
            for (Running r : new ArrayList<>(stack)) {
                if (r.controller.get().isFinishing()) {
                    finish(r);
                    changed = true;
                }
            }
            Intent service;
            while ((service = instrumentation.getNextStartedService()) != null) {
                String name = service.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(serviceClass(name), service).create());
                }
                services.get(name).withIntent(service).startCommand(0, 0);
                changed = true;
            }
            while ((service = instrumentation.getNextStoppedService()) != null) {
                stopService(service.getComponent().getClassName());
                changed = true;
            }
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    stopService(name);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the app run, its clock and the network going on, until the condition holds; fails after ten seconds. */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time; on top: " + top()
                        + ", last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits until an activity of this class is on top, and returns it. */
    public <T extends Activity> T waitFor(final Class<T> cls) {
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return cls.isInstance(top());
            }
        });
        return cls.cast(top());
    }

    public Service service(Class<? extends Service> cls) {
        ServiceController<? extends Service> controller = services.get(cls.getName());
        return controller == null ? null : controller.get();
    }

    /** Ends the app's process: its services stop polling and its activities go away. */
    public void kill() {
        for (String name : new ArrayList<>(services.keySet())) {
            stopService(name);
        }
        while (!stack.isEmpty()) {
            finish(stack.get(stack.size() - 1));
        }
    }

    /** Answers the permission dialog that the top activity opened, as the user does. */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Stops a service, as the system does when it needs the memory. */
    public void stop(Class<? extends Service> cls) {
        stopService(cls.getName());
    }

    /** Presses the back key on the top activity. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    /** Saves a picture of what the top activity shows (needs GraphicsMode NATIVE). */
    public void screenshot(File png) throws IOException {
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void start(Intent intent, Running starter, int requestCode) {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        if (intent.getComponent() == null || !own.equals(intent.getComponent().getPackageName())) {
            outside.add(intent);
            return;
        }
        if (starter != null && starter.resumed) {
            starter.controller.pause().stop();
            starter.resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        stack.add(new Running(controller, starter, intent, requestCode));
    }

    private void finish(Running r) {
        boolean wasTop = top() == r.controller.get();
        stack.remove(r);
        if (r.resumed) {
            r.controller.pause().stop();
        }
        r.controller.destroy();
        if (r.starter != null && r.requestCode >= 0 && stack.contains(r.starter)) {
            ShadowActivity result = shadowOf(r.controller.get());
            shadowOf(r.starter.controller.get()).callOnActivityResult(r.requestCode, result.getResultCode(), result.getResultIntent());
        }
        Running next = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (wasTop && next != null && !next.resumed && !next.controller.get().isFinishing()) {
            next.controller.restart().resume();
            next.resumed = true;
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> controller = services.remove(name);
        if (controller != null) {
            controller.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
