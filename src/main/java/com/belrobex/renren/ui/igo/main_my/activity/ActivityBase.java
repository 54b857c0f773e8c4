/*
 * Empty abstract base type with no members of its own.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

public abstract class ActivityBase {
}
