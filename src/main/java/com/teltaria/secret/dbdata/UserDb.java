/*
 * Saves a user through the user DAO, which is fetched from DataBaseManager on each call rather
 * than cached; insertOrReplace overwrites any row sharing the user's key.
 */
package com.teltaria.secret.dbdata;

import com.teltaria.secret.dbdata.manger.DataBaseManager;
import com.teltaria.secret.model.account.UserModel;

public class UserDb {
    private UserDb() {

    }

    private static final class Holder {
        private static final UserDb INSTANCE = new UserDb();
    }

    public static UserDb getIntance() {
        return Holder.INSTANCE;
    }

    public void insert(UserModel userModel) {
        DataBaseManager.getIntance().getUserModelDao().insertOrReplace(userModel);
    }
}
