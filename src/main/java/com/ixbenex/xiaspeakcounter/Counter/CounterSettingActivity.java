/*
 * Settings screen that lists every CounterEnum constant in a grid, marking each as checked or
 * unchecked from the flag stored by DataUtil. Tapping a card flips that stored flag and swaps the
 * two icons in place without rebuilding the grid. The list and adapter are rebuilt on every
 * resume, so the marks always reflect what is stored at that moment.
 */
package com.ixbenex.xiaspeakcounter.Counter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiaspeakcounter.AD.MyApp;
import com.ixbenex.xiaspeakcounter.Activity.BaseActivity;
import com.ixbenex.xiaspeakcounter.R;
import com.ixbenex.xiaspeakcounter.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CounterSettingActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_setting);
        initView();
        // Relies on initView having assigned mIdTitleBar on the line before.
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
    }

    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    /**
     * Rebuilt from scratch in each onResume, so it never holds duplicates across resumes.
     */
    private List<CounterEnum> mCounterEnumList;
    @Override
    public void onResume() {
        super.onResume();
        //添加
        mCounterEnumList = new ArrayList<>();
        // values() returns constants in declaration order, so the grid always shows Voice, Normal,
        // Plus, Date in that order.
        CounterEnum[] counterEnums = CounterEnum.values();
        for (CounterEnum counterEnum : counterEnums) {
            mCounterEnumList.add(counterEnum);
        }
        MyAdapter adapter = new MyAdapter(mCounterEnumList);
        mIdGridview.setAdapter(adapter);
    }

    private class MyAdapter extends BaseAdapter {
        private List<CounterEnum> mList;
        public MyAdapter(List<CounterEnum> list){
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
            View view = View.inflate(CounterSettingActivity.this, R.layout.item_counter,null);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idDetail = view.findViewById(R.id.id_detail);
            RoundedImageView idImg = view.findViewById(R.id.id_img);
            ImageView idCheck = view.findViewById(R.id.id_check);
            ImageView idUncheck = view.findViewById(R.id.id_uncheck);
            CounterEnum counterEnum = mList.get(position);
            idName.setText(counterEnum.getName());
            idDetail.setText(counterEnum.getDetail());
            // Glide loads the drawable resource ID held by the constant into the rounded image.
            Glide.with(CounterSettingActivity.this).load(counterEnum.getImg()).into(idImg);

            //如果当前选中，就显示选中的图标
            if (DataUtil.getShowCounterEnum(MyApp.getContext(),counterEnum)){
                idCheck.setVisibility(View.VISIBLE);
                idUncheck.setVisibility(View.GONE);
            }else{
                idCheck.setVisibility(View.GONE);
                idUncheck.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the stored flag again instead of the icon state and writes
                    // its opposite, then updates this row's icons directly, so no
                    // notifyDataSetChanged is needed.
                    if (DataUtil.getShowCounterEnum(MyApp.getContext(),counterEnum)){
                        DataUtil.setShowCounterEnum(MyApp.getContext(), counterEnum,false);
                        idCheck.setVisibility(View.GONE);
                        idUncheck.setVisibility(View.VISIBLE);
                    }else{
                        DataUtil.setShowCounterEnum(MyApp.getContext(), counterEnum,true);
                        idCheck.setVisibility(View.VISIBLE);
                        idUncheck.setVisibility(View.GONE);
                    }
                }
            });
            return view;
        }
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        // Only views are looked up here; onCreate attaches the title bar listener afterwards, and
        // onResume fills the grid.
        mIdGridview =  findViewById(R.id.id_gridview);

    }
}
