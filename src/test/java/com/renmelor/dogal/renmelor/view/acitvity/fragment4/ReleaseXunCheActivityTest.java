/*
 * Exercises the find-car release form from two starts. Opened from a merchant's find-car list, it
 * is checked field by field in the order its validation reports missing data. It is then
 * published, and the stored request is compared as one pipe-joined row. Started with only a model
 * name and model id in the Intent, it fills in brand, maker and series itself. A consumer's
 * submission stores nothing there, while a merchant's is published.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A merchant publishes a find-car request. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseXunCheActivityTest extends BackendHarness {

    /**
     * Relies on new requests being appended to findCars, so the newest is the last element.
     */
    private Store.FindCar last() {
        return backend.store().findCars.get(backend.store().findCars.size() - 1);
    }

    /**
     * Joins the stored fields in a fixed order so one string comparison checks them all; a null
     * field would print as null and an empty one as nothing.
     */
    private static String row(Store.FindCar f) {
        return f.publish_business_id + "|" + f.car_name + "|" + f.p_pinpai_id + "|" + f.p_changshang_id + "|"
                + f.p_chexi_id + "|" + f.p_chexing_id + "|" + f.color + "|" + f.inner_color + "|" + f.province + "|"
                + f.city + "|" + f.distance_limit + "|" + f.youxiaoqi + "|" + f.tags + "|" + f.remarks;
    }

    @Test
    public void aMerchantPublishesARequestForTheCarPickedInThePicker() {
        signIn("13800000001");
        tap(meTab(), "我的寻车");
        Activity mine = nextScreen();
        tap(mine, "发布寻车");
        ActivityController<ReleaseXunCheActivity> formC = nextController(ReleaseXunCheActivity.class);
        ReleaseXunCheActivity form = formC.get();
        submit(form, "发布");
        // Missing fields are reported one at a time, in order: car, exterior colour, registration
        // place, then validity period.
        assertEquals("请选择您的品牌车型", toast());

        // The form is singleTask: the picker's Intent comes back to the running form.
        pickCar(formC, R.id.xunche_pinpai, "丰田", "卡罗拉", COROLLA);
        assertTrue(shows(form, COROLLA));
        submit(form, "发布");
        assertEquals("请选择外观颜色", toast());

        form.findViewById(R.id.xunche_waiguan).performClick();
        waitUntil(() -> shows(form, "灰色"));
        tap(form, "灰色");
        form.findViewById(R.id.xunche_neishi).performClick();
        tap(form, "黑色");
        submit(form, "发布");
        assertEquals("请选择您的上牌地点", toast());
        // Indices 3,1 pick 江苏省 and 苏州市, which the form shows joined by a hyphen.
        pickRegion(form.findViewById(R.id.xunche_shangpai_address), 3, 1);
        assertTrue(shows(form, "江苏省-苏州市"));
        submit(form, "发布");
        assertEquals("请选择寻车期限", toast());
        form.findViewById(R.id.xunche_juli_yaoqiu).performClick();
        tap(form, "200km");
        // 12小时 is stored as youxiaoqi 0.5, a period in days; the 7天 in fill gives 7.0.
        form.findViewById(R.id.xunche_youxiao_qi).performClick();
        tap(form, "12小时");
        // These two tag choices are stored as the ids 2,6.
        tap(form, "4S提车");
        tap(form, "裸车");
        type(form, R.id.xunche_beizhu, "月底前要");
        submit(form, "发布");
        waitUntil(form::isFinishing);
        assertEquals("发布成功", toast());
        // Merchant 1 is the publisher. Brand 5, maker 501, series 51 and model 5101 come from the
        // picker, and 200km, 0.5 and tags 2,6 come from the choices above.
        assertEquals("1|" + COROLLA + "|5|501|51|5101|灰色|黑色|江苏省|苏州市|200km|0.5|2,6|月底前要", row(last()));
    }

    @Test
    public void aRequestStartedWithTheModelOnlyGetsItsBrandAndSeriesAndNeedsAShop() {
        // SearchCar, CarMerchantList and CarModelSel (xunJiaB) start the form with these two only.
        Intent intent = new Intent(context(), ReleaseXunCheActivity.class)
                .putExtra("carNameQuan", COROLLA).putExtra("cheXingID", "5101");
        // The count taken before lets the consumer's attempt be shown to add nothing.
        int before = backend.store().findCars.size();

        signIn("13800000002");
        ReleaseXunCheActivity consumer = fill(intent);
        submit(consumer, "发布");
        settle();
        // settle lets pending work finish, so the open form and unchanged count are final, not a
        // race.
        assertFalse(consumer.isFinishing());
        assertEquals(before, backend.store().findCars.size());

        signIn("13800000004");
        // The same Intent is reused; each fill builds a fresh activity from it.
        ReleaseXunCheActivity merchant = fill(intent);
        submit(merchant, "发布");
        waitUntil(merchant::isFinishing);
        // From model id 5101 alone the stored row gets brand 5, maker 501 and series 51. Distance,
        // interior colour, tags and remarks stay empty, and publisher 3 comes from the account
        // 13800000004.
        assertEquals("3|" + COROLLA + "|5|501|51|5101|白色||北京市|北京市||7.0||", row(last()));
    }

    private static ReleaseXunCheActivity fill(Intent intent) {
        // setup runs the activity far enough that the Intent's model is already shown, which the
        // next check needs. The colour list is waited for before a choice is tapped.
        ReleaseXunCheActivity form = Robolectric.buildActivity(ReleaseXunCheActivity.class, intent).setup().get();
        assertTrue(shows(form, COROLLA));
        form.findViewById(R.id.xunche_waiguan).performClick();
        waitUntil(() -> shows(form, "白色"));
        tap(form, "白色");
        pickRegion(form.findViewById(R.id.xunche_shangpai_address), 0, 0);
        form.findViewById(R.id.xunche_youxiao_qi).performClick();
        tap(form, "7天");
        return form;
    }
}
