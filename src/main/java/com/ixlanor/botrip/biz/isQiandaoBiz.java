package com.ixlanor.botrip.biz;

/**
 * Business-layer entry for the isQiandao check, keyed by a bus value and returning a string.
 */
public class isQiandaoBiz {
   public static String isQiandao(String bus)
{
    return isQiandao(bus);
}

}
