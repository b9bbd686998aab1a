/*
 * Robolectric tests of the dealer shop screen and of MerchantCarListActivity, the shop's paged
 * list of cars on sale. The shop is reached as a user reaches it, by tapping a row in
 * AllMerchantActivity's list. openShop opens that list and returns the screen the row tap starts,
 * and icon reads which favourite picture the shop currently shows. Tests edit backend.store()
 * directly, before or during a run, to steer what the backend answers: they take cars off sale,
 * add ten cars, or remove and restore the shop. networkDown and networkUp make requests fail and
 * then succeed again.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import backend.Store;
import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A dealer's shop, its company profile and its cars on sale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CarMerchantDetailActivityTest extends BackendHarness {

    /**
     * A single application shadow, shared by all tests, used to grant storage permission before
     * sharing.
     */
    private static final ShadowApplication APP = shadowOf(RuntimeEnvironment.getApplication());

    /** The shop as the nearby dealers list opens it. */
    private Activity openShop(String name) {
        // openShop calls located itself, so callers need not.
        located();
        AllMerchantActivity all = launch(AllMerchantActivity.class);
        View list = all.findViewById(R.id.home_merchant_crv_b);
        // The list fills asynchronously, so the wait polls until the named row exists. The row is
        // then looked up again because the lambda's result is not kept.
        waitUntil(() -> row(list, name) != null);
        row(list, name).performClick();
        // nextScreen returns the activity that the row's click started.
        return nextScreen();
    }

    private static int icon(Activity shop) {
        TextView v = shop.findViewById(R.id.car_merchant_detail_shoucang);
        // The layout gives the heart no picture: it has none until the shop's answer sets one.
        Drawable heart = v.getCompoundDrawables()[1];
        // Returns 0 when no drawable is set, so callers can wait for a given resource id without a
        // null check.
        return heart == null ? 0 : shadowOf(heart).getCreatedFromResId();
    }

    @Test
    public void aUserSeesTheShopFavouritesItAndReachesItsProfileCarsChatShareAndPhone() throws Exception {
        signIn("13800000002");
        Activity shop = openShop("京通达汽车贸易");
        // Waits for both the stock count and the empty heart, so the click that follows toggles
        // from a known state.
        waitUntil(() -> shows(shop, "在库现车：(3)台") && icon(shop) == R.mipmap.shoucang_un_icon);
        assertTrue(shows(shop, "北京市北京市朝阳区东四环中路88号"));
        assertTrue(shows(shop, "速腾 2023款 300TSI DSG超越版") && shows(shop, "15.28万"));
        assertFalse(shows(shop, "雅阁 2023款 260TURBO 精英版"));

        shop.findViewById(R.id.car_merchant_detail_shoucang).performClick();
        waitUntil(() -> icon(shop) == R.mipmap.shoucang_icon);
        // collectedShop is keyed by user 2 and shop 1, the signed-in user and the opened shop.
        assertTrue(backend.store().collectedShop("2", "1"));
        shop.findViewById(R.id.car_merchant_detail_shoucang).performClick();
        waitUntil(() -> icon(shop) == R.mipmap.shoucang_un_icon);
        assertFalse(backend.store().collectedShop("2", "1"));

        shop.findViewById(R.id.car_merchant_detail_gongsi_jianjie).performClick();
        Activity profile = nextScreen();
        assertTrue(shows(profile, "主营大众、丰田、本田，现车充足，手续齐全"));

        shop.findViewById(R.id.car_merchant_detail_zaishou_chexing).performClick();
        Activity cars = nextScreen();
        // A row in this list starts CarDetailActivity with that car's id, which is 3 for COROLLA.
        assertTrue(cars instanceof MerchantCarListActivity);
        waitUntil(() -> shows(cars, COROLLA));
        row(cars.getWindow().getDecorView(), COROLLA).performClick();
        Intent car = started();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("3", car.getStringExtra("carID"));

        shop.findViewById(R.id.car_merchant_detail_lianxi).performClick();
        Intent chat = started();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat targets id 1 and takes the shop's contact as its title, read from the extras
        // the chat library defines.
        assertEquals("1", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        assertEquals("李经理", chat.getStringExtra(ConversationActivity.EXTRA_TITLE));

        shop.findViewById(R.id.car_merchant_detail_phone).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // A device with an app that takes shared text (the share stand-in hands the link to it).
        ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareUI");
        // Here a component plus an intent filter for plain-text ACTION_SEND with the default
        // category is registered, so the target is found by filter resolution.
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(weixin);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        text.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(weixin, text);
        APP.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shop.findViewById(R.id.car_merchant_detail_share).performClick();
        tap(shop, "微信好友");
        // The chooser wraps the text Intent. Its text is the shop name, its main business and the
        // shop link with businessid=1, joined by newlines.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("京通达汽车贸易\n主营：主营大众、丰田、本田，现车充足，手续齐全\n"
                + "http://www.carshop.example/home/car/shop?businessid=1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theLoginGateTheOwnShopAndAShopWithoutCars() {
        // Signed out: the favourite asks for a login, 筛选 opens the cars without one.
        Activity shop = openShop("海淀恒信车行");
        waitUntil(() -> shows(shop, "在库现车：(3)台"));
        shop.findViewById(R.id.car_merchant_detail_shoucang).performClick();
        // Signed out, the favourite starts login, while 筛选 still starts its screen with sid 2.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        shop.findViewById(R.id.car_merchant_detail_shaixuan).performClick();
        assertEquals("2", started().getStringExtra("sid"));

        // The merchant of shop 1 sees it as its own: no favourite, chat or call bar.
        signIn("13800000001");
        Activity own = openShop("京通达汽车贸易");
        waitUntil(() -> shows(own, "京通达汽车贸易"));
        // For the merchant of shop 1 the bottom bar is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.car_merchant_detail_bottom_ll).getVisibility());

        // A shop whose cars are all off sale.
        for (Store.Car c : backend.store().cars) {
            if (c.business_id.equals("2")) {
                c.state1 = "1";
            }
        }
        Activity empty = openShop("海淀恒信车行");
        waitUntil(() -> shows(empty, "在库现车：(0)台"));
        assertTrue(shows(empty, "该商家暂未发布现车"));
        assertFalse(shows(empty, "筛选"));
        // Shop 2 is not the signed-in merchant's own, so its bar stays visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.car_merchant_detail_bottom_ll).getVisibility());
        empty.findViewById(R.id.car_merchant_detail_zaishou_chexing).performClick();
        // With no cars, the 在售车型 entry only shows a toast and starts nothing.
        assertEquals("该商家暂未发布现车", toast());
        assertTrue(nothingStarted());
    }

    /** Ten older cars on sale in shop 1, 速腾 库存0-9, beside its 3 seeded ones. */
    private void tenMoreCarsInShop1() {
        // Each added car gets a fresh store id and borrows the model id of the first seeded car,
        // with a fixed customer price.
        for (int i = 0; i < 10; i++) {
            Store.Car c = new Store.Car();
            c.id = backend.store().newId();
            c.business_id = "1";
            c.p_chexing_id = backend.store().cars.get(0).p_chexing_id;
            c.car_name = "速腾 库存" + i;
            c.price_customer = "12.00";
            backend.store().cars.add(c);
        }
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void theCarsOnSaleComeTenAtATime() {
        tenMoreCarsInShop1();
        signIn("13800000002");
        Activity shop = openShop("京通达汽车贸易");
        waitUntil(() -> shows(shop, "在库现车：(13)台"));
        shop.findViewById(R.id.car_merchant_detail_zaishou_chexing).performClick();
        Activity cars = nextScreen();
        RecyclerView list = cars.<CustomRefreshView>findViewById(R.id.merchant_car_list_crv).getRecyclerView();
        // There are 13 cars in all: the first page holds 10 and the second holds the remaining 3.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, 100000);
        // The scroll after the last page finds nothing more and shows 没有更多了, and the count stays
        // at 13.
        waitUntil(() -> shows(cars, "速腾 库存0") && shows(cars, "没有更多了"));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aFailedOrRefusedLoadMoreKeepsTheCarsAndAsksForTheSamePageAgain() {
        tenMoreCarsInShop1();
        // Opens the car list directly with shop 1 under "sid", skipping the shop screen.
        Activity cars = launch(MerchantCarListActivity.class,
                new Intent(context(), MerchantCarListActivity.class).putExtra("sid", "1"));
        RecyclerView list = cars.<CustomRefreshView>findViewById(R.id.merchant_car_list_crv).getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        networkDown();
        // This load-more fails on the network, and the list must keep its ten rows.
        list.scrollBy(0, 100000);
        settle();
        networkUp();
        // The shop is gone when the next page is asked for: the stand-in refuses it.
        Store.Shop shop = backend.store().shop("1");
        backend.store().shops.remove(shop);
        // Scrolls away from the end and back, so the list reaches its bottom again and asks for
        // the page once more.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        settle();
        // After both the network failure and the refusal, the list still holds 10 rows and shows
        // no empty-data text.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(shows(cars, "暂无数据"));

        // Restoring the shop lets the same page succeed and brings the count to 13, which shows
        // the failed requests did not advance the page.
        backend.store().shops.add(shop);
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
    }
}
