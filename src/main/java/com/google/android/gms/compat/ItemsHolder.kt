/*
 * A type exposing a readable and replaceable list of items.
 */
package com.google.android.gms.compat

interface ItemsHolder {
    var items: List<Item>
}
