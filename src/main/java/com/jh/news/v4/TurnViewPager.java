/*
 * A ViewPager subclass with no added behaviour; both constructors forward to ViewPager, and the
 * one taking an AttributeSet is the one XML layout inflation calls.
 */
package com.jh.news.v4;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页轮播图的 ViewPager。
 */
public class TurnViewPager extends ViewPager {

    public TurnViewPager(Context context) {
        super(context);
    }

    public TurnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
