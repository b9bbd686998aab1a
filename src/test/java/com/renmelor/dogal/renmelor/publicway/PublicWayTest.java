/*
 * Exercises PublicWay's static activity lists under Robolectric: adding to a list, finishing a
 * whole list, finishing one activity, and finishing by exact class. The lists are static, so they
 * are shared across test methods, and clearLists empties them after each test so one test's
 * entries never reach the next. Each test works on real created activities and checks the outcome
 * through isFinishing and the list sizes.
 */
package com.renmelor.dogal.renmelor.publicway;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublicWayTest {

    /** A second activity type, to tell exact class matches from others. */
    public static class OtherActivity extends Activity {
    }

    /**
     * Builds and creates a plain Activity so that a call to finish() shows up in isFinishing().
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Runs after every test because the static lists outlive each test instance. Without it, a
     * size asserted in a later test would count activities added earlier. Only lists 1, 2 and 5
     * are cleared, because these are the only lists the tests touch.
     */
    @After
    public void clearLists() {
        PublicWay.activityList1.clear();
        PublicWay.activityList2.clear();
        PublicWay.activityList5.clear();
    }

    @Test
    public void anActivityIsKeptOncePerListAndListsAreIndependent() {
        Activity a = activity();
        PublicWay.addActivity1(a);
        // Adding the same instance a second time must leave list 1 at size one. Adding it to list
        // 5 must not put it into list 2.
        PublicWay.addActivity1(a);
        PublicWay.addActivity5(a);

        assertEquals(1, PublicWay.activityList1.size());
        assertEquals(0, PublicWay.activityList2.size());
        assertEquals(1, PublicWay.activityList5.size());
    }

    @Test
    public void finishingAListFinishesEachActivityAndEmptiesIt() {
        Activity a = activity();
        Activity b = activity();
        PublicWay.addActivity2(a);
        PublicWay.addActivity2(b);

        // Expected to call finish on both listed activities and then leave list 2 empty.
        PublicWay.finishActivity2();

        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());
        assertTrue(PublicWay.activityList2.isEmpty());
    }

    @Test
    public void singleFinishRemovesAListedActivityAndFinishesAnUnlistedOneToo() {
        Activity listed = activity();
        Activity unlisted = activity();
        PublicWay.addActivity1(listed);

        PublicWay.finishSingleActivity1(listed);
        // An activity that was never added is still finished. The null call only checks that the
        // method returns without throwing.
        PublicWay.finishSingleActivity1(unlisted);
        PublicWay.finishSingleActivity1(null);

        assertTrue(listed.isFinishing());
        assertTrue(unlisted.isFinishing());
        assertTrue(PublicWay.activityList1.isEmpty());
    }

    @Test
    public void finishByClassMatchesTheExactClassOnly() {
        Activity plain = activity();
        Activity other = Robolectric.buildActivity(OtherActivity.class).create().get();
        PublicWay.addActivity5(plain);
        PublicWay.addActivity5(other);

        // Matching is by exact class, so the plain Activity is left alone even though
        // OtherActivity extends Activity. Only that one entry leaves list 5.
        PublicWay.finishSingleActivityByClass5(OtherActivity.class);

        assertTrue(other.isFinishing());
        assertFalse(plain.isFinishing());
        assertEquals(1, PublicWay.activityList5.size());

        // A class that no listed activity has finishes nothing.
        PublicWay.finishSingleActivityByClass5(String.class);
        assertFalse(plain.isFinishing());
    }
}
