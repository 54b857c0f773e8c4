/*
 * Declares an empty singleton object with no members.
 */
package com.belrobex.renren.ui.util

object MyStatusBarUtil
