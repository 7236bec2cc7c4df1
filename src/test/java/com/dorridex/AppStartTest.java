/*
 * Robolectric tests of app start-up and two plain screens. The first test reads the state left by
 * AdApplication's start through reflection on the Mobvista SDK object and through Tapjoy's
 * connection flag. The loading screen's timer is driven with 6 s of looper time to check the
 * dialog text, the back key, the next screen and cancellation on destroy. The permission screen is
 * answered by calling onRequestPermissionsResult with the request the shadow recorded.
 */
package com.dorridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.view.KeyEvent;

import com.dorridex.main.AdApplication;
import com.dorridex.main.CoinsActivity;
import com.dorridex.main.LoadingToGetCoins;
import com.dorridex.main.Permission;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.tapjoy.Tapjoy;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartSetsUpMobvistaBeforeInitAndConnectsTapjoy() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
        Object sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<?, ?> config = (Map<?, ?>) field(sdk, "config");
        assertEquals("YOUR_MOBVISTA_APP_ID", config.get("appId"));
        assertEquals("com.example.apps.tool", config.get("applicationID"));
        assertFalse(((String) config.get("appKey")).isEmpty());
        assertEquals(false, field(sdk, "showLoadingPager"));
        assertTrue(Tapjoy.isConnected());
    }

    @Test
    public void loadingScreenDownloadsThenFinishesAndOpensCoinsScreenIgnoringBack() {
        LoadingToGetCoins loading = start(LoadingToGetCoins.class);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        ShadowProgressDialog shadow = Shadow.extract(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Mod is downloading", shadow.getMessage().toString());
        assertTrue(loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(loading.isFinishing());
        assertEquals(null, next());

        idle(6000);
        assertEquals("Finish", shadow.getMessage().toString());
        assertFalse(dialog.isShowing());
        assertEquals(CoinsActivity.class.getName(), next());
        assertTrue(loading.isFinishing());

        // A second screen destroyed before its 6 s are up must close its dialog and must open
        // nothing when the time passes.
        ActivityController<LoadingToGetCoins> rotated = Robolectric.buildActivity(LoadingToGetCoins.class).setup();
        dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        rotated.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        idle(6000);
        assertEquals(null, next());
    }

    @Test
    public void permissionScreenAsksForStorageAndClosesOnAnswer() {
        Permission permission = start(Permission.class);
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(permission.isFinishing());
        // Grant result 0 means granted, though the screen finishes for any answer carrying its
        // request code.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertTrue(permission.isFinishing());
    }
}
