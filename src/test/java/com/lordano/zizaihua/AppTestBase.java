package com.lordano.zizaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.lordano.zizaihua.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Each test gets a fresh server stand-in on a free port, with BASE_URL pointed at it, and drives
 * the app's screens in Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;

    protected Requests requests;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        // start(0) takes a free port and returns it. BASE_URL is static, so every request made
        // after this line goes to this server.
        AsyncHttpClientUtils.BASE_URL = "http://127.0.0.1:" + server.start(0) + "/";
        requests = new Requests();
        // The client field is private, so reflection is used to swap its pool for Requests,
        // letting tests count and hold requests.
        Field client = AsyncHttpClientUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(null)).setThreadPool(requests);
    }

    @After
    public void stopServer() {
        // Runs the answers still queued on the main looper before the server stops.
        idle();
        server.stop();
        requests.shutdown();
    }

    /** The pool the app's HTTP client sends its requests on: it counts them, and holds them while held is set. */
    protected static class Requests extends ThreadPoolExecutor {
        final AtomicInteger sent = new AtomicInteger();
        final AtomicInteger answered = new AtomicInteger();
        List<Runnable> held;

        Requests() {
            // With no core threads and a SynchronousQueue, each request gets its own thread at
            // once and never waits behind another.
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable request) {
            // While held is set, a request is only stored and not counted as sent. It is counted
            // when release executes it again.
            if (held != null) {
                held.add(request);
                return;
            }
            sent.incrementAndGet();
            super.execute(request);
        }

        @Override
        protected void afterExecute(Runnable request, Throwable error) {
            // Runs on the worker thread after the request ends, even if it threw, so a failed
            // request is still counted as answered.
            answered.incrementAndGet();
        }

        /** Sends what is held, if anything, and waits until every answer is queued on the main looper. */
        void release() throws InterruptedException {
            // held is cleared first, so the stored requests pass through execute and are counted
            // instead of being held again.
            List<Runnable> waiting = held;
            held = null;
            if (waiting != null) {
                waiting.forEach(this::execute);
            }
            // There is no time limit: this returns only once every sent request has finished.
            while (answered.get() < sent.get()) {
                Thread.sleep(10);
            }
        }
    }

    /** Points the app at a port where nothing listens. */
    protected static void serverDown() {
        AsyncHttpClientUtils.BASE_URL = "http://127.0.0.1:1/";
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the clock stays unless tick is set. */
    protected static void waitFor(BooleanSupplier condition, Duration tick) {
        // Gives up after 15 seconds of wall time. Each pass runs the looper, checks the condition,
        // then sleeps 10 ms so worker threads can post their answers.
        for (long end = System.nanoTime() + 15_000_000_000L; System.nanoTime() < end; ) {
            if (tick.isZero()) {
                idle();
            } else {
                // Each pass also moves the clock forward by tick, so delayed messages come due. A
                // one-second tick runs one countdown step per pass.
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, Duration.ZERO);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the given one starts, and takes it. */
    protected static Intent waitForStarted(Activity activity, Class<?> started, Duration tick) {
        // peek leaves the intent in place while waiting. getNextStartedActivity then takes it, so
        // a second call sees the next intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, tick);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static Intent waitForStarted(Activity activity, Class<?> started) {
        return waitForStarted(activity, started, Duration.ZERO);
    }

    /** Clicks, then lets butterknife's debouncer reset. */
    protected static void click(View view) {
        view.performClick();
        // Idling runs the debouncer's posted re-enable, so the next click is not ignored.
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so the bindings made in
        // onCreate exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent a screen sends to open another for one bill (or refund). */
    protected static Intent intent(Class<?> type, String bilid) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bilid", bilid);
    }

    /** Types the phone and password on the login screen and logs in. */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity activity = open(LoginActivity.class);
        type(activity, R.id.login_phone_number, phone);
        type(activity, R.id.login_password, password);
        click(activity, R.id.login_login_button);
        return activity;
    }

    /** Stores the employee as LoginActivity does after a login. */
    protected void loggedIn(String empId) {
        // Throws NoSuchElementException when no employee has that id. The four keys match what
        // screens read through SPUtils.
        JSONObject emp = server.employees.stream().filter(e -> e.getString("emp_id").equals(empId)).findFirst().get();
        android.content.Context context = RuntimeEnvironment.getApplication();
        SPUtils.putString(context, GSV.SPKEY_EMP_ID, emp.getString("emp_id"));
        SPUtils.putString(context, GSV.SPKEY_EMP_IPHONE, emp.getString("emp_iphone"));
        SPUtils.putString(context, GSV.SPKEY_EMP_USER_NAME, emp.getString("emp_username"));
        SPUtils.putString(context, GSV.SPKEY_braid, emp.getString("emp_braid"));
    }

    protected JSONObject bill(String id) {
        return server.bills.stream().filter(b -> b.getString("bil_id").equals(id)).findFirst().get();
    }

    /** A form post to the server stand-in, as another program (the customer's app) makes it. */
    protected String post(String path, String form) throws Exception {
        // The path is appended straight after BASE_URL, which ends with a slash, so the path must
        // not start with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(AsyncHttpClientUtils.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads one byte at a time to the end of the stream. The bytes are decoded as UTF-8
            // only at the end, so multibyte characters are never split.
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            return body.toString("UTF-8");
        }
    }

    /** The customer pays a bill through the stand-in's own path. */
    protected void pay(String bilid, String phone, String balance, String wechat, String cash) throws Exception {
        // The values go into the form as given, without URL encoding, so they must not contain &
        // or =.
        String reply = post("frontend.php/UserBill/payBill", "bilid=" + bilid + "&iphone=" + phone + "&balance="
                + balance + "&wechat=" + wechat + "&cash=" + cash);
        // Any reply whose re is not "succ" fails the test.
        assertEquals("succ", JSONObject.parseObject(reply).getString("re"));
    }
}
