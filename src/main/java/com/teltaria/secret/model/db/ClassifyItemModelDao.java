/*
 * Maps ClassifyItemModel objects to rows of one SQLite table for greenDAO, which calls these
 * overrides around its inserts, updates and queries. Properties fixes the column order: ordinal n
 * is read from cursor column offset + n and bound at index n + 1. createTable, bindValues and
 * readEntity must therefore list the columns in the same order. An insert leaves _id unbound when
 * the entity has no id, SQLite assigns one, and updateKeyAfterInsert copies it back. createTable
 * and dropTable are static, so schema code can run them without a DAO instance.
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
 * DAO for table "CLASSIFY_ITEM_MODEL".
 */
public class ClassifyItemModelDao extends AbstractDao<ClassifyItemModel, Long> {

    public static final String TABLENAME = "CLASSIFY_ITEM_MODEL";

    /**
     * Properties of entity ClassifyItemModel.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Goods_id = new Property(1, String.class, "goods_id", false, "GOODS_ID");
        public final static Property Goods_name = new Property(2, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Brand = new Property(3, String.class, "brand", false, "BRAND");
        public final static Property Cat_id = new Property(4, String.class, "cat_id", false, "CAT_ID");
        public final static Property Goods_thumb = new Property(5, String.class, "goods_thumb", false, "GOODS_THUMB");
        public final static Property Goods_thumb_large = new Property(6, String.class, "goods_thumb_large", false, "GOODS_THUMB_LARGE");
        /**
         * Prices and counts have primitive types and map to NOT NULL columns, so they are never
         * read back as null.
         */
        public final static Property Shop_price = new Property(7, float.class, "shop_price", false, "SHOP_PRICE");
        public final static Property Market_price = new Property(8, float.class, "market_price", false, "MARKET_PRICE");
        public final static Property Sales_count = new Property(9, int.class, "sales_count", false, "SALES_COUNT");
        public final static Property Comment_count = new Property(10, int.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Subhead = new Property(11, String.class, "subhead", false, "SUBHEAD");
    }

    public ClassifyItemModelDao(DaoConfig config) {
        super(config);
    }

    public ClassifyItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out increasing ids that are not reused after
        // deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSIFY_ITEM_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"GOODS_ID\" TEXT," +
                "\"GOODS_NAME\" TEXT," +
                "\"BRAND\" TEXT," +
                "\"CAT_ID\" TEXT," +
                "\"GOODS_THUMB\" TEXT," +
                "\"GOODS_THUMB_LARGE\" TEXT," +
                "\"SHOP_PRICE\" REAL NOT NULL," +
                "\"MARKET_PRICE\" REAL NOT NULL," +
                "\"SALES_COUNT\" INTEGER NOT NULL," +
                "\"COMMENT_COUNT\" INTEGER NOT NULL," +
                "\"SUBHEAD\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSIFY_ITEM_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassifyItemModel entity) {
        // The statement is reused between rows, so old bindings are cleared first; a null field
        // then stays NULL instead of keeping the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite pick the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(2, goods_id);
        }
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(4, brand);
        }
        String cat_id = entity.getCat_id();
        if (cat_id != null) {
            stmt.bindString(5, cat_id);
        }
        String goods_thumb = entity.getGoods_thumb();
        if (goods_thumb != null) {
            stmt.bindString(6, goods_thumb);
        }
        String goods_thumb_large = entity.getGoods_thumb_large();
        if (goods_thumb_large != null) {
            stmt.bindString(7, goods_thumb_large);
        }
        // Floats are widened to double for the REAL columns and read back with getFloat; e.g. a
        // shop price of 9.9f is stored as about 9.899999618530273 and narrows back to 9.9f.
        stmt.bindDouble(8, entity.getShop_price());
        stmt.bindDouble(9, entity.getMarket_price());
        // Counts are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(10, entity.getSales_count());
        stmt.bindLong(11, entity.getComment_count());
        String subhead = entity.getSubhead();
        if (subhead != null) {
            stmt.bindString(12, subhead);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassifyItemModel entity) {
        // Wrapping the platform statement lets both statement kinds share the binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; it is non-zero when its
        // columns follow others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClassifyItemModel readEntity(Cursor cursor, int offset) {
        ClassifyItemModel entity = new ClassifyItemModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassifyItemModel entity, int offset) {
        // Each column is read at offset + ordinal; with offset 0, GOODS_NAME comes from column 2
        // and SHOP_PRICE from column 7. The isNull checks keep a NULL _id as null instead of the 0
        // that getLong would return.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCat_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_thumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_thumb_large(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // These columns need no isNull check because they are declared NOT NULL.
        entity.setShop_price(cursor.getFloat(offset + 7));
        entity.setMarket_price(cursor.getFloat(offset + 8));
        entity.setSales_count(cursor.getInt(offset + 9));
        entity.setComment_count(cursor.getInt(offset + 10));
        entity.setSubhead(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClassifyItemModel entity, long rowId) {
        // Writes the SQLite row id into the caller's entity so later key-based updates find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClassifyItemModel entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClassifyItemModel entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that instances may be changed in place, as updateKeyAfterInsert
        // does when it sets the id.
        return true;
    }
}
