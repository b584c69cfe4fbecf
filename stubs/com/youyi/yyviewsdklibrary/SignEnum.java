/*
 * Stand-in for the view library's SignEnum (not served by any registry): the apps whose signing
 * certificate YYSDK.isRightSign checks.
 */
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    alijia
}
