// Stand-in for EasyFloat (com.lzf.easyfloat, not served): the overlay permission's answer.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {

    void permissionResult(boolean isOpen);
}
