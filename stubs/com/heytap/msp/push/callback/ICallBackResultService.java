// Stand-in for the Oppo (HeyTap) push SDK: the registration callbacks.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String token, String packageName, String miniProgramPkg);

    void onUnRegister(int code, String packageName, String miniProgramPkg);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String pushTime);

    void onError(int errorCode, String errorMsg, String packageName, String miniProgramPkg);
}
