/*
 * Two dialog kinds, contacUs and aaq, with their entry list cached once in declaration order.
 */
package com.welleto.presentation.common.states;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialogType {
    contacUs,aaq;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
