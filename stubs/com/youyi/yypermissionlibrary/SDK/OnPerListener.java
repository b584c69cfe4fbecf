/*
 * Stand-in for the permission library's OnPerListener (not served by any registry).
 */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSu, String message);
}
