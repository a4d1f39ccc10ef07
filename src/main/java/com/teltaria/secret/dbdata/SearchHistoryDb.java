/*
 * Records search terms through a greenDAO DAO, keeping one row per distinct content string, and
 * lists the newest ten by time.
 */
package com.teltaria.secret.dbdata;

import com.teltaria.secret.dbdata.manger.DataBaseManager;
import com.teltaria.secret.model.db.SearchHistoryModel;
import com.teltaria.secret.model.db.SearchHistoryModelDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchHistoryDb {
    private SearchHistoryModelDao modelDao;

    private static final class Holder {
        private static final SearchHistoryDb INSTANCE = new SearchHistoryDb();
    }

    private SearchHistoryDb() {
        modelDao = DataBaseManager.getIntance().getHistoryModelDao();
    }

    public static SearchHistoryDb getIntance() {
        return Holder.INSTANCE;
    }

    /**
     * Loads every row and scans for one with the same content. On a match the model takes that
     * row's id and overwrites it, so repeating a search updates the old entry, for example its
     * time, instead of adding a duplicate.
     */
    public void insert(SearchHistoryModel model) {
        List<SearchHistoryModel> list = modelDao.queryBuilder().list();
        int size = list.size();
        boolean isHave = false;
        for (int i = 0; i < size; i++) {
            if (model.getContent().equals(list.get(i).getContent())) {
                model.setId(list.get(i).getId());
                modelDao.update(model);
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            modelDao.insertOrReplace(model);
        }
    }

    /**
     * 获取历史记录，默认获取最近的10条
     */
    public List<SearchHistoryModel> getHistoryList() {
        QueryBuilder<SearchHistoryModel> queryBuilder = modelDao.queryBuilder();
        // Newest first by Time, capped at ten rows.
        queryBuilder.orderDesc(SearchHistoryModelDao.Properties.Time).limit(10);
        return queryBuilder.list();
    }
    /**
     * Removes the row matching the model's key.
     */
    public void deleteModel(SearchHistoryModel model){
        modelDao.delete(model);
    }

    public void deleteAll() {
        modelDao.deleteAll();
    }
}
