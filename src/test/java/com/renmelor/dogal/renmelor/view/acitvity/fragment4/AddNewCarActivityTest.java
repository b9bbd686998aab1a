/*
 * Robolectric tests of the merchant's car form, AddNewCarActivity, in add and edit mode, with each
 * submission checked against backend.store(). The form gets its model through onNewIntent, either
 * from the picker screens via pickCar or from picked(), which builds the same Intent by hand.
 * After a submit, the tests wait for the form to finish and read the toast. They then check the
 * stored Car and what other screens and backend endpoints now return. The last test walks through
 * the field checks in the order the form applies them.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.MerchantCarListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A merchant adds a car with photos, edits it, puts it off and on sale and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class AddNewCarActivityTest extends BackendHarness {

    private static final String MODEL = "速腾 2023款 300TSI DSG超越版";

    /** The Intent the car picker sends back to the (singleTask) form, as CarModelSelActivity builds it. */
    private static Intent picked() {
        // Built like the picker's output, so the validation test can supply a model without
        // walking through the picker screens.
        return new Intent(context(), AddNewCarActivity.class).putExtra("carNameQuan", MODEL)
                .putExtra("pinPaiID", "4").putExtra("changShangID", "401").putExtra("cheXiID", "41")
                .putExtra("cheXingID", "4102").putExtra("zhiDaoPrice", "16.39万");
    }

    @Test
    public void aMerchantAddsACarWithPhotosThatBuyersThenSee() {
        signIn("13800000001");
        ActivityController<KuCunGuanLiActivity> list = Robolectric.buildActivity(KuCunGuanLiActivity.class).setup();
        waitUntil(() -> shows(list.get(), "雅阁 2023款 260TURBO 精英版"));
        tap(list.get(), "添加车辆");
        ActivityController<AddNewCarActivity> add = nextController(AddNewCarActivity.class);
        Activity form = add.get();

        // The car picker: brand, series, model; the model comes back through onNewIntent.
        pickCar(add, R.id.add_car_pinpai, "大众", "速腾", MODEL);
        assertEquals(MODEL, text(form, R.id.add_car_pinpai));
        // The form appends 元 to the guide price it received, so 16.39万 shows as 16.39万元.
        assertEquals("16.39万元", text(form, R.id.add_car_zhidao_price));

        form.findViewById(R.id.add_car_waiguan).performClick();
        waitUntil(() -> shows(form, "蓝色"));
        tap(form, "蓝色");
        form.findViewById(R.id.add_car_neishi).performClick();
        tap(form, "米色");
        type(form, R.id.add_car_lingshou_et, "15.98");
        type(form, R.id.add_car_pifa_et, "15.58");
        type(form, R.id.add_car_date_et, "2024-01");
        form.findViewById(R.id.add_car_shouxu).performClick();
        tap(form, "随车");
        form.findViewById(R.id.add_car_kaipiao).performClick();
        tap(form, "4S店票");
        form.findViewById(R.id.add_car_jia).performClick();
        tap(form, "+");
        // Cleared to empty, one step gives "1", so an empty count is stepped from zero.
        type(form, R.id.add_car_kucun_num, "");
        form.findViewById(R.id.add_car_jia).performClick();
        assertEquals("1", text(form, R.id.add_car_kucun_num));
        // The count is sent as the field shows it, typed or stepped.
        type(form, R.id.add_car_kucun_num, "5");
        // Photos are picked in order; the first, 120 bytes, becomes the first stored picture.
        pick(form, photo("car_a.png", 120), photo("car_b.png", 130));
        submit(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("添加成功", toast());

        Store s = backend.store();
        Store.Car car = s.cars.get(s.cars.size() - 1);
        assertEquals("1", car.business_id);
        assertEquals(MODEL, car.car_name);
        assertEquals("4102", car.p_chexing_id);
        assertEquals("蓝色", car.color);
        assertEquals("米色", car.inner_color);
        assertEquals("15.98", car.price_customer);
        assertEquals("15.58", car.price_delivery);
        // Choosing 随车 stores follow_car as "0".
        assertEquals("0", car.follow_car);
        assertEquals("4S店票", car.kaipiao);
        assertEquals(5, car.number);
        // A new car is stored on sale, with state1 "0", the same value that 上架 restores in the
        // second test.
        assertEquals("0", car.state1);
        assertEquals(2, car.pics.size());
        // Stored picture paths start with "upload/"; the rest of the path is the key into
        // s.uploads, here the 120-byte car_a.png.
        assertEquals(120, s.uploads.get(car.pics.get(0).substring("upload/".length())).bytes.length);

        // Restarting the list screen brings it back to the foreground, where it loads again and
        // lists the new car.
        list.pause().stop().restart().resume();
        waitUntil(() -> shows(list.get(), MODEL) && shows(list.get(), "零售价：15.98万元"));

        // A buyer sees it among the shop's cars on sale.
        signIn("13800000002");
        // The buyer's screen lists the cars of sid "1", the business the new car was stored under.
        Activity buyer = launch(MerchantCarListActivity.class,
                new Intent(context(), MerchantCarListActivity.class).putExtra("sid", "1"));
        waitUntil(() -> shows(buyer, MODEL) && shows(buyer, "15.98万"));
    }

    @Test
    public void aMerchantEditsACarReplacesItsPhotosTakesItOffAndOnSaleAndDeletesIt() {
        Store.Car car = backend.store().car("3");
        // Set to 3 beforehand so the edit can be shown to leave the count alone.
        car.number = 3;
        signIn("13800000001");
        Activity list = launch(KuCunGuanLiActivity.class);
        waitUntil(() -> shows(list, COROLLA));
        tap(list, COROLLA);
        ActivityController<KuCunGuanLiDetailActivity> detail = nextController(KuCunGuanLiDetailActivity.class);
        waitUntil(() -> shows(detail.get(), "零售价：11.28万   批发价：10.98万"));
        assertTrue(shows(detail.get(), "颜色：白色"));

        tap(detail.get(), "修改");
        Activity form = nextController(AddNewCarActivity.class).get();
        assertEquals("修改", text(form, R.id.base_title_name));
        // The edit form fills its fields once the car's data arrives, so the test waits on the
        // retail price before reading the others.
        waitUntil(() -> "11.28".equals(text(form, R.id.add_car_lingshou_et)));
        assertEquals(COROLLA, text(form, R.id.add_car_pinpai));
        assertEquals(View.GONE, form.findViewById(R.id.add_car_kucun_ll).getVisibility());
        type(form, R.id.add_car_lingshou_et, "10.88");
        RecyclerView oldPhotos = form.findViewById(R.id.add_car_rv2);
        waitUntil(() -> oldPhotos.getChildCount() == 1);
        // Clicking the one old photo and confirming with 是 removes it; the new photo picked next
        // replaces it, leaving one picture.
        oldPhotos.getChildAt(0).performClick();
        tap(form, "是");
        pick(form, photo("new.png", 90));
        submit(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("10.88", car.price_customer);
        // The invoice choice was not touched, so it keeps the value the form was filled with.
        assertEquals("汽贸票", car.kaipiao);
        // The form hides the count, so the edit leaves it as it was.
        assertEquals(3, car.number);
        assertEquals(1, car.pics.size());
        assertTrue(car.pics.get(0).startsWith("upload/"));

        detail.pause().stop().restart().resume();
        // Restarting the detail screen makes it reload and show the new retail price next to the
        // unchanged wholesale one.
        waitUntil(() -> shows(detail.get(), "零售价：10.88万   批发价：10.98万"));

        tap(detail.get(), "下架");
        tap(detail.get(), "是");
        waitUntil(() -> shows(detail.get(), "上架"));
        assertEquals("下架成功", toast());
        assertEquals("1", car.state1);
        // Taking the car off sale sets state1 to "1", and the shop's sale list, businessCarList,
        // drops it.
        assertFalse(post("business/businessCarList", "business_id=1&page=1").contains("卡罗拉"));

        tap(detail.get(), "上架");
        tap(detail.get(), "是");
        waitUntil(() -> shows(detail.get(), "下架"));
        assertEquals("0", car.state1);
        // 上架 sets state1 back to "0", and the car is listed for sale again.
        assertTrue(post("business/businessCarList", "business_id=1&page=1").contains("卡罗拉"));

        tap(detail.get(), "删除");
        tap(detail.get(), "是");
        waitUntil(detail.get()::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(backend.store().car("3"));
        // After deletion the car is gone from the store and from carList as well.
        assertFalse(post("business/carList", "business_id=1&page=1").contains("卡罗拉"));
    }

    @Test
    public void theFormChecksItsFieldsAndTheStandInRefusesAShoplessUser() {
        signIn("13800000002");
        ActivityController<AddNewCarActivity> add = Robolectric.buildActivity(AddNewCarActivity.class).setup();
        Activity form = add.get();
        // The checks run in order and stop at the first failure; with no model yet, only 请选择车型配置
        // is shown.
        tap(form, "提交");
        assertEquals("请选择车型配置", toast());
        add.newIntent(picked());
        type(form, R.id.add_car_lingshou_et, "0");
        tap(form, "提交");
        assertEquals("您输入的价格有误", toast());
        // A lone dot is refused like 0.
        type(form, R.id.add_car_lingshou_et, ".");
        tap(form, "提交");
        assertEquals("您输入的价格有误", toast());
        type(form, R.id.add_car_lingshou_et, "12");
        type(form, R.id.add_car_pifa_et, "0");
        tap(form, "提交");
        assertEquals("您输入的价格有误", toast());
        type(form, R.id.add_car_pifa_et, ".");
        tap(form, "提交");
        assertEquals("您输入的价格有误", toast());
        // An empty wholesale price passes its check, so the next error is the missing production
        // date.
        type(form, R.id.add_car_pifa_et, "");
        tap(form, "提交");
        assertEquals("请输入生产日期", toast());
        type(form, R.id.add_car_date_et, "2024-01");
        tap(form, "提交");
        assertEquals("请选择手续情况", toast());
        form.findViewById(R.id.add_car_shouxu).performClick();
        tap(form, "不随车");
        tap(form, "提交");
        // 不随车 requires a reason in the shouxu_shuoming field before the invoice check is reached.
        assertEquals("请说明不随车原因", toast());
        type(form, R.id.add_car_shouxu_shuoming_et, "合格证后补");
        tap(form, "提交");
        assertEquals("请选择开票情况", toast());
        form.findViewById(R.id.add_car_kaipiao).performClick();
        tap(form, "汽贸票");

        // A user without an approved shop (no sid) is refused by the stand-in: nothing is added.
        int cars = backend.store().cars.size();
        submit(form, "提交");
        // settle() lets the refused request run to its end before the form and the store are
        // checked.
        settle();
        assertFalse(form.isFinishing());
        assertEquals(cars, backend.store().cars.size());
    }
}
