/*
 * Maps UserModel to the USER_MODEL table: it creates and drops the table, binds entity fields to
 * insert and update statements, reads rows back from a cursor, and handles the _id key. Column
 * order is fixed by the Properties ordinals 0 to 6, and bindValues, readEntity and the CREATE
 * TABLE statement all follow that order, so adding or moving a column means changing all of them
 * together.
 */
package com.teltaria.secret.model.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_MODEL".
 */
public class UserModelDao extends AbstractDao<UserModel, Long> {

    public static final String TABLENAME = "USER_MODEL";

    /**
     * Properties of entity UserModel.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the _id column; the others map to
         * upper-case column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        /**
         * Sex and Hl are primitive ints, so their columns are NOT NULL and they are bound and read
         * without null checks.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Hl = new Property(6, int.class, "hl", false, "HL");
    }

    public UserModelDao(DaoConfig config) {
        super(config);
    }

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_ID\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"NAME\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"SEX\" INTEGER NOT NULL," +
                "\"HL\" INTEGER NOT NULL);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserModel entity) {
        // Bindings are cleared first, so a null field, which is skipped below, binds as NULL and
        // does not keep the previous entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, one above the property ordinal: id goes to 1 and HL
            // to 7.
            stmt.bindLong(1, id);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getHl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts, so ordinal n is read at offset + n; with
        // offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        UserModel entity = new UserModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setHl(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserModel entity, long rowId) {
        // After an insert the SQLite row id becomes the entity's key, so an entity inserted with a
        // null id holds its new id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserModel entity) {
        // A key exists only for a non-null id: a freshly built UserModel has none until it is
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
