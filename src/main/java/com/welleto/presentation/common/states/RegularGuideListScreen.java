/*
 * Four guide list screen kinds, each carrying a fixed int code that starts at 1 rather than
 * following the ordinal.
 */
package com.welleto.presentation.common.states;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegularGuideListScreen {
   favorite( 1),
   collection(2),
   collectionMix(3),
    inspirationMix(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The code differs from the ordinal: collection has ordinal 1 but value 2, and inspirationMix
     * has ordinal 3 but value 4.
     */
    private final int value;

    RegularGuideListScreen(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
