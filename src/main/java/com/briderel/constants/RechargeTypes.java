/*
 * Defines the recharge payment methods: their code strings, display labels, icon resources and
 * descriptions. It also turns a cached JSON string into a list of PayTypeBean objects.
 * saveRechargeTypes writes a string under rechargeCachedFileName and newRechargeTypeSettingKey
 * only when ActionValidator accepts it, and loadRechargeTypes later reads that same entry back and
 * parses it. buildDefaultRechargeTypes does not touch the cache; it fills beans from the three
 * lookup maps for the codes in yeeEcoPayTypes. The cache is reached through injected fields, so
 * the injector must create the instance before either cache method is called.
 */
package com.briderel.constants;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.PayTypeBean;
import com.briderel.util.ActionValidator;
import com.briderel.util.JsonUtils;
import storage.ShellRW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RechargeTypes {

    public static final String propsDirectionPayFlagKey = "isPropsDirectionPay";
    // 动态微信扫码类型
    public static final String dynamicWechatPayTypes = "dynamicWechatPay,dynamicZhongXinPay,dynamicH5WechatPay"
            + ",wechatPayQianHaiH5";
    public static final String alipayWapNowPayType = "alipayWapNowPay";

    public static final String qqPayZhongXinPayType = "qqPayZhongXinPay";

    /**
     * This is a single comma-separated list built from adjacent pieces. Each join point keeps
     * exactly one comma, for example "nowPay" + ",wechatPayPlus", and losing it would fuse two
     * codes into one unknown code.
     */
    public static final String allPayTypes = "alipaySecurity,upmp,spay,nowPay" + ",wechatPayPlus,ucfPay"
            + ",alipayTransfer,bankcardTransfer,payeco,llPay,jdSdkPay,alipayPlus," + "ecoQuickPay,qqPayPlus";

    public static final String alipaySecurityType = "alipaySecurity";
    public static final String upmpType = "upmp";
    public static final String spayType = "spay";
    public static final String nowPayType = "nowPay";
    public static final String wechatPayPlusType = "wechatPayPlus";
    public static final String alipayPlusType = "alipayPlus";
    public static final String qqPayPlusType = "qqPayPlus";
    public static final String ucfPayType = "ucfPay";
    public static final String ucfQuickPayType = "ucfQuickPay";
    public static final String yeePayType = "yeePay";
    public static final String alipayTransferType = "alipayTransfer";
    public static final String bankcardTransferType = "bankcardTransfer";
    public static final String payecoType = "payeco";
    public static final String llPayType = "llPay";
    public static final String jdSdkPayType = "jdSdkPay";
    public static final String ecoQuickPayType = "ecoQuickPay";
    public static final String fasterPayType = "fasterPay";
    public static final String commonPayType = "commonPay";
    public static final String morePayType = "morePay";
    public static final String dynamicZhongXinPayType = "dynamicZhongXinPay";
    public static final String dynamicWechatPayType = "dynamicWechatPay";
    public static final String dynamicH5WechatPayType = "dynamicH5WechatPay";
    public static final String wechatPayQianHaiH5Type = "wechatPayQianHaiH5";
    // 默认支付方式
    private String[] ecoQuickPayTypes = {"ecoQuickPay"};
    private String[] alipayPlusTypes = {"alipayPlus"};
    private String[] bankcardTransferTypes = {"bankcardTransfer"};
    /**
     * buildDefaultRechargeTypes walks this array in order, so it decides both which default beans
     * exist and their order: yeePay first, then ecoQuickPay.
     */
    private String[] yeeEcoPayTypes = {yeePayType, ecoQuickPayType};

    /**
     * These fields are filled by field injection after construction, not by the constructor. On an
     * instance made with plain new they stay null. loadRechargeTypes then throws a
     * NullPointerException outside its try block, while saveRechargeTypes catches and prints it
     * once the string passes validation.
     */
    @Inject
    private Context context;
    // 数据缓存
    @Inject
    private ShellRW shellRW;

    public static final String alipayWapNowPayCode = "alipayWapNowPay";
    public static final String qqPayZhongXinPayCode = "qqPayZhongXinPay";

    /**
     * fasterPay, commonPay and morePay have no entry in any of the three maps, so looking up a
     * label, icon or description for them returns null.
     */
    public String[] defaultRechargeTypes = {fasterPayType, commonPayType, morePayType};

    public static final String rechargeRequestTypeKey = "rechargeRequestType";

    /**
     * An instance initializer in an anonymous HashMap subclass builds this map, so each
     * RechargeTypes object has its own copy. Two pairs share a label (qqPayZhongXinPay with
     * qqPayPlus, dynamicWechatPay with wechatPayPlus), so a label does not identify one code.
     */
    public HashMap<String, String> rechargeTypeNames = new HashMap<String, String>() {
        {
            put("alipaySecurity", "支付宝支付");
            put(alipayWapNowPayCode, "支付宝快捷支付");
            put(payecoType, "易联支付");
            put(qqPayZhongXinPayCode, "QQ钱包扫码");
            put(llPayType, "连连支付");
            put(spayType, "TQ支付");
            put(qqPayPlusType, "QQ钱包扫码");
            put(dynamicZhongXinPayType, "中信拓扑网关支付");
            put(dynamicWechatPayType, "微信扫码支付");
            put(dynamicH5WechatPayType, "微信手机支付");
            put(wechatPayQianHaiH5Type, "微信H5支付");
            put(upmpType, "银联快捷支付");
            put(nowPayType, "智付支付");

            put(alipayPlusType, "支付宝加款");
            put(jdSdkPayType, "京东钱包支付");
            put(ecoQuickPayType, "快捷支付");
            put(ucfPayType, "优付宝支付");
            put(wechatPayPlusType, "微信扫码支付");
            put(alipayTransferType, "支付宝转账");
            put(bankcardTransferType, "银行卡转账");
            put(ucfQuickPayType, "优付宝快捷");
            put(yeePayType, "易宝支付");
        }
    };

    /**
     * Values are drawable resource ids, and several codes share an icon, such as upmp and nowPay.
     * A code missing here gives a null Integer, which throws if unboxed into an int.
     */
    private HashMap<String, Integer> rechargeTypeIcons = new HashMap<String, Integer>() {
        {
            put("alipaySecurity", R.drawable.jiaoyimingxi_zhifubao_icon);
            put(alipayWapNowPayCode, R.drawable.fdf_alipay_icon);
            put(payecoType, R.drawable.yi_lian_pay_icon);
            put(qqPayZhongXinPayCode, R.drawable.icon_qq_pay);
            put(llPayType, R.drawable.fdf_llpay_icon);
            put(spayType, R.drawable.icon_tq_pay);
            put(qqPayPlusType, R.drawable.icon_qq_pay);

            put(alipayPlusType, R.drawable.jiaoyimingxi_zhifubao_icon);
            put(jdSdkPayType, R.drawable.fdf_jd_icon);
            put(ecoQuickPayType, R.drawable.quickpay_icon);
            put(ucfPayType, R.drawable.alipay_ucfpay_icon);
            put(ucfQuickPayType, R.drawable.alipay_ucfpay_icon);

            put(dynamicZhongXinPayType, R.drawable.e_bank_pay_icon);
            put(dynamicWechatPayType, R.drawable.fdf_wechat_icon);
            put(dynamicH5WechatPayType, R.drawable.ledian_wechat_icon);
            put(wechatPayQianHaiH5Type, R.drawable.ledian_wechat_icon);
            put(upmpType, R.drawable.bank_card_icon);
            put(nowPayType, R.drawable.bank_card_icon);

            put(wechatPayPlusType, R.drawable.fdf_wechat_icon);
            put(alipayTransferType, R.drawable.transfer_alipay_icon);
            put(bankcardTransferType, R.drawable.transfer_bankcard_icon);
            put(yeePayType, R.drawable.icon_yeepay_icon);
        }
    };

    /**
     * This map is keyed by literal code strings rather than the constants. wechatPay,
     * alipaySdkPayPlus and mobileCardPay have no label or icon in the other maps, while
     * ucfQuickPay and alipayPlus have no description here and look up as null.
     */
    public HashMap<String, String> rechargeTypeDescriptions = new HashMap<String, String>() {
        {
            put("alipaySecurity", "通过支付宝安全支付，无忧购彩更方便！");
            put("upmp", "在线三维验证快捷支付");
            put("nowPay", "支持银联借记卡、银联信用卡、VISA和MASTER");
            put("spay", "高效支付通道");
            put("wechatPay", "瑞融接口");
            put("ucfPay", "优付宝支付，无忧购彩更方便！");
            put("dynamicZhongXinPay", "高效支付通道");
            put("dynamicWechatPay", "高效支付通道");
            put("dynamicH5WechatPay", "高效支付通道");
            put("wechatPayQianHaiH5", "高效支付通道");
            put("wechatPayPlus", "高效支付通道");
            put("alipaySdkPayPlus", "信誉可靠，无忧购彩更方便！");
            put("alipayTransfer", "支付宝给音包账户转账，资金实时到账");
            put("ecoQuickPay", "请在您自己的银行申请“动态密码”");
            put("bankcardTransfer", "支持工商银行转账，建行转账，农业银行转账");
            put("payeco", "丰富方式，安全便捷。");
            put("yeePay", "支持手机用户直接支付，快捷，安全，方式简便");
            put("llPay", "推荐实名认证用户使用");
            put("mobileCardPay", "支持中国移动、中国联通、中国电信等多种卡");
            put("jdSdkPay", "安全支付");
            put(alipayWapNowPayCode, "支付宝手机支付");
            put(qqPayZhongXinPayCode, "qq手机支付");
            put("qqPayPlus", "高效支付通道");
        }
    };

    /**
     * Returns a new list on every call. It stays empty unless the cache holds a string whose error
     * code is 0000 and whose result carries a non-empty chargeList.
     */
    public List<PayTypeBean> loadRechargeTypes() {
        List<PayTypeBean> payTypeList = new ArrayList<PayTypeBean>();
        String rechargeTypeSetting = "";
        rechargeTypeSetting =
                shellRW.getString(com.briderel.constants.CacheKeys.rechargeCachedFileName, com.briderel.constants.CacheKeys.newRechargeTypeSettingKey, "");

        if (!TextUtils.isEmpty(rechargeTypeSetting)) {
            JSONObject jsonObject;
            ReturnBean returnBean = JsonUtils.parseObject(rechargeTypeSetting, ReturnBean.class);
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                String typeListObject;
                try {
                    typeListObject = JsonUtils.getValue("chargeList", returnBean.getResult());
                    if (!TextUtils.isEmpty(typeListObject)) {
                        JSONArray tempArrays = JSONObject.parseArray(typeListObject);
                        // Each array element is an object whose keys are recharge codes and whose
                        // values are bean JSON, so one element can yield several beans. For
                        // example, [{"upmp":{...},"payeco":{...}},{"yeePay":{...}}] yields three
                        // beans.
                        for (int i = 0; i < tempArrays.size(); i++) {
                            jsonObject = tempArrays.getJSONObject(i);
                            Iterator<String> sKeys = jsonObject.keySet().iterator();
                            while (sKeys.hasNext()) {
                                String rechargeType = sKeys.next();

                                PayTypeBean typeBean = JsonUtils.parseObject(jsonObject.getString(rechargeType),
                                        PayTypeBean.class);
                                // This is set after parsing, so the map key always decides the
                                // code, even if the value's JSON carries its own rechargeType.
                                typeBean.setRechargeType(rechargeType);
                                payTypeList.add(typeBean);
                            }
                        }
                        return payTypeList;

                    }
                } catch (Exception e) {
                    // If any step throws partway, the beans added before it stay in the list and
                    // are returned below rather than discarded.
                    e.printStackTrace();
                }
            }
        }
        return payTypeList;
    }

    /**
     * Builds the fallback list without the cache. Tracing it: yeePay gets its label, the
     * icon_yeepay_icon drawable, its description and type "2". ecoQuickPay gets its label,
     * quickpay_icon, its description and an empty type. Both get isNameCheck "0", giving a
     * two-element list in that order.
     */
    public List<PayTypeBean> buildDefaultRechargeTypes() {
        List<PayTypeBean> tempPayTypeList = new ArrayList<PayTypeBean>();
        try {
            for (int i = 0; i < yeeEcoPayTypes.length; i++) {
                String tempType = yeeEcoPayTypes[i];
                // 组装成集合
                PayTypeBean rechargeTypeBean = new PayTypeBean();
                rechargeTypeBean.setRechargeType(tempType);
                rechargeTypeBean.setChargeName(rechargeTypeNames.get(tempType));
                rechargeTypeBean.setDefaultIcon(rechargeTypeIcons.get(tempType));
                rechargeTypeBean.setDescription(rechargeTypeDescriptions.get(tempType));
                if (yeePayType.equals(tempType)) {
                    rechargeTypeBean.setType("2");
                } else {
                    rechargeTypeBean.setType("");
                }
                if (ecoQuickPayType.equals(tempType)) {

                }
                rechargeTypeBean.setIsNameCheck("0");
                tempPayTypeList.add(rechargeTypeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempPayTypeList;
    }

    /**
     * 保存充值方式
     *
     * @param rechargeTypeString
     */
    public void saveRechargeTypes(String rechargeTypeString) {
        // Overwrites the single cached entry that loadRechargeTypes reads, so the next load parses
        // exactly this string.
        try {
            // 判断返回的信息完整性，不完整的话不缓存
            if (ActionValidator.isValid(rechargeTypeString)) {
                // A string that ActionValidator rejects is dropped, and the previously cached
                // string stays in place.
                shellRW.putString(com.briderel.constants.CacheKeys.rechargeCachedFileName, com.briderel.constants.CacheKeys.newRechargeTypeSettingKey, rechargeTypeString);
            }

        } catch (Exception e) {
            // A failure in the validator or the write is printed and swallowed, so the caller gets
            // no signal that nothing was cached.
            e.printStackTrace();
        }
    }
}
