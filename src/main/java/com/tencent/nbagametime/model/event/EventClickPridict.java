/*
 * Carries a prediction choice: the answer, its round and group numbers, and the GroupData it
 * belongs to, all set by the constructor.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;

/***
 * 竞猜事件
 */
public class EventClickPridict {
    public AnswerRes answer;
    public int round;
    public int group;
    public GroupData mGroupData;

    public EventClickPridict(AnswerRes answer, int round, int group, GroupData mGroupData) {
        this.answer = answer;
        this.round = round;
        this.group = group;
        this.mGroupData = mGroupData;
    }
}
