/*
 * Keeps one final list field, filled once per instance from a static call given "asid".
 */
package com.ironsource.environment.b;

import java.util.List;

import y4.j_2;

public final class a_2 {
    final List<String> a = j_2.b("asid");
}
