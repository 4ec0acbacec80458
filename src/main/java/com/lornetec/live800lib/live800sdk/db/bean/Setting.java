package com.lornetec.live800lib.live800sdk.db.bean;

import com.lornetec.live800lib.live800sdk.db.dao.DaoSession;
import com.lornetec.live800lib.live800sdk.db.dao.SettingDao;
import com.lornetec.third.greendao.DaoException;

/**
 * Holds db_version, anonymousVisitorId and a link to one account. accountId is stored; account is
 * only a cache.
 */
public class Setting {
    private Long id;
    private Long db_version;
    private String anonymousVisitorId;
    private Account account;
    private Long accountId;

    /**
     * Sets only accountId. The account object is loaded on the first getAccount.
     */
    public Setting(Long id, Long db_version, String anonymousVisitorId,
            Long accountId) {
        this.id = id;
        this.db_version = db_version;
        this.anonymousVisitorId = anonymousVisitorId;
        this.accountId = accountId;
    }

    public Setting() {
    }

    public Long getDb_version() {
        return db_version;
    }

    public void setDb_version(Long db_version) {
        this.db_version = db_version;
    }

    public String getAnonymousVisitorId() {
        return anonymousVisitorId;
    }

    public void setAnonymousVisitorId(String anonymousVisitorId) {
        this.anonymousVisitorId = anonymousVisitorId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Account getAccount() {
        Long __key = this.accountId;
        // Reloads whenever accountId differs from the last resolved key. A null accountId loads
        // again each call.
        if (account__resolvedKey == null || !account__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. The cached account and its key are written together
            // under it.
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
            // Keeps accountId and the resolved key equal, so the next getAccount skips the load.
            // Null clears both.
            accountId = account == null ? null : account.getId();
            account__resolvedKey = accountId;
        }
    }

    public Long getAccountId() {
        return this.accountId;
    }

    /**
     * Leaves the cached account in place. The key mismatch makes the next getAccount reload it.
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // Needs a non-null session set through __setDaoSession first, or this throws.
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

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SettingDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, so getAccount and the DAO calls throw.
        myDao = daoSession != null ? daoSession.getSettingDao() : null;
    }
}
