/*
 * Stores browse-history items through a greenDAO DAO that a lazily built singleton fetches once
 * from DataBaseManager, and reads them back in pages of ten.
 */
package com.teltaria.secret.dbdata;

import com.teltaria.secret.dbdata.manger.DataBaseManager;
import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.db.ClassifyItemModelDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BrowseHistoryDb {
    private ClassifyItemModelDao modelDao;

    private static final class Holder {
        private static final BrowseHistoryDb INSTANCE = new BrowseHistoryDb();
    }

    private BrowseHistoryDb() {
        modelDao = DataBaseManager.getIntance().getBrowseHistoryModelDao();
    }

    public static BrowseHistoryDb getIntance() {
        return Holder.INSTANCE;
    }

    public void insert(ClassifyItemModel model) {
        modelDao.insertOrReplace(model);
    }

    /**
     * 通过页数获取，一页是10条
     */
    public List<ClassifyItemModel> getHistoryList(int page) {
        QueryBuilder<ClassifyItemModel> queryBuilder = modelDao.queryBuilder();
        // Pages start at zero, so page 2 skips 20 rows and returns rows 21 to 30. No ordering is
        // set, so the database decides the row order.
        queryBuilder.offset(page * 10).limit(10);
        return queryBuilder.list();
    }
}
