// Stand-in for EasyFloat (com.lzf.easyfloat, not served): which side the window sticks to.
package com.lzf.easyfloat.enums;

public enum SidePattern { DEFAULT, LEFT, RIGHT, TOP, BOTTOM, RESULT_HORIZONTAL, RESULT_VERTICAL }
