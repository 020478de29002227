/*
 * Stand-in for XBanner's page-transition enum (com.stx.xhb.xbanner.transformers.Transformer).
 * Not the maker's code: written from the app's calls only (it names Default alone).
 */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
