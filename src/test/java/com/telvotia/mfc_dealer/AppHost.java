package com.telvotia.mfc_dealer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackEnd;

/**
 * The app's host under Robolectric: starts the back end, launches the manifest's launcher
 * activity as Android would, follows every activity started and every dialog shown, and drives
 * the screen a step at a time (type, click, menu, back, wait).
 */
public class AppHost {

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities started for a result, which goes back to the one below when they finish. */
    private final Set<Activity> forResult = new HashSet<>();

    public static AppHost launch() {
        try {
            BackEnd.startLocal();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Retrofit and OkHttp deliver to the main thread when they see Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        installProviders();
        try {
            // the device's user has allowed the app what its manifest asks for
            PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.requestedPermissions);
            HostDevice.install();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppHost host = new AppHost();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        host.start(main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
        return host;
    }

    /** Creates the manifest's content providers, as Android does before the first activity. */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) c.pause().stop().destroy();
                stack.clear();
            } else if (!stack.isEmpty() && !activity().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, the clock and the app's background work until the screen is still. */
    public AppHost settle() {
        long quietSince = System.currentTimeMillis(), end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            // the app is busy while the back end answers it, while a web call of the app
            // (WebServices) runs as an AsyncTask until its reply is in, and while OkHttp runs a
            // call (its thread then bears the call's URL)
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || tasks.getActiveCount() > 0 || BackEnd.busy()
                    || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowLog.clear();
            frame();
            Activity top = activity();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                boolean result = shadowOf(top).getNextStartedActivityForResult() != null;
                start(next);
                if (result) forResult.add(activity());
                busy = true;
            }
            while (stack.size() > 1 && activity().isFinishing()) {
                Activity done = stack.remove(stack.size() - 1).pause().stop().destroy().get();
                stack.get(stack.size() - 1).restart();
                if (forResult.remove(done)) {
                    shadowOf(activity()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.get(stack.size() - 1).resume();
                busy = true;
            }
            if (stack.size() == 1 && activity().isFinishing() && next == null) break;
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 400) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Draws a frame, as a device does, so that scrolling animations (drawers, pagers) move on. */
    private void frame() {
        View decor = activity().getWindow().getDecorView();
        Picture picture = new Picture();
        decor.draw(picture.beginRecording(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight())));
        picture.endRecording();
    }

    /** The dialog on top of the activity, if one shows (not one left over an activity below). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == activity())) return shown.get(i);
        }
        return null;
    }

    private View root() {
        View popup = popup();
        if (popup != null) return popup;
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    private static boolean hasList(View v) {
        if (v instanceof AdapterView) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasList(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** The popup list (such as a popup menu's) shown over the screen, if one shows. */
    @SuppressWarnings("unchecked")
    private View popup() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> views = (List<View>) field.get(global);
            for (int i = views.size() - 1; i >= 0; i--) {
                View v = views.get(i);
                if (v.isShown() && v.getClass().getName().contains("PopupDecorView") && hasList(v)) return v;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /**
     * The view with this id name, or showing this text or description, on the top window; "a/b" is
     * the view b inside the view a (for layouts included more than once).
     */
    public View find(String key) {
        if (key.contains("/")) {
            View outer = find(key.substring(0, key.indexOf('/')));
            String inner = key.substring(key.indexOf('/') + 1);
            if (outer == null) return null;
            View byId = findIn(outer, inner, true);
            return byId != null ? byId : findIn(outer, inner, false);
        }
        View byId = findIn(root(), key, true);
        return byId != null ? byId : findIn(root(), key, false);
    }

    private View findIn(View v, String key, boolean byId) {
        if (!v.isShown()) return null;
        if (byId ? key.equals(idName(v)) : key.equals(text(v)) || key.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findIn(((ViewGroup) v).getChildAt(i), key, byId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View need(String key) {
        View v = find(key);
        if (v == null) throw new AssertionError("no view '" + key + "' on " + screen());
        return v;
    }

    public AppHost type(String id, String text) {
        EditText field = (EditText) need(id);
        field.setText(text);
        // as from a keyboard, which sends a number field its digits as keys, the field's key
        // listeners hear the last key go up
        boolean number = (field.getInputType() & android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_NUMBER;
        KeyEvent[] keys = text.isEmpty() || !number ? null
                : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(new char[]{text.charAt(text.length() - 1)});
        if (keys != null) field.dispatchKeyEvent(keys[keys.length - 1]);
        return settle();
    }

    public AppHost click(String key) {
        View v = need(key), target = v;
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                // a row of a list (a dialog's items, a spinner's choices) is clicked through its list
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = (View) v.getParent();
        }
        if (!v.isClickable()) {
            // nothing takes a click: the view is touched as a finger does (its touch listener);
            // the finger's lift reaches it only when it took the touch
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, target.getWidth() / 2f, target.getHeight() / 2f, 0);
            if (target.dispatchTouchEvent(down)) {
                target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, target.getWidth() / 2f, target.getHeight() / 2f, 0));
            }
            return settle();
        }
        v.performClick();
        return settle();
    }

    /** Selects an item of the activity's options or drawer menu by its id name. */
    public AppHost menu(String id) {
        int resId = activity().getResources().getIdentifier(id, "id", activity().getPackageName());
        Menu options = shadowOf(activity()).getOptionsMenu();
        Toolbar bar = options == null ? toolbar(activity().getWindow().getDecorView()) : null;
        if (bar != null) options = bar.getMenu();
        MenuItem item = options == null ? null : options.findItem(resId);
        if (item != null) {
            options.performIdentifierAction(resId, 0);
        } else {
            MenuItem drawerItem = drawerItem(activity().getWindow().getDecorView(), resId);
            if (drawerItem == null) throw new AssertionError("no menu item '" + id + "' on " + screen());
            ((com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener) activity()).onNavigationItemSelected(drawerItem);
        }
        return settle();
    }

    private static MenuItem drawerItem(View v, int resId) {
        if (v instanceof com.google.android.material.navigation.NavigationView) {
            MenuItem item = ((com.google.android.material.navigation.NavigationView) v).getMenu().findItem(resId);
            if (item != null) return item;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MenuItem item = drawerItem(((ViewGroup) v).getChildAt(i), resId);
                if (item != null) return item;
            }
        }
        return null;
    }

    private static Toolbar toolbar(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar found = toolbar(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public AppHost back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else activity().onBackPressed();
        return settle();
    }

    /** Recreates the top activity, as a rotation does. */
    public AppHost rotate() {
        stack.get(stack.size() - 1).recreate();
        return settle();
    }

    /** Swipes the view from right to left, as a finger pages a pager on. */
    public AppHost swipe(String key) {
        View v = need(key);
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, v.getWidth() * (0.9f - 0.14f * i), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, v.getWidth() * 0.2f, y, 0));
        return settle();
    }

    /** Lets ms pass on the looper's clock and on the real one (the app's timers run on the real clock). */
    public AppHost waitFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return settle();
    }

    /**
     * Shows the camera a frame with this number plate, then gives the app's worker threads, which
     * poll at their own pace, up to 3 s to change the screen.
     */
    public AppHost camera(String plate) {
        String before = texts();
        HostDevice.showCamera(plate);
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && texts().equals(before); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return settle();
    }

    /** Runs one step of the start's syntax: type:id=text, click:key, menu:id, camera:plate, swipe:id, back, wait:ms. */
    public AppHost step(String step) {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("type:")) return type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        if (step.startsWith("click:")) return click(arg);
        if (step.startsWith("menu:")) return menu(arg);
        if (step.startsWith("wait:")) return waitFor(Long.parseLong(arg));
        if (step.startsWith("camera:")) return camera(arg);
        if (step.startsWith("swipe:")) return swipe(arg);
        if (step.equals("back")) return back();
        throw new IllegalArgumentException("unknown step " + step);
    }

    /** The screen: activity, fragments, dialog, the latest toast and the visible texts by id. */
    public String screen() {
        StringBuilder sb = new StringBuilder(activity().getClass().getSimpleName());
        if (activity() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) sb.append(" > ").append(f.getClass().getSimpleName());
            }
        }
        if (dialog() != null) sb.append(" [dialog]");
        sb.append('\n');
        texts(root(), sb);
        if (ShadowToast.getLatestToast() != null) sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return sb.toString();
    }

    /** Every visible text of the top window, as one string. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        texts(root(), sb);
        return sb.toString();
    }

    private void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String t = text(v);
        if (!t.isEmpty()) sb.append("  ").append(idName(v).isEmpty() ? "-" : idName(v)).append(": ").append(t).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static String text(View v) {
        return v instanceof TextView && ((TextView) v).getText() != null ? ((TextView) v).getText().toString().trim() : "";
    }

    private static String idName(View v) {
        try {
            return v.getId() <= 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Draws the activity, and the dialog over it, to a PNG. */
    public void screenshot(File file) throws Exception {
        View decor = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
