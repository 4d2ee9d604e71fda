/*
 * Builds the personal-center menu as plain maps, either from fixed key tables or from server JSON.
 * Every item passes through buildItem, so header items, default grid items and server items share
 * the same five keys and the same fallbacks for title and link. GROUP_JUMPS and GROUP_ITEMS are
 * matched by index, so a group added to one needs a matching row in the other.
 */
package com.briderel.contansts;

import com.calmelia.classroom.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的功能菜单：每个菜单项是一个 Map（personalCenterTitle、personalCenterIcon、
 * personalCenterImageUrl、personalCenterJump、personalCenterLink），标题和图标按跳转键取自
 * titles/icons。菜单分七组（个人信息、购彩记录、追号记录、账户明细、优惠券、在线客服、客服热线），
 * 每组一个表头项与一格子的子项；账户一组的子项可由服务器下发（qmFeature）替换.
 */
@Singleton
public class PersonalCenterManger {

    /**
     * 跳转键 -> 标题.
     * Maps personal-center entry keys to their display titles; cash and gold variants share titles
     * such as "购彩记录", so titles alone do not identify an entry.
     */
    private final Map<String, String> titles = new HashMap<String, String>() {{
        put("personalInformation", "个人资料");
        put("personalRecord", "购彩战绩");
        put("vipSystem", "会员中心");
        put("cashBuyRecording", "购彩记录");
        put("zhuiHaoRecording", "追号记录");
        put("cashAccountDetails", "账户明细");
        put("bonusIncrease", "奖金增值");
        put("goldBuyRecording", "购彩记录");
        put("goldZhuiHaoRecording", "追号记录");
        put("goldAccountDetails", "账户明细");
        put("goldExchange", "兑换");
        put("quanminFeatures0", "金豆加奖盘");
        put("serviceHotline", "客服热线");
        put("onlineService", "在线客服");
        put("helpCenter", "帮助中心");
        put("golden_bean_mall", "金豆商城");
    }};

    /**
     * 跳转键 -> 图标.
     * Maps the same personal-center keys to drawable resources; keep its key set in step with the
     * title map, since a missing key yields null when the value is unboxed. "golden_bean_mall" reuses
     * the help-center icon.
     */
    private final Map<String, Integer> icons = new HashMap<String, Integer>() {{
        put("personalInformation", R.drawable.person_data);
        put("personalRecord", R.drawable.person_gain_ranking);
        put("vipSystem", R.drawable.person_vip_system);
        put("cashBuyRecording", R.drawable.person_buy_lottery_history);
        put("zhuiHaoRecording", R.drawable.person_zhuihao_history);
        put("cashAccountDetails", R.drawable.person_account_detail);
        put("bonusIncrease", R.drawable.person_bonus_increase);
        put("goldBuyRecording", R.drawable.person_gold_lottery_history);
        put("goldZhuiHaoRecording", R.drawable.person_gold_zhuihao_history);
        put("goldAccountDetails", R.drawable.person_gold_account_detail);
        put("goldExchange", R.drawable.person_gold_money_change);
        put("quanminFeatures0", R.drawable.person_gold_happy);
        put("serviceHotline", R.drawable.person_hotline);
        put("onlineService", R.drawable.person_online_service);
        put("helpCenter", R.drawable.person_helpcenter);
        put("golden_bean_mall", R.drawable.person_helpcenter);
    }};

    /** 各组表头项的跳转键，与 PersonalMenuExpandableAdapter 的组同序 */
    private static final String[] GROUP_JUMPS = {"personalInformation", "cashBuyRecording", "zhuiHaoRecording",
            "cashAccountDetails", "golden_bean_mall", "onlineService", "serviceHotline"};

    /** 各组格子中的默认子项（金豆商城是第 5 组的表头项：格子的 onMenuClick 不打开它） */
    private static final String[][] GROUP_ITEMS = {
            {"personalInformation", "personalRecord", "vipSystem"},
            {"cashBuyRecording", "goldBuyRecording"},
            {"zhuiHaoRecording", "goldZhuiHaoRecording"},
            {"cashAccountDetails", "bonusIncrease", "goldExchange", "quanminFeatures0"},
            {"goldAccountDetails"},
            {"onlineService", "helpCenter"},
            {"serviceHotline"}};

    /**
     * 表头项，一组一项.
     */
    public List<Map<String, Object>> getPersonalCenterItems() {
        // Returns one header per GROUP_JUMPS entry, in that order. Every call builds new maps,
        // without a link or an image URL.
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (String jump : GROUP_JUMPS) {
            items.add(buildItem(jump, null, null, null));
        }
        return items;
    }

    /**
     * 各组格子中的子项（默认配置）.
     */
    public ArrayList<List<Map<String, Object>>> getFunctionGroups() {
        // Row i of GROUP_ITEMS becomes group i, so the groups line up with the headers only while
        // both arrays keep the same length and order. Every call builds fresh lists.
        ArrayList<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
        for (String[] jumps : GROUP_ITEMS) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (String jump : jumps) {
                items.add(buildItem(jump, null, null, null));
            }
            groups.add(items);
        }
        return groups;
    }

    /**
     * 服务器下发的菜单项：[{"jump","title","link","imageUrl"}]，没有标题的按跳转键取标题.
     */
    public List<Map<String, Object>> parsePersonalCenterList(String dataSet) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        // Items keep the order of the JSON array. The four fields are read by name, and a field
        // that is absent comes back null.
        JSONArray array = JSON.parseArray(dataSet);
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(buildItem(item.getString("jump"), item.getString("title"), item.getString("link"),
                    item.getString("imageUrl")));
        }
        return items;
    }

    private Map<String, Object> buildItem(String jump, String title, String link, String imageUrl) {
        Map<String, Object> item = new HashMap<String, Object>();
        // A title from the server wins unless it is null or empty; otherwise the title is looked
        // up by jump, which gives null for a key the table lacks. For example, jump
        // quanminFeatures0 with no title gets 金豆加奖盘.
        item.put("personalCenterTitle", title == null || title.isEmpty() ? titles.get(jump) : title);
        // The icon is stored boxed, so an unknown jump simply puts null here; nothing fails until
        // a reader unboxes the value.
        item.put("personalCenterIcon", icons.get(jump));
        item.put("personalCenterImageUrl", imageUrl);
        item.put("personalCenterJump", jump);
        // An empty link is turned into null, so readers check a single value for "no link".
        item.put("personalCenterLink", link == null || link.isEmpty() ? null : link);
        return item;
    }
}
