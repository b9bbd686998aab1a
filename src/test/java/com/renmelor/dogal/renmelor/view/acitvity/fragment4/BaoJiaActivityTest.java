package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33: my quotes, live and finished; changing and cancelling one from the list. */
@RunWith(RobolectricTestRunner.class)
public class BaoJiaActivityTest extends XunCheHarness {

    @Test
    public void myQuotesAreChangedAndCancelledFromTheListAndMoveToFinished() {
        signIn("13800000004");
        MainActivity main = launch(MainActivity.class);
        main.<RadioGroup>findViewById(R.id.main_rg).getChildAt(3).performClick();
        waitUntil(() -> shows(main, "赵经理"));
        tap(main, "我的报价");
        ActivityController<BaoJiaActivity> listC = nextController();
        BaoJiaActivity list = listC.get();
        waitUntil(() -> shows(list, "我的报价：11.5万"));
        assertTrue(shows(list, COROLLA) && shows(list, "报价中") && shows(list, "指导价：12.98万"));

        tap(list, "修改报价");
        GeiTaBaoJiaActivity form = (GeiTaBaoJiaActivity) nextScreen();
        waitUntil(() -> shows(form, "11.5"));
        assertTrue(shows(form, "修改报价") && shows(form, "3天") && shows(form, "天津市-天津市"));
        form.<EditText>findViewById(R.id.baojia_price_et).setText("11.2");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("修改成功", toast());
        Store.Offer o = backend.store().offer("1");
        assertEquals(1, backend.store().offers.size());
        assertEquals("11.2", o.price_offer);

        back(listC);
        waitUntil(() -> shows(list, "我的报价：11.2万"));
        tap(list, "取消报价");
        tap(list, "是");
        waitUntil(() -> "取消成功".equals(toast()));
        assertEquals("1", o.state1);
        waitUntil(() -> !shows(list, "我的报价：11.2万"));

        tap(list, "已完成");
        waitUntil(() -> shows(list, "已取消"));
        tap(list, COROLLA);
        XunCheDeatilActivity detail = (XunCheDeatilActivity) nextScreen();
        waitUntil(() -> shows(detail, "寻 " + COROLLA));
    }

    @Test
    public void theQuoteDetailScreenIsItsLayoutUnderItsTitle() {
        MeBaoJiaDetailActivity screen = launch(MeBaoJiaDetailActivity.class);
        assertEquals(Collections.singletonList("报价详情"), texts(screen.getWindow().getDecorView()));
    }
}
