/*
 * Keeps the home page's seven shortcut icons and three cover-flow entries in step with server
 * replies, and reads them back for display. Each save method parses the ReturnBean result, sorts
 * the beans by location, downloads any image not yet in its cache directory, deletes cached files
 * no longer referenced, and stores the list as one delimited string in the "formatSetting"
 * preference group through shellRW. The read methods split those strings back into beans and fall
 * back to built-in defaults unless exactly seven icons or three cover entries come back. The
 * bitmap loaders fetch each image from ImageCache by the file name taken from its address.
 */
package com.briderel.contansts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.model.FancyCoverFlowBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.CacheUtil;
import com.briderel.util.ImageCacheLoader;
import com.briderel.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import storage.ShellRW;
import image.ImageCache;

public class FormatSettingManager {

    /**
     * Injected store behind every preference read and write here, all under the "formatSetting"
     * group; until injection runs it is null, and methods that use it end in their catch blocks
     * instead of saving or reading.
     */
    @Inject
    private ShellRW shellRW;

    /**
     * Position keys in display order, four top then three bottom, seven in all, which is the count
     * saveIconSetting and getIconList insist on; every map below is keyed by these same strings,
     * and a key missing from a map would leave that bean field null.
     */
    private String[] topPositionKeys = {"top_position_one", "top_position_two", "top_position_three", "top_position_four"};
    private String[] bottomPositionKeys = {"bottom_position_one", "bottom_position_two", "bottom_position_three"};
    /**
     * Holds the last list built by buildDefaultIcons; that method assigns a new list on each call
     * and returns it, so callers get the same object that is stored here.
     */
    private List<FormatIconDataBean> formatIcons = new ArrayList<FormatIconDataBean>();
    public HashMap<String, String> iconTitles = new HashMap<String, String>() {{
        put("top_position_one", "即时竞猜");
        put("top_position_two", "天天送钱");
        put("top_position_three", "比分直播");
        put("top_position_four", "精彩活动");
        put("bottom_position_one", "开奖信息");
        put("bottom_position_two", "单场竞猜");
        put("bottom_position_three", "资料库");
    }};

    public HashMap<String, String> iconLinks = new HashMap<String, String>() {{
        put("top_position_one", "qmcai://selroLorActivity");
        put("top_position_two", AppConstants.freebuyUrl);
        put("top_position_three", "qmcai://footballscoresactivity");
        put("top_position_four", "qmcai://actionActivity");
        put("bottom_position_one", "qmcai://noticemain");
        put("bottom_position_two", AppConstants.franceSingleUrl);
        put("bottom_position_three", AppConstants.dataLibraryUrl);
    }};

    public HashMap<String, Integer> iconAddresses = new HashMap<String, Integer>() {{
        put("top_position_one", R.drawable.image_jchd);
        put("top_position_two", R.drawable.lottery_gold_plant);
        put("top_position_three", R.drawable.image_bf);
        put("top_position_four", R.drawable.image_jchd);
        put("bottom_position_one", R.drawable.image_kjxx);
        put("bottom_position_two", R.drawable.lottery_jc_information);
        put("bottom_position_three", R.drawable.lottery_database);
    }};

    /**
     * Only the bottom loop of buildDefaultIcons reads this map, so the empty entries for the top
     * keys are never used.
     */
    public HashMap<String, String> iconDescriptions = new HashMap<String, String>() {{
        put("top_position_one", "");
        put("top_position_two", "");
        put("top_position_three", "");
        put("top_position_four", "");
        put("bottom_position_one", "全国开奖一手先知");
        put("bottom_position_two", "焦点比赛有奖竞猜");
        put("bottom_position_three", "赛事数据宝典");
    }};

    /**
     * Login flags are kept as the string "0" for all seven defaults, the same text form that
     * readIconSettings restores from storage.
     */
    public HashMap<String, String> iconLoginFlags = new HashMap<String, String>() {{
        put("top_position_one", "0");
        put("top_position_two", "0");
        put("top_position_three", "0");
        put("top_position_four", "0");
        put("bottom_position_one", "0");
        put("bottom_position_two", "0");
        put("bottom_position_three", "0");
    }};

    public HashMap<String, String> iconShortNames = new HashMap<String, String>() {{
        put("top_position_one", "jsjc");
        put("top_position_two", "ttsq");
        put("top_position_three", "bfzb");
        put("top_position_four", "jchd");
        put("bottom_position_one", "kjxx");
        put("bottom_position_two", "dcjc");
        put("bottom_position_three", "zlk");
    }};

    /**
     * Replaces the shared formatIcons field with a fresh list, so each call returns exactly seven
     * beans.
     */
    public List<FormatIconDataBean> buildDefaultIcons() {
        formatIcons = new ArrayList<FormatIconDataBean>();

        // Top icons get a title, drawable, link and short name but no description.
        for (int i = 0; i < topPositionKeys.length; i++) {
            String key = topPositionKeys[i];
            FormatIconDataBean formatIconDataBean = new FormatIconDataBean();
            formatIconDataBean.setIcon_content(iconTitles.get(key));
            formatIconDataBean.setIconAddress(iconAddresses.get(key));
            formatIconDataBean.setPositionType(key);
            formatIconDataBean.setIslogin(iconLoginFlags.get(key));
            formatIconDataBean.setIsDefault(true);
            formatIconDataBean.setIcon_link(iconLinks.get(key));
            formatIconDataBean.setIcon_short_name(iconShortNames.get(key));
            formatIcons.add(formatIconDataBean);

        }


        // Bottom icons also carry a description from iconDescriptions; they are appended after the
        // top four, so indexes 4 to 6 hold them.
        for (int i = 0; i < bottomPositionKeys.length; i++) {
            String key = bottomPositionKeys[i];
            FormatIconDataBean formatIconDataBean = new FormatIconDataBean();
            formatIconDataBean.setIconAddress(iconAddresses.get(key));
            formatIconDataBean.setPositionType(key);
            formatIconDataBean.setDescription(iconDescriptions.get(key));
            formatIconDataBean.setIcon_content(iconTitles.get(key));
            formatIconDataBean.setIslogin(iconLoginFlags.get(key));
            formatIconDataBean.setIsDefault(true);
            formatIconDataBean.setIcon_link(iconLinks.get(key));
            formatIconDataBean.setIcon_short_name(iconShortNames.get(key));

            formatIcons.add(formatIconDataBean);
        }
        return formatIcons;
    }

    /**
     * Derives a display name for the stored layout: when the formatSettingDefaultType flag is true
     * (an absent flag counts as false) a fixed name is stored whatever the icons are; otherwise
     * the name follows the type of the first bean.
     */
    private void saveFormatName(List<FormatIconDataBean> formatSettingIconBeans) {
        try {
            boolean isDefaultType = shellRW.getBoolean("formatSetting", "formatSettingDefaultType", false);
            if (isDefaultType) {
                shellRW.put("formatSetting", "formatSettingName", "标准版");
            } else {
                // Callers pass the list after sortIcons, so index 0 is the icon with the lowest
                // icon_location; a type other than jc, shuzi or standard leaves the stored name as
                // it was.
                FormatIconDataBean bean = formatSettingIconBeans.get(0);
                if (bean != null) {
                    String type = bean.getType();
                    if ("jc".equals(type)) {
                        shellRW.put("formatSetting", "formatSettingName", "竞彩版");
                    } else if ("shuzi".equals(type)) {
                        shellRW.put("formatSetting", "formatSettingName", "数字版");
                    } else if ("standard".equals(type)) {
                        shellRW.put("formatSetting", "formatSettingName", "综合版");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a server reply for the shortcut icons: error code 1001 wipes the icon image cache, a
     * null reply blanks the stored icon string, an unparsable result marks the layout as
     * first-show, and a parsed list of exactly seven icons is named, cached and serialized.
     */
    public void saveIconSetting(Context context, ReturnBean returnBean) {

        try {
            String spath = CacheUtil.getCachePath(context, "/intelligentPageTopImage/");

            // With 1001 only the image directory is removed; the stored icon string and name stay,
            // so getIconList still returns the last saved icons.
            if (returnBean != null && "1001".equals(returnBean.getErrorCode())) {
                CacheUtil.deleteDir(spath);
            } else {
                if (returnBean == null) {
                    // An empty string makes readIconSettings return no icons, so getIconList falls
                    // back to buildDefaultIcons.
                    shellRW.put("formatSetting", "formatSettingIcon", "");
                } else {
                    List<FormatIconDataBean> formatSettingIconBeans = JsonUtils.parseList(returnBean.getResult(), FormatIconDataBean.class);
                    if (formatSettingIconBeans == null) {
                        // The stored name is cleared and formatSettingFirstShowFlag is set, while
                        // the previous icon string is left in place.
                        shellRW.put("formatSetting", "formatSettingName", "");
                        shellRW.put("formatSetting", "formatSettingFirstShowFlag", true);
                    } else {
                        // The flag is cleared before the count check, so a list of, say, six icons
                        // still marks the layout as shown but keeps the previously stored icon
                        // string.
                        shellRW.put("formatSetting", "formatSettingFirstShowFlag", false);
                        formatSettingIconBeans = sortIcons(formatSettingIconBeans);
                        // 只有恰好7个图标时才保存
                        if (formatSettingIconBeans.size() == 7) {
                            // The name is put before any image work; if caching then throws, the
                            // catch leaves the new name beside the old icon string.
                            saveFormatName(formatSettingIconBeans);

                            String[] cacheFileNames = CacheUtil.listFiles(spath);
                            deleteStaleIcons(formatSettingIconBeans, spath, cacheFileNames);

                            // Each icon becomes seven fields joined by "_" and icons end with "|",
                            // e.g. "A_B_0_u_l_3_s|"; readIconSettings splits on these and gives
                            // any extra pieces to the image address u, so a "_" in another field,
                            // or a "|" in any, shifts the parsed values.
                            StringBuffer buffer = new StringBuffer();
                            if (formatSettingIconBeans != null && formatSettingIconBeans.size() != 0) {
                                for (int i = 0; i < formatSettingIconBeans.size(); i++) {
                                    FormatIconDataBean data = formatSettingIconBeans.get(i);
                                    buffer.append(data.getIcon_content()).append("_");
                                    buffer.append(data.getDescription()).append("_");
                                    buffer.append(data.getIslogin()).append("_");
                                    buffer.append(data.getIcon_address()).append("_");
                                    buffer.append(data.getIcon_link()).append("_");
                                    buffer.append(data.getIcon_location()).append("_");
                                    buffer.append(data.getIcon_short_name()).append("|");
                                }
                                if (!TextUtils.isEmpty(buffer.toString())) {
                                    buffer.substring(0, buffer.length() - 1);
                                }
                            }
                            shellRW.put("formatSetting", "formatSettingIcon", buffer.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the given list in place by ascending icon_location and returns the same list object.
     */
    private List<FormatIconDataBean> sortIcons(List<FormatIconDataBean> formatSettingIconBeans) {
        Collections.sort(formatSettingIconBeans, new FormatIconComparator(this));
        return formatSettingIconBeans;
    }

    /**
     * Keeps the icon cache directory matching the new list: each icon's file name is recorded and
     * downloaded if absent, then every cached file whose name was not recorded is deleted. A null
     * bean is skipped, so nothing is kept for it.
     */
    private void deleteStaleIcons(List<FormatIconDataBean> formatSettingIconBeans, String spath, String[] cacheFileNames) {
        List<String> listImageNames = new ArrayList<String>();
        for (int i = 0; i < formatSettingIconBeans.size(); i++) {
            FormatIconDataBean bean = formatSettingIconBeans.get(i);
            if (bean != null) {
                String imgUrl = bean.getIcon_address();
                // The file name is the text after the last "/", e.g. "img/dir/a.png" gives
                // "a.png"; an address without "/" gives lastIndexOf -1, so the whole address is
                // used.
                int endIndex = imgUrl.lastIndexOf("/");
                String nameNew = imgUrl.substring(endIndex + 1, imgUrl.length());
                downloadIconIfMissing(listImageNames, nameNew, cacheFileNames, spath, imgUrl);
            }
        }
        // The check is by name only, so two icons sharing a file name keep one cached file between
        // them.
        for (int j = 0; j < cacheFileNames.length; j++) {
            if (!listImageNames.contains(cacheFileNames[j])) {
                CacheUtil.deleteFile(spath + cacheFileNames[j]);
            }
        }
    }

    /**
     * Shared by both save paths: records nameNew as wanted, then asks an ImageCacheLoader for
     * spath to fetch imgUrl under that name unless a cached file with exactly that name already
     * exists.
     */
    private void downloadIconIfMissing(List<String> listImageNames, String nameNew, String[] cacheFileNames, String spath, String imgUrl) {
        // The name is recorded before any download, so the caller's cleanup loop never deletes it.
        listImageNames.add(nameNew);
        // A null or empty listing means nothing is cached yet, so the download starts without a
        // scan.
        if (!(cacheFileNames != null && cacheFileNames.length > 0)) {
            new ImageCacheLoader(spath).load(imgUrl, nameNew);
            return;
        }
        boolean isExist = false;
        for (int j = 0; j < cacheFileNames.length; j++) {
            String s = cacheFileNames[j];
            if (!TextUtils.isEmpty(s) && s.equals(nameNew)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            new ImageCacheLoader(spath).load(imgUrl, nameNew);
        }
    }

    /**
     * Returns one slot per bean in the same order; a slot stays null when the cache count does not
     * match or its lookup fails.
     */
    public Bitmap[] loadIconBitmaps(Context context, List<FormatIconDataBean> formatSettings) {
        Bitmap[] bitmaps = new Bitmap[formatSettings.size()];
        try {
            String spath = CacheUtil.getCachePath(context, "/intelligentPageTopImage/");
            String[] cacheFileNames = CacheUtil.listFiles(spath);
            // Only the file count is compared, not the names: with seven beans and six cached
            // files every slot comes back null, while seven files of which one is stale still lead
            // to lookups.
            if (cacheFileNames.length != formatSettings.size()) {
                return bitmaps;
            }
            for (int j = 0; j < bitmaps.length; j++) {
                FormatIconDataBean formatSettingsBean = formatSettings.get(j);
                String imgUrl = formatSettingsBean.getIcon_address();
                int endIndex = imgUrl.lastIndexOf("/");
                String nameNew = imgUrl.substring(endIndex + 1, imgUrl.length());
                if (cacheFileNames != null && cacheFileNames.length > 0) {
                    bitmaps[j] = loadBitmap(nameNew, spath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    /**
     * Looks up the full path spath + nameNew in the shared ImageCache; any exception is printed
     * and gives null.
     */
    private Bitmap loadBitmap(String nameNew, String spath) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageCache.getInstance().get(spath + nameNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rebuilds icon beans from the formatSettingIcon string written by saveIconSetting; a missing
     * preference group or an empty string gives an empty list.
     */
    private List<FormatIconDataBean> readIconSettings() {
        List<FormatIconDataBean> formatSettingIconBeans = new ArrayList<FormatIconDataBean>();
        try {
            String iconStr = "";
            SharedPreferences preferences = shellRW.getPreferences("formatSetting");
            if (preferences != null) {
                iconStr = preferences.getString("formatSettingIcon", "");
            }
            if (!TextUtils.isEmpty(iconStr)) {
                // String.split drops trailing empty strings, so the final "|" after the last icon
                // adds no empty entry.
                String[] tmp = iconStr.split("\\|");
                if (tmp != null && tmp.length != 0) {
                    for (int i = 0; i < tmp.length; i++) {
                        String itemInfo = tmp[i];
                        String[] paramArray = itemInfo.split("_");
                        // A "_" in the image address gives more than seven pieces; the fields
                        // after the address are counted from the end.
                        int extra = Math.max(0, paramArray.length - 7);
                        // Example: "T_D_0_img/a_b.png_L_3_s" splits into eight pieces, so extra is
                        // 1; pieces 3 and 4 rejoin to "img/a_b.png", the link is piece 5, location
                        // 3 comes from piece 6 and the short name from piece 7.
                        FormatIconDataBean bean = new FormatIconDataBean();
                        bean.setIcon_content(paramArray[0]);
                        bean.setDescription(paramArray[1]);
                        bean.setIslogin(paramArray[2]);
                        bean.setIcon_address(TextUtils.join("_", Arrays.copyOfRange(paramArray, 3, 4 + extra)));
                        bean.setIcon_link(paramArray[4 + extra]);
                        // A non-numeric location, or an entry with fewer than seven pieces,
                        // throws; the catch ends the whole loop and returns only the icons parsed
                        // before it, which getIconList then rejects for being fewer than seven.
                        bean.setIcon_location(Integer.valueOf(paramArray[5 + extra]));
                        bean.setIcon_short_name(paramArray[6 + extra]);
                        // Marks these as stored icons, unlike the true set by buildDefaultIcons.
                        bean.setIsDefault(false);
                        formatSettingIconBeans.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSettingIconBeans;
    }

    /**
     * Returns the stored icons only when exactly seven parse back; any other count, including zero
     * after a read failure, yields a fresh default list.
     */
    public List<FormatIconDataBean> getIconList() {
        List<FormatIconDataBean> savedIcons = readIconSettings();
        return savedIcons.size() == 7 ? savedIcons : buildDefaultIcons();
    }

    /**
     * Applies a server reply for the cover-flow entries in the same way as saveIconSetting, but
     * with its own cache directory and the formatSettingData key, no name or first-show handling,
     * and a required count of three.
     */
    public void saveCoverFlowSetting(Context context, ReturnBean returnBean) {
        try {
            String spath = CacheUtil.getCachePath(context, "/formatSetting/");
            if (returnBean != null && "1001".equals(returnBean.getErrorCode())) {
                CacheUtil.deleteDir(spath);
            } else {
                if (returnBean == null) {
                    shellRW.put("formatSetting", "formatSettingData", "");
                } else {
                    // A null parse result makes the sort throw, and the catch then leaves storage
                    // unchanged.
                    List<FancyCoverFlowBean> coverFlowBeans = JsonUtils.parseList(returnBean.getResult(), FancyCoverFlowBean.class);
                    coverFlowBeans = sortByOrder(coverFlowBeans);
                    // Any count other than three leaves the stored string and the cached images as
                    // they were.
                    if (coverFlowBeans.size() == 3) {
                        String[] cacheImageName = CacheUtil.listFiles(spath);
                        deleteStaleCoverImages(coverFlowBeans, spath, cacheImageName);
                        StringBuffer buffer = new StringBuffer();
                        if (coverFlowBeans != null && coverFlowBeans.size() != 0) {
                            for (int i = 0; i < coverFlowBeans.size(); i++) {
                                FancyCoverFlowBean data = coverFlowBeans.get(i);
                                buffer.append(data.getIconAddress()).append("_");
                                buffer.append(data.getType()).append("_");
                                // The stored index is the position after sorting, 0 to 2, not the
                                // bean's own index.
                                buffer.append(i).append("_");
                                buffer.append(data.getName()).append("_");
                                // Each entry ends in "_|", e.g. "img/a.png_jc_0_N_|"; the trailing
                                // "_" adds an empty fifth piece that split drops when
                                // readCoverFlowSettings parses it.
                                buffer.append("|");
                            }
                            if (!TextUtils.isEmpty(buffer.toString())) {
                                buffer.substring(0, buffer.length() - 1);
                            }
                        }
                        shellRW.put("formatSetting", "formatSettingData", buffer.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place by ascending order location through CoverFlowComparator and returns the same
     * list.
     */
    private List<FancyCoverFlowBean> sortByOrder(List<FancyCoverFlowBean> coverFlowBeans) {
        Collections.sort(coverFlowBeans, new CoverFlowComparator(this));
        return coverFlowBeans;
    }

    /**
     * Same cleanup as deleteStaleIcons, applied to the cover-flow directory and each bean's icon
     * address.
     */
    private void deleteStaleCoverImages(List<FancyCoverFlowBean> coverFlowBeans, String spath, String[] cacheImageNames) {
        List<String> listImageName = new ArrayList<String>();
        for (int i = 0; i < coverFlowBeans.size(); i++) {
            FancyCoverFlowBean bean = coverFlowBeans.get(i);
            if (bean != null) {
                String imgUrl = bean.getIconAddress();
                int endIndex = imgUrl.lastIndexOf("/");
                String nameNew = imgUrl.substring(endIndex + 1, imgUrl.length());
                downloadIconIfMissing(listImageName, nameNew, cacheImageNames, spath, imgUrl);
            }
        }
        for (int j = 0; j < cacheImageNames.length; j++) {
            if (!listImageName.contains(cacheImageNames[j])) {
                CacheUtil.deleteFile(spath + cacheImageNames[j]);
            }
        }
    }

    /**
     * Works like loadIconBitmaps on the cover-flow directory: all slots stay null unless the
     * number of cached files equals the number of beans.
     */
    public Bitmap[] loadCoverBitmaps(Context context, List<FancyCoverFlowBean> coverFlows) {
        Bitmap[] bitmaps = new Bitmap[coverFlows.size()];
        try {
            String spath = CacheUtil.getCachePath(context, "/formatSetting/");
            String[] cacheFileNames = CacheUtil.listFiles(spath);
            if (cacheFileNames.length != coverFlows.size()) {
                return bitmaps;
            }
            for (int j = 0; j < bitmaps.length; j++) {
                FancyCoverFlowBean bean = coverFlows.get(j);
                String imgUrl = bean.getIconAddress();
                int endIndex = imgUrl.lastIndexOf("/");
                String nameNew = imgUrl.substring(endIndex + 1, imgUrl.length());
                if ((cacheFileNames != null) && (cacheFileNames.length > 0)) {
                    bitmaps[j] = loadBitmap(nameNew, spath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    /**
     * Rebuilds cover-flow beans from formatSettingData; entries keep the stored index string and
     * have no drawable id set.
     */
    private List<FancyCoverFlowBean> readCoverFlowSettings() {
        List<FancyCoverFlowBean> coverFlowBeans = new ArrayList<FancyCoverFlowBean>();
        try {
            String iconStr = "";
            SharedPreferences preferences = shellRW.getPreferences("formatSetting");
            if (preferences != null) {
                iconStr = preferences.getString("formatSettingData", "");
            }
            if (!TextUtils.isEmpty(iconStr)) {
                String[] infos = iconStr.split("\\|");
                if (infos != null && infos.length != 0) {
                    for (int i = 0; i < infos.length; i++) {
                        String info = infos[i];
                        // Example: "img/a_b.png_jc_0_N_" splits into five pieces once the trailing
                        // empty one is dropped, so extra is 1, the address rejoins to
                        // "img/a_b.png", and type, index and name are "jc", "0" and "N".
                        String[] tmp = info.split("_");
                        // A "_" in the image address gives more than four pieces; the fields after
                        // the address are counted from the end.
                        int extra = Math.max(0, tmp.length - 4);
                        FancyCoverFlowBean bean = new FancyCoverFlowBean();
                        bean.setIconAddress(TextUtils.join("_", Arrays.copyOfRange(tmp, 0, 1 + extra)));
                        bean.setType(tmp[1 + extra]);
                        bean.setIndex(tmp[2 + extra]);
                        bean.setName(tmp[3 + extra]);
                        coverFlowBeans.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coverFlowBeans;
    }

    /**
     * First show always gets the built-in three; otherwise the stored entries are used only when
     * exactly three parse back, and a read failure or any other count also gives the defaults.
     */
    public List<FancyCoverFlowBean> getCoverFlowBeans(boolean isFirstShow) {
        List<FancyCoverFlowBean> coverFlowBeans = null;
        if (isFirstShow) {
            coverFlowBeans = buildDefaultCoverFlow();
        } else {
            coverFlowBeans = readCoverFlowSettings();
            if (coverFlowBeans == null || coverFlowBeans.size() == 0 || coverFlowBeans.size() != 3) {
                coverFlowBeans = buildDefaultCoverFlow();
            }
        }
        return coverFlowBeans;
    }

    /**
     * Built-in cover-flow entries use drawable ids rather than image addresses; their types jc,
     * shuzi and standard are the same values saveFormatName maps to a layout name.
     */
    private List<FancyCoverFlowBean> buildDefaultCoverFlow() {
        List<FancyCoverFlowBean> coverFlowBeans = new ArrayList<FancyCoverFlowBean>();
        FancyCoverFlowBean bean1 = new FancyCoverFlowBean();
        bean1.setType("jc");
        bean1.setIndex("0");
        bean1.setName("竞彩");
        bean1.setIconId(R.drawable.format_setting_jc);
        coverFlowBeans.add(bean1);
        FancyCoverFlowBean bean2 = new FancyCoverFlowBean();
        bean2.setType("shuzi");
        bean2.setIndex("1");
        bean2.setName("数字");
        bean2.setIconId(R.drawable.format_setting_shuzi);
        coverFlowBeans.add(bean2);
        FancyCoverFlowBean bean3 = new FancyCoverFlowBean();
        bean3.setType("standard");
        bean3.setIndex("2");
        bean3.setName("综合");
        bean3.setIconId(R.drawable.format_setting_zonghe);
        coverFlowBeans.add(bean3);
        return coverFlowBeans;
    }
}
