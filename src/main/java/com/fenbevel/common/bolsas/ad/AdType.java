/*
 * Selects whether AdManager loads test or real ad requests.
 */
package com.fenbevel.common.bolsas.ad;

public enum AdType {
    TEST, REAL
}
