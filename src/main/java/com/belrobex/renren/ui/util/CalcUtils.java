/*
 * Declares an empty utility class with no members.
 */
package com.belrobex.renren.ui.util;

public class CalcUtils {

}
