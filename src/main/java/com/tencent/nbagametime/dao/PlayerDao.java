/*
 * Stores and searches player list entries through an OrmLite DAO taken from the shared
 * DatabaseHelper. Writes run inside a batch task, and search picks one of three filtered queries
 * depending on which of team id and name are non-empty. Every SQL failure is printed and
 * swallowed: writers return normally and readers return null, so callers must handle a null list.
 */
package com.tencent.nbagametime.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.tencent.nbagametime.model.PlayerListBean;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class PlayerDao {
    private DatabaseHelper dbHelper;
    private Dao<PlayerListBean.DataBean, Integer> dao;
    /**
     * Writable connection with auto-commit, used here only to set the DAO's auto-commit mode.
     */
    AndroidDatabaseConnection connection = null;

    public PlayerDao(Context context) {
        try {
            this.dbHelper = DatabaseHelper.getInstance(context);
            // Auto-commit is kept on for this writable connection.
            connection = new AndroidDatabaseConnection(dbHelper.getWritableDatabase(), true);
            dao = dbHelper.getDao(PlayerListBean.DataBean.class);
            dao.setAutoCommit(connection, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * createOrUpdate inserts a new row or overwrites the row with the same id, so duplicates in
     * the list leave only the last one; all writes run inside one callBatchTasks call.
     */
    public void saveAll(final List<PlayerListBean.DataBean> beans) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    for (PlayerListBean.DataBean bean : beans) {
                        dao.createOrUpdate(bean);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // Raw SQL against the table tb_player rather than through the DAO's query builder.
            dao.executeRaw("delete from tb_player");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<PlayerListBean.DataBean> queryByTeamId(String teamId) {
        try {
            return dao.queryBuilder().where().eq("team_id", teamId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<PlayerListBean.DataBean> queryByName(String name) {
        try {
            // Substring match on either the Chinese or the English name column; a % or _ inside
            // name acts as a LIKE wildcard.
            return dao.queryBuilder().where().like("cn_name", "%" + name + "%").
                    or().like("en_name", "%" + name + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<PlayerListBean.DataBean> queryByNameAndTeam(String teamId, String name) {
        try {
            return dao.queryBuilder().where().like("cn_name", "%" + name + "%")
                    .or().like("en_name", "%" + name + "%").and().eq("team_id", teamId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: team "" with name "Li" goes to queryByName, team "5" with name "" goes to
     * queryByTeamId, both set goes to queryByNameAndTeam, and both empty or null returns null.
     */
    public List<PlayerListBean.DataBean> search(String teamId, String name) {
        if (TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(name)) {
            return queryByName(name);
        } else if (!TextUtils.isEmpty(teamId) && TextUtils.isEmpty(name)) {
            return queryByTeamId(teamId);
        } else if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(name)) {
            return queryByNameAndTeam(teamId, name);
        } else {
            return null;
        }
    }
}
