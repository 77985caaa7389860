/*
 * Builds the home screen through Harness.openHome and reads R.id.adview at once, expecting GONE
 * rather than INVISIBLE so the empty slot also takes no layout space.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brariren.Activities.HomeActivity;

import org.junit.Test;

/** Job 26: the ad service fills nothing, so the home banner slot hides. */
public class AdBannerTest extends Harness {
    @Test
    public void bannerSlotHidesOnNoFill() {
        HomeActivity home = openHome();
        assertEquals(View.GONE, home.findViewById(R.id.adview).getVisibility());
    }
}
