/*
 * Keeps the delivery address as a single greenDAO row: update overwrites the first stored row,
 * getReceiveAddress reads it back, and deleteAll clears it.
 */
package com.teltaria.secret.dbdata;

import com.teltaria.secret.dbdata.manger.DataBaseManager;
import com.teltaria.secret.model.db.ReceiveAddressModel;
import com.teltaria.secret.model.db.ReceiveAddressModelDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReceiveAddressDb {
    private ReceiveAddressModelDao modelDao;

    private static final class Holder {
        private static final ReceiveAddressDb INSTANCE = new ReceiveAddressDb();
    }

    private ReceiveAddressDb() {
        modelDao = DataBaseManager.getIntance().getReceiveAddressModelDao();

    }

    public static ReceiveAddressDb getIntance() {
        return Holder.INSTANCE;
    }

    /**
     * If any row exists, the model takes the first row's id, so update rewrites that row instead
     * of adding one; otherwise the model is inserted. Writes made only through this method
     * therefore leave at most one row.
     */
    public void update(ReceiveAddressModel model) {
        List<ReceiveAddressModel> list = modelDao.queryBuilder().list();
        if (list.size() > 0) {
            model.setId(list.get(0).getId());
            modelDao.update(model);
        } else {
            modelDao.insertOrReplace(model);
        }
    }

    public ReceiveAddressModel getReceiveAddress() {
        QueryBuilder<ReceiveAddressModel> queryBuilder = modelDao.queryBuilder();
        queryBuilder.limit(1);
        List<ReceiveAddressModel> receiveAddressModels = queryBuilder.list();
        // Returns null when no address is stored.
        if (receiveAddressModels != null && receiveAddressModels.size() > 0) {
            return receiveAddressModels.get(0);
        }
        return null;
    }

    public void deleteAll() {
        modelDao.deleteAll();
    }
}
