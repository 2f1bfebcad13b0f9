/*
 * Two-state enum with Start and End; getEntries returns one list that is built once from values().
 */
package com.welleto.presentation.ui.inspirationScreen.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DragValue {
    Start,
    End;

    private static final EnumEntries<DragValue> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DragValue> getEntries() {
        return ENTRIES;
    }
}
