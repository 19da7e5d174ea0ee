// Stand-in for Umeng push (com.umeng.message.entity.UMessage): one pushed message.
package com.umeng.message.entity;

public class UMessage {

    public String custom;
    public String activity;
    public String url;
}
