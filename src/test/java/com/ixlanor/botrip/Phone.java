package com.ixlanor.botrip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's part under Robolectric: starts the backend stand-in, points the app at it, launches the
 * launcher, follows the activities the app starts and finishes, and replays a user's steps on the top screen.
 */
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private int toastsSeen;
    public final BackendServer server;
    public long settleMillis = Long.getLong("botrip.settle", 800);

    public Phone() {
        server = BackendServer.start(0);
        server.reset();
        System.setProperty("botrip.server", server.url());
        // a phone has its storage mounted; the screens close without it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        playsMedia();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher would. */
    public Phone launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** Starts the app and passes the guide and the start advert, to the main screen. */
    public Phone home() {
        launch().page("guide_viewpager", 2).tap("btn_enter");
        for (int i = 0; i < 50 && !top().getClass().getSimpleName().equals("MainActivity"); i++) {
            waitFor(200);
        }
        return this;
    }

    /** Registers the phone number with the backend (as the register screen does) and logs in on the "me" tab. */
    public Phone signIn(String phone, String password) {
        return tap("ll_my").tap("tv_login").logIn(phone, password);
    }

    /** Opens one screen with the given intent, on top of the stack. */
    public Phone open(Intent intent) {
        push(intent, -1);
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.add(requestCode);
        requests.add(intent);
        // on a phone a screen is laid out long before a reply comes from the network; here the reply can
        // come first, so the tasks that a screen starts while it opens run once it has been laid out
        List<Runnable> held = new ArrayList<>();
        hold(held);
        try {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } finally {
            release(held);
        }
    }

    /** Lets the app run for a while: the main looper, the background tasks, and the screens they start or end. */
    public Phone settle() {
        return waitFor(settleMillis);
    }

    public Phone waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private void follow() {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            Activity top = top();
            // every start is in the application's queue; one for a result is in the activities' queue too
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (started != null) {
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                if (started.getComponent() == null) {
                    started.setComponent(started.resolveActivity(app().getPackageManager()));
                }
                if (started.getComponent() != null && singleTop(started)) {
                    System.out.println("(to the top screen: " + started + ")");
                } else if (started.getComponent() != null) {
                    push(started, next != null ? next.requestCode : -1);
                } else {
                    System.out.println("(outside the app: " + started + ")");
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    pop(i);
                    changed = true;
                }
            }
        }
    }

    private void pop(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Intent request = requests.remove(i);
        Activity done = c.get();
        boolean wasTop = i == stack.size();
        c.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(under.get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            under.restart().resume();
        }
    }

    // ---------------------------------------------------------------- steps

    /**
     * Runs one step: tap:ID, text:WORDS, type:ID=TEXT, sms:ID=NUMBER, back, row:ID=N, pick:N, page:ID=N, tappage:ID=N, wait:SECONDS,
     * drag:ID=PIXELS, swipe:ID=N, menu:ID=N, photo:NAME.
     */
    public Phone step(String step) {
        String s = step.trim();
        int colon = s.indexOf(':');
        String verb = colon < 0 ? s : s.substring(0, colon);
        String arg = colon < 0 ? "" : s.substring(colon + 1);
        // an ID=VALUE argument
        int eq = arg.indexOf('=');
        String id = eq < 0 ? arg : arg.substring(0, eq);
        String value = eq < 0 ? "" : arg.substring(eq + 1);
        switch (verb) {
            case "tap":
                return tap(arg);
            case "text":
                return tapText(arg);
            case "type":
                return type(id, value);
            case "back":
                return back();
            case "row":
                return row(id, Integer.parseInt(value));
            case "page":
                return page(id, Integer.parseInt(value));
            case "tappage":
                return tapPage(id, Integer.parseInt(value));
            case "wait":
                return waitFor((long) (Double.parseDouble(arg) * 1000));
            case "drag":
                return drag(id, Integer.parseInt(value));
            case "sms":
                return type(id, smsCode(value));
            case "pick":
                return pick(Integer.parseInt(arg));
            case "swipe":
                return swipeLeft(rowView(id, Integer.parseInt(value)));
            case "menu":
                return touch(rowView(id, Integer.parseInt(value)), 0.97f, 0.5f);
            case "photo":
                return photo(arg);
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    public Phone tap(String id) {
        click(view(id));
        return settle();
    }

    public Phone tapText(String text) {
        View v = null;
        for (View root : roots()) {
            v = findText(root, text);
            if (v != null) {
                break;
            }
        }
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + screen());
        }
        click(v);
        return settle();
    }

    /** Types into the field with this id, or into the field inside it (a view that wraps its EditText). */
    public Phone type(String id, String text) {
        first(view(id), EditText.class).setText(text);
        return settle();
    }

    /** The code in the newest text message sent to this number, as the user reads it off the phone. */
    public String smsCode(String number) {
        List<String> texts = server.smsTo(number);
        if (texts.isEmpty()) {
            throw new AssertionError("no text message to " + number);
        }
        return texts.get(texts.size() - 1).replaceAll("\\D", "");
    }

    /** Saves a plain picture NAME.png, in a colour of its own, in the phone's Pictures folder, as its camera would. */
    public Phone photo(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{Math.floorMod(name.hashCode(), 360), 0.6f, 0.8f}));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Phone row(String id, int position) {
        View v = view(id);
        AdapterView<?> list = first(v, AdapterView.class);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Swipes a pager to the given page (at once: a smooth scroll would go on only while the screen is drawn). */
    public Phone page(String id, int index) {
        ((android.support.v4.view.ViewPager) view(id)).setCurrentItem(index, false);
        return settle();
    }

    public Phone back() {
        List<View> roots = roots();
        View last = roots.get(roots.size() - 1);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (last != top().getWindow().getDecorView()) {
            last.dispatchKeyEvent(down);
            last.dispatchKeyEvent(up);
        } else if (top().dispatchKeyEvent(down) | top().dispatchKeyEvent(up)) {
            return settle();
        } else {
            top().onBackPressed();
        }
        return settle();
    }

    private static void click(View v) {
        View target = v;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target != null && target.isClickable() ? target : v).performClick();
    }

    /** The view with this id name, looked for in the topmost window first. */
    public View view(String id) {
        return find(id, false);
    }

    private View find(String id, boolean onScreen) {
        int res = app().getResources().getIdentifier(id, "id", app().getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findShown(roots.get(i), res, onScreen);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + id + " on " + screen());
    }

    /** The shown view with this id; onScreen: only among views that are on the screen (of a pager, the page shown). */
    private static View findShown(View root, int id, boolean onScreen) {
        if (onScreen && (!root.isShown() || !root.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return null;
        }
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findShown(g.getChildAt(i), id, onScreen);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view itself, or the first view inside it, of this type (e.g. the list inside a pull-to-refresh view). */
    public static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = first(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The windows of the top screen: its own, then the dialogs and popups shown over it. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> out = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        out.add(decor);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            boolean after = false;
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                if (v == decor) {
                    after = true;
                } else if (after && v.isShown() && !isActivityDecor(v)) {
                    out.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private boolean isActivityDecor(View v) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getWindow().getDecorView() == v) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- what the screen shows

    /** The top screen's name and the texts it shows, with toasts shown since the last look. */
    public String screen() {
        StringBuilder sb = new StringBuilder(top() == null ? "(no screen)" : top().getClass().getSimpleName());
        sb.append(":");
        if (top() != null) {
            for (View root : roots()) {
                texts(root, sb);
            }
        }
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            sb.append(" [toast ").append(toastText(toasts.get(i))).append("]");
        }
        toastsSeen = toasts.size();
        return sb.toString();
    }

    private static String toastText(Toast toast) {
        try {
            Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(shadowOf(toast));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(" | ").append(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    /** Draws the top screen, with its dialogs and popups, to a PNG file. */
    public File png(File file) {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(1, decor.getWidth());
        int h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            int save = canvas.save();
            if (root != decor) {
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.translate(at[0], at[1]);
            }
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A single-top start of the top screen's own class goes to that screen's onNewIntent, as Android does. */
    @SuppressWarnings("unchecked")
    private boolean singleTop(Intent started) {
        if ((started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0
                || !top().getClass().getName().equals(started.getComponent().getClassName())) {
            return false;
        }
        ((ActivityController<Activity>) stack.get(stack.size() - 1)).newIntent(started);
        return true;
    }

    /** Taps the first clickable view shown inside the view with this id (e.g. the image on a slideshow's page). */
    public Phone tapInside(String id) {
        View v = firstClickable(view(id));
        if (v == null) {
            throw new AssertionError("nothing to tap inside " + id + " on " + screen());
        }
        v.performClick();
        return settle();
    }

    private static View firstClickable(View root) {
        if (!root.isShown()) {
            return null;
        }
        if (root.isClickable()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = firstClickable(g.getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- added for the home tab's jobs

    /** Turns a pager to page n at once and taps the page it shows. */
    public Phone tapPage(String id, int n) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(id);
        if (pager.getCurrentItem() == n) {
            // ends a scroll under way: setCurrentItem does nothing on the page it is turning to
            pager.setCurrentItem(n == 0 ? 1 : n - 1, false);
        }
        pager.setCurrentItem(n, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                click(page);
                return settle();
            }
        }
        throw new AssertionError("no page " + n + " in " + id + " on " + screen());
    }

    /** Taps the view with this id nearest to the view showing these words (e.g. the button of a row). */
    public Phone tapNear(String text, String id) {
        int res = app().getResources().getIdentifier(id, "id", app().getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (View p = findText(roots.get(i), text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                View v = findShown(p, res, false);
                if (v != null) {
                    click(v);
                    return settle();
                }
            }
        }
        throw new AssertionError("no view " + id + " near \"" + text + "\" on " + screen());
    }

    /** Picks the row of a list that shows these words. */
    public Phone rowWith(String id, String text) {
        View v = view(id);
        AdapterView<?> list = first(v, AdapterView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                list.setSelection(i);
                settle();
                return row(id, i);
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + id + " on " + screen());
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drags a view by dy pixels (down is positive), as a finger pulls a list to refresh it or (at its end) to load more. */
    public Phone pull(String id, int dy) {
        View v = view(id);
        AdapterView<?> list = first(v, AdapterView.class);
        if (dy < 0 && list != null) {
            // a list is pulled up at its end: the finger scrolls down to it first
            list.setSelection(list.getCount() - 1);
            settle();
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = dy > 0 ? 1 : v.getHeight() - 1;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        return settle();
    }

    /** How many rows a list holds (loaded, whether shown or not). */
    public int rows(String id) {
        View v = view(id);
        return first(v, AdapterView.class).getCount();
    }

    // ---------------------------------------------------------------- added for the museum and discover jobs

    /** A phone's media player plays whatever it is given (a minute long); the host's player knows no media. */
    private static void playsMedia() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfoProvider() {
                    @Override
                    public org.robolectric.shadows.ShadowMediaPlayer.MediaInfo get(
                            org.robolectric.shadows.util.DataSource source) {
                        return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0);
                    }
                });
    }

    /** Drags a finger from the middle of the view by dy pixels (negative: upwards), as a swipe or a pull. */
    public Phone drag(String id, int dy) {
        View v = view(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        return settle();
    }

    /** Picks item N of the topmost list or grid shown, for screens whose lists have no id. */
    public Phone pick(int position) {
        List<View> roots = roots();
        AdapterView<?> list = first(roots.get(roots.size() - 1), AdapterView.class);
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Registers the phone number with the backend and logs in on the login screen shown (opened by the app). */
    public Phone logIn(String phone, String password) {
        com.ixlanor.botrip.biz.PhoneRegBiz.reg(phone, com.ixlanor.botrip.common.COMMON.UtilityCommon.MD5ByLower(password));
        return type("id_phoneNum", phone).type("id_passNum", password).tap("id_loginBtn");
    }

    // ---------------------------------------------------------------- touches

    /** The view with this id that is on the screen (of a pager, the page shown), topmost window first. */
    public View onScreen(String id) {
        return find(id, true);
    }


    /** Row N of a list on the screen. */
    public View rowView(String listId, int position) {
        View v = onScreen(listId);
        AdapterView<?> list = first(v, AdapterView.class);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Touches the view with a finger at these fractions of its width and height. */
    public Phone touch(View v, float fx, float fy) {
        long down = SystemClock.uptimeMillis();
        touchEvent(MotionEvent.ACTION_DOWN, v, fx, fy, down);
        touchEvent(MotionEvent.ACTION_UP, v, fx, fy, down);
        return settle();
    }

    /** Drags a finger across the view from right to left, at half its height. */
    public Phone swipeLeft(View v) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            touchEvent(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, v, 0.9f - 0.1f * i, 0.5f, down);
        }
        touchEvent(MotionEvent.ACTION_UP, v, 0.1f, 0.5f, down);
        return settle();
    }

    private static void touchEvent(int action, View v, float fx, float fy, long down) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at[0] + v.getWidth() * fx, at[1] + v.getHeight() * fy, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<Runnable> slowRequests = new ArrayList<>();

    /** The network turns slow: the background work started from now on waits for answer(). */
    public Phone slowly() {
        hold(slowRequests);
        return this;
    }

    /** The slow network answers all that waits, and is fast again. */
    public Phone answer() {
        release(slowRequests);
        return settle();
    }

    /** Background work started from now on waits in this list instead of running. */
    private static void hold(final List<Runnable> tasks) {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable task) {
                tasks.add(task);
            }
        });
    }

    /** Background work runs again as it starts, and what waited in the list runs now, in order. */
    private static void release(List<Runnable> tasks) {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable task : tasks) {
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(task);
        }
        tasks.clear();
    }

    /** Turns the phone: the top screen is made anew, as on a configuration change. */
    public Phone rotate() {
        stack.get(stack.size() - 1).recreate();
        return settle();
    }
}
