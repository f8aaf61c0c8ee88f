/*
 * Shows the user's orders as four swipeable pages, each a MyOrderChildFragment built with a type
 * number from 1 to 4, under a row of four tappable tabs. A tab tap and a page swipe both end in
 * checkItem, which resets all tabs through setColorDefault, highlights one tab's text and
 * underline view and moves the pager, so the tab state and the page stay in step. Views are bound
 * by ButterKnife in onCreate before initData runs, since initData touches all of them.
 */
package com.garrino.huigeshou.ucenter.device;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.ucenter.view.BaseFragmentAdapter;
import com.garrino.huigeshou.ui.title.TitleView;

public class MyOrderActivity extends MyBaseActivity {

    @BindView(R.id.layout_title)
    TitleView layoutTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_order1)
    TextView tvOrder1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_order1)
    LinearLayout llOrder1;
    @BindView(R.id.tv_order2)
    TextView tvOrder2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_order2)
    LinearLayout llOrder2;
    @BindView(R.id.tv_order3)
    TextView tvOrder3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.ll_order3)
    LinearLayout llOrder3;
    @BindView(R.id.tv_order4)
    TextView tvOrder4;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll_order4)
    LinearLayout llOrder4;
    /**
     * Page titles passed to the adapter, in the same order as the fragments array and the tab
     * numbers 1 to 4.
     */
    private String[] titles = {"全部", "待付款", "待收款", "已完成"};

    private BaseFragmentAdapter mAdapter;
    /**
     * Fixed at four slots; index n-1 holds the page for tab n, matching the setCurrentItem calls
     * in checkItem.
     */
    private Fragment[] mFragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come after setContentView, as the views are looked up in the layout just
        // set, and before initData, which uses them.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        layoutTitle.setLeftImageButton(R.drawable.icon_back);
        layoutTitle.setTitle("我的购买");
        layoutTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        });


        // The argument to getInstance is the tab number, so page index k-1 gets type k; for
        // example the third page is built with 3.
        MyOrderChildFragment allFragment = MyOrderChildFragment.getInstance(1);
        MyOrderChildFragment payFragment = MyOrderChildFragment.getInstance(2);
        MyOrderChildFragment paymentFragment = MyOrderChildFragment.getInstance(3);
        MyOrderChildFragment successFragment = MyOrderChildFragment.getInstance(4);

        mFragments[0] = allFragment;
        mFragments[1] = payFragment;
        mFragments[2] = paymentFragment;
        mFragments[3] = successFragment;

        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        viewpager.setAdapter(mAdapter);

        setColorDefault();
        // Selects tab 1 and page 0 before the listener below is attached, so this first move is
        // not reported to onPageSelected.
        checkItem(1);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based while tabs count from 1: swiping to position 2 gives
                // case 3 and checkItem(3), which highlights tvOrder3 and keeps the pager at item
                // 2. A position outside 0 to 3 matches no case and changes nothing.
                switch (position + 1) {
                    case 1:
                        checkItem(1);
                        break;
                    case 2:
                        checkItem(2);
                        break;
                    case 3:
                        checkItem(3);
                        break;
                    case 4:
                        checkItem(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.ll_order1, R.id.ll_order2, R.id.ll_order3, R.id.ll_order4})
    public void onViewClicked(View view) {
        // Ids other than the four rows match no case and have no effect.
        switch (view.getId()) {
            case R.id.ll_order1:
                checkItem(1);
                break;
            case R.id.ll_order2:
                checkItem(2);
                break;
            case R.id.ll_order3:
                checkItem(3);
                break;
            case R.id.ll_order4:
                checkItem(4);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void checkItem(int i) {
        // Clearing all four tabs first leaves exactly one highlighted after the switch; an i
        // outside 1 to 4 leaves every tab in its default look and the page unchanged.
        setColorDefault();
        switch (i) {
            case 1:
                tvOrder1.setTextColor(Color.parseColor("#333b52"));
                view1.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(0);
                break;
            case 2:
                tvOrder2.setTextColor(Color.parseColor("#333b52"));
                view2.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(1);
                break;
            case 3:
                tvOrder3.setTextColor(Color.parseColor("#333b52"));
                view3.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(2);
                break;
            case 4:
                tvOrder4.setTextColor(Color.parseColor("#333b52"));
                view4.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(3);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setColorDefault() {
        // Default state is dark grey text with the underline views hidden but still taking space,
        // so the row layout does not shift when one becomes visible.
        tvOrder1.setTextColor(Color.parseColor("#333333"));
        view1.setVisibility(View.INVISIBLE);

        tvOrder2.setTextColor(Color.parseColor("#333333"));
        view2.setVisibility(View.INVISIBLE);

        tvOrder3.setTextColor(Color.parseColor("#333333"));
        view3.setVisibility(View.INVISIBLE);

        tvOrder4.setTextColor(Color.parseColor("#333333"));
        view4.setVisibility(View.INVISIBLE);
    }
}
