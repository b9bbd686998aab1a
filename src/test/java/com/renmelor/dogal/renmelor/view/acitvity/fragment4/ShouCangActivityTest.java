/*
 * Tests the favourites screen, whose car and shop tabs are built from CollectCar and CollectShop
 * records in the store. Car favourites are written to the store directly, and the shop favourite
 * is made through the shop page's button. Each tab's rows, with distance and prices, are compared
 * in full; a click opens the car or shop page with its id, and a long click deletes the favourite.
 * Other tests favourite eleven cars and scroll to the end to check paging adds no duplicates. They
 * also check the toasts for an off-sale car and a closed shop, and the login redirect when no uid
 * is stored.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.refreshview.CustomRefreshView;
import com.google.gson.Gson;
import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourite cars and shops, as the car and shop pages made them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShouCangActivityTest extends BackendHarness {

    private static final ShadowApplication APP = shadowOf(RuntimeEnvironment.getApplication());

    /** A favourite car, as the car page's heart keeps it (that page is another job's). */
    private void favouriteCar(String car) {
        Store.CollectCar c = new Store.CollectCar();
        c.user_id = "2";
        c.car_id = car;
        // The list size is added to the time, so each favourite gets a distinct, later time even
        // within one millisecond; the test below shows the later one listed first.
        c.time = System.currentTimeMillis() + backend.store().collectCars.size();
        backend.store().collectCars.add(c);
    }

    /** The favourites, from the me tab. */
    private static Activity favourites() {
        meTab().findViewById(R.id.fragment4_shoucang).performClick();
        return nextScreen();
    }

    @Test
    public void whatWasFavouritedIsListedAndARemovedRowGoes() {
        signIn("13800000002");
        located();
        // The shop page is opened with sidNew "2", and its favourite button stores the shop
        // favourite through the app.
        Activity shop = launch(CarMerchantDetailActivity.class,
                new Intent(context(), CarMerchantDetailActivity.class).putExtra("sidNew", "2"));
        waitUntil(() -> shows(shop, "海淀恒信车行"));
        shop.findViewById(R.id.car_merchant_detail_shoucang).performClick();
        waitUntil(() -> backend.store().collectedShop("2", "2"));
        favouriteCar("2");
        favouriteCar("7");

        Activity favourites = favourites();
        View cars = favourites.findViewById(R.id.fragment4_shoucang_crv1);
        waitUntil(() -> row(cars, "朗逸 2023款 1.5L 自动满逸版") != null);
        // A car row reads shop, distance, model, price and guide price. 朗逸 (car 7, the later
        // favourite) comes first, and the list ends with the 没有更多了 footer.
        assertEquals(Arrays.asList("海淀恒信车行", "13.86km", "朗逸 2023款 1.5L 自动满逸版", "9.98", "指导价：11.29万",
                "京通达汽车贸易", "3.22km", "速腾 2023款 300TSI DSG超越版", "15.28", "指导价：16.39万", "没有更多了"), texts(cars));
        row(cars, "速腾 2023款 300TSI DSG超越版").performClick();
        Intent car = started();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        // The 速腾 row opens CarDetailActivity with carID "2", the car favourited first.
        assertEquals("2", car.getStringExtra("carID"));
        // A long click deletes at once; the store loses car 7 and keeps car 2.
        row(cars, "朗逸 2023款 1.5L 自动满逸版").performLongClick();
        waitUntil(() -> !texts(cars).contains("朗逸 2023款 1.5L 自动满逸版"));
        assertFalse(backend.store().collected("2", "7"));
        assertTrue(backend.store().collected("2", "2"));

        favourites.<TabLayout>findViewById(R.id.shoucang_tab).getTabAt(1).select();
        View shops = favourites.findViewById(R.id.fragment4_shoucang_crv2);
        waitUntil(() -> row(shops, "海淀恒信车行") != null);
        // A shop row lists the name, distance, the 主营： line, then the name again.
        assertEquals(Arrays.asList("海淀恒信车行", "13.86km", "主营：主营奥迪、大众，支持金融分期", "海淀恒信车行", "没有更多了"),
                texts(shops));
        row(shops, "海淀恒信车行").performClick();
        // A shop row click opens the shop page with sidNew set to the shop's id.
        assertEquals("2", started().getStringExtra("sidNew"));
        row(shops, "海淀恒信车行").performLongClick();
        waitUntil(() -> row(shops, "海淀恒信车行") == null);
        assertFalse(backend.store().collectedShop("2", "2"));
    }

    @Test
    public void loadingMoreKeepsEachFavouriteOnce() {
        signIn("13800000002");
        located();
        Gson gson = new Gson();
        // Eleven copies of car 1, ids 900 to 909 and 9010, are all favourited so the scroll below
        // has rows to page past.
        for (int i = 0; i < 11; i++) {
            // A Gson round trip gives an independent copy whose id can change without touching car
            // 1.
            Store.Car copy = gson.fromJson(gson.toJson(backend.store().car("1")), Store.Car.class);
            copy.id = "90" + i;
            backend.store().cars.add(copy);
            favouriteCar(copy.id);
        }

        RecyclerView cars = favourites().<CustomRefreshView>findViewById(R.id.fragment4_shoucang_crv1).getRecyclerView();
        // The first load already shows all eleven.
        waitUntil(() -> cars.getAdapter().getItemCount() == 11);
        cars.scrollBy(0, 100000);
        settle();
        // After scrolling far past the end and letting work settle, the count is still eleven, so
        // loading more adds no repeats.
        assertEquals(11, cars.getAdapter().getItemCount());
    }

    @Test
    public void offSaleCarsAndClosedShopsOnlyToastAndTheEntryAsksForALogin() {
        // Car 4 and shop 3 are favourited in the store before the sign-in, so the first load
        // already includes them.
        favouriteCar("4");
        Store.CollectShop x = new Store.CollectShop();
        x.user_id = "2";
        x.business_id = "3";
        backend.store().collectShops.add(x);
        // state1 "1" makes shop 3 count as closed, as the toast below shows.
        backend.store().shop("3").state1 = "1";
        signIn("13800000002");
        Activity favourites = favourites();
        View cars = favourites.findViewById(R.id.fragment4_shoucang_crv1);
        waitUntil(() -> row(cars, "雅阁 2023款 260TURBO 精英版") != null);
        row(cars, "雅阁 2023款 260TURBO 精英版").performClick();
        assertEquals("该车型已经下架，长按可删除收藏", toast());
        favourites.<TabLayout>findViewById(R.id.shoucang_tab).getTabAt(1).select();
        View shops = favourites.findViewById(R.id.fragment4_shoucang_crv2);
        waitUntil(() -> row(shops, "津门名车汇") != null);
        row(shops, "津门名车汇").performClick();
        assertEquals("该车商店铺已关闭，长按可删除收藏", toast());
        // Neither click starts a screen; they only toast.
        assertTrue(nothingStarted());

        // Without a stored uid the entry opens LoginActivity instead of the favourites.
        SPUtil.remove(context(), "uid");
        assertTrue(favourites() instanceof LoginActivity);
    }
}
