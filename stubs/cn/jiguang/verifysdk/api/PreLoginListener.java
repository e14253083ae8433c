// Stand-in for JVerification (JiGuang one-tap sign-in), which no registry serves.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
