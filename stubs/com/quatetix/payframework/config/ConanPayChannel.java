// Stand-in for the billing framework (com.quatetix.payframework.config.ConanPayChannel): the pay
// channels, each with its name (as sent to the server) and number.
package com.quatetix.payframework.config;

public enum ConanPayChannel {
    channelAliPay("alipay", 1),
    channelWxPay("weixin", 2),
    channelQQPay("qpay", 3);

    private final String channel;
    private final int value;

    ConanPayChannel(String channel, int value) {
        this.channel = channel;
        this.value = value;
    }

    public String getChannel() {
        return channel;
    }

    public int getValue() {
        return value;
    }
}
