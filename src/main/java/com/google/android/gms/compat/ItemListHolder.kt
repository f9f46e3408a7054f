/*
 * Interface for anything that exposes a replaceable, mutable list of ListItem entries.
 */
package com.google.android.gms.compat

interface ItemListHolder {
    
    var items: MutableList<ListItem>
    
}
