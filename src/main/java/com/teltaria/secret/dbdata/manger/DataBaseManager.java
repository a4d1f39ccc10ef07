/*
 * Lazily created singleton that opens secret.db once through DataOpenHelper and hands out DAOs
 * from one shared DaoSession. init must be called before any getter, because each getter reads
 * mDaoSession; App.onCreate does this at start-up.
 */
package com.teltaria.secret.dbdata.manger;

import android.content.Context;

import com.teltaria.secret.model.account.DaoMaster;
import com.teltaria.secret.model.account.DaoSession;
import com.teltaria.secret.model.account.UserModelDao;
import com.teltaria.secret.model.db.ClassifyItemModelDao;
import com.teltaria.secret.model.db.ReceiveAddressModelDao;
import com.teltaria.secret.model.db.SearchHistoryModelDao;

/**
 * 数据库管理，在Application中init
 */
public class DataBaseManager {
    private DaoSession mDaoSession;

    /**
     * The holder class is loaded only on the first getIntance call, which yields a single instance
     * without explicit locking.
     */
    private static final class Holder {
        private static final DataBaseManager INSTANCE = new DataBaseManager();
    }

    private DataBaseManager() {
    }

    public static DataBaseManager getIntance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        // A second init call replaces the session with a new one on a fresh writable connection.
        mDaoSession = new DaoMaster(new DataOpenHelper(context, "secret.db").getWritableDb()).newSession();
    }

    public UserModelDao getUserModelDao() {
        return mDaoSession.getUserModelDao();
    }

    /**
     * 搜索历史
     */
    public SearchHistoryModelDao getHistoryModelDao() {
        return mDaoSession.getSearchHistoryModelDao();
    }

    /**
     * 浏览历史
     */
    public ClassifyItemModelDao getBrowseHistoryModelDao() {
        // Browse history stores the goods list entity ClassifyItemModel as its table.
        return mDaoSession.getClassifyItemModelDao();
    }

    public ReceiveAddressModelDao getReceiveAddressModelDao() {
        return mDaoSession.getReceiveAddressModelDao();
    }
}
