/*
 * Stores ReceiveAddressModel objects in a six-column SQLite table through greenDAO, which calls
 * these overrides when inserting, updating and loading rows. Property ordinals tie the parts
 * together: ordinal n is cursor column offset + n and bind index n + 1. createTable, bindValues
 * and readEntity must therefore keep the same column order. Every field is a nullable object, so
 * any column may be NULL. An insert without an id gets one from SQLite, and updateKeyAfterInsert
 * copies it back into the entity.
 */
package com.teltaria.secret.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltaria.secret.model.account.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECEIVE_ADDRESS_MODEL".
 */
public class ReceiveAddressModelDao extends AbstractDao<ReceiveAddressModel, Long> {

    public static final String TABLENAME = "RECEIVE_ADDRESS_MODEL";

    /**
     * Properties of entity ReceiveAddressModel.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhone = new Property(2, String.class, "userPhone", false, "USER_PHONE");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property Citycode = new Property(4, String.class, "citycode", false, "CITYCODE");
        public final static Property Street = new Property(5, String.class, "street", false, "STREET");
    }

    public ReceiveAddressModelDao(DaoConfig config) {
        super(config);
    }

    public ReceiveAddressModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id carries a constraint; the five text columns accept NULL, so an address can be
        // saved with any part missing.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVE_ADDRESS_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_NAME\" TEXT," +
                "\"USER_PHONE\" TEXT," +
                "\"CITY\" TEXT," +
                "\"CITYCODE\" TEXT," +
                "\"STREET\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table fails with an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVE_ADDRESS_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiveAddressModel entity) {
        // Clearing first keeps a reused statement from carrying the previous address's values into
        // parameters that are skipped below.
        stmt.clearBindings();
        Long id = entity.getId();
        // Each null field skips its bind; e.g. an entity whose only null field is city binds
        // parameters 1, 2, 3, 5 and 6 and leaves 4 (CITY) NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(5, citycode);
        }
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(6, street);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiveAddressModel entity) {
        // Adapts the platform statement so the same binding code runs for both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReceiveAddressModel readEntity(Cursor cursor, int offset) {
        ReceiveAddressModel entity = new ReceiveAddressModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReceiveAddressModel entity, int offset) {
        // Reads columns offset through offset + 5 in Properties order; with offset 0, STREET is
        // column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCitycode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreet(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReceiveAddressModel entity, long rowId) {
        // Puts the new row id into the caller's entity, so later key-based updates hit this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReceiveAddressModel entity) {
        // Tolerates a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReceiveAddressModel entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
