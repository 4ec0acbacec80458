package com.lornetec.live800lib.live800sdk.db.bean;

import com.lornetec.live800lib.live800sdk.db.dao.ConversationDao;
import com.lornetec.live800lib.live800sdk.db.dao.DaoSession;
import com.lornetec.third.greendao.DaoException;

/**
 * 功能描述：<br> 数据库表conversation的数据结构
 */

public class Conversation {
    /**
     * A row of the conversation table. accountId is the stored link; account is only a cache of
     * the row that accountId points to.
     */
    private Long id;
    private Long accountId = null;

    private String targetId;
    private String msgId;

    /**
     * 用户是否评价过的标志位
     */
    private boolean hasEvaluated;
    /**
     * 是否发送过消息
     */
    private boolean hasSendMsg;
    /**
     * 最后一条消息时间。
     */
    private Long lastMsgTime;
    //多对一：conversation是多，account是一
    private Account account;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ConversationDao myDao;



    public Conversation(Long id, Long accountId, String targetId,
            String msgId, boolean hasEvaluated, boolean hasSendMsg,
            Long lastMsgTime) {
        this.id = id;
        this.accountId = accountId;
        this.targetId = targetId;
        this.msgId = msgId;
        this.hasEvaluated = hasEvaluated;
        this.hasSendMsg = hasSendMsg;
        this.lastMsgTime = lastMsgTime;
    }

    public Conversation() {
    }

    public void setHasSendMsg(boolean hasSendMsg) {
        this.hasSendMsg = hasSendMsg;
    }

    public boolean getHasSendMsg() {
        return this.hasSendMsg;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }




    /**
     * To-one relationship, resolved on first access.
     */
    public Account getAccount() {
        Long __key = this.accountId;
        // Reloads whenever accountId differs from the key last resolved. A null key is treated as
        // "never resolved", so with a null accountId every call runs the load again.
        if (account__resolvedKey == null || !account__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the assignment of the cached account and its
            // key is synchronized, so the two are always written as a pair.
            Account accountNew = daoSession.getAccountDao().load(__key);
            synchronized (this) {
                account = accountNew;
                account__resolvedKey = __key;
            }
        }
        return account;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setAccount(Account account) {
        synchronized (this) {
            this.account = account;
            // Sets the id and the resolved key together, so the next getAccount returns this
            // object without a load. Passing null clears both.
            accountId = account == null ? null : account.getId();
            account__resolvedKey = accountId;
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    /**
     * Leaves the cached account in place. The next getAccount sees the key mismatch and reloads.
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean getHasEvaluated() {
        return this.hasEvaluated;
    }

    public void setHasEvaluated(boolean hasEvaluated) {
        this.hasEvaluated = hasEvaluated;
    }

    public Long getLastMsgTime() {
        return this.lastMsgTime;
    }

    public void setLastMsgTime(Long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // Needs an earlier __setDaoSession with a non-null session, or this throws.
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Key of the account currently resolved into {@link #account}. */
    private transient Long account__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity. Both fields become null, so getAccount and the
        // delete, refresh and update calls throw.
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }
}
