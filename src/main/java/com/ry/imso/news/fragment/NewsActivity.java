/*
 * Hosts a ViewPager of seven news fragments under a TabLayout whose tabs use a custom view holding
 * a text and an indicator. initWidget builds the fragment list and adds one custom tab per title.
 * processLogic sets the pager adapter, styles tab 0, and adds two listeners that keep tab and page
 * in step: picking a tab moves the pager, and swiping the pager selects the tab. A selected tab
 * gets the selected text style and a visible indicator, an unselected one the default style and a
 * hidden indicator.
 */
package com.ry.imso.news.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ry.imso.R;
import com.ry.imso.application.App;
import com.ry.imso.news.adapter.ViewPagerAdapter;
import com.ry.imso.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * create the NewsActivity.
 */
public class NewsActivity extends BaseActivity {
    /**
     * Filled by ButterKnife from the given view ids; null until that binding has run.
     */
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tab titles by index; their order must match the order of fragments added to mFragmentList
     * below.
     */
    private String[] mTitles = {"头条", "时尚", "娱乐", "财经", "科技", "社会", "体育"};

    /**
     * Pages in tab order: index i holds the fragment whose title is mTitles[i].
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected void initWidget() {
        super.initWidget();
        mViewPager.setOffscreenPageLimit(1);
        CaijingFragment caijingFragment = new CaijingFragment();
        KejiFragment kejiFragment = new KejiFragment();
        ToutiaoFragment toutiaoFragment = new ToutiaoFragment();
        ShehuiFragment shehuiFragment = new ShehuiFragment();
        ShishangFragment shishangFragment = new ShishangFragment();
        TiyuFragment tiyuFragment = new TiyuFragment();
        YuleFragment yuleFragment = new YuleFragment();
        mFragmentList.add(toutiaoFragment);
        mFragmentList.add(shishangFragment);
        mFragmentList.add(yuleFragment);
        mFragmentList.add(caijingFragment);
        mFragmentList.add(kejiFragment);
        mFragmentList.add(shehuiFragment);
        mFragmentList.add(tiyuFragment);
        // Replaces the limit of 1 set above. With seven pages, a limit of 7 keeps every fragment's
        // view alive, so leaving a tab does not destroy its list or send its news request again.
        mViewPager.setOffscreenPageLimit(7);
        // Loop bound 7 must equal the length of mTitles and of mFragmentList, or indexing fails or
        // tabs and pages drift apart.
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_text_item, null);
            TextView textView = tabView.findViewById(R.id.text1);
            textView.setText(mTitles[i]);
            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
        }
    }

    /**
     * 业务数据绑定
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        /*初始化Adapter*/
        initAdapter();

        /*初始化TabLayout监听*/
        initTabListener();

        /*初始化ViewPager监听*/
        initViewPagerListener();

    }

    /**
     * Needs the tabs added in initWidget. When called from onTabSelected, select() hits the tab
     * that is already selected, which only fires the empty onTabReselected, so the call does not
     * loop.
     */
    private void selectTab(int position) {
        // 设置指定Tab被选中
        mTabLayout.getTabAt(position).select();
        // Height 0 hides TabLayout's built-in indicator; the custom indicator view is shown
        // instead.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View customView = tab.getCustomView();

        TextView textView = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);
        textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * 这里主要是自定义TabLayout的点击事件
     */
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals page index because titles and fragments share one order.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                // Restores the default text style and hides this tab's own indicator.
                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);

        // Runs before any listener is added, so it styles tab 0 directly rather than through
        // onTabSelected.
        selectTab(0);

    }

    /**
     * ViewPager的监听
     */
    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the tab fires onTabSelected, which sets the same page again. A
                // ViewPager asked for the page it already shows does not fire onPageSelected, so
                // the two listeners stop there.
                mTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_news;
    }
}
