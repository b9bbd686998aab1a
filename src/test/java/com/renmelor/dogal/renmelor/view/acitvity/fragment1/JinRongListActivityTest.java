package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import com.renmelor.dogal.renmelor.BackendHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** The finance list screen is an empty class: it opens and shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class JinRongListActivityTest extends BackendHarness {

    @Test
    public void theEmptyFinanceListOpens() {
        JinRongListActivity list = launch(JinRongListActivity.class);
        assertFalse(list.isFinishing());
    }
}
