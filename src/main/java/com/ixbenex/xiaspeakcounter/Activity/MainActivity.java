/*
 * Builds the home screen. On create it binds the layout's views and exits the app unless the build
 * is a debug one or the signature check passes. It then shows the app version, wires the title bar
 * to the side drawer and the settings screen, clears the first-launch flag and fills a grid with
 * one tile per CounterEnum constant. Tapping a tile needs a network connection; then, depending on
 * ADSDK.mIsGDT and a random draw, it may show an ADSDK ad before doMethod opens that counter's
 * activity. The drawer buttons, handled in the shared onClick, show dialogs, open the store
 * listing or web pages, or hand off to YYSDK share screens.
 */
package com.ixbenex.xiaspeakcounter.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiaspeakcounter.AD.ADSDK;
import com.ixbenex.xiaspeakcounter.AD.MyApp;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Date;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Normal;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Plus;
import com.ixbenex.xiaspeakcounter.Counter.CounterActivity_Voice;
import com.ixbenex.xiaspeakcounter.Counter.CounterEnum;
import com.ixbenex.xiaspeakcounter.Counter.CounterSettingActivity;
import com.ixbenex.xiaspeakcounter.R;
import com.ixbenex.xiaspeakcounter.Util.ActivityUtil;
import com.ixbenex.xiaspeakcounter.Util.DataUtil;
import com.ixbenex.xiaspeakcounter.Util.DebugUtli;
import com.ixbenex.xiaspeakcounter.Util.LayoutDialogUtil;
import com.ixbenex.xiaspeakcounter.Util.PhoneUtil;
import com.ixbenex.xiaspeakcounter.Util.RandomUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Shared by both web-page cases in onClick; each case builds a fresh Intent into it before
     * starting the activity, so no extras carry over between taps.
     */
    private Intent mIntent;
    private TitleBarView mIdTitleBar;
    private ImageView mIdLogo;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private GridView mIdGridview;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    /**
     * Set by showMenu from CounterEnum.values(); the adapter's count and every tile position index
     * into it, so it must be filled before the adapter is attached.
     */
    private CounterEnum[] mCounterEnums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come first: the setText and listener calls below use mIdVersion and mIdTitleBar,
        // which stay null until bound and would throw NullPointerException.
        initView();
        // Debug builds skip the signature check entirely; in any other build a false result from
        // isRightSignString makes MyApp exit the app.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSignString("cf71b8e04eb9501064ba9b75a5b41c90")) {
            MyApp.getInstance().exit();
        }
        // The label is the localized prefix string followed directly by PhoneUtil.getAPPVersion(),
        // with nothing in between.
        mIdVersion.setText(getString(R.string.now_version) + PhoneUtil.getAPPVersion());

        // The title bar's back slot opens the side drawer instead of going back, and its menu slot
        // opens CounterSettingActivity; title taps are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // Gravity.START opens the drawer anchored at the layout's leading edge, the left
                // side in left-to-right layouts.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, CounterSettingActivity.class);
            }
        });

        initFirstData();
        showMenu();
    }

    private void showMenu() {
        // values() returns the constants in declaration order, so grid position i shows the i-th
        // declared counter type.
        mCounterEnums = CounterEnum.values();
        mIdGridview.setAdapter(new MyAdapter());
    }

    /**
     * getItem and getItemId return null and 0, so the grid's own item-click machinery has nothing
     * to work with; each tile's click handling is attached to its view inside getView.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCounterEnums.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so no tile ever
            // carries a listener left over from another position.
            View item = View.inflate(MainActivity.this, R.layout.item_menu, null);
            // Final so the anonymous click listener below can capture this tile's counter type.
            final CounterEnum counterEnum = mCounterEnums[position];
            ImageView img = item.findViewById(R.id.id_img);
            TextView name = item.findViewById(R.id.id_name);
            // Glide loads the image from getImg into the tile asynchronously, with the request
            // tied to this activity's lifecycle.
            Glide.with(MainActivity.this).load(counterEnum.getImg()).into(img);
            name.setText(counterEnum.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, a tap only shows a warning toast and returns, so no counter screen
                    // opens and no ad is shown.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    // With ADSDK.mIsGDT set, the counter always opens directly and no random draw
                    // is made.
                    if (ADSDK.mIsGDT) {
                        doMethod(counterEnum);
                    } else {
                        // Only a draw of exactly 2 shows an ad first; for example, a draw of 4
                        // skips the ad and goes straight to doMethod.
                        int random = RandomUtil.getRandomNum(1, 5);
                        if (random == 2) {
                            // The counter opens from the ad's finish callback whatever its result
                            // is, so the user reaches the screen whether or not the ad succeeded,
                            // once the callback fires.
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean result) {
                                    doMethod(counterEnum);
                                }
                            });
                        } else {
                            doMethod(counterEnum);
                        }
                    }
                }
            });
            return item;
        }
    }

    /**
     * Maps each counter type to its activity; a constant without a case here makes the tap do
     * nothing.
     */
    private void doMethod(CounterEnum ce) {
        switch (ce) {
            case Normal:
                ActivityUtil.skipActivity(MainActivity.this, CounterActivity_Normal.class);
                break;
            case Plus:
                ActivityUtil.skipActivity(MainActivity.this, CounterActivity_Plus.class);
                break;
            case Date:
                ActivityUtil.skipActivity(MainActivity.this, CounterActivity_Date.class);
                break;
            case Voice:
                ActivityUtil.skipActivity(MainActivity.this, CounterActivity_Voice.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds every view field and registers this activity as the single click listener for the five
     * drawer buttons and the two share buttons.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdLogo = findViewById(R.id.id_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);

        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        mIdGridview = findViewById(R.id.id_gridview);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }

    /**
     * Dispatches on view id across the seven buttons registered in initView; any other id falls
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_quetion:
                // Only the confirm button's true result calls sendMail; cancelling just closes the
                // dialog.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "问题反馈", "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nfeedback@mail.example\n反馈问题或提出好的建议", true, true, "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            sendMail();
                        }
                    }
                }, false);

                break;
            case R.id.id_bt_update:
                // Passing getPackageName opens this app's own store listing.
                openByMarket(this, getPackageName());
                break;
            case R.id.id_server:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // Both policy pages are ADSDK.HOST plus a fixed path, handed to WebViewActivity
                // through the "title" and "url" extras it reads in its onCreate.
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            // Only a confirmed dialog exits; cancelling leaves the screen as it
                            // was.
                            MyApp.getInstance().exit();
                        }
                    }
                }, false);
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;

        }
    }

    /**
     * On the first run the flag is cleared; later runs find it already false and do nothing, so
     * once this returns the flag is false.
     */
    private void initFirstData() {
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断qq是否可用
     *
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans the whole installed-package list and returns true on the first exact match of the
        // fixed package name; a null list or no match returns false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳到应用市场
     *
     * @param context
     * @param packageName
     */
    public void openByMarket(Context context, String packageName) {
        try {
            // The market: scheme is handled by any installed store app; if none can handle it,
            // startActivity throws and the catch only prints the stack trace, so the tap shows
            // nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // FLAG_ACTIVITY_NEW_TASK lets the store launch from any Context passed in, not only an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发邮件
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body lists brand, model, Android version and the PhoneUtil.getIMEI value, each
            // after its own label and on its own line, then a closing localized line.
            String name = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps and fills in the
            // recipient.
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, name);
            startActivity(intent);

        } catch (Exception e) {
            // Reached when no app accepts the intent or building the text throws; the user sees a
            // warning toast instead.
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }


}
