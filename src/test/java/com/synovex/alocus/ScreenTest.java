package com.synovex.alocus;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovex.alocus.ui.MainActivity;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that walk through the app's screens: the task's screens as on a phone, and clicks, text, lists. */
public abstract class ScreenTest extends AppTest {
    /** The task's screens, the front one last: the ones below are stopped, as on a phone. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
    }

    /** Opens the screen in front of the others, which it covers (paused, then stopped). */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<?> below = opened.isEmpty() ? null : opened.get(opened.size() - 1);
        if (below != null) below.pause();
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        if (below != null) below.stop();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the screen the activity started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Clicks the launcher's entry of that title. */
    protected static <T extends Activity> T entry(T main, String title) {
        ViewGroup entries = main.findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++)
            if (entries.getChildAt(i) instanceof Button && ((Button) entries.getChildAt(i)).getText().toString().equals(title))
                entries.getChildAt(i).performClick();
        idle();
        return main;
    }

    /** Opens the launcher, then the screen its entry of that title starts. */
    protected static <T extends Activity> T launch(String title, Class<T> screen) {
        return next(entry(open(MainActivity.class, null), title), screen);
    }

    /** The controller of an opened screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T screen) {
        for (ActivityController<?> c : opened) if (c.get() == screen) return (ActivityController<T>) c;
        throw new IllegalStateException();
    }

    protected static void click(Activity a, int id) {
        later(600); // past NoDoubleClickUtils' 500 ms
        a.findViewById(id).performClick();
        idle();
    }

    protected static void clickInDialog(int id) {
        later(600);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Row i of the screen's mRecyclerView, laid out. */
    protected static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.getChildAt(i);
    }

    protected static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
        closeFinished();
    }

    protected static void later(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        closeFinished();
    }

    /** A finished screen is destroyed (and leaves the event bus); the one below it comes to the front again. */
    private static void closeFinished() {
        ActivityController<?> front = opened.isEmpty() ? null : opened.get(opened.size() - 1);
        List<ActivityController<?>> finished = new ArrayList<>();
        for (ActivityController<?> c : opened) if (c.get().isFinishing()) finished.add(c);
        if (finished.isEmpty()) return;
        opened.removeAll(finished);
        if (finished.contains(front)) {
            front.pause();
            if (!opened.isEmpty()) opened.get(opened.size() - 1).restart().resume();
        }
        for (ActivityController<?> c : finished) c.close();
        shadowOf(getMainLooper()).idle();
    }

    /** No call to the gateway is in flight: every answer has been handed to its screen. */
    protected static boolean answered() {
        return ReflectionHelpers.<OkHttpClient>getStaticField(RequestCall.class, "sClient").dispatcher().runningCallsCount() == 0;
    }

    /** Lets time pass until the condition holds (delayed steps and the gateway's answers). */
    protected static void await(BooleanSupplier condition) {
        waitFor(() -> {
            later(50);
            return condition.getAsBoolean();
        });
    }
}
