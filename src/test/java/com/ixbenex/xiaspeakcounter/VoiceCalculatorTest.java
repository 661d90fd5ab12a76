/*
 * Runs the voice calculator screen under Robolectric from spoken words to the shown answer. Each
 * test opens CounterActivity_Voice and sets the system property voicesdk.text, which the VoiceSDK
 * stub "hears" when the voice button is clicked. It then polls the main looper until a result or a
 * toast appears. One ModelServer on port 18765 serves the whole class. The tests check the result
 * text, the history rows saved through HistoryBeanSqlUtil, toasts, the loading dialog and
 * permission requests.
 */
package com.ixbenex.xiaspeakcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixbenex.xiaspeakcounter.Bean.HistoryBean;
import com.ixbenex.xiaspeakcounter.Bean.HistoryBeanSqlUtil;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Voice;
import com.sun.net.httpserver.HttpServer;
import com.yideng168.voicelibrary.VoiceSDKMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import modelservice.ModelServer;

/** The voice calculator: speech through the VoiceSDK stand-in, the answer from the model stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCalculatorTest {
    /**
     * Set once for the class, but failedRequestHidesLoadingAndWarns stops it and assigns a new
     * server on the same port.
     */
    private static HttpServer server;
    /**
     * Set by open(). JUnit builds a new instance for each test, so a test that never called open()
     * would leave this null and closeScreen would fail.
     */
    private ActivityController<CounterActivity_Voice> controller;

    @BeforeClass
    public static void startModelService() throws Exception {
        server = ModelServer.start(18765);
    }

    @AfterClass
    public static void stopModelService() {
        server.stop(0);
    }

    @After
    public void closeScreen() {
        controller.destroy();
        // Clearing the property keeps one test's words from reaching the next test's VoiceSDK
        // stub.
        System.clearProperty("voicesdk.text");
    }

    private CounterActivity_Voice open() {
        controller = Robolectric.buildActivity(CounterActivity_Voice.class).setup();
        return controller.get();
    }

    private String speak(CounterActivity_Voice voice, String words) throws InterruptedException {
        // This must come before the click, because the stub reads the property when listening
        // starts.
        System.setProperty("voicesdk.text", words);
        voice.findViewById(R.id.bt_voice).performClick();
        TextView result = voice.findViewById(R.id.tv_result);
        // The loop runs up to 100 rounds of 50 ms, about 5 seconds. The sleep lets background work
        // finish, and idle() runs what that work posted to the main thread. The loop stops early
        // once tv_result has text or any toast was shown; an empty return means no result came.
        for (int i = 0; i < 100 && result.getText().length() == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getText().toString();
    }

    @Test
    public void spokenSumIsComputedShownAndSaved() throws Exception {
        // The grant comes before open() so that the audio permission check passes on the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CounterActivity_Voice voice = open();
        // The server turns "2加3" into "2+3" and returns 5, which the screen shows as "2+3=5".
        assertEquals("2+3=5", speak(voice, "2加3"));
        HistoryBean saved = HistoryBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("2加3", saved.getVoice());
        GridView grid = voice.findViewById(R.id.id_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The adapter builds the first row so its tv_des text can be read.
        assertEquals("2+3=5", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void replyWithoutJsonShowsRecognitionError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With no arithmetic in the words, the server's reply holds no JSON, so the error text
        // lands in tv_result and nothing is saved.
        assertEquals("识别错误，请重新说出计算内容!", speak(open(), "今天天气很好"));
        assertEquals(0, HistoryBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void failedRequestHidesLoadingAndWarns() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the server down the request fails; the finally block restarts it so later tests and
        // stopModelService still have one.
        server.stop(0);
        try {
            assertEquals("", speak(open(), "2加3"));
            assertEquals("识别错误，请重新说出计算内容!", ShadowToast.getTextOfLatestToast());
            // The loading dialog shown for the request must be dismissed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = ModelServer.start(18765);
        }
    }

    @Test
    public void silenceWarns() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // An empty property makes the stub post empty text, which the screen treats as silence.
        assertEquals("", speak(open(), ""));
        assertEquals("您好像没有说话哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAudioPermissionNothingIsHeard() throws Exception {
        // RECORD_AUDIO is not granted here, so the permission stub asks for it and reports false.
        // speak then waits its full 5 seconds and returns empty.
        CounterActivity_Voice voice = open();
        assertEquals("", speak(voice, "2加3"));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(voice).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void speechErrorIsShown() {
        open();
        // The type 5 error is posted directly, without the button. idle() delivers the toast that
        // ToastUtil posted to the main thread.
        EventBus.getDefault().post(new VoiceSDKMsg(5, "麦克风不可用"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("麦克风不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListedOnResumeAndDeleted() {
        // The row is saved before open(), because setup() resumes the activity, and the list is
        // filled on resume.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "h1", "6乘7", "6×7", "42", "2026-12-18 10:00:00"));
        CounterActivity_Voice voice = open();
        GridView grid = voice.findViewById(R.id.id_gridview);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("6乘7", ((TextView) row.findViewById(R.id.tv_src)).getText().toString());
        // Deleting the only row must hide the grid and show the id_empty view.
        row.findViewById(R.id.id_del).performClick();
        assertEquals(0, HistoryBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }
}
