/*
 * Exercises the small Android helper classes against Robolectric shadows. Each test sets a system
 * service or Build field, calls one helper, and reads the result back through the shadow.
 */
package com.telmevia.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telmevia.util.helper.android.app.ActivityManagerHelper;
import com.telmevia.util.helper.android.app.DownloadManagerHelper;
import com.telmevia.util.helper.android.net.ConnectivityManagerHelper;
import com.telmevia.util.helper.android.os.BuildHelper;
import com.telmevia.util.helper.android.os.ProcessHelper;
import com.telmevia.util.helper.android.provider.SecureHelper;
import com.telmevia.util.helper.android.telephony.TelephonyHelper;
import com.telmevia.util.helper.android.util.Base64Helper;
import com.telmevia.util.helper.android.view.inputmethod.InputManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void isRunningOnlyForTopPackageOfRecentTask() {
        // No tasks are set yet, so the check fails before setTasks.
        assertFalse(ActivityManagerHelper.isRunning("com.top", app));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.top", "com.top.Main");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        assertTrue(ActivityManagerHelper.isRunning("com.top", app));
        // Only the package of the listed task's top activity counts, so another package name gives
        // false.
        assertFalse(ActivityManagerHelper.isRunning("com.other", app));
    }

    @Test
    public void downloadDeletesOldFileEnqueuesAndToasts() throws Exception {
        // download is expected to remove a file that already sits at the target path.
        File old = new File(Environment.getExternalStorageDirectory(), "update.apk");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        long id = DownloadManagerHelper.download(app, "http://localhost/update.apk", "update.apk");
        assertFalse(old.exists());
        // The returned id looks up the queued request in the shadow DownloadManager, whose URI,
        // title and destination are then compared.
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id);
        assertEquals(Uri.parse("http://localhost/update.apk"), shadowOf(request).getUri());
        assertEquals("正在下载贴吧饭团更新包……", shadowOf(request).getTitle());
        // The destination is the same file under external storage that was just deleted.
        assertEquals(Uri.fromFile(old), shadowOf(request).getDestination());
        assertEquals("开始下载更新包，请稍后……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkStateFollowsActiveNetwork() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // A null active network must give false for both checks rather than throwing.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ConnectivityManagerHelper.isConnected(app));
        assertFalse(ConnectivityManagerHelper.isWifi(app));
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", DetailedState.CONNECTED));
        assertTrue(ConnectivityManagerHelper.isConnected(app));
        assertTrue(ConnectivityManagerHelper.isWifi(app));
        // Connection follows the state and wifi follows the type, so a disconnected mobile network
        // fails both.
        shadowOf(manager).setActiveNetworkInfo(
                network(ConnectivityManager.TYPE_MOBILE, "MOBILE", DetailedState.DISCONNECTED));
        assertFalse(ConnectivityManagerHelper.isConnected(app));
        assertFalse(ConnectivityManagerHelper.isWifi(app));
    }

    private static NetworkInfo network(int type, String typeName, DetailedState state) {
        // The connected flag is true only for CONNECTED, matching the state passed in; the type
        // name is written by reflection because newInstance takes no parameter for it.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true, state == DetailedState.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    @Test
    public void buildValuesWithUnknownForNullAndAbiChecks() {
        // A null board comes back as the unKnown placeholder.
        ShadowBuild.setBoard(null);
        ShadowBuild.setModel("Pixel");
        assertEquals("unKnown", BuildHelper.getBoard());
        assertEquals("Pixel", BuildHelper.getModel());
        assertTrue(BuildHelper.supportSDK_API9());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 8 so the API 9 check fails, then restored so later checks see the
        // real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 8);
        assertFalse(BuildHelper.supportSDK_API9());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // With CPU_ABI x86 and CPU_ABI2 armeabi the check is true, so it looks at CPU_ABI2 as
        // well; armeabi-v7a in that slot makes it false.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "armeabi");
        assertTrue(BuildHelper.isARMv5CPU_ABI());
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "armeabi-v7a");
        assertFalse(BuildHelper.isARMv5CPU_ABI());
    }

    @Test
    public void killMyProcessKillsOwnPid() {
        // The shadow records the kill instead of ending the test process.
        ProcessHelper.killMyProcess();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void androidIdIsTheDeviceSetting() {
        // With no setting stored, the unKnown placeholder comes back.
        assertEquals("unKnown", SecureHelper.getAndroidID(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", SecureHelper.getAndroidID(app));
    }

    @Test
    public void telephonyValuesOrNotFoundAndEmpty() {
        // The permission is granted first so the shadow telephony manager's permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Before any values are set, the SIM serial falls back to notFound while the device ID
        // comes back empty, so the two helpers differ on missing data.
        assertEquals("notFound", TelephonyHelper.getSimSerial(app));
        assertEquals("", TelephonyHelper.getDeviceID(app));
        TelephonyManager manager = app.getSystemService(TelephonyManager.class);
        shadowOf(manager).setSimSerialNumber("8986001");
        shadowOf(manager).setDeviceId("356938035643809");
        assertEquals("8986001", TelephonyHelper.getSimSerial(app));
        assertEquals("356938035643809", TelephonyHelper.getDeviceID(app));
    }

    @Test
    public void base64IsAndroidDefault() {
        // The expected text keeps the trailing newline that Android's Base64 DEFAULT flag adds.
        assertEquals("aGVsbG8gd29ybGQ=\n", Base64Helper.base64("hello world"));
    }

    @Test
    public void softKeyboardShowsHidesAndToggles() {
        EditText view = new EditText(app);
        InputMethodManager manager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show and hide set a definite state, while toggle flips whatever the current state is, so
        // two toggles return to hidden.
        InputManagerHelper.showSoftInput(app, view);
        assertTrue(shadowOf(manager).isSoftInputVisible());
        InputManagerHelper.hideSoftInput(app, view);
        assertFalse(shadowOf(manager).isSoftInputVisible());
        InputManagerHelper.toggleSoftInput(app);
        assertTrue(shadowOf(manager).isSoftInputVisible());
        InputManagerHelper.toggleSoftInput(app);
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
