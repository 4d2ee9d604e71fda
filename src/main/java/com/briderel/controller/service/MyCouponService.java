package com.briderel.controller.service;

import com.google.inject.Singleton;

/**
 * 我的优惠券：个人中心注入它，优惠券列表在H5页面中（AppConstants.youhuiUrl）.
 */
@Singleton
public class MyCouponService extends CallbackService {
}
