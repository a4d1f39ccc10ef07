/*
 * Robolectric tests of the local storage singletons: search history limits and de-duplication, a
 * single replaceable receive address, paged browse history, and the bundled three-level region
 * table. The tests call the database classes directly, with no activity. The history and address
 * tests clear their tables first, while the browse test counts existing rows instead.
 */
package com.teltaria.secret;

import com.teltaria.secret.dbdata.BrowseHistoryDb;
import com.teltaria.secret.dbdata.LoadLocalDb;
import com.teltaria.secret.dbdata.ReceiveAddressDb;
import com.teltaria.secret.dbdata.SearchHistoryDb;
import com.teltaria.secret.model.db.CityModel;
import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.db.ReceiveAddressModel;
import com.teltaria.secret.model.db.SearchHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 本地数据：greenDAO 的搜索历史、收货地址、浏览记录，和内置的地区库
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private static SearchHistoryModel search(String content, String time) {
        SearchHistoryModel model = new SearchHistoryModel();
        model.setContent(content);
        model.setTime(time);
        return model;
    }

    /**
     * 最近的10条，按时间倒序；同样的内容只留一条，时间更新
     */
    @Test
    public void searchHistoryKeepsNewestTenWithoutDuplicates() {
        SearchHistoryDb db = SearchHistoryDb.getIntance();
        db.deleteAll();
        // Inserts 词10 to 词21 with seconds 10 to 21, twelve entries, then 词10 again with a later
        // time.
        for (int i = 10; i < 22; i++) db.insert(search("词" + i, "2026-12-01 10:00:" + i));
        db.insert(search("词10", "2026-12-01 10:01:00"));
        List<SearchHistoryModel> list = db.getHistoryList();
        // Ten remain: the re-inserted 词10 first, then 词21 down to 词13. 词11 and 词12 are oldest and
        // fall off, and 词10 is not kept twice.
        assertEquals(10, list.size());
        assertEquals("词10", list.get(0).getContent());
        assertEquals("词21", list.get(1).getContent());
        assertEquals("词13", list.get(9).getContent());
    }

    /**
     * 只存一个地址：再存就替换
     */
    @Test
    public void receiveAddressIsReplaced() {
        ReceiveAddressDb db = ReceiveAddressDb.getIntance();
        db.deleteAll();
        for (String name : new String[]{"张三", "李四"}) {
            ReceiveAddressModel model = new ReceiveAddressModel();
            model.setUserName(name);
            model.setCitycode("2,3,4");
            // Each update replaces the stored address, so only the last name remains.
            db.update(model);
        }
        assertEquals("李四", db.getReceiveAddress().getUserName());
        db.deleteAll();
        assertEquals(null, db.getReceiveAddress());
    }

    /**
     * 浏览记录一页10条
     */
    @Test
    public void browseHistoryPages() {
        BrowseHistoryDb db = BrowseHistoryDb.getIntance();
        int before = 0;
        // This table is not cleared, so it first counts existing rows by paging until a page is
        // empty.
        for (int page = 0; db.getHistoryList(page).size() > 0; page++) before += db.getHistoryList(page).size();
        for (int i = 0; i < 12; i++) {
            ClassifyItemModel model = new ClassifyItemModel();
            model.setGoods_id("9" + i);
            db.insert(model);
        }
        int total = before + 12;
        assertEquals(10, db.getHistoryList(0).size());
        assertEquals(Math.min(10, total - 10), db.getHistoryList(1).size());
        // The last page holds total % 10 rows: with before = 0, total is 12 and page 1 holds 2.
        assertEquals(total % 10, db.getHistoryList(total / 10).size());
    }

    /**
     * 省 -> 市 -> 区三级，区下面没有了
     */
    @Test
    public void regionsGoThreeLevelsDeep() {
        // Parent id "1" lists the provinces; each level's region_id is the parent id of the next
        // level.
        List<CityModel> provinces = LoadLocalDb.getIntance().getCitys("1");
        assertTrue(provinces.size() > 1);
        List<CityModel> cities = LoadLocalDb.getIntance().getCitys(String.valueOf(provinces.get(0).getRegion_id()));
        List<CityModel> districts = LoadLocalDb.getIntance().getCitys(String.valueOf(cities.get(0).getRegion_id()));
        assertTrue(districts.size() > 0 && districts.get(0).getRegion_name().length() > 0);
        // A district has no children.
        assertEquals(0, LoadLocalDb.getIntance().getCitys(String.valueOf(districts.get(0).getRegion_id())).size());
    }
}
