/*
 * Generic interface of seven parameter types and a result, with no members.
 */
package com.google.android.gms.compat

interface SevenParamFunction<P1, P2, P3, P4, P5, P6, P7, R>
