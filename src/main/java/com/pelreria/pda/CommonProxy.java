/*
 * Default proxy whose hooks do nothing; ClientProxy overrides init.
 */
package com.pelreria.pda;

public class CommonProxy {

    public void preInit() {}

    public void init() {}
}
