/*
 * Declares a class with no fields or methods of its own.
 */
package com.belrobex.renren.utils.dialog;

public class LoadingDialog {
}
