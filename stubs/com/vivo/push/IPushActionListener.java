// Stand-in for the Vivo push SDK: the result of turnOnPush (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
