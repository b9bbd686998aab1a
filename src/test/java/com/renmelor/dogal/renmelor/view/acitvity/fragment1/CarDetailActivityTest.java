/*
 * Robolectric tests that open CarDetailActivity with a "carID" extra and check what the page shows
 * and what each tap starts or stores. Each test calls located(), optionally signs in with a phone
 * number, and uses waitUntil until the asynchronous detail has rendered before clicking anything.
 * started() and nothingStarted() read the Intent the activity fired, and backend.store() confirms
 * that favourites, chats and footprints reached the backend. The private helpers star and footmark
 * turn the favourite icon and the store's footprint list into values the assertions can compare.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Store;
import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car's page: its data, the footprint, favourite, chat, share, call and the gates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CarDetailActivityTest extends BackendHarness {

    /**
     * Builds the Intent the way other screens do, with the car id under the "carID" key.
     */
    private static CarDetailActivity open(String carId) {
        return launch(CarDetailActivity.class, new Intent(context(), CarDetailActivity.class).putExtra("carID", carId));
    }

    @Test
    public void aConsumerSeesTheRetailPriceAndCanKeepChatShareAndCall() {
        located();
        signIn("13800000002");
        CarDetailActivity car = open("5");
        // The dealer name appearing is the sign that the detail response has been applied, so no
        // field is asserted while the load is still pending.
        waitUntil(() -> shows(car, "海淀恒信车行"));
        assertEquals(SAGITAR, text(car, R.id.car_detail_title));
        // The guide price view holds its label and unit together, while the one-price view holds
        // the bare number.
        assertEquals("指导价：13.79万", text(car, R.id.car_detail_zhidao_price));
        assertEquals("12.68", text(car, R.id.car_detail_yikou_price));
        assertTrue(shows(car, "13.86km") && shows(car, "北京市海淀区北四环西路66号") && shows(car, "主营奥迪、大众，支持金融分期"));
        // The other Sagitars on sale are recommended.
        waitUntil(() -> shows(car, "12.58万") && shows(car, "12.38万"));
        // Opening car 5 as user 2 records a footprint, and its business_id ties it to shop 2.
        waitUntil(() -> footmark("2", "5") != null);
        assertEquals("2", footmark("2", "5").business_id);

        // The star fills once the stand-in has kept the favourite, and empties again on a second tap.
        car.findViewById(R.id.car_detail_shoucang).performClick();
        // star compares the drawable's resource id, so the wait ends only once the response has
        // swapped the icon, not right after the click.
        waitUntil(() -> star(car) == R.mipmap.shoucang_icon);
        assertTrue(backend.store().collected("2", "5"));
        car.findViewById(R.id.car_detail_shoucang).performClick();
        waitUntil(() -> star(car) == R.mipmap.shoucang_un_icon);
        assertFalse(backend.store().collected("2", "5"));

        car.findViewById(R.id.car_detail_weixin).performClick();
        // Each started() call reads the Intent fired by the tap just before it.
        Intent chat = started();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getExtras().toString().contains("3") && chat.getExtras().toString().contains("王经理"));
        boolean chatted = false;
        // Any stored chat between user 2 and shop 2 counts, because |= keeps the flag true once a
        // row matches.
        for (Store.Chat c : backend.store().chats) chatted |= c.user_id.equals("2") && c.business_id.equals("2");
        assertTrue(chatted);

        car.findViewById(R.id.car_detail_contact_shangjia).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // A device where an app (here WeChat) takes shared text, and storage may be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // Registers a target for plain-text ACTION_SEND so the share menu has somewhere to send
        // its text.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), weChat);
        car.findViewById(R.id.car_detail_share).performClick();
        tap(car, "微信好友");
        Intent share = started();
        // The share goes through a chooser, and the actual text Intent is carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String sent = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing sent as the assertion message prints the real text on failure. The text must
        // hold both prices separated by a tab and must end with the car id query.
        assertTrue(sent, sent.contains("指导价：13.79万\t现车价：12.68万") && sent.endsWith("carid=5"));

        car.findViewById(R.id.car_detail_merchant_ll).performClick();
        Intent shop = started();
        assertEquals(CarMerchantDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("sidNew"));
        // Tapping a recommended car by its price opens that car's own page, here car 8.
        tap(car, "12.38万");
        assertEquals("8", started().getStringExtra("carID"));
    }

    @Test
    public void guestsAreSentToLoginAndMerchantsSeeTheWholesalePriceButNotTheBarOfTheirOwnCars() {
        located();
        CarDetailActivity guest = open("5");
        waitUntil(() -> shows(guest, "海淀恒信车行"));
        // Signed out, each of these five controls starts LoginActivity instead of its own action.
        for (int id : new int[]{R.id.car_detail_shoucang, R.id.car_detail_share, R.id.car_detail_weixin,
                R.id.car_detail_contact_shangjia, R.id.car_detail_liji_buy}) {
            guest.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
        // The count is taken after the guest visit, so it measures only the footprints added by
        // the signed-in visits that follow.
        int footmarks = backend.store().footmarks.size();

        signIn("13800000003");
        CarDetailActivity other = open("1");
        waitUntil(() -> shows(other, "京通达汽车贸易"));
        assertEquals("12.18", text(other, R.id.car_detail_yikou_price));
        waitUntil(() -> footmark("3", "1") != null);

        CarDetailActivity own = open("5");
        waitUntil(() -> shows(own, "海淀恒信车行"));
        // On its own car the merchant sees no bottom bar, and the shop row starts nothing.
        assertEquals(View.GONE, own.findViewById(R.id.bottom_ll).getVisibility());
        own.findViewById(R.id.car_detail_merchant_ll).performClick();
        assertTrue(nothingStarted());
        // Only user 3's visit to car 1 adds a footprint. The merchant viewing its own car 5 adds
        // none, so the count rises by exactly one.
        assertEquals(footmarks + 1, backend.store().footmarks.size());
    }

    @Test
    public void aPageWhoseDetailNeverArrivedOpensNoShopAndSharesNothing() {
        located();
        signIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the backend stopped before launch, no detail ever arrives, so the shop row and the
        // share have no data to act on.
        backend.stop();
        CarDetailActivity car = open("5");
        // settle lets pending work run out, because there is no success to wait for.
        settle();
        car.findViewById(R.id.car_detail_merchant_ll).performClick();
        car.findViewById(R.id.car_detail_share).performClick();
        tap(car, "微信好友");
        assertTrue(nothingStarted());
    }

    private static int star(CarDetailActivity car) {
        // Index 1 of getCompoundDrawables is the top drawable, and the shadow reports which
        // resource it was made from.
        return shadowOf(((TextView) car.findViewById(R.id.car_detail_shoucang)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * Scans every footprint and returns the first match for the user and car, or null. waitUntil
     * polls on that null.
     */
    private Store.Footmark footmark(String uid, String carId) {
        for (Store.Footmark f : backend.store().footmarks) {
            if (f.user_id.equals(uid) && f.car_id.equals(carId)) return f;
        }
        return null;
    }

}
