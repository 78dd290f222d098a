/*
 * Integer status codes shared across the platform. Zero is success, -1 to -5 cover request, data,
 * network and URL errors, and -100 is a separate gift failure. The 2xx codes are authentication,
 * 3xx login, 11xx CDKEY redemption and 120xx payment.
 */
package com.zeus.core.api;

/**
 * 系统平台状态码
 */
public interface ZeusCode {

    /**
     * Only 0 means success in the general codes; CDKEY redemption reports success with its own
     * code, 1101, not with 0.
     */
    int CODE_SUCCESS = 0;
    int CODE_REQUEST_ERROR = -1;
    int CODE_REQUEST_FAILED = -2;
    int CODE_DATA_FORMAT_ERROR = -3;
    int CODE_NETWORK_ERROR = -4;
    int CODE_URL_ERROR = -5;
    int CODE_GIVE_GOLD_FAILED = -100;

    int CODE_AUTH_FAILED = 201;
    int CODE_AUTH_PARAM_ERROR = 202;
    int CODE_AUTH_APPKEY_ERROR = 203;
    int CODE_AUTH_APPKEY_NULL = 204;
    int CODE_AUTH_FAILED_SERVER_ERROR = 205;

    // cdkey
    int CODE_USE_CDKEY_SUCCESS = 1101;//兑换成功
    int CODE_USE_CDKEY_FAILED = 1102;//兑换失败
    int CODE_CDKEY_USED = 1103;//CDKEY已使用
    int CODE_CDKEY_FORMAT_ERROR = 1104;//CDKEY格式错误
    int CODE_CDKEY_NETWORK_ERROR = 1105;//网络连接错误

    /**
     * Login codes sit in the 3xx band, between the 2xx authentication codes and the 11xx CDKEY
     * codes, although they are declared after the CDKEY block.
     */
    int CODE_CHANNEL_LOGIN_FAILED = 301;
    int CODE_LOGIN_FAILED = 302;


    /**
     * 查询支付订单失败
     */
    int CODE_QUERY_PAY_ORDER_FAILED = 12001;//查询支付订单失败
    /**
     * 没有支付插件
     */
    int CODE_PAY_PLUGIN_IS_NULL = 12002;//没有支付插件
    /**
     * 支付失败
     */
    int CODE_PAY_FAILED = 12003;//支付失败
    /**
     * 支付参数错误
     */
    int CODE_PAY_PARAMS_ERROR = 12004;//支付参数错误
    /**
     * 查询支付结果错误
     */
    int CODE_QUERY_PAY_RESULT_FAILED = 12005;//查询支付结果错误
    /**
     * 网络不可用
     */
    int CODE_PAY_FAILED_NETWORK_UNAVAILABLE = 12006;//网络不可用
    /**
     * 订单提交服务器失败
     */
    int CODE_PAY_ORDER_TO_SERVER_FAILED = 12007;//订单提交服务器失败

}
