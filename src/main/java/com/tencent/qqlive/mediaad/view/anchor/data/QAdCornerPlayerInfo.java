/*
 * Plain holder for a corner ad's playback and display settings. Its fields are filled through
 * setters and read by the corner views, with no checks, so unset fields keep Java defaults (0,
 * false or null). QAdCornerBaseView reads enableClick on each touch and recycles the bitmap on
 * close, so after close this object's bitmap must not be drawn. addMaskView and the player manager
 * receive the whole object.
 */
package com.tencent.qqlive.mediaad.view.anchor.data;

import android.graphics.Bitmap;

import java.io.File;

/**
 *@Description 角标广告的播放与显示信息
 */
public class QAdCornerPlayerInfo {
    private boolean isWhole;
    private int type; //显示类型
    private String path; //图片或者视频文件本地存储路径
    private long playTime; //广告出现的倒计时时间
    private long duration; //广告持续时长
    private long interval; //广告重复播放间隔时长
    private float width; //广告宽度
    private float height; //广告高度
    private float posX;//坐标X位置
    private float posY;//坐标Y位置
    private float posW;
    private float posH;
    private float ratio; //广告缩放的百分比
    private boolean showCloseBtn; //是否显示关闭按钮
    /**
     * Read on every touch of the player view; when false, touches are not reported as clicks.
     */
    private boolean enableClick; //本广告是否可点击
    /**
     * The corner view recycles this bitmap in close, so the holder's owner should not reuse it
     * afterwards.
     */
    private Bitmap bitmap; //图片的bitmap存放
    private File video; //视频播放文件
    /**
     * Stored as an int, with no checked range.
     */
    private int playStatus;//广告资源就绪状态
    /**
     * Left unset, this is false, the Java default for boolean fields.
     */
    private boolean showAdMark;//是否显示广告标记，默认false
    /**
     * rangeBegin and rangeEnd are stored as given; nothing here checks that begin is not after
     * end.
     */
    private int rangeBegin;//播放进度起始值
    private int rangeEnd;//播放进度结束值
    private int cornerAdType;
    private int seekBeginPos;//播放进度开始播放点

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public boolean isWhole() {
        return isWhole;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getInterval() {
        return interval;
    }

    public float getWidth(){
        return width;
    }

    public float getHeight(){
        return height;
    }

    public float getPosX(){
        return posX;
    }

    public float getPosY(){
        return posY;
    }

    public float getPosW() {
        return posW;
    }

    public float getPosH() {
        return posH;
    }

    public float getRatio(){
        return ratio;
    }

    public boolean isShowCloseBtn(){
        return showCloseBtn;
    }

    public boolean isEnableClick() {
        return enableClick;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getVideo() {
        return video;
    }

    public void setWhole(boolean isWhole){
        this.isWhole = isWhole;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setPath(String path){
        this.path = path;
    }

    public void setPlayTime(long playTime){
        this.playTime = playTime;
    }

    public void setDuration(long duration){
        this.duration = duration;
    }

    public void setInterval(long interval){
        this.interval = interval;
    }

    public void setWidth(float width){
        this.width = width;
    }

    public void setHeight(float height){
        this.height = height;
    }

    public void setPosX(float posX){
        this.posX = posX;
    }

    public void setPosY(float posY){
        this.posY = posY;
    }

    public void setPosW(float posW) {
        this.posW = posW;
    }

    public void setPosH(float posH) {
        this.posH = posH;
    }

    public void setRatio(float ratio){
        this.ratio = ratio;
    }

    public void setShowCloseBtn(boolean showCloseBtn){
        this.showCloseBtn = showCloseBtn;
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    /**
     * Only the reference is stored, and the corner view later calls recycle on it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setVideo(File video) {
        this.video = video;
    }

    public boolean isShowAdMark() {
        return showAdMark;
    }

    public void setShowAdMark(boolean showAdMark) {
        this.showAdMark = showAdMark;
    }

    public int getRangeBegin() {
        return rangeBegin;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeBegin(int rangeBegin) {
        this.rangeBegin = rangeBegin;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public int getCornerAdType() {
        return cornerAdType;
    }

    public void setCornerAdType(int cornerAdType) {
        this.cornerAdType = cornerAdType;
    }

    public void setSeekBeginPos(int seekBeginPos) {
        this.seekBeginPos = seekBeginPos;
    }

    public int getSeekBeginPos() {
        return seekBeginPos;
    }
}
