/*
 * Stand-in of the maker's permission library (com.youyi.yypermissionlibrary).
 */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String info);
}
