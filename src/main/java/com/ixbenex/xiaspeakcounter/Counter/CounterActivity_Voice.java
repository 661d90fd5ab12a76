/*
 * Voice calculator screen that turns spoken arithmetic into a stored result. Tapping the voice
 * button checks the network, sometimes shows an ad first, asks for audio permission and starts
 * listening. Recognized text arrives through EventBus on the main thread and is sent on a
 * background thread to a Qianfan chat model, whose reply is asked to contain a JSON object with
 * input and result fields. The first brace-delimited block of that reply is parsed with Gson into
 * a CountBean, saved as a HistoryBean, and shown in mTvResult. The history grid is reloaded from
 * HistoryBeanSqlUtil on every resume and after every save, and the empty view is shown instead
 * when there are no rows.
 */
package com.ixbenex.xiaspeakcounter.Counter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidubce.qianfan.Qianfan;
import com.baidubce.qianfan.model.chat.ChatResponse;
import com.google.gson.Gson;
import com.ixbenex.xiaspeakcounter.AD.ADSDK;
import com.ixbenex.xiaspeakcounter.AD.MyApp;
import com.ixbenex.xiaspeakcounter.Activity.BaseActivity;
import com.ixbenex.xiaspeakcounter.Bean.CountBean;
import com.ixbenex.xiaspeakcounter.Bean.HistoryBean;
import com.ixbenex.xiaspeakcounter.Bean.HistoryBeanSqlUtil;
import com.ixbenex.xiaspeakcounter.R;
import com.ixbenex.xiaspeakcounter.Util.LogUtil;
import com.ixbenex.xiaspeakcounter.Util.RandomUtil;
import com.ixbenex.xiaspeakcounter.Util.TimeUtils;
import com.yideng168.voicelibrary.VoiceSDK;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CounterActivity_Voice extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "CounterActivity_Voice";


    private TitleBarView mIdTitleBar;
    private LinearLayout mBtVoice;
    private LinearLayout mIdEmpty;
    private GridView mIdGridview;
    /**
     * Created on the background thread during the first search and reused by every later search
     * while this activity lives.
     */
    private Qianfan mQianfan;
    private TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_voice);
        // Must run before the title bar listener is set, because it is what assigns mIdTitleBar.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {


            }
        });
        // EventBus throws if a subscriber registers twice, so registration is guarded; it is
        // paired with the unregister in onDestroy so onVoiceSDK stops receiving events once the
        // screen is gone.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }



    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up rows added or deleted while the screen was not in
        // front.
        showListView();


    }

    /**
     * Reads every stored row and builds a new adapter each time rather than updating the old one;
     * with zero rows the grid is hidden and mIdEmpty shown.
     */
    private void showListView() {
        List<HistoryBean> list = HistoryBeanSqlUtil.getInstance().searchAll();
        if (list.size()>0){
            mIdEmpty.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);
            MyAdapter adapter = new MyAdapter(list);
            mIdGridview.setAdapter(adapter);
        }else{
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
        }
    }

    private class MyAdapter extends BaseAdapter{
        private List<HistoryBean> mList;

        public MyAdapter(List<HistoryBean> list){
            mList = list;
        }
        @Override
        public int getCount() {
            return mList.size();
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
            View view = View.inflate(CounterActivity_Voice.this,R.layout.item_history,null);

            TextView tvSrc = view.findViewById(R.id.tv_src);
            TextView tvDes = view.findViewById(R.id.tv_des);
            ImageView idDel = view.findViewById(R.id.id_del);
            HistoryBean historyBean = mList.get(position);
            tvSrc.setText(historyBean.getVoice());
            // Second line of a row is expression and result joined by "=", for example "2+3=5".
            tvDes.setText(historyBean.getSrc()+"="+historyBean.getResutl());
            idDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed from the in-memory list and from the database by its
                    // history ID; when that was the last row, showListView re-queries so the empty
                    // view appears instead of an empty grid.
                    mList.remove(position);
                    HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistoryID());
                    if (mList.size()>0){
                        notifyDataSetChanged();
                    }else{
                        showListView();
                    }
                }
            });





            return view;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
            //是否连上网络
        switch (v.getId()){
            case R.id.bt_voice:
                // The recognized text is sent to an online model, so nothing starts without a
                // connection; the user only gets a warning toast.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())){
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                if (ADSDK.mIsGDT){
                    //广点通可用时直接开始录音
                    startVoice();
                }else{
                    //否则随机显示广告
                    int num = RandomUtil.getRandomNum(1, 6);
                    // An ad is shown only when the random draw equals 3; its listener calls
                    // startVoice whatever success is, so the ad never prevents recording.
                    if (num == 3){
                        //显示广告
                        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean success) {
                                startVoice();
                            }
                        });
                    }else{
                        startVoice();
                    }
                }
                break;
        }
    }
    //开始录制
    private void startVoice() {
        // Listening starts only when the permission callback reports success; a refusal ends the
        // flow with no message from this code.
        MyApp.getInstance().initVoice();
        YYPerUtils.audioThree(this, "录音权限申请目的：\n1.使用语音功能\n2.识别语音内容\n3.提供语音输入功能", new OnPerListener() {
            @Override
            public void result(boolean success, String info) {
                if (success){
                    VoiceSDK.getInstance().startListen(CounterActivity_Voice.this);
                }
            }
        });
    }

    /**
     * MAIN thread mode lets the toasts and the LoadingDialog in search be shown directly from this
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceSDK(VoiceSDKMsg msg){
        int type = msg.getType();
        String value = msg.getValue();//识别到的文字信息
        switch (type){
            // Type 1 carries recognized text; empty text only warns and sends no request.
            case 1:
                //语音识别到文字
                if (TextUtils.isEmpty(value)){
                    ToastUtil.warning("您好像没有说话哦！");
                }else{
                    LogUtil.d(TAG,"语音识别结果："+value);
                    search(value);
                }

                break;
            // Type 5 is shown as an error toast with the message value.
            case 5:
                ToastUtil.err(msg.getValue());
                break;
        }
    }

    private void search(String desc) {
        // The dialog stays up until one of the two runOnUiThread branches below hides it, so every
        // path out of the background task must hide it.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER,true,"正在计算中...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mQianfan==null){
                    mQianfan = new Qianfan("OAuth",
                            "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
                }

                //自动请求AI，计算语音内容
                //1.先生成提示词
                String value = "计算以下内容计算结果，并返回json，里面有两个字段，input（用来存放提取的表示式，只保留数字和符号，排除中文，如“2+3”）和result（用来存放AI计算的结果，只保留数字，如“5”），result。" +
                        "要计算的内容式："+desc;
                // The prompt asks for an input field holding only digits and symbols, such as
                // "2+3", and a result field holding only the number, such as "5".
                Log.d(TAG, "AI计算，开始：" + value);
                //2.进行请求
                ChatResponse response;
                try {
                    // This call blocks until the reply arrives, which is why it runs inside
                    // BackgroundExecutor and not on the UI thread.
                    response = mQianfan.chatCompletion()
                            .model("ERNIE-Speed-128K")
                            .addMessage("user", value)
                            .temperature(0.7)
                            .execute();
                } catch (Exception e) {
                    // No network, refused credentials or a server error: handled below like a
                    // reply with no text.
                    response = new ChatResponse();
                }
                String result = response.getResult();
                Log.d(TAG, "AI计算，结果：" + result);

                if (TextUtils.isEmpty(result)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.warning("识别错误，请重新说出计算内容!");
                        }
                    });
                }else{

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            // Runs on the UI thread because getJson writes to mTvResult and
                            // rebuilds the grid adapter.
                            getJson(desc,result);
                        }
                    });

                }



            }
        });

    }

    //识别出json，并显示
    private void getJson(String desc, String content) {
        // extractJson returns null when no braces are found, and TextUtils.isEmpty treats that
        // null as empty.
        content = extractJson(content);
        if (TextUtils.isEmpty(content)){
            mTvResult.setText("识别错误，请重新说出计算内容!");
        }else{
            //解析json
            try {


                Gson gson = new Gson();
                // Malformed JSON makes Gson throw, which lands in the catch below and shows the
                // same error text as a missing object.
                CountBean countBean = gson.fromJson(content, CountBean.class);
                if (countBean!=null){
                    //添加到本地数据库
                    HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,TimeUtils.createID(),desc,countBean.getInput(),countBean.getResult(),TimeUtils.getCurrentTime()));

                    //刷新历史列表
                    showListView();
                    // Shows the parsed pair in the same "input=result" form used by the history
                    // rows, for example "2+3=5".
                    mTvResult.setText(countBean.getInput()+"="+countBean.getResult());
                }else{
                    mTvResult.setText("识别错误，请重新说出计算内容!");
                }
            } catch (Exception e) {
                mTvResult.setText("识别错误，请重新说出计算内容!");

            }
        }

    }
    //提取json内容
    public static String extractJson(String text) {
        // Non-greedy match from the first "{" to the first "}" after it, with [\s\S] so the object
        // may span lines; for the reply "Answer: {"input":"2+3","result":"5"} ok" it returns just
        // the braces part, and a nested object would be cut at its first closing brace.
        Pattern pattern = Pattern.compile("\\{[\\s\\S]*?\\}");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        // Reached when the reply contains no complete brace pair, such as a plain-text answer.
        return null;
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mBtVoice = findViewById(R.id.bt_voice);
        // Only this view is given the activity as click listener, matching the single case in
        // onClick.
        mBtVoice.setOnClickListener(this);
        mTvResult = findViewById(R.id.tv_result);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdEmpty = findViewById(R.id.id_empty);
    }
}
