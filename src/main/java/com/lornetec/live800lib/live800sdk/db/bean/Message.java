/*
 * Holds one chat message as a DAO-backed entity: direction, status and time fields, plus a body
 * kept as a JSON string in content with its type name in contentType. getMessageContent parses
 * that string into a typed LIVMessageContent once and caches it in a transient field; getChatMsgId
 * and setChatMsgId read from and write back through that parsed object. Conversation and Operator
 * are loaded lazily from their foreign-key fields through the DaoSession given to __setDaoSession.
 * That call must come before any relation getter or before delete, refresh or update, which
 * otherwise throw DaoException. Static helpers map robot evaluation codes to and from
 * IRobotMessage.EvaluateStatus.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.dao.DaoSession;
import com.lornetec.live800lib.live800sdk.db.dao.MessageDao;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IRobotMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatGoodsMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSurveyMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapCoupon;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapGiftCard;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapLink;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProductList;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotBeginMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotVideoMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.util.GsonFactory;
import com.lornetec.third.greendao.DaoException;
import com.lornetec.third.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Message {
    //消息方向状态
    public static final int DIRECTION_OPERATOR_TO_VISITOR = 0//客服发送给访客的消息
            , DIRECTION_VISITOR_TO_OPERATOR = 1;//访客发送给客服的消息

    //访客消息发送状态
    public static final int SEND_STATUS_READY = 4//待发送
            , SEND_STATUS_UPLOAD = 5//正在上传
            , SEND_STATUS_SUCCESS = 6//已发送
            , SEND_STATUS_ERROR = 7;//发送失败

    //客服消息接收状态
    public static final int RECEIVED_STATUS_READY = 0//准备接收
            , RECEIVED_STATUS_DOWNLOAD = 1//正在接收
            , RECEIVED_STATUS_SUCCESS = 2//已接收
            , RECEIVED_STATUS_ERROR = 3;//接收失败

    /**
     * Values for ChatType; the field itself starts at -1, not at this value.
     */
    public static final int CHAT_TYPE_VISITOR = 0;//会话类型：访客与客服

    /**
     * SOURCE retention keeps this annotation out of class files, and it declares no members, so it
     * adds no runtime checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageStatus {
    }


    private Long id;

    private Long visitorId;

    /**
     * Starts at -1 for unset; the capitalized name is used as is by the constructor, getter and
     * setter.
     */
    private int ChatType = -1;//会话类型
    private String joinOperatorId;
    /**
     * Starts at 1, the same value as EVALUATION_VIEW_STATUS_DEFAULT, so a fresh message maps to
     * EvaluateStatus.DEFAULT.
     */
    private int robotEvaluationCode = 1; //临时记录机器人消息是否被评价过
    private boolean isEventMsg;

    /**
     * The -1 defaults here act as "not set" markers; each status field holds one of the constant
     * groups declared above.
     */
    private int direction = -1;// 消息方向
    private int sentStatus = -1; // 消息发送状态
    private int receivedStatus = -1; // 客服端消息接收状态
    private long sendTime = -1;// 消息发送时间
    private long receivedTime = -1;// 消息接收时间

    /**
     * Both start as empty strings. With empty content, getMessageContent returns null before it
     * looks at contentType.
     */
    private String content = "";     //消息内容
    private String contentType = "";     //消息内容类型。方便反序列化消息内容的json.
    /**
     * Not a constructor argument. When it is empty, getChatMsgId fills it from the parsed content.
     */
    private String chatMsgId;     //消息唯一id

    private int progress = -1;//消息发送进度
    private int showState = -1;//消息展示状态，默认为-1

    //多对一：Message是多，Conversation是一
    private Conversation conversation;
    /**
     * Foreign key read by getConversation; setConversation overwrites it.
     */
    private Long conversationId;

    //多对一：Message是多，Operator是一
    private Operator operator;
    /**
     * Starts at -1, so getOperator on a fresh message looks up key -1 unless operatorId or
     * setOperator has been set.
     */
    private Long operatorId = Long.valueOf(-1);

    /**
     * Parse cache for content. setContent does not clear it, so once filled it keeps the earlier
     * parse until setMessageContent replaces it.
     */
    private transient LIVMessageContent messageContent;   //数据库不保存，只保存json字符串形式

    private boolean forceDisplayTimestamp;//true强制显示时间戳

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageDao myDao;

    /**
     * Takes every persisted column except chatMsgId and isEventMsg. messageContent stays null, so
     * the body is parsed on first access, and no relation objects are set.
     */
    public Message(Long id, Long visitorId, int ChatType,
                   String joinOperatorId, int robotEvaluationCode, int direction,
                   int sentStatus, int receivedStatus, long sendTime, long receivedTime,
                   String content, String contentType, int progress, int showState,
                   boolean forceDisplayTimestamp, Long conversationId,
                   Long operatorId) {
        this.id = id;
        this.visitorId = visitorId;
        this.ChatType = ChatType;
        this.joinOperatorId = joinOperatorId;
        this.robotEvaluationCode = robotEvaluationCode;
        this.direction = direction;
        this.sentStatus = sentStatus;
        this.receivedStatus = receivedStatus;
        this.sendTime = sendTime;
        this.receivedTime = receivedTime;
        this.content = content;
        this.contentType = contentType;
        this.progress = progress;
        this.showState = showState;
        this.forceDisplayTimestamp = forceDisplayTimestamp;
        this.conversationId = conversationId;
        this.operatorId = operatorId;
    }

    public Message() {
    }

    /**
     * Lazily derives the id. If the field is null or empty, it parses content and copies that
     * object's id, which then stays cached in the field.
     */
    public String getChatMsgId() {
        // If content is empty or has an unhandled type, getMessageContent returns null and the
        // field keeps its empty value.
        if (TextUtils.isEmpty(chatMsgId)) {
            LIVMessageContent content = getMessageContent();
            if (content != null) {
                chatMsgId = content.getChatMsgId();
            }
        }

        return chatMsgId;
    }

    public void setChatMsgId(String chatMsgId) {
        this.chatMsgId = chatMsgId;
        // Writes into the parsed object and back into the content string, which is where a
        // reloaded message gets its id from. This call may parse content for the first time.
        LIVMessageContent content = getMessageContent();
        // When the body cannot be parsed (empty content, InfoCollectionMessage or an unknown
        // type), only the field changes and the content string stays as it was.
        if (content != null) {
            content.setChatMsgId(chatMsgId);
            this.content = GsonFactory.getGson().toJson(content);
        }
    }

    public Long getOperatorId() {
        return this.operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public void setEventMsg(boolean eventMsg) {
        isEventMsg = eventMsg;
    }

    public boolean isEventMsg() {
        return this.isEventMsg;
    }

    public int getDirection() {
        return direction;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public String getContentType() {
        return contentType;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getConversationId() {
        return conversationId;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

    public Long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(Long visitorId) {
        this.visitorId = visitorId;
    }

    /**
     * Chooses the target class by an exact, case-sensitive match on contentType, then keeps the
     * result. Example: contentType "NapOrder" with non-empty content parses once into NapOrder,
     * and later calls return the same instance.
     */
    public LIVMessageContent getMessageContent() {
        if (messageContent == null) {
            // Returns without caching, so a later setContent with real JSON is still parsed on the
            // next call.
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            // A new Gson is created only when there is no cached result.
            Gson gson = GsonFactory.create();
            if ("LIVChatTextMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatTextMessage.class);
            } else if ("LIVChatImageMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatImageMessage.class);
            } else if ("LIVChatVoiceMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatVoiceMessage.class);
            } else if ("LIVChatSystemMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatSystemMessage.class);
            } else if ("LIVChatFileMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatFileMessage.class);
            } else if ("LIVRobotTextMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVRobotTextMessage.class);
            } else if ("LIVRobotVoiceMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVRobotVoiceMessage.class);
            } else if ("LIVTextAndImageMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVTextAndImageMessage.class);
            } else if ("LIVChatVideoMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatVideoMessage.class);
            } else if ("LIVRobotBeginMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVRobotBeginMessage.class);
            } else if ("InfoCollectionMessage".equals(contentType)) {
                //信息收集消息不在此反序列化
                return null;
            } else if ("LIVChatGoodsMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatGoodsMessage.class);
            } else if ("LIVRobotVideoMessage".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVRobotVideoMessage.class);
            } else if ("NapProduct".equals(contentType)) {
                messageContent = gson.fromJson(content, NapProduct.class);
            } else if ("NapOrder".equals(contentType)) {
                messageContent = gson.fromJson(content, NapOrder.class);
            } else if ("NapCoupon".equals(contentType)) {
                messageContent = gson.fromJson(content, NapCoupon.class);
            } else if ("NapGiftCard".equals(contentType)) {
                messageContent = gson.fromJson(content, NapGiftCard.class);
            } else if ("NapLink".equals(contentType)) {
                messageContent = gson.fromJson(content, NapLink.class);
            } else if ("NapProductList".equals(contentType)) {
                messageContent = gson.fromJson(content, NapProductList.class);
            } else if ("LIVChatSurveyMessage".equals(contentType) || "NapSurvey".equals(contentType)) {
                messageContent = gson.fromJson(content, LIVChatSurveyMessage.class);
            } else if ("AdidasProduct".equals(contentType)) {
                messageContent = gson.fromJson(content, AdidasProduct.class);
            } else if ("AdidasOrder".equals(contentType)) {
                messageContent = gson.fromJson(content, AdidasOrder.class);
            } else {
                // Unknown types are not cached, so each call logs again and returns null.
                LogSDK.e("Message", "cannot get MessageContent,contentType=" + contentType);
                return null;
            }
        }

        return messageContent;
    }

    /**
     * Returns the stored JSON string, which can differ from the cached object after
     * setMessageContent.
     */
    public String getContent() {
        return content;
    }


    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRobotEvaluationCode() {
        return this.robotEvaluationCode;
    }


    public void setRobotEvaluationCode(int robotEvaluationCode) {
        this.robotEvaluationCode = robotEvaluationCode;
    }

    public String getJoinOperatorId() {
        return this.joinOperatorId;
    }

    public void setJoinOperatorId(String joinOperatorId) {
        this.joinOperatorId = joinOperatorId;
    }

    /**
     * Replaces only the string; an already cached messageContent is kept and still returned by
     * getMessageContent.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Replaces the cache but leaves content unchanged, so the JSON string and the object can
     * disagree until setContent is called.
     */
    public void setMessageContent(LIVMessageContent messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * Maps RESOLVED to 2 and UNRESOLVED to 3. Any other value, including null and DEFAULT, gives
     * 1.
     */
    public static int evaluateStatus2EvaluationCode(IRobotMessage.EvaluateStatus status) {
        if (status == IRobotMessage.EvaluateStatus.RESOLVED) {
            return EVALUATION_VIEW_STATUS_RESOLVED;
        } else if (status == IRobotMessage.EvaluateStatus.UNRESOLVED) {
            return EVALUATION_VIEW_STATUS_UNRESOLVED;
        } else {
            return EVALUATION_VIEW_STATUS_DEFAULT;
        }
    }

    /**
     * Inverse of evaluateStatus2EvaluationCode. Any code other than 2 or 3, such as -1 or 0, gives
     * DEFAULT, so 1 round-trips as DEFAULT.
     */
    public static IRobotMessage.EvaluateStatus evaluationCode2EvaluateStatus(int robotEvaluationCode) {
        if (robotEvaluationCode == EVALUATION_VIEW_STATUS_RESOLVED) {
            return IRobotMessage.EvaluateStatus.RESOLVED;
        } else if (robotEvaluationCode == EVALUATION_VIEW_STATUS_UNRESOLVED) {
            return IRobotMessage.EvaluateStatus.UNRESOLVED;
        } else {
            return IRobotMessage.EvaluateStatus.DEFAULT;
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    /**
     * Codes stored in robotEvaluationCode; the field's default of 1 equals the first.
     */
    public static final int EVALUATION_VIEW_STATUS_DEFAULT = 1;      //显示满意度评价入，不显示问题解决评价入口
    public static final int EVALUATION_VIEW_STATUS_RESOLVED = 2;     //消息显示评价入口，且为“问题已解决”状态
    public static final int EVALUATION_VIEW_STATUS_UNRESOLVED = 3;    //消息显示评价入口，且为“问题未解决”状态


    public boolean getForceDisplayTimestamp() {
        return this.forceDisplayTimestamp;
    }
    public void setForceDisplayTimestamp(boolean forceDisplayTimestamp) {
        this.forceDisplayTimestamp = forceDisplayTimestamp;
    }



    /**
     * To-one relationship, resolved on first access.
     */
    public Conversation getConversation() {
        // Compares the key that was last resolved with the current foreign key. For example, after
        // setConversationId(5) when 3 was resolved, the next call loads 5. When both are null, the
        // condition holds every time, so each call goes to the DAO.
        Long __key = this.conversationId;
        if (conversation__resolvedKey == null
                || !conversation__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown before any load if __setDaoSession was never called or was given null.
                throw new DaoException("Entity is detached from DAO context");
            }
            Conversation conversationNew = daoSession.getConversationDao().load(__key);
            // Only the assignment is locked; the load runs outside the lock, so two threads can
            // both load and the last one's result stays.
            synchronized (this) {
                conversation = conversationNew;
                conversation__resolvedKey = __key;
            }
        }
        return conversation;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setConversation(Conversation conversation) {
        // Sets the object, the key and the resolved key together, so the next getConversation
        // returns this object without a load. A conversation with a null id leaves both keys null,
        // so the next get loads again.
        synchronized (this) {
            this.conversation = conversation;
            conversationId = conversation == null ? null : conversation.getId();
            conversation__resolvedKey = conversationId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Operator getOperator() {
        // Same lazy scheme as getConversation. With the default operatorId of -1, the first call
        // loads key -1.
        Long __key = this.operatorId;
        if (operator__resolvedKey == null
                || !operator__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Operator operatorNew = daoSession.getOperatorDao().load(__key);
            synchronized (this) {
                operator = operatorNew;
                operator__resolvedKey = __key;
            }
        }
        return operator;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setOperator(Operator operator) {
        synchronized (this) {
            this.operator = operator;
            // Passing null sets operatorId to null rather than back to its default of -1.
            operatorId = operator == null ? null : operator.getId();
            operator__resolvedKey = operatorId;
        }
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // Needs __setDaoSession to have been called with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        // Needs an attached DAO; delegates to it with this instance.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for the DAO's update.
     * Entity must be attached to an entity context.
     */
    public void update() {
        // Needs an attached DAO; delegates to it with this instance.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Key of the conversation currently resolved into {@link #conversation}. */
    private transient Long conversation__resolvedKey;
    /** Key of the operator currently resolved into {@link #operator}. */
    private transient Long operator__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, and the relation getters plus
        // delete, refresh and update then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }
}
