/*
 * Tests the merchant's stock screen, KuCunGuanLiActivity. It lists the shop's cars both on and off
 * sale, ten per page, and loads more on scroll. It starts again from the first page when it comes
 * back from a car's screen. When nothing is in stock, it shows an add button instead of the list.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** The merchant's stock list, on and off sale, ten cars a page. */
@RunWith(RobolectricTestRunner.class)
public class KuCunGuanLiActivityTest extends BackendHarness {

    /**
     * The rows live in the RecyclerView inside the CustomRefreshView, where scrolling and item
     * counts are checked.
     */
    private static RecyclerView rows(Activity list) {
        return ((CustomRefreshView) list.findViewById(R.id.kucun_crv)).getRecyclerView();
    }

    @Test
    public void theMeTabOpensTheShopsStockTenCarsAPage() {
        // Eight more (older) cars of shop 1: twelve in stock, on and off sale.
        Store s = backend.store();
        for (int i = 0; i < 8; i++) {
            Store.Car c = new Store.Car();
            c.id = s.newId();
            c.business_id = "1";
            c.car_name = "朗逸 库存" + i;
            c.p_chexing_id = "4301";
            s.fillIds(c);
            c.price_customer = "10.5";
            // add_time values of 1000 to 1007 make these cars older than the seeded ones, so they
            // come after them and fill the second page.
            c.add_time = 1000 + i;
            s.cars.add(c);
        }
        signIn("13800000001");
        MainActivity main = meTab();
        waitUntil(() -> main.findViewById(R.id.fragment4_ll2).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment4_kucun).performClick();
        ActivityController<KuCunGuanLiActivity> list = nextController(KuCunGuanLiActivity.class);
        waitUntil(() -> rows(list.get()).getAdapter().getItemCount() == 10 && shows(list.get(), "雅阁 2023款 260TURBO 精英版"));
        assertEquals("京通达汽车贸易", text(list.get(), R.id.kucun_title));
        List<String> shown = texts(list.get().getWindow().getDecorView());
        // Past the first three texts, the first two rows show an off-sale car and an on-sale car,
        // each with its state, its retail price and then a guide price or a note.
        assertEquals(Arrays.asList("雅阁 2023款 260TURBO 精英版", "已下架", "零售价：16.58万元", "指导价：17.98万元",
                COROLLA, "在售", "零售价：11.28万元", "备注：白色现车两台"), shown.subList(3, 11));

        rows(list.get()).scrollBy(0, 100000);
        // Scrolling to the end loads page two: 10 + 2 = 12 rows, followed by the end footer.
        waitUntil(() -> rows(list.get()).getAdapter().getItemCount() == 12 && shows(list.get(), "没有更多了"));

        // Back from a car's screen the list starts again from its first page.
        rows(list.get()).scrollBy(0, 100000);
        waitUntil(() -> shows(list.get(), "朗逸 库存0"));
        tap(list.get(), "朗逸 库存0");
        nextController(KuCunGuanLiDetailActivity.class).pause().stop().destroy();
        list.pause().stop().restart().resume();
        // After the restart, only the first ten rows are loaded again.
        waitUntil(() -> rows(list.get()).getAdapter().getItemCount() == 10);
        // Scrolled back to the top so the first row is laid out and its text can be found.
        rows(list.get()).scrollToPosition(0);
        waitUntil(() -> shows(list.get(), "雅阁 2023款 260TURBO 精英版"));
    }

    @Test
    public void aShopWithoutStockShowsTheAddButton() {
        for (Store.Car c : backend.store().cars) {
            if (c.business_id.equals("3")) {
                // Cars with state1 "2" are left out of the stock, so the account used next has
                // none to show and gets the empty view with 立即添加.
                c.state1 = "2";
            }
        }
        signIn("13800000004");
        Activity list = launch(KuCunGuanLiActivity.class);
        waitUntil(() -> list.findViewById(R.id.kucun_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.kucun_crv).getVisibility());
        tap(list, "立即添加");
        nextController(AddNewCarActivity.class);
    }
}
