/*
 * Robolectric tests drive the car-choosing screens against the backend held by BackendHarness.
 * They go from the home brand entry through the series and model screens to the list of shops
 * holding a model, and then on to one car. Each test starts the screens it needs and waits with
 * waitUntil for the backend's answers to reach the views. It then checks the shown text or the
 * next started screen. The stock tests add cars to backend.store() before launching, so the sort
 * menus and the colour filter reorder a known set of three prices. The last test runs the same
 * screens as a picker opened from a form.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunJiaActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brand → series → model → the nearby stock of that model, and the same screens as the car picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SelCarActivityTest extends BackendHarness {

    @Test
    public void fromTheHomeBrandsThroughSeriesAndModelToTheNearbyStock() {
        // The fine-location permission is granted before MainActivity launches; the stock screen
        // at the end of this path shows a distance, 3.22km, for its shops.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shows(main, "大众"));
        main.findViewById(R.id.home_more_car_ll).performClick();
        Activity brands = nextScreen();
        waitUntil(() -> shows(brands, "本田"));
        // The brand screen shows its title, then each letter heading before its brands, so 本田 and
        // 宝马 both sit under B.
        assertEquals(Arrays.asList("选择品牌车型", "A", "奥迪", "B", "本田", "宝马", "D", "大众", "F", "丰田"),
                texts(brands.getWindow().getDecorView()));

        tap(brands, "大众");
        Activity series = nextScreen();
        waitUntil(() -> shows(series, "速腾"));
        // The pinned bar names the maker of the first row shown.
        assertEquals(Arrays.asList("大众", "一汽-大众", "一汽-大众", "速腾", "12.79-17.99万", "迈腾", "18.69-26.49万",
                "上汽大众", "朗逸", "9.99-15.89万"), texts(series.getWindow().getDecorView()));

        tap(series, "速腾");
        Activity models = nextScreen();
        waitUntil(() -> shows(models, SAGITAR));
        // The model row shows its full name, its year and its price as separate texts.
        assertTrue(shows(models, "速腾 2023款 300TSI DSG超越版") && shows(models, "2023款") && shows(models, "13.79万"));

        tap(models, SAGITAR);
        Activity stock = nextScreen();
        assertTrue(stock instanceof CarMerchantListActivity);
        // The Beijing shops that have this model on sale (the Tianjin one is in another province).
        waitUntil(() -> shows(stock, "京通达汽车贸易") && shows(stock, "13.79万"));
        // prices keeps only bare decimals, so 13.79万 and 3.22km drop out and the two shop prices
        // remain in the list's default order.
        assertEquals(Arrays.asList("12.68", "12.58"), prices(stock));
        assertTrue(shows(stock, SAGITAR) && shows(stock, "3.22km") && !shows(stock, "津门名车汇"));

        tap(stock, "京通达汽车贸易");
        Activity car = nextScreen();
        assertTrue(car instanceof CarDetailActivity);
        // The detail screen gets the car id as a String extra; "1" is the car behind the 京通达汽车贸易
        // row.
        assertEquals("1", car.getIntent().getStringExtra("carID"));
    }

    @Test
    public void theInPageDrawersShowTheSeriesAndModelsOfTheLatestPick() {
        // With the selCar extra set to "1", series and models open as drawers inside the same
        // SelCarActivity instead of new screens, which is why every tap below is on brands itself.
        SelCarActivity brands = launch(SelCarActivity.class, new Intent(context(), SelCarActivity.class).putExtra("selCar", "1"));
        waitUntil(() -> shows(brands, "大众"));
        tap(brands, "大众");
        waitUntil(() -> shows(brands, "速腾"));
        tap(brands, "速腾");
        waitUntil(() -> shows(brands, SAGITAR));
        // Closing only the models drawer leaves the series drawer of 大众 open, so 迈腾 can be tapped
        // and its models replace those of 速腾.
        closeTop(brands);
        tap(brands, "迈腾");
        waitUntil(() -> shows(brands, "迈腾 2023款 330TSI DSG领先型"));
        // Two closes remove the models drawer and then the series drawer, back to the brand list,
        // where 本田 opens its own series.
        closeTop(brands);
        closeTop(brands);
        tap(brands, "本田");
        waitUntil(() -> shows(brands, "雅阁"));
    }

    @Test
    public void theSortMenusAndTheColourFilterReorderAndNarrowTheStock() {
        located();
        // A newer, cheaper car at the farther shop: newest, cheapest and nearest first all differ.
        Store.Car c = new Store.Car();
        c.id = "900";
        c.business_id = "2";
        c.car_name = SAGITAR;
        c.p_pinpai_id = "4";
        c.p_changshang_id = "401";
        c.p_chexi_id = "41";
        // The p_chexing_id of 4101 is what puts this car in the list that is launched with
        // cheXingID 4101 below.
        c.p_chexing_id = "4101";
        c.price_customer = "11.00";
        c.price_delivery = "10.80";
        c.color = "黑色";
        // An add_time a second ahead of the clock makes this the newest car, so the default order
        // puts 11.00 first.
        c.add_time = System.currentTimeMillis() + 1000;
        backend.store().cars.add(c);

        CarMerchantListActivity stock = launch(CarMerchantListActivity.class,
                new Intent(context(), CarMerchantListActivity.class).putExtra("cheXingID", "4101"));
        // Default order, newest first: the added 11.00 car, then the seeded 12.68 and 12.58.
        waitUntil(() -> prices(stock).equals(Arrays.asList("11.00", "12.68", "12.58")));

        pick(stock, R.id.sel_car_merchant_list_tag1, "距离最近");
        // Nearest first puts the car at the farther shop 2 last: 12.58, 12.68, 11.00.
        waitUntil(() -> prices(stock).equals(Arrays.asList("12.58", "12.68", "11.00")));
        pick(stock, R.id.sel_car_merchant_list_tag1, "价格最低");
        waitUntil(() -> prices(stock).equals(Arrays.asList("11.00", "12.58", "12.68")));

        // The second menu sends the same codes for the same choices.
        pick(stock, R.id.sel_car_merchant_list_tag3, "距离最近");
        waitUntil(() -> prices(stock).equals(Arrays.asList("12.58", "12.68", "11.00")));
        pick(stock, R.id.sel_car_merchant_list_tag3, "价格最低");
        waitUntil(() -> prices(stock).equals(Arrays.asList("11.00", "12.58", "12.68")));
        pick(stock, R.id.sel_car_merchant_list_tag3, "不限");
        // 不限 restores the default newest-first order seen right after launch.
        waitUntil(() -> prices(stock).equals(Arrays.asList("11.00", "12.68", "12.58")));

        // The colours offered are those of the stock; 全部 lifts the filter again.
        pick(stock, R.id.sel_car_merchant_list_tag2, "白色");
        // Only the 12.58 car is white (the added one is black), so one price is left.
        waitUntil(() -> prices(stock).equals(Arrays.asList("12.58")));
        pick(stock, R.id.sel_car_merchant_list_tag2, "全部");
        waitUntil(() -> prices(stock).size() == 3);
    }

    @Test
    public void theStockHeaderWaitsForItsPictureAndAFullFirstPageIsNotTheLast() {
        located();
        // Ten cars fill exactly one page of ten, so the list cannot yet know that there is no
        // second page and must not show the 没有更多了 footer.
        for (int i = 0; i < 10; i++) {
            Store.Car c = new Store.Car();
            c.id = backend.store().newId();
            c.business_id = "1";
            c.car_name = SAGITAR;
            c.p_chexing_id = "4101";
            c.price_customer = "12.00";
            backend.store().cars.add(c);
        }
        CarMerchantListActivity stock = launch(CarMerchantListActivity.class,
                new Intent(context(), CarMerchantListActivity.class).putExtra("cheXingID", "4101"));
        // Tapped before the model's answer has come, the header picture opens nothing.
        stock.findViewById(R.id.sel_car_merchant_list_img).performClick();
        RecyclerView list = stock.<CustomRefreshView>findViewById(R.id.sel_car_merchant_list_rv).getRecyclerView();
        // Waits for exactly ten rows and the model name before the footer is checked.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && shows(stock, SAGITAR));
        assertFalse(shows(stock, "没有更多了"));
    }

    @Test
    public void aModelWithoutStockOffersToPublishBehindTheLoginGate() {
        located();
        // This model has no stock, so the screen offers a publish button instead of shops; the
        // four ids are carried in the Intent.
        Intent bmw = new Intent(context(), CarMerchantListActivity.class).putExtra("carNameQuan", "宝马3系 2023款 325Li M运动套装")
                .putExtra("pinPaiID", "2").putExtra("changShangID", "201").putExtra("cheXiID", "21").putExtra("cheXingID", "2101");
        CarMerchantListActivity guest = launch(CarMerchantListActivity.class, bmw);
        waitUntil(() -> shows(guest, "发布询价"));
        tap(guest, "发布询价");
        // Without a sign-in, the button leads to LoginActivity.
        assertTrue(nextScreen() instanceof LoginActivity);

        signIn("13800000002");
        CarMerchantListActivity consumer = launch(CarMerchantListActivity.class, bmw);
        waitUntil(() -> shows(consumer, "发布询价"));
        tap(consumer, "发布询价");
        Activity xunJia = nextScreen();
        assertTrue(xunJia instanceof ReleaseXunJiaActivity);
        // The inquiry form receives the same brand, maker, series and model ids that the stock
        // screen was started with.
        assertEquals(Arrays.asList("2", "201", "21", "2101"), Arrays.asList(xunJia.getIntent().getStringExtra("pinPaiID"),
                xunJia.getIntent().getStringExtra("changShangID"), xunJia.getIntent().getStringExtra("cheXiID"),
                xunJia.getIntent().getStringExtra("cheXingID")));

        signIn("13800000001");
        CarMerchantListActivity merchant = launch(CarMerchantListActivity.class, bmw);
        // This account gets 发布寻车 in place of 发布询价, and it leads to ReleaseXunCheActivity.
        waitUntil(() -> shows(merchant, "发布寻车"));
        tap(merchant, "发布寻车");
        assertTrue(nextScreen() instanceof ReleaseXunCheActivity);
    }

    @Test
    public void asThePickerTheScreensHandThePickedModelBackToTheForm() {
        located();
        signIn("13800000002");
        // The form is built through an ActivityController so that the test can hand it the
        // returning Intent with newIntent below.
        ActivityController<ReleaseXunJiaActivity> form = Robolectric.buildActivity(ReleaseXunJiaActivity.class,
                new Intent(context(), ReleaseXunJiaActivity.class)).setup();
        form.get().findViewById(R.id.xun_price_title).performClick();
        Activity brands = nextScreen();
        waitUntil(() -> shows(brands, "大众"));
        tap(brands, "大众");
        Activity series = nextScreen();
        waitUntil(() -> shows(series, "速腾"));
        tap(series, "速腾");
        Activity models = nextScreen();
        waitUntil(() -> shows(models, SAGITAR));
        tap(models, SAGITAR);

        // The picker closes itself and starts the (singleTask) form again, which gets the car in onNewIntent.
        assertTrue(brands.isFinishing() && series.isFinishing() && models.isFinishing());
        // started() gives the Intent the last picker screen launched; it names the form class and
        // carries the chosen car.
        Intent back = started();
        assertEquals(ReleaseXunJiaActivity.class.getName(), back.getComponent().getClassName());
        form.newIntent(back);
        // After newIntent, the form shows the model and the shops holding it.
        waitUntil(() -> shows(form.get(), SAGITAR) && shows(form.get(), "海淀恒信车行"));
        assertTrue(shows(form.get(), "京通达汽车贸易"));
    }

    /** Taps the dimmed layer of the topmost drawer, which closes it. */
    private static void closeTop(Activity a) {
        // The most recently opened drawer is the decor view's last child; with no drawer open, the
        // click lands on whatever view is last.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
    }

    /**
     * Opens a menu by clicking its bar view, then taps the entry with the given text, which must
     * be showing once the menu is open.
     */
    private static void pick(Activity screen, int menu, String choice) {
        screen.findViewById(menu).performClick();
        tap(screen, choice);
    }

    /** The shown prices of the stock list, top to bottom. */
    private static List<String> prices(Activity stock) {
        List<String> out = new ArrayList<>();
        // Only texts inside the list view are read, so prices in the header stay out.
        for (String t : texts(stock.findViewById(R.id.sel_car_merchant_list_rv))) {
            // matches needs the whole string to be digits, a dot and digits: "12.68" passes, while
            // "13.79万" and "3.22km" do not.
            if (t.matches("\\d+\\.\\d+")) out.add(t);
        }
        return out;
    }
}
