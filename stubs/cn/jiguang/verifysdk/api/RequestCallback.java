// Stand-in for JVerification (JiGuang one-tap sign-in), which no registry serves.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
