/*
 * Enum with no constants declared, so it has no values.
 */
package com.like.longshaolib.base.model;

public enum ViewType {
    ;
}
