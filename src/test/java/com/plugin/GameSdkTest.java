/*
 * Drives GameSdk through the static calls the game makes, with DravovoActivity set up before each
 * test. Results are checked in three places: what GameSdk returns, what MzwApiFactory logged under
 * "MzwApi", and the JSON messages with an action number and params that Unity logged under
 * "Unity". Work posted to the main looper runs only when idle() drains it, so tests call it before
 * reading results. DravovoContext and MzwApiFactory's two switches are static, so start resets
 * them and the earlier tests' state does not carry over.
 */
package com.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dravovo.activity.DravovoActivity;
import com.muzhiwan.sdk.login.MzwApiFactory;
import com.obvifen.platform.GameSdkCallback;
import com.plugin.dravovo.DravovoContext;
import com.plugin.dravovo.DravovoSdkImpl;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    /**
     * A complete order whose product_registerid gem60 is what a charge must match. Its
     * productprice 6.50 shows up as money=6 in the doPay log, so the price reaches the store SDK
     * as a whole number with the fraction dropped.
     */
    private static final String ORDER = "{\"appid\":\"1\",\"appname\":\"game\",\"serverid\":\"2\","
            + "\"servername\":\"s2\",\"product_registerid\":\"gem60\",\"productname\":\"60 gems\","
            + "\"productnumber\":\"1\",\"productprice\":\"6.50\",\"userId\":\"u1\","
            + "\"callbackurl\":\"http://127.0.0.1/cb\"}";
    private ActivityController<DravovoActivity> controller;

    @Before
    public void start() {
        // The reset comes before the activity starts because setup runs it through create, start
        // and resume, and the first test expects the store SDK to be inited by then.
        DravovoContext.i.init();
        MzwApiFactory.loginFails = false;
        MzwApiFactory.payPaid = false;
        controller = Robolectric.buildActivity(DravovoActivity.class).setup();
    }

    private static void idle() {
        // Robolectric's paused main looper holds posted runnables until idle runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String charge(String productRegisterId) {
        // Builds a charge request for local order L7 in which only product_registerid varies.
        return "{\"local_order\":\"L7\",\"platform_order\":\"\",\"product_id\":\"p\",\"product_registerid\":\""
                + productRegisterId + "\",\"product_platformdata\":\"\",\"cyAppKey\":\"\"}";
    }

    /** What Unity received, read from the Unity stand-in's log. */
    private static List<JSONObject> received() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Only this call's lines count; the JSON is the text after the first space.
            if (item.msg.startsWith("VersionManagerObj.OnAndroidSdkCallback ")) {
                messages.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
            }
        }
        return messages;
    }

    private static JSONObject lastParams(int action) throws Exception {
        List<JSONObject> messages = received();
        // With nothing received, get(-1) throws, so callers must expect at least one message; the
        // latest message must carry the given action.
        JSONObject last = messages.get(messages.size() - 1);
        assertEquals(action, last.getInt("action"));
        return last.getJSONObject("params");
    }

    private static boolean logged(String tag, String message) {
        // Matches the whole message exactly, not a prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private static void login() {
        GameSdk.DoLogin();
        idle();
    }

    @Test
    public void startShowsUnityInitsTheStoreSdkAndDestroyQuits() {
        DravovoActivity activity = controller.get();
        Intent launch = activity.getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(DravovoActivity.class.getName(), launch.getComponent().getClassName());
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(DravovoContext.SDK_INIT_SUCC, DravovoContext.i.sdkInitState);

        controller.destroy();
        assertTrue(logged("MzwApi", "destroy"));
        assertTrue(logged("Unity", "quit"));
    }

    @Test
    public void callbackSendsActionAndParamsToUnity() throws Exception {
        // true arrives as the number 1 under action 6.
        GameSdkCallback.Callback_AntiAddiction(true);
        assertEquals(1, lastParams(6).getInt("anti_addiction"));
    }

    @Test
    public void loginSendsTheTokenAndSessionAnswers() throws Exception {
        // Login keeps only the token: user id and nick name stay null.
        login();
        String token = lastParams(1).getString("authtoken");
        assertTrue(GameSdk.IsLogined());
        assertEquals(token, GameSdk.GetAuthToken());
        assertNull(GameSdk.GetUserId());
        assertNull(GameSdk.GetNickName());
        assertEquals(8525, GameSdk.ChannelId());
        assertEquals("0", GameSdk.AppId());
        assertTrue(GameSdk.HasLoginAPI());
        assertFalse(GameSdk.HasExitApi());
        assertFalse(GameSdk.HasSdkCenterApi());

        GameSdk.ClearLogin();
        assertFalse(GameSdk.IsLogined());
        assertNull(GameSdk.GetAuthToken());
    }

    @Test
    public void switchAccountLogsOutAndInAgain() throws Exception {
        login();
        String first = GameSdk.GetAuthToken();
        // IsLogined turns false at once while the new login waits on the looper. doLogout logs the
        // first token because MzwApiFactory keeps the last token until logout.
        GameSdk.SwitchAccount();
        assertFalse(GameSdk.IsLogined());
        idle();
        assertTrue(logged("MzwApi", "doLogout token=" + first));
        assertTrue(GameSdk.IsLogined());
        assertNotEquals(first, GameSdk.GetAuthToken());
        assertEquals(GameSdk.GetAuthToken(), lastParams(1).getString("authtoken"));
    }

    @Test
    public void orderSendsItsProductRegisterId() throws Exception {
        login();
        GameSdk.GenerateOrder(ORDER);
        assertEquals("gem60", lastParams(3).getString("product_registerid"));
    }

    @Test
    public void paidChargeSendsTheLocalOrder() throws Exception {
        login();
        GameSdk.GenerateOrder(ORDER);
        MzwApiFactory.payPaid = true;
        // GEM60 still matches the order's gem60, and doPay gets the order's lower-case id; a paid
        // answer sends Unity the local order under action 4.
        GameSdk.Charge(charge("GEM60"));
        idle();
        assertTrue(logged("MzwApi", "doPay money=6 productid=gem60 productname=60 gems productdesc= extern=L7 paid"));
        assertEquals("L7", lastParams(4).getString("order_id"));
    }

    @Test
    public void loginIsDroppedDuringInitAndInitsFirstBeforeInit() throws Exception {
        DravovoSdkImpl.i.initSdk(false);
        GameSdk.DoLogin();
        idle();
        assertFalse(GameSdk.IsLogined());
        assertEquals(DravovoContext.SDK_INIT_SUCC, DravovoContext.i.sdkInitState);

        DravovoContext.i.sdkInitState = DravovoContext.SDK_INIT_NOT;
        login();
        assertEquals(DravovoContext.SDK_INIT_SUCC, DravovoContext.i.sdkInitState);
        assertTrue(GameSdk.IsLogined());
        assertEquals(1, received().size());
    }

    @Test
    public void failedLoginClearsStateAndSendsNothing() throws Exception {
        login();
        MzwApiFactory.loginFails = true;
        login();
        assertFalse(GameSdk.IsLogined());
        assertNull(GameSdk.GetAuthToken());
        assertEquals(1, received().size());
    }

    @Test
    public void orderIsRefusedWhenNotLoggedInOrAKeyIsMissing() throws Exception {
        // Before login, GenerateOrder sends nothing. After login, an order lacking userId adds
        // nothing beyond the login message and keeps no order.
        GameSdk.GenerateOrder(ORDER);
        assertTrue(received().isEmpty());
        login();
        GameSdk.GenerateOrder(ORDER.replace("\"userId\"", "\"user\""));
        assertEquals(1, received().size());
        assertNull(DravovoContext.i.getOrder());
    }

    @Test
    public void mismatchedChargeClearsTheOrderAndUnpaidSendsNothing() throws Exception {
        login();
        GameSdk.GenerateOrder(ORDER);
        // A different product_registerid clears both order and pay and never reaches doPay. A
        // matching charge that comes back unpaid does reach doPay, but sends Unity no charge
        // result, so the latest message is still the order's action 3.
        GameSdk.Charge(charge("gem120"));
        idle();
        assertNull(DravovoContext.i.getOrder());
        assertNull(DravovoContext.i.getPay());
        assertTrue(ShadowLog.getLogsForTag("MzwApi").stream().noneMatch(item -> item.msg.startsWith("doPay")));

        GameSdk.GenerateOrder(ORDER);
        GameSdk.Charge(charge("gem60"));
        idle();
        assertTrue(logged("MzwApi", "doPay money=6 productid=gem60 productname=60 gems productdesc= extern=L7 unpaid"));
        lastParams(3);
    }

    @Test
    public void updateAppAsksAndConfirmingOpensTheBuild() {
        GameSdk.DoUpdateApp("1.2.0", "http://127.0.0.1/game.apk", "修复了一些问题");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.2.0", shadowOf(dialog).getTitle());
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        GameSdk.DoUpdateApp("1.2.0", "http://127.0.0.1/game.apk", "修复了一些问题");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/game.apk", view.getDataString());
    }
}
