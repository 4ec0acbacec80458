package com.tencent.nbagametime.events;

/**
 * 包含视频的界面退出时发送此事件。用来关闭可能存在的视频播放器。
 */
public class EventFinishVideoRelated {
}
