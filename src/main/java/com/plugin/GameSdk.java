/*
 * Each method passes its arguments through unchanged and returns whatever DravovoSdkImpl.i
 * returns. The class keeps no state of its own, so behaviour and call order are set by the
 * implementation.
 */
package com.plugin;

import com.plugin.dravovo.DravovoContext;
import com.plugin.dravovo.DravovoSdkImpl;

/**
 * Static entry points, callable without an instance. Almost all forward to the single
 * DravovoSdkImpl.i, one per IGameSdk operation.
 */
public class GameSdk {
    public static void Init(String paramsJson) {
        // onCreate in DravovoActivity already called initSdk; this passes the game's JSON
        // parameters.
        DravovoSdkImpl.i.Init(paramsJson);
    }

    public static void OnDestroy() {
        DravovoSdkImpl.i.OnDestroy();
    }

    public static boolean IsLogined() {
        return DravovoSdkImpl.i.IsLogined();
    }

    public static void DoLogin() {
        DravovoSdkImpl.i.DoLogin();
    }

    public static void SwitchAccount() {
        DravovoSdkImpl.i.SwitchAccount();
    }

    public static void DoLogout() {
        DravovoSdkImpl.i.DoLogout();
    }

    public static void ClearLogin() {
        DravovoSdkImpl.i.ClearLogin();
    }

    public static void UpdateScreenOrientation(int orientation) {
        DravovoSdkImpl.i.UpdateScreenOrientation(orientation);
    }

    public static String GetUserId() {
        return DravovoSdkImpl.i.GetUserId();
    }

    public static void SetAuthToken(String jsonData) {
        DravovoSdkImpl.i.SetAuthToken(jsonData);
    }

    public static String GetAuthToken() {
        return DravovoSdkImpl.i.GetAuthToken();
    }

    public static String GetNickName() {
        return DravovoSdkImpl.i.GetNickName();
    }

    /**
     * This method has an empty body, so the JSON passed in is ignored. Role data reaches the
     * implementation only through SubmitRoleData.
     */
    public static void OrderRoleInfo(String jsonData) {
    }

    public static void GenerateOrder(String jsonData) {
        DravovoSdkImpl.i.GenerateOrder(jsonData);
    }

    public static void Charge(String jsonData) {
        DravovoSdkImpl.i.Charge(jsonData);
    }

    public static void CheckPayResult(String jsonData) {
        DravovoSdkImpl.i.CheckPayResult(jsonData);
    }

    /**
     * The last order ids are read from the implementation; this class stores none of them.
     */
    public static String GetLastLocalOrderId() {
        return DravovoSdkImpl.i.GetLastLocalOrderId();
    }

    public static String GetLastProductRegisterId() {
        return DravovoSdkImpl.i.GetLastProductRegisterId();
    }

    /**
     * This is one of the capability checks, along with HasExitApi and HasSdkCenterApi. Callers can
     * test it before calling DoLogin, DoExit or OpenSdkCenter.
     */
    public static boolean HasLoginAPI() {
        return DravovoSdkImpl.i.HasLoginAPI();
    }

    public static int ChannelId() {
        return DravovoSdkImpl.i.ChannelId();
    }

    /**
     * Always returns DravovoContext.AppId, "0", and is not forwarded to the SDK implementation.
     */
    public static String AppId() {
        return DravovoContext.AppId;
    }

    public static void SetToolBallVisible(String jsonData) {
        DravovoSdkImpl.i.SetToolBallVisible(jsonData);
    }

    public static boolean HasExitApi() {
        return DravovoSdkImpl.i.HasExitApi();
    }

    public static void DoExit() {
        DravovoSdkImpl.i.DoExit();
    }

    public static void SubmitRoleData(String jsonData) {
        DravovoSdkImpl.i.SubmitRoleData(jsonData);
    }

    public static boolean HasSdkCenterApi() {
        return DravovoSdkImpl.i.HasSdkCenterApi();
    }

    public static void OpenSdkCenter() {
        DravovoSdkImpl.i.OpenSdkCenter();
    }

    public static void DoUpdateApp(String version, String updateurl, String desc) {
        DravovoSdkImpl.i.DoUpdateApp(version, updateurl, desc);
    }
}
