/*
 * Records footprints by opening car detail screens, then checks the footprint list's order and row
 * text, the favourite toggle, deleting by long press, and opening a car. The footprint helper
 * scans the backend store for user "2", so the signed-in user must be that one. The h1600dp
 * qualifier makes the screen tall enough that every row is laid out, which texts and row need to
 * find them. The second test marks a car off sale and logs out to check the refusals.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The footprints, the cars the user opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ZuJiActivityTest extends BackendHarness {

    /**
     * True when any stored footmark pairs user "2" with the given car id; a linear scan over the
     * store's list.
     */
    private boolean footprint(String car) {
        for (Store.Footmark f : backend.store().footmarks) {
            if (f.user_id.equals("2") && f.car_id.equals(car)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachCarOpenedIsListedNewestFirstAndADeletedOneGoes() {
        signIn("13800000002");
        located();
        // Car 3 then car 6, each waited for before the next, so the stored order is fixed and car
        // 6 is newest.
        for (String car : new String[]{"3", "6"}) {
            launch(CarDetailActivity.class, new Intent(context(), CarDetailActivity.class).putExtra("carID", car));
            waitUntil(() -> footprint(car));
        }
        meTab().findViewById(R.id.fragment4_zuji).performClick();
        Activity zuji = nextScreen();
        waitUntil(() -> shows(zuji, SAGITAR));
        View list = zuji.findViewById(R.id.zuji_rv);
        // Newest first: car 6, then COROLLA (car 3), then the SAGITAR footmark already in the
        // store, and the end-of-list label; each row gives name, price, guide price and shop with
        // distance.
        assertEquals(Arrays.asList(
                "奥迪A4L 2023款 40 TFSI 时尚动感型", "28.88", "指导价：32.18万", "海淀恒信车行 13.86km",
                COROLLA, "11.28", "指导价：12.98万", "京通达汽车贸易 3.22km",
                SAGITAR, "12.58", "指导价：13.79万", "京通达汽车贸易 3.22km", "没有更多了"), texts(list));

        // The heart favourites the car and takes it back.
        View heart = row(list, COROLLA).findViewById(R.id.item_zuji_un_shoucang);
        heart.performClick();
        waitUntil(() -> backend.store().collected("2", "3"));
        // The next tap's request follows the row's flag, which the app sets from the answer.
        settle();
        heart.performClick();
        waitUntil(() -> !backend.store().collected("2", "3"));

        // A long press deletes the footprint from the store and removes the row.
        row(list, "奥迪A4L 2023款 40 TFSI 时尚动感型").performLongClick();
        waitUntil(() -> !texts(list).contains("奥迪A4L 2023款 40 TFSI 时尚动感型"));
        assertFalse(footprint("6"));
        assertEquals("删除成功", toast());
        assertTrue(texts(list).contains(COROLLA));

        row(list, COROLLA).performClick();
        Intent car = started();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("3", car.getStringExtra("carID"));
    }

    @Test
    public void anOffSaleCarOnlyToastsAndTheEntryAsksForALogin() {
        // The first stored footmark's car is set to state1 "1" before signing in, and the list
        // shows it as off sale.
        Store.Footmark f = backend.store().footmarks.get(0);
        backend.store().car(f.car_id).state1 = "1";
        signIn("13800000002");
        ZuJiActivity zuji = launch(ZuJiActivity.class);
        View list = zuji.findViewById(R.id.zuji_rv);
        waitUntil(() -> row(list, SAGITAR) != null);
        row(list, SAGITAR).performClick();
        assertEquals("该车型已经下架，长按可删除", toast());
        // On an off-sale row the heart neither favourites the car nor opens anything.
        row(list, SAGITAR).findViewById(R.id.item_zuji_un_shoucang).performClick();
        assertFalse(backend.store().collected("2", f.car_id));
        assertTrue(nothingStarted());

        // Removing the saved uid logs the user out, so the footprint entry opens LoginActivity
        // instead.
        SPUtil.remove(context(), "uid");
        meTab().findViewById(R.id.fragment4_zuji).performClick();
        assertTrue(nextScreen() instanceof LoginActivity);
    }
}
