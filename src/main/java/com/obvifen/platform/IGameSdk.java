/*
 * Contract for a channel SDK: login state, ordering and payment, exit, the SDK center, role data
 * and screen orientation. Most inputs arrive as JSON strings. The orientation constants have the
 * same values as OrientationEnum: 0 to 3, with -1 for unknown. Each Has* method lets a caller
 * check whether the matching login, exit or center action is supported.
 */
package com.obvifen.platform;

public interface IGameSdk {
    public static final int kOrientation_LandscapeLeft = 1;
    public static final int kOrientation_LandscapeRight = 3;
    public static final int kOrientation_Portrait = 0;
    public static final int kOrientation_PortraitUpsideDown = 2;
    public static final int kOrientation_Unkown = -1;

    void Charge(String jsonData);

    void CheckPayResult(String jsonData);

    int ChannelId();

    void ClearLogin();

    void DoExit();

    void DoLogin();

    void DoLogout();

    void DoUpdateApp(String version, String updateurl, String desc);

    void GenerateOrder(String jsonData);

    String GetAuthToken();

    String GetLastLocalOrderId();

    String GetLastProductRegisterId();

    String GetNickName();

    String GetUserId();

    boolean HasExitApi();

    boolean HasLoginAPI();

    boolean HasSdkCenterApi();

    void Init(String json);

    boolean IsLogined();

    void OnDestroy();

    void OpenSdkCenter();

    void SetAuthToken(String jsonData);

    void SetToolBallVisible(String jsonData);

    void SubmitRoleData(String json);

    void SwitchAccount();

    void UpdateScreenOrientation(int orientation);
}
