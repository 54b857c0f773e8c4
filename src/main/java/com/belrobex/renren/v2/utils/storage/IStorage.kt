/*
 * Empty marker interface implemented by SpStorage; it declares no members.
 */
package com.belrobex.renren.v2.utils.storage

interface IStorage {

}
