/*
 * Restart callback for two composables, chosen by classId. The String constructor sets case 0,
 * which calls SignupScreen again with the stored flag and message. The Function0 constructor sets
 * case 1, which forwards the stored values, the Composer and the Integer second argument to
 * ClickableLoginTextKt.$r8$lambda$7IkxZ2YwqzYALuf7pWOKYPQ0rNw.
 */
package com.welleto.presentation.ui.signupScreen;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;

import com.welleto.presentation.common.components.ClickableLoginTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SignupScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * The caller's changed bits as they were at the original call.
     */
    public final int changedFlags;
    public final int classId;
    public final int defaultFlags;
    public final /* synthetic */ boolean flag;
    /**
     * Holds the message String when classId is 0 and the Function0 when it is 1; the casts in
     * invoke depend on classId matching the constructor that was used.
     */
    public final /* synthetic */ Object value;

    public /* synthetic */ SignupScreenKt$$ExternalSyntheticLambda0(String str, boolean z, int i, int i2) {
        this.classId = 0;
        this.flag = z;
        this.value = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public /* synthetic */ SignupScreenKt$$ExternalSyntheticLambda0(Function0 function0, boolean z, int i, int i2) {
        this.classId = 1;
        this.value = function0;
        this.flag = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Case 0 ignores obj2 and sets bit 0 of changedFlags before updateChangedFlags;
                // for example, 6 becomes 7.
                SignupScreenKt.SignupScreen(this.flag, (String) this.value, composer, AnchoredGroupPath.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                return ClickableLoginTextKt.$r8$lambda$7IkxZ2YwqzYALuf7pWOKYPQ0rNw((Function0) this.value, this.flag, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
