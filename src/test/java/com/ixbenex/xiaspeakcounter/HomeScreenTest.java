/*
 * Robolectric tests of the home screen and the screens it opens: the calculator tiles, the title
 * bar, the drawer rows for feedback, update, pages, exit and sharing, and the calculator settings.
 * Each test builds a fresh MainActivity, clicks real views, and checks the Intent started, the
 * latest toast or dialog, or the settings read back. Helpers wrap the grid adapter, the title
 * bar's children and the dialog confirm step. confirm idles the main looper after its click so
 * that work queued by the dialog runs before the checks.
 */
package com.ixbenex.xiaspeakcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixbenex.xiaspeakcounter.AD.MyApp;
import com.ixbenex.xiaspeakcounter.Activity.MainActivity;
import com.ixbenex.xiaspeakcounter.Activity.WebViewActivity;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Date;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Normal;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Plus;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Voice;
import com.ixbenex.xiaspeakcounter.Counter.CounterSettingActivity;
import com.ixbenex.xiaspeakcounter.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The home screen's jobs, run behind its signature check. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The Robolectric application, which the first test shows is MyApp.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built again for each test, since JUnit makes a new instance for every test method.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Takes the tile straight from the adapter, whatever the grid has laid out.
     */
    private View tile(int position) {
        GridView grid = home.findViewById(R.id.id_gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Title bar children by index: the first opens the drawer, the second is the title text and
     * the third opens settings.
     */
    private View titleBarWord(int index) {
        return ((ViewGroup) home.findViewById(R.id.id_title_bar)).getChildAt(index);
    }

    /**
     * Returns null when nothing was started. Each call takes the next recorded start, so
     * consecutive calls see consecutive starts.
     */
    private String nextStarted() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Presses the positive button of the most recent dialog, then runs whatever was queued on the
     * main looper.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTilesInOrderAndVersionAndSignatureCheckClosesUnsignedApp() {
        assertTrue(app instanceof MyApp);
        assertEquals("说计算器", ((TextView) titleBarWord(1)).getText().toString());
        // Tile order is fixed, and eachTileOpensItsCalculator relies on the same positions.
        String[] names = {"直接说计算器", "标准计算器", "科学计算器", "日期计算器"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tile(i).findViewById(R.id.id_name)).getText().toString());
        }
        assertEquals(names.length, ((GridView) home.findViewById(R.id.id_gridview)).getAdapter().getCount());
        // The version label shows the installed version name.
        assertEquals("当前版本：1.0", ((TextView) home.findViewById(R.id.id_version)).getText().toString());
        // Opening the home screen stores false for the first-launch flag.
        assertFalse(DataUtil.getFisrtData(app));
        // The signature check finishes the home screen of the unsigned test build, but its views
        // stay set up for the other tests.
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachTileOpensItsCalculator() {
        Class<?>[] screens = {CounterActivity_Voice.class, CounterActivity_Normal.class, CounterActivity_Plus.class, CounterActivity_Date.class};
        for (int i = 0; i < screens.length; i++) {
            // Each click must start exactly the screen at the same index.
            tile(i).performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }
    }

    @Test
    public void offlineTileWarnsAndOpensNothing() {
        // Clearing the active network makes isNetworkConnected return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tile(2).performClick();
        // Runs queued work so that the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        // Nothing is started, because the offline check stops the tile before any screen opens.
        assertNull(nextStarted());
    }

    @Test
    public void titleBarBackOpensDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.id_drawlayout);
        titleBarWord(0).performClick();
        // DrawerLayout opens by scrolling: each step advances the clock 20 ms and computeScroll
        // applies it, so 60 steps give the drawer 1.2 s to settle.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void feedbackConfirmedStartsMail() {
        // The feedback row asks first, and the mail starts only once confirm presses the sure
        // button.
        home.findViewById(R.id.id_bt_quetion).performClick();
        confirm();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("说计算器问题反馈 版本1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body carries the device model, then the Android release on the next line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL + "\n【手机版本】: Android" + Build.VERSION.RELEASE));
    }

    @Test
    public void feedbackWithoutMailAppWarns() {
        // checkActivities makes startActivity throw when nothing resolves the Intent, as happens
        // with no mail app, so the warning shows that the screen catches this case.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.id_bt_quetion).performClick();
        confirm();
        assertEquals("没有找到可以发邮件的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateOpensMarket() {
        home.findViewById(R.id.id_bt_update).performClick();
        // The update row opens this package's store page through the market scheme.
        assertEquals("market://details?id=com.ixbenex.xiaspeakcounter", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void agreementAndPolicyPagesLoadShippedPages() throws Exception {
        // For each row, the page title shown and the asset file it loads.
        String[][] pages = {{"《服务协议》", "server.html"}, {"《隐私政策》", "private.html"}};
        int[] rows = {R.id.id_server, R.id.id_private};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The started Intent goes into a real WebViewActivity, so the page reads the same
            // extras the home screen put in.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(pages[i][0], ((TextView) ((ViewGroup) page.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
            WebView webView = page.findViewById(R.id.webView);
            // The loaded URL is ADSDK.HOST followed by the file name.
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf(webView).getLastLoadedUrl());
            // Opening the asset shows that the page ships in the app's assets; a missing file
            // throws and fails the test.
            page.getAssets().open(pages[i][1]).close();
            // A loading dialog stays up until the page finishes.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Firing onPageFinished on the screen's own WebViewClient must dismiss the loading
            // dialog.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void exitConfirmedClosesEveryScreen() {
        // A second open screen, which exit must close as well.
        CounterActivity_Plus plus = Robolectric.buildActivity(CounterActivity_Plus.class).setup().get();
        home.findViewById(R.id.id_bt_exit).performClick();
        // The exit button only asks; nothing closes before the sure button is pressed.
        assertFalse(plus.isFinishing());
        confirm();
        // After confirming, the other screen is finishing too.
        assertTrue(plus.isFinishing());
    }

    @Test
    public void shareRowsOpenShareChooser() {
        // Both share rows open the same chooser.
        for (int row : new int[]{R.id.bt_share_list, R.id.bt_share_sdk}) {
            home.findViewById(row).performClick();
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the send Intent, whose text equals the title.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("说计算器", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void settingsToggleIsSavedAndShownAgain() {
        // The third title bar child opens the settings screen.
        titleBarWord(2).performClick();
        assertEquals(CounterSettingActivity.class.getName(), nextStarted());
        // Built afresh, so its rows show whatever settings are saved.
        GridView grid = Robolectric.buildActivity(CounterSettingActivity.class).setup().get().findViewById(R.id.id_gridview);
        View row = grid.getAdapter().getView(1, null, grid);
        // Clicking a shown type hides its check mark and saves the choice.
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.id_check).getVisibility());
        // A second, fresh settings screen reads the saved state back, so the row now shows
        // unchecked.
        grid = Robolectric.buildActivity(CounterSettingActivity.class).setup().get().findViewById(R.id.id_gridview);
        row = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_uncheck).getVisibility());
        // Clicking again turns the type back on.
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_check).getVisibility());
    }
}
