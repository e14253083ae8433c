// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nui, not served): a recognition result,
// the server's JSON text.
package com.alibaba.idst.nui;

public class AsrResult {

    public boolean finish;
    public int resultCode;
    public String asrResult;
}
