package in.dravebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dravebex.adapter.CategoryAdapter;
import in.dravebex.adapter.SelectCityAdapter;
import in.dravebex.adapter.SelectLanguageAdapter;
import in.dravebex.adapter.SelectStateAdapter;
import in.dravebex.commonmethod.CommonMethods;
import in.dravebex.stubs.NewsServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the news server's stand-in, each test with fresh server data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    NewsServer server;
    private HttpServer oddServer;
    private volatile String oddBody;

    @Before
    public void startServer() throws Exception {
        server = NewsServer.start(0);
        server.useAsProxy();
        // the adapters keep the last pick in static fields, which outlive a test
        SelectLanguageAdapter.Langid = "";
        SelectStateAdapter.stateid = "";
        SelectCityAdapter.cityId = "";
        CategoryAdapter.categoryId = "";
    }

    @After
    public void stopServer() {
        server.stop();
        if (oddServer != null) {
            oddServer.stop(0);
        }
    }

    /** Points the app at a server that answers every request with this body, as an odd server might. */
    void answerAll(String body) throws IOException {
        oddBody = body;
        if (oddServer != null) {
            return;
        }
        oddServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        oddServer.createContext("/", exchange -> {
            byte[] bytes = oddBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        oddServer.start();
        System.setProperty("http.proxyPort", String.valueOf(oddServer.getAddress().getPort()));
    }

    /** Waits until the screen's progress dialog has gone, that is, until its answer was handled. */
    static void waitForAnswer() {
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitFor("the answer", () -> !progress.isShowing());
    }

    static void pref(String key, String value) {
        CommonMethods.setPrefsData(RuntimeEnvironment.getApplication(), key, value);
    }

    static String pref(String key) {
        return CommonMethods.getPrefsData(RuntimeEnvironment.getApplication(), key, null);
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Lets the main looper run until the condition holds, as the app's AsyncTasks answer. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    static String waitForToast() {
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the alert that a screen shows once its progress dialog has gone. */
    static String waitForAlert() {
        waitFor("an alert", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The flip view's page that shows now, once the screen has its news. */
    static View page(Activity activity) {
        ViewGroup root = activity.findViewById(R.id.ll_root);
        waitFor("the news pages", () -> root.getChildCount() > 0);
        return ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    /** A vertical swipe over the screen's flip view. */
    static void swipe(Activity activity, float fromY, float toY) {
        View flipView = (View) page(activity).getParent();
        long t = SystemClock.uptimeMillis();
        flipView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        flipView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        flipView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        waitFor("a started screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
