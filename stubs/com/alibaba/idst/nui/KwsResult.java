// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nui, not served): a wake-word result.
package com.alibaba.idst.nui;

public class KwsResult {

    public String kws;
}
