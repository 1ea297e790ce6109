/*
 * Replacement for DRouter (com.didi.drouter, not usable as served: see README): the route table base class
 * that the tree's com.didi.drouter.loader.host.RouterLoader extends.
 */
package com.didi.drouter.store;

import java.util.Map;

public abstract class MetaLoader {
    public abstract void load(Map map);
}
