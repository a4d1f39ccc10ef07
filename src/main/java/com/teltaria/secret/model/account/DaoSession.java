/*
 * Holds one DAO per entity for a single session, built from the master's config map. Each DAO gets
 * its own copy of its config, with an identity scope of the requested type, and is registered
 * under its entity class so the base session's generic entity methods can find it.
 */
package com.teltaria.secret.model.account;

import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.db.ClassifyItemModelDao;
import com.teltaria.secret.model.db.ReceiveAddressModel;
import com.teltaria.secret.model.db.ReceiveAddressModelDao;
import com.teltaria.secret.model.db.SearchHistoryModel;
import com.teltaria.secret.model.db.SearchHistoryModelDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 所有DAO的会话
 */
public class DaoSession extends AbstractDaoSession {

    private final UserModelDao userModelDao;
    private final SearchHistoryModelDao searchHistoryModelDao;
    private final ClassifyItemModelDao classifyItemModelDao;
    private final ReceiveAddressModelDao receiveAddressModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Each DAO gets this session, and its config comes from the master's map; if a DAO class
        // is missing from that map, config fails with a NullPointerException.
        userModelDao = new UserModelDao(config(daoConfigMap, UserModelDao.class, type), this);
        searchHistoryModelDao = new SearchHistoryModelDao(config(daoConfigMap, SearchHistoryModelDao.class, type), this);
        classifyItemModelDao = new ClassifyItemModelDao(config(daoConfigMap, ClassifyItemModelDao.class, type), this);
        receiveAddressModelDao = new ReceiveAddressModelDao(config(daoConfigMap, ReceiveAddressModelDao.class, type), this);
        // Registration is keyed by entity class: UserModel maps to userModelDao.
        registerDao(UserModel.class, userModelDao);
        registerDao(SearchHistoryModel.class, searchHistoryModelDao);
        registerDao(ClassifyItemModel.class, classifyItemModelDao);
        registerDao(ReceiveAddressModel.class, receiveAddressModelDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The shared config is cloned so the identity scope set up here belongs to this session
        // alone, and two sessions do not share cached entities.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public SearchHistoryModelDao getSearchHistoryModelDao() {
        return searchHistoryModelDao;
    }

    public ClassifyItemModelDao getClassifyItemModelDao() {
        return classifyItemModelDao;
    }

    public ReceiveAddressModelDao getReceiveAddressModelDao() {
        return receiveAddressModelDao;
    }
}
