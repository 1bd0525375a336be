/*
 * Carries a single integer scope, public and set by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class ScopeTargetListReq {
    public int scope;

    public ScopeTargetListReq(int scope) {
        this.scope = scope;
    }
}
