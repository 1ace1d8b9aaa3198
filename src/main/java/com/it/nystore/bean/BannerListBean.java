/*
 * Plain mutable holder for one banner entry: ten private fields, each read and written only
 * through its own getter and setter, with no checks, defaults or logic between them. Both validity
 * times are kept as raw strings, so nothing here parses or compares them.
 */
package com.it.nystore.bean;

public class BannerListBean {

    private String content;
    private String skipUrl;
    private int id;//轮播图的 ID
    private String imgPath;//	图片的地址
    /**
     * The validity times are text, so this class does no ordering on them, and plain string
     * comparison misorders unpadded values: "9" sorts after "10" because '9' is greater than '1'.
     */
    private String vlidity_begin_time;//有效期开始时间
    private String vlidity_end_time;//有效期结束时间
    /**
     * The int fields start at 0 if never set, so an unset value cannot be told apart from a real
     * 0.
     */
    private int skipType;//跳转类型
    private int appEnv;//展示位置
    private int mediaType;//媒体类型
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVlidity_end_time() {
        return vlidity_end_time;
    }

    public void setVlidity_end_time(String vlidity_end_time) {
        this.vlidity_end_time = vlidity_end_time;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getAppEnv() {
        return appEnv;
    }

    public void setAppEnv(int appEnv) {
        this.appEnv = appEnv;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVlidity_begin_time() {
        return vlidity_begin_time;
    }

    public void setVlidity_begin_time(String vlidity_begin_time) {
        this.vlidity_begin_time = vlidity_begin_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
