package app.ui.base;

import x.p.h0_2;

/**
 * Shared base type; it adds no members to h0_2.
 */
public class BaseViewModel extends h0_2 {

}
