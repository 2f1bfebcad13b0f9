/*
 * Empty final class with no members; it holds no state and no behavior.
 */
package com.welleto.app.android;

public final class MyApplication_ComponentTreeDeps {
}
