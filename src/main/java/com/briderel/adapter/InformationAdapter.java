/*
 * Pages news categories in a ViewPager, creating a new WebView for a category when the pager needs
 * that page and detaching it when the pager drops it. Each page is wrapped in a NewsPage, and that
 * wrapper is the object the pager tracks; isViewFromObject maps it back to its WebView.
 * setPrimaryItem records the page on screen so callers can reach it through getCurrentFragment and
 * push login data or scripts into it. Category URLs that do not start with "http" are prefixed
 * with the server_url string resource.
 */
package com.briderel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briderel.constants.RechargeTypes;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.NewsCategoryBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;

import java.util.List;

import http.HttpCommonInterface;
import image.PopWindowImgManager;
import storage.ShellRW;

/**
 * 资讯的栏目页：每个栏目一页，页内 WebView 打开栏目地址（相对地址按服务器地址补全）.
 */
public class InformationAdapter extends PagerAdapter {

    private final Context context;
    private final List<NewsCategoryBean> categories;
    private final ShellRW shellRW;
    /**
     * Written only by setPrimaryItem, so it stays null until the pager has shown a page.
     */
    private NewsPage currentPage;

    public InformationAdapter(Context context, List<NewsCategoryBean> categories, PublicMethod publicMethod,
                              UserSessionStore userUtils, ShellRW shellRW, HttpCommonInterface httpCommonInterface,
                              UserCenterService userCenterService, RechargeTypes rechargeTypes,
                              PopWindowImgManager popWindowImgManager) {
        this.context = context;
        this.categories = categories;
        this.shellRW = shellRW;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = categories.get(position).getUrl();
        // Any URL starting with "http", including https, is used unchanged; a path such as
        // "/news/list" becomes the server_url resource followed by "/news/list".
        if (!url.startsWith("http")) {
            url = context.getString(R.string.server_url) + url;
        }
        // Every instantiation builds a new WebView, so a page that scrolls back into range reloads
        // its URL from the start.
        NewsPage page = new NewsPage(new WebView(context));
        page.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        page.webView.setWebViewClient(new WebViewClient());
        page.webView.loadUrl(url);
        container.addView(page.webView);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the NewsPage returned by instantiateItem, so its WebView is the child to
        // remove.
        container.removeView(((NewsPage) object).webView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((NewsPage) object).webView == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPage = (NewsPage) object;
    }

    /** 栏目顺序改变后各页重建 */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and re-create every page on
        // notifyDataSetChanged, which reloads every WebView.
        return POSITION_NONE;
    }

    /** 当前显示的栏目页，还没有时为null */
    public NewsPage getCurrentFragment() {
        // Returns the NewsPage last passed to setPrimaryItem, so callers must check for null
        // before calling h5Refresh or appSetJs.
        return currentPage;
    }

    /**
     * 一个栏目页.
     */
    public class NewsPage {
        /**
         * The view added to the container; isViewFromObject compares it by identity.
         */
        final WebView webView;

        NewsPage(WebView webView) {
            this.webView = webView;
        }

        /** 把登录的用户交给页面（同活动页的 clientLogin）. */
        public void h5Refresh() {
            // Reads the user number, access token and device token from the "addInfo" store, using
            // an empty string when one is absent. It calls the page's clientLogin with those three
            // values and an empty fourth argument, so the page must already define that function.
            webView.loadUrl("javascript:clientLogin('" + shellRW.getString("addInfo", "userno", "") + "','"
                    + shellRW.getString("addInfo", "accessToken", "") + "','"
                    + shellRW.getString("addInfo", "deviceToken", "") + "','')");
        }

        public void appSetJs(String script) {
            // The string goes straight to loadUrl, so it must be a "javascript:" URL to run inside
            // the current page; any other URL navigates the page away.
            webView.loadUrl(script);
        }
    }
}
