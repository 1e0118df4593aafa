/*
 * Checks the ad requests on the viewer's banner. The request that the app sets up lists no test
 * devices, while an AdManager built with AdType.TEST and a device id produces a request that names
 * the emulator and then that id.
 */
package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;

import com.fenbevel.common.bolsas.ad.AdManager;
import com.fenbevel.common.bolsas.ad.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void theAppLoadsRealRequestsAndTestOnesMarkTheirDevices() throws Exception {
        ChisteActivity viewer = ChisteTest.categoria(Start.mainMenu(), 0);
        AdView banner = (AdView) viewer.findViewById(R.id.adView);
        assertEquals(Collections.emptyList(), banner.getAdRequest().getTestDevices());

        new AdManager(AdType.TEST, "mi-movil").createBanner(viewer, banner);
        // List equality compares elements in order, so the emulator id must come before the given
        // device id.
        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "mi-movil"), banner.getAdRequest().getTestDevices());
    }
}
