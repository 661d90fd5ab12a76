/*
 * Calculator kinds, each holding a display name, a description and a drawable resource ID that the
 * settings screen shows as grid cards.
 */
package com.ixbenex.xiaspeakcounter.Counter;

import com.ixbenex.xiaspeakcounter.R;

/**
 * 计算器类型
 */
public enum CounterEnum {
    Voice("直接说计算器","标准加减乘除计算器", R.drawable.a_voice),
    Normal("标准计算器","标准加减乘除计算器", R.drawable.a_normal),
    Plus("科学计算器","科学计算器，可以计算三角函数", R.drawable.a_plus),
    Date("日期计算器","计算日期相差多少天", R.drawable.a_date),

    ;


    private String name;
    private String detail;
    private int img;

    /** 创建实例 */
    private CounterEnum(String name, String detail, int img) {
        this.name = name;
        this.detail = detail;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the single shared constant, so a new value is seen everywhere in the
     * process until it ends.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
