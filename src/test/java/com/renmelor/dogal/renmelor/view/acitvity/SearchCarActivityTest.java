/*
 * Drives keyword search end to end against the backend that BackendHarness serves.
 * SearchListActivity takes keywords and shows suggestions and a history, then opens
 * SearchCarActivity with intent extras. SearchCarActivity lists the results, narrows them through
 * its menus and drawer, and pages them. Loads finish asynchronously, so every check polls with
 * waitUntil on what the screen shows, mostly the result prices that prices() reads back. Most
 * tests run with the h1600dp qualifier; the paging test overrides it with h640dp and scrolls to
 * reach its second page.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarModelSelActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCarActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Keyword search with suggestions and history (SearchListActivity), results and filters (SearchCarActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchCarActivityTest extends BackendHarness {

    /**
     * Covers the empty-keyword toast, suggestions that change as the keyword changes, picking a
     * suggestion, and the kept search history.
     */
    @Test
    public void typingSuggestsBrandsAndSeriesAndSearchesKeepAHistory() {
        located();
        SearchListActivity search = launch(SearchListActivity.class);
        search.findViewById(R.id.search_btn).performClick();
        // Pressing search with nothing typed shows only this toast and opens no screen.
        assertEquals("请输入关键字进行搜索", toast());

        // Typing "本" should list the "本田" brand and its series but no "大众" entry. Typing "速腾"
        // afterwards replaces the list with that single series.
        type(search, R.id.search_et, "本");
        waitUntil(() -> shows(search, "本田  雅阁"));
        assertTrue(shows(search, "本田") && shows(search, "本田  思域") && !shows(search, "大众"));
        type(search, R.id.search_et, "速腾");
        waitUntil(() -> shows(search, "大众  速腾") && !shows(search, "本田"));
        // Picking a suggestion finishes the search screen and hands the pick's brand and series
        // ids to the results as pinPaiID "4" and cheXiID "41".
        tap(search, "大众  速腾");
        Activity found = nextScreen();
        assertTrue(search.isFinishing());
        assertEquals("4", found.getIntent().getStringExtra("pinPaiID"));
        assertEquals("41", found.getIntent().getStringExtra("cheXiID"));
        // Every Sagitar on sale, cheapest (retail) first.
        waitUntil(() -> prices(found).equals(Arrays.asList("12.38", "12.58", "12.68", "15.28")));
        // A result row is tapped by its address text. It opens CarDetailActivity with the car id,
        // sid and model id as string extras.
        tap(found, "北京市海淀区北四环西路66号");
        Intent car = started();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(Arrays.asList("5", "2", "4101"), Arrays.asList(car.getStringExtra("carID"),
                car.getStringExtra("sid"), car.getStringExtra("cheXingID")));

        // A typed keyword is kept in the history, shown the next time and searched again on a tap.
        SearchListActivity again = launch(SearchListActivity.class);
        // The keyword typed and searched here is expected on the next launch's list. Tapping that
        // entry searches it again by passing it as searchContent.
        type(again, R.id.search_et, "卡罗拉");
        again.findViewById(R.id.search_btn).performClick();
        Activity corolla = nextScreen();
        waitUntil(() -> prices(corolla).equals(Arrays.asList("11.28")));
        SearchListActivity third = launch(SearchListActivity.class);
        assertTrue(shows(third, "卡罗拉"));
        tap(third, "卡罗拉");
        assertEquals("卡罗拉", nextScreen().getIntent().getStringExtra("searchContent"));
        SearchListActivity fourth = launch(SearchListActivity.class);
        // The clear button empties the history, so a fresh launch no longer shows "卡罗拉".
        fourth.findViewById(R.id.search_clear_btn).performClick();
        assertFalse(shows(launch(SearchListActivity.class), "卡罗拉"));
    }

    @Test
    public void theBrandModelColourRegionAndDrawerFiltersNarrowTheResults() {
        located();
        SearchCarActivity found = launch(SearchCarActivity.class,
                new Intent(context(), SearchCarActivity.class).putExtra("searchContent", "速腾"));
        waitUntil(() -> prices(found).equals(Arrays.asList("12.38", "12.58", "12.68", "15.28")));

        // search_list_rl3 opens the colour menu. "黑色" keeps two of the four results, and "不限"
        // brings all four back.
        found.findViewById(R.id.search_list_rl3).performClick();
        tap(found, "黑色");
        waitUntil(() -> prices(found).equals(Arrays.asList("12.68", "15.28")));
        found.findViewById(R.id.search_list_rl3).performClick();
        tap(found, "不限");
        waitUntil(() -> prices(found).size() == 4);

        // search_list_rl4 opens the region menu. The first tap picks the province; the second tap,
        // scoped to search_item_rv2, picks the city. Together they leave the one car priced 12.38.
        found.findViewById(R.id.search_list_rl4).performClick();
        tap(found, "天津市");
        tap(found, R.id.search_item_rv2, "天津市");
        waitUntil(() -> prices(found).equals(Arrays.asList("12.38")));
        assertTrue(shows(found, "天津市"));
        // A new keyword search drops the region with the other filters, as its labels say.
        type(found, R.id.search_et, "速腾");
        found.findViewById(R.id.search_btn).performClick();
        waitUntil(() -> prices(found).size() == 4);
        // After the keyword search resets the filters, the region label returns to its default
        // "区域".
        assertEquals("区域", text(found, R.id.search_list_text4));
        // The rebuilt region menu shows the first province's cities, and a city there is taken.
        found.findViewById(R.id.search_list_rl4).performClick();
        // Picking "北京市" in the city list drops one of the four results, leaving three.
        tap(found, R.id.search_item_rv2, "北京市");
        waitUntil(() -> prices(found).size() == 3);
        // The region menu follows the provinces of the cars in the chosen colour.
        found.findViewById(R.id.search_list_rl3).performClick();
        tap(found, "黑色");
        waitUntil(() -> prices(found).size() == 2);
        found.findViewById(R.id.search_list_rl4).performClick();
        // settle lets the menu finish building before the check. With colour "黑色" set, "天津市" must
        // be missing from the region menu.
        settle();
        assertFalse(shows(found, "天津市"));

        // Brand → series → one model of it, then the drawer: the nearest first, and a price range (万).
        SearchCarActivity again = launch(SearchCarActivity.class,
                new Intent(context(), SearchCarActivity.class).putExtra("searchContent", "速腾"));
        waitUntil(() -> prices(again).size() == 4);
        // search_list_rl1 opens the brand menu. The series is tapped in search_item_rv2 and the
        // model in search_item_rv_first. The car priced 15.28 drops out, and search_list_text1
        // then shows the model name.
        again.findViewById(R.id.search_list_rl1).performClick();
        tap(again, R.id.search_item_rv2, "速腾");
        tap(again, R.id.search_item_rv_first, SAGITAR);
        waitUntil(() -> prices(again).equals(Arrays.asList("12.38", "12.58", "12.68")));
        assertEquals(SAGITAR, text(again, R.id.search_list_text1));

        again.findViewById(R.id.search_list_rl5).performClick();
        // "距离最近" followed by OK re-sorts the same three cars by distance: 12.58, 12.68, 12.38.
        tap(again, "距离最近");
        again.findViewById(R.id.item_car_model_sel5_ok).performClick();
        waitUntil(() -> prices(again).equals(Arrays.asList("12.58", "12.68", "12.38")));
        again.findViewById(R.id.search_list_rl5).performClick();
        shown(again, R.id.item_car_model_sel31_et1);
        // A range from 12.6 to 13 keeps only 12.68, because 12.38 and 12.58 are below 12.6.
        type(again, R.id.item_car_model_sel31_et1, "12.6");
        type(again, R.id.item_car_model_sel31_et2, "13");
        again.findViewById(R.id.item_car_model_sel5_ok).performClick();
        waitUntil(() -> prices(again).equals(Arrays.asList("12.68")));
    }

    /**
     * Runs on a shorter h640dp screen so that scrolling is needed to load past the first page.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void resultsArePagedByTen() {
        located();
        // Adds twelve cars to the store before launch, with ids 900 to 911, all in the "朗逸" series
        // of brand 4 and priced "10" to "21".
        for (int i = 0; i < 12; i++) {
            Store.Car c = new Store.Car();
            c.id = String.valueOf(900 + i);
            c.business_id = "1";
            c.car_name = "朗逸 2023款 1.5L 自动满逸版";
            c.p_pinpai_id = "4";
            c.p_changshang_id = "402";
            c.p_chexi_id = "43";
            c.p_chexing_id = "4301";
            c.price_customer = String.valueOf(10 + i);
            backend.store().cars.add(c);
        }
        SearchCarActivity found = launch(SearchCarActivity.class,
                new Intent(context(), SearchCarActivity.class).putExtra("searchContent", "朗逸"));
        RecyclerView list = ((CustomRefreshView) found.findViewById(R.id.search_list_rv)).getRecyclerView();
        // The first page holds ten rows. Scrolling far down loads the rest, after which the
        // adapter counts 13 items and the end-of-list text "没有更多了" appears.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(shows(found, "没有更多了"));
        // A filter applied after the second page lists its results from the first.
        found.findViewById(R.id.search_list_rl5).performClick();
        shown(found, R.id.item_car_model_sel31_et1);
        type(found, R.id.item_car_model_sel31_et1, "10");
        type(found, R.id.item_car_model_sel31_et2, "11");
        found.findViewById(R.id.item_car_model_sel5_ok).performClick();
        // Of the added cars, only those priced 10 and 11 fall in the range. The count settles at 2
        // instead of adding to the 13 already loaded, because the filtered search starts again
        // from the first page.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * An empty "宝马" search offers a publish action whose target depends on who is signed in. A
     * guest is sent to LoginActivity. Account "13800000002" gets SelCarActivity with addNewCar
     * "xunJia". Account "13800000001", given brand and series ids, gets "发布寻车" instead, which
     * opens CarModelSelActivity.
     */
    @Test
    public void anEmptyResultWalksThePublisherToTheMissingLevelBehindTheLoginGate() {
        located();
        Intent bmw = new Intent(context(), SearchCarActivity.class).putExtra("searchContent", "宝马");
        SearchCarActivity guest = launch(SearchCarActivity.class, bmw);
        waitUntil(() -> shows(guest, "发布询价"));
        tap(guest, "发布询价");
        assertTrue(nextScreen() instanceof LoginActivity);

        signIn("13800000002");
        SearchCarActivity consumer = launch(SearchCarActivity.class, bmw);
        waitUntil(() -> shows(consumer, "发布询价"));
        tap(consumer, "发布询价");
        Intent brand = started();
        assertEquals(SelCarActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("xunJia", brand.getStringExtra("addNewCar"));

        signIn("13800000001");
        // With pinPaiID and cheXiID set, the action opens model selection directly and passes the
        // series id "21" as carID.
        SearchCarActivity merchant = launch(SearchCarActivity.class, new Intent(bmw).putExtra("pinPaiID", "2").putExtra("cheXiID", "21"));
        waitUntil(() -> shows(merchant, "发布寻车"));
        tap(merchant, "发布寻车");
        Intent model = started();
        assertEquals(CarModelSelActivity.class.getName(), model.getComponent().getClassName());
        assertEquals(Arrays.asList("21", "xunJiaB"), Arrays.asList(model.getStringExtra("carID"), model.getStringExtra("addNewCar")));
    }

    /** The shown (current) prices of the result list, top to bottom. */
    private static List<String> prices(Activity found) {
        // Collects every text in the result list and keeps only plain numbers such as "12.38" or
        // "11". Names, addresses and text with units such as "12.58万" fail the pattern and are
        // left out.
        List<String> out = new ArrayList<>();
        for (String t : texts(found.findViewById(R.id.search_list_rv))) {
            if (t.matches("\\d+(\\.\\d+)?")) out.add(t);
        }
        return out;
    }
}
